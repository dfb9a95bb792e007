package com.dranotix.discoveryapi.di

import com.dranotix.authenticationsdk.TMAuthentication
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.module

val authenticationSDKModule = module {
    // The audience comes from the first parameter passed at resolution, and each request
    // gets a builder made with its own value.
    factory { parameterDefinition: ParametersHolder ->
        val audience = parameterDefinition.get<String>()
        TMAuthentication.Builder(audience, "discovery")
    }
}
