package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

// Koin meta annotations definitions

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.cmsmodules.domain.FetchCMSModuleRemoteUseCase", dependencies = arrayOf("cmsModuleRepository:com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSModuleRepository", "cmsPromoModuleRepository:com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSPromoModuleRepository"))
class _KSP_ComTicketmasterTicketsNewarchitectureCmsmodulesDomainFetchCMSModuleRemoteUseCase
