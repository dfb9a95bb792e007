/*
 * Makes Koin lookups in implementing classes use the library's separate container, and lets
 * callers supply the Android context.
 */
package com.dranotix.discoveryapi

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent

interface DiscoveryApiSdkComponent : KoinScopeComponent {

    override fun getKoin(): Koin {
        return DiscoveryApiDI.koinApplication.koin
    }

    fun setContext(context: Context){
        // Stores the application context, so the container does not hold on to an activity.
        DiscoveryApiDI.koinApplication.androidContext(context.applicationContext)
    }
}
