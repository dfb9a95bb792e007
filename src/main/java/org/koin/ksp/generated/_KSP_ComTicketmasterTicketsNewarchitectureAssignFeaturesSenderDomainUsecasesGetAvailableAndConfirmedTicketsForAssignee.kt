/*
 * Empty marker class whose MetaDefinition annotation records
 * GetAvailableAndConfirmedTicketsForAssignee as a Koin definition depending on
 * AssignSenderRepository, named repository, with no interface binding.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAvailableAndConfirmedTicketsForAssignee", dependencies = ["repository:com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetAvailableAndConfirmedTicketsForAssignee
