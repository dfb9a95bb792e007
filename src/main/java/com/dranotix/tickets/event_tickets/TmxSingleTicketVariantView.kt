/*
 * Renders each state of a single ticket card into one FrameLayout. A setup or display method
 * clears that layout, inflates the state's binding without attaching it, adds its root and wires
 * taps to singleTicketView.mPresenter, which chooses the state. Bindings of the available,
 * pending-transfer, posted-resale and PDF states are kept in fields so the presenter's later
 * toggle calls can update the state on screen. resetViews clears those fields, so a toggle aimed
 * at a state no longer shown does nothing. Top-level helpers parse zoned date-times, retrying with
 * a colon inserted into a compact offset.
 */
package com.dranotix.tickets.event_tickets

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dranotix.tickets.R
import com.dranotix.tickets.assign.mapToUI
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.databinding.TicketsTicketsDelayedBinding
import com.dranotix.tickets.databinding.TicketsTicketsRedirectDelayedBinding
import com.dranotix.tickets.databinding.TicketsViewBottomSheetDialogDeviceLimitReachedBinding
import com.dranotix.tickets.databinding.TicketsViewStreamingTicketBinding
import com.dranotix.tickets.databinding.TicketsViewStreamingTicketWithTimerBinding
import com.dranotix.tickets.databinding.TicketsViewTicketAssignInfoBinding
import com.dranotix.tickets.databinding.TicketsViewTicketAvailableBinding
import com.dranotix.tickets.databinding.TicketsViewTicketAvailableSoonBinding
import com.dranotix.tickets.databinding.TicketsViewTicketAvailableWithDeliveryBinding
import com.dranotix.tickets.databinding.TicketsViewTicketFakeBinding
import com.dranotix.tickets.databinding.TicketsViewTicketResaleCompletedBinding
import com.dranotix.tickets.databinding.TicketsViewTicketResalePostedBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyCompletedFlashSeatsBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyGeneralBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyInProgressBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyMobileTransferCompletedBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyMobileTransferInProgressBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyNotificationBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyParkwhizBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyPdfBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyReadyByBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartySuperbowlBinding
import com.dranotix.tickets.databinding.TicketsViewTicketThirdPartyUpsCompletedBinding
import com.dranotix.tickets.databinding.TicketsViewTicketTransferCompletedBinding
import com.dranotix.tickets.databinding.TicketsViewTicketTransferPendingBinding
import com.dranotix.tickets.databinding.TicketsViewTicketVoidedBinding
import com.dranotix.tickets.event_tickets.installments.PendingInstallmentsView
import com.dranotix.tickets.eventanalytic.AnalyticsConstants
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.TicketPreviewNavigation
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.mapToUI
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem
import com.dranotix.tickets.safetix.GoogleSignInClient
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CustomSnackbar
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsThemeUtil
import com.dranotix.tickets.util.isAustraliaOrNewZealand
import java.time.ZoneId
import java.time.format.FormatStyle
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Inserts a colon into a sign-and-four-digit offset so ISO formatters accept it: +0530 becomes
 * +05:30 and -0800 becomes -08:00. Every match in the string is rewritten, and text without such a
 * run comes back unchanged.
 */
fun String.normalizeOffset(): String =
    replace("([+-]\\d{2})(\\d{2})".toRegex(), "$1:$2")

/**
 * Given its own JVM name because it and the extension below would otherwise both compile to a
 * static method taking a String and a DateTimeFormatter, a clash Kotlin rejects.
 */
@JvmName("tryParseZonedDateTimeOf")
fun tryParseZonedDateTime(dateTimeString: String, dateFormat: DateTimeFormatter): ZonedDateTime =
    dateTimeString.tryParseZonedDateTime(dateFormat)

/**
 * Tries the text as given, then once more after normalizeOffset. A failure on the second attempt
 * throws DateTimeParseException to the caller, and every caller in this file catches it; the
 * function never returns null.
 */
fun String.tryParseZonedDateTime(formatter: DateTimeFormatter): ZonedDateTime =
    try {
        ZonedDateTime.parse(this, formatter)
    } catch (e: DateTimeParseException) {
        ZonedDateTime.parse(this.normalizeOffset(), formatter)
    }

/**
 * singleTicketView supplies the context, resources, lifecycle scopes and the presenter that
 * receives every tap wired below.
 */
class TmxSingleTicketVariantView(
    internal val singleTicketView: TmxSingleTicketView,
    private val ticketStateLayoutOf: () -> FrameLayout
) : TmxSingleTicketContract.ViewVariant, TicketsSdkKoinComponent {

    /**
     * Looked up on each use, so a view the fragment creates again gets the states rather than the
     * view it had before.
     */
    private val ticketStateLayout: FrameLayout get() = ticketStateLayoutOf()

    /**
     * Resolved through Koin on first use; only loadAssignState reads it, for the preview
     * navigation and the assign mapping.
     */
    internal val psdkBridge by inject<PSDKBridge>()

    /**
     * Set while the available layout is shown, including its use by the unavailable state;
     * showViewTicketLoadingProgressBar works through it.
     */
    private var availableTicketBinding: TicketsViewTicketAvailableBinding? = null
    /**
     * Non-null only while the pending-transfer state is shown, for the cancel-transfer toggles.
     */
    private var transferPendingBinding: TicketsViewTicketTransferPendingBinding? = null
    /**
     * Non-null only while the posted-resale state is shown; the edit, manage and cancel posting
     * toggles and the edit-listing progress bar work through it.
     */
    private var resalePostedBinding: TicketsViewTicketResalePostedBinding? = null
    /**
     * Non-null only while the third-party PDF state is shown, for the download progress and the
     * wallet error handling.
     */
    private var thirdPartyPdfBinding: TicketsViewTicketThirdPartyPdfBinding? = null

    /**
     * Unlike ticketStateLayout, the inflater and resources are taken from singleTicketView once,
     * at first use, and kept afterwards.
     */
    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(singleTicketView.context) }
    private val resources: Resources by lazy { singleTicketView.resources }

    /**
     * Analytics entry type of the last state that set one: barcode or presence, a non-mobile
     * delivery type, or PDF. resetViews does not clear it, so a state that sets none keeps the
     * previous value.
     */
    var entryType: AnalyticsConstants.EntryType? = null

    /**
     * Medium localized date style in the default locale, built on each access; used for the
     * claimed, sent and posted dates.
     */
    private val dateFormat get() = DateTimeFormatter
        .ofLocalizedDate(FormatStyle.MEDIUM)
        .withLocale(Locale.getDefault())

    /**
     * Called first by the state methods so only one state layout stays attached; nulling the
     * bindings keeps toggle methods from reaching views that were removed.
     */
    private fun resetViews() {
        ticketStateLayout.removeAllViews()
        availableTicketBinding = null
        transferPendingBinding = null
        resalePostedBinding = null
        thirdPartyPdfBinding = null
    }

    /**
     * Uses the available layout, but wires only the entry text and the details tap; the barcode
     * button, colours and scanned indicators keep their layout defaults. It still sets
     * availableTicketBinding, so the loading progress toggle also applies here.
     */
    override fun setupUnavailableTicket(entryGate: String?) {
        resetViews()

        availableTicketBinding =
            TicketsViewTicketAvailableBinding
                .inflate(layoutInflater, ticketStateLayout, false)

        availableTicketBinding?.run {
            ticketStateLayout.addView(root)

            // A null or empty gate leaves the layout's own entry text.
            if (!entryGate.isNullOrEmpty()) {
                ticketsTvEntryDescription.text = entryGate
            }

            ticketsViewCaptionBar.setOnClickListener {
                singleTicketView.mPresenter.ticketDetailsTapped()
            }
        }
    }

    override fun setupAvailableTicket(
        entryGate: String?,
        delivery: TmxEventTicketsResponseBody.Delivery?,
        isAttended: Boolean
    ) {
        resetViews()

        availableTicketBinding =
            TicketsViewTicketAvailableBinding
                .inflate(layoutInflater, ticketStateLayout, false)

        availableTicketBinding?.run {
            ticketStateLayout.addView(root)

            if (!entryGate.isNullOrEmpty()) {
                ticketsTvEntryDescription.text = entryGate
            }

            ticketsViewCaptionBar.setOnClickListener {
                singleTicketView.mPresenter.ticketDetailsTapped()
            }

            ticketsViewCaptionBar.setTextColor(
                TMTicketsBrandingColor
                    .getBrandingOrTMColor(singleTicketView.requireContext()))

            // NFC segments are entered via presence, everything else via barcode
            entryType = if (delivery?.segmentType.equals("NFC", true) ||
                delivery?.segmentType.equals("NFC_ROTATING_SYMBOLOGY", true)
            ) AnalyticsConstants.EntryType.PRESENCE else AnalyticsConstants.EntryType.BARCODE

            ticketsViewBarcodeId.setBackgroundColor(
                TMTicketsBrandingColor
                    .getBrandingOrTMColor(singleTicketView.requireContext()))

            // The button is disabled before launching so a second tap cannot start another
            // request. The coroutine runs in the view lifecycle scope and is cancelled with the
            // fragment's view. Nothing in this class enables the button again; inflating the state
            // again gives a fresh one.
            ticketsViewBarcodeId.setOnClickListener {
                ticketsViewBarcodeId.isEnabled = false

                singleTicketView.viewLifecycleOwner.lifecycleScope.launch {
                    showBarcodeTicket(this@TmxSingleTicketVariantView, this@run)
                }
            }

            viewBarcodeVectorId.visibility = View.VISIBLE
            // SRC_ATOP paints only the vector's opaque pixels white and keeps its transparency, so
            // the icon shows as a white glyph.
            viewBarcodeVectorId.colorFilter =
            BlendModeColorFilter(
                Color.WHITE,
                BlendMode.SRC_ATOP
            )

            // The scanned image and text appear only for a ticket already marked attended.
            ticketsScannedIndicatorImage.visibility = if (isAttended) View.VISIBLE else View.GONE
            ticketsScannedIndicatorText.visibility = if (isAttended) View.VISIBLE else View.GONE
        }
    }

    /**
     * ticketInfo is not read. The binding is not stored, so showViewTicketLoadingProgressBar has
     * no effect in this state, and the timer reports expiry to singleTicketView.
     */
    override fun setupAvailableTicketWithTimer(
        ticketInfo: TmxEventTicketsResponseBody.EventTicket?,
        countDownDuration: Long
    ) {
        resetViews()

        val binding = TicketsViewTicketAvailableSoonBinding
            .inflate(layoutInflater, ticketStateLayout, false)

        binding.ticketsViewCaptionBar.setOnClickListener {
            singleTicketView.mPresenter.ticketDetailsTapped()
        }

        binding.ticketsBarcodeTimer.setCountDownDuration(countDownDuration)
        binding.ticketsBarcodeTimer.setCountDownExpiredListener(singleTicketView)
        binding.ticketsBarcodeTimer.visibility = VISIBLE
        ticketStateLayout.addView(binding.root)
    }

    /**
     * A null or empty delivery service type leaves the delivery button without a tap handler, its
     * icon and texts at layout defaults and entryType unchanged. Matching is case-insensitive; an
     * unknown type gets the tap handler but no icon or text change.
     */
    override fun setupAvailableTicketForDeliveryType(entryGate: String?, deliveryServiceType: String?) {
        resetViews()

        TicketsViewTicketAvailableWithDeliveryBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                if (!entryGate.isNullOrEmpty()) {
                    ticketsTvEntryDescription.text = entryGate
                }

                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }

                if (!deliveryServiceType.isNullOrEmpty()) {
                    ticketsBtnCombinedViewDeliveryButton.setOnClickListener {
                        // Disabled before the launch so repeated taps cannot stack requests;
                        // requestDelivery runs in the view lifecycle scope.
                        ticketsBtnCombinedViewDeliveryButton.isEnabled = false

                        singleTicketView.viewLifecycleOwner.lifecycleScope.launch {
                            requestDelivery(this@TmxSingleTicketVariantView, this@run)
                        }
                    }

                    when {
                        deliveryServiceType.equals("CREDITCARD", true) -> {
                            // The tag records which drawable was set, since an ImageView does not
                            // report its resource id afterwards.
                            ticketsBtnCombinedViewDeliveryImage
                                .setImageResource(R.drawable.tickets_icon_credit_card_btn)
                            ticketsBtnCombinedViewDeliveryImage
                                .tag = R.drawable.tickets_icon_credit_card_btn
                            ticketsBtnCombinedViewNonMobileDeliveryTextType.text = resources
                                .getString(R.string.tickets_ticket_view_delivery_type_name_credit_card_entry)
                            ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure.text = resources
                                .getString(R.string.tickets_ticket_view_delivery_type_disclosure_not_ticket)
                            entryType = AnalyticsConstants.EntryType.CREDIT_CARD
                        }

                        deliveryServiceType.equals("PRINTER", true) -> {
                            ticketsBtnCombinedViewDeliveryImage
                                .setImageResource(R.drawable.tickets_icon_printer_on_btn)
                            ticketsBtnCombinedViewDeliveryImage
                                .tag = R.drawable.tickets_icon_printer_on_btn
                            ticketsBtnCombinedViewNonMobileDeliveryTextType.text = resources
                                .getString(R.string.tickets_ticket_view_delivery_type_name_print_at_home)
                            ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure.text = resources
                                .getString(R.string.tickets_ticket_view_delivery_type_disclosure_not_ticket)
                            entryType = AnalyticsConstants.EntryType.PRINT_AT_HOME
                        }

                        deliveryServiceType.equals("BOXOFFICE", true) -> {
                            ticketsBtnCombinedViewDeliveryImage
                                .setImageResource(R.drawable.tickets_icon_will_call_btn)
                            ticketsBtnCombinedViewDeliveryImage
                                .tag = R.drawable.tickets_icon_will_call_btn
                            ticketsBtnCombinedViewNonMobileDeliveryTextType.text = resources
                                .getString(R.string.tickets_ticket_view_delivery_type_name_pickup_info)
                            ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure.text = resources
                                .getString(R.string.tickets_ticket_view_delivery_type_disclosure_not_ticket)
                            entryType = AnalyticsConstants.EntryType.PICK_UP_INFO
                        }

                        deliveryServiceType.equals("MAIL", true) -> {
                            ticketsBtnCombinedViewDeliveryImage
                                .setImageResource(R.drawable.tickets_envelope)
                            ticketsBtnCombinedViewDeliveryImage
                                .tag = R.drawable.tickets_envelope
                            ticketsBtnCombinedViewNonMobileDeliveryTextType.text = resources
                                .getString(R.string.tickets_ticket_view_delivery_type_name_mail)
                            ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure.text = resources
                                .getString(R.string.tickets_ticket_view_delivery_type_disclosure_not_ticket)
                            entryType = AnalyticsConstants.EntryType.SENT_BY_MAIL
                        }

                        // NONE hides the button, icon and both texts with INVISIBLE, so they keep
                        // their space. The tap handler set above stays attached, and entryType
                        // keeps its previous value.
                        deliveryServiceType.equals("NONE", true) -> {
                            ticketsBtnCombinedViewDeliveryButton.visibility = View.INVISIBLE
                            ticketsBtnCombinedViewDeliveryImage.visibility = View.INVISIBLE
                            ticketsBtnCombinedViewNonMobileDeliveryTextType.visibility = View.INVISIBLE
                            ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure.visibility = View.INVISIBLE
                        }
                    }
                }
            }
    }

    override fun setupVoidedOrder(voidedOrderIds: List<String?>?) {
        resetViews()

        val binding = TicketsViewTicketVoidedBinding
            .inflate(layoutInflater, ticketStateLayout, false)

        ticketStateLayout.addView(binding.root)

        // Null ids are dropped, every cop-order- occurrence is removed and the ids are stacked one
        // per line: cop-order-12, null and 34 give 12 and 34 on separate lines. A null list sets
        // null text, which shows as empty.
        binding.ticketsTvVoidedOrderNumber.text = voidedOrderIds
            ?.filterNotNull()
            ?.joinToString("\n") { it.replace("cop-order-", "") }
    }

    override fun setupFakeTicket(voidedOrderIds: List<String>) {
        resetViews()

        val binding = TicketsViewTicketFakeBinding
            .inflate(layoutInflater, ticketStateLayout, false)

        ticketStateLayout.addView(binding.root)

        // Same formatting for a non-null list; an empty list gives empty text.
        binding.ticketsTvFakeTicketOrderNumber.text = voidedOrderIds
            .joinToString("\n") { it.replace("cop-order-", "") }
    }

    override fun setupDelayedTicket() {
        resetViews()

        TicketsTicketsDelayedBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                // Disabled on tap; unlike the available states, this coroutine uses the fragment's
                // own lifecycle scope rather than its view's.
                ticketsTicketNotReadyButtonBarcode.setOnClickListener {
                    ticketsTicketNotReadyButtonBarcode.isEnabled = false

                    singleTicketView.lifecycleScope.launch {
                        requestDelayedTicket(this@TmxSingleTicketVariantView, this@run)
                    }
                }

                ticketsTicketNotReadyButtonDetails.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }

                // Both buttons use getBrandingColor, not the getBrandingOrTMColor used by the
                // available states.
                val brandingColor =
                    TMTicketsBrandingColor.getBrandingColor(ticketStateLayout.context)

                ticketsTicketNotReadyButtonBarcode.setTextColor(brandingColor)
                ticketsTicketNotReadyButtonDetails.setTextColor(brandingColor)
            }
    }

    override fun setupSuppressedVenueTicket(appName: String?, appUrl: String?) {
        resetViews()

        TicketsTicketsRedirectDelayedBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                // The title takes appName as its format argument. The subtitle string receives
                // three arguments, an opening anchor tag carrying appUrl, appName and a closing
                // tag, and fromHtml in legacy mode turns the anchor into a link span.
                ticketsTicketNotReadyTitle.text = resources.getString(
                    R.string.tickets_tickets_redirect_not_ready_title,
                    appName
                )

                ticketsTicketNotReadySubtitle.text =
                    HtmlCompat.fromHtml(resources.getString(
                        R.string.tickets_tickets_redirect_not_ready_subtitle,
                        String.format(
                            Locale.getDefault(), "<a href=\"%s\">", appUrl),
                            appName,
                        "</a>"
                    ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY)

                // Without LinkMovementMethod the link span would render but tapping it would not
                // open the URL.
                ticketsTicketNotReadySubtitle.movementMethod =
                    LinkMovementMethod.getInstance()
            }
    }

    override fun setupThirdPartyTicket(entryGate: String?) {
        resetViews()

        TicketsViewTicketThirdPartyBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                // Set even when null or empty, which replaces the layout's text, unlike the
                // available states.
                ticketsTvEntryDescription.text = entryGate

                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }
            }
    }

    override fun setupCompletedTransfer(
        orderId: String?,
        transferDate: String?,
        firstName: String?,
        lastName: String?,
        transferClaimedCount: Int
    ) {
        resetViews()

        TicketsViewTicketTransferCompletedBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                // A non-empty name shows the recipient line and the named claim plural; otherwise
                // the line is hidden and the plain plural is used. transferClaimedCount chooses
                // the plural form and fills in the number.
                val nameString = CommonUtils.getNameString(firstName, lastName)

                if (nameString.isNotEmpty()) {
                    ticketsTvClaimedRecipient.text = nameString
                    ticketsTvClaimedRecipient.visibility = View.VISIBLE

                    ticketsTvClaimedTicketTitle.text = resources.getQuantityString(
                        R.plurals.tickets_claimed_ticket_by,
                        transferClaimedCount,
                        transferClaimedCount
                    )
                } else {
                    ticketsTvClaimedRecipient.visibility = View.GONE

                    ticketsTvClaimedTicketTitle.text = resources.getQuantityString(
                        R.plurals.tickets_claimed_ticket,
                        transferClaimedCount,
                        transferClaimedCount
                    )
                }

                // Shown with the cop-order- prefix removed; a null or empty id leaves the layout's
                // order text.
                if (!orderId.isNullOrEmpty()) {
                    ticketsTvOrderNumberCompletedTransfer.text =
                        resources.getString(
                            R.string.tickets_tmx_order_number,
                            orderId.replace("cop-order-", "")
                        )
                }

                // ADDITIONAL_FORMAT requires an offset, so text ending in +0100 fails the first
                // parse and succeeds after normalizeOffset turns it into +01:00. A null date, or
                // text that fails both parses, shows the undated claimed text.
                ticketsTvClaimedDate.text = try {
                    transferDate?.run {
                        val date = tryParseZonedDateTime(
                            dateTimeString = transferDate,
                            dateFormat = ADDITIONAL_FORMAT
                        )

                        date?.let {
                            resources.getString(
                                R.string.tickets_claimed_on_date,
                                dateFormat.format(it)
                            )
                        }
                    } ?: resources.getString(R.string.tickets_claimed)
                } catch (ex: DateTimeParseException) {
                    resources.getString(R.string.tickets_claimed)
                }
            }
    }

    override fun setupPendingTransfer(
        orderId: String?,
        isLoading: Boolean,
        transferId: String?,
        transferDate: String?,
        firstName: String?,
        lastName: String?,
        transferSentCount: Int
    ) {
        resetViews()

        transferPendingBinding =
            TicketsViewTicketTransferPendingBinding.inflate(
                layoutInflater,
                ticketStateLayout,
                false
            )

        transferPendingBinding?.run {
            ticketStateLayout.addView(root)

            // The presenter decides whether cancel is offered at all; if not, the button is GONE.
            // When cancel is offered but transferId is null, the button is only disabled and keeps
            // the layout's visibility. With an id, the button is visible and disabled while
            // isLoading.
            if (singleTicketView.mPresenter.shouldEnableCancelActionForPendingTransfer()) {
                if (transferId != null) {
                    ticketsBtnCancelTransfer.isEnabled = !isLoading

                    ticketsBtnCancelTransfer.visibility = View.VISIBLE

                    ticketsBtnCancelTransfer.setOnClickListener {
                        singleTicketView.mPresenter.cancelTransferTapped()
                    }
                } else {
                    ticketsBtnCancelTransfer.isEnabled = false
                }
            } else {
                ticketsBtnCancelTransfer.visibility = View.GONE
            }

            val nameString = CommonUtils.getNameString(firstName, lastName)

            if (nameString.isNotEmpty()) {
                ticketsTvTransferredTicketRecipient.text = nameString
                ticketsTvTransferredTicketRecipient.visibility = View.VISIBLE

                ticketsTvTransferredTicketTitle.text = resources.getQuantityString(
                    R.plurals.tickets_sent_ticket_to,
                    transferSentCount,
                    transferSentCount)
            } else {
                ticketsTvTransferredTicketRecipient.visibility = View.GONE

                ticketsTvTransferredTicketTitle.text = resources.getQuantityString(
                    R.plurals.tickets_sent_ticket,
                    transferSentCount,
                    transferSentCount
                )
            }

            ticketsTvTransferredTicketDesc.text = resources
                .getString(R.string.tickets_waiting_for_recipient)

            if (!orderId.isNullOrEmpty()) {
                ticketsTvOrderNumber.text = resources
                    .getString(R.string.tickets_tmx_order_number, orderId.replace("cop-order-", ""))
            }

            // The date label uses the branding colour from the activity as background and the
            // theme colour for text.
            ticketsTvTransferDate.setBackgroundColor(
                TMTicketsBrandingColor.getBrandingColor(singleTicketView.activity)
            )

            ticketsTvTransferDate.setTextColor(
                TMTicketsThemeUtil.getTheme(singleTicketView.activity).color
            )

            // ORIGINAL_FORMAT also accepts a bracketed zone ID after the offset, which the
            // completed-transfer parse does not. Text with neither offset nor zone cannot form a
            // ZonedDateTime and falls back to the undated sent text.
            ticketsTvTransferDate.text = try {
                transferDate?.run {
                    val date = tryParseZonedDateTime(
                        dateTimeString = transferDate,
                        dateFormat = ORIGINAL_FORMAT
                    )

                    date?.let {
                        resources.getString(
                            R.string.tickets_sent_on_date,
                            dateFormat.format(it)
                        )
                    }
                } ?: resources.getString(R.string.tickets_sent)
            } catch (ex: DateTimeParseException) {
                resources.getString(R.string.tickets_sent)
            }
        }
    }

    override fun setupPostedTicket(
        tmxPostingItem: TmxPostingItem?,
        orderId: String?,
        isPendingState: Boolean,
        isLoading: Boolean,
        resaleListedCount: Int,
        postedDate: String?,
        isF2F: Boolean,
        isAssignFlowEnabled: Boolean
    ) {
        resetViews()

        resalePostedBinding = TicketsViewTicketResalePostedBinding.inflate(layoutInflater, ticketStateLayout, false)

        resalePostedBinding?.run {
            ticketStateLayout.addView(root)

            // The three presenter checks are tried in this order and only the first true one
            // applies: manage listings only, then manage posting only, then edit and cancel. If
            // none holds, no tap handler is set and the buttons keep their layout defaults.
            if (singleTicketView.mPresenter.showOnlyManageListingButton()) {
                ticketsBtnManagePosting.setOnClickListener {
                    singleTicketView.mPresenter.manageListingsTapped()
                }
            } else if (singleTicketView.mPresenter.shouldShowOnlyManageListingButton()) {
                ticketsBtnManagePosting.setOnClickListener {
                    singleTicketView.mPresenter.managePostedTicketTapped()
                }
            } else if (singleTicketView.mPresenter.shouldShowEditAndCancelButtonsForPostedTicket()) {
                // Pending listings and devices in Australia or New Zealand get INVISIBLE buttons,
                // which keep their space.
                ticketsBtnCancelPosting.visibility =
                    if (isPendingState || singleTicketView.context?.isAustraliaOrNewZealand() == true) View.INVISIBLE else View.VISIBLE
                ticketsBtnCancelPosting.isEnabled = !isLoading

                ticketsBtnCancelPosting.setOnClickListener {
                    singleTicketView.mPresenter.cancelPostedTicketTapped()
                }

                ticketsBtnManagePosting.visibility =
                    if (isPendingState || singleTicketView.context?.isAustraliaOrNewZealand() == true) View.INVISIBLE else View.VISIBLE
                ticketsBtnManagePosting.isEnabled = !isLoading

                ticketsBtnManagePosting.setOnClickListener {
                    singleTicketView.mPresenter.managePostedTicketTapped()
                }

                // These two lines replace the visibility set above. After this branch, Cancel is
                // visible only without the assign flow and Manage only with it; the pending and
                // region checks still govern the edit button.
                ticketsBtnCancelPosting.visibility = if (!isAssignFlowEnabled) View.VISIBLE else View.GONE
                ticketsBtnManagePosting.visibility = if (isAssignFlowEnabled) View.VISIBLE else View.GONE

                // Face-to-face listings hide the whole edit-listing frame, so no edit handler is
                // set.
                if (isF2F) {
                    ticketsFlEditListing.visibility = View.GONE
                } else {
                    ticketsBtnEditPosting.visibility =
                        if (isPendingState || singleTicketView.context?.isAustraliaOrNewZealand() == true) View.INVISIBLE else View.VISIBLE
                    ticketsBtnEditPosting.isEnabled = !isLoading
                    ticketsBtnEditPosting.setOnClickListener {
                        singleTicketView.mPresenter.editPostedTicketTapped()
                    }
                }
            }

            // Runs after resalePostedBinding and the buttons are set up, so any toggle calls the
            // presenter makes from here reach this layout.
            singleTicketView.mPresenter.setupEditPostingAvailability()

            // A posted date that parses gives the dated plural title, and a missing or unparsable
            // one gives the plain title; resaleListedCount chooses the plural form.
            if (postedDate != null) {
                val dateString = parsePostedDate(postedDate)

                if (dateString != null) {
                    ticketsTvPostedTicketTitle.text = resources.getQuantityString(
                        R.plurals.tickets_resale_pending_title_with_date,
                        resaleListedCount,
                        resaleListedCount,
                        dateString
                    )
                } else {
                    ticketsTvPostedTicketTitle.text = resources.getQuantityString(
                        R.plurals.tickets_resale_pending_title,
                        resaleListedCount,
                        resaleListedCount
                    )
                }
            } else {
                ticketsTvPostedTicketTitle.text = resources.getQuantityString(
                    R.plurals.tickets_resale_pending_title,
                    resaleListedCount,
                    resaleListedCount
                )
            }

            if (!orderId.isNullOrEmpty()) {
                ticketsTvPostedTicketOrderNumber.text = resources
                    .getString(R.string.tickets_tmx_order_number, orderId.replace("cop-order-", ""))
            }

            ticketsTvPostedTicketDate.setBackgroundColor(
                TMTicketsBrandingColor.getBrandingColor(singleTicketView.context)
            )

            ticketsTvPostedTicketDate.setTextColor(
                TMTicketsThemeUtil.getTheme(singleTicketView.context).color
            )

            // A pending listing shows the pending text. Otherwise the label shows the ticket price
            // with currency, or the plain listed text when makePriceWithCurrency returns empty.
            ticketsTvPostedTicketDate.text = if (isPendingState) {
                resources.getString(R.string.tickets_listing_pending)
            } else {
                val price = CommonUtils.makePriceWithCurrency(tmxPostingItem?.ticketPrice)
                if (price.isNotEmpty()) {
                    resources.getString(R.string.tickets_listed_at_price, price)
                } else {
                    resources.getString(R.string.tickets_listed)
                }
            }

            val payoutPrice = CommonUtils.makePriceWithCurrency(tmxPostingItem?.payoutPrice)

            // The payout line is shown only when the payout price formats to non-empty text.
            if (payoutPrice.isNotEmpty()) {
                ticketsTvPostedTicketDescr.text =
                    resources.getString(
                        R.string.tickets_posted_ticket_description,
                        payoutPrice
                    )

                ticketsTvPostedTicketDescr.visibility = View.VISIBLE
            } else {
                ticketsTvPostedTicketDescr.visibility = View.GONE
            }
        }
    }

    /**
     * Uses the formatter's own parse, which returns a TemporalAccessor and needs no offset, so
     * text with only a local date and time still yields a date, unlike the ZonedDateTime parsing
     * elsewhere. When both formats fail the result is null, and the caller shows the undated
     * title.
     */
    private fun parsePostedDate(date: String):
            String? {
        return try {
            val parsedDate = ORIGINAL_FORMAT.parse(date)

            parsedDate?.run {
                resources.getString(
                    R.string.tickets_on_date,
                    dateFormat.format(parsedDate)
                )
            }
        } catch (ex: DateTimeParseException) {
            try {
                val additionalDate = ADDITIONAL_FORMAT.parse(date)

                additionalDate?.run {
                        resources.getString(
                            R.string.tickets_on_date,
                            dateFormat.format(additionalDate)
                        )
                }
            } catch (ex: DateTimeParseException) {
                null
            }
        }
    }

    override fun setupResoldTicket(
        tmxPostingItem: TmxPostingItem?,
        orderId: String?,
        resoldCount: Int,
        soldDate: String?
    ) {
        resetViews()

        // Title, description and sold text each come from a helper below; an empty order id leaves
        // the layout's order text.
        TicketsViewTicketResaleCompletedBinding.inflate(layoutInflater, ticketStateLayout, false).run {
            ticketStateLayout.addView(root)

            ticketsTvSoldTicketTitle.text = getSoldTicketTitle(soldDate, resoldCount)
            ticketsTvSoldTicketDesc.text = getSoldTicketDescription(tmxPostingItem)

            if (!orderId.isNullOrEmpty()) {
                ticketsTvSoldTicketOrderNumber.text = formatOrderId(orderId)
            }

            ticketsTvSoldDate.text = getSoldDateText(tmxPostingItem)
        }
    }

    /**
     * The parsed TemporalAccessor itself is passed as the format argument, which the title's
     * %2$tb %2$te, %2$tY conversions format. An unparsable date falls back to the undated title.
     */
    private fun getSoldTicketTitle(soldDate: String?, resoldCount: Int): String {
        return if (soldDate != null) {
            try {
                resources.getQuantityString(
                    R.plurals.tickets_resale_complete_title_with_date,
                    resoldCount,
                    resoldCount,
                    ORIGINAL_FORMAT.parse(soldDate)
                )
            } catch (ex: DateTimeParseException) {
                resources.getQuantityString(
                    R.plurals.tickets_resale_complete_title,
                    resoldCount,
                    resoldCount
                )
            }
        } else {
            resources.getQuantityString(
                R.plurals.tickets_resale_complete_title,
                resoldCount,
                resoldCount
            )
        }
    }

    /**
     * The presenter picks the wording. The when has no else, so a new value of its result type
     * will not compile until it is handled here.
     */
    private fun getSoldTicketDescription(tmxPostingItem: TmxPostingItem?): String {
        return when (singleTicketView.mPresenter.onResoldTicketManageSoldDescription()) {
            ResoldTicketDescription.EMAIL -> {
                resources.getString(R.string.tickets_sold_ticket_description_for_email)
            }

            ResoldTicketDescription.BUSINESS_DAYS -> {
                // Only this option shows the payout price, and only when it formats to non-empty
                // text.
                val price = CommonUtils.makePriceWithCurrency(tmxPostingItem?.payoutPrice)

                if (price.isNotEmpty()) {
                    resources.getString(R.string.tickets_sold_ticket_description_with_price, price)
                } else {
                    resources.getString(R.string.tickets_sold_ticket_description)
                }
            }

            ResoldTicketDescription.PAYOUT_TIMING -> {
                resources.getString(R.string.tickets_sold_ticket_description_payout_timing_orders)
            }
        }
    }

    /**
     * Builds the order-number text with every cop-order- occurrence removed.
     */
    private fun formatOrderId(orderId: String): String {
        return resources.getString(
            R.string.tickets_tmx_order_number,
            orderId.replace("cop-order-", "")
        )
    }

    /**
     * Uses the buyer price, not the payout price shown in the description.
     */
    private fun getSoldDateText(tmxPostingItem: TmxPostingItem?): String {
        val price = CommonUtils.makePriceWithCurrency(tmxPostingItem?.buyerPrice)

        return if (price.isNotEmpty()) {
            resources.getString(R.string.tickets_sold_at_price, price)
        } else {
            resources.getString(R.string.tickets_sold)
        }
    }

    override fun loadAssignState(
        ticketInfo: TmxEventTicketsResponseBody.EventTicket,
        orderId: String?,
        eventId: String,
        eventName: String,
        source: EventSource?,
        assignEntity: AssignEntity,
        assignEnabled: Boolean,
        isAttended: Boolean
    ) {
        // Reads the presence ticket list stored under this file name. Each entry is mapped for the
        // EventUI, and the raw list is also handed to the navigation.
        val ticketsPresenceiD = PresenceSdkFileUtils.retrieveTicketList(singleTicketView.context, "presence_sdk_tickets_for_barcode_view.ser")
        // requireContext throws when the fragment is not attached.
        val context = singleTicketView.requireContext()
        val onBackBtnClick = { singleTicketView.mPresenter.ticketDetailsTapped() }
        
        // The third argument is true only for a HOST event source; a null source gives false.
        val eventUI = EventUI(
            eventId,
            eventName,
            source == EventSource.HOST,
            tickets = ticketsPresenceiD.map { it.mapToUI(resources) }.toMutableList()
        )
        val ticketsPreviewNavigation = TicketPreviewNavigation(context, psdkBridge, eventUI, ticketsPresenceiD, onBackBtnClick)

        // The mapping runs before resetViews, so the previous state stays attached until the
        // assign model is ready.
        val ticketUIModel = assignEntity.mapToUI(
            orderId = orderId,
            psdkBridge = psdkBridge,
            navigation = ticketsPreviewNavigation,
            assignEnabled = assignEnabled,
            resources = resources,
            deliveryDate = ticketInfo.delivery?.deliveryDate,
            isInDelayedStatus = ticketInfo.isInDelayedStatus
        )
        resetViews()

        TicketsViewTicketAssignInfoBinding.inflate(layoutInflater, ticketStateLayout, false).run {
            ticketStateLayout.addView(root)

            // The barcode button's background and the text of the details and manage buttons all
            // use getBrandingOrTMColor.
            val brandingOrTMColor = TMTicketsBrandingColor.getBrandingOrTMColor(context)
            ticketsBtnAssignViewBarcode.setBackgroundColor(brandingOrTMColor)
            ticketsBtnAssignViewDetails.setTextColor(brandingOrTMColor)
            ticketBtnAssignManage.setTextColor(brandingOrTMColor)

            ticketsTvAssignTitle.text = ticketUIModel.assignStatusText

            // The subtitle is visible only when the model supplies text.
            ticketsTvAssignSubtitle.visibility = ticketUIModel.deliveryStatusOrAssignedText?.let { VISIBLE } ?: GONE
            ticketsTvAssignSubtitle.text = ticketUIModel.deliveryStatusOrAssignedText


            // Without a secondary reference the order number is INVISIBLE and keeps its space.
            if (ticketUIModel.secondaryReference != null) {
                ticketsTvAssignOrderNumber.visibility = VISIBLE
                ticketsTvAssignOrderNumber.text = ticketsTvAssignOrderNumber.resources.getString(R.string.tickets_tmx_order_number, ticketUIModel.secondaryReference)
            } else {
                ticketsTvAssignOrderNumber.visibility = INVISIBLE
            }

            // Only PENDING and ACCEPTED get a coloured status label; any other status hides it.
            when (ticketUIModel.status) {
                TicketPreviewUI.STATUS.PENDING -> {
                    ticketsTvAssignStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.tickets_tm_brand_blue))
                    ticketsTvAssignStatus.text = context.getString(R.string.tickets_assign_pending)
                }
                TicketPreviewUI.STATUS.ACCEPTED -> {
                    ticketsTvAssignStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.tickets_your_ticket_sell_price_color))
                    ticketsTvAssignStatus.text = context.getString(R.string.tickets_assign_accepted)
                }
                else -> ticketsTvAssignStatus.visibility = GONE
            }

            // Each action button is shown only when the model provides its callback; a null
            // callback hides the button.
            ticketUIModel.openTicketDetailsStatus
                ?.let { callback ->
                    ticketsBtnAssignViewDetails.visibility = VISIBLE
                    ticketsBtnAssignViewDetails.setOnClickListener {
                        callback.invoke()
                    }
                }
                ?: run { ticketsBtnAssignViewDetails.visibility = GONE }


            ticketsBtnAssignViewBarcode.setBackgroundColor(TMTicketsBrandingColor.getBrandingOrTMColor(context))
            ticketUIModel.openBarcodeScreen
                ?.let { callback ->
                    ticketsBtnAssignViewBarcode.visibility = VISIBLE
                    ticketsBtnAssignViewBarcode.setOnClickListener {
                        callback.invoke()
                    }
                }
                ?: run { ticketsBtnAssignViewBarcode.visibility = GONE }

            ticketUIModel.openAssignFlow
                ?.let { callback ->
                    ticketBtnAssignManage.visibility = VISIBLE
                    ticketBtnAssignManage.setOnClickListener {
                        callback.invoke()
                    }
                }
                ?: run { ticketBtnAssignManage.visibility = GONE }

            ticketsImgScannedIndicator.visibility = if (isAttended) VISIBLE else GONE
            ticketsTvScannedIndicator.visibility = if (isAttended) VISIBLE else GONE

            // Hide the barcode button until the delivery date has passed
            if (!ticketInfo.isIdentityEntry) {
                // Skipped for identity entry. This check runs after the barcode callback has made
                // the button visible, so a future delivery date overrides it; a delivery two hours
                // ahead hides the button. isAfter compares instants, so the UTC clock and the
                // parsed offset need not match. An unparsable date leaves the button as set.
                ticketInfo.delivery?.deliveryDate?.let {
                    val currentTime = ZonedDateTime.now(ZoneId.of("UTC"))
                    val deliveryDate = try {
                        tryParseZonedDateTime(it, ORIGINAL_FORMAT)
                    } catch (ex: DateTimeParseException) {
                        null
                    }
                    if (deliveryDate?.isAfter(currentTime) == true) ticketsBtnAssignViewBarcode.visibility = GONE
                }
            }
        }
    }

    /**
     * The Compose view is added to the layout before setContent; taps in PendingInstallmentsView
     * go to installmentsTapped.
     */
    override fun setupPendingInstallments() {
        resetViews()

        ComposeView(ticketStateLayout.context).let {
            ticketStateLayout.addView(it)
            it.setContent {
                PendingInstallmentsView { singleTicketView.mPresenter.installmentsTapped() }
            }
        }
    }

    /**
     * Leaves the current layout as it is; the web view activity is launched only from the block
     * passed to isDeviceConnected.
     */
    override fun launchInstallmentsWebView(url: String, source: EventSource?) {
        ticketStateLayout.context?.isDeviceConnected {
            singleTicketView.launchInstallmentsWebViewActivity(url, source)
        }
    }

    override fun displayThirdPartyTicketReadyBy(
        thirdPartySeatQty: Int,
        month: String?,
        day: String?
    ) {
        resetViews()

        TicketsViewTicketThirdPartyReadyByBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }

                // A missing month or day hides the calendar and leaves the confirmed message at
                // its layout default. The message is set only with a full date, and
                // thirdPartySeatQty chooses its plural form.
                if (month.isNullOrEmpty() || day.isNullOrEmpty()) {
                    ticketsRlCalendar.visibility = View.GONE
                } else {
                    ticketsTvThirdPartyConfirmedStateMessage.text =
                        resources.getQuantityString(
                            R.plurals.tickets_third_party_confirmed_title,
                            thirdPartySeatQty,
                            thirdPartySeatQty
                        )
                    ticketsTvMonth.text = month
                    ticketsTvDay.text = day
                }
            }
    }

    /**
     * Only the caption bar is wired; every text comes from the layout.
     */
    override fun displayThirdPartyTicketInProgress() {
        resetViews()

        TicketsViewTicketThirdPartyInProgressBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }
            }
    }

    override fun displayThirdPartyTicketInProgressFlashSeats(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()

        TicketsViewTicketThirdPartyGeneralBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                // Dates come from the presenter's model, not from the ticketInfo argument. An
                // event after the delivery shows the delivery date, for example a delivery two
                // days before the event. Otherwise the event date is shown, and with no event date
                // the no-date text. The ZonedDateTime itself is the format argument, so how it
                // prints depends on the conversion in the string resource.
                val arrivalDate = singleTicketView.mPresenter.model.deliveryDate
                val eventDate = singleTicketView.mPresenter.model.eventDate

                ticketsTvThirdPartyBrokenStateMessage.text = if (
                    arrivalDate != null &&
                    eventDate != null &&
                    eventDate.isAfter(arrivalDate)
                ) {
                    resources.getString(R.string.tickets_view_ticket_third_party_in_progress_flash_seats_date, arrivalDate)
                } else if (eventDate != null) {
                    resources.getString(R.string.tickets_view_ticket_third_party_in_progress_flash_seats_date, eventDate)
                } else {
                    resources.getString(R.string.tickets_view_ticket_third_party_in_progress_flash_seats_text_no_date)
                }

                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }

                ticketsViewMoreInfo.visibility = View.VISIBLE
                ticketsViewMoreInfo.setOnClickListener {
                    singleTicketView.mPresenter.ticketInfoIconTapped()
                }
                ticketsTvThirdPartyTicketState.text = resources
                    .getString(R.string.tickets_tickets_are_not_ready_yet)
            }
    }

    override fun displayThirdPartyTicketInProgressUPS(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()

        TicketsViewTicketThirdPartyGeneralBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                // With no delivery date the message keeps the layout's text; the date is formatted
                // in the same medium localized style as dateFormat.
                val deliveryDate = singleTicketView.mPresenter.model.deliveryDate
                deliveryDate?.let {
                    ticketsTvThirdPartyBrokenStateMessage.text = resources.getString(R.string.tickets_view_ticket_third_party_in_progress_ups_text,
                        it.format(DateTimeFormatter
                            .ofLocalizedDate(FormatStyle.MEDIUM)
                            .withLocale(Locale.getDefault())
                        )
                    )
                }

                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }

                ticketsTvThirdPartyTicketState.text = resources
                    .getString(R.string.tickets_tickets_are_not_ready_yet)
            }
    }

    override fun displayThirdPartyTicketInProgressSuperbowl(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()

        TicketsViewTicketThirdPartyGeneralBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                // A fixed message; the more-info and caption taps go to the presenter as in the
                // other third-party states.
                ticketsTvThirdPartyBrokenStateMessage.text = resources
                    .getString(R.string.tickets_view_ticket_third_party_in_progress_superbowl_text)

                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }

                ticketsViewMoreInfo.visibility = View.VISIBLE
                ticketsViewMoreInfo.setOnClickListener {
                    singleTicketView.mPresenter.ticketInfoIconTapped()
                }
            }
    }

    override fun displayThirdPartyTicketCompletedUPS(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()

        TicketsViewTicketThirdPartyUpsCompletedBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }

                // The tracking info view and the track-package button lead to different presenter
                // calls.
                ticketsViewTrackingInfo.setOnClickListener {
                    singleTicketView.mPresenter.ticketInfoIconTapped()
                }

                ticketsTicketTrackPackageBtn.setOnClickListener {
                    singleTicketView.mPresenter.viewUPSTrackPackageTapped()
                }
            }
    }

    override fun displayThirdPartyTicketDelayedUPS(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()

        TicketsViewTicketThirdPartyGeneralBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }

                ticketsViewMoreInfo.visibility = View.VISIBLE
                ticketsViewMoreInfo.setOnClickListener {
                    singleTicketView.mPresenter.ticketInfoIconTapped()
                }

                // Delayed UPS reuses the Flash Seats notification message.
                ticketsTvThirdPartyBrokenStateMessage.text = resources
                    .getString(R.string.tickets_third_party_ticket_notification_state_message_flash_seats)
            }
    }

    override fun setupThirdPartyNotificationTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()

        TicketsViewTicketThirdPartyNotificationBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }

                // The first-part string embeds linkText through its format argument, and indexOf
                // finds its first occurrence to place the span. If linkText has 9 characters and
                // starts at index 20, the span covers 20 to 29. The formatted text must contain
                // linkText exactly.
                val linkText = resources.getString(
                        R.string.tickets_third_party_ticket_notification_state_message_second_part
                    )
                val mainText = resources.getString(
                        R.string.tickets_third_party_ticket_notification_state_message_first_part,
                        linkText
                    )
                val span = SpannableStringBuilder(mainText)
                val startIndex = mainText.indexOf(linkText)
                val endIndex = startIndex + linkText.length
                val flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE

                // Link part of the message is rendered as a clickable span
                val urlSpan = object : URLSpan("") {
                    // With an empty URL, this override replaces URLSpan's default of opening a
                    // link and sends the tap to the presenter instead.
                    override fun onClick(widget: View) {
                        singleTicketView.mPresenter.ticketInfoIconTapped()
                    }
                }

                span.setSpan(urlSpan, startIndex, endIndex,
                    flags
                )
                ticketsTvThirdPartyBrokenStateMessage.movementMethod = LinkMovementMethod.getInstance()
                ticketsTvThirdPartyBrokenStateMessage.text = span
                ticketsTvThirdPartyBrokenStateMessage.setLinkTextColor(
                    ContextCompat.getColor(
                        singleTicketView.requireContext(),
                        R.color.tickets_tm_brand_blue
                    )
                )
            }
    }

    override fun setupThirdPartyNotificationFlashSeatsTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()

        // Uses the general layout with a more-info button instead of the clickable message of
        // setupThirdPartyNotificationTicket.
        TicketsViewTicketThirdPartyGeneralBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }

                ticketsViewMoreInfo.visibility = View.VISIBLE
                ticketsViewMoreInfo.setOnClickListener {
                    singleTicketView.mPresenter.ticketInfoIconTapped()
                }

                ticketsTvThirdPartyBrokenStateMessage.text = resources
                    .getString(R.string.tickets_third_party_ticket_notification_state_message_flash_seats)
            }
    }

    override fun displayThirdPartyTicketCompletedFlashSeats(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        // The previous state's layout and cached bindings are cleared before this layout is added.
        resetViews()

        TicketsViewTicketThirdPartyCompletedFlashSeatsBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                ticketsTicketViewFlashSeatsBtn.setOnClickListener {
                    singleTicketView.mPresenter.viewFlashSeatsTapped()
                }
                // A null or empty gate shows the no-info text instead.
                val entryGate =
                    if (ticketInfo?.entryGate.isNullOrEmpty()) resources.getString(R.string.tickets_no_info)
                    else ticketInfo?.entryGate

                ticketsTvThirdPartyGate.text = entryGate

                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }

                ticketsViewMoreInfo.visibility = View.VISIBLE
                ticketsViewMoreInfo.setOnClickListener {
                    singleTicketView.mPresenter.ticketInfoIconTapped()
                }
            }
    }

    override fun displayThirdPartyTicketPDF() {
        resetViews()

        // Stored so showPdfDownloadingProgress and onAndroidPayPresenceError can reach this layout
        // later.
        thirdPartyPdfBinding =
            TicketsViewTicketThirdPartyPdfBinding.inflate(layoutInflater, ticketStateLayout, false)

        thirdPartyPdfBinding?.run {
            ticketStateLayout.addView(root)

            ticketsBtnDownloadPdf.setOnClickListener {
                singleTicketView.mPresenter.downloadThirdPartyTicket()
            }

            // The button tint and the progress spinner both use the branding colour; entryType
            // becomes PDF for analytics.
            ticketsBtnDownloadPdf.backgroundTintMode = PorterDuff.Mode.SRC_ATOP
            ticketsBtnDownloadPdf.backgroundTintList =
                ColorStateList.valueOf(
                    TMTicketsBrandingColor.getBrandingColor(singleTicketView.context)
                )

            ticketsViewPdfTitle.setTextColor(resources.getColor(R.color.tickets_white, null))

            ticketsViewPdfTitle.text = resources
                .getString(R.string.tickets_view_pdf_tickets_only)

            ticketsViewPdfSubtitle.visibility = View.GONE

            ticketsViewCaptionBar.setOnClickListener {
                singleTicketView.mPresenter.ticketDetailsTapped()
            }

            ticketsPbDownloadingPdf.indeterminateDrawable.colorFilter =
                PorterDuffColorFilter(
                    TMTicketsBrandingColor.getBrandingColor(singleTicketView.context),
                    PorterDuff.Mode.MULTIPLY
                )

            entryType = AnalyticsConstants.EntryType.PDF
        }
    }

    override fun displayThirdPartyFailedTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        resetViews()

        TicketsViewTicketThirdPartyGeneralBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                // The state title shows the raw order status string.
                ticketsTvThirdPartyTicketState.text = ticketInfo.mOrderStatus
                ticketsTvThirdPartyBrokenStateMessage.text = resources
                    .getString(R.string.tickets_third_party_mobile_transfer_ticket_failed_text)
                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }
            }
    }

    override fun displayThirdPartyRefundedTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        resetViews()

        TicketsViewTicketThirdPartyGeneralBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                ticketsTvThirdPartyTicketState.text = ticketInfo.mOrderStatus
                ticketsTvThirdPartyBrokenStateMessage.text = resources
                    .getString(R.string.tickets_third_party_mobile_transfer_ticket_refunded_text)
                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }
            }
    }

    override fun setupUnknownTicketPlaceholder(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()

        TicketsViewTicketThirdPartyGeneralBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                // Fallback layout: shows the order status, which is null for a null ticket, and
                // wires only the details tap.
                ticketsTvThirdPartyTicketState.text = ticketInfo?.mOrderStatus

                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }
            }
    }

    override fun displayThirdPartyTicketParkwhiz(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()

        TicketsViewTicketThirdPartyParkwhizBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                ticketsTicketViewParkwhizBtn.setOnClickListener {
                    singleTicketView.mPresenter.viewParkwhizTapped()
                }
                val entryGate =
                    if (ticketInfo?.entryGate.isNullOrEmpty()) resources.getString(R.string.tickets_no_info)
                    else ticketInfo?.entryGate

                ticketsTvThirdPartyGate.text = entryGate

                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }

                // Parkwhiz hides the more-info view, unlike the completed Flash Seats state.
                ticketsViewMoreInfo.visibility = View.GONE
            }
    }

    override fun displayThirdPartyTicketSuperbowl(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()

        TicketsViewTicketThirdPartySuperbowlBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                ticketsTicketViewSuperbowlBtn.setOnClickListener {
                    singleTicketView.mPresenter.viewSuperbowlTapped()
                }

                // The location label and value come from the delivery's two description lines; a
                // null delivery leaves both empty.
                ticketsTvThirdPartyLocationLabel.text = ticketInfo?.delivery?.descriptionLine1
                ticketsTvThirdPartyLocation.text = ticketInfo?.delivery?.descriptionLine2

                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }
            }
    }

    override fun displayThirdPartyMobileTransferTicketInProgress(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()

        TicketsViewTicketThirdPartyMobileTransferInProgressBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                val arrivalDate = singleTicketView.mPresenter.model.deliveryDate
                val eventDate = singleTicketView.mPresenter.model.eventDate

                // Same date choice as displayThirdPartyTicketInProgressFlashSeats, shown in the
                // mobile transfer layout.
                ticketsTvThirdPartyInProgressMessage.text = if (
                    arrivalDate != null &&
                    eventDate != null &&
                    eventDate.isAfter(arrivalDate)
                ) {
                    resources.getString(R.string.tickets_view_ticket_third_party_in_progress_flash_seats_date, arrivalDate)
                } else if (eventDate != null) {
                    resources.getString(R.string.tickets_view_ticket_third_party_in_progress_flash_seats_date, eventDate)
                } else {
                    resources.getString(R.string.tickets_view_ticket_third_party_in_progress_flash_seats_text_no_date)
                }

                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }

                // Visibility is not set here, so the more-info view keeps the layout's default.
                ticketsViewMoreInfo.setOnClickListener {
                    singleTicketView.mPresenter.ticketInfoIconTapped()
                }
            }
    }
    override fun displayThirdPartyMobileTransferTicketCompleted(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()

        TicketsViewTicketThirdPartyMobileTransferCompletedBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                // Entry text is set even when null; the get-tickets button calls
                // ticketInfoIconTapped, the same call the info icons make.
                ticketsTvEntryDescription.text = ticketInfo?.entryGate

                ticketsBtnGetTickets.setOnClickListener {
                    singleTicketView.mPresenter.ticketInfoIconTapped()
                }

                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }
            }
    }

    override fun displayThirdPartyMobileTransferTicketDelayed(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        resetViews()

        // Reuses the in-progress layout, replacing its state title and message with the delayed
        // texts.
        TicketsViewTicketThirdPartyMobileTransferInProgressBinding
            .inflate(layoutInflater, ticketStateLayout, false).run {
                ticketStateLayout.addView(root)

                ticketsTvThirdPartyTicketState.text =
                    resources.getString(R.string.tickets_order_delayed)
                ticketsTvThirdPartyInProgressMessage.text =
                    resources.getString(R.string.tickets_third_party_mobile_transfer_ticket_delayed_text)
                ticketsViewCaptionBar.setOnClickListener {
                    singleTicketView.mPresenter.ticketDetailsTapped()
                }
                ticketsViewMoreInfo.setOnClickListener {
                    singleTicketView.mPresenter.ticketInfoIconTapped()
                }
            }
    }

    override fun setupStreamingTicketWithTimer(countDownDuration: Long) {
        // Inflated before resetViews. The new view is not attached yet, so removeAllViews cannot
        // drop it, and it is added only after the timer is set up.
        TicketsViewStreamingTicketWithTimerBinding.inflate(
            layoutInflater,
            ticketStateLayout,
            false
        ).run {
            resetViews()

            ticketsBtnDetails.setOnClickListener {
                singleTicketView.mPresenter.ticketDetailsTapped()
            }

            ticketsCdtWatchOn.setCountDownDuration(countDownDuration)
            // Timer expiry is reported to singleTicketView.
            ticketsCdtWatchOn.setCountDownExpiredListener(singleTicketView)
            ticketsCdtWatchOn.visibility = VISIBLE
            ticketStateLayout.addView(root)
        }
    }

    override fun setupStreamingAvailableTicket(
        aboveButtonText: String?,
        promoterBranding: TmxEventListResponseBody.PromoterBranding?
    ) {
        resetViews()

        TicketsViewStreamingTicketBinding.inflate(layoutInflater, ticketStateLayout, false)
            .run {
                ticketStateLayout.addView(root)

                if (!aboveButtonText.isNullOrEmpty()) {
                    ticketsTvTitle.visibility = VISIBLE
                    ticketsTvTitle.text = aboveButtonText
                } else {
                    ticketsTvTitle.visibility = GONE
                }

                ticketsBtnDetails.setOnClickListener { singleTicketView.mPresenter.ticketDetailsTapped() }

                // The watch button appears only when the model has a live stream link.
                if (!singleTicketView.mPresenter.model.linkForLiveStream.isNullOrEmpty()) {
                    ticketsBtnWatchLiveStream.visibility = VISIBLE

                    // The promoter colour must be text Color.parseColor accepts, such as #RRGGBB;
                    // other text makes it throw IllegalArgumentException.
                    promoterBranding?.color?.let {
                        ticketsBtnWatchLiveStream.setBackgroundColor(
                            Color.parseColor(it)
                        )
                    }

                    ticketsBtnWatchLiveStream.setOnClickListener {
                        singleTicketView.mPresenter.watchOnTapped()
                    }
                } else {
                    ticketsBtnWatchLiveStream.visibility = GONE
                }
            }
    }

    /**
     * Does nothing unless the PDF state is current. true shows the spinner and downloading text
     * and hides the delivery icon, view-PDF button and scan text; false reverses all five.
     */
    fun showPdfDownloadingProgress(enable: Boolean) {
        thirdPartyPdfBinding?.run {
            ticketsPbDownloadingPdf.visibility = if (enable) View.VISIBLE else View.GONE
            ticketsTvDownloadingPdf.visibility = if (enable) View.VISIBLE else View.GONE

            ticketsBtnCombinedViewDeliveryImage.visibility =
                if (enable) View.GONE else View.VISIBLE
            ticketsBtnViewPdf.visibility =
                if (enable) View.GONE else View.VISIBLE
            ticketsBtnCombinedViewMobileDeliveryTextScanBarcode.visibility =
                if (enable) View.GONE else View.VISIBLE
        }
    }

    fun onAndroidPayPresenceError() {
        // Sets the download button's background to black and shows the delivery icon and scan text
        // again; does nothing outside the PDF state.
        thirdPartyPdfBinding?.run {
            ticketsBtnDownloadPdf.setBackgroundColor(
                ContextCompat.getColor(singleTicketView.requireContext(), R.color.tickets_tm_black)
            )

            // Found through the fragment's root view rather than the binding, and hidden only if
            // it exists.
            singleTicketView.view?.findViewById<AppCompatButton>(R.id.tickets_btn_save_to_android_pay)
                ?.visibility = View.GONE
            ticketsBtnCombinedViewDeliveryImage.visibility = View.VISIBLE
            ticketsBtnCombinedViewMobileDeliveryTextScanBarcode.visibility = View.VISIBLE
        }
    }

    /**
     * true swaps the edit button for its progress bar and false restores the button; does nothing
     * outside the posted state.
     */
    fun toggleProgressBarOnEditListingBtn(shouldShow: Boolean) {
        resalePostedBinding?.run {
            ticketsBtnEditPosting.visibility = if (!shouldShow) View.VISIBLE else View.GONE
            ticketsProgressbarForEditPosting.visibility =
                if (!shouldShow) View.GONE else View.VISIBLE
        }
    }

    /**
     * Has the same effect as toggleEditPostingVisibility: both show or hide the whole edit-listing
     * frame.
     */
    fun toggleEditPostingButton(shouldShow: Boolean) {
        resalePostedBinding?.ticketsFlEditListing?.visibility =
            if (shouldShow) View.VISIBLE else View.GONE
    }

    fun toggleEditPostingAvailability(shouldEnable: Boolean) {
        resalePostedBinding?.ticketsBtnEditPosting?.isEnabled = shouldEnable
    }

    fun toggleEditPostingVisibility(shouldShow: Boolean) {
        resalePostedBinding?.ticketsFlEditListing?.visibility =
            if (shouldShow) View.VISIBLE else View.GONE
    }

    fun toggleManagePostingAvailability(shouldEnable: Boolean) {
        resalePostedBinding?.ticketsBtnManagePosting?.isEnabled = shouldEnable
    }

    fun toggleCancelPostingAvailability(shouldEnable: Boolean) {
        resalePostedBinding?.ticketsBtnCancelPosting?.isEnabled = shouldEnable
    }

    fun toggleCancelPostingVisibility(shouldShow: Boolean) {
        resalePostedBinding?.ticketsBtnCancelPosting?.visibility =
            if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing unless the pending-transfer state is current.
     */
    fun toggleCancelTransferAvailability(shouldEnable: Boolean) {
        transferPendingBinding?.ticketsBtnCancelTransfer?.isEnabled = shouldEnable
    }

    fun toggleCancelTransferVisibility(shouldShow: Boolean) {
        transferPendingBinding?.ticketsBtnCancelTransfer?.visibility =
            if (shouldShow) VISIBLE else GONE
    }

    fun toggleManagePostingVisibility(shouldShow: Boolean) {
        resalePostedBinding?.ticketsBtnManagePosting?.visibility =
            if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * INVISIBLE keeps the icon and label's space while the spinner shows, so the button keeps its
     * size. Has no effect outside the layouts that set availableTicketBinding.
     */
    override fun showViewTicketLoadingProgressBar(isLoading: Boolean) {
        availableTicketBinding?.run {
            viewBarcodeVectorId.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            tvViewBarcodeId.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            progressViewTicketId.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Inflated with ticketStateLayout only for layout parameters. The content goes into a new
     * BottomSheetDialog, and the current ticket state is not reset.
     */
    override fun showDeviceLimitBottomSheetError(ticketId: String) {
        val deviceLimitReachedBinding = TicketsViewBottomSheetDialogDeviceLimitReachedBinding
            .inflate(layoutInflater, ticketStateLayout, false)
        val dialog = BottomSheetDialog(singleTicketView.requireContext())
        deviceLimitReachedBinding.bottomSheetBtnSaveToGoogleWallet.setOnClickListener {
            // Runs only while the fragment has an activity. The ticket id is handed to
            // TicketGoogleBinding.handler before the dialog closes and the sign-in tab opens, and
            // the wallet action is tracked last.
            singleTicketView.activity?.run {
                TicketGoogleBinding.handler.sendTicketId(ticketId)
                val client = GoogleSignInClient()
                dialog.dismiss()
                client.openTab(this)
                TmxProxyAnalyticsApi.getInstance().trackWallet(ticketId)
            }
        }
        // Opens the support page through an ACTION_VIEW intent started from the fragment's
        // context.
        deviceLimitReachedBinding.btnShowFanSupportPages.setOnClickListener {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://support.example/hc/en-us/articles/9605825450129-How-to-Contact-Us")
            }.also {
                singleTicketView.context?.startActivity(it)
            }
        }
        dialog.setContentView(deviceLimitReachedBinding.root)
        dialog.show()
        // Every dismissal, including the one from the wallet button, turns off the view-ticket
        // loading progress.
        dialog.setOnDismissListener {
            showViewTicketLoadingProgressBar(false)
        }
    }

    /**
     * A new CustomSnackbar is built for each message, anchored on the ticket state layout.
     */
    fun showSnackbar(toastMessage: String) {
        CustomSnackbar(layoutInflater, ticketStateLayout).showSnackbar(toastMessage)
    }

    private companion object {
        /**
         * ISO_DATE_TIME with an optional offset and an optional bracketed zone ID, built on each
         * access.
         */
        val ORIGINAL_FORMAT get() =
        DateTimeFormatter.ISO_DATE_TIME.withLocale(Locale.US)
        /**
         * ISO_OFFSET_DATE_TIME requires an offset, and full-text parsing rejects a trailing zone
         * ID.
         */
        val ADDITIONAL_FORMAT get() =
        DateTimeFormatter.ISO_OFFSET_DATE_TIME.withLocale(Locale.US)
    }

}
