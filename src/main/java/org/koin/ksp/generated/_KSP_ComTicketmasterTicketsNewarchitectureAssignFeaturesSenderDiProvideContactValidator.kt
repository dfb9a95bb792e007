/*
 * Empty marker class whose MetaDefinition annotation records the function provideContactValidator
 * as a Koin definition that takes a PSDKBridge named psdkBridge and binds ContactValidator.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.di.provideContactValidator", dependencies = ["psdkBridge:com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge"], binds = ["com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDiProvideContactValidator
