/*
 * Declares the contract between a single-ticket screen's presenter and its views, with no
 * implementation of its own. Presenter receives user taps, connection and loading changes, and
 * exposes the ticket model and a position. View covers the display, toggle and launch calls.
 * ViewVariant holds one setup or display call per ticket state, such as posted, resold,
 * transferred, voided or third-party delivered. User actions enter through Presenter and results
 * leave through View and ViewVariant calls, but these declarations fix no call order.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.Delivery
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.PromoterBranding
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem

/**
 * Groups the three nested interfaces under one name; it declares no members of its own, so classes
 * implement the nested types rather than this one.
 */
interface TmxSingleTicketContract {

    interface Presenter {
        fun start(isConnected: Boolean)
        fun manageListingsTapped()
        fun installmentsTapped()
        /**
         * Declared suspend, so callers must invoke it from a coroutine or another suspend
         * function; processBarcode is the same, and every other Presenter method is a plain call.
         */
        suspend fun viewBarcodeTapped()
        fun ticketInfoIconTapped()
        fun viewUPSTrackPackageTapped()
        fun viewFlashSeatsTapped()
        fun viewParkwhizTapped()
        fun viewSuperbowlTapped()
        fun editPostedTicketTapped()
        fun cancelPostedTicketTapped()
        fun cancelTransferTapped()
        fun ticketDetailsTapped()
        fun watchOnTapped()
        fun onMFASuccessForSaveToPhone()
        fun onMFASuccessForBarcode()
        suspend fun processBarcode()
        fun downloadThirdPartyTicket()

        fun loadAvailableTicket(isConnected: Boolean)
        /**
         * Takes the loading flag and the connection flag together, so an implementation can decide
         * on the combined state from its arguments alone.
         */
        fun onLoadingChanged(areTicketsLoading: Boolean, isConnected: Boolean)
        fun onConnectionChanged(isConnected: Boolean)
        fun manageButtonStates()
        fun showPdfViewer()
        fun showOnlyManageListingButton() : Boolean
        fun setupEditPostingAvailability()
        fun shouldShowOnlyManageListingButton() : Boolean
        fun shouldShowEditAndCancelButtonsForPostedTicket(): Boolean
        fun shouldEnableCancelActionForPendingTransfer(): Boolean
        fun managePostedTicketTapped()
        /**
         * Read-only property: an implementer may back it with a field or a getter, and callers
         * cannot replace it through this interface.
         */
        val model: TmxSingleTicketModel
        /**
         * Returns an Int; View.displayBarcodedTicket and displayTicketsForSuperbowl also take an
         * Int position, though nothing here ties the two values together.
         */
        fun getPosition(): Int
    }

    /**
     * Every method returns Unit, so the outcome of a screen action cannot come back through this
     * interface and has to reach the presenter some other way.
     */
    interface View {
        fun launchCancelPostingWebView(eventId: String, postingId: String, eventSource: EventSource?)
        fun launchAddToGoogleWallet(androidWalletJwt: String, ticketId: String)
        fun launchEditListingWebView(eventId: String, postingId: String, eventSource: EventSource?)
        /**
         * Unlike the cancel and edit launchers, this one requires a non-null EventSource but
         * allows a null url.
         */
        fun launchManagePostingWebView(eventSource: EventSource, url: String?)
        fun launchLiveStream(webUrl: String)

        fun displaySectionAndRow(section: String, row: String)
        fun checkIfSeatRangeFits()
        fun displaySeatSupressionViews(ticketInfo: SeatSupression)
        fun displaySeatInfo(seatInfo: String)
        fun displayTicketImageData(ticketImageData: TicketImageData)
        fun displayTicketInfo(ticketInfo: EventTicket?)
        fun displayVerifiedLogo(isThirdPartyPaperless: Boolean)
        fun displayTmxToast()
        fun displayNoInfoTicketHeader()
        fun displayDownloadError()
        fun displayIntentChooser(pdfFileName: String)
        fun toggleEditPostingAvailability(isEnabled: Boolean)
        fun toggleCancelPostingAvailability(isEnabled: Boolean)
        fun toggleCancelPostingVisibility(shouldShow: Boolean)
        fun toggleEditPostingVisibility(shouldShow: Boolean)
        fun displayFlashSeatsTickets(ticketInfo: EventTicket)
        fun displayParkwhizTickets(ticketInfo: EventTicket)
        fun displayTicketsForSuperbowl(position: Int, ticketInfo: EventTicket)
        fun displayUPSTrackPackage(ticketInfo: EventTicket)
        fun displayBarcodedTicket(position: Int, ticketInfo: EventTicket)
        fun displayTicketDetails(ticketInfo: EventTicket)
        fun displayInfoIcon(isThirdPartyTransfer: Boolean)
        fun showViewTicketLoadingProgressBar(shouldShowProgressBar: Boolean)
        fun showDownloadingProgress(shouldShowDownloadingProgressBar: Boolean)
        fun showUrl(ticketInfo: EventTicket, url: String)
        fun displayCancelTransferForTicket(ticketInfo: EventTicket)
        fun displayCancelPostedTicket(ticketInfo: EventTicket)
        fun toggleCancelTransferAvailability(isEnabled: Boolean)
        fun toggleCancelTransferVisibility(shouldShow: Boolean)
        fun applyBranding(ticket: EventTicket)
        fun toggleManagePostingVisibility(shouldShow: Boolean)
        fun toggleManagePostingAvailability(isEnabled: Boolean)
        fun showNoInternetDialog()
        /**
         * The two MFA prompts match Presenter.onMFASuccessForSaveToPhone and
         * onMFASuccessForBarcode by name only; the interfaces do not link a prompt to its
         * callback.
         */
        fun showMFAForSaveToPhone()
        fun showMFAForBarcode()
        fun hideProgressBarOnEditListingBtn()
        fun showProgressBarOnEditListingBtn()
        fun showDeviceLimitBottomSheetError(ticketId: String)
        fun onAndroidPayPresenceError()
        fun setAvailableTicket()
    }

    /**
     * Has one entry point per ticket state, and most take nullable arguments, so implementations
     * must handle null posting items, order ids, dates and names.
     */
    interface ViewVariant {
        fun setupAvailableTicket(entryGate: String?, delivery: Delivery?, isAttended: Boolean)
        fun setupAvailableTicketWithTimer(ticketInfo: EventTicket?, countDownDuration: Long)
        fun setupDelayedTicket()
        fun setupResoldTicket(tmxPostingItem: TmxPostingItem?, orderId: String?, resoldCount: Int, soldDate: String?)
        /**
         * Passes the pending, loading, face-to-face and assign-flow flags as four positional
         * Booleans, so callers must keep the argument order straight or use named arguments.
         */
        fun setupPostedTicket(tmxPostingItem: TmxPostingItem?, orderId: String?, isPendingState: Boolean, isLoading: Boolean, resaleListedCount: Int, postedDate: String?, isF2F: Boolean, isAssignFlowEnabled: Boolean)
        fun setupStreamingAvailableTicket(alsoAvailableAs: String?, promoterBranding: PromoterBranding?)
        fun setupCompletedTransfer(orderId: String?, transferDate: String?, firstName: String?, lastName: String?, transferClaimedCount: Int)
        fun setupStreamingTicketWithTimer(timeInMillis: Long)
        fun setupThirdPartyNotificationFlashSeatsTicket(ticketInfo: EventTicket?)
        fun setupUnknownTicketPlaceholder(ticketInfo: EventTicket?)
        fun setupAvailableTicketForDeliveryType(entryGate: String?, deliveryServiceType: String?)
        /**
         * Takes a non-null list of non-null ids, whereas setupVoidedOrder accepts a nullable list
         * whose entries may also be null.
         */
        fun setupFakeTicket(voidedOrderIds: List<String>)
        fun setupPendingInstallments()
        fun setupThirdPartyNotificationTicket(ticketInfo: EventTicket?)
        fun setupPendingTransfer(orderId: String?, isLoading: Boolean, transferId: String?, transferDate: String?, firstName: String?, lastName: String?, transferSentCount: Int)
        fun setupUnavailableTicket(entryGate: String?)
        fun setupVoidedOrder(voidedOrderIds: List<String?>?)
        fun setupThirdPartyTicket(entryGate: String?)
        fun setupSuppressedVenueTicket(appName: String?, appUrl: String?)
        /**
         * Requires a non-null ticket, event id, event name and assign entity; only the order id
         * and source may be null.
         */
        fun loadAssignState(ticketInfo: EventTicket, orderId: String?, eventId: String, eventName: String, source: EventSource?, assignEntity: AssignEntity, assignEnabled: Boolean, isAttended: Boolean)

        /**
         * Has the same signature as View.showDeviceLimitBottomSheetError, so a class implementing
         * both View and ViewVariant satisfies both with one override;
         * showViewTicketLoadingProgressBar below is shared in the same way.
         */
        fun showDeviceLimitBottomSheetError(ticketId: String)
        fun showViewTicketLoadingProgressBar(shouldShowProgressBar: Boolean)

        fun displayThirdPartyMobileTransferTicketCompleted(ticketInfo: EventTicket?)
        fun displayThirdPartyMobileTransferTicketDelayed(ticketInfo: EventTicket?)
        fun displayThirdPartyMobileTransferTicketInProgress(ticketInfo: EventTicket?)
        fun displayThirdPartyFailedTicket(ticketInfo: EventTicket)
        fun displayThirdPartyTicketParkwhiz(ticketInfo: EventTicket?)
        /**
         * Receives the ready-by date already split into nullable month and day strings rather than
         * as a date value, together with an Int seat quantity.
         */
        fun displayThirdPartyTicketReadyBy(thirdPartySeatQty: Int, month: String?, day: String?)
        fun displayThirdPartyTicketPDF()
        fun displayThirdPartyTicketInProgress()
        fun displayThirdPartyTicketInProgressFlashSeats(ticketInfo: EventTicket?)
        fun displayThirdPartyTicketCompletedFlashSeats(ticketInfo: EventTicket?)
        fun displayThirdPartyTicketInProgressSuperbowl(ticketInfo: EventTicket?)
        fun displayThirdPartyTicketSuperbowl(ticketInfo: EventTicket?)
        fun displayThirdPartyTicketInProgressUPS(ticketInfo: EventTicket?)
        fun displayThirdPartyTicketDelayedUPS(ticketInfo: EventTicket?)
        fun displayThirdPartyTicketCompletedUPS(ticketInfo: EventTicket?)
        fun displayThirdPartyRefundedTicket(ticketInfo: EventTicket)

        /**
         * The only launcher on ViewVariant; it takes a non-null url and a nullable EventSource.
         */
        fun launchInstallmentsWebView(webViewUrl: String, eventSource: EventSource?)
    }
}
