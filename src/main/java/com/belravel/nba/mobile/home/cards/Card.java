/*
 * Parses one Card XML element into its card and content types, its Parameters, style, views,
 * layout and assorted options. It keeps the element so that repetition cards can be re-parsed from
 * it. Feed code fills the untyped data field (usually a List of items) through setData, after
 * which updateStyleOverride may swap the style and preset according to the first item's override
 * conditions. The static getters read a card's items through any ShadowCard: each returns the
 * first item of one type, or null, so a caller picks the getter matching the card's content type.
 * Two extra constructors wrap a single ad or venue event as ready-made cards.
 */
package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.data.Message;
import com.belravel.common.android.model.CardData;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.c2dm.NotificationTag;
import com.belravel.nba.mobile.infogate.data.InfoGateData;
import com.belravel.nba.mobile.newloyalty.model.achievement.LoyaltyAchievement;
import com.belravel.nba.mobile.newloyalty.model.achievement.LoyaltyProgramAchievements;
import com.belravel.nba.mobile.calendar.events.VenueEvent;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.home.data.TopCategoriesCardItems;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.calendar.events.VenueCalendarData;
import com.belravel.nba.mobile.cheerleaders.calendar.data.Cheerleader;
import com.belravel.nba.mobile.home.data.ScheduleGameList;
import com.belravel.nba.mobile.home.recycler.drives.DriveData;
import com.belravel.nba.mobile.picks.model.leaderboard.LeaderboardUser;
import com.belravel.nba.mobile.schedule.data.ScheduleGame;
import com.belravel.nba.mobile.sports.data.GameSport;
import com.belravel.nba.mobile.weather.Forecast;
import com.belravel.nba.mobile.weather.WeatherForecast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import verticalVideo.carousel.Stories;

/**
 * One "Card" element of a cards feed: what to show (content type, source parameters), how to show it
 * (card type, style, preset) and, once hydrated from its source, its data items.
 */
public class Card implements ShadowCard, Serializable {

    /**
     * Filled from the CardType attribute through parse. The match is case-sensitive, and any
     * unmatched or missing name becomes Unknown.
     */
    public enum CardType { Single, Carousel, Pager, TimedPager, Stack, Grid, MenuSection, Unknown }

    /**
     * Attribute values must equal these constant names exactly; anything else becomes Unknown.
     */
    public enum ContentType {
        Ad, AppVersion, ArticleTextPicker, AutoRefreshToggle, CheerleaderDetail, Cheerleaders, CoachDetail,
        Coaches, CollectiblesTicket, Countdown, DeviceProfile, Draft, EventCalendar, Events, GameBox,
        GameDrives, GameFlow, GameSchedule, GameScores, GameShots, GameSport, GameStats, HTML, Injuries,
        Leaderboard, LeagueStatsLeaders, LeagueStatsRankings, LoyaltyAchievementDetail,
        LoyaltyAchievementsGroups, Media, MemberInfo, MenuItem, MessageCenter, PersonalizedJersey,
        PicksActivity, PlayerInjuries, PlayerStats, PlayerStatsList, Promotions, PushToggle, Roster,
        RosterList, SSOForm, SSOProfile, SavedEvents, SavedMedia, SavedPromotions, ScheduleList,
        SelfSegmentation, StatsPlayer, Stories, Story, Survey, TeamInjuries, TeamStats, TeamStatsLeaders,
        TicketSeats, TopCategory, Views, Weather, WeatherCluster, Unknown
    }

    /** The card's "Parameters" element: where its data comes from and how many items it takes. */
    public static class Parameters implements Serializable {
        /**
         * Only path and sourceID have setters. The rest stay as parsed.
         */
        private String path;
        private String sourceID;
        private final int carouselMaxLength;
        private final int gridNumColumns;
        private final int cluster;
        private final String authFeatureID;
        /**
         * Package-private so that Card.hasRepetitionsRemaining can read it without a getter.
         */
        final int maxRepetitions;

        /**
         * Text children go through text(), so a missing Path, SourceID or AuthFeatureID is stored
         * as "" rather than null. MaxRepetitions is read with Integer.MAX_VALUE as its second
         * argument, which is the bound hasRepetitionsRemaining compares against.
         */
        public Parameters(Node node) {
            path = text(node, "Path");
            sourceID = text(node, "SourceID");
            carouselMaxLength = node.getIntChildWithName("CarouselMaxLength", 10);
            gridNumColumns = node.getIntChildWithName("GridNumColumns", 2);
            cluster = node.getIntChildWithName("Cluster", 1);
            authFeatureID = text(node, "AuthFeatureID");
            maxRepetitions = node.getIntChildWithName("MaxRepetitions", Integer.MAX_VALUE);
        }

        public String getPath() { return path; }
        public void setPath(String path) { this.path = path; }
        public String getSourceID() { return sourceID; }
        public void setSourceID(String sourceID) { this.sourceID = sourceID; }
        public int getCarouselMaxLength() { return carouselMaxLength; }
        public int getGridNumColumns() { return gridNumColumns; }
        public int getCluster() { return cluster; }
        public String getAuthFeatureID() { return authFeatureID; }
    }

    /**
     * Kept so that newRepeatCard can re-parse the same element into an independent copy.
     */
    private final Node node;
    public final CardType cardType;
    public final ContentType contentType;
    private final Parameters parameters;
    /**
     * baseStyle never changes. updateStyleOverride always derives its override and presets from
     * it, so repeated calls start from the same base rather than from an earlier override.
     */
    private final Style baseStyle;
    private Style style;
    /**
     * Starts as the base style's default preset. updateStyleOverride or the ad and event
     * constructors may replace it.
     */
    private String resolvedPreset;
    public final List<View> views = new ArrayList<>();
    private final Layout layout;
    private final String analyticsId;
    private final String internalName;
    private final Boolean hasCardHeader;
    private final int startingColumnIndex;
    public final int inlinePosition;
    private final HashMap<String, String> additionalCardData = new HashMap<>();
    private final String timeFormat;
    private final String dateFormat;
    private final Boolean persistOnRefresh;
    /**
     * Either a List of items or a single object. first() accepts both shapes, while all() and
     * updateStyleOverride look only at lists.
     */
    private Object data;
    /**
     * Counted on the template card. Each copy made by newRepeatCard starts with its own count at
     * 0.
     */
    private int repetitionsUsed;
    /** A card that stands for a venue event (its "Event" element, the event id); hidden cards stay out of lists. */
    public final boolean isEvent;
    public final String event;
    public final boolean hideCard;

    public Card(Node node) {
        this.node = node;
        cardType = parse(CardType.class, node.getAttributeWithName("CardType"), CardType.Unknown);
        contentType = parse(ContentType.class, node.getAttributeWithName("ContentType"), ContentType.Unknown);
        // child() substitutes an empty element for a missing section, so Parameters, Style, Layout
        // and the Views and AdditionalCardData loops always receive a Node, never null.
        parameters = new Parameters(child(node, "Parameters"));
        baseStyle = new Style(child(node, "Style"));
        style = baseStyle;
        resolvedPreset = baseStyle.getDefaultPreset();
        // Views keep the order of their View elements.
        for (Node v : child(node, "Views").getChildrenWithName("View")) {
            views.add(new View(v));
        }
        layout = new Layout(child(node, "Layout"));
        analyticsId = text(node, "AnalyticsID");
        internalName = text(node, "InternalName");
        hasCardHeader = node.getBooleanChildWithName("HasCardHeader");
        startingColumnIndex = node.getIntChildWithName("StartingColumnIndex", 0);
        inlinePosition = node.getIntChildWithName("InlinePosition", 0);
        // Maps each Data element's Key attribute to its text. With a duplicate key, the last
        // element wins, because HashMap.put overwrites.
        for (Node d : child(node, "AdditionalCardData").getChildrenWithName("Data")) {
            additionalCardData.put(d.getAttributeWithName("Key"), d.text);
        }
        timeFormat = text(node, "TimeFormat");
        dateFormat = text(node, "DateFormat");
        persistOnRefresh = node.getBooleanChildWithName("PersistOnRefresh");
        // isEvent depends only on the Event element being present. An empty Event element gives
        // isEvent true with event "".
        isEvent = node.hasChildWithName("Event");
        event = text(node, "Event");
        hideCard = node.getBooleanChildWithName("HideCard");
    }

    /** An inline ad (AdData) placed between feed cards: a single G1 card whose only item is the ad. */
    public Card(Object ad, boolean inline) {
        // Parsing a synthetic element with only CardType and ContentType leaves every
        // child-derived field at its empty or default value. The data and preset are set after
        // this() so that they replace what parsing produced.
        this(adCardNode());
        data = Collections.singletonList(ad);
        resolvedPreset = "G1";
    }

    /** One event of an events list as a single H1 event card. */
    public Card(VenueEvent event) {
        // Built the same way as the ad card. Here the H1 preset overwrites the base style's
        // default preset.
        this(eventCardNode());
        data = Collections.singletonList(event);
        resolvedPreset = "H1";
    }

    /**
     * The synthetic element has attributes but no children, so the main constructor takes its
     * missing-section paths.
     */
    private static Node eventCardNode() {
        Node node = new Node("Card");
        node.attributes.put("CardType", CardType.Single.name());
        node.attributes.put("ContentType", ContentType.Events.name());
        return node;
    }

    private static Node adCardNode() {
        Node node = new Node("Card");
        node.attributes.put("CardType", CardType.Single.name());
        node.attributes.put("ContentType", ContentType.Ad.name());
        return node;
    }

    /**
     * Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException
     * for a null name, and both cases return the fallback. The match is case-sensitive, so
     * "single" gives the fallback rather than Single.
     */
    private static <E extends Enum<E>> E parse(Class<E> type, String name, E fallback) {
        try {
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException | NullPointerException e) {
            return fallback;
        }
    }

    /** The named child, or an empty element when the card has none. */
    private static Node child(Node node, String name) {
        Node child = node.getChildWithName(name);
        return child == null ? new Node() : child;
    }

    private static String text(Node node, String child) {
        // Turns a missing child into "", which lets the string getters filled through this helper
        // skip null checks.
        String t = node.getTextForChild(child);
        return t == null ? "" : t;
    }

    /**
     * With MaxRepetitions 3, three newRepeatCard calls raise repetitionsUsed to 3, and this then
     * returns false.
     */
    public boolean hasRepetitionsRemaining() {
        return repetitionsUsed < parameters.maxRepetitions;
    }

    /** A fresh copy of this repetition card (no data yet); counts against its MaxRepetitions. */
    public Card newRepeatCard() {
        // The count goes up on this template before the copy is built. The copy is re-parsed from
        // the same element, so it has its own style, preset, views and parameters, and it starts
        // with no data.
        repetitionsUsed++;
        return new Card(node);
    }

    /**
     * Once hydrated: when the first item carries override conditions, the matching style override and
     * the matching conditional preset replace the defaults.
     */
    public void updateStyleOverride() {
        // Only list data is considered. A single non-list item, or an empty list, leaves the style
        // and preset unchanged.
        Object first = data instanceof List && !((List<?>) data).isEmpty() ? ((List<?>) data).get(0) : null;
        if (!(first instanceof CardData.CardDataProvider)) return;
        HashSet<String> conditions = ((CardData.CardDataProvider) first).getCardData().getOverrideConditions();
        // With no conditions, the current style and preset stay as they are, including any
        // override from an earlier call.
        if (conditions == null || conditions.isEmpty()) return;
        // The override is looked up in the base style, so the result depends only on the current
        // conditions.
        style = baseStyle.getStyleOverrides().getStyle(conditions);
        // Presets are tried in the order getAvailablePresets returns them, and the first whose
        // condition is in the set wins. If none matches, resolvedPreset keeps its previous value.
        for (CardPreset preset : baseStyle.getAvailablePresets()) {
            if (conditions.contains(preset.getCondition())) {
                resolvedPreset = preset.getPreset();
                break;
            }
        }
    }

    /** The card's first data item when it is of the given type. */
    private static <T> T first(ShadowCard card, Class<T> type) {
        Object data = card.getData();
        // For a list, the item is its first element, or null when the list is empty. Non-list data
        // is itself the item, and null data stays null.
        Object item = data instanceof List ? (((List<?>) data).isEmpty() ? null : ((List<?>) data).get(0)) : data;
        // isInstance is false for null and for other types, so a mismatch returns null instead of
        // throwing ClassCastException.
        return type.isInstance(item) ? type.cast(item) : null;
    }

    private static <T> List<T> all(ShadowCard card, Class<T> type) {
        List<T> items = new ArrayList<>();
        // A single non-list item yields an empty list even when it has the requested type. Items
        // of other types are skipped, and order is kept.
        if (card.getData() instanceof List) {
            for (Object item : (List<?>) card.getData()) {
                if (type.isInstance(item)) items.add(type.cast(item));
            }
        }
        return items;
    }

    public static InfoGateData getInfoGateDataItem(ShadowCard card) { return first(card, InfoGateData.class); }

    public static LoyaltyAchievement getLoyaltyAchievement(ShadowCard card) { return first(card, LoyaltyAchievement.class); }

    public static LoyaltyProgramAchievements getLoyaltyProgramAchievements(ShadowCard card) {
        return first(card, LoyaltyProgramAchievements.class);
    }

    public static NotificationTag getPushToggleItem(ShadowCard card) { return first(card, NotificationTag.class); }

    public static Message getMessageItem(ShadowCard card) { return first(card, Message.class); }

    public static MediaItem getMediaItem(ShadowCard card) { return first(card, MediaItem.class); }

    public static List<MediaItem> getMediaItems(ShadowCard card) { return all(card, MediaItem.class); }

    public static com.belravel.nba.mobile.promotions.model.promotion.Promotion getOfferPromotions(ShadowCard card) {
        return first(card, com.belravel.nba.mobile.promotions.model.promotion.Promotion.class);
    }

    public static BoxScoreData getGameStatsItem(ShadowCard card) { return first(card, BoxScoreData.class); }

    public static com.belravel.nba.mobile.statistics.player.data.PlayerData getPlayerStatsItem(ShadowCard card) {
        return first(card, com.belravel.nba.mobile.statistics.player.data.PlayerData.class);
    }

    public static com.belravel.nba.mobile.statistics.team.data.TeamData getTeamStatsItem(ShadowCard card) {
        return first(card, com.belravel.nba.mobile.statistics.team.data.TeamData.class);
    }

    public static com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerData getShotTrackerItem(ShadowCard card) {
        return first(card, com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerData.class);
    }

    public static com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData getGameFlowItem(ShadowCard card) {
        return first(card, com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData.class);
    }

    public static com.belravel.nba.mobile.home.data.PlayerGameStats getPlayerGameStatsItem(ShadowCard card) {
        return first(card, com.belravel.nba.mobile.home.data.PlayerGameStats.class);
    }

    public static com.belravel.common.android.util.LeaderCategory getLeaderCategoryItem(ShadowCard card) {
        return first(card, com.belravel.common.android.util.LeaderCategory.class);
    }

    public static com.belravel.nba.mobile.statistics.data.StatsSection.Stat getLeagueStatsRankingsItem(ShadowCard card) {
        return first(card, com.belravel.nba.mobile.statistics.data.StatsSection.Stat.class);
    }

    public static com.belravel.nba.mobile.statistics.team.NamedValueStat getPlayerStatsOverviewItem(ShadowCard card) {
        return first(card, com.belravel.nba.mobile.statistics.team.NamedValueStat.class);
    }

    public static com.belravel.nba.mobile.roster.coaches.CoachBioData getCoachBioDataItem(ShadowCard card) {
        return first(card, com.belravel.nba.mobile.roster.coaches.CoachBioData.class);
    }

    public static com.belravel.nba.mobile.home.data.RosterData getRosterItemsCardItems(ShadowCard card) {
        return first(card, com.belravel.nba.mobile.home.data.RosterData.class);
    }

    public static Stories.Story getStory(ShadowCard card) { return first(card, Stories.Story.class); }

    public static VenueEvent getEventItem(ShadowCard card) { return first(card, VenueEvent.class); }

    public static StatisticsPlayer getRosterItem(ShadowCard card) { return first(card, StatisticsPlayer.class); }

    public static ProfileData getProfileDataItem(ShadowCard card) { return first(card, ProfileData.class); }

    public static ScheduleGame getScheduleItem(ShadowCard card) { return first(card, ScheduleGame.class); }

    public static ScheduleGameList getScheduleListItem(ShadowCard card) { return first(card, ScheduleGameList.class); }

    public static DriveData getDrivesData(ShadowCard card) { return first(card, DriveData.class); }

    public static com.belravel.nba.mobile.accounts.data.Event getTicketEvents(ShadowCard card) {
        return first(card, com.belravel.nba.mobile.accounts.data.Event.class);
    }

    public static com.belravel.nba.mobile.personalizedjersey.model.jerseytemplate.TemplateResponse getJerseyTemplate(ShadowCard card) {
        return first(card, com.belravel.nba.mobile.personalizedjersey.model.jerseytemplate.TemplateResponse.class);
    }

    public static com.belravel.nba.mobile.survey.model.feedback.Feedback getSurveyItem(ShadowCard card) {
        return first(card, com.belravel.nba.mobile.survey.model.feedback.Feedback.class);
    }

    public static com.belravel.nba.mobile.personalization.data.Button getSegmentButton(ShadowCard card) {
        return first(card, com.belravel.nba.mobile.personalization.data.Button.class);
    }

    public static com.belravel.nba.mobile.digitalcollectibles.model.CommemorativeTicket getDigitalCollectibleItem(ShadowCard card) {
        return first(card, com.belravel.nba.mobile.digitalcollectibles.model.CommemorativeTicket.class);
    }

    public static VenueCalendarData getEventCalendar(ShadowCard card) { return first(card, VenueCalendarData.class); }

    public static Cheerleader getCheerleaderItem(ShadowCard card) { return first(card, Cheerleader.class); }

    public static GameSport getGameSportItem(ShadowCard card) { return first(card, GameSport.class); }

    public static LeaderboardUser getLeaderboardUserItem(ShadowCard card) { return first(card, LeaderboardUser.class); }

    public static WeatherForecast getWeatherForecasts(ShadowCard card) { return first(card, WeatherForecast.class); }

    /** The card's forecast: its first item, or the first of its forecast list. */
    public static Forecast getForecast(ShadowCard card) {
        WeatherForecast forecasts = getWeatherForecasts(card);
        // A WeatherForecast item takes precedence. If its forecast list is empty, the result is
        // null with no further lookup.
        if (forecasts != null) return forecasts.getForecasts().isEmpty() ? null : forecasts.getForecasts().get(0);
        return first(card, Forecast.class);
    }

    public static TopCategoriesCardItems getTopCategoriesCardItems(ShadowCard card) {
        return first(card, TopCategoriesCardItems.class);
    }

    /**
     * Returns the stored object itself, so changes a caller makes to a returned list affect this
     * card.
     */
    @Override public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
    @Override public Style getStyle() { return style; }
    @Override public CardType getCardType() { return cardType; }
    @Override public ContentType getContentType() { return contentType; }
    @Override public Parameters getParameters() { return parameters; }
    @Override public Layout getLayout() { return layout; }
    @Override public String getResolvedPreset() { return resolvedPreset; }
    @Override public Boolean hasCardHeader() { return hasCardHeader; }
    @Override public int getStartingColumnIndex() { return startingColumnIndex; }
    @Override public String getAnalyticsId() { return analyticsId; }
    @Override public String getInternalName() { return internalName; }
    /**
     * Always 0 for a Card, whatever its type or data.
     */
    @Override public int getCarouselPosition() { return 0; }
    @Override public HashMap<String, String> getAdditionalCardData() { return additionalCardData; }
    @Override public String getTimeFormat() { return timeFormat; }
    @Override public String getDateFormat() { return dateFormat; }
    @Override public Boolean getPersistOnRefresh() { return persistOnRefresh; }
}
