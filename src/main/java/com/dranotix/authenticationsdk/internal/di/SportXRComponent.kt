/*
 * Declares the root dependency graph of the SportXR flow. Its Builder takes the Retrofit instance,
 * the qualified strings, the environment, the context and the colours, and build() yields the
 * component. Child builders for login, logout, refresh and details come from that component.
 * Through its parent interfaces it also fills a TMAuthentication.Builder and exposes a
 * RefreshTokenWrapper.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent

import retrofit2.Retrofit

/**
 * Root graph for the SportXR flow (built by DaggerSportXRComponent); login, logout, refresh and
 * details are its child graphs.
 */
internal interface SportXRComponent : SingletonComponentInterface, RefreshTokenWrapperProvider {

    fun loginComponentBuilder(): SportXRLoginComponent.Builder

    fun logoutComponentBuilder(): SportXRLogoutComponent.Builder

    fun refreshComponentBuilder(): SportXRRefreshComponent.Builder

    fun detailsComponentBuilder(): SportXRDetailsComponent.Builder

    /**
     * Each setter returns the builder for chaining. The qualifier on each String parameter decides
     * which same-typed binding it supplies, so consumerKey feeds ApiKey and appName feeds AppName.
     */
    interface Builder {
        fun retrofit(retrofit: Retrofit): Builder
        fun consumerKey(@Qualifiers.ApiKey consumerKey: String): Builder
        fun uniqueId(@Qualifiers.UniqueId uniqueId: String): Builder
        fun environment(@Qualifiers.Environment environment: TMXDeploymentEnvironment): Builder
        fun applicationContext(context: Context): Builder
        fun colors(colors: TMAuthentication.ColorTheme): Builder
        fun appName(@Qualifiers.AppName appName: String): Builder
        fun baseUrl(@Qualifiers.BaseUrl baseUrl: String): Builder
        fun build(): SportXRComponent
    }
}
