/*
 * Registers the main and IO coroutine dispatchers as Koin singletons, each under its own string
 * qualifier, so callers fetch one by name.
 */
package com.dranotix.discoveryapi.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module

const val IO_DISPATCHERS = "IODispatchers"
const val MAIN_DISPATCHERS = "MainDispatchers"

val scopeModule = module {
    single<CoroutineDispatcher>(qualifier = named(MAIN_DISPATCHERS)) { Dispatchers.Main }
    single<CoroutineDispatcher>(qualifier = named(IO_DISPATCHERS)) { Dispatchers.IO }
}
