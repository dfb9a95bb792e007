/*
 * Opens the card tabs screen on a CARDS link whose path points at the test server's team stats
 * cards. It lets loading settle, then checks the season table that is rendered.
 */
package com.belravel.nba.mobile.statistics;

import static org.junit.Assert.assertTrue;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.home.CardsTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** A TEAM_STATS tab of the card tabs screen loads the team's season stats and shows them as a table. */
@RunWith(RobolectricTestRunner.class)
public class RedesignTeamStatisticsFragmentTest extends ContentServerTest {

    @Test
    public void teamStatsTabShowsTheServedSeasonTable() {
        AppStart.start(null);
        CardsTabsActivity screen = Robolectric.buildActivity(CardsTabsActivity.class, CardsTabsActivity.buildIntent(
                RuntimeEnvironment.getApplication(), new YCUrl("yc://feature/CARDS?path=http://localhost:8089/cards/teamstats"),
                false)).setup().get();
        AppStart.settle();

        List<String> text = AppStart.visibleText(screen);
        // indexOf gives -1 when the heading is missing, which the next assertion reports before
        // subList could fail.
        int table = text.indexOf("Season averages");
        assertTrue(text.toString(), table >= 0);
        // Searching only from the Season averages heading onward ties the column labels and values
        // to that table, not to matching text elsewhere on the screen.
        assertTrue(text.toString(), text.subList(table, text.size()).containsAll(
                Arrays.asList("STAT", "TEAM", "OPP", "Points", "114.2", "109.8", "Rebounds")));
    }
}
