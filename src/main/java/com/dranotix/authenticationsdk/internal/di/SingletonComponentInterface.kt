package com.dranotix.authenticationsdk.internal.di

import com.dranotix.authenticationsdk.TMAuthentication

/**
 * What every login-flow root component offers: filling a TMAuthentication.Builder and the colours.
 */
internal interface SingletonComponentInterface {
    fun injectAuthenticationBuilder(builder: TMAuthentication.Builder)

    val sdkColors: TMAuthentication.ColorTheme
}
