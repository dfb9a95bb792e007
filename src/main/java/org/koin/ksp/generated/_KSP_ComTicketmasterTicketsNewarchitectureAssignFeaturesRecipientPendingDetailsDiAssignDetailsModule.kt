/*
 * Empty marker class whose MetaModule annotation records AssignDetailsModule as a Koin module.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaModule

@MetaModule(value = "com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.di.AssignDetailsModule")
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsDiAssignDetailsModule
