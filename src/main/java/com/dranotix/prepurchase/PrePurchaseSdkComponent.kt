/*
 * Binds Koin lookups to the SDK's own koinApplication in PrePurchaseDI instead of the global Koin
 * container, and lets callers register an Android context with it.
 */
package com.dranotix.prepurchase

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface PrePurchaseSdkComponent : KoinComponent {
    fun setContext(context: Context) {

        // The application context is registered rather than the given context, so the container
        // does not hold an Activity.
        PrePurchaseDI.koinApplication.androidContext(context.applicationContext)
    }

    override fun getKoin(): Koin = PrePurchaseDI.koinApplication.koin

}
