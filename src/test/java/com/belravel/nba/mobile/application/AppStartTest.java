package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.belravel.nba.mobile.chatbot.ChatbotActivity;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The program's start as the README runs it: the manifest's Application, then its launcher, with the content server. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ContentServerTest {

    @Test
    public void theApplicationStartsAndTheLauncherShowsTheHomeScreen() {
        assertEquals(TrailBlazersApplication.class, RuntimeEnvironment.getApplication().getClass());
        Activity screen = AppStart.start(null);
        assertEquals(NBAHomeActivity.class, screen.getClass());
        List<String> text = AppStart.visibleText(screen);
        assertTrue(text.toString(), text.contains("Home"));
        // The page ends where the bottom tabs begin: none of it lies under them.
        View bar = screen.findViewById(R.id.yinz_activity_tab_bar_layout);
        assertTrue(bar.isShown());
        assertEquals(bar.getTop(), screen.findViewById(R.id.yinz_menu_activity_frame_size_root).getBottom());
    }

    /**
     * The feed's MEDIA headline (stubs/content/home/index.xml, headline-1) fills its page from /home/media/headline-1:
     * a live item by its title alone, any other as "<date> | <title>".
     */
    @Test
    public void theHomeHeadlineShowsItsMediaPageFromTheServer() {
        List<String> text = AppStart.visibleText(AppStart.start(null));
        assertTrue(text.toString(), text.contains("Training camp opens"));
        boolean dated = false;
        for (String line : text) {
            dated |= line.endsWith(" | Day one highlights");
        }
        assertTrue(text.toString(), dated);
    }

    @Test
    public void ycLinkGivenToTheLauncherOpensTheScreenItNames() {
        assertEquals(ChatbotActivity.class, AppStart.start("yc://feature/CHATBOT").getClass());
    }
}
