package com.dranotix.tickets.newarchitecture.promomodules.network.service

import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.promomodules.network.model.PromoResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** The promotions feed: the full URL comes from the caller, the key goes as a query parameter. */
interface PromoApiService : CMSPromoModuleRemoteDataSource {
    @GET
    override suspend fun fetchPromoData(@Url url: String, @Query("apikey") apiKey: String): PromoResponse
}
