package com.belravel.nba.mobile.calendar;

/** The schedule calendar of apps that use the redesigned calendar (Config.USE_REDESIGN_CALENDAR). */
public class RedesignCalendarActivity extends CalendarActivity {
}
