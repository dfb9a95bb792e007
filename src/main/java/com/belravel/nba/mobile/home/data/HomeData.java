/*
 * Parses the home screen's root data node into public fields and lists: alerts, game ids, state,
 * offseason and draft data, filter bar and card tabs with their default ids, gameday info,
 * headline items and games, venue events and headline links. Everything is read once in the
 * constructor, and the remaining methods answer queries over the parsed lists. Headline queries
 * prefer headlineItems and fall back to headlineGames only when there are no items. The nested
 * enums turn server codes into states and list types. Two static helpers replace date placeholders
 * inside strings.
 */
package com.belravel.nba.mobile.home.data;

import android.text.TextUtils;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.events.VenueEvent;
import com.belravel.nba.mobile.draft.results.data.HomeDraftData;
import com.belravel.nba.mobile.widget.HomeWidgetData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeData {

    /**
     * Filled by the constructor from the Lists and CardTabs nodes. A List entry is skipped when
     * its text does not map to a ListType.
     */
    public ArrayList<FilterBarTab> tabs;
    public ArrayList<FilterBarTab> cardTabs;

    public String defaultTabId;
    public String defaultCardTabId;
    public FilterBarTabType tabType;

    /**
     * Texts of the Current, Left and Right children of the Games node.
     */
    public String currentGameId;
    public String leftGameId;
    public String rightGameId;

    /**
     * Final lists filled by the constructor; headlineLinks is searched by getHeadlineLink.
     */
    private final List<HeadlineGame> headlineGames = new ArrayList<>();
    private final List<HeadlineLink> headlineLinks = new ArrayList<>();

    /**
     * Keyed by VenueEvent.id, so a later event with the same id replaces the earlier one.
     */
    public HashMap<String, VenueEvent> events;
    public HomeWidgetData widgetData;
    public HomeDraftData draftData;
    public OffseasonData offseasonData;

    /** Wether or not {@link #offseasonData} is not empty **/
    public boolean hasOffseasonDates;

    public ArrayList<HomeAlert> alerts;
    public ArrayList<HeadlineItem> headlineItems;
    public HomeState state;
    public ListState listState;
    public Date gameDate;
    public boolean isGameday;
    public String gamedayUnavailableText;
    public String gameTimestamp;

    public DMANode dmaNode;
    private HomeScreenToggles mHomeScreenToggles;

    /**
     * Reads the whole tree in one pass. HomeScreenToggles is the one child checked for presence
     * before use; when it is absent, getHomeScreenToggles returns null.
     */
    public HomeData(Node data) {

        initAlerts(data.getChildWithName(NODE_ALERTS));
        initGameIds(data.getChildWithName(NODE_GAMES));

        state = HomeState.fromString(data.getTextForChild(NODE_STATE));

        // Initialize offseasonData and hasOffseasonDates
        offseasonData = new OffseasonData(data.getChildWithName(NODE_OFF));
        // Set here so callers can test for offseason dates without inspecting offseasonData.
        hasOffseasonDates = offseasonData.size() > 0;

        listState = ListState.fromString(data.getTextForChild(NODE_LIST));


        draftData = new HomeDraftData(data.getChildWithName("Draft"));
        widgetData = new HomeWidgetData(data.getChildWithName("Widget"));

        // fill filter bar tabs
        tabs = new ArrayList<>();
        Node listsNode = data.getChildWithName(NODE_LISTS);

        // Each Game under HeadlineGames becomes a HeadlineGame, kept in document order.
        for (Node proxyNode : data.getChildWithName(NODE_HEADLINE_GAMES).getChildrenWithName("Game")) {
            headlineGames.add(new HeadlineGame(proxyNode));
        }

        if (data.hasChildWithName("HomeScreenToggles")) {
            mHomeScreenToggles = new HomeScreenToggles(data.getChildWithName("HomeScreenToggles"));
        }

        // The filter checks the List's text, while FilterBarTab itself prefers a Type attribute
        // when one is present.
        for (Node n : listsNode.getChildrenWithName(NODE_LIST)) {
            if (ListType.fromString(n.text) != null) {
                FilterBarTab tab = new FilterBarTab(n);
                tabs.add(tab);
            }
        }

        // Default id chain: Default "H" maps to HIGHLIGHTS and gives "HIGHLIGHTS". A value
        // fromString does not map falls back to the first tab's id, and with no tabs to "MEDIA".
        ListType defaultFilter = ListType.fromString(listsNode.getAttributeWithName(NODE_DEFAULT));
        if (defaultFilter != null)
            defaultTabId = ListType.getId(defaultFilter);
        else if (!tabs.isEmpty())
            defaultTabId = tabs.get(0).id;
        else defaultTabId = ListType.MEDIA.name();

        //Obtain the icon type attribute from the node <Lists IconType=""> value.
        this.tabType = FilterBarTabType.fromString(listsNode.getAttributeWithName(NODE_ICON_TYPE));

        // cards
        cardTabs = new ArrayList<>();
        // Card tabs are built from the type alone, so their id is the type's name. Title, path,
        // league and the optional media and card paths are then copied from attributes.
        Node cardsNode = data.getChildWithName("CardTabs");
        for (Node n : cardsNode.getChildrenWithName(NODE_LIST)) {
            ListType type = ListType.fromString(n.text);
            if (type != null) {
                FilterBarTab tab = new FilterBarTab(type);
                tab.title = n.getAttributeWithName(ATTR_TITLE);
                DLog.v("TABS","added TAB: " + n.getAttributeWithName(ATTR_TITLE));
                tab.path = n.getAttributeWithName(NODE_PATH);
                tab.league = n.getAttributeWithName(NODE_LEAGUE_FILE_DIRECTORY);
                if (n.hasAttributeWithName(NODE_MEDIA_PATH)) {
                    tab.mediaPath = n.getAttributeWithName(NODE_MEDIA_PATH);
                }
                if (n.hasAttributeWithName(NODE_CARD_PATH)) {
                    tab.card_path = n.getAttributeWithName(NODE_CARD_PATH);
                }

                cardTabs.add(tab);
            }
        }
        // Uses the same fallback chain as the filter tabs, ending at "CARDS" when no card tab
        // exists.
        ListType defaultCardFilter = ListType.fromString(cardsNode.getAttributeWithName(NODE_DEFAULT));
        if (defaultCardFilter != null)
            defaultCardTabId = ListType.getId(defaultCardFilter);
        else if (!cardTabs.isEmpty())
            defaultCardTabId = cardTabs.get(0).id;
        else defaultCardTabId = ListType.CARDS.name();

        //Is it gameday?
        isGameday = data.getChildWithName(NODE_GAME_DAY).getBooleanAttributeWithName("IsGameDay");
        // The unavailable text is stored whatever the IsGameDay flag says.
        gamedayUnavailableText = data.getChildWithName(NODE_GAME_DAY).getTextForChild("UnavailableText");
        gameTimestamp = data.getTextForChild(NODE_GAME_TIMESTAMP);
        // gameDate stays null when the timestamp is empty or fails ISO 8601 parsing; the failure
        // is only logged.
        try {
            if (!TextUtils.isEmpty(gameTimestamp))
                gameDate = DateFormatter.parseIso8601(gameTimestamp);
        } catch (ParseException e) {
            DLog.e("Could not parse gameTimestamp", e);
        }

        // Sized to the Item count, so the list does not grow while it is filled.
        headlineItems = new ArrayList<>(data.getChildWithName(NODE_HEADLINE_ITEMS)
                .countChildrenWithName("Item"));
        for (Node childNode : data.getChildWithName(NODE_HEADLINE_ITEMS)
                .getChildrenWithName("Item")) {
            headlineItems.add(new HeadlineItem(childNode));
        }

        events = new HashMap<>(data.getChildWithName("Events")
                .countChildrenWithName("Event"));
        for (Node eventNode : data.getChildWithName("Events")
                .getChildrenWithName("Event")) {
            // A parse failure drops just that event, and the loop continues with the next one.
            try {
                VenueEvent event = new VenueEvent(eventNode);
                events.put(event.id, event);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        //Headline links, looked up by id through getHeadlineLink
        for (Node headlineLinkNode : data.getChildWithName(NODE_HEADLINE_LINKS).getChildrenWithName(NODE_HEADLINE_LINK)) {
            headlineLinks.add(new HeadlineLink(headlineLinkNode));
        }

        dmaNode = new DMANode(data.getChildWithName("NFLDMA"));
    }

    /**
     * Decides which headline source the other headline methods use.
     */
    public boolean containsHeadlineItems() {
        return !headlineItems.isEmpty();
    }

    /**
     * Stops at the first item of type KEYDATES; the empty check up front only skips the loop.
     */
    public boolean containsKeyDatesHeadlineItem(){
        if (!containsHeadlineItems()){
            return false;
        }

        for (HeadlineItem headlineItem : headlineItems) {
            if (headlineItem.type == HeadlineItemType.KEYDATES) {
                return true;
            }
        }

        return false;
    }

    /**
     * Items win whenever at least one exists, so 3 items and 5 games give 3.
     */
    public int getHeadlinePageCount() {
        if (containsHeadlineItems()) {
            return headlineItems.size();
        } else {
            return headlineGames.size();
        }
    }

    /**
     * Uses the same precedence as getHeadlinePageCount. Returning through the shared Headline
     * interface lets index lookups work on either list.
     */
    private List<? extends Headline> getHeadlines() {
        if (containsHeadlineItems()) {
            return headlineItems;
        } else {
            return headlineGames;
        }
    }

    /**
     * The first headline flagged as default wins. With none flagged, 5 headlines give index 2, 4
     * give 2, and an empty list gives 0.
     */
    public int getDefaultHeadlineIndex() {
        // if initially there is no default then choose the middle headline item
        int index = getHeadlines().size() / 2;

        // check if we have a default headline
        for (int i = 0; i < getHeadlines().size(); i++) {
            if (getHeadlines().get(i).isDefault()) {

                // save the index and return
                return i;
            }
        }

        return index;
    }

    private static final String ATTR_TITLE = "Title";

    public HomeScreenToggles getHomeScreenToggles() {
        return mHomeScreenToggles;
    }

    /**
     * Codes P, R, N, O and D map to their states; any other string falls through to CURRENT.
     */
    public static enum HomeState { PREVIEW, RECAP, CURRENT, OFFSEASON, NEWS, DRAFT; public static HomeState fromString(String s) { switch (s) { case "P": return PREVIEW; case "R": return RECAP; case "N": return NEWS; case "O": return OFFSEASON; case "D": return DRAFT; } return CURRENT; } }
    /**
     * Only "W" selects COUNTDOWN; every other string is NORMAL.
     */
    public static enum ListState { NORMAL, COUNTDOWN; public static ListState fromString(String s) { if (s.equals("W")) { return COUNTDOWN;} return NORMAL; } }
    /**
     * Tab types shared by filter bar and card tabs. fromString maps server codes in, and getId and
     * getServerString map back out.
     */
    public static enum ListType {
        MEDIA, T, HIGHLIGHTS, SCHEDULE, PLAYS, SCORES, TEAM, SUBMENU, CARDS, EVENTS,
        LIVE, WEBSITE, DRIVES, REPLAYS, CAMS_LIVE, NEWS, AGGREGATE, STANDINGS, PLAY_BY_PLAY,
        ROSTER_CAROUSEL,
        COACHES,
        TEAM_STATS,
        DEPTH,
        PLAYER_CARDS,
        INJURY;

        /**
         * Several codes share a type: "H" and "REPLAYS" both give HIGHLIGHTS, and "CAMS_LIVE" and
         * "LIVE" give LIVE. No string yields T, REPLAYS or CAMS_LIVE. Unknown strings return null,
         * which the constructor uses to skip entries.
         */
        public static ListType fromString(String s) {
            switch (s) {
                case "AGGREGATE":
                    return AGGREGATE;
                case "M":
                case "MEDIA":
                    return MEDIA;
                case "TEAM":
                    return TEAM;
                case "H":
                case "REPLAYS":
                    return HIGHLIGHTS;
                case "G":
                case "SCHEDULE":
                    return SCHEDULE;
                case "P":
                    return PLAYS;
                case "S":
                case "SCORES":
                    return SCORES;
                case "MENU":
                case "SUBMENU":
                    return SUBMENU;
                case "CARDS":
                    return CARDS;
                case "E":
                case "EVENTS":
                    return EVENTS;
                case "WEBSITE":
                    return WEBSITE;
                case "GT_DRIVE":
                    return DRIVES;
                case "GT_NEWS":
                    return NEWS;
                case "CAMS_LIVE":
                case "LIVE":
                    return LIVE;
                case "STAND":
                    return STANDINGS;
                case "GT_PBP":
                    return PLAY_BY_PLAY;
                case "ROSTER_CAROUSEL":
                    return ROSTER_CAROUSEL;
                case "COACHES":
                    return COACHES;
                case "TEAM_STATS":
                    return TEAM_STATS;
                case "DEPTH":
                    return DEPTH;
                case "PLAYER_CARDS":
                    return PLAYER_CARDS;
                case "INJURY":
                    return INJURY;
            }
            return null;
        }

        /**
         * Every constant maps to its own name, so getId(X) equals X.name(), and null gives an
         * empty string. This is the id used for tabs and default tab ids.
         */
        public static String getId(ListType listType) {
            if (listType == null) {
                return "";
            }

            switch (listType) {
                case T:
                    return T.name();
                case MEDIA:
                    return MEDIA.name();
                case HIGHLIGHTS:
                    return HIGHLIGHTS.name();
                case SCHEDULE:
                    return SCHEDULE.name();
                case PLAYS:
                    return PLAYS.name();
                case SCORES:
                    return SCORES.name();
                case TEAM:
                    return TEAM.name();
                case SUBMENU:
                    return SUBMENU.name();
                case CARDS:
                    return CARDS.name();
                case EVENTS:
                    return EVENTS.name();
                case LIVE:
                    return LIVE.name();
                case WEBSITE:
                    return WEBSITE.name();
                case DRIVES:
                    return DRIVES.name();
                case REPLAYS:
                    return REPLAYS.name();
                case CAMS_LIVE:
                    return CAMS_LIVE.name();
                case NEWS:
                    return NEWS.name();
                case AGGREGATE:
                    return AGGREGATE.name();
                case STANDINGS:
                    return STANDINGS.name();
                case PLAY_BY_PLAY:
                    return PLAY_BY_PLAY.name();
                case ROSTER_CAROUSEL:
                    return ROSTER_CAROUSEL.name();
                case COACHES:
                    return COACHES.name();
                case TEAM_STATS:
                    return TEAM_STATS.name();
                case DEPTH:
                    return DEPTH.name();
                case PLAYER_CARDS:
                    return PLAYER_CARDS.name();
                case INJURY:
                    return INJURY.name();
            }
            return "";
        }

        /**
         * Only the listed types get a code; PLAYS, T and every unlisted type give an empty string.
         * Round trip: HIGHLIGHTS gives "H", which fromString maps back to HIGHLIGHTS.
         */
        public static String getServerString(ListType listType) {
            switch (listType) {
                case MEDIA:
                    return "MEDIA";
                case T:
                    return "";
                case HIGHLIGHTS:
                    return "H";
                case SCHEDULE:
                    return "G";
                case PLAYS:
                    return "";
                case SCORES:
                    return "S";
                case TEAM:
                    return "TEAM";
                case SUBMENU:
                    return "SUBMENU";
                case CARDS:
                    return "CARDS";
                case EVENTS:
                    return "E";
                case LIVE:
                    return "LIVE";
                case WEBSITE:
                    return "WEBSITE";
            }
            return "";
        }
    }

    //Initialize Alerts
    private void initAlerts(Node alerts) {
        // Pre-sizes the list to the number of Alert children and adds one HomeAlert for each, in
        // document order.
        this.alerts = new ArrayList<>(alerts.countChildrenWithName(NODE_ALERT));
        for (Node n : alerts.getChildrenWithName(NODE_ALERT)) {
            HomeAlert alert = new HomeAlert(n);
            this.alerts.add(alert);
        }
    }

    //Initialize current/previous/next game IDs
    private void initGameIds(Node games) {
        currentGameId = games.getTextForChild(NODE_CURR);
        leftGameId = games.getTextForChild(NODE_PREV);
        rightGameId = games.getTextForChild(NODE_NEXT);
    }

    /**
     * Returns the internal list itself, so changes made by the caller affect this object.
     */
    public List<HeadlineGame> getHeadlineGames() {
        return headlineGames;
    }

    private static final String NODE_LISTS = "Lists";

    private static final String NODE_DEFAULT = "Default";
    private static final String NODE_ICON_TYPE = "IconType";
    private static final String NODE_PATH = "Path";
    private static final String NODE_CARD_PATH = "CardPath";
    private static final String NODE_MEDIA_PATH = "MediaPath";

    private static final String NODE_LIST = "List";
    private static final String NODE_STATE = "State";
    private static final String NODE_OFF = "Offseason";

    private static final String NODE_GAME_TIMESTAMP = "GameTimestamp";
    private static final String NODE_GAMES = "Games";
    private static final String NODE_ALERTS = "Alerts";
    private static final String NODE_ALERT = "Alert";
    private static final String NODE_CURR = "Current";
    private static final String NODE_PREV = "Left";
    private static final String NODE_NEXT = "Right";
    private static final String NODE_LEAGUE_FILE_DIRECTORY = "League";
    private static final String NODE_HEADLINE_LINK = "HeadlineLink";

    private static final String NODE_HEADLINE_LINKS = "HeadlineLinks";

    private static final String NODE_HEADLINE_ITEMS = "HeadlineItems";
    private static final String NODE_HEADLINE_GAMES = "HeadlineGames";
    private static final String NODE_GAME_DAY = "GameDay";

    /**
     * Replaces each $d{...} placeholder in a string with its formatted date, handing each one to
     * dateFormattedStringFromRaw.
     */
    public static String dateFormattedStringFromRawList(String rawList) {
        //copy existing name, we'll mutate the returned string
        String formattedString = rawList;

        //matcher to pull out each $d{...} date placeholder
        Pattern pattern = Pattern.compile("\\$d\\{(.*?)\\}");
        // The matcher keeps scanning the original string, so its positions stay valid while
        // formattedString is rebuilt. The lazy group stops at the first closing brace.
        Matcher matched = pattern.matcher(formattedString);

        while (matched.find()) {
            //replace the raw placeholder with its formatted date.
            String rawDateFormatterString = rawList.substring(matched.start(), matched.end());
            String rawFilterName = matched.group(1);
            String formattedFilterName = HomeData.dateFormattedStringFromRaw("$d{" + rawFilterName + "}");
            // String.replace swaps every copy of the same placeholder at once, so a later match of
            // an identical placeholder finds nothing left to replace.
            formattedString = formattedString.replace(rawDateFormatterString, formattedFilterName);
        }
        return formattedString.toString();
    }

    /**
     * Formats one placeholder. Group 1 runs up to and including the last pipe and is passed to the
     * ISO 8601 parser; group 2, after that pipe, is the SimpleDateFormat pattern.
     */
    public static String dateFormattedStringFromRaw(String rawDate) {
        java.util.regex.Pattern pattern;
        java.util.regex.Matcher matcher;
        // Both groups are greedy, so the split falls at the last pipe and the match runs to the
        // last closing brace.
        pattern = java.util.regex.Pattern.compile("\\$d\\{(.*\\|)(.*)\\}");
        matcher = pattern.matcher(rawDate);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String format = matcher.group(2);
            String rawDateString = matcher.group(1);

            SimpleDateFormat formatter = new SimpleDateFormat(format);
            try {
                // On a parse failure no replacement is appended, so appendTail copies the
                // placeholder through unchanged.
                matcher.appendReplacement(sb, formatter.format(DateFormatter.parseIso8601(rawDateString)));
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }

        }
        matcher.appendTail(sb);
        String returnString = sb.toString();

        return returnString;
    }

    /**
     * A linear search that returns the first link whose id matches, or null. The argument must be
     * non-null, since equals is called on it.
     */
    public HeadlineLink getHeadlineLink(String mediaHeadlineLinkId) {
        for (HeadlineLink headlineLink : headlineLinks) {
            if(mediaHeadlineLinkId.equals(headlineLink.id)) {
                return headlineLink;
            }
        }
        return null;
    }
}
