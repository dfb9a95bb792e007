package com.belravel.nba.mobile.schedulearchive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Collections;
import java.util.List;

/** Job 3 (schedules): the schedule archive lists the season's games, a final with its score and an upcoming game with its preview and tickets button; the final's caret opens its game center. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleArchiveScheduleActivityTest extends ContentServerTest {

    @Test
    public void seasonGamesAreListedWithScoresAndDates() throws Exception {
        AppStart.start(null); // the home screen registers the app's links
        Activity screen = AppStart.open(ScheduleArchiveScheduleActivity.class);
        AppStart.settle();

        List<String> text = AppStart.visibleText(screen);
        assertTrue(text.toString(), Collections.frequency(text, "Schedule") > 1 && text.contains("Archive"));
        assertTrue(text.toString(), text.contains("VISITOR CITY") && text.contains("Visitors") && text.contains("112") && text.contains("104"));
        assertTrue(text.toString(), text.contains("PREVIEW") && text.contains("MOUNTAIN CENTER") && Collections.frequency(text, "Tickets") > 1);

        screen.findViewById(R.id.caret).performClick();
        Intent game = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(GameStatsTabActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("1001", game.getStringExtra("YinzMenuActivity id param"));
    }
}
