package com.belravel.customtabs;

import android.content.Context;
import android.net.Uri;

import com.belravel.customtabs.customtabtypes.CustomTabTypes;

/**
 * What a CustomTabLayout asks its pager adapter (or a provider set on it): the tab type, icon,
 * colors and corner radius of each tab.
 */
public interface CustomTabsIconProvider {
    Uri getTabIcon(Context c, int position);

    Integer getUnselectedTabIndicatorColor(Context c);

    int getPageBackgroundTint(Context c, int position);

    CardCornerRadius getBorderRadius();

    CustomTabTypes getType(int position);
}
