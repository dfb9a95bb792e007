/*
 * Carries one transfer invite's sender, order and event details, plus an acceptingState that is
 * the only mutable field, so the row can move between NORMAL, ACCEPTING and ACCEPTED and be
 * rebound. Acting as an EventListItemUI, it hands its holder to InvitesViewHolder, which draws the
 * row from these values.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

import androidx.recyclerview.widget.RecyclerView

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.transfer.EventListItemUI
import com.dranotix.tickets.transfer.inapp.invites.remote.model.InvitesResponse

/**
 * Represents a single transfer invite for the RecyclerView list.
 */
data class InviteItem(
    val senderName: String?,
    val senderLastName: String?,
    val senderEmail: String?,
    val note: String?,
    val inviteId: String,
    val eventId: String,
    val orderId: String?,
    val source: EventSource,
    val showTransferInviteDetails: Boolean?,

    // event fields
    val eventName: String?,
    val eventImage: String?,
    val eventDate: InvitesResponse.EventDate?,
    val eventPlace: String?,
    val eventCity: String?,

    var acceptingState: State = State.NORMAL
) : EventListItemUI {

    /**
     * Every InviteItem reports view type 0.
     */
    override val viewType: Int = 0

    /**
     * Casts both the holder and the item without checking, so a holder that is not an
     * InvitesViewHolder throws ClassCastException; configManager is ignored.
     */
    override fun bind(
        viewHolder: RecyclerView.ViewHolder,
        item: EventListItemUI,
        configManager: ConfigManager?
    ) {
        (viewHolder as InvitesViewHolder).bindItems(item as InviteItem)
    }


    /**
     * NORMAL shows the accept button idle, ACCEPTING shows it loading, and ACCEPTED hides the
     * controls and shows the accepted banner.
     */
    enum class State {
        NORMAL, ACCEPTING, ACCEPTED
    }
}
