/*
 * Loads one venue's details by id. execute chooses the legacy or the Discovery endpoint of the
 * venue service from the form of the id, and both paths send the same query map built from the
 * parameters. A successful response becomes a DiscoveryVenue through the venue mapper, using the
 * Discovery market from the parameters. A failed response becomes Resource.Error carrying the
 * error body's text.
 */
package com.dranotix.discoveryapi.usecase.venue

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.discoveryapi.utils.isNumeric
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.DiscoveryDetailQueryMapper

internal class GetVenueDetailsUseCase(
    private val venueRepository: DiscoveryVenueService,
    private val venueMapper: VenueMapper,
    private val queryMapper: DiscoveryDetailQueryMapper,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<GetDiscoveryDetailsParams, DiscoveryVenue>(coroutineDispatcher) {

    // Numeric ids are legacy venue ids, others are Discovery ids
    override suspend fun execute(parameter: GetDiscoveryDetailsParams): Resource<DiscoveryVenue> =
        if (parameter.id.isNumeric()) getVenueWithLegacyId(parameter)
        else getVenueWithDiscoveryId(parameter)

    /**
     * The legacy endpoint wraps venues in an embedded list, and only the first one is used. An
     * empty or missing list gives the mapper null. Only this path passes parameter.prismicImage to
     * the mapper.
     */
    private suspend fun getVenueWithLegacyId(parameter: GetDiscoveryDetailsParams): Resource<DiscoveryVenue> =
        venueRepository.getLegacyVenueDetails(
            parameter.id,
            queryMapper.toQueryMap(parameter),
        ).run {
            if (this.isSuccessful) {
                Resource.Success(
                    venueMapper.mapFromDiscoveryVenueDetailsData(
                        parameter.discoveryParams.discoveryMarket,
                        this.body()?.venuesEmbedded?.venues?.getOrNull(0),
                        parameter.prismicImage,
                        null,
                    )
                )
            } else {
                // The message is the error body's text, and the error carries no data.
                Resource.Error(Throwable(this.errorBody()?.string()), null)
            }
        }


    /**
     * The Discovery endpoint returns the venue itself, so its body goes straight to the mapper,
     * with no image.
     */
    private suspend fun getVenueWithDiscoveryId(parameter: GetDiscoveryDetailsParams): Resource<DiscoveryVenue> =
        venueRepository.getDiscoveryVenueDetails(
            parameter.id,
            queryMapper.toQueryMap(parameter),
        ).run {
            if (this.isSuccessful) {
                Resource.Success(
                    venueMapper.mapFromDiscoveryVenueDetailsData(
                        parameter.discoveryParams.discoveryMarket,
                        this.body(),
                        null,
                        null,
                    )
                )
            } else {
                // As on the legacy path, a null error body gives a Throwable whose message is
                // null.
                Resource.Error(Throwable(this.errorBody()?.string()), null)
            }
        }
}
