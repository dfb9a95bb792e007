/*
 * Holds the venue code, system id and market for one MFX venue-detail lookup.
 */
package com.dranotix.discoveryapi.mfx.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class MFXVenueInfoParams(val venueCode: String, val systemId: String, val market: TMMarketDomain)
