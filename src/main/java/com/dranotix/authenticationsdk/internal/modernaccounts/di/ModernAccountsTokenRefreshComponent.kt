/*
 * Provides token refresh as a single Dagger subcomponent that is built with a ModernAccountsData
 * instance and exposes ModernAccountsTokenRefresh. Its module binds the refresh repository to Impl
 * and creates the Retrofit service from the Retrofit instance of the parent graph.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefresh
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Subcomponent(modules = [ModernAccountsTokenRefreshComponent.TokenRefreshModule::class])
internal interface ModernAccountsTokenRefreshComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): ModernAccountsTokenRefreshComponent

        /**
         * This data must be bound before build; it is available to the token refresh object and
         * its dependencies.
         */
        @BindsInstance
        fun data(data: ModernAccountsData): Builder
    }

    /**
     * Returns an instance built from this graph; the repository underneath it uses the bindings in
     * TokenRefreshModule.
     */
    fun tokenRefresh(): ModernAccountsTokenRefresh

    @Module
    interface TokenRefreshModule {
        /**
         * Points the repository interface at Impl, which in turn needs the Service provided below
         * and a HeadersBuilder.
         */
        @Binds
        fun bindsModernAccountsTokenRefreshRepository(
            modernAccountsTokenRefreshRepository: ModernAccountsTokenRefreshRepository.Impl
        ): ModernAccountsTokenRefreshRepository

        @Module
        companion object {
            @Provides
            internal fun providesRefreshRepository(retrofit: Retrofit): ModernAccountsTokenRefreshRepository.Service {
                // No scope is declared, so a new service proxy is created whenever Impl is
                // constructed.
                return retrofit.create(ModernAccountsTokenRefreshRepository.Service::class.java)
            }
        }
    }
}
