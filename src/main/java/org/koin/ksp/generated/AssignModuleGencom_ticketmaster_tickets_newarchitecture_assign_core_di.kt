/*
 * Merges three feature modules into one Koin module, declaring no definitions of its own.
 */
package org.koin.ksp.generated

import com.dranotix.tickets.newarchitecture.assign.core.di.AssignModule
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.di.PendingAssignsModule
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.di.AssignDetailsModule
import com.dranotix.tickets.newarchitecture.assign.features.sender.di.SenderModule

import org.koin.core.module.Module
import org.koin.dsl.module

fun AssignModule.getModule(): Module = getCom_ticketmaster_tickets_newarchitecture_assign_core_di_AssignModule() 

fun getCom_ticketmaster_tickets_newarchitecture_assign_core_di_AssignModule() : Module = module {
		includes(SenderModule().module)
		includes(PendingAssignsModule().module)
		// Unlike the two lines above, which read a module property, this line builds its Module
		// through the getModule extension.
		includes(AssignDetailsModule().getModule())
	}
