/*
 * Drives a ticket barcode screen by reading a TmxTicketBarcodeModel and pushing results to a
 * nullable view. start lays out either the Super Bowl layout or the standard heading, ticket, seat
 * and customer sections. For the ticket itself, displayTicket picks one branch: assign preview,
 * deliverable, delayed or barcode. The barcode branch runs handleTicketDisplay, which picks the
 * secured entry token, the wallet buttons and the screen-capture policy. getRetVersion works out
 * the signing version and may look up a device key on the IO dispatcher, which is why the display
 * methods suspend.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.res.Resources

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.presence.DeviceKey
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.Delivery
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetProps
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toAuthSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.mapToData
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.mapToUI
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TmxTicketBarcodePresenter(
    private val model: TmxTicketBarcodeModel,
    private val configManager: ConfigManager,
    seatSuppressionLabels: SeatSupressionLabels,
    private val psdkBridge: PSDKBridge,
    private val addToWalletSheetProps: AddToWalletSheetProps
) :
    BasePresenter<TmxTicketBarcodeContract.View>(),
    TmxTicketBarcodeContract.Presenter, TicketsSdkKoinComponent {

    /**
     * Lazy, so the manager is built on first use in start and captures the eventTicket held by the
     * model at that moment. A later updateTickets does not rebuild it.
     */
    private val seatSuppressionManager by lazy {
        SeatSupressionManager(
            configManager = configManager,
            ticket = model.eventTicket,
            labels = seatSuppressionLabels
        )
    }

    override suspend fun start(isDeviceConnected: Boolean, context: Context) {
        val resources = context.resources

        // Progress stays visible across displayTicket, which may suspend while a device key is
        // looked up, and is hidden only after every section is shown.
        view?.showProgress(true)

        // The Super Bowl layout skips the heading, ticket branch, seat restrictions and customer
        // data entirely.
        if (model.isForTheSuperbowl)
            view?.displaySuperBowlTicket(
                model.sectionInfo,
                model.rowInfo,
                model.seatInfo,
                model.delivery
            )
        else {
            view?.displayTicketHeading(model.getTicketHeading(resources))
            displayTicket(isDeviceConnected, context)
            displaySeatData(model.getSeatData(resources))
            displayCustomerData(model.getCustomerData())
        }
        view?.showProgress(false)

        // Entry gate and seat suppression views are shown for both layouts, after progress is
        // hidden.
        if (!model.entryGate.isNullOrEmpty()) {
            view?.displayEntryGate(model.entryGate)
        }

        // The manager is called as a function, and its result is handed to the view.
        view?.displaySeatSupressionViews(seatSuppressionManager())
    }

    /**
     * Reference number and display name are checked separately, so either one can appear without
     * the other. A null customerData shows nothing.
     */
    private fun displayCustomerData(customerData: TMXCustomerData?) {
        if (customerData != null) {
            if (customerData.customerReferenceNumber != null)
                view?.displayCustomerReferenceNumber(customerData.customerReferenceNumber)
            if (customerData.customerDisplayName != null)
                view?.displayCustomerName(customerData.customerDisplayName.displayName)
        }
    }

    private fun displaySeatData(seatData: TMXSeatData?) {
        seatData?.seatRestrictions?.let { view?.displaySeatRestrictions(it) }
    }

    /**
     * The first matching branch wins, so the order sets priority. For example, an identity-entry
     * ticket with an assign and delivery type "MAIL" shows the assign preview, not the deliverable
     * view. If renderStatus is null and no earlier branch matched, no ticket view is shown.
     */
    private suspend fun displayTicket(isDeviceConnected: Boolean, context: Context) {
        val ticket = model.eventTicket
        val assignTicket = model.assign

        when {
            ticket.isIdentityEntry && assignTicket != null -> {
                val resources = context.resources
                val ticketPreviewUI = createTicketPreview(assignTicket, ticket, resources)
                view?.displayAssignTicket(ticketPreviewUI, getBarcodeUrl())

            }
            // The comparison ignores case, so "none" or "Unknown" fall through to the delayed and
            // render-status checks. The value false is always passed as the second argument.
            model.deliveryServiceType != null &&
                    !"NONE".equals(model.deliveryServiceType, ignoreCase = true) &&
                    !"UNKNOWN".equals(model.deliveryServiceType, ignoreCase = true)
            -> {
                view?.displayDeliverableTicket(model.deliveryServiceType, false)
            }
            model.isTicketDelayed -> {
                view?.displayDelayedTicket()
            }
            model.renderStatus != null -> {
                // "AVAILABLE" in any case always shows the barcode. "NOT AVAILABLE" shows it only
                // offline and only when there is a barcode number or URL: offline with barcode
                // "123" gives true, while connected gives false. Any other status shows nothing.
                val shouldShowBarcode = when {
                    "AVAILABLE".equals(model.renderStatus, ignoreCase = true) -> true
                    "NOT AVAILABLE".equals(
                        model.renderStatus,
                        ignoreCase = true
                    ) && !isDeviceConnected && (!model.getAppropriateBarcodeNumber().isNullOrEmpty() || !model.barcodeUrl.isNullOrEmpty()) -> true
                    else -> false
                }
                if (shouldShowBarcode) {
                    handleTicketDisplay(context)
                }
            }
        }
    }

    /**
     * Requires mTicketId and mEventId together with the assign.
     */
    private fun hasValidAssign(assignTicket: AssignSecureTicket?, ticket: EventTicket): Boolean {
        return assignTicket != null && ticket.mTicketId != null && ticket.mEventId != null
    }

    /**
     * Mapping also needs eventId to be non-null. If any of the three ids is missing, a placeholder
     * preview with an empty string and null fields is returned instead.
     */
    private fun createTicketPreview(
        assignTicket: AssignSecureTicket,
        ticket: EventTicket,
        resources: Resources
    ): TicketPreviewUI {
        val ticketId = ticket.mTicketId
        val eventId = ticket.eventId

        return when {
            hasValidAssign(assignTicket, ticket) && ticketId != null && eventId != null -> {
                assignTicket.mapToData(
                    ticketId = ticketId,
                    eventId = eventId,
                    currentUser = psdkBridge.currentUser
                ).mapToUI(
                    orderId = ticket.mOrderId,
                    psdkBridge = psdkBridge,
                    navigation = null,
                    assignEnabled = false,
                    resources,
                    deliveryDate = ticket.delivery?.deliveryDate,
                    isInDelayedStatus = ticket.isInDelayedStatus
                )
            }
            else -> TicketPreviewUI(null, "", null, null, null, null, null)
        }
    }

    /**
     * The first case applies only when the barcode is empty, a wallet JWT exists and the segment
     * type exactly matches one of four upper-case values. It then shows the secured entry view
     * with no token and the default version. Otherwise the model's chosen barcode number is used
     * with a version from getRetVersion.
     */
    private suspend fun handleTicketDisplay(context: Context) {
        val barcode = model.barcode
        val androidWalletJwt = model.androidWalletJwt

        when {
            // case 1: NO proper barcode and JWT available
            barcode.isNullOrEmpty() && !androidWalletJwt.isNullOrEmpty() &&
                    (model.segmentType == "NFC_ROTATING_SYMBOLOGY"
                            || model.segmentType == "NFC"
                            || model.segmentType == "ROTATING_SYMBOLOGY"
                            || model.segmentType == "BARCODE")
            -> {
                view?.displaySecuredEntryView(null, false, RetVersion.Default)
            }

            else -> {
                view?.displaySecuredEntryView(
                    secureTokenOrBarcode = model.getAppropriateBarcodeNumber(),
                    isThirdParty = (model.ticketSource == EventSource.THIRD_PARTY),
                    retVersion = getRetVersion(context)
                )
            }
        }

        // The two buttons depend on bindingRequired in opposite ways, so at most one is visible,
        // and neither is visible without a JWT.
        view?.displaySaveToPhoneButton(isVisible = canDisplaySaveToPhone())
        view?.displayGoogleWalletButton(isVisible = canDisplayGoogleWallet())

        // Here the comparison ignores case, unlike the case-sensitive segment checks above. Any
        // other segment type, null included, disables screen capture.
        if (!"BARCODE".equals(model.segmentType, true)) {
            view?.disableScreenCapture()
        }
    }

    override fun canDisplayGoogleWallet(): Boolean {
        return !model.androidWalletJwt.isNullOrEmpty() && model.bindingRequired
    }

    override fun canDisplaySaveToPhone(): Boolean {
        return !model.androidWalletJwt.isNullOrEmpty() && !model.bindingRequired
    }

    /**
     * Only the ticket section is redrawn, and the device is treated as connected. As a result, a
     * "NOT AVAILABLE" ticket will not show its barcode after an update. Heading, seat and customer
     * data are not refreshed.
     */
    override suspend fun updateTickets(eventTicket: EventTicket, context: Context) {
        model.eventTicket = eventTicket
        displayTicket(true, context)
    }


    override fun saveToAndroidPayClicked() {
        if (!handleAddToWalletClick()) {
            view?.displayAndroidPay(model.saveToAndroidPayUrl, model.eventTicket.mEventId)
        }
    }

    override fun saveToGoogleWalletClicked() {
        if (!handleAddToWalletClick()) {
            view?.displayGoogleWallet(model.saveToAndroidPayUrl, model.eventTicket)
        }
    }

    /**
     * Returns true when the assign messaging sheet was presented, which tells both click handlers
     * to skip opening the wallet. The sheet appears only when messaging is not disabled, assign is
     * enabled and this user is the sender of the ticket's assign.
     */
    private fun handleAddToWalletClick(): Boolean {
        val props = addToWalletSheetProps
        if (!props.disableAddToWalletAssignMessaging && props.isAssignEnabled &&
            model.eventTicket.assign?.isSender == true
        ) {
            view?.presentAddingToWalletSheet()
            return true
        }
        return false
    }

    override fun getTicketId(): String? = model.eventTicket.mTicketId

    override fun getEventId(): String? = model.eventTicket.eventId

    override fun handleLiveNationColorization() {
        val branding = model.hostV3Branding
        val wayFinding = branding?.wayFinding

        // Colors are applied only when the view supports colorization and the wayfinding colors
        // exist. Each of the three active colors may still be null on its own.
        if (view?.isAppSupportingColorization() == true && wayFinding != null) {
            wayFinding.colors?.let { colors ->
                view?.applyLiveNationColorization(
                    backgroundColor = colors.background?.active,
                    labelColor = colors.label?.active,
                    foregroundColor = colors.foreground?.active
                )
            }
        }
    }

    /**
     * When binding is required the Google Wallet display is used, otherwise the Android Pay
     * display is used, as with the single-ticket click handlers. With no JWT, nothing happens.
     */
    override fun addAllTicketsToWallet() {
        if (canDisplayGoogleWallet()) {
            view?.displayGoogleWallet(model.saveToAndroidPayUrl, model.eventTicket)
        } else if (canDisplaySaveToPhone()) {
            view?.displayAndroidPay(model.saveToAndroidPayUrl, model.eventTicket.mEventId)
        }
    }

    override fun startAssignFlow() {
        // Assign starts only when at least one ticket is available. A null or empty list does
        // nothing.
        if (!addToWalletSheetProps.availableTickets.isNullOrEmpty()) {
            view?.startAssign()
        }
    }

    private fun getBarcodeUrl(): String? {
        return model.eventTicket.identityEntryInfoUrl
    }

    /**
     * DEFAULT, UNKNOWN or a missing delivery or version all map to the default version.
     */
    private suspend fun getRetVersion(context: Context) = when(model.eventTicket.delivery?.retVersion){
        Delivery.RetVersion.DEFAULT,
        Delivery.RetVersion.UNKNOWN,
        null -> RetVersion.Default
        Delivery.RetVersion.SIGNED -> {
            val tmAuthentication = TicketsSDKSingleton.getTMAuthentication()
            val source = model.ticketSource?.toAuthSource()
            val eventId = getEventId()

            // Missing authentication, auth source or event id gives the encrypted version without
            // a lookup.
            if(tmAuthentication != null && source != null && eventId != null) {
                withContext(Dispatchers.IO) {
                    // The device key lookup runs on the IO dispatcher. A success carrying a key
                    // gives the signed-and-encrypted version with that key id and algorithm name.
                    // A success with a null value, or any error, gives the encrypted version.
                    when(val deviceKey = tmAuthentication.findDeviceKey(context, source, context.packageName)) {
                        is BaseResult.Success -> {
                            deviceKey.value?.let {
                                RetVersion.SignedAndEncrypted(DeviceKey(it.deviceKeyId, it.signatureAlgorithmName.algorithmName))
                            } ?: RetVersion.Encrypted
                        }
                        is BaseResult.GenericError,
                        is BaseResult.NetworkError,
                        is BaseResult.SpecificError -> RetVersion.Encrypted
                    }
                }
            } else {
                RetVersion.Encrypted
            }
        }
    }
}
