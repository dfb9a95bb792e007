/*
 * Holds an immutable snapshot of pending ticket assigns and transfer invites, plus an optional
 * error message and a navigation target, with every field defaulted.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite

data class PendingTicketsToastState(
    val pendingAssigns: List<PendingAssign> = emptyList(),
    val pendingTransfers: List<Invite> = emptyList(),
    val errorMsg: String? = null,
    val navigation: Navigation = Navigation.Idle
) {

    /**
     * Idle means no navigation target is set.
     */
    sealed class Navigation {
        object Idle : Navigation()
        /**
         * Carries the event, assign and source strings for opening one pending assign.
         */
        data class ToPendingAssignDetails(
            val eventId: String,
            val assignId: String,
            val source: String
        ) : Navigation()

        object ToPendingAssignsList : Navigation()
    }
}
