/*
 * Shows a date as a calendar icon with an abbreviated month label and a day number, tinting both
 * the icon and the day text with the configured alternate color. Each constructor runs the same
 * setup, after which callers pass a Date to setDate to fill the two labels.
 */
package com.belravel.nba.mobile.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobileapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateWidget extends FrameLayout {

    public FontTextView mDay;
    public FontTextView mMonth;
    public AppCompatImageView calendarView;

    public DateWidget(Context context) {
        super(context);
        init();
    }

    public DateWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Must run before bind, because the three child views looked up there exist only once this
        // layout is attached to the widget.
        inflate(getContext(), R.layout.date_widget_team_color, this);

        bind();
        // Color.parseColor throws IllegalArgumentException for a string it cannot read as a color,
        // which would abort building the widget.
        int tintColor = Color.parseColor(BaseConfig.getAlternateColor());
        Log.w("Mode", "Tint color: Date Widget" + BaseConfig.getPrimaryColor());
        Drawable calendarDrawable = ContextCompat.getDrawable(calendarView.getContext(), R.drawable.item_calendar);
        // SRC_ATOP paints the tint only over the drawable's opaque pixels, so the icon keeps its
        // outline.
        calendarDrawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        calendarView.setBackground(calendarDrawable);
        mDay.setTextColor(tintColor);
    }

    private void bind() {
        mDay = (FontTextView) findViewById(R.id.day);
        mMonth = (FontTextView) findViewById(R.id.month);
        calendarView = (AppCompatImageView) findViewById(R.id.calendarImage);
    }

    public void setDate(Date date) {
        // The US locale keeps English month names on any device language; for 5 March the labels
        // become "Mar" and "5", since "d" adds no leading zero.
        SimpleDateFormat monthSdf = new SimpleDateFormat("MMM", Locale.US);
        mMonth.setText(monthSdf.format(date));

        SimpleDateFormat daySdf = new SimpleDateFormat("d", Locale.US);
        mDay.setText(daySdf.format(date));
    }

}
