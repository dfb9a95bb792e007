package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

// Koin meta annotations definitions

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.cmsmodules.data.CMSModuleRepositoryImpl", binds = arrayOf("com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSModuleRepository"), dependencies = arrayOf("remote:com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource"))
class _KSP_ComTicketmasterTicketsNewarchitectureCmsmodulesDataCMSModuleRepositoryImpl
