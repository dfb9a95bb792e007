/*
 * Builds the standings fragment with bare View objects as its division, conference and playoffs
 * buttons. It shows the fragment after starting the app and clicks the conference view to switch
 * tables.
 */
package com.belravel.nba.mobile.standings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The standings screen shows the league's table with the division's, and its conference tab switches the division's for the conference's. */
@RunWith(RobolectricTestRunner.class)
public class StandingsFragmentTest extends ContentServerTest {

    @Test
    public void showsTheLeagueAndDivisionTablesAndSwitchesToTheConference() throws Exception {
        AppStart.startApp();
        StandingsFragment standings = new StandingsFragment();
        View division = new View(RuntimeEnvironment.getApplication());
        View conference = new View(RuntimeEnvironment.getApplication());
        // The fragment receives its buttons through setters. The test keeps references to the
        // division and conference views so it can click the conference one later.
        standings.setDivisionButton(division);
        standings.setConferenceButton(conference);
        standings.setPlayoffsButton(new View(RuntimeEnvironment.getApplication()));
        Activity host = AppStart.show(standings);

        List<String> text = AppStart.visibleText(host);
        // First the league table (CST with .739, MTN with 5.0) shows beside the Northwest
        // division, with no conference heading.
        assertTrue(text.toString(), text.containsAll(List.of("League", "CST", ".739", "MTN", "5.0", "Northwest")));
        assertFalse(text.toString(), text.contains("Western"));

        // Clicking the conference view swaps the division table for the Western conference, while
        // the league table stays.
        conference.performClick();
        text = AppStart.visibleText(host);
        assertTrue(text.toString(), text.contains("Western") && text.contains("League"));
        assertFalse(text.toString(), text.contains("Northwest"));
    }
}
