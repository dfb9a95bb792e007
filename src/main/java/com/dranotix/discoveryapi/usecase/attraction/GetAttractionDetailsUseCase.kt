/*
 * Fetches attraction details as a list of DiscoveryAttraction, choosing among three lookups: by
 * search criteria, by a numeric legacy id, or by discovery id. Each lookup calls
 * DiscoveryAttractionService, checks whether the HTTP response succeeded, and maps the body
 * through AttractionMapper using the market from discoveryParams. A failed response becomes a
 * Resource.Error that wraps the text of the error body. SuspendUseCase runs execute on the given
 * dispatcher and turns thrown exceptions into Resource.Error.
 */
package com.dranotix.discoveryapi.usecase.attraction

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.mapper.AttractionDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.mfx.getDiscoveryHost
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.discoveryapi.utils.isNumeric
import com.dranotix.discoveryapi.utils.toDomainQueryString
import kotlinx.coroutines.CoroutineDispatcher

class GetAttractionDetailsUseCase(
    private val attractionRepository: DiscoveryAttractionService,
    private val attractionMapper: AttractionMapper,
    private val attractionDetailsQueryMapper: AttractionDetailsQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
    ) : SuspendUseCase<GetDiscoveryDetailsParams, List<DiscoveryAttraction>>(coroutineDispatcher) {

    /**
     * The order of the branches decides the lookup: criteria win even when the id is numeric, and
     * only a numeric id with no criteria takes the legacy path.
     */
    override suspend fun execute(parameter: GetDiscoveryDetailsParams): Resource<List<DiscoveryAttraction>> {
        return when {
            parameter.criteria != null -> getAttractionDetails(parameter)
            parameter.id.isNumeric() -> getAttractionWithLegacyId(parameter)
            else -> getAttractionWithDiscoveryId(parameter)
        }
    }

    private suspend fun getAttractionDetails(parameter: GetDiscoveryDetailsParams): Resource<List<DiscoveryAttraction>> {
        // execute has already checked that criteria is non-null, so the empty-map fallback is not
        // reached from there.
        val queryMap = parameter.criteria?.let { attractionDetailsQueryMapper.fromAttractionSearchModel(it) } ?: mapOf()
        val domainStr = parameter.discoveryParams.discoveryMarket.toDomainQueryString()
        // This overload takes the query map and the market's domain string, unlike the host-and-id
        // overload used for legacy ids.
        val response = attractionRepository.getLegacyAttractionDetails(queryMap, domainStr)
        if (response.isSuccessful) {
            // A successful response with no body, or no embedded attractions, yields Success
            // holding null rather than an empty list.
            return Resource.Success(response.body()?.attractionsEmbedded?.attractions?.let { attractions ->
                attractionMapper.mapFromDiscoveryAttractionDetailsDataList(
                    market = parameter.discoveryParams.discoveryMarket,
                    attractions = attractions,
                    prismicImage = null
                )
            })
        } else {
            // This builds the message from the error body's text.
            return Resource.Error(Throwable("${response.errorBody()?.string()}"), null)
        }
    }

    private suspend fun getAttractionWithLegacyId(parameter: GetDiscoveryDetailsParams): Resource<List<DiscoveryAttraction>> {
        // The criteria come from the market alone: its locale from LocaleUtils and the market as
        // the domain, then turned into query parameters.
        val criteria = DiscoveryAttractionDetailsCriteria(locale = LocaleUtils.getLocale(parameter.discoveryParams.discoveryMarket), domain = parameter.discoveryParams.discoveryMarket)
        val host = parameter.discoveryParams.discoveryMarket.getDiscoveryHost()
        // The request is built from the market's discovery host and the numeric id, unlike the
        // criteria path, which sends a domain query string.
        val response = attractionRepository.getLegacyAttractionDetails(host, parameter.id, attractionDetailsQueryMapper.fromAttractionDetailsModel(criteria))
        return if (response.isSuccessful) {
            // The body is a single attraction, so it is wrapped in a one-element list to reuse the
            // list mapper; a missing body gives Success(null).
            Resource.Success(response.body()?.let { attractionDetails ->
                attractionMapper.mapFromDiscoveryAttractionDetailsDataList(
                    market = parameter.discoveryParams.discoveryMarket,
                    attractions = listOf(attractionDetails),
                    prismicImage = null
                )
            })
        } else {
            // If the error body is missing, string interpolation produces the message "null".
            Resource.Error(Throwable("${response.errorBody()?.string()}"), null)
        }
    }

    private suspend fun getAttractionWithDiscoveryId(parameter: GetDiscoveryDetailsParams): Resource<List<DiscoveryAttraction>> {
        val domainStr = parameter.discoveryParams.discoveryMarket.toDomainQueryString()
        val response = attractionRepository.getDiscoveryAttractionDetails(parameter.id, parameter.discoveryParams.discoveryDomain, domainStr)
        return if (response.isSuccessful) {
            // Only this lookup passes prismicImage to the mapper; the other two pass null.
            Resource.Success(response.body()?.let { attractionDetails ->
                attractionMapper.mapFromDiscoveryAttractionDetailsDataList(
                    market = parameter.discoveryParams.discoveryMarket,
                    attractions = listOf(attractionDetails),
                    prismicImage = parameter.prismicImage
                )
            })
        } else {
            Resource.Error(Throwable("${response.errorBody()?.string()}"), null)
        }
    }
}
