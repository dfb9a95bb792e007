/*
 * Immutable UI state for the invites section. The sealed loading and error types tell the view
 * which operation is running or failed, and they carry the invite id when only one invite is
 * concerned.
 */
package com.dranotix.tickets.transfer.inapp.invites.presentation

import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

/**
 * What the invites part of the event list shows; each state sets only what changed.
 */
data class InvitesState(
    val invites: List<InviteItem>? = null,
    val loadingType: LoadingType? = null,
    val errorInviteType: ErrorInviteType? = null,
    val inviteDetailsUI: EventDetailUIModel? = null,
    val eventDetails: EventDetailUIModel? = null,
    val acceptedInviteId: String? = null,
    val dismissId: String? = null,
    val showEmptyView: Boolean = false,
    val showEvents: Boolean = false,
    val showPartnerTicketLoading: Boolean = false
) {
    /**
     * Which load is running. The accept variants carry the invite id, so only that invite's row
     * needs to change.
     */
    sealed class LoadingType {
        data object Invites : LoadingType()
        data object InviteDetails : LoadingType()
        data class AcceptInvite(val inviteId: String) : LoadingType()
        data class LoadingCompleted(val inviteId: String) : LoadingType()
    }

    /**
     * Each errorMsg may be null, so the view needs its own fallback text.
     */
    sealed class ErrorInviteType {
        data class InvitesList(val errorMsg: String?) : ErrorInviteType()
        data class InviteDetails(val errorMsg: String?) : ErrorInviteType()
        /**
         * Carries the inviteId, so the failure can be shown on the row of the invite that failed.
         */
        data class AcceptInvite(val errorMsg: String?, val inviteId: String) : ErrorInviteType()
        data class Failed(val errorMsg: String?) : ErrorInviteType()
    }
}
