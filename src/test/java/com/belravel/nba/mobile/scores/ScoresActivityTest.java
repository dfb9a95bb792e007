package com.belravel.nba.mobile.scores;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import stubs.server.ContentServer;

/** Job 1 (scores): the scores screen shows the week's days and each game's teams, scores and status. */
@RunWith(RobolectricTestRunner.class)
public class ScoresActivityTest {

    @Test
    public void weekOfScoresIsListedByDay() throws Exception {
        GameStatsTabActivityTest.startApp();
        try (ContentServer server = new ContentServer(new File("stubs/content"), ContentServer.DEFAULT_PORT)) {
            Activity screen = Robolectric.buildActivity(ScoresActivity.class).setup().get();
            AppStart.settle();

            List<String> text = AppStart.visibleText(screen);
            assertTrue(text.toString(), text.contains("Week of Dec 7") && text.contains("Saturday, Dec 12"));
            assertTrue(text.toString(), text.contains("Visitors") && text.contains("104") && text.contains("Home") && text.contains("Final"));
        }
    }
}
