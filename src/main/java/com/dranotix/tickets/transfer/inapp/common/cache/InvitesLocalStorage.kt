package com.dranotix.tickets.transfer.inapp.common.cache

import com.dranotix.tickets.transfer.inapp.common.cache.model.InviteEntity

/**
 * The transfer invites kept in memory for the session, and when they were fetched.
 */
internal object InvitesLocalStorage {
    val invitesList: MutableList<InviteEntity> = mutableListOf()
    var lastCacheTime: Long = 0L
}
