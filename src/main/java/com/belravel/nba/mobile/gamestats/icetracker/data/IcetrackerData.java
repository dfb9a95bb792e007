/*
 * Builds one game's tracker summary from an XML root in a single pass. The two team nodes are read
 * first so that the client team's id can tag each event. Then every Event node becomes an
 * IceTrackerEvent and sets hasOT if it falls past the third period. If it is a shot or a goal, it
 * adds one to the shot count and its distance to the distance sum for its team and period. All
 * fields are public and are filled only by the constructor.
 */
package com.belravel.nba.mobile.gamestats.icetracker.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The game tracker feed of one game: both teams, every event on the rink, and per team and
 * period the number of shots and the sum of their distances (H for the app's club, A for the
 * other team).
 */
public class IcetrackerData {

    public static class Team {
        public final String id;
        public final String name;
        public final String mascot;

        /**
         * A missing team node gives a null id and mascot and an empty name. A null client id makes
         * every event count for the other team.
         */
        Team(Node node) {
            id = node == null ? null : node.getAttributeWithName("Id");
            name = node == null ? "" : node.getAttributeWithName("Name");
            mascot = node == null ? null : node.getAttributeWithName("Mascot");
        }
    }

    public final String gameId;
    public final Team clientTeam;
    public final Team otherTeam;
    public final ArrayList<IceTrackerEvent> events = new ArrayList<>();
    public boolean hasOT;

    public int shots1H, shots2H, shots3H, shotsOH, shots1A, shots2A, shots3A, shotsOA;
    public float shotDist1H, shotDist2H, shotDist3H, shotDistOH, shotDist1A, shotDist2A, shotDist3A, shotDistOA;

    public IcetrackerData(Node root, String gameId) {
        this.gameId = gameId;
        clientTeam = new Team(root.getChildWithName("ClientTeam"));
        otherTeam = new Team(root.getChildWithName("OtherTeam"));
        Node list = root.getChildWithName("Events");
        // Without an Events node, the event list stays empty and every counter stays at zero.
        if (list != null) {
            for (Node n : list.getChildrenWithName("Event")) {
                IceTrackerEvent event = new IceTrackerEvent(n, clientTeam.id);
                events.add(event);
                if (event.period == IceTrackerEvent.Period.OT) {
                    hasOT = true;
                }
                if (event.isShot()) {
                    count(event);
                }
            }
        }
    }

    /**
     * A sum divided by its count gives the average distance: two first-period client shots at 20
     * and 30 feet give shots1H 2 and shotDist1H 50, an average of 25 feet.
     */
    private void count(IceTrackerEvent e) {
        boolean home = e.team == IceTrackerEvent.Team.CLIENT;
        switch (e.period) {
            case ONE:
                if (home) { shots1H++; shotDist1H += e.distance; } else { shots1A++; shotDist1A += e.distance; }
                break;
            case TWO:
                if (home) { shots2H++; shotDist2H += e.distance; } else { shots2A++; shotDist2A += e.distance; }
                break;
            case THREE:
                if (home) { shots3H++; shotDist3H += e.distance; } else { shots3A++; shotDist3A += e.distance; }
                break;
            // Every period after the third lands here as overtime.
            default:
                if (home) { shotsOH++; shotDistOH += e.distance; } else { shotsOA++; shotDistOA += e.distance; }
        }
    }
}
