/*
 * Empty marker class whose MetaDefinition annotation records providePostExecutionThread as a Koin
 * definition binding PostExecutionThread, the same interface PostExecutionThreadImpl's record
 * binds.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.di.providePostExecutionThread", binds = ["com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDiProvidePostExecutionThread
