/*
 * Reads one game node of a team's schedule into fields, seen from the schedule's client team.
 * Every string attribute goes through attr, so a missing attribute becomes "" and never null. Two
 * fields fall back to others when the feed leaves them empty: opponentFull falls back to opponent,
 * and scheduleHeader falls back to the Date text. Child nodes fill the headline buttons, the media
 * list and the card data, which is handed out through CardDataProvider. The DateTime attribute is
 * parsed last into the date_cal calendar inherited from Event.
 */
package com.belravel.nba.mobile.gamestats.schedule.data;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.data.Event;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.scores.ScoresTeam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A game of the team's schedule, from the team's side:
 * &lt;Game Id="" DateTime="yyyy-MM-dd'T'HH:mm:ssZ" Date="" Time="" State="P|C|F|B" Home="true|false"
 * Opponent="" OpponentTriCode="" OpponentRecord="" OpponentLogoUrl="" HomeLogoUrl="" Result=""
 * HomeScore="" AwayScore="" GameState="" TV="" Venue="" TBA="" TBAText="" TicketsUrl=""
 * TicketsLabel="" DisableBoxscore="" OpponentFull="" Header="" Radio="" Quarter="" Clock=""&gt;&lt;Team .../&gt;&lt;HeadlineButtons&gt;&lt;Button .../&gt;&lt;/HeadlineButtons&gt;
 * &lt;Media&gt;&lt;MediaItem .../&gt;&lt;/Media&gt;&lt;CardData .../&gt;&lt;/Game&gt;.
 */
public class ScheduleGameStats extends Event implements CardData.CardDataProvider {
    private static final long serialVersionUID = 1L;

    /** Before the game, under way, over, or a week without a game. */
    public enum Type {
        SCHEDULED, CURRENT, FINAL, BYE;

        /**
         * Matches the one-letter State code in any case. Null, empty or unknown codes all fall to
         * SCHEDULED, so "c" gives CURRENT and "X" gives SCHEDULED.
         */
        static Type fromString(String s) {
            if ("C".equalsIgnoreCase(s)) return CURRENT;
            if ("F".equalsIgnoreCase(s)) return FINAL;
            if ("B".equalsIgnoreCase(s)) return BYE;
            return SCHEDULED;
        }
    }

    public final String id;
    public final Type type;
    /** The team the game is seen from (the schedule's client team). */
    public final ScoresTeam team;
    public final boolean home;
    public final String opponent;
    public final String opponentFull;
    public final String opponentTriCode;
    public final String opponentRecord;
    public final String opponentLogoUrl;
    public final String homeLogoUrl;
    public final String result;
    public final String homeScore;
    public final String awayScore;
    public final String gameStateString;
    public final String date_formatted;
    public final String time_formatted;
    public final String broadcasts;
    public final String radio;
    /** The game's heading in the schedule (its date unless the feed gives one). */
    public final String scheduleHeader;
    public final String quarterShortHand;
    public final String clock;
    public final String venue;
    public final boolean isTBA;
    public final String tBAText;
    public final String tickets_url;
    public final String tickets_label;
    public final boolean has_tickets_link;
    public final boolean disable_boxscore;
    public final ArrayList<BoxScoreData.HeadlineButton> itemButton = new ArrayList<>();
    public final ArrayList<MediaItem> mediaList = new ArrayList<>();
    private final CardData cardData;

    public ScheduleGameStats(Node node) {
        id = attr(node, "Id");
        // State is read raw rather than through attr because fromString already treats null as
        // SCHEDULED.
        type = Type.fromString(node.getAttributeWithName("State"));
        home = node.getBooleanAttributeWithName("Home");
        team = new ScoresTeam(node.getChildWithName("Team"));
        opponent = attr(node, "Opponent");
        // An absent or empty OpponentFull reuses the short name, so Opponent="Lakers" with no
        // OpponentFull gives opponentFull "Lakers". The attribute is read twice, both times
        // through attr.
        opponentFull = attr(node, "OpponentFull").isEmpty() ? opponent : attr(node, "OpponentFull");
        opponentTriCode = attr(node, "OpponentTriCode");
        opponentRecord = attr(node, "OpponentRecord");
        opponentLogoUrl = attr(node, "OpponentLogoUrl");
        homeLogoUrl = attr(node, "HomeLogoUrl");
        result = attr(node, "Result");
        homeScore = attr(node, "HomeScore");
        awayScore = attr(node, "AwayScore");
        gameStateString = attr(node, "GameState");
        date_formatted = attr(node, "Date");
        time_formatted = attr(node, "Time");
        broadcasts = attr(node, "TV");
        radio = attr(node, "Radio");
        // With no Header, the game's heading in the list is its Date text.
        scheduleHeader = attr(node, "Header").isEmpty() ? date_formatted : attr(node, "Header");
        quarterShortHand = attr(node, "Quarter");
        clock = attr(node, "Clock");
        venue = attr(node, "Venue");
        isTBA = node.getBooleanAttributeWithName("TBA");
        tBAText = attr(node, "TBAText");
        tickets_url = attr(node, "TicketsUrl");
        tickets_label = attr(node, "TicketsLabel");
        // The link counts as present only when TicketsUrl is non-empty; an empty TicketsLabel does
        // not affect it.
        has_tickets_link = !tickets_url.isEmpty();
        disable_boxscore = node.getBooleanAttributeWithName("DisableBoxscore");
        for (Node b : node.getChildWithName("HeadlineButtons").getChildrenWithName("Button")) {
            itemButton.add(new BoxScoreData.HeadlineButton(b));
        }
        for (Node m : node.getChildWithName("Media").getChildrenWithName("MediaItem")) {
            mediaList.add(new MediaItem(m));
        }
        cardData = new CardData(node.getChildWithName("CardData"));
        // An absent, blank or unparsable DateTime leaves date_cal null, so code reading it must
        // allow a game without a calendar date.
        date_cal = parseDate(node.getAttributeWithName("DateTime"));
    }

    @Override
    public CardData getCardData() {
        return cardData;
    }

    /**
     * Keeps every string field of this class non-null by turning a missing attribute into "".
     */
    private static String attr(Node node, String name) {
        String v = node.getAttributeWithName(name);
        return v == null ? "" : v;
    }

    /**
     * Expects a numeric zone offset after the seconds, which is what SimpleDateFormat's Z pattern
     * letter accepts. Locale.US keeps parsing independent of the device language. A new formatter
     * is built on each call because SimpleDateFormat is not thread-safe. The calendar holds the
     * parsed instant in the device's default time zone.
     */
    private static GregorianCalendar parseDate(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        try {
            GregorianCalendar cal = new GregorianCalendar();
            // parse(String) reads from the start of the text and may ignore anything left after a
            // full match; only text that fails to match reaches the catch below.
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(s.trim()));
            return cal;
        } catch (ParseException e) {
            return null;
        }
    }
}
