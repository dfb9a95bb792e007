package com.dranotix.tickets.venuenext

import android.content.Context
import com.dranotix.tickets.event_tickets.ModuleBase

/** What a tap on the concessions module asks for: the order screen or the wallet. */
enum class VenueNextAction { ORDER, WALLET }

/** The tap the concessions module reports. */
class VenueNextClick(val venueNextAction: VenueNextAction)

/**
 * Stand-in for the VenueNext concessions SDK: a tickets-screen module with an order and a wallet button for the
 * configured VenueNext instance; the host decides what each tap opens.
 */
class VenueNextModule private constructor(val instance: String) {

    class Builder(private val instance: String) {
        fun build() = VenueNextModule(instance)
    }

    fun createVenueNextView(context: Context, onClick: (VenueNextClick) -> Unit): ModuleBase = ModuleBase(context).apply {
        setLeftButtonText("Order")
        setLeftClickListener { onClick(VenueNextClick(VenueNextAction.ORDER)) }
        setRightButtonText("Wallet")
        setRightClickListener { onClick(VenueNextClick(VenueNextAction.WALLET)) }
    }
}
