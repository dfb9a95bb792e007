package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

// Koin meta annotations definitions

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManagerImpl", binds = arrayOf("com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManager"))
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderPresentationTransferRequestManagerImpl
