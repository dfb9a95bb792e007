/*
 * Builds a configured TMAuthentication.Builder from caller-supplied TMAuthenticationParams and
 * registers a plain factory for LoginLauncherDelegate. Only the API key, client name and region
 * are always applied; every other setting is copied onto the builder only when it is present.
 */
package com.dranotix.purchase.internal.ui.ticket.di

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.foundation.entity.toColors
import com.dranotix.purchase.internal.ui.ticket.delegate.LoginLauncherDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.module

val tmAuthenticationModule = module {

    // The params must be passed at injection, for example with parametersOf; params.get() fails
    // when no TMAuthenticationParams was supplied.
    factory { params: ParametersHolder ->
        val tmAuthParams: TMAuthenticationParams = params.get()
        val builder = TMAuthentication.Builder(tmAuthParams.apiKey, tmAuthParams.clientName)
        builder.region(tmAuthParams.region)
        tmAuthParams.environment?.let { builder.environment(it) }

        val lightColors = tmAuthParams.lightColors
        // A color theme is set only when both light and dark colors exist; if either is null, no
        // theme is applied.
        if (lightColors != null) {
            val darkColors = tmAuthParams.darkColors
            if (darkColors != null) {
                builder.colors(
                    TMAuthentication.ColorTheme(
                        lightColors.toColors(),
                        darkColors.toColors()
                    )
                )
            }
        }

        // Null optional flags leave the builder's own defaults untouched.
        tmAuthParams.quickLogin?.let {
            builder.modernAccountsQuickLogin(it)
        }

        tmAuthParams.autoQuickLogin?.let {
            builder.modernAccountsAutoQuickLogin(it)
        }

        tmAuthParams.hostModernLoginParameters?.let {
            builder.hostModernAccountsLoginParameters(it)
        }
        tmAuthParams.archticsModernLoginParameters?.let {
            builder.archticsModernAccountsLoginParameters(it)
        }
        tmAuthParams.forceNewSession?.let {
            builder.forceNewSession(it)
        }

        // The builder itself, not a built object, is the factory's result.
        builder
    }

    factory { LoginLauncherDelegate() }
}
