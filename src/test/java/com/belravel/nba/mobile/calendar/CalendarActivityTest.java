package com.belravel.nba.mobile.calendar;

import static org.junit.Assert.assertTrue;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.calendar.data.GameCalendarData;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import stubs.server.ContentServer;

/** Job 3 (schedules): the month calendar marks the team's games and a game day shows the game's card. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Test
    public void gameDayShowsItsResultCard() throws Exception {
        GameStatsTabActivityTest.startApp();
        try (ContentServer server = new ContentServer(new File("stubs/content"), ContentServer.DEFAULT_PORT)) {
            CalendarActivity screen = Robolectric.buildActivity(CalendarActivity.class).setup().get();
            AppStart.settle();

            // Game 1001 (Dec 12, 7 PM Pacific) falls on its day in this machine's time zone.
            screen.calendar.selectDay(((GameCalendarData) screen.data).firstEntry().getValue().date_cal);
            AppStart.settle();
            List<String> text = AppStart.visibleText(screen);
            assertTrue(text.toString(), text.contains("VIS") && text.contains("W 112-104"));
            assertTrue(text.toString(), text.contains("VISITORS") && text.contains("HOME") && text.contains("112"));
        }
    }
}
