/*
 * Registers the sender providers of one SenderModule in Koin. PostExecutionThread and
 * ContactValidator are lazy singletons, and AssignSenderService is a factory. Both the service and
 * the validator take a PSDKBridge that must come from another loaded module.
 */
package org.koin.ksp.generated

import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.di.SenderModule
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderService
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Module definitions for [SenderModule]
 */
public fun `getCom_ticketmaster_tickets_newarchitecture_assign_features_sender_di_SenderModule`(): Module = module {
    // One provider object per call of this function, shared by all three definitions.
    val moduleInstance = SenderModule()
    single<PostExecutionThread>(
        createdAtStart = false,
    ) {
        moduleInstance.providePostExecutionThread()
    }.bind(PostExecutionThread::class)
    // Factory scope means every resolution runs provideAssignSenderService again, unlike the two
    // singletons around it.
    factory<AssignSenderService>() {
        moduleInstance.provideAssignSenderService(get<PSDKBridge>())
    }.bind(AssignSenderService::class)
    single<ContactValidator>(
        createdAtStart = false,
    ) {
        // The validator is built once, on its first request, and keeps the PSDKBridge it was given
        // then.
        moduleInstance.provideContactValidator(get<PSDKBridge>())
    }.bind(ContactValidator::class)
}

/**
 * Module definitions for [SenderModule]
 */
public val SenderModule.module: Module get() = getCom_ticketmaster_tickets_newarchitecture_assign_features_sender_di_SenderModule()
