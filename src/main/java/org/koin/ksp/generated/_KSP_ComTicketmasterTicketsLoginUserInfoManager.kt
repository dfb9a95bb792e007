/*
 * Records UserInfoManager, bound as UserInfoUpdater and needing only a Context; several
 * presenters, view models and the prefetcher depend on it.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.login.UserInfoManager",
    binds = ["com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.UserInfoUpdater"],
    dependencies = ["context:android.content.Context"]
)
class _KSP_ComTicketmasterTicketsLoginUserInfoManager
