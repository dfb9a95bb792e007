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
        // Locale.language holds only the language code, such as "fr", so the country code is
        // joined to it before comparing with "fr_CA".
        val locale = Locale.getDefault()
        return "${locale.language}_${locale.country}" == FRENCH_CANADA
    }
}
