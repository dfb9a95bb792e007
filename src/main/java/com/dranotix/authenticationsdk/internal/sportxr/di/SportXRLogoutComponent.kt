/*
 * Declares the dependency graph of a SportXR logout. The builder takes the SportXR configuration
 * before build, and the component exposes the logout interactor.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutInteractor

import retrofit2.Retrofit

/** Logout graph of the SportXR flow. */
internal interface SportXRLogoutComponent {

    fun logoutInteractor(): SportXRLogoutInteractor

    /**
     * data binds the configuration and returns the builder for chaining before build.
     */
    interface Builder {
        fun data(xr: SportXR): Builder
        fun build(): SportXRLogoutComponent
    }

    interface LogoutModule {
        companion object {
            /**
             * The logout service is created from a copy of the shared Retrofit with the client's
             * base URL; the original Retrofit keeps its own base URL.
             */
            internal fun providesLogoutService(retrofit: Retrofit, @Qualifiers.BaseUrl baseUrl: String): SportXRLogoutRepository.Service =
                retrofit.newBuilder().baseUrl(baseUrl).build().create(SportXRLogoutRepository.Service::class.java)
        }
    }
}
