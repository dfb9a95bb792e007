/*
 * Runs an attraction search and returns the results as domain models. The search criteria are
 * turned into a query map, which goes to the attraction service. A successful response's embedded
 * attraction list is mapped to domain models, and any other response becomes an error. The
 * dispatcher is handed only to the SuspendUseCase base class.
 */
package com.dranotix.discoveryapi.usecase.attractionsearch

import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.mapper.AttractionSearchQueryMapper
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase

import kotlinx.coroutines.CoroutineDispatcher

class GetAttractionSearchUseCase(
    private val attractionRepository: DiscoveryAttractionService,
    private val attractionMapper: AttractionMapper,
    private val attractionSearchQueryMapper: AttractionSearchQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<DiscoveryAttractionSearchCriteria, List<DiscoveryAttraction>>(coroutineDispatcher) {

    override suspend fun execute(parameter: DiscoveryAttractionSearchCriteria): Resource<List<DiscoveryAttraction>> {
        val queryMap = attractionSearchQueryMapper.fromAttractionSearchModel(parameter)
        val response = attractionRepository.getAttractionSearchDetails(queryMap)
        return if (response.isSuccessful) {
            // If the body, its embedded section or the attraction list is null, the mapper is
            // skipped and Success carries null rather than an empty list. The search's web domain
            // goes to the mapper with a null third argument.
            val attractions: List<DiscoveryAttraction>? = response.body()?.attractionsEmbedded?.attractions?.let {
                attractionMapper.mapFromDiscoveryAttractionDetailsDataList(parameter.webDomain, it, null)
            }
            Resource.Success(attractions)
        } else {
            // Any non-2xx response becomes an error whose message is the error body's text;
            // no data is returned alongside it.
            Resource.Error(Throwable("${response.errorBody()?.string()}"), null)
        }
    }
}
