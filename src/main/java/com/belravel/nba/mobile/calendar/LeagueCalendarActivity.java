package com.belravel.nba.mobile.calendar;

/** The league-wide schedule calendar (a schedule link with isLeagueCalendar=true). */
public class LeagueCalendarActivity extends CalendarActivity {
}
