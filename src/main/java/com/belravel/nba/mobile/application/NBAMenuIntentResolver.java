/*
 * Turns a navigation menu entry into an Intent. intentForEntryNoAnalytics asks screenFor for a
 * class matching the entry type. A match gets an explicit Intent carrying the entry's url, id and
 * name, and no match falls back to the inherited url-based resolution.
 */
package com.belravel.nba.mobile.application;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.application.UrlMenuIntentResolver;
import com.belravel.common.android.ui.menu.NavigationMenuEntry;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.cheerleaders.calendar.CheerleaderCalendarActivity;
import com.belravel.nba.mobile.feedback.FeedbackActivity;
import com.belravel.nba.mobile.messagecentre.MessageCenterActivity;
import com.belravel.nba.mobile.roster.RedesignedRosterActivity;
import com.belravel.nba.mobile.scores.ScoresActivity;
import com.belravel.nba.mobile.settings.application.ApplicationSettingsActivity;
import com.belravel.nba.mobile.standings.StandingsFilterActivity;

/**
 * The app's menu intents (YinzMenuActivity.INTENT_RESOLVER): an entry whose type names one screen of
 * this app opens that screen with the entry's url, id and title; any other entry follows its url.
 */
public class NBAMenuIntentResolver extends UrlMenuIntentResolver {

    @Override
    public Intent intentForEntryNoAnalytics(Context context, NavigationMenuEntry entry) {
        Class<?> screen = screenFor(entry.type);
        if (screen == null) {
            return super.intentForEntryNoAnalytics(context, entry);
        }
        // The entry's name is stored under TITLE_PARAM, and url and id are stored as they are,
        // even when null.
        return new Intent(context, screen)
                .putExtra(YinzMenuActivity.URL_PARAM, entry.url)
                .putExtra(YinzMenuActivity.ID_PARAM, entry.id)
                .putExtra(YinzMenuActivity.TITLE_PARAM, entry.name);
    }

    /**
     * Seven entry types map to screens, and every other type gives null. type must not be null,
     * since a Java switch on a null enum throws NullPointerException.
     */
    private static Class<?> screenFor(NavigationMenuEntry.EntryType type) {
        switch (type) {
            case SCORES: return ScoresActivity.class;
            case CHEER_CAL: return CheerleaderCalendarActivity.class;
            case STANDINGS: return StandingsFilterActivity.class;
            case ROSTER_LIST: return RedesignedRosterActivity.class;
            case MSG_CNTR: return MessageCenterActivity.class;
            case FEEDBACK: return FeedbackActivity.class;
            case APPLICATION_SETTINGS: return ApplicationSettingsActivity.class;
            default: return null;
        }
    }
}
