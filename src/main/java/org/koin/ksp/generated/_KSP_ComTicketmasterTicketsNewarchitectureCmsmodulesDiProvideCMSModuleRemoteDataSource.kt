package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

// Koin meta annotations definitions

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.cmsmodules.di.provideCMSModuleRemoteDataSource", binds = arrayOf("com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource"), dependencies = arrayOf("context:android.content.Context"))
class _KSP_ComTicketmasterTicketsNewarchitectureCmsmodulesDiProvideCMSModuleRemoteDataSource
