/*
 * Root Dagger component for the ModernAccounts login flow. Its Builder takes runtime values as
 * bound instances. SingletonModule points the flow-neutral interfaces at ModernAccounts
 * implementations, and CommonModule adds the shared bindings. The accessor methods return builders
 * for child graphs covering login, logout, user details, token refresh and MFA, and each child
 * graph can use the parent's bindings. ComponentProvider builds this component and stores it as a
 * SingletonComponentInterface.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsAuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsDetailsWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsLogoutWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsMFATokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefreshWrapper
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper

import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Component(
    modules = [
        ModernAccountsComponent.SingletonModule::class,
        ModernAccountsComponent.ModernAccountsSubcomponentsModule::class,
        CommonModule::class
    ]
)
/**
 * Implementing SingletonComponentInterface lets this graph sit in the same registry map as the
 * SportXR component.
 */
internal interface ModernAccountsComponent : SingletonComponentInterface,
    RefreshTokenWrapperProvider {

    /**
     * Listing the subcomponents here makes Dagger generate their builders, which the accessor
     * methods below return.
     */
    @Module(
        subcomponents = [
            ModernAccountsLoginComponent::class,
            ModernAccountsLogoutComponent::class,
            ModernAccountsDetailsComponent::class,
            ModernAccountsTokenRefreshComponent::class,
            MFAComponent::class,
        ]
    )
    interface ModernAccountsSubcomponentsModule

    @Module
    interface SingletonModule {

        @Binds
        fun bindsAuthRepository(
            authRepository: ModernAccountsAuthRepository
        ): AuthRepository

        @Binds
        fun bindsRefreshTokenWrapper(
            refreshTokenWrapper: ModernAccountsTokenRefreshWrapper
        ): RefreshTokenWrapper

        @Binds
        fun bindsLogoutWrapper(
            logoutWrapper: ModernAccountsLogoutWrapper
        ): LogoutWrapper

        /**
         * The MFA child graph asks for a DeviceTokenVerifierWrapper and gets the ModernAccounts
         * version through this binding.
         */
        @Binds
        fun bindsMFAVerifierTokenWrapper(
            verifierTokenWrapper: ModernAccountsMFATokenVerifierWrapper
        ): DeviceTokenVerifierWrapper

        @Binds
        fun bindsUserDetailsWrapper(
            userDetailsWrapper: ModernAccountsDetailsWrapper
        ): UserDetailsWrapper

        @Module
        companion object {
            /**
             * These names differ from the ones in CommonModule, so ModernAccounts data is kept in
             * its own preference files, and renaming either one loses access to stored values.
             */
            @Provides
            @Qualifiers.EncryptedMASharedPreferences
            internal fun bindsOldMASharedPreferencesFileName(): String {
                return "ModernAccountsAuthPreferencesTMAuthenticationSDK"
            }

            @Provides
            @Qualifiers.MASharedPreferences
            internal fun bindsMASharedPreferencesFileName(): String {
                return "ModernAccountsAuthSharedPreferencesTMAuthenticationSDK"
            }
        }
    }

    /**
     * Each call returns a fresh builder, and each build from it makes a separate child graph.
     */
    fun modernAccountsLoginComponent(): ModernAccountsLoginComponent.Builder

    fun modernAccountsLogoutComponent(): ModernAccountsLogoutComponent.Builder

    fun modernAccountsUserDetailsComponent(): ModernAccountsDetailsComponent.Builder

    fun modernAccountsRefreshTokenComponent(): ModernAccountsTokenRefreshComponent.Builder

    fun modernAccountsMFAComponent(): MFAComponent.Builder

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun retrofit(retrofit: Retrofit): Builder

        /**
         * The API key, unique id and app name are all Strings, and the qualifiers tell them apart
         * so Dagger does not see duplicate String bindings.
         */
        @BindsInstance
        fun consumerKey(@Qualifiers.ApiKey consumerKey: String): Builder

        @BindsInstance
        fun uniqueId(@Qualifiers.UniqueId uniqueId: String): Builder

        @BindsInstance
        fun environment(@Qualifiers.Environment environment: TMXDeploymentEnvironment): Builder

        @BindsInstance
        fun colors(colors: TMAuthentication.ColorTheme): Builder

        @BindsInstance
        fun applicationContext(context: Context): Builder

        @BindsInstance
        fun appName(@Qualifiers.AppName appName: String): Builder

        /**
         * ComponentProvider calls every setter before build(), including appName taken from the
         * application context.
         */
        fun build(): ModernAccountsComponent
    }
}
