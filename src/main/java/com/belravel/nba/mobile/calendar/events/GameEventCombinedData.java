/*
 * Parses one row of the filtered schedule, either a game or a venue event, into final fields. The
 * constructor reads each attribute through attr, so a missing one becomes an empty string. It
 * derives itemType, type and has_tickets_link from those values and builds the Opponent child and
 * the Button children into nested objects in the same way.
 */
package com.belravel.nba.mobile.calendar.events;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the filtered schedule, a game or another venue event:
 * &lt;Game Id="" State="P|C|F" IsHome="" DowMonth="" TV="" Date="" Time="" DateTimeNumeric=""
 * HomeScore="" AwayScore="" GameState="" Quarter="" Clock="" DownDistance="" YardLine=""
 * TicketsUrl="" TicketsLabel=""&gt;&lt;Opponent Name="" TriCode=""/&gt;&lt;Button .../&gt;...&lt;/Game&gt;, or
 * &lt;Event Id="" Title="" ImageUrl="" .../&gt; with the same dates, tickets and buttons.
 */
public class GameEventCombinedData implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum ItemType { GAME, EVENT }

    public enum Type { SCHEDULED, CURRENT, FINAL }

    /** The other team of a game. */
    public static class Opponent implements Serializable {
        private static final long serialVersionUID = 1L;
        public final String name;
        public final String tricode;

        Opponent(Node node) {
            name = attr(node, "Name");
            tricode = attr(node, "TriCode");
        }
    }

    /** A button under the row: a title or an image, opening ycUrl. */
    public static class EventButton implements Serializable {
        private static final long serialVersionUID = 1L;
        public final String title;
        public final String ImageURL;
        public final String ycUrl;

        EventButton(Node node) {
            title = attr(node, "Title");
            ImageURL = attr(node, "ImageURL");
            ycUrl = attr(node, "YCURL");
        }
    }

    public final ItemType itemType;
    public final Type type;
    public final String id;
    public final boolean is_home;
    public final Opponent opponent;
    public final String title;
    public final String image_url;
    public final String dow_month;
    public final String tv;
    public final String venueDate;
    public final String venueTime;
    public final String venueDateTimeNumeric;
    public final String homeScore;
    public final String awayScore;
    public final String gameState;
    public final String quarter;
    public final String clock;
    public final String downDistance;
    public final String yardLine;
    public final String tickets_url;
    public final String tickets_label;
    public final boolean has_tickets_link;
    /**
     * Starts empty and is filled in document order, so a row without Button children keeps an
     * empty list.
     */
    public final ArrayList<EventButton> buttonsList = new ArrayList<>();

    public GameEventCombinedData(Node node) {
        // Only an element named Game gives GAME; any other element name gives EVENT.
        itemType = "Game".equals(node.name) ? ItemType.GAME : ItemType.EVENT;
        String state = attr(node, "State");
        // State is matched without regard to case: "c" gives CURRENT, "F" gives FINAL, and
        // anything else, including a missing attribute, gives SCHEDULED.
        type = "C".equalsIgnoreCase(state) ? Type.CURRENT : "F".equalsIgnoreCase(state) ? Type.FINAL : Type.SCHEDULED;
        id = attr(node, "Id");
        is_home = node.getBooleanAttributeWithName("IsHome");
        // The Opponent child is read for events as well as for games.
        opponent = new Opponent(node.getChildWithName("Opponent"));
        title = attr(node, "Title");
        image_url = attr(node, "ImageUrl");
        dow_month = attr(node, "DowMonth");
        tv = attr(node, "TV");
        venueDate = attr(node, "Date");
        venueTime = attr(node, "Time");
        venueDateTimeNumeric = attr(node, "DateTimeNumeric");
        homeScore = attr(node, "HomeScore");
        awayScore = attr(node, "AwayScore");
        gameState = attr(node, "GameState");
        quarter = attr(node, "Quarter");
        clock = attr(node, "Clock");
        downDistance = attr(node, "DownDistance");
        yardLine = attr(node, "YardLine");
        tickets_url = attr(node, "TicketsUrl");
        tickets_label = attr(node, "TicketsLabel");
        // True only when TicketsUrl is present and not empty. Because attr defaults to an empty
        // string, isEmpty is never called on null.
        has_tickets_link = !tickets_url.isEmpty();
        for (Node b : node.getChildrenWithName("Button")) {
            buttonsList.add(new EventButton(b));
        }
    }

    /**
     * Turns a missing attribute into "", which is why every String field of the row, its opponent
     * and its buttons is non-null.
     */
    static String attr(Node node, String name) {
        String v = node.getAttributeWithName(name);
        return v == null ? "" : v;
    }
}
