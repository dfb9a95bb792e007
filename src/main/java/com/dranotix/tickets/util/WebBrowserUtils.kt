/*
 * Asks the package manager which installed apps are browsers and sorts the result into three
 * cases. It first finds every activity that can open a browsable http link, then keeps those whose
 * package also exposes a Custom Tabs service. The result is either no browsers, browsers without
 * Custom Tabs, or the list of browsers that support Custom Tabs.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService

fun Context.getInstalledWebBrowserAppTypes(): WebBrowserAppTypes {
    val activityList = getWebBrowserActivities()

    if (activityList.isEmpty()) {
        return WebBrowserAppTypes.NoWebBrowserAppsAvailable
    }
    val supportedcustomtabsPackages = getPackagesSupportingCustomTabs(activityList)

    return if (supportedcustomtabsPackages.isEmpty())
        WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable
    else
        WebBrowserAppTypes.CustomTabCompatibleAppsAvailable(supportedcustomtabsPackages)
}

fun Context.getWebBrowserActivities(): List<ResolveInfo> {
    // An http URI with an empty scheme-specific part is enough to match the activities registered
    // for web links.
    val activityIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE) // Browsers should be category browsable
            .setData(Uri.fromParts("http", "", null))

    return packageManager.queryIntentActivities(activityIntent, 0)
}

fun Context.getPackagesSupportingCustomTabs(activityList: List<ResolveInfo>): ArrayList<ResolveInfo> {
    val resolvedActivities = ArrayList<ResolveInfo>()

    for (info in activityList) {
        val serviceIntent = Intent()
                .setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
                .setPackage(info.activityInfo.packageName)

        // A package counts only if it resolves the Custom Tabs connection service. The whole
        // ResolveInfo entry is kept, not just the package name.
        if (packageManager.resolveService(serviceIntent, 0) != null) {
            resolvedActivities.add(info)
        }
    }

    return resolvedActivities
}
