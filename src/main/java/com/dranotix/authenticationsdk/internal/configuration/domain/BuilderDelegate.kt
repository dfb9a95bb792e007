/*
 * Sets up the SDK for a TMAuthentication.Builder in two stages. First it fetches the remote client
 * configuration through a plain Retrofit client. Only if that fetch succeeds does it load the Koin
 * modules and wire an authenticated Retrofit client into a ComponentProvider. The fetched
 * TMApigeeConfig feeds both the refresh-token authenticator and that second client. The
 * RefreshTokenContainer goes to the authenticator empty and gets its wrapper only after the
 * component provider exists, which breaks the circular dependency between them.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import android.content.Context
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeConfigurationRepository
import com.dranotix.authenticationsdk.internal.configuration.mappers.ApigeePathBuilder
import com.dranotix.authenticationsdk.internal.di.ComponentProvider
import com.dranotix.authenticationsdk.internal.di.RefreshTokenWrapperProvider
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.login.domain.AuthenticatorProvider
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BuilderDelegate {
    internal suspend fun build(
        context: Context,
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion,
        authenticationBuilder: TMAuthentication.Builder
    ): Result<TMApigeeConfig> {
        // This unauthenticated client, built from the builder's environment and region, serves the
        // configuration fetch and is later the base for the authenticated client.
        val retrofitClient = RetrofitClient.Builder()
            .environment(authenticationBuilder.environment)
            .region(authenticationBuilder.region)
            .build()

        val clientConfigurationFetcher = ClientConfigurationFetcher(
            apiKey = authenticationBuilder.apiKey,
            environment = authenticationBuilder.environment,
            region = authenticationBuilder.region,
            configurationRepository = ApigeeConfigurationRepository(retrofitClient.getRetrofit(context)),
            apigeePathBuilder = ApigeePathBuilder(),
        )

        // A null fetch result returns a failure at once, so no DI modules are loaded and no
        // components are created.
        val clientConfiguration: TMApigeeConfig =
            clientConfigurationFetcher.fetchConfiguration()
                ?: return Result.failure(IllegalStateException("Auth SDK config failed to fetch"))

        // Sets up the DI graph and the refresh-token authenticator off the main thread
        withContext(Dispatchers.IO) {
            // Modules must be loaded before the Koin lookup of UniqueIdGenerator further down.
            AuthSdkKoinContext.loadModules(context, environment, region)
            // The container starts without a wrapper; the authenticator keeps a reference to it,
            // and the wrapper is filled in once the component provider has been built.
            val refreshTokenContainer = RefreshTokenContainer()
            val refreshTokenAuthenticator = AuthenticatorProvider(
                clientConfiguration,
                refreshTokenContainer
            ).getAuthenticator()

            // newBuilder keeps the first client's environment and region and adds the fetched
            // configuration and the refresh-token authenticator.
            val authenticationRetrofit = retrofitClient.newBuilder()
                .configuration(clientConfiguration)
                .authenticator(refreshTokenAuthenticator)
                .build()

            val uniqueIdGenerator = AuthSdkKoinContext.getKoin().get<UniqueIdGenerator>()

            val componentProvider = ComponentProvider(
                clientConfiguration,
                authenticationRetrofit.getRetrofit(context, false),
                context
            ).provides(
                authenticationBuilder.apiKey,
                uniqueIdGenerator.getUniqueId(),
                authenticationBuilder.environment,
                authenticationBuilder.colors
            )
            // provides() must return an object that also implements RefreshTokenWrapperProvider,
            // otherwise this cast throws ClassCastException.
            refreshTokenContainer.refreshTokenWrapper =
                (componentProvider as RefreshTokenWrapperProvider).refreshTokenWrapper

            componentProvider.injectAuthenticationBuilder(authenticationBuilder)
            componentProvider
        }

        return Result.success(clientConfiguration)
    }
}
