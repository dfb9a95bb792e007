/*
 * Registers the main and IO coroutine dispatchers as Koin singletons under string qualifiers, so
 * other modules can request either by name.
 */
package com.dranotix.purchase.internal.usecase.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module

const val MAIN_DISPATCHERS = "MainDispatchers"
const val IO_DISPATCHERS = "IODispatchers"

internal val scopeModule = module {
    single<CoroutineDispatcher>(named(MAIN_DISPATCHERS)) { Dispatchers.Main }
    single<CoroutineDispatcher>(named(IO_DISPATCHERS)) { Dispatchers.IO }
}
