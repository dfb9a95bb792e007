/*
 * Empty marker class whose MetaDefinition annotation records AreAllTicketsAssigned as a Koin
 * definition with one dependency, repository, of type AssignSenderRepository.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AreAllTicketsAssigned", dependencies = ["repository:com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesAreAllTicketsAssigned
