package com.belravel.nba.mobile.schedule.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The schedule card's games in sections: &lt;Schedule DefaultGameId=""&gt;&lt;Team .../&gt;
 * &lt;Section Heading=""&gt;&lt;Game .../&gt;...&lt;/Section&gt;...&lt;/Schedule&gt;.
 */
public class ScheduleData extends ArrayList<ScheduleData.Section> {
    private static final long serialVersionUID = 1L;

    /** A headed part of the schedule (a month, the preseason …). */
    public static class Section extends ArrayList<ScheduleGame> {
        private static final long serialVersionUID = 1L;

        public final String heading;

        public Section(Node node) {
            heading = Team.attr(node, "Heading");
            for (Node game : node.getChildrenWithName("Game")) {
                add(new ScheduleGame(game));
            }
        }
    }

    public final String defaultGameId;

    public ScheduleData(Node node) {
        defaultGameId = Team.attr(node, "DefaultGameId");
        for (Node section : node.getChildrenWithName("Section")) {
            add(new Section(section));
        }
    }
}
