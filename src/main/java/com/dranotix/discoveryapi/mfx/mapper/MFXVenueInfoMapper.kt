/*
 * Turns venue info params into a flat string map keyed venueCode, systemId and locale, with the
 * locale derived from the market.
 */
package com.dranotix.discoveryapi.mfx.mapper

import com.dranotix.discoveryapi.mfx.entity.MFXVenueInfoParams
import com.dranotix.discoveryapi.utils.LocaleUtils

class MFXVenueInfoMapper {

    fun toVenueInfoMap(params: MFXVenueInfoParams): Map<String, String> {
        val locale = LocaleUtils.getLocale(params.market)
        // The map stores the result of addMissingLocales, not the market's locale alone.
        val allLocales = LocaleUtils.addMissingLocales(locale = locale)
        return mapOf(
            "venueCode" to params.venueCode,
            "systemId" to params.systemId,
            "locale" to allLocales
        )
    }
}
