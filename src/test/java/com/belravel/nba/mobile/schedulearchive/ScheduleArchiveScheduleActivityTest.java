package com.belravel.nba.mobile.schedulearchive;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 3 (schedules): the schedule archive lists the season's games, a final with its score and an upcoming game with its preview and tickets button. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleArchiveScheduleActivityTest extends ContentServerTest {

    @Test
    public void seasonGamesAreListedWithScoresAndDates() throws Exception {
        AppStart.startApp();
        Activity screen = AppStart.open(ScheduleArchiveScheduleActivity.class);
        AppStart.settle();

        List<String> text = AppStart.visibleText(screen);
        assertTrue(text.toString(), text.contains("Schedule") && text.contains("Archive"));
        assertTrue(text.toString(), text.contains("VISITOR CITY") && text.contains("Visitors") && text.contains("112") && text.contains("104"));
        assertTrue(text.toString(), text.contains("PREVIEW") && text.contains("MOUNTAIN CENTER") && text.contains("Tickets"));
    }
}
