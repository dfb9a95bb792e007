/*
 * Robolectric tests of the schedule archive screen, fed by the test content server. The first test
 * opens the screen after a start with no link. It checks the visible text for the title, a final's
 * teams and score, and an upcoming game's venue and buttons, then follows the caret to the game
 * stats screen. The second test serves two inline ads at /ads and takes the screen through setup,
 * pause and resume. It then reads each row in order as either an ad's id or a game's venue. Its
 * finally block removes the /ads stub and clears the ad service's data, so later tests see no ads.
 */
package com.belravel.nba.mobile.schedulearchive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ads.AdService;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The schedule archive lists the season's games, a final with its score and an upcoming game with its preview and tickets button; the final's caret opens its game center. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleArchiveScheduleActivityTest extends ContentServerTest {

    @Test
    public void seasonGamesAreListedWithScoresAndDates() throws Exception {
        AppStart.start(null); // the home screen registers the app's links
        Activity screen = AppStart.open(ScheduleArchiveScheduleActivity.class);
        AppStart.settle();

        List<String> text = AppStart.visibleText(screen);
        // Schedule must appear more than once, so a single heading alone does not pass. Passing
        // text.toString() as the message prints everything visible when an assertion fails.
        assertTrue(text.toString(), Collections.frequency(text, "Schedule") > 1 && text.contains("Archive"));
        assertTrue(text.toString(), text.contains("VISITOR CITY") && text.contains("Visitors") && text.contains("112") && text.contains("104"));
        assertTrue(text.toString(), text.contains("PREVIEW") && text.contains("MOUNTAIN CENTER") && Collections.frequency(text, "Tickets") > 1);

        // findViewById returns the first caret in the hierarchy, here the final's. Its click must
        // open GameStatsTabActivity with game id 1001 under the menu activity's id extra key.
        screen.findViewById(R.id.caret).performClick();
        Intent game = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(GameStatsTabActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("1001", game.getStringExtra("YinzMenuActivity id param"));
    }

    /** The ad server's inline ads stand between the games, each once, also after the screen resumes. */
    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    public void inlineAdsStandBetweenTheGamesEachOnce() throws Exception {
        AppStart.start(null);
        // Template for one ad; %d is filled with 1 and 2 to give the two ids expected at the end.
        String ad = "{\"id\": \"sched-ad-%d\", \"image_url\": \"http://localhost:8089/images/ad_banner.png\", \"clickthrough_url\": \"http://localhost:8089/web/tickets.html\"}";
        // The ads are served with starting_index 0 and frequency 1. The expected rows below put
        // the first ad before the first game and the second ad between the two games.
        server.put("/ads", "{\"inline_ads\": {\"starting_index\": 0, \"frequency\": 1, \"ads\": ["
                + String.format(ad, 1) + ", " + String.format(ad, 2) + "]}}");
        try {
            // A controller is used rather than AppStart.open so the same instance can be paused
            // and resumed. Settling before and after the resume lets pending loads finish.
            ActivityController<ScheduleArchiveScheduleActivity> controller = Robolectric.buildActivity(ScheduleArchiveScheduleActivity.class).setup();
            AppStart.settle();
            // Pausing and resuming must not insert the ads a second time; the exact four-row list
            // below checks this.
            controller.pause().resume();
            AppStart.settle();

            Activity screen = controller.get();
            RecyclerView games = screen.findViewById(R.id.recycler_view);
            List<String> rows = new ArrayList<>();
            // An ad row is recognised by its ad_image child. Clicking it records the ad id from
            // the started activity's extra, while a game row contributes its venue text.
            for (int i = 0; i < games.getChildCount(); i++) {
                View row = games.getChildAt(i);
                if (row.findViewById(R.id.ad_image) != null) {
                    row.performClick();
                    rows.add(Shadows.shadowOf(screen).getNextStartedActivity().getStringExtra("YinzMenuActivity minor res param"));
                } else {
                    rows.add(((TextView) row.findViewById(R.id.venue)).getText().toString());
                }
            }
            assertEquals(Arrays.asList("sched-ad-1", "HOME ARENA", "sched-ad-2", "MOUNTAIN CENTER"), rows);
        } finally {
            // The DELETE request removes the /ads stub from the shared server. Reading the
            // response code is what sends the request.
            HttpURLConnection delete = (HttpURLConnection) new URL("http://localhost:" + server.port() + "/ads").openConnection();
            delete.setRequestMethod("DELETE");
            delete.getResponseCode();
            // Ads already loaded are cleared as well, so the next test does not show them.
            AdService.clearAdsData();
        }
    }
}
