package com.dranotix.tickets.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Gives any implementing class access to the SDK's Koin instance via [getKoin].
 *
 * Implement this on any class that needs to resolve SDK dependencies, then use
 * `by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get(Type::class, null, null) }`
 * to inject them without directly depending on [TicketsSdkKoinContext].
 */
internal interface TicketsSdkKoinComponent : KoinComponent {

    /**
     * Overriding getKoin routes every resolution through the SDK's own container, so host-app Koin
     * modules are never consulted here.
     */
    override fun getKoin(): Koin = TicketsSdkKoinContext.koin
}
