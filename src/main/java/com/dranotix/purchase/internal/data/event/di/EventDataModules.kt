/*
 * Declares an empty Koin module for event data that registers no definitions.
 */
package com.dranotix.purchase.internal.data.event.di

import org.koin.dsl.module

internal val eventDataModules = module {
}
