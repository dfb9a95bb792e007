/*
 * Keeps the add-to-wallet sheet settings in private mutable fields, which initialize overwrites
 * and the getters read back.
 */
package com.dranotix.tickets.event_tickets.addtowalletsheet

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import org.koin.core.annotation.Single

@Single
internal class AddToWalletSheetPropsImpl : AddToWalletSheetProps {
    /**
     * Stays null until initialize runs, and both flags default to false.
     */
    private var _availableTickets: List<TmxEventTicketsResponseBody.EventTicket>? = null
    private var _disableAddToWalletAssignMessaging: Boolean = false
    private var _isAssignEnabled: Boolean = false

    override fun initialize(
        availableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        addToWalletAssignMessaging: Boolean,
        isAssignEnabled: Boolean
    ) {
        _availableTickets = availableTickets
        _disableAddToWalletAssignMessaging = addToWalletAssignMessaging
        _isAssignEnabled = isAssignEnabled
    }

    override val availableTickets: List<TmxEventTicketsResponseBody.EventTicket>?
        get() = _availableTickets
    override val disableAddToWalletAssignMessaging: Boolean
        get() = _disableAddToWalletAssignMessaging
    override val isAssignEnabled: Boolean
        get() = _isAssignEnabled
}
