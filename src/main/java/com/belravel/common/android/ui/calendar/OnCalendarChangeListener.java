package com.belravel.common.android.ui.calendar;

import java.util.GregorianCalendar;

public interface OnCalendarChangeListener {

    /** The calendar shows another month (its first day). */
    void onMonthChanged(CalendarView calendar, GregorianCalendar month);
}
