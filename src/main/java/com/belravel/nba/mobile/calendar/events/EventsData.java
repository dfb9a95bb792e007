package com.belravel.nba.mobile.calendar.events;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

import java.text.ParseException;
import java.util.ArrayList;

/** An events feed: &lt;Events&gt;&lt;Event .../&gt;...&lt;/Events&gt; (or the events under the root); events without a readable date are left out. */
public class EventsData extends ArrayList<VenueEvent> {
    private static final long serialVersionUID = 1L;

    public EventsData(Node node) {
        Node events = node.hasChildWithName("Events") ? node.getChildWithName("Events") : node;
        for (Node event : events.getChildrenWithName("Event")) {
            try {
                add(new VenueEvent(event));
            } catch (ParseException e) {
                DLog.v("EventsData", "Skipped event without a date");
            }
        }
    }
}
