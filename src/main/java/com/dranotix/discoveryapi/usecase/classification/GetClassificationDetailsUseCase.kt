/*
 * Loads one classification's details. The classification ID is read from the criteria, and the
 * whole criteria is also turned into a query map. Both go to the classification service, and a
 * successful body is converted by the classification mapper. Non-successful responses become an
 * error, and the dispatcher is handed to the SuspendUseCase base class.
 */
package com.dranotix.discoveryapi.usecase.classification

import com.dranotix.discoveryapi.mapper.ClassificationDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.ClassificationMapper
import com.dranotix.discoveryapi.models.DiscoveryClassificationDetailsCriteria
import com.dranotix.discoveryapi.models.classification.Classification
import com.dranotix.discoveryapi.repository.DiscoveryClassificationService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase

import kotlinx.coroutines.CoroutineDispatcher

class GetClassificationDetailsUseCase(
    private val classificationRepository: DiscoveryClassificationService,
    private val classificationDetailsQueryMapper: ClassificationDetailsQueryMapper,
    private val classificationMapper: ClassificationMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<DiscoveryClassificationDetailsCriteria, Classification>(coroutineDispatcher) {

    /**
     * execute only delegates; all request building and result handling lives in
     * getClassificationDetails.
     */
    override suspend fun execute(parameter: DiscoveryClassificationDetailsCriteria): Resource<Classification> {
        return getClassificationDetails(parameter)
    }

    private suspend fun getClassificationDetails(parameter: DiscoveryClassificationDetailsCriteria) : Resource<Classification> {
        val classificationID = parameter.classificationID
        val queryMap = classificationDetailsQueryMapper.fromClassificationDetailsModel(parameter)
        // The ID is sent as its own argument, separate from the query parameters built from the
        // same criteria.
        val response = classificationRepository.getClassificationDetails(classificationID, queryMap)
        return if (response.isSuccessful) {
            // The body is passed to toClassification even when it is null, so the mapper decides
            // what a missing body produces.
            Resource.Success(classificationMapper.toClassification(response.body()))
        } else {
            // Failed responses become an error holding the error body's text and no
            // classification.
            Resource.Error(Throwable("${response.errorBody()?.string()}"), null)
        }
    }
}
