/*
 * Converts between dp and pixels using the display metrics of the given context, or of the system
 * resources when the context is null, with default metrics as a fallback.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * Utility class for retrieving device display densities.
 */
object DeviceDimensionHelper {

    fun convertDpToPixel(dp: Float, context: Context?): Float {
        val metrics = getDisplayMetrics(context)
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    }

    fun convertPixelsToDp(px: Float, context: Context?): Float {
        val metrics = getDisplayMetrics(context)
        // Scales by the baseline density over the device density; for example, 480 px at 320 dpi
        // gives 480 / 320 * 160 = 240 dp.
        return px / metrics.densityDpi * DisplayMetrics.DENSITY_DEFAULT
    }

    fun getDisplayMetrics(context: Context?): DisplayMetrics {
        val resources = context?.resources ?: Resources.getSystem()
        var displayMetrics = resources.displayMetrics

        if (displayMetrics == null) {
            displayMetrics = DisplayMetrics()
            displayMetrics.setToDefaults()
        }

        return displayMetrics
    }
}
