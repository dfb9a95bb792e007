package com.belravel.nba.mobile.gamestats.drive.play;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.live.highlights.data.Highlight;

import java.io.Serializable;

/**
 * One play of a drive: &lt;Play Type="Pass|Rush|Kick|XKICK|Punt|Penalty" SubType="FG" Result=""
 * Start="" End="" Down="" StartYards="" Title="" Description=""/&gt;. Start and End are yard lines
 * from 0 to 100 across the field.
 */
public class Play implements Serializable {
    private static final long serialVersionUID = 1L;

    /** How the play ended. */
    public enum Result {
        NONE, TOUCHDOWN, FIELDGOAL, FIELDGOAL_MISS, FUMBLE, INCOMPLETE, SACK, PENALTY;

        static Result fromString(String s) {
            for (Result r : values()) {
                if (r.name().equalsIgnoreCase(s)) return r;
            }
            return NONE;
        }
    }

    /** A kick's kind: FG for a field goal try. */
    public enum SubType { NONE, FG }

    public final Highlight.Type type;
    public final SubType subType;
    public final Result result;
    public final String start;
    public final String end;
    public final String down;
    public final String start_yards;
    public final String title;
    public final String description;

    public Play(Node node) {
        type = Highlight.Type.fromString(node.getAttributeWithName("Type"));
        subType = "FG".equalsIgnoreCase(node.getAttributeWithName("SubType")) ? SubType.FG : SubType.NONE;
        result = Result.fromString(node.getAttributeWithName("Result"));
        start = attr(node, "Start");
        end = attr(node, "End");
        down = attr(node, "Down");
        start_yards = attr(node, "StartYards");
        title = attr(node, "Title");
        description = attr(node, "Description");
    }

    private static String attr(Node node, String name) {
        String v = node.getAttributeWithName(name);
        return v == null ? "" : v;
    }
}
