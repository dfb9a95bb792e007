package com.belravel.nba.mobile.schedulearchive;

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

/** Job 3 (schedules): the schedule archive lists the season's games, a final with its score and an upcoming game with its preview and tickets button. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleArchiveScheduleActivityTest {

    @Test
    public void seasonGamesAreListedWithScoresAndDates() throws Exception {
        GameStatsTabActivityTest.startApp();
        try (ContentServer server = new ContentServer(new File("stubs/content"), ContentServer.DEFAULT_PORT)) {
            Activity screen = Robolectric.buildActivity(ScheduleArchiveScheduleActivity.class).setup().get();
            AppStart.settle();
            AppStart.settle();

            List<String> text = AppStart.visibleText(screen);
            assertTrue(text.toString(), text.contains("Schedule") && text.contains("Archive"));
            assertTrue(text.toString(), text.contains("VISITOR CITY") && text.contains("Visitors") && text.contains("112") && text.contains("104"));
            assertTrue(text.toString(), text.contains("PREVIEW") && text.contains("MOUNTAIN CENTER") && text.contains("Tickets"));
        }
    }
}
