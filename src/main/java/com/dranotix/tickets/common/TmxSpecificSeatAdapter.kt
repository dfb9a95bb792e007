/*
 * Shows event tickets as selectable seat rows in a RecyclerView. The adapter keeps its own mutable
 * ticket list and selected-ticket list, and each bind labels a row, tints its badge and checks its
 * box when the ticket is in selectedTickets. A tap calls onSeatSelected and flips the checkbox on
 * screen, but does not change selectedTickets, so the caller must pass the selection back through
 * setSelectedTickets. Neither setter notifies the adapter, so callers must trigger a refresh
 * themselves.
 */
package com.dranotix.tickets.common

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewSeatSelectionItemBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsThemeUtil
import com.dranotix.tickets.util.extensions.verifyUpsell

class TmxSpecificSeatAdapter (
    private val context: Context,
    initialTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    private val onSeatSelected: (TmxEventTicketsResponseBody.EventTicket) -> Unit
): RecyclerView.Adapter<TmxSpecificSeatAdapter.SeatHolder>() {

    /**
     * Copied into a new list, so swapTicketData never writes into the caller's list.
     */
    val tickets = initialTickets.toMutableList()
    /**
     * Matching uses contains, so EventTicket equality decides which rows appear checked.
     */
    val selectedTickets = mutableListOf<TmxEventTicketsResponseBody.EventTicket>()

    inner class SeatHolder(private val binding: TicketsViewSeatSelectionItemBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(ticket: TmxEventTicketsResponseBody.EventTicket, position: Int) {
            val drawableBackgroundSelector =
                ResourcesCompat.getDrawable(itemView.resources, R.drawable.tickets_top_rounded_blue_background, null)
            // If the drawable is not a GradientDrawable, gradient is null and the badge ends up
            // with no background.
            var gradient = drawableBackgroundSelector as? GradientDrawable

            gradient?.setColor(
                TMTicketsBrandingColor.getTicketColor(context)
            )

            binding.ticketsTvSpecificSeatNumber.background = gradient
            binding.ticketsTvSpecificSeatNumber.setTextColor(
                TMTicketsThemeUtil.getTheme(context).color
            )

            // Set again on every bind so a recycled holder reports its current ticket, not one it
            // showed before.
            itemView.setOnClickListener {
                onSeatSelected.invoke(ticket)
                binding.ticketsSeatSelectedChb.setChecked(!binding.ticketsSeatSelectedChb.isChecked)
            }

            // Upsell tickets show the description or event name with no number. General admission
            // shows the 1-based position, so position 0 reads as 1. Seated tickets show their
            // label, or the position if the label is null or empty.
            val ticketInfo = if (ticket.ticketTypeString.verifyUpsell()) {
                Pair(
                    ticket.mTicketTypeDescription ?: ticket.mEventName ?: "",
                    ""
                )
            }
            else if(ticket.seatType == TmxEventTicketsResponseBody.EventTicket.SeatType.GeneralAdmission) {
                Pair(
                    context.getString(R.string.tickets_resale_specific_seat_info_ticket),
                    "${(position+1)}"
                )
            } else {
                if (ticket.mSeatLabel.isNullOrEmpty())
                    Pair(
                        context.getString(R.string.tickets_resale_specific_seat_info_ticket),
                        (position+1).toString()
                    )
                else{
                    Pair(
                        context.getString(R.string.tickets_resale_specific_seat_info_name),
                        ticket.mSeatLabel
                    )
                }
            }


            binding.ticketsTvSpecificSeatNumber.text = itemView.resources.getString(
                R.string.tickets_pair_placeholder,
                ticketInfo.first,
                ticketInfo.second
            )
            binding.ticketsTvSpecificSeatNumber.tag = ticket.mSeatLabel
            // Resets the checkbox from selectedTickets so a recycled row does not keep a stale
            // check.
            binding.ticketsSeatSelectedChb.setChecked(selectedTickets.contains(ticket))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatHolder {
        return SeatHolder(
            TicketsViewSeatSelectionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SeatHolder, position: Int) {
        holder.bind(tickets[position], position)
    }

    /**
     * Replaces the list contents in place, so later binds read the new tickets.
     */
    fun swapTicketData(tickets: List<TmxEventTicketsResponseBody.EventTicket>){
        this.tickets.clear()
        this.tickets.addAll(tickets)
    }

    fun setSelectedTickets(selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>){
        this.selectedTickets.clear()
        this.selectedTickets.addAll(selectedTickets)
    }

    override fun getItemCount(): Int {
        return tickets.size
    }
}
