/*
 * Turns analytics actions reported by the Ticketmaster SDK into app analytics events. onChanged
 * receives each AnalyticsData and compares its action name against a fixed set of
 * UserAnalyticsActions. For a match, it reads the values that action carries from the data bundle.
 * It then registers the event with AnalyticsManager and posts a matching event object on the RxBus
 * instance named ANALYTICS_BUS. The parsed values live in fields of the observer, and each branch
 * overwrites the ones it uses before passing them on, while null data, an empty action name or an
 * unmatched action produce nothing.
 */
package com.belravel.integrations.ticketmaster.listeners

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions.ActionData
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.RxBus
import com.belravel.integrations.ticketmaster.analytics.events.ticketing.AnalyticsEventTMPresenceAddPaymentInfoScreenShown
import com.belravel.integrations.ticketmaster.analytics.events.ticketing.AnalyticsEventTMPresenceAddToWalletInitatedScreenShown
import com.belravel.integrations.ticketmaster.analytics.events.ticketing.AnalyticsEventTMPresenceManageTicketScreenShown
import com.belravel.integrations.ticketmaster.analytics.events.ticketing.AnalyticsEventTMPresenceResaleCancelledScreenShown
import com.belravel.integrations.ticketmaster.analytics.events.ticketing.AnalyticsEventTMPresenceTicketBarcodeScreenShown
import com.belravel.integrations.ticketmaster.analytics.events.ticketing.AnalyticsEventTMPresenceTicketDetailScreenShown
import com.belravel.integrations.ticketmaster.analytics.events.ticketing.AnalyticsEventTMPresenceTicketScreenShown
import com.belravel.integrations.ticketmaster.analytics.events.ticketing.AnalyticsEventTMPresenceTransferAcceptedScreenShown
import com.belravel.integrations.ticketmaster.analytics.events.ticketing.AnalyticsEventTMPresenceTransferCancelledScreenShown
import com.belravel.integrations.ticketmaster.analytics.events.ticketing.AnalyticsEventTMPresenceTransferInitiatedScreenShown

/**
 * TMIgniteAnalyticsObserver
 *
 * Observes the Ticketmaster analytics data and forwards each action to the analytics manager and bus.
 */
class TMIgniteAnalyticsObserver : Observer<UserAnalyticsDelegate.AnalyticsData?> {

    private val TAG = "TMIgniteAnalyticsObserver"

    /**
     * Resale posting Identifier
     */
    private var resalePostingID: String? = null

    /**
     * ACTION NAME
     */
    private var action: String? = null

    /**
     * TICKET COUNT
     */
    private var ticketCount = 0

    /**
     * EVENT ID
     */
    private var eventID: String? = null

    /**
     * RESALE PRICE
     */
    private var resalePrice = 0.00f

    /**
     * RESALE ORIGINAL FACE VALUE
     */
    private var resaleOriginalFaceValue: String? = null

    /**
     * RESALE SELLER PAYOUT
     */
    private var resaleSellerPayout = 0.00f

    /**
     * RESALE SELLER FEES
     */
    private var resaleSellerFees = 0.00f

    /**
     * RESALE BUYER FEES
     */
    private var resaleBuyerFees = 0.00f

    /**
     * TICKET FACE VALUE
     */
    private var ticketFaceValue = 0.00f

    /**
     * TRANSFER CANCEL ID
     */
    private var transferCancelID: String? = null

    /**
     * {@inheritDoc}
     *
     * @param analyticsData the analytics data received from the Ticketmaster SDK.
     */
    override fun onChanged(analyticsData: UserAnalyticsDelegate.AnalyticsData?) {
        // TextUtils.isEmpty treats both a null and an empty action name as empty, so such data is
        // dropped before any field changes.
        if (analyticsData == null || TextUtils.isEmpty(analyticsData.actionName)) return
        else {
            // The action stays stored after the call returns and is only replaced by the next
            // non-empty action.
            action = analyticsData.actionName
            DLog.v(TAG, "Received broadcast intent$action")

            // Each branch compares against the actionName string of one enum entry and returns
            // right after posting, so if two entries shared a name the earlier branch would win.
            if (action == UserAnalyticsActions.Action.ACTION_MYTICKETSCREENSHOWED.actionName) {
                DLog.v(TAG, "Analytic Event: My tickets screen showed.")
                // This action carries no bundle values, so neither the registration nor the posted
                // event takes arguments.
                AnalyticsManager.registerTMPresenceTicketScreenShown()
                RxBus.getNamedInstance("ANALYTICS_BUS").post(AnalyticsEventTMPresenceTicketScreenShown())
                return
            } else if (action == UserAnalyticsActions.Action.ACTION_MANAGETICKETSCREENSHOWED.actionName) {
                DLog.v(TAG, "Analytic Event: Manage tickets screen showed.")
                // The data bundle may be null; the safe call then yields a null event id, which is
                // still passed on to both calls rather than stopping the event.
                eventID = analyticsData.data?.getString(ActionData.EVENT_ID.actionDataName)
                AnalyticsManager.registerTMPresenceManageTicketScreenShown(eventID)
                RxBus.getNamedInstance("ANALYTICS_BUS").post(AnalyticsEventTMPresenceManageTicketScreenShown(eventID))
                return
            } else if (action == UserAnalyticsActions.Action.ACTION_ADDPAYMENTINFOSCREENSHOWED.actionName) {
                DLog.v(TAG, "Analytic Event: Add payment info screen showed.")
                // Same pattern as the manage-ticket case: the event id is read fresh from the
                // bundle and passed unchanged to the manager and the bus.
                eventID = analyticsData.data?.getString(ActionData.EVENT_ID.actionDataName)
                AnalyticsManager.registerTMPresenceAddPaymentInfoScreenShown(eventID)
                RxBus.getNamedInstance("ANALYTICS_BUS").post(AnalyticsEventTMPresenceAddPaymentInfoScreenShown(eventID))
                return
            } else if (action == UserAnalyticsActions.Action.ACTION_MYTICKETBARCODESCREENSHOWED.actionName) {
                DLog.v(TAG, "Analytic Event: Ticket Barcode screen showed.")
                eventID = analyticsData.data?.getString(ActionData.EVENT_ID.actionDataName)
                AnalyticsManager.registerTMPresenceTicketBarcodeScreenShown(eventID)
                RxBus.getNamedInstance("ANALYTICS_BUS").post(AnalyticsEventTMPresenceTicketBarcodeScreenShown(eventID))
                return
            } else if (action == UserAnalyticsActions.Action.ACTION_TICKETDETAILSSCREENSHOWED.actionName) {
                DLog.v(TAG, "Analytic Event: Tickets detail screen showed.")
                eventID = analyticsData.data?.getString(ActionData.EVENT_ID.actionDataName)
                AnalyticsManager.registerTMPresenceTicketDetailScreenShown(eventID)
                RxBus.getNamedInstance("ANALYTICS_BUS").post(AnalyticsEventTMPresenceTicketDetailScreenShown(eventID))
                return
            } else if (action == UserAnalyticsActions.Action.ACTION_TRANSFERINITIATED.actionName) {
                DLog.v(TAG, "Analytic Event: Ticket transfer initiated screen showed.")
                eventID = analyticsData.data?.getString(ActionData.EVENT_ID.actionDataName)
                // As with the event id read just above, the bundle may be absent. A missing bundle
                // or key falls back to 0, and to 0.0 for the face value.
                ticketCount = analyticsData.data?.getInt(
                        ActionData.INITIATE_TRANSFER_TICKET_COUNT.actionDataName, 0) ?: 0
                // The default of 0.00f applies when the key is missing, while the elvis fallback
                // applies when the whole bundle is null; both end at 0.0.
                ticketFaceValue = analyticsData.data?.getFloat(
                        ActionData.INITIATE_TRANSFER_TICKET_FACEVALUE.actionDataName, 0.00f) ?: 0.00f
                // Both numbers are sent as strings, for example a count of 2 and face value 25.5
                // become "2" and "25.5", and a missing face value becomes "0.0".
                AnalyticsManager.registerTMPresenceTransferInitatedScreenShown(
                        eventID, ticketCount.toString(), ticketFaceValue.toString())
                RxBus.getNamedInstance("ANALYTICS_BUS").post(AnalyticsEventTMPresenceTransferInitiatedScreenShown(eventID, ticketCount.toString(), ticketFaceValue.toString()))
                return
            } else if (action == UserAnalyticsActions.Action.ACTION_TRANSFERACCEPTED.actionName) {
                DLog.v(TAG, "Analytic Event: Ticket transfer accepted screen showed.")
                eventID = analyticsData.data?.getString(ActionData.EVENT_ID.actionDataName)
                // Count and face value are read with the same keys used for an initiated transfer
                // but are not passed on, because this event takes no arguments. A missing bundle
                // leaves them at 0 and 0.0.
                ticketCount = analyticsData.data?.getInt(
                        ActionData.INITIATE_TRANSFER_TICKET_COUNT.actionDataName, 0) ?: 0
                ticketFaceValue = analyticsData.data?.getFloat(
                        ActionData.INITIATE_TRANSFER_TICKET_FACEVALUE.actionDataName, 0.00f) ?: 0.00f
                AnalyticsManager.registerTMPresenceTransferAcceptedScreenShown()
                RxBus.getNamedInstance("ANALYTICS_BUS").post(AnalyticsEventTMPresenceTransferAcceptedScreenShown())
                return
            } else if (action == UserAnalyticsActions.Action.ACTION_TRANSFERCANCELLED.actionName) {
                DLog.v(TAG, "Analytic Event: Ticket transfer cancelled screen showed.")
                // In this branch the first argument comes from the cancel-transfer order id key
                // rather than the event id key, and the cancel id is passed second.
                eventID = analyticsData.data?.getString(ActionData.CANCEL_TRANSFER_ORDER_ID.actionDataName)
                transferCancelID = analyticsData.data?.getString(ActionData.CANCEL_TRANSFER_ID.actionDataName)
                AnalyticsManager.registerTMPresenceTransferCancelledScreenShown(eventID, transferCancelID)
                RxBus.getNamedInstance("ANALYTICS_BUS").post(AnalyticsEventTMPresenceTransferCancelledScreenShown(eventID, transferCancelID))
                return
            } else if (action == UserAnalyticsActions.Action.ACTION_RESALECANCELLED.actionName) {
                DLog.v(TAG, "Analytic Event: Resale cancelled screen showed.")
                // The resale posting id is stored in transferCancelID and passed second, after the
                // event id, to both calls.
                transferCancelID = analyticsData.data?.getString(ActionData.CANCEL_RESALE_POSTING_ID.actionDataName)
                eventID = analyticsData.data?.getString(ActionData.EVENT_ID.actionDataName)
                AnalyticsManager.registerTMPresenceResaleCancelledScreenShown(eventID, transferCancelID)
                RxBus.getNamedInstance("ANALYTICS_BUS").post(AnalyticsEventTMPresenceResaleCancelledScreenShown(eventID, transferCancelID))
                return
            } else if (action == UserAnalyticsActions.Action.ACTION_ADD_TO_WALLET_INITIATE.actionName) {
                DLog.v(TAG, "Analytic Event: Add to wallet initiated screen showed.")
                // Only the event id is read and passed on for this action.
                eventID = analyticsData.data?.getString(ActionData.EVENT_ID.actionDataName)
                AnalyticsManager.registerTMPresenceAddToWalletInitiatedScreenShown(eventID)
                RxBus.getNamedInstance("ANALYTICS_BUS").post(AnalyticsEventTMPresenceAddToWalletInitatedScreenShown(eventID))
                return
            }
        }
    }
}
