package org.koin.ksp.generated

import org.koin.meta.annotations.MetaModule

// Koin meta annotations definitions

@MetaModule(value = "com.dranotix.tickets.newarchitecture.cmsmodules.di.CMSModuleModule")
class _KSP_ComTicketmasterTicketsNewarchitectureCmsmodulesDiCMSModuleModule
