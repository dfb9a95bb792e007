/*
 * Drives one ticket card. On start, and again whenever loading state changes, it reads ticket and
 * event data from the model, applies the shared header, then walks a fixed priority chain of
 * ticket states and hands the first match to the variant view. The chain runs from pending
 * installments and third-party resale, through suppressed venue, transfers, postings, voided,
 * fake, assign and identity entry, down to delayed and available tickets. User taps are routed
 * back to the view from here; barcode viewing is gated first by a device-binding flag and then by
 * an optional MFA check. Third-party PDF downloads go through the model with this presenter as the
 * Volley success and error listener, and the target file name is passed between those steps
 * through model fields.
 */
package com.dranotix.tickets.event_tickets

import com.android.volley.Response
import com.android.volley.VolleyError
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus
import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus.TmxSuppressedVenue
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.mapToData
import java.util.Locale
import org.koin.core.component.inject

/**
 * Presenter for a single ticket position. It implements Volley's byte-array listener and error
 * listener so the model's download request can report back here; the device-binding flag is fixed
 * when the presenter is constructed.
 */
class TmxSingleTicketPresenter(
    override val model: TmxSingleTicketModel,
    private val configManager: ConfigManager,
    private val viewVariant: TmxSingleTicketVariantView,
    seatSuppressionLabels: SeatSupressionLabels,
    private val didDeviceBindingFailDueToTooManyBindings: Boolean
) : BasePresenter<TmxSingleTicketContract.View>(), TmxSingleTicketContract.Presenter,
    Response.Listener<ByteArray>, Response.ErrorListener, TicketsSdkKoinComponent {

    /**
     * Last connectivity value handled by onConnectionChanged. It starts false, so a first call
     * with true refreshes the buttons while a first call with false does nothing.
     */
    private var isConnected: Boolean = false
    /**
     * Resolved lazily through Koin on first access, which happens in initTicket when the current
     * user is read for the assign mapping.
     */
    private val psdkBridge: PSDKBridge by inject()

    /**
     * Built once at construction from the ticket info the model holds at that moment; initTicket
     * invokes it as a function to get the data for the seat-suppression views.
     */
    private val seatSuppressionManager = SeatSupressionManager(
        configManager,
        model.ticketInfo,
        seatSuppressionLabels
    )

    override fun getPosition(): Int {
        return model.position
    }

    /**
     * Every view call here is null-safe, so nothing is shown unless a view is attached before
     * start runs.
     */
    override fun start(isConnected: Boolean) {
        initTicket(isConnected)
    }

    /**
     * Reached only after MFA succeeds for save-to-phone. The wallet link is the fixed path with
     * the JWT appended; a null or empty JWT shows an error instead.
     */
    private fun handleAndroidPayPresence() {
        val ticketInfo = model.ticketInfo
        if (!model.androidWalletJwt.isNullOrEmpty())
            getView()?.showUrl(ticketInfo, ANDROID_PAY_PATH + model.androidWalletJwt)
        else getView()?.onAndroidPayPresenceError()
    }

    override fun downloadThirdPartyTicket() {
        val ticketInfo = model.ticketInfo
        val thirdPartyUrl = ticketInfo.mDelivery?.mThirdPartyUrl
        // A null or empty third-party URL shows a toast and starts no download.
        if (!thirdPartyUrl.isNullOrEmpty()) {
            // The order ID names the file, so order ID 12345 gives 12345.pdf, while a null or
            // empty order ID gives tempThirdPartyTicket.pdf.
            val pdfProviderName: String =
                if (ticketInfo.mOrderId.isNullOrEmpty()) TEMP_PDF_FILE_NAME else ticketInfo.mOrderId!!
            val fileName = String.format(Locale.getDefault(), "%s.pdf", pdfProviderName)
            // If the file is already on disk, the network is skipped and the viewer opens straight
            // away.
            if (model.fileExists(fileName)) {
                model.downloadedPdfName = fileName
                showPdfViewer()
            } else {
                getView()?.showDownloadingProgress(true)
                // Must be set before the request starts, because onResponse reads this name back
                // to save the bytes.
                model.downloadFileName = fileName
                // This presenter is passed as both listeners, so the flow ends in either
                // onResponse or onErrorResponse.
                model.downloadThirdPartyTicket(thirdPartyUrl, this, this)
            }
        } else {
            getView()?.displayTmxToast()
        }
    }

    /**
     * The file is handed to the intent chooser and then deleted. A second call finds no file and
     * does nothing, and the next downloadThirdPartyTicket misses its file-exists check and
     * downloads the file again.
     */
    override fun showPdfViewer() {
        val fileName = model.downloadedPdfName
        if (!fileName.isNullOrEmpty() && model.fileExists(fileName)) {
            getView()?.displayIntentChooser(fileName)
            model.deleteFile(fileName)
        }
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        // Acts only on a real change. Buttons are refreshed before the stored flag updates, and
        // manageButtonStates reads connectivity from TmxNetworkUtil, not from this field.
        if (this.isConnected != isConnected) {
            manageButtonStates()
            this.isConnected = isConnected
        }
    }

    override fun onLoadingChanged(areTicketsLoading: Boolean, isConnected: Boolean) {
        // Stored on the model before initTicket runs, because the pending-transfer and posting
        // setups read model.areTicketsLoading.
        model.areTicketsLoading = areTicketsLoading
        initTicket(isConnected)
    }

    fun getEventInfo(): TmxEventListModel.EventInfo {
        return model.eventInfo
    }

    private fun initTicket(isConnected: Boolean) {
        val ticketInfo = model.ticketInfo
        // Branding, section and row are applied for every ticket state, before the state-specific
        // setup below.
        getView()?.applyBranding(ticketInfo)
        getView()?.displaySectionAndRow(
            model.getDisplayTextForLabel(ticketInfo.mSectionLabel),
            model.getDisplayTextForLabel(ticketInfo.mRowLabel)
        )

        // For third-party resale with assigned seating, a seat value of a single dash shows an
        // info icon instead of text; every other case shows the seat text as it is.
        if (model.isValidThirdPartyResale() && ticketInfo.seatType != EventTicket.SeatType.GeneralAdmission) {
            if (model.seatInfo == "-") {
                getView()?.displayInfoIcon(true)
            } else {
                getView()?.displaySeatInfo(model.seatInfo)
            }
        } else {
            getView()?.displaySeatInfo(model.seatInfo)
        }
        // Collected up front for the assign branch, which runs only when assign, event ID, event
        // name and ticket ID are all non-null.
        val eventId = model.eventInfo.mEventId
        val eventName = model.eventInfo.mEventName
        val isAssignEnabled = model.eventInfo.assignEnabled
        val ticketId = model.ticketInfo.mTicketId
        val assign = model.ticketInfo.assign
        val orderId = model.ticketInfo.mOrderId
        val suppressed = shouldSuppressVenue()
        val currentUser = psdkBridge.getCurrentUser()

        // Branches are tested in order and the first true one wins. For example, a ticket with a
        // pending transfer that is also posted shows as a pending transfer, and a suppressed HOST
        // venue is hidden behind its app link unless installments are pending or it is a
        // third-party resale.
        if (model.hasPendingInstallments) {
            viewVariant.setupPendingInstallments()
        } else if (model.isValidThirdPartyResale()) {
            initThirdPartyResale()
        } else if (suppressed is TmxSuppressedVenueStatus.TmxSuppressedVenue) {
            viewVariant.setupSuppressedVenueTicket(suppressed.appName, suppressed.appUrl)
        } else if (ticketInfo.transferStatus == EventTicket.TransferStatus.PENDING) {
            viewVariant.setupPendingTransfer(
                ticketInfo.mOrderId,
                model.areTicketsLoading,
                ticketInfo.mTransferId,
                ticketInfo.mTransferDate,
                model.firstName,
                model.lastName,
                ticketInfo.mTransferSentCount
            )
            // Both transfer layouts then ask the view to check whether the seat range text fits.
            getView()?.checkIfSeatRangeFits()
        } else if (ticketInfo.transferStatus == EventTicket.TransferStatus.COMPLETE) {
            viewVariant.setupCompletedTransfer(
                ticketInfo.mOrderId,
                ticketInfo.mTransferDate,
                model.firstName,
                model.lastName,
                ticketInfo.mTransferClaimedCount
            )
            getView()?.checkIfSeatRangeFits()
        } else if (ticketInfo.postingStatus == EventTicket.PostingStatus.POSTED) {
            val posting = ticketInfo.mPosting
            viewVariant.setupPostedTicket(
                posting,
                ticketInfo.mOrderId,
                false,
                model.areTicketsLoading,
                ticketInfo.mResaleListedCount,
                posting?.addDatetime ?: "",
                model.isF2FExchangeEnabled,
                isAssignEnabled
            )
        } else if (ticketInfo.postingStatus == EventTicket.PostingStatus.PENDING_POSTED) {
            val posting = ticketInfo.mPosting
            // Same setup as POSTED except the third argument, which is true here to mark the
            // posting as pending; a missing add date becomes an empty string in both cases.
            viewVariant.setupPostedTicket(
                posting,
                ticketInfo.mOrderId,
                true,
                model.areTicketsLoading,
                ticketInfo.mResaleListedCount,
                posting?.addDatetime ?: "",
                model.isF2FExchangeEnabled,
                isAssignEnabled
            )
        } else if (ticketInfo.postingStatus == EventTicket.PostingStatus.SOLD) {
            // Unlike the posted setups, a missing posting date is passed on as null here.
            viewVariant.setupResoldTicket(
                ticketInfo.mPosting,
                ticketInfo.mOrderId,
                ticketInfo.mResaleSoldCount,
                ticketInfo.mPosting?.addDatetime
            )
        } else if (ticketInfo.isVoidedOrder) {
            // Voided and fake tickets show the verified logo only when the ticket is a third-party
            // resale.
            getView()?.displayVerifiedLogo(ticketInfo.mThirdPartyResale)
            viewVariant.setupVoidedOrder(ticketInfo.voidedOrderIds)
        } else if (ticketInfo.isFakeTicket) {
            getView()?.displayNoInfoTicketHeader()
            getView()?.displayVerifiedLogo(ticketInfo.mThirdPartyResale)
            viewVariant.setupFakeTicket(ticketInfo.voidedOrderIds)
        } else if (assign != null && eventId != null && eventName != null && ticketId != null) {
            // Converts the assign data into the entity that loadAssignState needs, using the
            // ticket ID, event ID and current user.
            viewVariant.loadAssignState(
                ticketInfo = ticketInfo,
                orderId = orderId,
                eventId = eventId,
                eventName = eventName,
                source = model.ticketSource,
                assignEntity = assign.mapToData(ticketId, eventId, currentUser),
                assignEnabled = isAssignEnabled,
                isAttended = ticketInfo.isAttended
            )
        } else if (ticketInfo.isIdentityEntry) {
            viewVariant.setupAvailableTicket(
                ticketInfo.entryGate,
                ticketInfo.mDelivery,
                ticketInfo.isAttended
            )
        } else if (ticketInfo.isInDelayedStatus) {
            // A delayed ticket whose delivery type is anything but NONE or UNKNOWN (ignoring case)
            // is set up like an available ticket. A null type also goes that way, because null
            // equals neither string; inside initAvailableTicket it then skips the delivery-type
            // layout.
            if (!ticketInfo.mDeliveryServiceType.equals("NONE", true)
                && !ticketInfo.mDeliveryServiceType.equals("UNKNOWN", true)
            ) {
                initAvailableTicket(ticketInfo, isConnected)
            } else {
                // Delayed tickets with no real delivery type get the third-party layout if they
                // are of third-party type, otherwise the delayed layout.
                if (ticketInfo.isThirdPartyType) {
                    viewVariant.setupThirdPartyTicket(ticketInfo.entryGate)
                } else {
                    viewVariant.setupDelayedTicket()
                }
            }
        } else initAvailableTicket(ticketInfo, isConnected)

        // Ticket image and seat-suppression views are refreshed after every branch, including the
        // ones chosen early in the chain.
        getView()?.displayTicketImageData(model.ticketImageData)
        getView()?.displaySeatSupressionViews(seatSuppressionManager())
    }

    override fun ticketDetailsTapped() {
        getView()?.displayTicketDetails(model.ticketInfo)
    }

    override fun editPostedTicketTapped() {
        editListingNAM()
    }

    private fun isArchticsOnly(): Boolean {
        return configManager.isArchticsOnly()
    }

    /**
     * Opens the edit web view only when both the event ID and the posting ID are non-empty;
     * otherwise the tap is ignored.
     */
    private fun editListingNAM() {
        val eventId = model.eventInfo.mEventId
        val postingId = model.ticketInfo.mPosting?.postingId

        if (
            !eventId.isNullOrEmpty() &&
            !postingId.isNullOrEmpty()
        ) {
            getView()?.launchEditListingWebView(eventId, postingId, model.ticketSource)
        }
    }

    private fun cancelPostingNAM() {
        val eventId = model.eventInfo.mEventId
        val postingId = model.ticketInfo.mPosting?.postingId

        if (
            !eventId.isNullOrEmpty() &&
            !postingId.isNullOrEmpty()
        ) {
            getView()?.launchCancelPostingWebView(eventId, postingId, model.ticketSource)
        }
    }

    override fun cancelPostedTicketTapped() {
        // Only an Archtics-only configuration combined with an ARCHTICS event cancels through the
        // web view; every other case shows the native cancel screen.
        if (isArchticsOnly() && model.eventInfo.mSource == EventSource.ARCHTICS) {
            cancelPostingNAM()
        } else {
            cancelPostingNative()
        }
    }

    private fun cancelPostingNative() {
        getView()?.displayCancelPostedTicket(model.ticketInfo)
    }

    override fun shouldShowEditAndCancelButtonsForPostedTicket(): Boolean {
        return configManager.isUS() || configManager.isCanada()
    }

    override fun shouldShowOnlyManageListingButton(): Boolean {
        // Reads the configuration-wide override URL, while showOnlyManageListingButton below reads
        // the ticket's own override URL.
        return !configManager.sellManageListingsOverrideURL.isNullOrEmpty()
    }

    override fun showOnlyManageListingButton(): Boolean {
        return !model.ticketSellManageListingsOverrideURL.isNullOrEmpty()
    }

    override fun cancelTransferTapped() {
        getView()?.displayCancelTransferForTicket(model.ticketInfo)
    }

    override fun ticketInfoIconTapped() {
        getView()?.displayTicketInfo(model.ticketInfo)
    }

    override suspend fun viewBarcodeTapped() {
        val ticketId = model.ticketInfo.mTicketId
        // When device binding failed because of too many bindings, a device-limit sheet replaces
        // the barcode. A null ticket ID falls through to the normal path, where the progress bar
        // is shown before processBarcode hides it.
        if (didDeviceBindingFailDueToTooManyBindings && (ticketId != null)) {
            getView()?.showDeviceLimitBottomSheetError(ticketId)
        } else {
            getView()?.showViewTicketLoadingProgressBar(true)
            processBarcode()
        }
    }

    override suspend fun processBarcode() {
        // Every path ends by hiding the progress bar that viewBarcodeTapped showed. On the MFA
        // path this happens inside the verifier callback, after the outcome is shown.
        if (shouldCheckMFA()) {
            val ticketSource = model.ticketSource
            // check if MFA is enabled for source
            if (ticketSource != null && configManager.isMfaEnabledForSource(ticketSource)) {
                val memberId = model.memberId

                MFATokenVerifier().verify(memberId) { success ->
                    if (success) {
                        getView()?.displayBarcodedTicket(model.position, model.ticketInfo)
                    } else {
                        // On a failed check, a lost connection shows the no-internet dialog;
                        // otherwise the MFA prompt is shown.
                        if (!TmxNetworkUtil.isDeviceConnected()) {
                            getView()?.showNoInternetDialog()
                        } else {
                            getView()?.showMFAForBarcode()
                        }
                    }
                    getView()?.showViewTicketLoadingProgressBar(false)
                }
            } else {
                getView()?.displayBarcodedTicket(model.position, model.ticketInfo)
                getView()?.showViewTicketLoadingProgressBar(false)
            }
        } else {
            getView()?.displayBarcodedTicket(model.position, model.ticketInfo)
            getView()?.showViewTicketLoadingProgressBar(false)
        }
    }

    private fun shouldCheckMFA(): Boolean {
        // All three must hold: MFA on barcode view is enabled for the ticket, the ticket is not
        // delayed, and MFA is enabled in the configuration.
        return model.ticketInfo.isMfaOnViewBarcodeEnabled &&
                !model.ticketInfo.isInDelayedStatus
                && configManager.isMfaEnabled()
    }

    override fun viewSuperbowlTapped() {
        getView()?.displayTicketsForSuperbowl(model.position, model.ticketInfo)
    }

    override fun viewFlashSeatsTapped() {
        getView()?.displayFlashSeatsTickets(model.ticketInfo)
    }

    override fun viewParkwhizTapped() {
        getView()?.displayParkwhizTickets(model.ticketInfo)
    }

    override fun watchOnTapped() {
        val liveStreamUrl = model.linkForLiveStream
        // A null stream link makes the tap do nothing.
        if (liveStreamUrl != null) {
            getView()?.launchLiveStream(liveStreamUrl)
        }
    }

    override fun viewUPSTrackPackageTapped() {
        getView()?.displayUPSTrackPackage(model.ticketInfo)
    }

    override fun loadAvailableTicket(isConnected: Boolean) {
        // Goes straight to the available-ticket setup and skips the state priority chain in
        // initTicket.
        initAvailableTicket(model.ticketInfo, isConnected)
    }

    override fun onResponse(response: ByteArray?) {
        // Progress is hidden first in every case. With a body and a stored file name, the bytes
        // are saved and recorded as downloaded so showPdfViewer can find them; a null body or
        // missing name leaves nothing to open.
        getView()?.showDownloadingProgress(false)
        val fileName = model.downloadFileName
        if (response != null && !fileName.isNullOrEmpty()) {
            model.saveToInternalStorage(response, fileName)
            model.downloadedPdfName = fileName
            showPdfViewer()
        }
    }

    override fun onErrorResponse(error: VolleyError) {
        // Any Volley error hides the progress indicator and shows a generic download error.
        getView()?.showDownloadingProgress(false)
        getView()?.displayDownloadError()
    }

    private fun initAvailableTicket(ticketInfo: EventTicket, isConnected: Boolean) {
        // Called first on every path through this method, before the layout is chosen.
        getView()?.setAvailableTicket()
        // Streaming with a countdown outranks plain streaming, and any countdown outranks delivery
        // type. For example, a non-streaming ticket with both a countdown and a delivery type gets
        // the timer layout.
        if (ticketInfo.mStreamingEvent && model.shouldShowCountDownTimer())
            viewVariant.setupStreamingTicketWithTimer(model.countDownDuration)
        else if (ticketInfo.mStreamingEvent)
            viewVariant.setupStreamingAvailableTicket(
                ticketInfo.entryGate, ticketInfo.mPromoterBranding
            )
        else if (model.shouldShowCountDownTimer()) viewVariant.setupAvailableTicketWithTimer(
            ticketInfo,
            model.countDownDuration
        )
        else if (ticketInfo.mDeliveryServiceType != null &&
            ticketInfo.mDeliveryServiceType != "NONE" &&
            ticketInfo.mDeliveryServiceType != "UNKNOWN"
        ) viewVariant.setupAvailableTicketForDeliveryType(
            ticketInfo.entryGate, ticketInfo.mDeliveryServiceType
        )
        else {
            // Render status is compared ignoring case. AVAILABLE shows the ticket. NOT AVAILABLE
            // shows the unavailable layout unless the device is offline and holds a barcode. Any
            // other status, including null, sets up no layout here.
            if (!ticketInfo.mRenderStatus.equals("AVAILABLE", true)) {
                when (ticketInfo.mRenderStatus.equals("NOT AVAILABLE", true)) {
                    true -> {
                        // Offline tickets with a stored barcode can still be shown
                        if (!isConnected) {
                            when {
                                // An offline ticket with a stored barcode value, or failing that a
                                // barcode URL, is shown as available.
                                !ticketInfo.barcode.isNullOrEmpty() -> {
                                    viewVariant.setupAvailableTicket(
                                        ticketInfo.entryGate,
                                        ticketInfo.mDelivery,
                                        ticketInfo.isAttended
                                    )
                                    // The return skips the unavailable setup below.
                                    return
                                }
                                !ticketInfo.barcodeUrl.isNullOrEmpty() -> {
                                    viewVariant.setupAvailableTicket(
                                        ticketInfo.entryGate,
                                        ticketInfo.mDelivery,
                                        ticketInfo.isAttended
                                    )
                                    return
                                }
                            }
                        }
                        viewVariant.setupUnavailableTicket(ticketInfo.entryGate)
                    }
                    false -> {}
                }
            } else {
                viewVariant.setupAvailableTicket(
                    ticketInfo.entryGate,
                    ticketInfo.mDelivery,
                    ticketInfo.isAttended
                )
            }
        }
    }

    private fun initThirdPartyResale() {
        getView()?.displayVerifiedLogo(true)
        // With model.isSuperbowl set, the info icon chosen in initTicket is hidden again and the
        // seat text is shown instead.
        if (model.isSuperbowl) {
            getView()?.displayInfoIcon(false)
            getView()?.displaySeatInfo(model.seatInfo)
        }
        val ticketInfo = model.ticketInfo
        // Order status is matched ignoring case against COMPLETED (through the enum name),
        // CONFIRMED, TICKET_NOTIFICATION, FAILED and REFUNDED. Within each status the provider
        // flags are checked in a fixed order, so the first true flag wins; any other status,
        // including null, gets the unknown placeholder.
        if (ticketInfo.mOrderStatus.equals(ThirdPartyOrderState.COMPLETED.toString(), true)) {
            if (model.isUPS) {
                viewVariant.displayThirdPartyTicketCompletedUPS(ticketInfo)
            } else if (model.isFlashSeats) {
                viewVariant.displayThirdPartyTicketCompletedFlashSeats(ticketInfo)
            } else if (model.isParkwhiz) {
                // The isParkwhiz display is the same for the completed, confirmed and notification
                // statuses.
                viewVariant.displayThirdPartyTicketParkwhiz(ticketInfo)
            } else if (model.isSuperbowl) {
                viewVariant.displayThirdPartyTicketSuperbowl(ticketInfo)
            } else if(model.isMobileTransfer) {
                viewVariant.displayThirdPartyMobileTransferTicketCompleted(ticketInfo)
            } else {
                viewVariant.displayThirdPartyTicketPDF()
            }
        } else if (ticketInfo.mOrderStatus.equals(
                "CONFIRMED",
                true
            )
        ) {
            if (model.isUPS) {
                viewVariant.displayThirdPartyTicketInProgressUPS(ticketInfo)
            } else if (model.isFlashSeats) {
                viewVariant.displayThirdPartyTicketInProgressFlashSeats(ticketInfo)
            } else if (model.isParkwhiz) {
                viewVariant.displayThirdPartyTicketParkwhiz(ticketInfo)
            } else if (model.isSuperbowl) {
                viewVariant.displayThirdPartyTicketInProgressSuperbowl(ticketInfo)
            } else if(model.isMobileTransfer) {
                viewVariant.displayThirdPartyMobileTransferTicketInProgress(ticketInfo)
            } else {
                // A generic CONFIRMED order shows a ready-by date only when it is not in progress
                // and both date parts are present; if either part is missing, the in-progress
                // layout is used.
                val printedOnDate = model.monthFromDate
                val printedOnDateTime = model.dayFromDate
                if (model.isTicketInProgress || printedOnDate.isNullOrEmpty() ||
                    printedOnDateTime.isNullOrEmpty()
                ) {
                    viewVariant.displayThirdPartyTicketInProgress()
                } else {
                    viewVariant.displayThirdPartyTicketReadyBy(
                        ticketInfo.mThirdPartySeatQty,
                        printedOnDate,
                        printedOnDateTime
                    )
                }
            }
        } else if (ticketInfo.mOrderStatus.equals(
                "TICKET_NOTIFICATION",
                true
            )
        ) {
            // This status has no isSuperbowl branch, so such tickets get the generic notification
            // layout.
            if (model.isUPS) {
                viewVariant.displayThirdPartyTicketDelayedUPS(ticketInfo)
            } else if (model.isFlashSeats) {
                viewVariant.setupThirdPartyNotificationFlashSeatsTicket(ticketInfo)
            } else if (model.isParkwhiz) {
                viewVariant.displayThirdPartyTicketParkwhiz(ticketInfo)
            } else if(model.isMobileTransfer) {
                viewVariant.displayThirdPartyMobileTransferTicketDelayed(ticketInfo)
            } else {
                viewVariant.setupThirdPartyNotificationTicket(ticketInfo)
            }
        } else if (ticketInfo.mOrderStatus.equals("FAILED", true)) {
            viewVariant.displayThirdPartyFailedTicket(ticketInfo)
        } else if (ticketInfo.mOrderStatus.equals("REFUNDED", true)) {
            viewVariant.displayThirdPartyRefundedTicket(ticketInfo)
        } else {
            viewVariant.setupUnknownTicketPlaceholder(ticketInfo)
        }
    }

    override fun setupEditPostingAvailability() {
        // The edit-posting control is shown only for US or Canada events from ARCHTICS and hidden
        // for all others.
        if ((configManager.isUS() || configManager.isCanada()) && model.eventInfo.mSource == EventSource.ARCHTICS) {
            getView()?.toggleEditPostingVisibility(true)
        } else {
            getView()?.toggleEditPostingVisibility(false)
        }
    }

    override fun managePostedTicketTapped() {
        // Uses the configuration-wide override URL; manageListingsTapped uses the ticket's URL.
        // Both are dropped by loadWebView when the event source is null.
        loadWebView(configManager.sellManageListingsOverrideURL)
    }

    override fun manageListingsTapped() {
        loadWebView(model.ticketInfo.ticketSellManageListingsOverrideURL)
    }

    override fun onMFASuccessForBarcode() {
        // Shows the barcode without running the MFA check again.
        getView()?.displayBarcodedTicket(model.position, model.ticketInfo)
    }

    override fun onMFASuccessForSaveToPhone() {
        handleAndroidPayPresence()
    }

    override fun shouldEnableCancelActionForPendingTransfer(): Boolean {
        // SportsXR does not support cancel Transfer.
        return getEventInfo().mSource != EventSource.SPORTXR
    }

    fun onResoldTicketManageSoldDescription(): ResoldTicketDescription {
        // The US or Canada check runs first, so it wins over the Sweden check; every other region
        // gets the payout-timing text.
        when {
            configManager.isUS() || configManager.isCanada() -> {
                return ResoldTicketDescription.BUSINESS_DAYS
            }

            configManager.isSweden() -> {
                return ResoldTicketDescription.EMAIL
            }

            else -> {
                return ResoldTicketDescription.PAYOUT_TIMING
            }
        }
    }

    override fun manageButtonStates() {
        // The first block decides edit visibility and the second decides cancel and manage. Cancel
        // transfer is then set up exactly once, either at the end or in the HOST early return.
        val eventSource: EventSource? = getEventInfo().mSource
        val isTicketPending: Boolean =
            (model.ticketInfo.postingStatus == EventTicket.PostingStatus.PENDING_POSTED)
        val isOnline: Boolean = TmxNetworkUtil.isDeviceConnected()

        // Edit is hidden for the UK, New Zealand, Australia, MICROFLEX and SPORTXR, and for US or
        // Canada events that are not ARCHTICS. For example, a US ARCHTICS event shows edit,
        // enabled only while online.
        if (configManager.isUKEnvironment() ||
            configManager.isNewZealand() ||
            configManager.isAustralia() ||
            eventSource == EventSource.MICROFLEX ||
            eventSource == EventSource.SPORTXR ||
            (
                    (configManager.isUS() || configManager.isCanada()) &&
                            (model.eventInfo.mSource != EventSource.ARCHTICS)
                    )
        ) {
            getView()?.toggleEditPostingVisibility(false)
        } else {
            getView()?.toggleEditPostingVisibility(true)
            getView()?.toggleEditPostingAvailability(isOnline)
        }

        if (!configManager.isUKEnvironment() &&
            !configManager.isNewZealand() &&
            !configManager.isAustralia() &&
            eventSource != EventSource.MICROFLEX &&
            eventSource != EventSource.SPORTXR &&
            (
                    configManager.isUS() || configManager.isCanada() ||
                            (model.eventInfo.mSource != EventSource.ARCHTICS)
                    )
        ) {
            // An override URL at either the configuration or the ticket level replaces edit and
            // cancel with a manage button. This overrides the edit visibility set above.
            if (!configManager.sellManageListingsOverrideURL.isNullOrEmpty() ||
                !model.ticketSellManageListingsOverrideURL.isNullOrEmpty()
            ) {
                getView()?.toggleEditPostingVisibility(false)
                getView()?.toggleEditPostingAvailability(false)
                getView()?.toggleCancelPostingVisibility(false)
                getView()?.toggleCancelPostingAvailability(false)
                getView()?.toggleManagePostingVisibility(true)
                getView()?.toggleManagePostingAvailability(isOnline)
            } else {
                // With assign enabled, HOST events get manage instead of cancel and return early
                // after setting up cancel transfer, so that step does not run twice.
                if (model.eventInfo.assignEnabled) {
                    if (model.eventInfo.mSource == EventSource.HOST) {
                        getView()?.toggleCancelPostingVisibility(false)
                        getView()?.toggleCancelPostingAvailability(false)
                        getView()?.toggleManagePostingVisibility(true)
                        getView()?.toggleManagePostingAvailability(isOnline)
                        setupCancelTransfer(eventSource, isOnline)
                        return
                    }
                    getView()?.toggleManagePostingVisibility(false)
                    getView()?.toggleManagePostingVisibility(false)
                    getView()?.toggleCancelPostingVisibility(true)
                    getView()?.toggleCancelPostingAvailability(isOnline)
                } else {
                    // Without assign, cancel is enabled only when online and the posting is not
                    // pending; for example, an online PENDING_POSTED ticket shows a disabled
                    // cancel button.
                    getView()?.toggleCancelPostingVisibility(true)
                    getView()?.toggleCancelPostingAvailability(if (isOnline && !isTicketPending) true else false)
                }
            }
        } else {
            getView()?.toggleManagePostingVisibility(false)
            getView()?.toggleCancelPostingVisibility(false)
        }

        setupCancelTransfer(eventSource, isOnline)
    }

    override fun installmentsTapped() {
        val installmentsUrl = model.installmentsUrl
        // A null or blank installments URL makes the tap do nothing.
        if (!installmentsUrl.isNullOrBlank()) {
            viewVariant.launchInstallmentsWebView(installmentsUrl, model.ticketInfo.source)
        }
    }

    private fun setupCancelTransfer(
        eventSource: EventSource?,
        isOnline: Boolean
    ) {
        // SPORTXR hides cancel transfer, matching shouldEnableCancelActionForPendingTransfer; all
        // other sources show it, enabled only while online.
        if (eventSource == EventSource.SPORTXR) {
            getView()?.toggleCancelTransferVisibility(false)
        } else {
            getView()?.toggleCancelTransferVisibility(true)
            getView()?.toggleCancelTransferAvailability(isOnline)
        }
    }

    private fun shouldSuppressVenue(): TmxSuppressedVenueStatus {
        val unSuppressRuleIdentifier = configManager.venueUnsuppressRuleIdentifier
        val modifiedSuppressionRuleList = configManager.venueSuppressionRule
        val venueId = model.eventInfo.mEventVenueId
        // Only HOST events can be suppressed. Because this when is an expression with no else, any
        // new EventSource value must be added here before the code compiles.
        return when (model.eventInfo.mSource) {
            null, EventSource.ARCHTICS, EventSource.MICROFLEX,
            EventSource.SPORTXR, EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT -> {
                TmxNotSuppressedVenueStatus
            }

            EventSource.HOST -> {
                // The first rule whose discovery ID list contains the venue ID wins; rules with a
                // null list never match.
                val rule = modifiedSuppressionRuleList.firstOrNull {
                    it.venueDiscoveryIds?.contains(venueId) == true
                }
                val appUrl = rule?.appUrl
                val appName = rule?.appName

                // Suppression needs the matched rule's identifier to differ from the unsuppress
                // identifier, plus a non-blank app URL and name. With no matching rule, the null
                // identifier may differ, but the null URL still blocks suppression.
                val shouldSuppress = rule?.ruleIdentifier != unSuppressRuleIdentifier &&
                        !appUrl.isNullOrBlank() &&
                        !appName.isNullOrBlank()

                if (shouldSuppress) {
                    // The non-null assertions rely on shouldSuppress having already required both
                    // values to be non-blank.
                    TmxSuppressedVenue(appName!!, appUrl!!)
                } else {
                    TmxNotSuppressedVenueStatus
                }
            }
        }
    }

    private fun loadWebView(urlString: String?) {
        val eventSource = model.eventInfo.mSource
        // A null event source drops the request, and no web view opens.
        if (eventSource != null) {
            getView()?.launchManagePostingWebView(eventSource, urlString)
        }
    }

    companion object {
        /**
         * Prefix for the wallet save link; handleAndroidPayPresence appends the JWT to it.
         */
        private const val ANDROID_PAY_PATH =
            "https://pay.google.com/gp/v/save/"
        /**
         * File name stem used when a third-party ticket has no order ID.
         */
        const val TEMP_PDF_FILE_NAME = "tempThirdPartyTicket"
        const val TMX_PDF_PROVIDER_NAME = "TmxProvider"
    }

    /**
     * Of these values, only COMPLETED is referenced in this class, as the text matched against the
     * order status.
     */
    enum class ThirdPartyOrderState {
        POSTED, SENT, COMPLETED, ERROR, THIRD_PARTY_CONFIRMED,
        THIRD_PARTY_NOTIFICATION, THIRD_PARTY_DELAYED, PENDING_INSTALLMENTS
    }
}
