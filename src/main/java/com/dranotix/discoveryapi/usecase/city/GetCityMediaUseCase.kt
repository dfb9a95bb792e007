/*
 * Fetches a city's media info and returns a success or an error. It builds the URL from an
 * optional custom domain and the city ID, then calls the city service. A successful body is
 * reduced to the name plus the large and small header images. It has no dispatcher, so it runs in
 * the caller's coroutine context.
 */
package com.dranotix.discoveryapi.usecase.city

import com.dranotix.discoveryapi.models.DiscoveryCityMedia
import com.dranotix.discoveryapi.repository.DiscoveryCityService
import com.dranotix.discoveryapi.usecase.Resource

class GetCityMediaUseCase(private val discoveryCityService: DiscoveryCityService) {

    companion object {
        private const val CITY_ID = "CITY_ID"
        private const val CITY_MEDIA_ENDPOINT = "/api/city/CITY_ID/info"
    }

    suspend fun invoke(customDomain: String?, cityID: String): Resource<DiscoveryCityMedia> {
        // Only the endpoint path carries the placeholder; the domain is prepended unchanged
        val url = customDomain.orEmpty() + CITY_MEDIA_ENDPOINT.replace(CITY_ID, cityID)
        val response = discoveryCityService.getCityMedia(url)
        return if (response.isSuccessful) {
            // A null body gives Success with null, and a missing header or image leaves that image
            // field null.
            val cityMedia = response.body()?.let {
                DiscoveryCityMedia(
                    name = it.name,
                    largeImage = it.header?.image?.largeImage,
                    smallImage = it.header?.image?.smallImage
                )
            }
            Resource.Success(cityMedia)
        } else {
            Resource.Error(Throwable("${response.errorBody()?.string()}"), null)
        }
    }
}
