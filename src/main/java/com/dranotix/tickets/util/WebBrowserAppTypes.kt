package com.dranotix.tickets.util

import android.content.pm.ResolveInfo

/**
 * What browsers the device has: none, some without Custom Tabs support, or the ones that do.
 */
sealed class WebBrowserAppTypes {
    data object NoWebBrowserAppsAvailable : WebBrowserAppTypes()
    data object NoCustomTabCompatibleAppsAvailable : WebBrowserAppTypes()
    data class CustomTabCompatibleAppsAvailable(val packages: List<ResolveInfo>) : WebBrowserAppTypes()
}
