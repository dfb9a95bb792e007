/*
 * Stores custom branding, header, ticket and background colors as ints in one private
 * SharedPreferences file and reads them back with fallbacks. Each setter logs and returns when the
 * context is null; otherwise it writes one key with apply(), which updates the in-memory value at
 * once and writes to disk in the background. Getters return a fixed fallback for a null context.
 * The branding, header and ticket getters use a color resource when their key was never set, while
 * the background getter defaults to white. getHexBrandingColor and getBrandingOrTMColor both build
 * on getBrandingColor.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.dranotix.tickets.R

object TMTicketsBrandingColor {
    private const val TAG = "TMTicketsBrandingColor"
    private const val CUSTOM_BRANDING_COLOR = "custom_branding_color"
    private const val CUSTOM_TICKET_COLOR = "custom_ticket_color"
    private const val CUSTOM_HEADER_COLOR = "custom_header_color"
    private const val CUSTOM_BACKGROUND_COLOR = "custom_background_color"
    private const val BRANDING_COLOR_FILE = "presence_sdk_branding_color_file"
    private const val CONTEXT_TAG = "context is null."
    /**
     * Keeps the low 24 bits of an ARGB int, dropping the alpha byte.
     */
    private const val COLOR_MASK = 0xFFFFFF

    fun setBackgroundColor(context: Context?, backgroundColor: Int) {
        if (context == null) {
            android.util.Log.e(TAG, CONTEXT_TAG)
            return
        }
        val sharedPreferences =
            context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
        sharedPreferences.edit().run {
            putInt(CUSTOM_BACKGROUND_COLOR, backgroundColor)
            apply()
        }
    }

    fun getBackgroundColor(context: Context?): Int {
        // Unlike the other getters there is no contains check, so an unset key and a null context
        // both give Color.WHITE.
        if (context == null) return Color.WHITE
        return context.getSharedPreferences(
            BRANDING_COLOR_FILE,
            Context.MODE_PRIVATE
        )
            .getInt(CUSTOM_BACKGROUND_COLOR, Color.WHITE)
    }

    /**
     * Sets the branding color.
     * @param context the instance of hosting context.
     * @param brandingColor Color to be used on buttons and branding elements.
     */
    fun setBrandingColor(context: Context?, brandingColor: Int) {
        if (context == null) {
            android.util.Log.e(TAG, CONTEXT_TAG)
            return
        }
        val sharedPreferences =
            context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
        sharedPreferences.edit().run {
            putInt(CUSTOM_BRANDING_COLOR, brandingColor)
            apply()
        }
    }

    /**
     * Returns the branding color according to stakeholder. Default color is tm_black_pearl.
     */
    fun getBrandingColor(context: Context?): Int {
        // Because of the contains check the getInt default is never reached; an unset key reads
        // the tickets_black_pearl resource, so any resource overrides for the current
        // configuration apply.
        if (context == null) return 0xFF1F262D.toInt()
        val sharedPreferences =
            context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
        return if (sharedPreferences.contains(CUSTOM_BRANDING_COLOR)) {
            sharedPreferences.getInt(CUSTOM_BRANDING_COLOR, 0xFF1F262D.toInt())
        } else {
            ContextCompat.getColor(context, R.color.tickets_black_pearl)
        }
    }

    /**
     * Returns the header color according to stakeholder. Default color is tm_black_pearl.
     */
    fun getHeaderColor(context: Context?): Int {
        if (context == null) return 0xFF1F262D.toInt()
        val sharedPreferences =
            context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
        // Same lookup order as getBrandingColor, using the header key.
        return if (sharedPreferences.contains(CUSTOM_HEADER_COLOR)) {
            sharedPreferences.getInt(CUSTOM_HEADER_COLOR, 0xFF1F262D.toInt())
        } else {
            ContextCompat.getColor(context, R.color.tickets_black_pearl)
        }
    }

    fun setHeaderColor(context: Context?, headerColor: Int) {
        if (context == null) {
            android.util.Log.e(TAG, CONTEXT_TAG)
            return
        }
        val sharedPreferences =
            context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
        sharedPreferences.edit().run {
            putInt(CUSTOM_HEADER_COLOR, headerColor)
            apply()
        }
    }

    /**
     * Returns the ticket color. Default color is tm_brand_blue.
     */
    fun getTicketColor(context: Context?): Int {
        if (context == null) return 0xFF026CDF.toInt()
        val sharedPreferences =
            context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
        // Same lookup order again, with tickets_tm_brand_blue as the fallback for an unset key.
        return if (sharedPreferences.contains(CUSTOM_TICKET_COLOR)) {
            sharedPreferences.getInt(CUSTOM_TICKET_COLOR, 0xFF026CDF.toInt())
        } else {
            ContextCompat.getColor(context, R.color.tickets_tm_brand_blue)
        }
    }

    fun getBrandingOrTMColor(context: Context): Int {
        // Returns exactly what getBrandingColor returns: the stored branding color or the resource
        // default.
        return getBrandingColor(context)
    }

    /**
     * Sets the ticket color.
     * @param context the instance of hosting context.
     * @param ticketColor Color to be used on ticket components.
     */
    fun setTicketColor(context: Context?, ticketColor: Int) {
        if (context == null) {
            android.util.Log.e(TAG, CONTEXT_TAG)
            return
        }
        val sharedPreferences =
            context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
        sharedPreferences.edit().run {
            putInt(CUSTOM_TICKET_COLOR, ticketColor)
            apply()
        }
    }

    /**
     * Returns the branding color as a hex coded string
     */
    fun getHexBrandingColor(context: Context?): String {
        val colorValue = getBrandingColor(context)
        // A color of 0 skips formatting and returns the empty result below instead of "#000000".
        if (colorValue != 0) {
            // Example: 0xFF112233 masks to 0x112233 and formats as "#112233"; %06X pads with
            // leading zeros, so 0x0000FF becomes "#0000FF".
            val hex = colorValue and COLOR_MASK
            return String.format("#%06X", hex) // RGB (24-bit)
        }

        return ""
    }
}
