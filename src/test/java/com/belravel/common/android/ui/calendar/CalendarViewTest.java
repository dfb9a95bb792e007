package com.belravel.common.android.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** Calendar screens: the month grid asks the adapter for each day, and selecting or tapping a day moves the month and tells the screen. */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    private final List<GregorianCalendar> selected = new ArrayList<>();
    private final List<GregorianCalendar> months = new ArrayList<>();
    private final List<GregorianCalendar> clicks = new ArrayList<>();
    private GregorianCalendar selectedCell;

    @Test
    public void selectingADayShowsItsMonthAndTappingACellSelectsIt() {
        CalendarView calendar = new CalendarView(RuntimeEnvironment.getApplication());
        calendar.setCalendarAdapter(new CalendarAdapter() {
            @Override
            public View getDay(GregorianCalendar date, boolean isCurrentMonth, boolean isSelected, boolean isToday) {
                if (isSelected) selectedCell = date;
                return new View(RuntimeEnvironment.getApplication());
            }

            @Override
            public void selectDay(GregorianCalendar date) {
                selected.add(date);
            }
        });
        calendar.setOnCalendarChangeListener((view, month) -> months.add(month));
        calendar.setOnCalendarClickListener((view, date) -> clicks.add(date));

        // March 2024 starts on a Friday and ends on a Sunday: six week rows from Sunday 25 February.
        calendar.selectDay(new GregorianCalendar(2024, Calendar.MARCH, 15));
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 1), months.get(0));
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 15), selectedCell);
        assertEquals(6, calendar.getChildCount());

        // The first row's first cell is 25 February, outside the month: tapping it moves to February.
        ((ViewGroup) calendar.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(new GregorianCalendar(2024, Calendar.FEBRUARY, 25), clicks.get(0));
        assertEquals(new GregorianCalendar(2024, Calendar.FEBRUARY, 1), calendar.getCurrentMonth());
        assertEquals(2, selected.size());

        calendar.setWeekMode(true);
        assertEquals(1, calendar.getChildCount());
        calendar.incrementMonth();
        assertTrue(months.get(months.size() - 1).equals(new GregorianCalendar(2024, Calendar.MARCH, 1)));
    }
}
