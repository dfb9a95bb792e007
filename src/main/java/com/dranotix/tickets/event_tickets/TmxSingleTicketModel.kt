/*
 * Wraps one event ticket and derives what the ticket screen shows from it: delivery date parts,
 * seat text, recipient names, delivery-type flags and a resale or transfer overlay state. Most
 * members are getters that read ticketInfo again on each access, so nothing is cached, and since
 * ticketInfo is a val, changed ticket data needs a new instance. For third-party PDFs,
 * downloadThirdPartyTicket only enqueues a Volley GET. The caller's listener receives the bytes
 * and passes them to saveToInternalStorage, which writes into internalDirectory, the same
 * directory that fileExists and deleteFile look in.
 */
package com.dranotix.tickets.event_tickets

import android.webkit.URLUtil
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxInputStreamNetworkRequest
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * internalDirectory holds the downloaded third-party files, requestQueue carries the download
 * request, and userInfoManager is read only for memberId.
 */
class TmxSingleTicketModel(
    private val internalDirectory: File,
    private val requestQueue: RequestQueue,
    val position: Int,
    var areTicketsLoading: Boolean,
    val ticketInfo: EventTicket,
    private val userInfoManager: UserInfoManager,
    val eventInfo: TmxEventListModel.EventInfo
) {
    var downloadFileName: String? = null
    var downloadedPdfName: String? = null

    val ticketSource: EventSource?
        get() = ticketInfo.source

    /**
     * Looks the name up inside internalDirectory; saveToInternalStorage calls it to decide whether
     * to create the file before writing.
     */
    fun fileExists(downloadFileName: String): Boolean =
        File(internalDirectory.absolutePath, downloadFileName).exists()

    /**
     * Deletes only the temporary third-party file: the name must equal tempThirdPartyTicket.pdf
     * ignoring case, so TEMPTHIRDPARTYTICKET.PDF matches while any other name leaves the directory
     * untouched. A missing file is skipped and the result of delete is not checked.
     */
    fun deleteFile(downloadFileName: String) {
        if (downloadFileName.equals(
                String.format(Locale.getDefault(), "%s.pdf", "tempThirdPartyTicket"),
                ignoreCase = true
            )
        ) {
            val file = File(internalDirectory.absolutePath, downloadFileName)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    val eventName: String?
        get() = ticketInfo.mEventName

    val eventDescription: String?
        get() = ticketInfo.mEventDescription

    /**
     * Month of the delivery date, not the event date, as a short month name in the default locale,
     * upper-cased; Mar in an English locale becomes MAR. Null when deliveryDate is null.
     */
    val monthFromDate: String?
        get() = deliveryDate?.let {
            val dateFormatter: DateTimeFormatter = MONTH_FORMAT
            val month = dateFormatter.format(it)
            month.uppercase(Locale.getDefault())
        }

    /**
     * Pattern d gives the day without zero padding, so the fifth prints as 5, not 05.
     */
    val dayFromDate: String?
        get() = deliveryDate?.let {
            DAY_OF_MONTH_FORMAT.format(it)
        }

    /**
     * Parsed again on every access from the delivery's raw string; text without an offset is read
     * in UTC. A missing delivery, a missing string or unparsable text all give null, which
     * monthFromDate, dayFromDate and isTicketInProgress treat as no date.
     */
    val deliveryDate: ZonedDateTime?
        get() {
            return try {
                ticketInfo.mDelivery?.mDeliveryDate?.let {
                    ZonedDateTime.parse(it, ORIGINAL_FORMAT)
                }
            } catch (e: DateTimeParseException) {
                null
            }
        }

    val eventDate: ZonedDateTime?
        get() {
            return DateUtil.getEventStartDate(ticketInfo.mEventDate)
        }

    /**
     * True only when both the delivery date and the event start date exist and the event starts at
     * most 72 whole hours from now; past events give a negative difference and also count. toHours
     * truncates, so 72 hours 59 minutes ahead counts as 72 and is in progress, while 100 hours
     * ahead is not.
     */
    val isTicketInProgress: Boolean
        get() {
            val eventDate = this.eventDate
            val diffInHours = if (eventDate != null) {
                val diffInMillis = eventDate.toInstant().toEpochMilli() - Instant.now().toEpochMilli()
                TimeUnit.MILLISECONDS.toHours(diffInMillis)
            } else {
                0L
            }

            return deliveryDate != null && eventDate != null && diffInHours <= 72
        }

    /**
     * Returns "-" for null, empty text or text URLUtil accepts as a URL, so link-like labels are
     * never shown raw; any other label comes back unchanged.
     */
    fun getDisplayTextForLabel(label: String?): String = label?.takeIf {
        it.isNotEmpty() && !URLUtil.isValidUrl(label)
    } ?: "-"

    /**
     * Prefers the ticket's own recipient and falls back to the transfer's; lastName applies the
     * same order on its own, so the two names can come from different recipients.
     */
    val firstName: String?
        get() = ticketInfo.recipient?.mFirstName ?: ticketInfo.mTransfer?.recipient?.mFirstName

    val lastName: String?
        get() = ticketInfo.recipient?.mLastName ?: ticketInfo.mTransfer?.recipient?.mLastName

    /**
     * Requires a non-empty delivery date string and a remaining duration above zero; a duration of
     * zero or less hides the timer.
     */
    fun shouldShowCountDownTimer(): Boolean {
        val deliveryDate = ticketInfo.mDelivery?.mDeliveryDate
        return !deliveryDate.isNullOrEmpty() && countDownDuration > 0
    }

    val countDownDuration: Long
        get() {
            val deliveryDate = ticketInfo.mDelivery?.mDeliveryDate
            return if (!deliveryDate.isNullOrEmpty()) {
                ticketInfo.durationToDeliveryDate
            } else {
                0
            }
        }

    /**
     * Handle displaying a seat range or a "-" char if no seat data available
     *
     * @return formatted string for use where we need to display the event's seat information
     * in the ticket order details.
     */
    val seatInfo: String
        get() {
            val blockSeatLabel = ticketInfo.mSeatLabel
            val seatCount = ticketInfo.mThirdPartySeatQty

            // General admission builds the text from the third-party seat fields and seat count;
            // every other seat type shows the block seat label, or "-" when it is null or empty.
            when {
                ticketInfo.seatType == EventTicket.SeatType.GeneralAdmission -> {
                    return when {
                        // One seat shows the start seat alone, with null or empty mapped to "-".
                        seatCount == 1 -> ticketInfo.mThirdPartySeatFrom?.let {
                            if (it.isNullOrEmpty()) "-" else it
                        }
                            ?: "-"

                        // Several seats join start and end with a hyphen: seatCount 3, from A1 and
                        // thru null give A1--. A count of zero or less falls to the else branch.
                        seatCount > 1 -> {
                            // A null bound is shown as "-".
                            String.format(
                                Locale.getDefault(), "%s-%s",
                                ticketInfo.mThirdPartySeatFrom ?: "-", ticketInfo.mThirdPartySeatThru ?: "-"
                            )
                        }
                        else -> "-"
                    }
                }
                ticketInfo.seatType != EventTicket.SeatType.GeneralAdmission && blockSeatLabel.isNullOrEmpty() -> {
                    return "-"
                }
                else -> {
                    return blockSeatLabel ?: "-"
                }
            }
        }

    /**
     * Nothing is written here. The bytes go to listener on success and failures go to
     * errorListener; saving is the caller's next step through saveToInternalStorage.
     */
    fun downloadThirdPartyTicket(
        pdfUrl: String,
        listener: Response.Listener<ByteArray>,
        errorListener: Response.ErrorListener
    ) {
        val request =
            TmxInputStreamNetworkRequest(Request.Method.GET, pdfUrl, errorListener, listener, null)
        requestQueue.add(request)
    }

    /**
     * Creates internalDirectory if missing using mkdir, which makes only the last directory level,
     * then writes the whole byte array to the named file. An IOException is logged and swallowed,
     * so the caller gets no signal that the write did not complete.
     */
    fun saveToInternalStorage(
        response: ByteArray,
        downloadFileName: String
    ) {
        val file = File(internalDirectory.absolutePath)
        if (!file.exists()) {
            file.mkdir()
        }

        val pdfFile = File(internalDirectory.absolutePath, downloadFileName)

        try {
            if (!fileExists(downloadFileName)) {
                pdfFile.createNewFile()
            }
            // Writing replaces any earlier content of the file. The stream is closed even when
            // write throws.
            FileOutputStream(pdfFile).use { fos ->
                fos.write(response)
            }
        } catch (e: IOException) {
            Log.e(
                "saveToInternalStorage",
                "Internal storage saving failed: " + e.message, e
            )
        }
    }

    /**
     * Resale counts only when the resale flag is set and the order is neither voided nor fake; a
     * Parkwhiz ticket counts regardless of those checks.
     */
    fun isValidThirdPartyResale(): Boolean =
        (ticketInfo.mThirdPartyResale && !ticketInfo.isVoidedOrder && !ticketInfo.isFakeTicket)
                || isParkwhiz

    /**
     * Flash Seats ticket transfer type
     */
    val isFlashSeats: Boolean
        get() = TmxConstants.sForceFlashSeats || ticketInfo.mDelivery?.mType == "FLASH"

    /**
     * Parkwhiz Ticket transfer type
     * This transfer method is determined by checking if the Ticket's section label
     * is formatted as a URL
     */
    val isParkwhiz: Boolean
        get() = URLUtil.isValidUrl(ticketInfo.mSectionLabel)

    /**
     * UPS Ticket transfer type
     */
    val isUPS: Boolean
        get() = TmxConstants.sForceUps || ticketInfo.mDelivery?.mType == "UPS"

    /**
     * True for a WILLCALL delivery type; unlike isFlashSeats and isUPS there is no TmxConstants
     * override.
     */
    val isSuperbowl: Boolean
        get() = ticketInfo.mDelivery?.mType == "WILLCALL"

    /**
     * Get the UPS Tracking Number from the UPS ticket payload
     *
     * @return an String representing the order's UPS tracking number
     */
    val deliveryTrackingNumber: String
        get() = ticketInfo.mDelivery?.mUPSTrackingNumber ?: TRACKING_NUMBER_UNAVAILABLE

    /**
     * Get the Delivery Url from the Delivery Ticket payload
     *
     * @return an String representing the order's delivery URL
     */
    val deliveryUrl: String?
        get() = ticketInfo.mDelivery?.mThirdPartyUrl

    val isF2FExchangeEnabled: Boolean
        get() = ticketInfo.mIsF2FExchangeEnabled

    val isMobileTransfer: Boolean
        get() = ticketInfo.mDelivery?.mType == "MOBILE_TRANSFER"

    /**
     * A blank or missing management URL means no pending installments; this flag ranks first in
     * overlayState.
     */
    val hasPendingInstallments: Boolean
        get() = ticketInfo.installmentPlan?.managementURL?.isNotBlank() ?: false

    val installmentsUrl: String?
        get() = ticketInfo.installmentPlan?.managementURL

    val linkForLiveStream: String?
        get() = ticketInfo.delivery?.mStreamUrl

    val memberId: String?
        get() = userInfoManager.memberId

    val androidWalletJwt: String?
        get() = ticketInfo.mDelivery?.androidWalletJwt

    val ticketSellManageListingsOverrideURL: String?
        get() = ticketInfo.ticketSellManageListingsOverrideURL

    /**
     * Get the ThirdPartyOrderState based on the ticket's installment, order, transfer and posting status
     *
     * @return an TmxSingleTicketPresenter.ThirdPartyOrderState enum object representing the resale status
     */
    val overlayState: TmxSingleTicketPresenter.ThirdPartyOrderState?
        get() = when {
            // The outer branches are tried top to bottom and the first true condition decides,
            // even when its inner when yields null. A resale ticket whose order status is REFUNDED
            // gets null without transfer or posting being checked, and a voided ticket with a
            // pending transfer gets SENT rather than ERROR.
            hasPendingInstallments -> TmxSingleTicketPresenter.ThirdPartyOrderState.PENDING_INSTALLMENTS
            isValidThirdPartyResale() && ticketInfo.mOrderStatus != null -> {
                when (ticketInfo.mOrderStatus) {
                    "CONFIRMED" -> TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_CONFIRMED
                    "TICKET_NOTIFICATION" -> {
                        when {
                            // TICKET_NOTIFICATION shows as delayed for Flash Seats or UPS delivery
                            // and as a notification for every other delivery type.
                            isFlashSeats || isUPS -> TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_DELAYED
                            else -> TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_NOTIFICATION
                        }
                    }
                    else -> null
                }
            }
            ticketInfo.transferStatus != null -> {
                when (ticketInfo.transferStatus) {
                    EventTicket.TransferStatus.PENDING -> TmxSingleTicketPresenter.ThirdPartyOrderState.SENT
                    EventTicket.TransferStatus.COMPLETE -> TmxSingleTicketPresenter.ThirdPartyOrderState.COMPLETED
                    else -> null
                }
            }
            ticketInfo.postingStatus != null -> {
                when (ticketInfo.postingStatus) {
                    EventTicket.PostingStatus.POSTED, EventTicket.PostingStatus.PENDING_POSTED -> TmxSingleTicketPresenter.ThirdPartyOrderState.POSTED
                    EventTicket.PostingStatus.SOLD -> TmxSingleTicketPresenter.ThirdPartyOrderState.COMPLETED
                    else -> null
                }
            }
            // Reached only when no installment, resale, transfer or posting branch matched.
            ticketInfo.isVoidedOrder || ticketInfo.isFakeTicket -> TmxSingleTicketPresenter.ThirdPartyOrderState.ERROR
            else -> null
        }

    /**
     * Host branding with a header image selects the branded variant, with the header and sponsor
     * images and the first flag true. Otherwise the event image link is used, the sponsor image is
     * an empty string and the seventh argument is true. Both variants compute overlayState again.
     */
    val ticketImageData: TicketImageData
        get() =
            if (ticketInfo.mHostBranding?.headerImage != null) {
                // branded header image
                TicketImageData(
                    true,
                    eventName,
                    ticketInfo.mEventDateTimeDescription,
                    ticketInfo.mHostBranding?.headerImage,
                    ticketInfo.mHostBranding?.sponsorImage,
                    overlayState,
                    false,
                    ticketInfo.mStreamingEvent,
                    ticketInfo.mPromoterBranding
                )
            } else {
                // default image link
                TicketImageData(
                    false,
                    eventName,
                    ticketInfo.mEventDateTimeDescription,
                    ticketInfo.mEventImageLink,
                    "",
                    overlayState,
                    true,
                    ticketInfo.mStreamingEvent,
                    ticketInfo.mPromoterBranding
                )
            }

    private companion object {
        /**
         * Each getter builds a new formatter on access. ISO_DATE_TIME accepts an optional offset
         * and zone ID, and withZone supplies UTC for text that has neither.
         */
        val ORIGINAL_FORMAT: DateTimeFormatter
            get() = DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.of("UTC"))

        val MONTH_FORMAT: DateTimeFormatter
            get() = DateTimeFormatter.ofPattern("MMM", Locale.getDefault())

        val DAY_OF_MONTH_FORMAT: DateTimeFormatter
            get() = DateTimeFormatter.ofPattern("d", Locale.getDefault())

        /**
         * Returned by deliveryTrackingNumber when the delivery or its tracking number is null.
         */
        @Deprecated("")
        const val TRACKING_NUMBER_UNAVAILABLE = "<unavailable>"
    }
}
