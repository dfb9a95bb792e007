/*
 * Declares the dependency graph of a SportXR login. The builder takes the SportXR configuration
 * through data before build, and the finished component injects the login screen. LoginModule
 * provides the login service and the Custom Tabs client the screen uses.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen

import retrofit2.Retrofit

/** Login graph of the SportXR flow; the SportXR configuration is bound per login. */
internal interface SportXRLoginComponent {

    /**
     * Fills the screen's injected fields from this graph.
     */
    fun injectSportXRScreen(screen: SportXRLoginScreen)

    interface Builder {
        // Returns the builder for chaining and binds the configuration for this login.
        fun data(xr: SportXR): Builder
        fun build(): SportXRLoginComponent
    }

    interface LoginModule {
        /**
         * newBuilder copies the shared Retrofit, so changing the base URL here leaves the original
         * Retrofit untouched.
         */
        companion object {
            /** The SportXR identity endpoints live under the client's own base URL. */
            internal fun providesLoginService(retrofit: Retrofit, @Qualifiers.BaseUrl baseUrl: String): SportXRLoginRepository.Service =
                retrofit.newBuilder().baseUrl(baseUrl).build().create(SportXRLoginRepository.Service::class.java)

            /**
             * A new client is created on each call, styled by the given colour theme.
             */
            internal fun providesChromeCustomTabsClient(colorTheme: TMAuthentication.ColorTheme): ChromeCustomTabsClient =
                ChromeCustomTabsClient(colorTheme)
        }
    }
}
