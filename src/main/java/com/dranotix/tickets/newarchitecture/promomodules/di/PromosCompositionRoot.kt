/*
 * Builds the promo-module data stack from one PSDKInfo. A URL builder supplies the Retrofit base
 * URL, and the resulting service, that same builder and the API key feed a remote source that
 * backs the exposed repository.
 */
package com.dranotix.tickets.newarchitecture.promomodules.di

import com.dranotix.tickets.newarchitecture.promomodules.common.PSDKInfo
import com.dranotix.tickets.newarchitecture.promomodules.data.PromoModuleRepositoryImpl
import com.dranotix.tickets.newarchitecture.promomodules.domain.PromoModuleRepository
import com.dranotix.tickets.newarchitecture.promomodules.network.PromoModulesRemoteImpl
import com.dranotix.tickets.newarchitecture.promomodules.network.service.PromoApiService
import com.dranotix.tickets.newarchitecture.promomodules.network.service.RetrofitInstance
import com.dranotix.tickets.newarchitecture.promomodules.network.utils.PromosUrlBuilder

class PromosCompositionRoot(psdkInfo: PSDKInfo) {
    private val urlBuilder = PromosUrlBuilder(psdkInfo)
    /**
     * Property initializers run top to bottom, so urlBuilder must stay declared above this line.
     */
    private val apiService: PromoApiService = RetrofitInstance.create(urlBuilder.buildBaseUrl())
    private val remote = PromoModulesRemoteImpl(
        apiService = apiService,
        urlBuilder = urlBuilder,
        apiKey = psdkInfo.apiKey
    )

    val repository: PromoModuleRepository = PromoModuleRepositoryImpl(
        psdkInfo = psdkInfo,
        remoteDataSource = remote
    )
}
