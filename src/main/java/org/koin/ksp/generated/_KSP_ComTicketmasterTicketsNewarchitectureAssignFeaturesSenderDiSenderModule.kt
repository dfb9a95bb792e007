/*
 * Empty marker class whose MetaModule annotation records SenderModule as a Koin module.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaModule

@MetaModule(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.di.SenderModule")
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDiSenderModule
