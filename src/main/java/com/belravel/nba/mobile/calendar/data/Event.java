package com.belravel.nba.mobile.calendar.data;

import java.io.Serializable;
import java.util.GregorianCalendar;

/** Something on the schedule calendar: its start (date_cal) and the day it falls on. */
public class Event implements Serializable {
    private static final long serialVersionUID = 1L;

    /** A calendar day (year, month, day of month), the key of a calendar's events. */
    public static class EventDate implements Serializable, Comparable<EventDate> {
        private static final long serialVersionUID = 1L;
        public final int year, month, day;

        public EventDate(GregorianCalendar date) {
            year = date.get(GregorianCalendar.YEAR);
            month = date.get(GregorianCalendar.MONTH);
            day = date.get(GregorianCalendar.DAY_OF_MONTH);
        }

        int monthIndex() {
            return year * 12 + month;
        }

        @Override
        public int compareTo(EventDate o) {
            int c = Integer.compare(monthIndex(), o.monthIndex());
            return c != 0 ? c : Integer.compare(day, o.day);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof EventDate && compareTo((EventDate) o) == 0;
        }

        @Override
        public int hashCode() {
            return (year * 12 + month) * 31 + day;
        }
    }

    /** When the event starts (null when the feed gives no date). */
    public GregorianCalendar date_cal;
}
