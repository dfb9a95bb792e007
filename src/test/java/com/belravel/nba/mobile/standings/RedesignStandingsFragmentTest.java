/*
 * Shows the redesigned standings fragment after starting the app and compares its visible text
 * before and after a tap on the division button.
 */
package com.belravel.nba.mobile.standings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.standings.fragment.RedesignStandingsFragment;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The feed's default table shows first, and the selector switches to the other. */
@RunWith(RobolectricTestRunner.class)
public class RedesignStandingsFragmentTest extends ContentServerTest {

    @Test
    public void conferenceTableShowsFirstAndDivisionButtonSwitches() throws Exception {
        AppStart.startApp();
        Activity host = AppStart.show(RedesignStandingsFragment.newInstance());

        List<String> text = AppStart.visibleText(host);
        // At first the conference table shows Western and the Coast team with .739, and the
        // Northwest division is absent.
        assertTrue(text.toString(), text.contains("Western") && text.contains("Coast") && text.contains(".739"));
        assertFalse(text.toString(), text.contains("Northwest"));

        // After the tap the division table replaces the conference table: Northwest and Mountain
        // show, and Coast is gone.
        host.findViewById(R.id.standings_fragment_divison_button).performClick();
        text = AppStart.visibleText(host);
        assertTrue(text.toString(), text.contains("Northwest") && text.contains("Mountain"));
        assertFalse(text.toString(), text.contains("Coast"));
    }
}
