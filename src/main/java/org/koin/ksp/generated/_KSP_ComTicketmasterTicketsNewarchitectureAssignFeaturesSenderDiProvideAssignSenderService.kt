/*
 * Empty marker class whose MetaDefinition annotation records the function
 * provideAssignSenderService as a Koin definition that takes psdkBridge of type PSDKBridge and
 * binds AssignSenderService.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.di.provideAssignSenderService", dependencies = ["psdkBridge:com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge"], binds = ["com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderService"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDiProvideAssignSenderService
