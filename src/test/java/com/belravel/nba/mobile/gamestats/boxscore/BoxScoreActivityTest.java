package com.belravel.nba.mobile.gamestats.boxscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 2 (game center): a game's box score link, from the app's start, shows the score by period and the scoring plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp") // a tall screen: the padded rows and both scoring plays show at once
public class BoxScoreActivityTest extends ContentServerTest {

    @Test
    public void boxScoreLinkShowsPeriodsAndScoringPlays() throws Exception {
        Activity screen = AppStart.start("yc://feature/GT_BOX?id=1001&push=false&isNCAABasketball=false");
        assertEquals(BoxScoreActivity.class, screen.getClass());
        AppStart.settle();

        List<String> text = AppStart.visibleText(screen);
        assertTrue(text.toString(), text.contains("Final") && text.contains("28") && text.contains("112") && text.contains("104"));
        assertTrue(text.toString(), text.contains("4th Quarter") && text.contains("Two free throws") && text.contains("112-104"));
    }
}
