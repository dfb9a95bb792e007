package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

// Koin meta annotations definitions

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSNavigation", dependencies = arrayOf("context:android.content.Context"))
class _KSP_ComTicketmasterTicketsNewarchitectureCmsmodulesUiCMSNavigation
