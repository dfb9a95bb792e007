/*
 * One shot on the court chart: its coordinates, whether it was made or missed, its quarter and the
 * shooter's id. The side is passed in by the owning ShotTrackerTeam rather than read from the
 * node, so shots from both teams can be merged and still told apart.
 */
package com.belravel.nba.mobile.gamestats.shottracker.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** One shot on the court chart: &lt;Shot X="" Y="" Type="MAKE|MISS" Quarter="Q1|Q2|Q3|Q4|OT" PlayerId=""/&gt;. */
public class ShotTrackerShot implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum Type { MAKE, MISS }

    /** The period a shot was taken in; any overtime counts as OT. */
    public enum Quarter {
        Q1, Q2, Q3, Q4, OT;

        /**
         * First matches the enum names in any case after trimming, then the bare digits 1 to 4.
         * Anything else, null included, becomes OT. For example, " q3 " gives Q3, "2" gives Q2,
         * and "5" or "OT2" both give OT.
         */
        public static Quarter fromString(String s) {
            if (s != null) {
                for (Quarter q : values()) {
                    if (q.name().equalsIgnoreCase(s.trim())) return q;
                }
                if (s.trim().equals("1")) return Q1;
                if (s.trim().equals("2")) return Q2;
                if (s.trim().equals("3")) return Q3;
                if (s.trim().equals("4")) return Q4;
            }
            return OT;
        }
    }

    public final float x;
    public final float y;
    public final Type type;
    public final Quarter quarter;
    public final String player_id;
    public final ShotTrackerTeam.Team team;

    public ShotTrackerShot(Node node, ShotTrackerTeam.Team team) {
        x = node.getFloatAttributeWithName("X");
        y = node.getFloatAttributeWithName("Y");
        // Only "MAKE" in any case counts as made; a missing or any other Type is a miss.
        type = "MAKE".equalsIgnoreCase(node.getAttributeWithName("Type")) ? Type.MAKE : Type.MISS;
        quarter = Quarter.fromString(node.getAttributeWithName("Quarter"));
        String id = node.getAttributeWithName("PlayerId");
        // A missing PlayerId becomes "", which is also the map key of a player that has no Id.
        player_id = id == null ? "" : id;
        this.team = team;
    }
}
