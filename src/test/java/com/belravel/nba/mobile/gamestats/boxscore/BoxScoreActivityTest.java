package com.belravel.nba.mobile.gamestats.boxscore;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.gamestats.GameStatsActivity;
import com.belravel.nba.mobile.gamestats.boxscore.list.BoxScoreRow;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubs.server.ContentServer;

/** A game's box score, loaded from the content server by game id: the score, then each period's scoring plays. */
@RunWith(RobolectricTestRunner.class)
public class BoxScoreActivityTest {

    @Test
    public void theGameLoadsIntoScoreAndScoringPlayRows() throws Exception {
        try (ContentServer server = new ContentServer(new File("stubs/content"), ContentServer.DEFAULT_PORT)) {
            Config.setBaseUrl("http://localhost:" + server.port());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoxScoreActivity.class)
                    .putExtra(GameStatsActivity.EXTRA_GAME_ID, "1001");
            BoxScoreActivity screen = Robolectric.buildActivity(BoxScoreActivity.class, intent).setup().get();
            AppStart.settle();

            ListView list = screen.findViewById(R.id.box_score_list);
            assertEquals(BoxScoreRow.Type.Score, ((BoxScoreRow) list.getAdapter().getItem(0)).type);
            assertEquals("4th Quarter", ((BoxScoreRow) list.getAdapter().getItem(1)).heading);
            assertEquals("Two free throws", ((BoxScoreRow) list.getAdapter().getItem(3)).play.text);
            assertEquals(5, list.getAdapter().getCount());
        }
    }
}
