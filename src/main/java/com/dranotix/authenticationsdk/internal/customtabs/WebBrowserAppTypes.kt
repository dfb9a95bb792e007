package com.dranotix.authenticationsdk.internal.customtabs

import android.content.pm.ResolveInfo

/** What the device offers for opening the web sign-in page. */
internal sealed class WebBrowserAppTypes {
    data object NoWebBrowserAppsAvailable : WebBrowserAppTypes()
    data object NoCustomTabCompatibleAppsAvailable : WebBrowserAppTypes()
    data class CustomTabCompatibleAppsAvailable(val packageNames: List<ResolveInfo>) : WebBrowserAppTypes()
}
