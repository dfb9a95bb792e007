/*
 * Declares the presenter–view contract for a pager of event tickets. The Presenter holds the
 * event's identity, the ticket lists and the feature flags that decide which actions appear. It
 * receives its View through setView and is driven by start, which takes a lifecycle coroutine
 * scope and an optional ticket to select. The View only renders and navigates: it swaps adapter
 * data, shows or hides the sell, send, experience, orders and more-options buttons, and opens the
 * transfer, resale, MFA and assign flows when the Presenter calls it.
 */
package com.dranotix.tickets.event_tickets

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.LifecycleCoroutineScope

import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.TicketUI

interface TmxTicketsPagerContract {

    interface Presenter {

        val eventName: String

        val eventId: String

        val artistId: String

        val venueId: String

        val uniqueId: String

        val isGlobal: Boolean

        val globalEventId: String

        val isSportsXR: Boolean

        val hasThirdParty: Boolean

        /**
         * Both ticket lists are exposed as MutableList, so any code holding the Presenter can
         * change the lists the Presenter reads from.
         */
        val allTickets: MutableList<TmxEventTicketsResponseBody.EventTicket>

        val transferableTickets: MutableList<TmxEventTicketsResponseBody.EventTicket>

        val isManageTicketsEnabled: Boolean

        val isManageTicketsLabelEnabled: Boolean

        val isSellEnabledForTickets: Boolean

        val isTransferEnabledForTickets: Boolean

        val hasTicketsAvailableForSeatUpgrades: Boolean

        val isSeatUpgradesModuleDisabled: Boolean

        val isHostSeatUpgradesModuleDisabled: Boolean

        val isMoreTicketActionsModuleDisabled: Boolean

        val orderDataList: List<OrderData>

        /**
         * This value is nullable, so every caller must handle the case where there is no order.
         */
        val presenceEventOrder: EventOrders?

        fun start(
            lifecycleScope: LifecycleCoroutineScope,
            ticketToSelect: TmxEventTicketsResponseBody.EventTicket?
        )

        /**
         * Pairs with View.setTicketCardHeight, which receives the computed size as a Float.
         */
        fun calculateTicketCardHeight()

        /**
         * Receives the new page position; View.setCurrentPageItem and View.navigateTo move the
         * pager in the other direction.
         */
        fun onPageChanged(position: Int)

        fun onMoreOptionsTapped()
        fun onHealthCheckMoreInfoTapped()
        fun onTransferResaleDisabledLabelClicked()

        fun startTransfer()

        fun startResale()

        fun onTransferDismissed()

        /**
         * These three calls sit around View.refreshTicketsView, which is the View's only refresh
         * hook.
         */
        fun enableRefreshTicketsView()
        fun disableRefreshTicketsView()
        fun handleRefreshTicketsView()

        fun setView(view: View)

        fun onDynamicActionTapped(ticketAction: TmxEventTicketsResponseBody.TicketAction)

        /**
         * These callbacks report the outcome of the multi-factor step shown through
         * View.displayMfaForTransfer; MFAErrorType comes from the authentication SDK.
         */
        fun onMfaForTransferError(multiFactorAuthError: MFAErrorType)

        fun onMfaForTransferSuccess()

        fun onMfaTransferInvalidDvtError()

        fun onTransferForSeriesOkay()

        /**
         * The flag reports whether the tile fetch succeeded. The View has matching enabled toggles
         * such as setSellButtonState and setTransferButtonState.
         */
        fun updateActionButtonsState(tileFetchSuccess: Boolean)

        fun setTicketsLoading(loading: Boolean)

        /**
         * The three experience actions line up with the three flags of
         * View.updateExperienceActionSheet: canUpgrade, canSitWithFriends and canNotGoing.
         */
        fun experienceBtnClick()
        fun doUpgradeTickets()
        fun doSitWithFriendsTickets()
        fun doNotGoingTickets()

        /**
         * The ticket list and the next ticket are nullable here, but View.swapAdapterData takes
         * both as non-null. An implementation must therefore resolve nulls before it forwards
         * them.
         */
        fun updateAdapter(
            updatedEventTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
            position: Int,
            nextTicketToDisplay: TmxEventTicketsResponseBody.EventTicket?
        )

        fun handleSell()

        /**
         * Works on TicketUI items rather than on the EventTicket response type used elsewhere in
         * this contract.
         */
        fun handleTransfer(ticketList: List<TicketUI>)

        fun setSaleableTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>)

        fun setTransferableTickets(transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>)

        val eventInfo: TmxEventListModel.EventInfo

        val eventSource: EventSource

        val manageTicketsUrl: String

        fun hasHealthCheck(): Boolean
        /**
         * Builds a DownloadManager request for the PDF but does not enqueue it; the caller
         * supplies the cookie string.
         */
        fun getPDFRequestFromDownloadManager(pdfUrl: String, sotcCookie: String): DownloadManager.Request
        fun hasSaleableTickets(): Boolean
        fun getPDFIntent(uri: Uri): Intent
    }

    /**
     * Every method here is a command from the Presenter, and none of them returns a value.
     */
    interface View {

        fun refreshTicketsView()

        fun setTicketsLoading(loading: Boolean)

        fun populateEventList(mEventInfo: List<TmxEventTicketsResponseBody.EventTicket>)

        fun displayMfaForTransfer()

        fun sendTransferInitiateAnalyticEvent(
            mSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            context: Context
        )

        fun setCurrentPageItem(position: Int)

        fun showError(exceptionMessage: String)

        /**
         * Receives the full, saleable and transferable lists together with the ticket the pager
         * should land on, so all three adapter sources change in one call.
         */
        fun swapAdapterData(
            eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            saleableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            nextTicketToDisplay: TmxEventTicketsResponseBody.EventTicket
        )

        /**
         * eventSource may be null here, unlike startNAMResale and startNAMTransfer, which both
         * require one.
         */
        fun launchResaleWebView(
            eventId: String,
            eventSource: EventSource?,
            tickets: List<TmxEventTicketsResponseBody.EventTicket>,
            forcedHostEvent: Boolean,
            global: Boolean
        )

        /**
         * When called without an argument, the transfer is not a bulk transfer.
         */
        fun sendTickets(isBulkTransferEnabled: Boolean = false)

        fun startNAMResale(
            eventId: String,
            eventSource: EventSource
        )

        fun startNAMTransfer(
            eventId: String,
            eventSource: EventSource
        )

        fun displayPopup()

        fun displaySeriesDialog()

        fun showHealthCheckDialog(healthCheck: TmxEventListResponseBody.HealthCheck)

        fun barcodeSelected(position: Int, isRemoved: Boolean, ticket: TmxEventTicketsResponseBody.EventTicket)

        fun displayVenueBanner(showBanner: Boolean)

        fun displayHealthCheckRow(display: Boolean, healthCheck: TmxEventListResponseBody.HealthCheck?)

        fun displayMoreOptionsButton(display: Boolean)

        fun hideMoreOptionsButtonBar()

        fun showMoreOptionsButtonBar()

        fun setMoreOptionsButtonState(enabled: Boolean)

        fun setOrdersButtonState(enabled: Boolean)

        fun displayOrdersActionButton(display: Boolean)

        fun showCannotTransferResaleLabel(
            isEverGlobal: Boolean,
            isTransferable: Boolean,
            isResaleable: Boolean
        )

        fun displayTransferResaleDisabledPopup(
            isTransferEligibleForF2F: Boolean,
            isResalable: Boolean
        )

        fun displayTicketActionActivity(eventUrl: String?)

        fun setupSeatGeekSellButton(url: String?)

        fun setSellButtonState(enabled: Boolean)

        fun setTransferButtonState(enabled: Boolean)

        fun displaySellActionButton(display: Boolean)

        fun displaySendActionButton(display: Boolean)

        fun hideSellButton()

        fun hideSendButton()

        fun hideTicketActions()

        fun showTicketActions(actionList: List<TmxEventTicketsResponseBody.TicketAction>)

        fun editAssign(event: EventUI, selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>)

        fun startAssign(event: EventUI)

        fun navigateTo(currentTicketIndex: Int)

        fun setTicketCardHeight(size: Float)

        /**
         * Both experience-bar calls are deprecated with an empty message;
         * displayExperienceActionButton and setExperienceButtonState sit beside them.
         */
        @Deprecated("")
        fun showExperienceButtonBar()

        @Deprecated("")
        fun hideExperienceButtonBar()

        fun setExperienceButtonState(enabled: Boolean)

        fun displayExperienceActionButton(display: Boolean)

        fun updateExperienceActionSheet(
            canUpgrade: Boolean,
            canSitWithFriends: Boolean,
            canNotGoing: Boolean
        )

        fun displayExperienceMenuItem(display: Boolean)

        /**
         * These are separate progress toggles for the resale button, the resale action button and
         * the transfer button.
         */
        fun setResaleButtonProgress(isLoading: Boolean)
        fun setResaleActionButtonProgress(isLoading: Boolean)
        fun setTransferButtonProgress(isLoading: Boolean)
    }
}
