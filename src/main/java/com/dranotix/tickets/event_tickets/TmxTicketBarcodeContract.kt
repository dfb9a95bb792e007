/*
 * Model-view-presenter contract for a single ticket's barcode screen. The presenter's start and
 * updateTickets are suspend functions that take connectivity or a Context. It then drives the View
 * through loading state, ticket details, the secured-entry barcode, wallet buttons and seat or
 * delivery variants. Wallet and assign actions flow back through the Presenter's click methods,
 * and the View reports whether colorization is supported.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI

interface TmxTicketBarcodeContract {
    interface View {
        fun applyLiveNationColorization(backgroundColor: String?, labelColor: String?, foregroundColor: String?)
        fun isAppSupportingColorization() : Boolean
        fun showProgress(isLoading: Boolean)
        fun updateTickets(eventTicket: TmxEventTicketsResponseBody.EventTicket)
        fun displayEntryGate(entryGate: String?)
        fun displayCustomerName(customerName: String?)
        fun displayCustomerReferenceNumber(customerId: String?)
        fun displayTicketHeading(headingText: String?)
        fun displayDeliverableTicket(deliveryServiceType: String?, isNFCSegmentType : Boolean)
        /**
         * One string carries either a secure token or a barcode, and isThirdParty and retVersion
         * tell the view how to render it.
         */
        fun displaySecuredEntryView(secureTokenOrBarcode: String?, isThirdParty: Boolean, retVersion: RetVersion)
        fun displaySaveToPhoneButton(isVisible: Boolean)
        fun displayGoogleWallet(url: String?, ticket: TmxEventTicketsResponseBody.EventTicket?)
        fun displayGoogleWalletButton(isVisible: Boolean)
        fun displayAndroidPay(url: String?, eventId: String?)
        fun disableScreenCapture()
        fun displaySuperBowlTicket(section: String?, row: String?, seat: String?, delivery: TmxEventTicketsResponseBody.Delivery?)
        fun displayDelayedTicket()
        fun displaySeatRestrictions(seatData: MutableList<TMXSeatData.SeatRestriction>?)
        /**
         * Both arguments may be null.
         */
        fun displayAssignTicket(ticket: TicketPreviewUI?, barcodeUrl: String?)
        fun presentAddingToWalletSheet()
        fun displaySeatSupressionViews(data: SeatSupression?)
        fun showNoInternetDialog()
        fun startAssign()
    }

    interface Presenter {
        /**
         * Must be called from a coroutine; the connectivity flag is supplied by the caller rather
         * than looked up by the presenter.
         */
        suspend fun start(isDeviceConnected: Boolean, context: Context)
        fun getTicketId(): String?
        fun getEventId(): String?
        suspend fun updateTickets(eventTicket: TmxEventTicketsResponseBody.EventTicket, context: Context)
        fun canDisplayGoogleWallet(): Boolean
        /**
         * These two checks match the View's displaySaveToPhoneButton and displayGoogleWalletButton
         * visibility flags.
         */
        fun canDisplaySaveToPhone(): Boolean
        fun addAllTicketsToWallet()
        fun saveToAndroidPayClicked()
        fun saveToGoogleWalletClicked()
        fun startAssignFlow()
        fun handleLiveNationColorization()
    }
}
