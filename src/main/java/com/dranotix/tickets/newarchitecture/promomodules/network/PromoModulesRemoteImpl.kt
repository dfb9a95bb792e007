/*
 * Fetches remote promo modules by building a URL, calling the API service with that URL and the
 * stored API key, and returning the module list from the response.
 */
package com.dranotix.tickets.newarchitecture.promomodules.network

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.promomodules.data.sources.PromoModulesRemote
import com.dranotix.tickets.newarchitecture.promomodules.network.service.PromoApiService
import com.dranotix.tickets.newarchitecture.promomodules.network.utils.PromosUrlBuilder

class PromoModulesRemoteImpl(
    private val apiService: PromoApiService,
    private val urlBuilder: PromosUrlBuilder,
    private val apiKey: String
) : PromoModulesRemote {

    override suspend fun fetchPromoData(): List<PromoModuleEntity> {
        val url = urlBuilder.buildPromoUrl()
        // No mapping or error handling happens here, so any exception from the service reaches the
        // suspend caller.
        return apiService.fetchPromoData(url, apiKey).promoModules
    }
}
