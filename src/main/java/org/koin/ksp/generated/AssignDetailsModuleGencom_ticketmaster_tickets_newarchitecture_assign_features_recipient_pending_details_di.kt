/*
 * Builds a Koin module holding one shared AssignDetailsService made by an AssignDetailsModule;
 * each getModule call builds a new Module.
 */
package org.koin.ksp.generated

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.di.AssignDetailsModule
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.AssignDetailsService

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun AssignDetailsModule.getModule(): Module = getCom_ticketmaster_tickets_newarchitecture_assign_features_recipient_pending_details_di_AssignDetailsModule() 

fun getCom_ticketmaster_tickets_newarchitecture_assign_features_recipient_pending_details_di_AssignDetailsModule() : Module = module {
		val moduleInstance = AssignDetailsModule()

	// Single + bind at providesAssignDetailsService
		single<AssignDetailsService>{
			// Koin resolves the argument by its type alone, with no qualifier or parameters, so
			// that type must be registered in a loaded module.
			moduleInstance.providesAssignDetailsService(get(null,null))
		} bind AssignDetailsService::class
	}
