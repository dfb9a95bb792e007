package com.belravel.nba.mobile.gamestats;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.util.config.Config;
import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import stubs.server.ContentServer;

/** Job 2 (game center): the game screen makes a tab per box score button and opens on the asked-for tab. */
@RunWith(RobolectricTestRunner.class)
public class GameStatsTabActivityTest {

    /** What the app's start does before any screen (TrailBlazersApplication.onCreate). */
    public static void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        Config.loadContextConfig(app);
        FacebookSdk.setApplicationId("0");
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(app);
        }
        FacebookSdk.fullyInitialize();
        YinzMenuActivity.GET_YCURL = i -> i.getDataString();
    }

    @Test
    public void gameScreenShowsItsTabsAndOpensOnTheInjuryReport() throws Exception {
        startApp();
        try (ContentServer server = new ContentServer(new File("stubs/content"), ContentServer.DEFAULT_PORT)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameStatsTabActivity.class)
                    .putExtra("YinzMenuActivity id param", "1001")
                    .putExtra(GameStatsTabActivity.EXTRA_SELECTED_TYPE, GameStatsTabActivity.Type.INJURIES);
            Activity screen = Robolectric.buildActivity(GameStatsTabActivity.class, intent).setup().get();
            AppStart.settle();
            AppStart.settle();

            List<String> text = AppStart.visibleText(screen);
            assertTrue(text.toString(), text.contains("Overview") && text.contains("Box Score") && text.contains("Injuries"));
            assertTrue(text.toString(), text.contains("Zed Adams") && text.contains("Questionable"));
        }
    }
}
