/*
 * Opens the scores screen after AppStart.startApp and checks its visible text against the content
 * server's week of games.
 */
package com.belravel.nba.mobile.scores;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The scores screen shows the week's days and each game's teams, scores and status. */
@RunWith(RobolectricTestRunner.class)
public class ScoresActivityTest extends ContentServerTest {

    @Test
    public void weekOfScoresIsListedByDay() throws Exception {
        AppStart.startApp();
        Activity screen = AppStart.open(ScoresActivity.class);

        List<String> text = AppStart.visibleText(screen);
        // The week heading and one day's heading must show. Each failure message prints the whole
        // visible text.
        assertTrue(text.toString(), text.contains("Week of Dec 7") && text.contains("Saturday, Dec 12"));
        // One game must show with its team names, a score and the Final status.
        assertTrue(text.toString(), text.contains("Visitors") && text.contains("104") && text.contains("Home") && text.contains("Final"));
    }
}
