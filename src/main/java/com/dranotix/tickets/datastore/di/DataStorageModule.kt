/*
 * Registers one Koin factory per element or object type, each wrapping the injected FileHelper in
 * a TmxListDataStorage or TmxObjectDataStorage. Because every provider is a @Factory, each
 * injection gets a new storage object, so locking on one instance never covers another; instances
 * share only the files in the cache folder.
 */
package com.dranotix.tickets.datastore.di

import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.datastore.file.FileHelper
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.config.TMLoginConfiguration
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import org.koin.core.annotation.Factory
import org.koin.core.annotation.Module

@Module
class DataStorageModule {

    /**
     * Each list storage differs only in its type argument; the file it uses is chosen by the
     * fileName each caller passes.
     */
    @Factory
    fun provideTmEventListDataStorage(fileHelper: FileHelper): TmxListDataStorage<TmxEventListResponseBody.TmEvent> = TmxListDataStorage(fileHelper)

    @Factory
    fun provideEventTicketListDataStorage(fileHelper: FileHelper): TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket> = TmxListDataStorage(fileHelper)

    @Factory
    fun provideHostVoidedOrderListDataStorage(fileHelper: FileHelper): TmxListDataStorage<TmxEventTicketsResponseBody.HostVoidedOrder> = TmxListDataStorage(fileHelper)

    @Factory
    fun provideTmxTransferDetailItemListDataStorage(fileHelper: FileHelper): TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> = TmxListDataStorage(fileHelper)

    @Factory
    fun provideTmxPostingItemListDataStorage(fileHelper: FileHelper): TmxListDataStorage<TmxPostingDetailsResponseBody.TmxPostingItem> = TmxListDataStorage(fileHelper)

    @Factory
    fun provideStringObjectDataStorage(fileHelper: FileHelper): TmxObjectDataStorage<String> = TmxObjectDataStorage(fileHelper)

    @Factory
    fun provideTmxAlertMessageResponseObjectObjectDataStorage(fileHelper: FileHelper): TmxObjectDataStorage<TmxAlertMessageResponseObject> = TmxObjectDataStorage(fileHelper)

    /**
     * With E as Any, the cast on reading accepts any stored object, so callers must check its type
     * themselves.
     */
    @Factory
    fun provideAnyObjectDataStorage(fileHelper: FileHelper): TmxObjectDataStorage<Any> = TmxObjectDataStorage(fileHelper)

    @Factory
    fun provideTMLoginConfigurationObjectDataStorage(fileHelper: FileHelper): TmxObjectDataStorage<TMLoginConfiguration> = TmxObjectDataStorage(fileHelper)
}
