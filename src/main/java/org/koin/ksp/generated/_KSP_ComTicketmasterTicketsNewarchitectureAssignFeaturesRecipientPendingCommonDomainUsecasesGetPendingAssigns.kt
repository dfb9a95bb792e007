/*
 * Empty marker class whose MetaDefinition annotation records GetPendingAssigns as a Koin
 * definition with one dependency, named repository, of type PendingAssignsRepository, and no bound
 * interface.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns", dependencies = ["repository:com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.PendingAssignsRepository"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonDomainUsecasesGetPendingAssigns
