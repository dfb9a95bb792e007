package com.belravel.nba.mobile.calendar.data;

import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TreeMap;

/** A schedule's events by day, in date order, with the look-ups the month calendar pages with. */
public class CalendarData<E extends Event> extends TreeMap<Event.EventDate, E> {
    private static final long serialVersionUID = 1L;

    /** Adds an event under its day (an event without a date is left out). */
    protected void addEvent(E event) {
        if (event.date_cal != null) {
            put(new Event.EventDate(event.date_cal), event);
        }
    }

    /** The first event from today on, or null. */
    public E getNextFutureEvent() {
        Map.Entry<Event.EventDate, E> e = ceilingEntry(new Event.EventDate(new GregorianCalendar()));
        return e == null ? null : e.getValue();
    }

    /** The last event of the schedule, or null. */
    public E getLatestEvent() {
        return isEmpty() ? null : lastEntry().getValue();
    }

    public boolean hasEventBeforeMonth(GregorianCalendar month) {
        return !isEmpty() && firstKey().monthIndex() < new Event.EventDate(month).monthIndex();
    }

    public boolean hasEventAfterMonth(GregorianCalendar month) {
        return !isEmpty() && lastKey().monthIndex() > new Event.EventDate(month).monthIndex();
    }

    /** Whether an event falls in this month of the year. */
    public boolean hasEventInCurrentMonth() {
        int current = new Event.EventDate(new GregorianCalendar()).monthIndex();
        for (Event.EventDate d : keySet()) {
            if (d.monthIndex() == current) return true;
        }
        return false;
    }
}
