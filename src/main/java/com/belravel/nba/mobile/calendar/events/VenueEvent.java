/*
 * Builds an event of the venue's feeds from one Event element, on top of MediaItem's own parsing.
 * The constructor parses the Date child as ISO 8601 into date_cal and copies the other children
 * and attributes into public fields. Last, it computes state once against the current time through
 * stateAt, which uses the start, the optional EndDate and a one-day default.
 */
package com.belravel.nba.mobile.calendar.events;

import android.text.TextUtils;

import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.model.MediaItem;

import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * One "Event" element of the venue's event feeds (home headline events, event card lists): a media
 * item with its venue, schedule state, tickets link and detail page kind.
 */
public class VenueEvent extends MediaItem {

    /**
     * Only "NATIVE", in any case, gives NATIVE; any other value, including null, gives WEB.
     */
    public enum DetailType { NATIVE, WEB;
        static DetailType fromString(String s) { return "NATIVE".equalsIgnoreCase(s) ? NATIVE : WEB; }
    }

    public enum State { FUTURE, LIVE, EXPIRED, UNKNOWN }

    public enum Type { EVENT, SCHEDULED_GAME, FINAL_GAME;
        /**
         * Matches a constant's name without regard to case, so "final_game" gives FINAL_GAME; no
         * match, or null, gives EVENT.
         */
        static Type fromString(String s) {
            for (Type t : values()) if (t.name().equalsIgnoreCase(s)) return t;
            return EVENT;
        }
    }

    public String dow_time, subVenue, venue, image_url, icon_url, itemTypeString;
    public String tickets_url, tickets_label, opponentFull;
    /** The opposing team of a game event: &lt;Opponent LogoId=""&gt;full name&lt;/Opponent&gt;. */
    public Opponent opponent;
    public boolean has_tickets_link, is_home;
    public DetailType detail_type;
    public Type type;
    public State state;
    public GregorianCalendar date_cal;
    public String endTime;

    /** @throws ParseException when the event has no readable start date. */
    public VenueEvent(Node node) throws ParseException {
        super(node);
        String start = node.getTextForChild("Date");
        date_cal = new GregorianCalendar();
        // A start date that can't be read throws ParseException out of the constructor, and
        // EventsData catches it to skip the event.
        date_cal.setTime(DateFormatter.parseIso8601(start));
        date = start;
        // Falls back to the Title child when MediaItem's parsing left the title empty.
        if (TextUtils.isEmpty(title)) title = node.getTextForChild("Title");
        // A missing or empty EndDate is stored as null, which is the case stateAt replaces with a
        // one-day default.
        endTime = TextUtils.isEmpty(node.getTextForChild("EndDate")) ? null : node.getTextForChild("EndDate");
        dow_time = node.getTextForChild("DayTime");
        venue = node.getTextForChild("Venue");
        subVenue = node.getTextForChild("SubVenue");
        // Only image_url is forced to be non-null here; the other text fields keep whatever
        // getTextForChild returns.
        image_url = orEmpty(node.getTextForChild("ImageUrl"));
        icon_url = node.getTextForChild("IconUrl");
        itemTypeString = node.getTextForChild("ItemType");
        tickets_url = node.getTextForChild("TicketsUrl");
        tickets_label = node.getTextForChild("TicketsLabel");
        has_tickets_link = !TextUtils.isEmpty(tickets_url);
        opponentFull = node.getTextForChild("Opponent");
        opponent = new Opponent(node.getChildWithName("Opponent"));
        is_home = node.getBooleanChildWithName("IsHome");
        detail_type = DetailType.fromString(node.getAttributeWithName("DetailType"));
        type = Type.fromString(node.getAttributeWithName("EventType"));
        // Computed only once, at construction, so a kept event still shows the state it had when
        // it was parsed.
        state = stateAt(new Date());
    }

    /** Before the start the event is to come; until its end (or the start's day) it is live. */
    private State stateAt(Date now) {
        if (date_cal == null) return State.UNKNOWN;
        if (now.before(date_cal.getTime())) return State.FUTURE;
        Date end;
        try {
            // An EndDate that does not parse is treated the same as a missing one.
            end = endTime == null ? null : DateFormatter.parseIso8601(endTime);
        } catch (ParseException e) {
            end = null;
        }
        // Example: a start at 19:00 with no end gives LIVE until 19:00 the next day.
        if (end == null) end = new Date(date_cal.getTimeInMillis() + 24L * 60 * 60 * 1000);
        return now.before(end) ? State.LIVE : State.EXPIRED;
    }

    public static class Opponent implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        public final String logoId;

        Opponent(Node node) {
            logoId = orEmpty(node.getAttributeWithName("LogoId"));
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
