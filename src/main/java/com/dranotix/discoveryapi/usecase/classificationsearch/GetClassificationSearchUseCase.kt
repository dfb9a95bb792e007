/*
 * Runs a classification search: the criteria are turned into a query by the query mapper and sent
 * through the classification service. A successful reply's embedded classification list is mapped
 * to domain models and wrapped in Resource.Success. A failed reply becomes Resource.Error carrying
 * the error body text. The dispatcher is passed to the SuspendUseCase base.
 */
package com.dranotix.discoveryapi.usecase.classificationsearch

import com.dranotix.discoveryapi.mapper.ClassificationMapper
import com.dranotix.discoveryapi.mapper.ClassificationSearchQueryMapper
import com.dranotix.discoveryapi.models.DiscoveryClassificationSearchCriteria
import com.dranotix.discoveryapi.models.classification.Classification
import com.dranotix.discoveryapi.repository.DiscoveryClassificationService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class GetClassificationSearchUseCase(
    private val classificationRepository: DiscoveryClassificationService,
    private val classificationSearchQueryMapper: ClassificationSearchQueryMapper,
    private val classificationMapper: ClassificationMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<DiscoveryClassificationSearchCriteria, List<Classification>>(coroutineDispatcher) {

    override suspend fun execute(parameter: DiscoveryClassificationSearchCriteria): Resource<List<Classification>> {
        return getClassificationDetails(parameter)
    }

    private suspend fun getClassificationDetails(
        parameter: DiscoveryClassificationSearchCriteria
    ): Resource<List<Classification>> {
        val query = classificationSearchQueryMapper.fromClassificationSearchModel(parameter)
        val response = classificationRepository.getClassifications(query)

        // Only the success flag picks the branch, so a successful reply with no body or no
        // embedded list still gives Success, and the possibly null list goes to the mapper
        // unchanged.
        if (response.isSuccessful) {
            return Resource.Success(
                classificationMapper.mapClassificationListResponse(
                    response.body()?.embeddedClassification?.classifications
                )
            )
        }
        // With no error body, the Throwable's message is null.
        return Resource.Error(Throwable(response.errorBody()?.string()), null)
    }
}
