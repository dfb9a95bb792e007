/*
 * Empty marker class whose MetaDefinition annotation records AbortAssignUseCase as a Koin
 * definition needing an AssignSenderRepository under the name repository.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AbortAssignUseCase", dependencies = ["repository:com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesAbortAssignUseCase
