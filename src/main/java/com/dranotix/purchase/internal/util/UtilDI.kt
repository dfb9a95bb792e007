/*
 * Koin module: a new TimeDuration per injection, one shared GoogleAnalyticsTracker.
 */
package com.dranotix.purchase.internal.util

import com.dranotix.analytics.google.GoogleAnalyticsTracker
import org.koin.dsl.module

internal val utilDI = module {
    factory {
        TimeDuration()
    }
    single { GoogleAnalyticsTracker() }
}
