/*
 * Empty marker class whose MetaDefinition annotation records CurrentUserRepository as a Koin
 * definition with one dependency, psdkBridge, of type PSDKBridge, and no bound interface.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository", dependencies = ["psdkBridge:com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignCommonPsdkbridgeCurrentUserRepository
