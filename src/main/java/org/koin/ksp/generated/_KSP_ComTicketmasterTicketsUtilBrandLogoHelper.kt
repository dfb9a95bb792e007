package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

// Koin meta annotations definitions

@MetaDefinition(value = "com.dranotix.tickets.util.BrandLogoHelper", dependencies = arrayOf("context:android.content.Context"))
class _KSP_ComTicketmasterTicketsUtilBrandLogoHelper
