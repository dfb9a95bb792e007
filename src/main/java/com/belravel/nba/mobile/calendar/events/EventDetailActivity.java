package com.belravel.nba.mobile.calendar.events;

import android.content.Context;
import android.content.Intent;

import com.belravel.nba.mobile.calendar.FilterEventDetailActivity;

/** A venue event opened from the home screen's event cards: the same detail screen as the schedule's. */
public class EventDetailActivity extends FilterEventDetailActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, EventDetailActivity.class);
    }
}
