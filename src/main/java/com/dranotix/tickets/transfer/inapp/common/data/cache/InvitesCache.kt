/*
 * Declares the store that keeps fetched invites, their acceptance state and the time of the last
 * fetch, so callers can check expiry before fetching again.
 */
package com.dranotix.tickets.transfer.inapp.common.data.cache

import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel

/**
 * The member's transfer invites kept between fetches, with their acceptance state.
 */
interface InvitesCache {
    fun saveInvites(invites: List<InvitesDataModel>)

    fun updateAcceptedStatus(inviteId: String, status: InvitesDataModel.AcceptedStatus)

    fun removeInvite(inviteId: String)

    fun clear()

    fun getInvites(): List<InvitesDataModel>?

    fun setLastCacheTime(lastCache: Long)

    fun areInvitesCached(): Boolean

    fun isInvitesCacheExpired(): Boolean

    fun areInvitesBeignAccepted(): Boolean
}
