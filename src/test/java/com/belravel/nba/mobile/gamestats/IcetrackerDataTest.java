/*
 * Parses a small tracker feed into IcetrackerData and checks what its constructor derives from the
 * events: shot counts and distance sums per team and period, the team each event is tagged with,
 * the overtime flag and the client team's fields. Each test builds the data straight from an XML
 * string through NodeFactory, with no server involved.
 */
package com.belravel.nba.mobile.gamestats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.gamestats.icetracker.data.IceTrackerEvent;
import com.belravel.nba.mobile.gamestats.icetracker.data.IcetrackerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tracker's shot totals: goals count as shots, hits do not; periods past the third are overtime. */
@RunWith(RobolectricTestRunner.class)
public class IcetrackerDataTest {

    /**
     * Team 1 is the client team and has three period 1 events: a shot at 30, a goal at 10 and a
     * hit with no distance. Team 2 has one shot in period 3 at 40. The assertions read team 1's
     * totals from the H fields and team 2's from the A fields.
     */
    private static final String FEED = "<IceTracker>"
            + "<ClientTeam Id=\"1\" Name=\"Portland\" Mascot=\"Winterhawks\"/><OtherTeam Id=\"2\" Name=\"Seattle\"/>"
            + "<Events>"
            + "<Event Type=\"SHOT\" TeamId=\"1\" Period=\"1\" X=\"0.2\" Y=\"0.5\" Distance=\"30\"/>"
            + "<Event Type=\"GOAL\" TeamId=\"1\" Period=\"1\" X=\"0.1\" Y=\"0.5\" Distance=\"10\"/>"
            + "<Event Type=\"HIT\" TeamId=\"1\" Period=\"1\" X=\"0.4\" Y=\"0.2\"/>"
            + "<Event Type=\"SHOT\" TeamId=\"2\" Period=\"3\" X=\"0.7\" Y=\"0.5\" Distance=\"40\"/>"
            + "</Events></IceTracker>";

    @Test
    public void shotsAndTheirDistancesAddUpPerTeamAndPeriod() {
        IcetrackerData data = new IcetrackerData(NodeFactory.nodeFromString(FEED), "g1");
        assertEquals(4, data.events.size());
        // Worked: the shot (30) and the goal (10) give 2 shots and 40 ft in period 1, and the hit
        // adds to neither, though it still counts among the 4 events.
        assertEquals(2, data.shots1H);
        assertEquals(40f, data.shotDist1H, 0.001);
        assertEquals(1, data.shots3A);
        assertEquals(0, data.shots1A);
        // The fourth event's TeamId 2 is not the ClientTeam Id 1, so the event is tagged OTHER.
        assertEquals(IceTrackerEvent.Team.OTHER, data.events.get(3).team);
        // The highest period in this feed is 3, so hasOT stays false.
        assertFalse(data.hasOT);
        assertEquals("Winterhawks", data.clientTeam.mascot);
    }

    @Test
    public void aFourthPeriodIsOvertime() {
        // A lone period 4 goal by the non-client team is enough to set hasOT, and its totals go to
        // the OA fields: 1 shot, 12 ft.
        IcetrackerData data = new IcetrackerData(NodeFactory.nodeFromString(
                "<IceTracker><ClientTeam Id=\"1\"/><Events><Event Type=\"GOAL\" TeamId=\"2\" Period=\"4\" Distance=\"12\"/></Events></IceTracker>"), "g2");
        assertTrue(data.hasOT);
        assertEquals(1, data.shotsOA);
        assertEquals(12f, data.shotDistOA, 0.001);
    }
}
