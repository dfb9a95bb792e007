package com.belravel.nba.mobile.calendar.events;

import com.belravel.nba.mobile.calendar.data.Event;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TreeMap;

/**
 * The venue's event calendar by day: &lt;VenueCalendar&gt;&lt;ScheduleDownloadUrl/&gt;&lt;Events&gt;&lt;Event .../&gt;...
 * &lt;/Events&gt;&lt;/VenueCalendar&gt;, each day with its events in feed order.
 */
public class VenueCalendarData extends TreeMap<Event.EventDate, ArrayList<VenueEvent>> {
    private static final long serialVersionUID = 1L;

    /** Where the schedule can be downloaded or subscribed to ("" when not offered). */
    public final String scheduleDownloadUrl;

    public VenueCalendarData(Node node) {
        String url = node.getTextForChild("ScheduleDownloadUrl");
        scheduleDownloadUrl = url == null ? "" : url.trim();
        for (VenueEvent event : new EventsData(node)) {
            Event.EventDate day = new Event.EventDate(event.date_cal);
            ArrayList<VenueEvent> events = get(day);
            if (events == null) {
                events = new ArrayList<>();
                put(day, events);
            }
            events.add(event);
        }
    }

    /** The first event from today on, or null. */
    public VenueEvent getNextFutureEvent() {
        Map.Entry<Event.EventDate, ArrayList<VenueEvent>> e = ceilingEntry(new Event.EventDate(new GregorianCalendar()));
        return e == null ? null : e.getValue().get(0);
    }

    /** The last event of the calendar, or null. */
    public VenueEvent getLatestEvent() {
        if (isEmpty()) return null;
        ArrayList<VenueEvent> events = lastEntry().getValue();
        return events.get(events.size() - 1);
    }
}
