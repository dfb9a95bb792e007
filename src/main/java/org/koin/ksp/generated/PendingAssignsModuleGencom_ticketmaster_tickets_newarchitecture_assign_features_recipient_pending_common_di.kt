/*
 * Builds a Koin module from one PendingAssignsModule instance that serves PostExecutionThread as a
 * singleton and PendingAssignsService as a factory. The service needs a PSDKBridge that this
 * module does not declare, so another loaded module must supply it or the first request for the
 * service fails.
 */
package org.koin.ksp.generated

import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.di.PendingAssignsModule
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.PendingAssignsService
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Module definitions for [PendingAssignsModule]
 */
public fun `getCom_ticketmaster_tickets_newarchitecture_assign_features_recipient_pending_common_di_PendingAssignsModule`(): Module = module {
    // Each call of the function makes one provider object, and both definitions below call methods
    // on it.
    val moduleInstance = PendingAssignsModule()
    // With createdAtStart false, the thread object is built on the first get, and later gets
    // return that same object.
    single<PostExecutionThread>(
        createdAtStart = false,
    ) {
        moduleInstance.providePostExecutionThread()
    }.bind(PostExecutionThread::class)
    // Being a factory, every get of the service calls the provider again with a freshly resolved
    // PSDKBridge.
    factory<PendingAssignsService>() {
        moduleInstance.provideAssignSenderService(get<PSDKBridge>())
    }.bind(PendingAssignsService::class)
}

/**
 * Module definitions for [PendingAssignsModule]
 */
public val PendingAssignsModule.module: Module get() = getCom_ticketmaster_tickets_newarchitecture_assign_features_recipient_pending_common_di_PendingAssignsModule()
