package com.dranotix.tickets.event_tickets.modules

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase

/**
 * The venue's concessions module: its header, a button to order food and, when the settings ask for it, a
 * wallet button; each tap goes to its callback.
 */
class VenueConcessionModule(
    private val context: Context,
    private val showWalletButton: Boolean,
    private val onOrderClick: () -> Unit,
    private val onWalletClick: () -> Unit
) {
    fun build(): ModuleBase = ModuleBase(context).apply {
        setHeader(R.layout.tickets_venue_concession_image)
        setLeftButtonText(context.getString(R.string.tickets_food))
        setLeftClickListener { onOrderClick() }
        if (showWalletButton) {
            setRightButtonText(context.getString(R.string.tickets_venue_concession_wallet))
            setRightClickListener { onWalletClick() }
        }
    }
}
