/*
 * Parses one BoxScore element into a serializable object whose public fields hold every part of a
 * game's box score. The constructor walks the element once. Top-level attributes go through text()
 * into string fields that default to "". After them come the teams, then the line score, which is
 * built from the Box child and needs the teams' names and tricodes. Then come scoring and penalty
 * periods, tab resources keyed by id, stats sections, leaders, the previous game, starters and
 * headline buttons. Each child element is optional, and a missing one keeps its field's default. A
 * few getters turn the result and quarter codes into display words.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import android.content.Context;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.schedule.data.ScheduleGame;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.data.StatsSection;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * A game's box score as the content server gives it:
 * <pre>
 * &lt;BoxScore Id="" State="P|C|F" DateTime="yyyy-MM-dd'T'HH:mm:ssZ" Date="" Time="" DateDow="" DateTimeDow=""
 *     TV="" Radio="" Venue="" VenueShort="" Arena="" Week="" Result="" GameState="" Quarter="" QuarterShort=""
 *     QuarterLeague="" Clock="" Down="" DownDistance="" IsHome="" TBA="" DeepLink="" Header="" DateAus=""
 *     ShowPregameCountdown="" SponsorLabel="" SponsorImageUrl=""&gt;
 *   &lt;HomeTeam .../&gt;&lt;AwayTeam .../&gt;&lt;UpcomingGame .../&gt; (a schedule game)  &lt;CardData .../&gt;
 *   &lt;Box State="" HasOT="" Title=""&gt;&lt;ScorePeriod .../&gt;&lt;/Box&gt;
 *   &lt;ScoringPlays&gt;&lt;Period ...&gt;&lt;Play .../&gt;&lt;/Period&gt;&lt;/ScoringPlays&gt;  (and PenaltyPlays)
 *   &lt;Resources&gt;&lt;Resource Id="GT_BOX"&gt;&lt;Button Title="" Type="" URL=""/&gt;&lt;/Resource&gt;&lt;/Resources&gt;
 *   &lt;HeadlineButtons&gt;&lt;Button Title="" Type="TEXT|IMAGE" ImageURL="" YCURL=""/&gt;&lt;/HeadlineButtons&gt;
 *   &lt;StatsSection .../&gt;…  &lt;Leaders Title=""&gt;&lt;Leader .../&gt;…&lt;/Leaders&gt;  &lt;TopScorers&gt;&lt;Home/&gt;&lt;Away/&gt;&lt;/TopScorers&gt;
 *   &lt;PreviousGame Id="" Home="" HomeScore="" AwayScore="" Date=""&gt;&lt;Opponent .../&gt;&lt;/PreviousGame&gt;
 *   &lt;Starters Header=""&gt;&lt;Home&gt;&lt;Player .../&gt;…&lt;/Home&gt;&lt;Away&gt;…&lt;/Away&gt;&lt;/Starters&gt;
 * &lt;/BoxScore&gt;
 * </pre>
 */
public class BoxScoreData implements Serializable, CardData.CardDataProvider {

    private static final long serialVersionUID = 1L;

    /**
     * The game's phase, read from the State attribute; the field's default is PREVIEW, so a null
     * node or a missing State both leave a preview.
     */
    public enum BoxState {
        PREVIEW, CURRENT, FINAL;

        /** "P"/"PREVIEW", "C"/"CURRENT"/"LIVE", "F"/"FINAL"; anything else is a preview. */
        public static BoxState fromString(String s) {
            // Null is caught before trim() would throw, and Locale.US keeps the uppercasing
            // independent of the device locale, so " live " becomes "LIVE" and maps to CURRENT.
            if (s == null) return PREVIEW;
            switch (s.trim().toUpperCase(Locale.US)) {
                case "C": case "CURRENT": case "LIVE": return CURRENT;
                case "F": case "FINAL": return FINAL;
                default: return PREVIEW;
            }
        }
    }

    /**
     * Set on each HeadlineButton from its LinkType attribute.
     */
    public enum LinkType { TICKET, NONE }

    /** A tab of the game screen: each Button of a Resource is one tab (title, type and link). */
    public static class Resource implements Serializable {
        private static final long serialVersionUID = 1L;

        public static class Button implements Serializable {
            private static final long serialVersionUID = 1L;
            public String Title;
            public String Type;
            public String URL;
        }

        public final String id;
        public final List<Button> buttons = new ArrayList<>();

        /**
         * Built only from the Resources child in the BoxScoreData constructor; buttons keep the
         * feed's order, and their attributes are stored as returned, without the "" fallback that
         * text() gives most other fields.
         */
        Resource(Node node) {
            id = node.getAttributeWithName("Id");
            for (Node b : node.getChildrenWithName("Button")) {
                Button button = new Button();
                button.Title = b.getAttributeWithName("Title");
                button.Type = b.getAttributeWithName("Type");
                button.URL = b.getAttributeWithName("URL");
                buttons.add(button);
            }
        }
    }

    /** A button under the game's headline: a text or an image that opens ycUrl. */
    public static class HeadlineButton implements Serializable {
        private static final long serialVersionUID = 1L;

        public enum Type { TEXT, IMAGE }

        public Type type;
        public String title;
        public String ImageURL;
        public YCUrl ycUrl;
        /** What the link is for: TICKET for LinkType="TICKET", else NONE. */
        public LinkType linkType;
        /** Hex colours of the button's fill and of its icon or text ("" for the card's own). */
        public String buttonBGColor;
        public String buttonTextColor;

        public HeadlineButton(Node node) {
            // Only "IMAGE" in any case selects IMAGE; a missing or other Type, such as "Text" or
            // "", falls back to TEXT.
            type = "IMAGE".equalsIgnoreCase(node.getAttributeWithName("Type")) ? Type.IMAGE : Type.TEXT;
            title = node.getAttributeWithName("Title");
            ImageURL = node.getAttributeWithName("ImageURL");
            // A YCUrl is created even when YCURL is absent, so ycUrl itself is never null after
            // this constructor.
            ycUrl = new YCUrl(node.getAttributeWithName("YCURL"));
            // Same case-insensitive match as Type: "ticket" gives TICKET, anything else NONE.
            linkType = "TICKET".equalsIgnoreCase(node.getAttributeWithName("LinkType")) ? LinkType.TICKET : LinkType.NONE;
            buttonBGColor = text(node, "ButtonBGColor");
            buttonTextColor = text(node, "ButtonTextColor");
        }
    }

    /** What the box score shows for a game not started yet: when, on which network, which week and where. */
    public static class Preview implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Filled by the constructor from the top-level Date, Time, TV, Week and Venue values; the
         * "" defaults remain for a null node.
         */
        public String date = "";
        public String time = "";
        public String network = "";
        public String week = "";
        public String location = "";
    }

    /** The last game played before this one: its score, the opponent and when it was. */
    public static class PreviousGame implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * These defaults stand when the PreviousGame element is missing; the constructor fills
         * this object in place rather than replacing it.
         */
        public String id = "";
        public boolean home;
        public String home_score = "";
        public String away_score = "";
        public String dateText = "";
        public BoxScoreTeam opponent = new BoxScoreTeam();
        public CardData cardData = new CardData(null);
    }

    /**
     * String fields start as "" so a null node or a missing attribute never leaves them null;
     * boxData and mGameDateTime are the exceptions and may stay null.
     */
    public String gameId = "";
    public BoxState box_state = BoxState.PREVIEW;
    public BoxScoreTeam homeTeam = new BoxScoreTeam();
    public BoxScoreTeam awayTeam = new BoxScoreTeam();
    /**
     * Null unless the element has a Box child.
     */
    public BoxScoreBoxData boxData;
    public ArrayList<BoxScoreScoringPeriod> scoringPeriods = new ArrayList<>();
    public ArrayList<BoxScoreScoringPeriod> penaltyPeriods = new ArrayList<>();
    /**
     * Keyed by each Resource's Id, such as GT_BOX; a second Resource with the same Id replaces the
     * first.
     */
    public HashMap<String, Resource> resources = new HashMap<>();
    public ArrayList<HeadlineButton> headlineButtons = new ArrayList<>();
    /**
     * True once a HeadlineButtons element is present, even when it holds no Button, which tells it
     * apart from a feed without the element.
     */
    public boolean hasXmlButtonSupport;
    /**
     * Parsed from DateTime; null when it is missing or does not match the pattern, while timestamp
     * keeps the raw text either way.
     */
    public Date mGameDateTime;
    public String date_formatted = "";
    public String time_formatted = "";
    public String date_formatted_dow = "";
    public String date_time_formatted_dow = "";
    public String tv = "";
    public String radio = "";
    public String venue = "";
    public String venueShort = "";
    public String arena = "";
    public String week = "";
    public String result = "";
    public String game_state = "";
    public String quarter = "";
    public String quarterShortHand = "";
    public String quarterLeague = "";
    public String clock = "";
    public String down = "";
    public String downDistance = "";
    public String deepLinkUrl = "";
    /** The game's start as the feed gives it (ISO 8601), its heading in schedules, and the AFL date line. */
    public String timestamp = "";
    public String scheduleHeader = "";
    public String date_formatted_aus = "";
    public boolean showPregameCountdown;
    public String sponsorLabel = "";
    public String sponsorImageUrl = "";
    /** The team's next game, for the cards that show it beside this one. */
    public ScheduleGame upcomingGame = new ScheduleGame(new Node("UpcomingGame"));
    public CardData cardData = new CardData(null);
    public boolean isHome;
    public boolean isTBA;
    public Preview preview = new Preview();
    public ArrayList<StatsSection> statsSections = new ArrayList<>();
    public String leadersTitle = "";
    public ArrayList<GameLeader> leaders = new ArrayList<>();
    /**
     * An empty leader (blank title, two empty players) until a TopScorers element replaces it.
     */
    public GameLeader topScorers = new GameLeader(null);
    public PreviousGame previousGame = new PreviousGame();
    public String startersHeader = "";
    public ArrayList<StatisticsPlayer> homeTeamStarters = new ArrayList<>();
    public ArrayList<StatisticsPlayer> awayTeamStarters = new ArrayList<>();

    /**
     * A null node returns at once and leaves every default, giving an empty PREVIEW box score.
     */
    public BoxScoreData(Node node) {
        if (node == null) {
            return;
        }
        gameId = text(node, "Id");
        box_state = BoxState.fromString(node.getAttributeWithName("State"));
        // DateTime is read twice: parsed into a Date here and kept verbatim in timestamp.
        mGameDateTime = parseDate(node.getAttributeWithName("DateTime"));
        timestamp = text(node, "DateTime");
        date_formatted = text(node, "Date");
        time_formatted = text(node, "Time");
        date_formatted_dow = text(node, "DateDow");
        date_time_formatted_dow = text(node, "DateTimeDow");
        tv = text(node, "TV");
        radio = text(node, "Radio");
        venue = text(node, "Venue");
        venueShort = text(node, "VenueShort");
        arena = text(node, "Arena");
        week = text(node, "Week");
        result = text(node, "Result");
        game_state = text(node, "GameState");
        quarter = text(node, "Quarter");
        quarterShortHand = text(node, "QuarterShort");
        quarterLeague = text(node, "QuarterLeague");
        clock = text(node, "Clock");
        down = text(node, "Down");
        downDistance = text(node, "DownDistance");
        deepLinkUrl = text(node, "DeepLink");
        // An empty or missing Header falls back to the Date text, so Header="" with Date="Sun"
        // gives "Sun" as scheduleHeader.
        scheduleHeader = text(node, "Header").isEmpty() ? date_formatted : text(node, "Header");
        date_formatted_aus = text(node, "DateAus");
        showPregameCountdown = node.getBooleanAttributeWithName("ShowPregameCountdown");
        sponsorLabel = text(node, "SponsorLabel");
        sponsorImageUrl = text(node, "SponsorImageUrl");
        // Unlike the team fields, these two are rebuilt even when the child is missing, so their
        // initial defaults are replaced in every non-null parse.
        upcomingGame = new ScheduleGame(node.getChildWithName("UpcomingGame"));
        cardData = new CardData(node.getChildWithName("CardData"));
        isHome = node.getBooleanAttributeWithName("IsHome");
        isTBA = node.getBooleanAttributeWithName("TBA");
        // Copies values already read above, so these lines must stay after the attribute reads.
        preview.date = date_formatted;
        preview.time = time_formatted;
        preview.network = tv;
        preview.week = week;
        preview.location = venue;

        // Without a HomeTeam or AwayTeam child the empty BoxScoreTeam default stays, and its ""
        // names then reach the Box below.
        Node home = node.getChildWithName("HomeTeam");
        Node away = node.getChildWithName("AwayTeam");
        if (home != null) homeTeam = new BoxScoreTeam(home);
        if (away != null) awayTeam = new BoxScoreTeam(away);

        Node box = node.getChildWithName("Box");
        if (box != null) {
            // The team names, tricodes and full names are passed in, so this must run after both
            // teams are read; box_state is passed as parsed above.
            boxData = new BoxScoreBoxData(box, homeTeam.name, awayTeam.name, box_state, homeTeam.triCode,
                    awayTeam.triCode, homeTeam.full_name, awayTeam.full_name);
        }
        // Both lists share one helper; a missing ScoringPlays or PenaltyPlays element leaves its
        // list empty.
        periods(node.getChildWithName("ScoringPlays"), scoringPeriods);
        periods(node.getChildWithName("PenaltyPlays"), penaltyPeriods);

        Node res = node.getChildWithName("Resources");
        if (res != null) {
            for (Node r : res.getChildrenWithName("Resource")) {
                Resource resource = new Resource(r);
                resources.put(resource.id, resource);
            }
        }
        // Replaces the initial empty list with whatever StatsSection.sectionsOf builds from the
        // whole element.
        statsSections = StatsSection.sectionsOf(node);
        Node leadersNode = node.getChildWithName("Leaders");
        if (leadersNode != null) {
            leadersTitle = text(leadersNode, "Title");
            // Leaders are appended in the feed's order; leadersTitle stays "" without a Leaders
            // element.
            for (Node l : leadersNode.getChildrenWithName("Leader")) {
                leaders.add(new GameLeader(l));
            }
        }
        Node top = node.getChildWithName("TopScorers");
        // TopScorers has the same Home/Away shape as a Leader, so it is parsed as one; a missing
        // Title reads as "".
        if (top != null) topScorers = new GameLeader(top);
        Node prev = node.getChildWithName("PreviousGame");
        if (prev != null) {
            previousGame.id = text(prev, "Id");
            previousGame.home = prev.getBooleanAttributeWithName("Home");
            previousGame.home_score = text(prev, "HomeScore");
            previousGame.away_score = text(prev, "AwayScore");
            previousGame.dateText = text(prev, "Date");
            Node opponent = prev.getChildWithName("Opponent");
            // Without an Opponent child the empty BoxScoreTeam default remains.
            if (opponent != null) previousGame.opponent = new BoxScoreTeam(opponent);
            previousGame.cardData = new CardData(prev.getChildWithName("CardData"));
        }
        Node starters = node.getChildWithName("Starters");
        if (starters != null) {
            // Each side's Player children are appended to its own list, and a missing Home or Away
            // leaves that list empty.
            startersHeader = text(starters, "Header");
            players(starters.getChildWithName("Home"), homeTeamStarters);
            players(starters.getChildWithName("Away"), awayTeamStarters);
        }
        Node buttons = node.getChildWithName("HeadlineButtons");
        if (buttons != null) {
            hasXmlButtonSupport = true;
            // Each Button child becomes a HeadlineButton, kept in feed order.
            for (Node b : buttons.getChildrenWithName("Button")) {
                headlineButtons.add(new HeadlineButton(b));
            }
        }
    }

    @Override
    public CardData getCardData() {
        return cardData;
    }

    /** "vs" when the team is at home, "at" when it is away. */
    public String getHomeAwayText(Context context) {
        return isHome ? "vs" : "at";
    }

    /** Win, loss or tie, spelled out from the result letter. */
    public String getWLTText(Context context) {
        // Only the first letter counts, so "W 102-99" gives "Win"; any other value, including "",
        // is returned unchanged.
        if (result.startsWith("W")) return "Win";
        if (result.startsWith("L")) return "Loss";
        if (result.startsWith("T")) return "Tie";
        return result;
    }

    /** The period as spoken text ("1st quarter", "halftime", "overtime"). */
    public String getQuarterText(Context context) {
        // quarterShortHand is never null because text() maps a missing QuarterShort to "", which
        // the switch would otherwise throw on; "ht" gives "halftime" and "3rd" gives "3rd
        // quarter".
        switch (quarterShortHand.toUpperCase(Locale.US)) {
            case "HT": return "halftime";
            case "OT": return "overtime";
            case "": return "";
            default: return quarterShortHand + " quarter";
        }
    }

    /**
     * Appends a BoxScoreScoringPeriod for each Period child of parent, in order; a null parent
     * adds nothing.
     */
    private static void periods(Node parent, List<BoxScoreScoringPeriod> into) {
        if (parent != null) {
            for (Node p : parent.getChildrenWithName("Period")) {
                into.add(new BoxScoreScoringPeriod(p));
            }
        }
    }

    /**
     * Same pattern for starters: each Player child becomes a StatisticsPlayer appended to into,
     * and a null parent adds nothing.
     */
    private static void players(Node parent, List<StatisticsPlayer> into) {
        if (parent != null) {
            for (Node p : parent.getChildrenWithName("Player")) {
                into.add(new StatisticsPlayer(p));
            }
        }
    }

    /**
     * Turns a missing attribute into "", which is what keeps the string fields non-null.
     */
    private static String text(Node node, String attr) {
        String v = node.getAttributeWithName(attr);
        return v == null ? "" : v;
    }

    /**
     * Returns null for null, blank or unparseable input instead of throwing, so readers of
     * mGameDateTime must check for null.
     */
    private static Date parseDate(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            // The pattern expects a numeric zone offset such as +1000 after the seconds; a new
            // SimpleDateFormat per call avoids sharing a formatter, which is not thread-safe.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
