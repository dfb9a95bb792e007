/*
 * Builds the Retrofit client for the promotions feed, with a Gson that reads PromoModuleEntity
 * through PromoModuleEntityDeserializer.
 */
package com.dranotix.tickets.newarchitecture.promomodules.network.service

import com.google.gson.GsonBuilder
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.promomodules.network.deserializer.PromoModuleEntityDeserializer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the promotions service; its Gson reads each module's per-language keys with PromoModuleEntityDeserializer. */
object RetrofitInstance {
    /**
     * Each call builds a new Gson and Retrofit. Retrofit rejects a baseUrl that does not end in
     * '/', throwing when build runs.
     */
    fun create(baseUrl: String): PromoApiService {
        // Only PromoModuleEntity gets the custom reader; every other type is parsed by Gson's
        // defaults.
        val gson = GsonBuilder()
            .registerTypeAdapter(PromoModuleEntity::class.java, PromoModuleEntityDeserializer())
            .create()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(PromoApiService::class.java)
    }
}
