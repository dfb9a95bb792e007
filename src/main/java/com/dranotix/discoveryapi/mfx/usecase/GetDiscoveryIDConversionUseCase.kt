/*
 * Maps a list of IDs to Discovery IDs for the given web domain with a single conversion call and
 * fetches no events. A successful reply's body goes to Resource.Success as it stands, without the
 * empty-list fallback that GetDiscoveryEventIdsConversionUseCase applies. A failed reply gives
 * Resource.Error with the error body text as the Throwable message.
 */
package com.dranotix.discoveryapi.mfx.usecase

import com.dranotix.discoveryapi.entity.TMDiscoveryIDConversionParams
import com.dranotix.discoveryapi.mapper.DiscoveryIDConversionQueryMapper
import com.dranotix.discoveryapi.mfx.getDiscoveryAPIDomain
import com.dranotix.discoveryapi.repository.DiscoveryIDConversionService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetDiscoveryIDConversionUseCase(
    private val conversionService: DiscoveryIDConversionService,
    private val queryParamMapper: DiscoveryIDConversionQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<TMDiscoveryIDConversionParams, List<String>>(coroutineDispatcher) {

    override suspend fun execute(parameter: TMDiscoveryIDConversionParams): Resource<List<String>> {
        val conversionResponse = conversionService.getDiscoveryIds(
            parameter.webDomain.getDiscoveryAPIDomain(),
            queryParamMapper.fromIDList(parameter.idList)
        )

        if (conversionResponse.isSuccessful) {
            return Resource.Success(conversionResponse.body())
        }
        return Resource.Error(Throwable(conversionResponse.errorBody()?.string()), null)
    }
}
