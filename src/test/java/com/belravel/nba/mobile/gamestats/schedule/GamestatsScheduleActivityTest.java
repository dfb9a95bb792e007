/*
 * Builds the team schedule activity directly through Robolectric and waits for its list to fill
 * from the content server. It checks the section row and the final game row, then taps the last
 * row and checks the stats screen intent it starts with that game's id.
 */
package com.belravel.nba.mobile.gamestats.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.schedule.list.ScheduleRow;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The team schedule screen lists the served games under their section and opens a game's stats. */
@RunWith(RobolectricTestRunner.class)
public class GamestatsScheduleActivityTest extends ContentServerTest {

    @Test
    public void listsServedGamesAndOpensTheTappedGame() throws Exception {
        AppStart.startApp();
        GamestatsScheduleActivity activity = Robolectric.buildActivity(GamestatsScheduleActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // The list fills outside the main looper, so the loop sleeps 100 ms and runs the looper,
        // up to 50 times (about 5 s), until 3 rows are there. If they never come, the assertion
        // below reports the count it got.
        for (int i = 0; i < 50 && list.getAdapter().getCount() < 3; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, list.getAdapter().getCount());
        // Row 0 is the October section row and row 1 a final game, so the three rows are one
        // section and two games.
        assertEquals("October", ((ScheduleRow) list.getAdapter().getItem(0)).section.heading);
        assertEquals(ScheduleRow.Type.GAME_FINAL, ((ScheduleRow) list.getAdapter().getItem(1)).type);

        // Position 2 is the second game. A null view and id 0 are enough for performItemClick to
        // reach the list's click listener.
        list.performItemClick(null, 2, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameStatsTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("YinzMenuActivity id param"));
    }
}
