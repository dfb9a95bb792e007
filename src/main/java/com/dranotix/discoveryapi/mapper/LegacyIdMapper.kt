/*
 * Chooses a legacy event id for a market from a set of per-market Ticketmaster reference ids. The
 * market group sets the priority order, and MFX markets fall back to a per-country id when no TAT
 * id exists.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.models.DiscoveryReferencesResponse

class LegacyIdMapper {

    fun fromReferences(currentMarket: TMMarketDomain?, references: DiscoveryReferencesResponse?): String? {
        return when {
            // UK and IE prefer the UK id and fall back to the US id. For example, a UK event with
            // only a US id gets that US id.
            currentMarket == TMMarketDomain.UK || currentMarket == TMMarketDomain.IE ->
                references?.ticketmasterUKID ?: references?.ticketmasterUSID
            // The null check keeps a null market away from isMFXMarket and sends it to the default
            // US-then-UK order.
            currentMarket != null && currentMarket.isMFXMarket() -> {
                references?.ticketmasterTATID
                        ?: getMFXReference(currentMarket, references)
            }
            else -> references?.ticketmasterUSID ?: references?.ticketmasterUKID
        }
    }

    private fun getMFXReference(currentMarket: TMMarketDomain?, references: DiscoveryReferencesResponse?): String? {
        return when (currentMarket) {
            TMMarketDomain.AT -> references?.ticketmasterATID
            TMMarketDomain.BE -> references?.ticketmasterBEID
            TMMarketDomain.CH -> references?.ticketmasterCHID
            TMMarketDomain.CZ -> references?.ticketmasterCZID
            TMMarketDomain.DE -> references?.ticketmasterDEID
            TMMarketDomain.DK -> references?.ticketmasterDKID
            TMMarketDomain.ES -> references?.ticketmasterESID
            TMMarketDomain.FI -> references?.ticketmasterFIID
            TMMarketDomain.NL -> references?.ticketmasterNLID
            TMMarketDomain.NO -> references?.ticketmasterNOID
            TMMarketDomain.PL -> references?.ticketmasterPLID
            TMMarketDomain.SE -> references?.ticketmasterSEID
            TMMarketDomain.ZA -> references?.ticketmasterZAID
            else -> references?.ticketmasterAEID
        }
    }
}
