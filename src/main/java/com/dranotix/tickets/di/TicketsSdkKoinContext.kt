package com.dranotix.tickets.di

import android.content.Context
import com.dranotix.tickets.datastore.di.DataStorageModule
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignModule
import com.dranotix.tickets.newarchitecture.cmsmodules.di.CMSModuleModule
import com.dranotix.tickets.newarchitecture.core.database.coreDatabaseModule
import com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModule
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.ticketsDefaultModule
import org.koin.ksp.generated.getModule

/**
 * Single Koin container for the whole SDK.
 *
 * All SDK components use this instance via [TicketsSdkKoinComponent]
 * (or delegate to it) instead of the global Koin context.
 */
internal object TicketsSdkKoinContext {

    private val featureModules = module {
        includes(
            AssignModule().getModule(),
            CMSModuleModule().getModule(),
              )
    }

    private val oldFeatureModules = module {
        includes(
            DataStorageModule().getModule(),
        )
    }

    /**
     * Combined tree of all modules present from construction; the Context and database modules are
     * added later through loadModules.
     */
    val modules = module {
        includes(
            ticketsDefaultModule,
            CoreNetworkModule().getModule(),
            featureModules,
            oldFeatureModules,
        )
    }

    /**
     * koinApplication builds an isolated container rather than starting the global one, so the SDK
     * and a host app can both use Koin without clashing.
     */
    private val koinApp = koinApplication {
        modules(modules)
    }

    val koin: Koin = koinApp.koin

    /**
     * Registers the application context and then the core database module onto the Koin container.
     */
    fun loadModules(context: Context) {
        // The application context is loaded first and held instead of the passed context, so
        // singletons resolved later cannot retain an Activity.
        koin.loadModules(
            listOf(module { single<Context> { context.applicationContext } }),
        )
        // The database module is loaded only after Context is registered, because it may need
        // Context to build its dependencies.
        koin.loadModules(
                listOf(
                    coreDatabaseModule,
                ),
        )
    }
}
