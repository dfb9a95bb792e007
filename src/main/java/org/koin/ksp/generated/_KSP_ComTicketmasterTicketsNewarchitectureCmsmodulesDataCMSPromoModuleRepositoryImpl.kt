package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

// Koin meta annotations definitions

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.cmsmodules.data.CMSPromoModuleRepositoryImpl", binds = arrayOf("com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSPromoModuleRepository"), dependencies = arrayOf("remote:com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource"))
class _KSP_ComTicketmasterTicketsNewarchitectureCmsmodulesDataCMSPromoModuleRepositoryImpl
