/*
 * Builds a Retrofit instance for the SDK's API from stored settings. The deployment environment
 * and region pick the base URL, Moshi parses bodies, and an OkHttp client derived from the shared
 * singleton adds caching interceptors and the configured authenticator. Settings are fixed at
 * construction from a Builder, and newBuilder copies them back out so a variant client can be made
 * by changing single fields.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import com.squareup.moshi.Moshi
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class RetrofitClient(builder: Builder) {
    internal val environment = builder.environment
    internal val region = builder.region
    internal val moshi = builder.moshi
    internal val configuration = builder.configuration
    internal val authenticator = builder.authenticator
    internal val coroutineScope = builder.coroutineScope

    /**
     * @param shouldCache passed to the [NetworkCacheInterceptor]
     */
    fun getRetrofit(
        context: Context,
        shouldCache: Boolean = true,
    ): Retrofit {
        // The base URL is resolved again on every call from environment and region, and Retrofit
        // rejects a base URL whose path does not end with a slash.
        val urlMapper = UrlMapper()
        val url = urlMapper.toUrl(environment, region)
        val retrofit: Retrofit.Builder =
            Retrofit.Builder()
                .baseUrl(url)
                .client(
                    OkHttpSingleton.provideOkHttpClient(context)
                        .newBuilder()
                        .addNetworkInterceptor(NetworkCacheInterceptor(shouldCache))
                        .addInterceptor(OfflineCacheInterceptor(context))
                        .authenticator(authenticator)
                        .build()
                ).addConverterFactory(MoshiConverterFactory.create(moshi))
        return retrofit.build()
    }

    internal class Builder {
        internal var retrofit: Retrofit =
            Retrofit.Builder().baseUrl("https://service.example/").build()
        internal var environment: TMXDeploymentEnvironment = TMXDeploymentEnvironment.Production
        internal var region: TMXDeploymentRegion = TMXDeploymentRegion.US
        internal var moshi: Moshi = Moshi.Builder().build()
        internal var configuration: TMApigeeConfig? = null
        /**
         * The default authenticator returns null, so an authentication challenge reaches the
         * caller without any retry.
         */
        internal var authenticator: Authenticator = object : Authenticator {
            override fun authenticate(
                route: Route?,
                response: Response,
            ): Request? = null
        }
        /**
         * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
         */
        internal var coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        constructor()

        /**
         * Copies every setting from an existing client by reference, so the copy shares the same
         * Moshi, authenticator and scope objects.
         */
        constructor(retrofitClient: RetrofitClient) : this() {
            environment = retrofitClient.environment
            region = retrofitClient.region
            moshi = retrofitClient.moshi
            configuration = retrofitClient.configuration
            authenticator = retrofitClient.authenticator
            coroutineScope = retrofitClient.coroutineScope
        }

        fun environment(environment: TMXDeploymentEnvironment) =
            apply { this.environment = environment }

        fun region(deploymentRegion: TMXDeploymentRegion) = apply { this.region = deploymentRegion }

        fun moshi(moshi: Moshi) = apply { this.moshi = moshi }

        fun configuration(configuration: TMApigeeConfig) =
            apply { this.configuration = configuration }

        fun authenticator(authenticator: Authenticator) =
            apply { this.authenticator = authenticator }

        /**
         * Each setter returns the builder itself through apply, so calls chain before build.
         */
        fun build(): RetrofitClient = RetrofitClient(this)
    }

    fun newBuilder(): Builder = Builder(this)
}
