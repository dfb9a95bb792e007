/*
 * Context helpers. dpToPx converts density-independent pixels with this context's display metrics,
 * and isAustraliaOrNewZealand compares the configured locale, ignoring case, with exactly "en-AU"
 * or "en-NZ".
 */
package com.dranotix.tickets.util

import android.content.Context
import android.util.TypedValue
import com.dranotix.tickets.login.ConfigManager

fun Context.dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.resources.displayMetrics)
}

fun Context.isAustraliaOrNewZealand(): Boolean {
    val configManager = ConfigManager.getInstance()
    val locale = configManager.getLocale()

    when {
        locale.equals("en-AU", true) -> return true
        locale.equals("en-NZ", true) -> return true
        else -> return false
    }
}
