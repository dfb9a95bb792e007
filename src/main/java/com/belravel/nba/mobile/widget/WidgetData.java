/*
 * Parses the widget feed's root Node into public fields at construction. The root's State and
 * UpdatePeriod attributes give state and updatePeriod. Each optional child is read through child
 * with the matching nested class, so an absent part is null. Score and Game children share the
 * Game class, whose two Team objects come from AwayTeam and HomeTeam children, and Media holds a
 * headline, a description and any number of Headline children.
 */
package com.belravel.nba.mobile.widget;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

/**
 * The widget feed (LOADING_PATH_WIDGET): its state, the game it shows (Score for most leagues, Game for NHL/AHL),
 * the offseason media and how soon to fetch again.
 */
public class WidgetData {

    public enum State { PREVIEW, GAME, FINAL, OFFSEASON }

    public State state;
    /** Milliseconds until the next fetch; 0 schedules none. */
    public long updatePeriod;
    public Game scoreData;
    public Game gameData;
    public MediaData mediaData;

    public WidgetData(Node node) {
        String stateName = node.getAttributeWithName("State");
        // A missing State attribute means OFFSEASON. The name is upper-cased with Locale.US, so
        // "Final" gives FINAL, and a name outside the enum makes valueOf throw
        // IllegalArgumentException.
        state = stateName == null ? State.OFFSEASON : State.valueOf(stateName.toUpperCase(Locale.US));
        String period = node.getAttributeWithName("UpdatePeriod");
        // A missing attribute gives 0 and "60000" gives one minute; a non-numeric value throws
        // NumberFormatException.
        updatePeriod = period == null ? 0 : Long.parseLong(period);
        scoreData = child(node, "Score", Game::new);
        gameData = child(node, "Game", Game::new);
        mediaData = child(node, "Media", MediaData::new);
    }

    /** The part read from the node's child of that name, or null where it has none. */
    private static <T> T child(Node node, String name, Function<Node, T> read) {
        return node.hasChildWithName(name) ? read.apply(node.getChildWithName(name)) : null;
    }

    public static class Team {
        public String triCode;
        public String record;
        public String score;

        /**
         * Each field is null when its attribute is missing, as the State check above relies on.
         */
        Team(Node node) {
            triCode = node.getAttributeWithName("TriCode");
            record = node.getAttributeWithName("Record");
            score = node.getAttributeWithName("Score");
        }
    }

    public static class Game {
        public Team awayTeam;
        public Team homeTeam;
        public String date;
        public String time;
        public boolean isTBA;
        public String tBAText;
        public String quarter;
        public String clock;
        /** The final line, e.g. "Final/OT". */
        public String line;
        /** The status line of an NHL/AHL game. */
        public String state1;

        Game(Node node) {
            awayTeam = new Team(node.getChildWithName("AwayTeam"));
            homeTeam = new Team(node.getChildWithName("HomeTeam"));
            date = node.getAttributeWithName("Date");
            time = node.getAttributeWithName("Time");
            isTBA = node.getBooleanAttributeWithName("IsTBA");
            tBAText = node.getAttributeWithName("TBAText");
            quarter = node.getAttributeWithName("Quarter");
            clock = node.getAttributeWithName("Clock");
            line = node.getAttributeWithName("Line");
            state1 = node.getAttributeWithName("State1");
        }
    }

    public static class MediaData {
        public String headline;
        public String description;
        public List<Headline> headlines = new ArrayList<>();

        MediaData(Node node) {
            headline = node.getAttributeWithName("Headline");
            description = node.getAttributeWithName("Description");
            // Headline children are kept in feed order; with none the list stays empty.
            for (Node child : node.getChildrenWithName("Headline")) {
                headlines.add(new Headline(child));
            }
        }
    }

    public static class Headline {
        public String triCode;
        public String headline;
        public String description;

        Headline(Node node) {
            triCode = node.getAttributeWithName("TriCode");
            headline = node.getAttributeWithName("Headline");
            description = node.getAttributeWithName("Description");
        }
    }
}
