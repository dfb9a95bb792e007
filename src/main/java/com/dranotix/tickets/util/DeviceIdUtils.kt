package com.dranotix.tickets.util

import android.content.Context
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.util.Locale

object DeviceIdUtils {
    private const val FRENCH_CANADA = "fr_CA"

    fun getUniqueUserId(context: Context): String {
        // Gives an empty string when authentication or the device ID is unavailable.
        return TicketsSDKSingleton.getTMAuthentication()?.getDeviceID(context) ?: ""
    }

    fun isFrench(): Boolean {
        // Locale.language holds only the language code, such as "fr", so comparing it to "fr_CA"
        // never matches.
        return Locale.getDefault().language == FRENCH_CANADA
    }
}
