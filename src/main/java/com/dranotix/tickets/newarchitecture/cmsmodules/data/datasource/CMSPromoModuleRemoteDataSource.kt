/*
 * Suspend contract that fetches a PromoResponse for a url and API key.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource

import com.dranotix.tickets.newarchitecture.promomodules.network.model.PromoResponse

interface CMSPromoModuleRemoteDataSource {
    suspend fun fetchPromoData(
        url: String,
        apiKey: String
    ): PromoResponse
}
