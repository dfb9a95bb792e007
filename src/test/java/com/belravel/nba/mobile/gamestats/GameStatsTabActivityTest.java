package com.belravel.nba.mobile.gamestats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * A game's box score link, from the app's start, opens the game center (this is a league app,
 * app_id NBA_…) on its score by period; the game screen makes a tab per box score button, opens on the asked-for tab,
 * and a tab loads its feed when it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStatsTabActivityTest extends ContentServerTest {

    @Test
    public void boxScoreLinkOpensTheGameCenterOnTheScoreByPeriod() throws Exception {
        Activity screen = AppStart.start("yc://feature/BOX?id=1001&push=false&isNCAABasketball=false");
        assertEquals(GameStatsTabActivity.class, screen.getClass());
        AppStart.settle();

        // Each period's header over its scores, the 4th quarter's included: 25 27 24 28 = 104 and 28 30 26 28 = 112.
        List<String> text = AppStart.visibleText(screen);
        assertEquals(text.toString(), Arrays.asList("Final", "1", "2", "3", "4", "T", "VIS", "25", "27", "24", "28", "104",
                "HOM", "28", "30", "26", "28", "112"), text.subList(text.indexOf("Final"), text.indexOf("Final") + 18));
    }

    @Test
    public void gameScreenShowsItsTabsAndOpensOnTheInjuryReport() throws Exception {
        AppStart.startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameStatsTabActivity.class)
                .putExtra("YinzMenuActivity id param", "1001")
                .putExtra(GameStatsTabActivity.EXTRA_SELECTED_TYPE, GameStatsTabActivity.Type.INJURIES);
        Activity screen = AppStart.open(GameStatsTabActivity.class, intent);
        AppStart.settle();

        List<String> text = AppStart.visibleText(screen);
        assertTrue(text.toString(), text.contains("Overview") && text.contains("Box Score") && text.contains("Injuries"));
        assertTrue(text.toString(), text.contains("Zed Adams") && text.contains("Questionable"));
    }

    @Test
    public void boxScoreTabLoadsItsStatsWhenItOpens() {
        AppStart.startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameStatsTabActivity.class)
                .putExtra("YinzMenuActivity id param", "1001")
                .putExtra(GameStatsTabActivity.EXTRA_SELECTED_TYPE, GameStatsTabActivity.Type.PLAYER);
        Activity screen = AppStart.open(GameStatsTabActivity.class, intent);

        List<String> text = AppStart.visibleText(screen);
        assertTrue(text.toString(), text.contains("A. Guard") && text.contains("31"));
    }
}
