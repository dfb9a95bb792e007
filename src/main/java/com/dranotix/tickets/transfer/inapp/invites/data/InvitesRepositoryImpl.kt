/*
 * Serves invites from a local cache, refetching them remotely when a refresh is forced or the
 * cache has expired; removal and the accepting flag touch only the cache.
 */
package com.dranotix.tickets.transfer.inapp.invites.data

import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.invites.data.mapper.mapToDomain
import com.dranotix.tickets.transfer.inapp.invites.data.remote.InvitesRemote
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite
import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.core.annotation.Factory

@Factory
class InvitesRepositoryImpl(
    private val remote: InvitesRemote,
    private val cache: InvitesCache
) : InvitesRepository {

    override suspend fun getInvites(forceRefresh: Boolean): List<Invite> {
        val invitesCacheExpired = cache.isInvitesCacheExpired()
        if (forceRefresh || invitesCacheExpired) {
            // Fetch runs on the IO dispatcher; a thrown error skips the cache writes and
            // propagates, and clearing first drops invites the server no longer returns.
            withContext(Dispatchers.IO) { remote.fetchInvites() }.also {
                cache.clear()
                cache.saveInvites(it)
                cache.setLastCacheTime(System.currentTimeMillis())
            }
        }
        // A null cache read returns an empty list.
        return cache.getInvites().orEmpty().mapToDomain()
    }

    override suspend fun removeInvite(inviteId: String) {
        cache.removeInvite(inviteId)
    }

    override suspend fun areInvitesBeingAccepted(): Boolean = cache.areInvitesBeignAccepted()
}
