package com.dranotix.prismic

import com.dranotix.prismic.model.PrismicResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** Content API of the web shop: the hero image of an artist or venue page. */
interface PrismicService {
    @GET("api/prismic/{legacyId}")
    suspend fun getPrismicImage(@Path("legacyId") legacyId: String?): Response<PrismicResponse>
}
