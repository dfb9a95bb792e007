/*
 * Registers Koin singletons: DiscoveryFactory, built from the Android context and
 * MarketDomainMapper, and a TMDiscoveryAPI.
 */
package com.dranotix.purchase.internal.data.discovery.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.purchase.internal.data.discovery.DiscoveryFactory
import com.dranotix.purchase.internal.data.discovery.mapper.MarketDomainMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.module

val discoveryModule = module {
    single {
        DiscoveryFactory(
            androidContext(),
            get()
        )
    }
    single {
        MarketDomainMapper()
    }
    // Parameters are read by position, API key first and market second; because this is a single,
    // only the first resolution's parameters are used.
    single { params: ParametersHolder ->
        TMDiscoveryAPI.Builder()
            .apiKey(params.get())
            .market(params.get())
            .build()
    }
}
