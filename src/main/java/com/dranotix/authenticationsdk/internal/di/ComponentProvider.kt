/*
 * Builds the Dagger graph that matches the configured login flow. It passes in the shared
 * Retrofit, the application context and the caller's key, id, environment and colors. Every build
 * is stored in SingletonComponentProvider under the API key, so building again with the same key
 * replaces the earlier graph. SportXR graphs also get a base URL made from the environment and the
 * client name.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context

import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.appName
import com.dranotix.authenticationsdk.internal.sportxr.domain.baseUrl

import retrofit2.Retrofit

internal class ComponentProvider(
    private val configuration: TMApigeeConfig,
    private val retrofit: Retrofit,
    private val applicationContext: Context,
) {
    /**
     * Builds a new graph on every call and never returns one already in the map.
     */
    fun provides(
        apiKey: String,
        uniqueId: String,
        environment: TMXDeploymentEnvironment,
        colors: TMAuthentication.ColorTheme,
    ): SingletonComponentInterface {
        // The when is used as an expression with no else branch, so a new LoginFlow value will not
        // compile until it is handled here.
        val component: SingletonComponentInterface = when (configuration.base.loginFlow) {
            LoginFlow.ModernAccounts -> getModernAccountsComponent(
                apiKey,
                uniqueId,
                environment,
                colors,
            )
            LoginFlow.SportXR -> {
                // A missing sportXR section or client name becomes an empty string, which leaves
                // an empty path segment in the base URL.
                val clientName = configuration.sportXR?.clientName.orEmpty()
                getSportXRComponent(apiKey, uniqueId, environment, colors, clientName)
            }
        }
        return component
    }

    private fun getModernAccountsComponent(
        apiKey: String,
        uniqueIdentifier: String,
        environment: TMXDeploymentEnvironment,
        colors: TMAuthentication.ColorTheme
    ): SingletonComponentInterface {
        val component: ModernAccountsComponent =
            DaggerModernAccountsComponent.builder()
                .retrofit(retrofit)
                .consumerKey(apiKey)
                .uniqueId(uniqueIdentifier)
                .environment(environment)
                .applicationContext(applicationContext)
                .colors(colors)
                .appName(applicationContext.appName())
                .build()

        // The entry is keyed only by apiKey, so a later build for the same key overwrites this
        // one.
        SingletonComponentProvider.componentsMap[apiKey] = component
        return component
    }

    private fun getSportXRComponent(
        apiKey: String,
        uniqueIdentifier: String,
        environment: TMXDeploymentEnvironment,
        colors: TMAuthentication.ColorTheme,
        clientName: String
    ): SingletonComponentInterface {
        // The base URL is the environment's base plus "/clientName/"; for a client "club" it ends
        // in "/club/". The trailing slash matters because Retrofit requires base URLs to end with
        // "/".
        val component: SportXRComponent =
            DaggerSportXRComponent.builder()
                .retrofit(retrofit)
                .consumerKey(apiKey)
                .uniqueId(uniqueIdentifier)
                .environment(environment)
                .applicationContext(applicationContext)
                .colors(colors)
                .appName(applicationContext.appName())
                .baseUrl("${environment.baseUrl()}/${clientName}/")
                .build()

        SingletonComponentProvider.componentsMap[apiKey] = component
        return component
    }
}
