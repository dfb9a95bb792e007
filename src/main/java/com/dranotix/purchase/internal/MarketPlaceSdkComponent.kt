/*
 * Points SDK classes' Koin lookups at MarketPlaceDI's own application instead of the global one,
 * and supplies its Android context.
 */
package com.dranotix.purchase.internal

import android.content.Context

import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface MarketPlaceSdkComponent : KoinComponent {
    override fun getKoin(): Koin = MarketPlaceDI.koinApplication.koin

    fun setContext(context: Context) {
        MarketPlaceDI.koinApplication.androidContext(context.applicationContext)
    }
}
