/*
 * Empty marker class whose MetaDefinition annotation records AssignSenderRepositoryImpl as a Koin
 * definition bound to AssignSenderRepository, the type every sender use case record in this
 * package names as repository.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * It needs three dependencies: cache as AssignSenderCache, remote as AssignSenderNetwork and
 * contactsPicker as AssignSenderContactsPicker.
 */
@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl", dependencies = ["cache:com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache","remote:com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork","contactsPicker:com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker"], binds = ["com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDataAssignSenderRepositoryImpl
