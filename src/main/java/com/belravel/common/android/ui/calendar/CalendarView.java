package com.belravel.common.android.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A month grid, one row a week from Sunday, whose day cells the CalendarAdapter makes. Tapping a day
 * selects it; the month moves with incrementMonth/decrementMonth, setMonth, selecting a day of another
 * month, or a horizontal swipe handed to the swipe listener. In week mode only the week of the selected
 * day (or the month's first week) is shown.
 */
public class CalendarView extends LinearLayout {

    /** A horizontal swipe: direction 0 towards the next month (right to left), 1 towards the previous. */
    public interface OnSwipeListener {
        void onSwipe(int direction);
    }

    private GregorianCalendar currentMonth = firstOfMonth(new GregorianCalendar());
    private GregorianCalendar selectedDay;
    /** The month last shown, which the listener (if any then) was told of. */
    private GregorianCalendar toldMonth;
    private boolean weekMode;
    private CalendarAdapter adapter;
    private OnCalendarChangeListener changeListener;
    private OnCalendarClickListener clickListener;
    private OnSwipeListener swipeListener;
    private final GestureDetector swipeDetector;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (swipeListener == null || e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                swipeListener.onSwipe(velocityX < 0 ? 0 : 1);
                return true;
            }
        });
    }

    private static GregorianCalendar firstOfMonth(Calendar day) {
        return new GregorianCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH), 1);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public void setCalendarAdapter(CalendarAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnCalendarChangeListener(OnCalendarChangeListener listener) {
        changeListener = listener;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        clickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    /** The first day of the month shown. */
    public GregorianCalendar getCurrentMonth() {
        return (GregorianCalendar) currentMonth.clone();
    }

    /** Shows the month of the given day. */
    public void setMonth(GregorianCalendar month) {
        currentMonth = firstOfMonth(month);
        invalidateDays();
    }

    public void incrementMonth() {
        GregorianCalendar next = getCurrentMonth();
        next.add(Calendar.MONTH, 1);
        setMonth(next);
    }

    public void decrementMonth() {
        GregorianCalendar previous = getCurrentMonth();
        previous.add(Calendar.MONTH, -1);
        setMonth(previous);
    }

    /** Selects the day (showing its month) and tells the adapter. */
    public void selectDay(GregorianCalendar date) {
        if (date == null) {
            return;
        }
        selectedDay = (GregorianCalendar) date.clone();
        if (date.get(Calendar.YEAR) != currentMonth.get(Calendar.YEAR) || date.get(Calendar.MONTH) != currentMonth.get(Calendar.MONTH)) {
            setMonth(date);
        } else {
            invalidateDays();
        }
        if (adapter != null) {
            adapter.selectDay((GregorianCalendar) date.clone());
        }
    }

    /** Shows only one week (true) or the whole month. */
    public void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        invalidateDays();
    }

    /** Makes the cells again from the adapter; the listener is told of a month shown first. */
    public void invalidateDays() {
        if (changeListener != null && !currentMonth.equals(toldMonth)) {
            changeListener.onMonthChanged(this, getCurrentMonth());
        }
        toldMonth = getCurrentMonth();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        GregorianCalendar today = new GregorianCalendar();
        GregorianCalendar weekStart = getCurrentMonth();
        boolean selectedInMonth = selectedDay != null && selectedDay.get(Calendar.YEAR) == currentMonth.get(Calendar.YEAR)
                && selectedDay.get(Calendar.MONTH) == currentMonth.get(Calendar.MONTH);
        if (weekMode && selectedInMonth) {
            weekStart = (GregorianCalendar) selectedDay.clone();
        }
        weekStart.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - weekStart.get(Calendar.DAY_OF_WEEK));
        GregorianCalendar day = weekStart;
        do {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (int i = 0; i < 7; i++) {
                final GregorianCalendar date = new GregorianCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
                boolean inMonth = date.get(Calendar.MONTH) == currentMonth.get(Calendar.MONTH);
                View cell = adapter.getDay(date, inMonth, sameDay(date, selectedDay), sameDay(date, today));
                if (cell != null) {
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectDay(date);
                            if (clickListener != null) {
                                clickListener.onCalendarClick(CalendarView.this, date);
                            }
                        }
                    });
                    row.addView(cell);
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            addView(row);
        } while (!weekMode && day.get(Calendar.MONTH) == currentMonth.get(Calendar.MONTH));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeDetector.onTouchEvent(event) || super.onInterceptTouchEvent(event);
    }
}
