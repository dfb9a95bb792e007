/*
 * Fetches a header image for a legacy ID through the service and turns the response into a
 * Resource. A success carries whatever the mapper returns, which may be null. A failure carries an
 * error and no data. The dispatcher is only handed on to the base use case.
 */
package com.dranotix.prepurchase.discovery.usecase.prismic

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.prismic.PrismicService
import com.dranotix.prismic.model.GetPrismicParams
import com.dranotix.prismic.model.PrismicImage
import kotlinx.coroutines.CoroutineDispatcher

internal class GetPrismicDetailsUseCase constructor(
    private val prismicMapper: PrismicMapper,
    private val prismicRepository: PrismicService,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<GetPrismicParams, PrismicImage?>(coroutineDispatcher) {
    override suspend fun execute(parameter: GetPrismicParams): Resource<PrismicImage?> {
        val response =
            prismicRepository.getPrismicImage(parameter.legacyID)
        // Success is decided by the response status alone, so a Success can still hold no image
        // when the mapper returns null.
        return if (response.isSuccessful) {
            Resource.Success(
                prismicMapper.mapFromPrismicResponse(response.body())
            )
        } else {
            // The error carries the error body's text as its message, with no data attached.
            Resource.Error(
                Throwable(response.errorBody()?.string()),
                null
            )
        }
    }

}
