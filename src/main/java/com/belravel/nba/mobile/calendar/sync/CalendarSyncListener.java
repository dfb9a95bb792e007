package com.belravel.nba.mobile.calendar.sync;

/** Told when a copy of the team schedule into the device calendar has finished, and whether it worked. */
public interface CalendarSyncListener {
    void onCalendarSyncComplete(boolean success);
}
