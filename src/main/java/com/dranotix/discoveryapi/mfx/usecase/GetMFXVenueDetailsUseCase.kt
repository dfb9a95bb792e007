/*
 * Loads one venue for a market and picks one of two lookups based on whether the incoming systemId
 * is numeric. A numeric id takes the legacy path: the venue info service resolves it to an id, and
 * that id is used in a host venue-details request built with the market's locales and Discovery
 * API domain. Any other id is sent straight to the venue-details service with a fixed set of
 * discovery parameters. Both paths map a successful body with the market and turn a failed
 * response into an Error holding the raw error body text.
 */
package com.dranotix.discoveryapi.mfx.usecase

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.mfx.getDiscoveryAPIDomain
import com.dranotix.discoveryapi.mfx.entity.MFXVenueInfoParams
import com.dranotix.discoveryapi.mfx.mapper.MFXVenueInfoMapper
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.repository.DiscoveryVenueInfoService
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.discoveryapi.utils.isNumeric

import kotlinx.coroutines.CoroutineDispatcher

import unnamed.DiscoveryDetailQueryMapper

class GetMFXVenueDetailsUseCase(
    private val venueRepository: DiscoveryVenueService,
    private val venueInfoRepository: DiscoveryVenueInfoService,
    private val venueMapper: VenueMapper,
    private val queryMapper: DiscoveryDetailQueryMapper,
    private val venueInfoMapper: MFXVenueInfoMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<MFXVenueInfoParams, DiscoveryVenue>(coroutineDispatcher) {

    override suspend fun execute(parameter: MFXVenueInfoParams): Resource<DiscoveryVenue> {
        // For example, a systemId of 12345 goes to the legacy lookup, while an id containing
        // letters goes to the discovery lookup.
        return if (parameter.systemId.isNumeric()) {
            getVenueWithLegacyId(parameter)
        } else {
            getVenueWithDiscoveryId(parameter)
        }
    }

    private suspend fun getVenueWithDiscoveryId(parameter: MFXVenueInfoParams): Resource<DiscoveryVenue> {
        // The market supplies both the discovery market and, through getDiscoveryAPIDomain, the
        // discovery domain; the three literal values follow them positionally.
        val params = GetDiscoveryDetailsParams(
            parameter.systemId, discoveryParams = TMDiscoveryParams(
                discoveryMarket = parameter.market,
                discoveryDomain = parameter.market.getDiscoveryAPIDomain(),
                "ticketmaster",
                "tmol,harrypotter",
                "internal"
            )
        )
        val venueResponse =
            venueRepository.getDiscoveryVenueDetails(parameter.systemId, queryMapper.toQueryMap(params))
        return if (venueResponse.isSuccessful) {
            // The body may be null and is passed to the mapper as it is; this path has no null
            // check, unlike the legacy path.
            val venue = venueResponse.body()
            Resource.Success(
                venueMapper.mapFromDiscoveryVenueDetailsData(
                    parameter.market,
                    venue
                )
            )
        } else {
            Resource.Error(Throwable("${venueResponse.errorBody()?.string()}"))
        }
    }

    private suspend fun getVenueWithLegacyId(parameter: MFXVenueInfoParams): Resource<DiscoveryVenue> {
        // The numeric legacy id is resolved to a discovery id through the venue info service
        val venueInfoResponse = venueInfoRepository.getMFXVenueInfo(venueInfoMapper.toVenueInfoMap(parameter))

        val localisations = LocaleUtils.getLocale(parameter.market)
        val locale = LocaleUtils.addMissingLocales(localisations)
        val webDomain = parameter.market.getDiscoveryAPIDomain()

        val systemId = venueInfoResponse.body()?.id ?: parameter.systemId

        val response = venueRepository.getDiscoveryHostVenueDetails(webDomain,systemId,locale)

        return if (response.isSuccessful) {
            val venue = response.body()

            var discoveryVenue :DiscoveryVenue? = null

            // A successful response with a null body is still reported as Success, but it carries
            // null instead of a venue.
            if (venue != null) {
                // This matches the id used for the request: the venue info id if there is one,
                // otherwise the incoming systemId.
                val venueID = venueInfoResponse.body()?.id ?: parameter.systemId
                discoveryVenue = venueMapper.mapFromDiscoveryVenueDetailsData(
                    parameter.market,
                    venue,
                    defaultID = venueID
                )
            }
            return Resource.Success(discoveryVenue)
        } else {
            Resource.Error(Throwable("${response.errorBody()?.string()}"))
        }
    }

}
