package com.belravel.nba.mobile.gamestats.schedule.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** A titled part of the schedule (a month, the preseason …): &lt;Section Title=""&gt;&lt;Game .../&gt;...&lt;/Section&gt;. */
public class GameSection extends ArrayList<ScheduleGameStats> {
    private static final long serialVersionUID = 1L;

    public final String heading;

    public GameSection(Node node) {
        String t = node.getAttributeWithName("Title");
        heading = t == null ? "" : t;
        for (Node game : node.getChildrenWithName("Game")) {
            add(new ScheduleGameStats(game));
        }
    }
}
