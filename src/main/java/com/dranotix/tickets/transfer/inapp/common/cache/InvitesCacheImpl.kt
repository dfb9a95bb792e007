/*
 * Stores invites in memory through InvitesLocalStorage's shared list and timestamp, converting
 * between data models and entities with the mapper functions. saveInvites appends without
 * replacing, so callers that refresh the list should call clear first to avoid duplicates. Expiry
 * depends only on the timestamp given to setLastCacheTime, which callers must set after saving.
 */
package com.dranotix.tickets.transfer.inapp.common.cache

import com.dranotix.tickets.transfer.inapp.common.cache.mapper.mapAcceptedStatusFromDataToCache
import com.dranotix.tickets.transfer.inapp.common.cache.mapper.mapToCache
import com.dranotix.tickets.transfer.inapp.common.cache.mapper.mapToData
import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel.AcceptedStatus
import org.koin.core.annotation.Single
import java.util.concurrent.TimeUnit

@Single
internal class InvitesCacheImpl : InvitesCache {
    override fun saveInvites(invites: List<InvitesDataModel>) {
        // The same inviteId can end up stored twice, and the update and remove methods only act on
        // the first match.
        InvitesLocalStorage.invitesList.addAll(invites.mapToCache())
    }

    override fun updateAcceptedStatus(inviteId: String, status: AcceptedStatus) {
        // An unknown inviteId leaves the cache unchanged.
        InvitesLocalStorage.invitesList.firstOrNull { it.inviteId == inviteId }?.acceptedStatus =
            status.mapAcceptedStatusFromDataToCache()
    }

    override fun removeInvite(inviteId: String) {
        InvitesLocalStorage.invitesList.firstOrNull { it.inviteId == inviteId }?.let {
            InvitesLocalStorage.invitesList.remove(it)
        }
    }

    override fun clear() {
        InvitesLocalStorage.invitesList.clear()
    }

    override fun getInvites(): List<InvitesDataModel>? {
        // Builds new data objects, so editing the returned models does not change the cache.
        return InvitesLocalStorage.invitesList.mapToData()
    }

    override fun setLastCacheTime(lastCache: Long) {
        InvitesLocalStorage.lastCacheTime = lastCache
    }

    override fun areInvitesCached(): Boolean = InvitesLocalStorage.invitesList.isNotEmpty()

    /**
     * If the time was set at 1,000,000 and now is 1,031,000, the gap of 31,000 is over 30,000, so
     * the cache is expired. A gap of exactly 30,000 is not.
     */
    override fun isInvitesCacheExpired(): Boolean = System.currentTimeMillis() - InvitesLocalStorage.lastCacheTime >
            TimeUnit.SECONDS.toMillis(30)

    override fun areInvitesBeignAccepted(): Boolean {
        // True when any cached invite is in the LOADING state; an empty cache gives
        // false.
        return getInvites()?.any { it.acceptedStatus == AcceptedStatus.LOADING }
            ?: false
    }
}
