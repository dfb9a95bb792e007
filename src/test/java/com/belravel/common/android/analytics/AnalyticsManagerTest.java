/*
 * Starts the app through AppStart with the ContentServerTest setup, then reads the actions of
 * AnalyticsManager's static current session. Each action is turned into a "TYPE name" string so
 * the launch and install events can be checked as plain strings.
 */
package com.belravel.common.android.analytics;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.application.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The first start opens an analytics session that records the launch and the install. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest extends ContentServerTest {

    @Test
    public void firstStartRecordsLaunchAndInstallInTheSession() {
        AppStart.start(null);
        assertNotNull(AnalyticsManager.currentSession);
        List<String> recorded = new ArrayList<>();
        for (AnalyticsAction action : AnalyticsManager.currentSession.getActions()) {
            recorded.add(action.type + " " + action.name);
        }
        // The whole recorded list is the assertion message, so a failure shows what the session
        // did record.
        assertTrue(recorded.toString(), recorded.contains("EVENT APP_LAUNCH"));
        assertTrue(recorded.toString(), recorded.contains("EVENT APP_INSTALL"));
    }
}
