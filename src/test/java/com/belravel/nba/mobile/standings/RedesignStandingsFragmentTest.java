package com.belravel.nba.mobile.standings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivityTest;
import com.belravel.nba.mobile.standings.fragment.RedesignStandingsFragment;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import stubs.server.ContentServer;

/** Job 4 (standings): the feed's default table shows first, and the selector switches to the other. */
@RunWith(RobolectricTestRunner.class)
public class RedesignStandingsFragmentTest {

    public static class Host extends YinzActivity {
    }

    @Test
    public void conferenceTableShowsFirstAndDivisionButtonSwitches() throws Exception {
        GameStatsTabActivityTest.startApp();
        try (ContentServer server = new ContentServer(new File("stubs/content"), ContentServer.DEFAULT_PORT)) {
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, RedesignStandingsFragment.newInstance()).commitNow();
            AppStart.settle();

            List<String> text = AppStart.visibleText(host);
            assertTrue(text.toString(), text.contains("Western") && text.contains("Coast") && text.contains(".739"));
            assertFalse(text.toString(), text.contains("Northwest"));

            host.findViewById(R.id.standings_fragment_divison_button).performClick();
            text = AppStart.visibleText(host);
            assertTrue(text.toString(), text.contains("Northwest") && text.contains("Mountain"));
            assertFalse(text.toString(), text.contains("Coast"));
        }
    }
}
