package com.belravel.common.android.ui.calendar;

import android.view.View;

import java.util.GregorianCalendar;

/** Gives a CalendarView the cell of each day, and hears which day was selected. */
public interface CalendarAdapter {

    /** The cell of the day (null: the day is left empty). */
    View getDay(GregorianCalendar date, boolean isCurrentMonth, boolean selected, boolean isToday);

    void selectDay(GregorianCalendar date);
}
