/*
 * Runs two hockey box score flows for game 1001 against the test content server. The first clicks
 * the titlebar's right segment and checks that this starts the tracker. It then opens the recorded
 * intent and reads the shot line before and after the home button is clicked. The second serves
 * the box score with its State rewritten to P and then to C, posting a refresh event in between.
 * Its finally block restores the served text.
 */
package com.belravel.nba.mobile.gamestats.icetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.belravel.common.android.bus.events.ForceRefreshDataEvent;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.gamestats.GameStatsActivity;
import com.belravel.nba.mobile.gamestats.boxscore.NHLBoxScoreActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The hockey box score's titlebar switch opens the game tracker, whose shot line follows the chosen team. */
@RunWith(RobolectricTestRunner.class)
public class IcetrackerActivityTest extends ContentServerTest {

    @Test
    public void trackerFromTheBoxScoreTotalsTheChosenTeamsShots() throws Exception {
        AppStart.startApp();
        Intent game = new Intent(RuntimeEnvironment.getApplication(), NHLBoxScoreActivity.class)
                .putExtra(GameStatsActivity.EXTRA_GAME_ID, "1001");
        NHLBoxScoreActivity box = AppStart.open(NHLBoxScoreActivity.class, game);
        // The switch starts an activity. Robolectric records started activities instead of running
        // them, so the next steps take the recorded intent and open it explicitly.
        box.findViewById(R.id.nhl_boxscore_activity_titlebar_segmented_right).performClick();
        Intent next = Shadows.shadowOf(box).getNextStartedActivity();
        assertEquals(IcetrackerActivity.class.getName(), next.getComponent().getClassName());

        IcetrackerActivity tracker = AppStart.open(IcetrackerActivity.class, next);
        TextView shots = tracker.findViewById(R.id.icetracker_shot_stats);
        // On opening, the line shows 2 shots averaging 20.0 ft, so their distances add to 40 ft.
        assertEquals("2 SHOTS - AVG DISTANCE 20.0 ft", shots.getText().toString());
        assertTrue(AppStart.visibleText(tracker).contains("THUNDERBIRDS"));

        // Clicking the home button rewrites the same TextView in place for that team: 1 shot at
        // 40.0 ft.
        tracker.findViewById(R.id.icetracker_button_home).performClick();
        assertEquals("1 SHOTS - AVG DISTANCE 40.0 ft", shots.getText().toString());
    }

    @Test
    public void boxScoreOfAPreviewGameShowsTheScoresOnceItGoesLive() throws Exception {
        AppStart.startApp();
        // Reads the stub the server serves, from a path relative to the test run's working
        // directory, so each rewrite starts from the served text.
        String box = new String(Files.readAllBytes(Paths.get("stubs/content/gamestats/boxscore/1001/index.xml")), StandardCharsets.UTF_8);
        // String.replace only changes exact State="F" text, so the preview state depends on the
        // stub carrying that attribute written just so.
        server.put("/gamestats/boxscore/1001", box.replace("State=\"F\"", "State=\"P\""));
        try {
            NHLBoxScoreActivity screen = AppStart.open(NHLBoxScoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), NHLBoxScoreActivity.class)
                    .putExtra(GameStatsActivity.EXTRA_GAME_ID, "1001"));
            assertNotNull(screen.findViewById(R.id.box_activity_preview_away_logo));

            server.put("/gamestats/boxscore/1001", box.replace("State=\"F\"", "State=\"C\""));
            // Posting ForceRefreshDataEvent on the MODE_UPDATE_BUS named bus makes the open screen
            // load again, this time getting State="C". The settle lets that load finish before the
            // score row is looked up.
            RxBus.getNamedInstance("MODE_UPDATE_BUS").post(new ForceRefreshDataEvent());
            AppStart.settle();
            assertNotNull(screen.findViewById(R.id.box_score_row_score_button_left));
        } finally {
            // Runs even when an assertion fails, so the server goes back to the stub's own text.
            server.put("/gamestats/boxscore/1001", box);
        }
    }
}
