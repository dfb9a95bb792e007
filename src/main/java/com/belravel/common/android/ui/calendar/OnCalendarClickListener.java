package com.belravel.common.android.ui.calendar;

import java.util.GregorianCalendar;

public interface OnCalendarClickListener {

    /** A day's cell was tapped (after it was selected). */
    void onCalendarClick(CalendarView calendar, GregorianCalendar date);
}
