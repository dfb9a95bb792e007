package com.belravel.nba.mobile.gamestats.gameflow.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

import java.util.ArrayList;

/**
 * A game's flow as the content server gives it, its points in game order:
 * &lt;GameFlow Id="" State="P|C|F" Unavailable=""&gt;&lt;Point .../&gt;…&lt;/GameFlow&gt;.
 */
public class GameFlowData extends ArrayList<Point> {
    private static final long serialVersionUID = 1L;

    public final String id;
    public final BoxScoreData.BoxState box_state;
    /** What to show while there is no flow yet. */
    public final String unavailable;

    public GameFlowData(Node node) {
        String i = node.getAttributeWithName("Id");
        String u = node.getAttributeWithName("Unavailable");
        id = i == null ? "" : i;
        unavailable = u == null ? "" : u;
        box_state = BoxScoreData.BoxState.fromString(node.getAttributeWithName("State"));
        for (Node point : node.getChildrenWithName("Point")) {
            add(new Point(point));
        }
    }
}
