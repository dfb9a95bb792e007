/*
 * Outcome of loading invites: a list on success, a message on failure, or Ignore, which carries
 * nothing.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite

sealed class InviteResult {
    data class Success(val data: List<Invite>) : InviteResult()
    data class Error(val errorMsg: String) : InviteResult()
    object Ignore : InviteResult()
}
