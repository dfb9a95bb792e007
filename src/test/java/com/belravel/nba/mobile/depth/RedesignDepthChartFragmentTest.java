package com.belravel.nba.mobile.depth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import stubs.server.ContentServer;

/** Job 5 (depth chart): the team's depth chart shows each position group under its title, players in depth order. */
@RunWith(RobolectricTestRunner.class)
public class RedesignDepthChartFragmentTest {

    public static class Host extends YinzActivity {
    }

    @Test
    public void positionGroupsListTheirPlayersInDepthOrder() throws Exception {
        GameStatsTabActivityTest.startApp();
        try (ContentServer server = new ContentServer(new File("stubs/content"), ContentServer.DEFAULT_PORT)) {
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, RedesignDepthChartFragment.getInstance("t1", null)).commitNow();
            AppStart.settle();

            List<String> text = AppStart.visibleText(host);
            int guards = text.indexOf("Guards");
            assertTrue(text.toString(), guards >= 0);
            assertEquals(text.toString(), Arrays.asList("Guards", "POS", "STARTER", "2ND", "PG", "Cy Dawson", "Ed Fox"),
                    text.subList(guards, guards + 7));
            int forwards = text.indexOf("Forwards");
            assertEquals(text.toString(), Arrays.asList("SF", "Al Brooks", "Kip Lane"), text.subList(forwards + 4, forwards + 7));
        }
    }
}
