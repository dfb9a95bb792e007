package com.belravel.nba.mobile.gamestats;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 2 (game center): the game screen makes a tab per box score button, opens on the asked-for tab, and a tab loads its feed when it opens. */
@RunWith(RobolectricTestRunner.class)
public class GameStatsTabActivityTest extends ContentServerTest {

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
