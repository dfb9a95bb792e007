package com.dranotix.discoveryapi.di

import com.dranotix.authenticationsdk.TMAuthentication
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.module

val authenticationSDKModule = module {
    // The audience comes from the first parameter passed at resolution, and as a single the first
    // request's value is kept for later ones.
    single { parameterDefinition: ParametersHolder ->
        val audience = parameterDefinition.get<String>()
        TMAuthentication.Builder(audience, "discovery")
    }
}
