/*
 * Chooses the calendar screen for SCHED_CAL and SCHED URLs. The league calendar opens when
 * isLeagueCalendar is true. Otherwise Config.USE_REDESIGN_CALENDAR picks the redesigned or the
 * classic calendar. Default extras are added in every case.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.calendar.CalendarActivity;
import com.belravel.nba.mobile.calendar.LeagueCalendarActivity;
import com.belravel.nba.mobile.calendar.RedesignCalendarActivity;
import com.belravel.nba.mobile.util.config.Config;

import java.util.Locale;

public class ScheduleResolver extends AbstractYcUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"SCHED_CAL", "SCHED"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        parseYCUrl(url);
        DLog.v("Found calendar activity");

        final Intent intent;
        String isLeagueCalendarArg = url.getQueryParameter("isLeagueCalendar");

        // Lowercasing with Locale.US keeps the check independent of the device locale, so "True"
        // and "TRUE" match while "1" or "yes" do not.
        if (!TextUtils.isEmpty(isLeagueCalendarArg) &&
            "true".equals(isLeagueCalendarArg.toLowerCase(Locale.US))) {
            intent = new Intent(context, LeagueCalendarActivity.class);
        } else if (Config.USE_REDESIGN_CALENDAR) {
            intent = new Intent(context, RedesignCalendarActivity.class);
        } else {
            intent = new Intent(context, CalendarActivity.class);
        }

        // Applied after the branch so that all three activities receive the same extras.
        addDefaultIntentExtras(intent, url);
        return intent;
    }
}
