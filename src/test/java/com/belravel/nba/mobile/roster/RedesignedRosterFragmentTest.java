package com.belravel.nba.mobile.roster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivityTest;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubs.server.ContentServer;

/** Job 5 (roster): the carousel holds a card per player, and picking a position keeps only its players. */
@RunWith(RobolectricTestRunner.class)
public class RedesignedRosterFragmentTest {

    public static class Host extends YinzActivity {
    }

    @Test
    public void rosterCarouselFiltersByPosition() throws Exception {
        GameStatsTabActivityTest.startApp();
        try (ContentServer server = new ContentServer(new File("stubs/content"), ContentServer.DEFAULT_PORT)) {
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, RedesignedRosterFragment.newInstance("ROSTER", "")).commitNow();
            AppStart.settle();

            ViewPager carousel = host.findViewById(R.id.roster_carousel);
            assertEquals(3, carousel.getAdapter().getCount());

            host.findViewById(R.id.roster_carousel_selected_category_container).performClick();
            ViewGroup dropdown = host.findViewById(R.id.roster_carousel_filter_dropdown_container);
            View forward = null;
            for (int i = 0; i < dropdown.getChildCount(); i++) {
                TextView name = dropdown.getChildAt(i).findViewById(R.id.roster_carousel_filter_category_name);
                if ("Forward".contentEquals(name.getText())) forward = dropdown.getChildAt(i);
            }
            assertTrue(forward != null);
            forward.performClick();

            assertEquals(1, carousel.getAdapter().getCount());
            assertTrue(AppStart.visibleText(host).toString(), AppStart.visibleText(host).contains("Al Brooks"));
        }
    }
}
