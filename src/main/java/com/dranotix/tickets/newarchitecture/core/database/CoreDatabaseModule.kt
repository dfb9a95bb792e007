package com.dranotix.tickets.newarchitecture.core.database

import org.koin.dsl.module

/**
 * Koin module of the SDK's local database, loaded once the application context is known
 * (TicketsSdkKoinContext.loadModules). No part of the SDK in this tree keeps a database, so it
 * declares nothing.
 */
val coreDatabaseModule = module { }
