/*
 * Draws one invite row from an InviteItem: it formats the sender line and sets the visibility of
 * the action group, details button and accepted banner from the item's acceptingState. It also
 * wires click listeners that pass the bound item to InviteViewCallback. Holders are reused, so
 * bindItems sets these views on every call rather than relying on earlier values.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewTransferInappBinding

class InvitesViewHolder(
    private val binding: TicketsViewTransferInappBinding,
    private val viewCallback: InviteViewCallback
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each branch sets the group, details button and banner visibility, so a recycled holder shows
     * nothing from its previous item.
     */
    fun bindItems(data: InviteItem) {
        // bind sender info
        binding.ticketsTvTransferInppSender.text = binding.ticketsTvTransferInppSender.context.getString(
            R.string.tickets_transfer_in_app_alert_title,
            buildSenderInfo(data.senderName, data.senderLastName, data.senderEmail)
        )

        // handle different states
        when (data.acceptingState) {
            InviteItem.State.NORMAL -> {
                binding.ticketsTransferInappGroup.visibility = View.VISIBLE
                binding.ticketsTransferInappViewDetailsButton.visibility = View.VISIBLE
                binding.ticketsTransferInappBannerAccepted.visibility = View.INVISIBLE
                binding.ticketsTransferInappAcceptButton.setNormalState()
            }

            // Same layout as NORMAL except that the accept button shows its loading state.
            InviteItem.State.ACCEPTING -> {
                binding.ticketsTransferInappGroup.visibility = View.VISIBLE
                binding.ticketsTransferInappViewDetailsButton.visibility = View.VISIBLE
                binding.ticketsTransferInappBannerAccepted.visibility = View.INVISIBLE
                binding.ticketsTransferInappAcceptButton.setLoadingState()
            }

            InviteItem.State.ACCEPTED -> {
                binding.ticketsTransferInappGroup.visibility = View.INVISIBLE
                binding.ticketsTransferInappViewDetailsButton.visibility = View.INVISIBLE
                binding.ticketsTransferInappBannerAccepted.visibility = View.VISIBLE
            }
        }

        // only set up view details click if invite details are shown
        if (data.showTransferInviteDetails == false) {
            // Only an explicit false hides the button; null counts as shown. For example, NORMAL
            // with false makes the button set VISIBLE above INVISIBLE, while ACCEPTED with null
            // leaves it INVISIBLE from the when.
            binding.ticketsTransferInappViewDetailsButton.visibility = View.INVISIBLE
        } else {
            // The listener is set again on each bind, so it captures the item currently shown
            // rather than one from an earlier bind.
            binding.ticketsTransferInappViewDetailsButton.setOnClickListener {
                viewCallback.onDetails(data)
            }
        }

        // set up accept button
        binding.ticketsTransferInappAcceptButton.setOnClickListener {
            // The listener is wired in every state, including ACCEPTED, and it reports the item
            // bound at this call.
            viewCallback.onAccept(data)
        }
    }
}
