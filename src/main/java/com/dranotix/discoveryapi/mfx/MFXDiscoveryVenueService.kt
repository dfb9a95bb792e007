/*
 * Exposes MFX venue-detail lookup as a suspend call that hands the given params unchanged to
 * GetMFXVenueDetailsUseCase and returns its Resource result.
 */
package com.dranotix.discoveryapi.mfx

import com.dranotix.discoveryapi.mfx.entity.MFXVenueInfoParams
import com.dranotix.discoveryapi.mfx.usecase.GetMFXVenueDetailsUseCase
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.usecase.Resource

class MFXDiscoveryVenueService(
    private val getMFXVenueDetailsUseCase: GetMFXVenueDetailsUseCase
) {
    suspend fun getVenueDetailsResult(venueParams: MFXVenueInfoParams): Resource<DiscoveryVenue> =
        getMFXVenueDetailsUseCase.invoke(venueParams)
}
