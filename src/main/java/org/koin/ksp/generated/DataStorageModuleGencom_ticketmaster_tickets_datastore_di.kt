/*
 * Registers nine Koin factory definitions that build list-style and object-style data storages
 * from one DataStorageModule instance. Each definition resolves its single argument from the Koin
 * container when an injection happens. It passes that argument to a provider method on the shared
 * instance and binds the result to TmxListDataStorage or TmxObjectDataStorage as a secondary type.
 * The getModule extension hands out the same module.
 */
package org.koin.ksp.generated

import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.datastore.di.DataStorageModule
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public val com_dranotix_tickets_datastore_di_DataStorageModule: Module
    get() = module {
        val shared = DataStorageModule()
        // factory returns a fresh storage on each injection, and get() infers its type from the
        // provider's parameter.
        factory { _ ->
            shared.provideTmEventListDataStorage(
                get()
            )
        } bind (TmxListDataStorage::class)
        factory { _ ->
            shared.provideEventTicketListDataStorage(
                get()
            )
        } bind (TmxListDataStorage::class)
        factory { _ ->
            shared.provideHostVoidedOrderListDataStorage(
                get()
            )
        } bind (TmxListDataStorage::class)
        factory { _ ->
            shared.provideTmxTransferDetailItemListDataStorage(
                get()
            )
        } bind (TmxListDataStorage::class)
        factory { _ ->
            shared.provideTmxPostingItemListDataStorage(
                get()
            )
        } bind (TmxListDataStorage::class)
        // From here on, results bind to TmxObjectDataStorage instead of the list interface.
        factory { _ ->
            shared.provideStringObjectDataStorage(
                get()
            )
        } bind (TmxObjectDataStorage::class)
        factory { _ ->
            shared.provideTmxAlertMessageResponseObjectObjectDataStorage(
                get()
            )
        } bind (TmxObjectDataStorage::class)
        factory { _ ->
            shared.provideAnyObjectDataStorage(
                get()
            )
        } bind (TmxObjectDataStorage::class)
        factory { _ ->
            shared.provideTMLoginConfigurationObjectDataStorage(
                get()
            )
        } bind (TmxObjectDataStorage::class)
    }

/**
 * The receiver is ignored and the property is returned, so each call also builds a new module.
 */
public fun DataStorageModule.getModule(): org.koin.core.module.Module = com_dranotix_tickets_datastore_di_DataStorageModule
