package com.belravel.nba.mobile.schedule.data;

import android.content.Context;
import android.graphics.Color;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * A game of the team's schedule card, from the team's side:
 * &lt;Game Id="" State="P|C|F|B" Home="true|false" DateTime="yyyy-MM-dd'T'HH:mm:ssZ" Date="" Time=""
 * DateText="" Header="" Week="" GameState="" Venue="" TV="" Radio="" TBA="" Result="W|L|T"
 * HomeScore="" AwayScore="" Quarter="" Clock="" SponsorLabel="" SponsorImageUrl=""&gt;&lt;Team .../&gt;
 * &lt;Opponent .../&gt;&lt;Button .../&gt;&lt;SecondaryButtons&gt;&lt;Button .../&gt;&lt;/SecondaryButtons&gt;
 * &lt;CardData .../&gt;&lt;/Game&gt;.
 */
public class ScheduleGame implements CardData.CardDataProvider, Serializable {
    private static final long serialVersionUID = 1L;

    /** Before the game, under way, over, or a week without a game. */
    public enum Type {
        SCHEDULED, CURRENT, FINAL, BYE;

        static Type fromString(String s) {
            if ("C".equalsIgnoreCase(s)) return CURRENT;
            if ("F".equalsIgnoreCase(s)) return FINAL;
            if ("B".equalsIgnoreCase(s)) return BYE;
            return SCHEDULED;
        }
    }

    /**
     * A link button under the game: &lt;Button Type="TEXT|IMAGE" Title="" ImageURL="" YCURL=""
     * TextColor="#…" BackgroundColor="#…"/&gt;; the colours are "" for the card's own.
     */
    public static class Button implements Serializable {
        private static final long serialVersionUID = 1L;

        public enum Type { TEXT, IMAGE }

        public final Type type;
        public final String Title;
        public final String imageUrl;
        public final YCUrl ycUrl;
        public final String textColor;
        public final String backgroundColor;

        public Button(Node node) {
            type = "IMAGE".equalsIgnoreCase(node.getAttributeWithName("Type")) ? Type.IMAGE : Type.TEXT;
            Title = Team.attr(node, "Title");
            imageUrl = Team.attr(node, "ImageURL");
            ycUrl = new YCUrl(node.getAttributeWithName("YCURL"));
            textColor = Team.attr(node, "TextColor");
            backgroundColor = Team.attr(node, "BackgroundColor");
        }

        public int getButtonTextcolor(Context context) {
            return parse(textColor, Color.BLACK);
        }

        public int getButtonBGcolor(Context context) {
            return parse(backgroundColor, Color.TRANSPARENT);
        }

        private static int parse(String hex, int fallback) {
            try {
                return Color.parseColor(hex);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                return fallback;
            }
        }
    }

    public final String id;
    public final Type type;
    public final boolean home;
    /** The schedule's client team; the schedule card sets the list's team on each game. */
    public Team team;
    public final Team opponent;
    public final Date dateObject;
    public final String date_formatted;
    public final String time_formatted;
    /** The game time as text (or the game state while it is played). */
    public final String dateTime;
    public final String dateText;
    public final String scheduleHeader;
    public final String weekLabel;
    public final String state;
    public final String venue;
    public final String tv;
    public final String radio;
    public final boolean isTBA;
    public final String result;
    public final String resultToString;
    public final String home_score;
    public final String away_score;
    public final String quarterShortHand;
    public final String clock;
    public final ArrayList<Button> buttons = new ArrayList<>();
    public final ArrayList<Button> secondaryButtons = new ArrayList<>();
    public final String sponsorLabel;
    public final String sponsorImageUrl;
    public final CardData cardData;
    /** The heading of the schedule section the game is listed under. */
    public String gameSectionHeading = "";
    /** The game the schedule opens on. */
    public boolean isDefault;

    public ScheduleGame(Node node) {
        id = Team.attr(node, "Id");
        type = Type.fromString(node.getAttributeWithName("State"));
        home = node.getBooleanAttributeWithName("Home");
        team = new Team(node.getChildWithName("Team"));
        opponent = new Team(node.getChildWithName("Opponent"));
        dateObject = parseDate(node.getAttributeWithName("DateTime"));
        date_formatted = Team.attr(node, "Date");
        time_formatted = Team.attr(node, "Time");
        dateTime = time_formatted;
        dateText = Team.attr(node, "DateText").isEmpty() ? date_formatted : Team.attr(node, "DateText");
        scheduleHeader = Team.attr(node, "Header").isEmpty() ? date_formatted : Team.attr(node, "Header");
        weekLabel = Team.attr(node, "Week");
        state = Team.attr(node, "GameState");
        venue = Team.attr(node, "Venue");
        tv = Team.attr(node, "TV");
        radio = Team.attr(node, "Radio");
        isTBA = node.getBooleanAttributeWithName("TBA");
        result = Team.attr(node, "Result");
        resultToString = result;
        home_score = Team.attr(node, "HomeScore");
        away_score = Team.attr(node, "AwayScore");
        quarterShortHand = Team.attr(node, "Quarter");
        clock = Team.attr(node, "Clock");
        for (Node b : node.getChildrenWithName("Button")) {
            buttons.add(new Button(b));
        }
        for (Node b : node.getChildWithName("SecondaryButtons").getChildrenWithName("Button")) {
            secondaryButtons.add(new Button(b));
        }
        sponsorLabel = Team.attr(node, "SponsorLabel");
        sponsorImageUrl = Team.attr(node, "SponsorImageUrl");
        cardData = new CardData(node.getChildWithName("CardData"));
    }

    @Override
    public CardData getCardData() {
        return cardData;
    }

    /** "vs" for a home game, "at" for an away game. */
    public String getHomeAwayText(Context context) {
        return home ? "vs" : "at";
    }

    /** Win, loss or tie, spelled out from the result letter. */
    public String getWLTText(Context context) {
        if (result.startsWith("W")) return "Win";
        if (result.startsWith("L")) return "Loss";
        if (result.startsWith("T")) return "Tie";
        return result;
    }

    /** The period as spoken text ("1st quarter", "halftime", "overtime"). */
    public String getQuarterText(Context context) {
        switch (quarterShortHand.toUpperCase(Locale.US)) {
            case "HT": return "halftime";
            case "OT": return "overtime";
            case "": return "";
            default: return quarterShortHand + " quarter";
        }
    }

    private static Date parseDate(String s) {
        if (s == null || s.trim().isEmpty()) return new Date();
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(s.trim());
        } catch (ParseException e) {
            return new Date();
        }
    }
}
