/*
 * Declares the dependency graph of a SportXR token refresh. The builder takes the SportXR
 * configuration before build, and the component exposes the refresh interactor.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefresh

import retrofit2.Retrofit

/** Token refresh graph of the SportXR flow. */
internal interface SportXRRefreshComponent {

    fun refreshInteractor(): SportXRTokenRefresh

    /**
     * data binds the configuration and returns the builder for chaining before build.
     */
    interface Builder {
        fun data(xr: SportXR): Builder
        fun build(): SportXRRefreshComponent
    }

    interface RefreshModule {
        companion object {
            /**
             * The refresh service is created from a copy of the shared Retrofit with the client's
             * base URL, so the shared instance does not change.
             */
            internal fun providesRefreshService(retrofit: Retrofit, @Qualifiers.BaseUrl baseUrl: String): SportXRRefreshRepository.Service =
                retrofit.newBuilder().baseUrl(baseUrl).build().create(SportXRRefreshRepository.Service::class.java)
        }
    }
}
