/*
 * Exposes promoted ad tracking to callers; its internal constructor means only this module can
 * create it.
 */
package com.dranotix.promoted.usecase

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.promoted.usecase.promoted.GetPromotedAdResponseUseCase
import okhttp3.ResponseBody

/** Facade over the promoted ad tracking use case. */
class DiscoveryPromotedService internal constructor(
    private val getPromotedAdResponseUseCase: GetPromotedAdResponseUseCase
) {
    /**
     * Passes the tracking url through unchanged and returns the use case's Resource as is.
     */
    suspend fun getPromotedAd(trackingUrl: String): Resource<ResponseBody?> =
        getPromotedAdResponseUseCase.invoke(trackingUrl)
}
