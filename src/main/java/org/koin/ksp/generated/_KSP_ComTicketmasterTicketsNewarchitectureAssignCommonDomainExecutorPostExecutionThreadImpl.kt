/*
 * Empty marker class whose Koin MetaDefinition annotation records PostExecutionThreadImpl as a
 * definition that binds the PostExecutionThread interface and lists no dependencies.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThreadImpl", binds = ["com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignCommonDomainExecutorPostExecutionThreadImpl
