/*
 * Koin module that gives a new TimeDuration per injection and one shared GoogleAnalyticsTracker.
 */
package com.dranotix.prepurchase.util

import com.dranotix.analytics.google.GoogleAnalyticsTracker
import org.koin.dsl.module

private val utilDI = module {
    factory { TimeDuration() }
    single { GoogleAnalyticsTracker() }
}

fun getUtilDI() = utilDI
