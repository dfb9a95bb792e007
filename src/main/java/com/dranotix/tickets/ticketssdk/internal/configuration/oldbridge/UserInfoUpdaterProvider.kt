package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

/**
 * Hands out the updater that refreshes the member's info.
 */
internal interface UserInfoUpdaterProvider {
    fun getUserInfoUpdater(): UserInfoUpdater
}
