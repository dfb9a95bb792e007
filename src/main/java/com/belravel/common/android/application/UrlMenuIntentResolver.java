package com.belravel.common.android.application;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.ui.menu.NavigationMenuEntry;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.integration.util.URLResolver;

/**
 * The menu screens' intents from the app's URL resolver: a menu entry opens the screen of its link,
 * with the entry's analytics resources; a screen's link is its intent's data.
 */
public class UrlMenuIntentResolver implements YinzMenuActivity.NavigationMenuIntentResolver, YinzMenuActivity.YinzMenuActivityYCUrlResolver {

    @Override
    public Intent intentForEntry(Context context, NavigationMenuEntry entry) {
        Intent intent = intentForEntryNoAnalytics(context, entry);
        if (intent != null && entry.analyticsMajor != null) {
            intent.putExtra("YinzMenuActivity major res param", entry.analyticsMajor);
        }
        if (intent != null && entry.analyticsMinor != null) {
            intent.putExtra("YinzMenuActivity minor res param", entry.analyticsMinor);
        }
        return intent;
    }

    @Override
    public Intent intentForEntryNoAnalytics(Context context, NavigationMenuEntry entry) {
        if (BaseApplication.urlResolver == null || entry.url == null) {
            return null;
        }
        return BaseApplication.urlResolver.intentForUrl(entry.url, context, URLResolver.LaunchType.DO_NOT_LAUNCH);
    }

    @Override
    public String getYCUrlforIntent(Intent intent) {
        return intent == null ? null : intent.getDataString();
    }
}
