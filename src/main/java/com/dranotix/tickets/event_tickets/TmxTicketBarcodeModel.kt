/*
 * Wraps one event ticket from the tickets response and derives what a barcode screen shows: which
 * code string to render, the heading, the section, row and seat labels, customer and
 * seat-restriction data, and a wallet save link. Each property reads the wrapped eventTicket on
 * every access, so assigning a new eventTicket through its var changes all later results with no
 * cache to reset. Text outputs fall back to "-" or an empty string when source fields are null or
 * empty, while pass-through properties keep the ticket's nullability.
 */
package com.dranotix.tickets.event_tickets

import android.content.res.Resources
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.Delivery
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import java.util.Locale

class TmxTicketBarcodeModel(var eventTicket: TmxEventTicketsResponseBody.EventTicket) {

    val isForTheSuperbowl: Boolean
        get() = eventTicket.delivery?.mType == "WILLCALL"

    val assign: AssignSecureTicket?
        get() = eventTicket.assign

    val isTicketDelayed: Boolean
        get() = eventTicket.isInDelayedStatus

    val segmentType: String?
        get() = eventTicket.mDelivery?.segmentType

    /**
     * Chooses the code by delivery segment type, matched against the SegmentType names ignoring
     * case. BARCODE, ROTATING_SYMBOLOGY, NFC_ROTATING_SYMBOLOGY and a null or empty type all use
     * the secure token when present, else the barcode. NFC uses the raw barcode, so "nfc" with
     * token "abc" and barcode "123" yields "123". Any other non-empty type, such as "PDF", yields
     * an empty string rather than null.
     */
    fun getAppropriateBarcodeNumber(): String? {
        val segmentType = segmentType
        return when {
            SegmentType.BARCODE.toString().equals(segmentType, true) -> {
                secureTokenOrBarcode
            }
            SegmentType.NFC.toString().equals(segmentType, true) -> {
                eventTicket.barcode
            }
            SegmentType.ROTATING_SYMBOLOGY.toString().equals(segmentType, true) ||
                    SegmentType.NFC_ROTATING_SYMBOLOGY.toString().equals(segmentType, true) -> {
                secureTokenOrBarcode
            }
            else -> {
                return if (segmentType.isNullOrEmpty()) {
                    secureTokenOrBarcode
                } else {
                    ""
                }
            }
        }
    }

    /**
     * Falls back to the barcode when the delivery is missing or its secure token is null or empty.
     */
    private val secureTokenOrBarcode: String?
        get() = eventTicket.mDelivery?.secureToken.let {
            if (it.isNullOrEmpty()) {
                eventTicket.barcode
            } else {
                it
            }
        }

    val barcode: String?
        get() = eventTicket.barcode

    val barcodeUrl: String?
        get() = eventTicket.barcodeUrl

    val renderStatus: String?
        get() = eventTicket.mRenderStatus

    /**
     * VIP text wins only when it is non-empty and both posting and transfer status are AVAILABLE
     * or NOT_AVAILABLE; any other status on either one skips it. After that come the type
     * description, then the ticket type converted with resources, else an empty string.
     */
    fun getTicketHeading(resources: Resources): String {
        val vipText = eventTicket.vipText
        val ticketTypeDesc = eventTicket.mTicketTypeDescription
        val ticketType = eventTicket.mTicketType

        when {
            !vipText.isNullOrEmpty() &&
                    (eventTicket.postingStatus == EventTicket.PostingStatus.AVAILABLE || eventTicket.postingStatus == EventTicket.PostingStatus.NOT_AVAILABLE) &&
                    (eventTicket.transferStatus == EventTicket.TransferStatus.AVAILABLE || eventTicket.transferStatus == EventTicket.TransferStatus.NOT_AVAILABLE) ->
                return vipText
            !ticketTypeDesc.isNullOrEmpty() ->
                return ticketTypeDesc
            ticketType != null ->
                return ticketType.toText(resources)
            else -> return ""
        }
    }

    /**
     * Builds the customer data from the fan info, or returns null when the fan info is missing.
     */
    fun getCustomerData(): TMXCustomerData? {
        return eventTicket.mFanInfo?.let {
            TMXCustomerData(
                it.id,
                TMXCustomerData.CustomerDisplayName(it.title, it.firstName, it.lastName)
            )
        }
    }

    /**
     * Builds the seat data from the seat attributes, or returns null when they are missing.
     */
    fun getSeatData(resources: Resources): TMXSeatData? {
        return eventTicket.mSeatAttributes?.let { seatAttributes ->
            val restrictions = getSeatAttributesMappedToSeatRestrictions(seatAttributes, resources)
            TMXSeatData(restrictions)
        }
    }

    /**
     * Converts seat attributes to seat restrictions, using empty text for missing labels and values.
     */
    private fun getSeatAttributesMappedToSeatRestrictions(
        seatAttributes: List<TmxEventTicketsResponseBody.SeatAttributes>,
        resources: Resources
    ): List<TMXSeatData.SeatRestriction> {
        // Keeps input order and adds exactly one restriction per attribute, even when both label
        // and value are empty.
        return mutableListOf<TMXSeatData.SeatRestriction>().apply {
            seatAttributes.forEach {
                val title: String = it.label?.toText(resources) ?: ""
                val subTitle: String = it.value ?: ""
                val seatRestriction = TMXSeatData.SeatRestriction(title, subTitle)
                add(seatRestriction)
            }
        }
    }

    val entryGate: String?
        get() = eventTicket.entryGate

    /**
     * Shows "-" for a null or empty section label; rowInfo below follows the same rule.
     */
    val sectionInfo: String
        get() = eventTicket.mSectionLabel.let {
            if (it.isNullOrEmpty()) {
                "-"
            } else {
                it
            }
        }

    val rowInfo: String
        get() = eventTicket.mRowLabel.let {
            if (it.isNullOrEmpty()) {
                "-"
            } else {
                it
            }
        }

    val seatInfo: String?
        get() {
            // Range seats are built from the third-party from/thru fields and their quantity,
            // never from mSeatLabel. Quantity 1 shows the start alone, quantity above 1 shows
            // "from-thru" (from "5" and thru "8" give "5-8"), and zero or negative shows "-".
            if (eventTicket.seatType == EventTicket.SeatType.Range) {
                if (eventTicket.mThirdPartySeatQty == 1) {
                    return if (eventTicket.mThirdPartySeatFrom.isNullOrEmpty()) {
                        "-"
                    } else {
                        eventTicket.mThirdPartySeatFrom
                    }
                } else if (eventTicket.mThirdPartySeatQty > 1) {
                    // A missing start shows "-", and a missing end shows only the start.
                    val seatFrom = eventTicket.mThirdPartySeatFrom
                    val seatThru = eventTicket.mThirdPartySeatThru
                    if (seatFrom.isNullOrEmpty()) {
                        return "-"
                    }
                    if (seatThru.isNullOrEmpty()) {
                        return seatFrom
                    }
                    return String.format(
                        Locale.getDefault(),
                        "%s-%s",
                        seatFrom,
                        seatThru
                    )
                } else {
                    return "-"
                }
            }

            // Non-range seats show "-" for general admission even when a label exists.
            if (eventTicket.mSeatLabel.isNullOrEmpty() || eventTicket.seatType == EventTicket.SeatType.GeneralAdmission) {
                return "-"
            }
            return eventTicket.mSeatLabel
        }

    val deliveryServiceType: String?
        get() = eventTicket.mDeliveryServiceType

    val delivery: Delivery?
        get() = eventTicket.delivery

    val hostV3Branding: EventTicket.HostV3Branding?
        get() = eventTicket.hostv3Branding

    /**
     * The JWT is appended to the fixed save prefix; without one the bare prefix is returned, never
     * null.
     */
    val saveToAndroidPayUrl: String
        get() = StringBuilder(SAVE_TO_ANDROID_PAY_URL).apply {
            if (!androidWalletJwt.isNullOrEmpty()) {
                append(androidWalletJwt)
            }
        }.toString()


    val androidWalletJwt: String?
        get() = eventTicket.mDelivery?.androidWalletJwt

    /**
     * A missing delivery counts as not requiring binding.
     */
    val bindingRequired: Boolean
        get() = eventTicket.mDelivery?.bindingRequired ?: false

    val eventStartTime: String?
        get() = eventTicket.mEventDate?.mDateTimeUtc

    /**
     * Tickets with no source are treated as HOST.
     */
    val ticketSource: EventSource
        get() = eventTicket.source ?: EventSource.HOST

    /**
     * These names are compared case-insensitively with the delivery segmentType in
     * getAppropriateBarcodeNumber.
     */
    enum class SegmentType {
        BARCODE, NFC, ROTATING_SYMBOLOGY, NFC_ROTATING_SYMBOLOGY
    }

    companion object {
        private const val SAVE_TO_ANDROID_PAY_URL = "https://pay.google.com/gp/v/save/"
    }

}
