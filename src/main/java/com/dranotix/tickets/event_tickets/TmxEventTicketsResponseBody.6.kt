package com.dranotix.tickets.event_tickets

import android.graphics.Color
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.util.Log
import java.io.Serializable
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import java.util.Locale

class TmxEventTicketsResponseBody {

    companion object {
        private val TAG = TmxEventTicketsResponseBody::class.java.simpleName

        /**
         * Gson throws RuntimeException subclasses on malformed JSON, and these are logged and
         * turned into null, so callers have to handle a null body.
         */
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            return try {
                GsonBuilder().create().fromJson(response, TmxEventTicketsResponseBody::class.java)
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + e.message)
                null
            }
        }
    }

    class EventTicket : Serializable {
        @SerializedName("event_id")
        private var mEventId: String? = null
        @SerializedName("disco_event_id")
        private var mDiscoEventId: String? = null

        @SerializedName("seat_label")
        private var mSeatLabel: String? = null

        @SerializedName("seat_type")
        private val seatTypeString: String? = null

        @SerializedName("section_label")
        private var mSectionLabel: String? = null

        @SerializedName("row_label")
        private var mRowLabel: String? = null

        @SerializedName("ticket_type")
        private val ticketTypeString: String? = null

        @SerializedName("transfer_status")
        private val transferStatusString: String? = null

        @SerializedName("posting_status")
        private val postingStatusString: String? = null

        @SerializedName("seat_posting_id")
        private var mSeatPostingId: String? = null

        @SerializedName("entry_gate")
        private var mEntryGate: String? = null

        @SerializedName("delivery")
        private var mDelivery: Delivery? = null

        @SerializedName("ticket_price")
        private var mTicketPrice = 0f

        @SerializedName("ticket_price_breakdown")
        private var mTicketPriceBreakdown: List<BreakdownPrice>? = null

        @SerializedName("render_status")
        private var mRenderStatus: String? = null

        @SerializedName("ticket_text_lines")
        private var mTicketLines: List<String>? = null

        @SerializedName("seat_from")
        private var mThirdPartySeatFrom: String? = null

        @SerializedName("seat_thru")
        private var mThirdPartySeatThru: String? = null

        /* Number of seats in a range ticket: 1 shows only the starting seat,
         * more than 1 shows the from-thru range. */
        @SerializedName("seat_qty")
        private var mThirdPartySeatQty = 0

        @SerializedName("vip_color")
        private val vipColor: String? = null

        @SerializedName("ticket_source")
        private var source: EventSource? = null

        var mEventDate: TmxEventListResponseBody.EventDate? = null
            set

        var mEventDateTimeDescription: String? = null
            set

        var refEventId: String? = null
            set

        var mVenue: String? = null
            set

        var mVenueDetails: String? = null
            set

        @SerializedName("member_id_filter")
        var memberIdFilter: String? = null

        @SerializedName("seat_id")
        var mSeatId: String? = null

        var mIsF2FExchangeEnabled: Boolean = false
            set

        @SerializedName("price_codes")
        var priceCodes: List<String>? = null

        var mStreamingEvent: Boolean = false
            set(mStreamingEvent) {
                field = mStreamingEvent
            }

        var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null
            set

        @SerializedName("order_token")
        val orderToken: String? = null

        @SerializedName("assign")
        val assign: AssignSecureTicket? = null

        @SerializedName("assign_status")
        private val assignStatusString: String? = null

        @SerializedName("identity_entry")
        val isIdentityEntry = false

        @SerializedName("identity_entry_info_url")
        val identityEntryInfoUrl: String? = null

        @SerializedName("price_code")
        var priceCode: TicketsModuleDelegate.PriceCode? = null

        @SerializedName("order_upgrade_eligibility")
         val orderUpgradeEligibility: String? = null

        @SerializedName("installment_plan")
        val installmentPlan: InstallmentPlan? = null

        @SerializedName("sell_manage_listings_override_url")
        val ticketSellManageListingsOverrideURL: String? = null

        private var mPostingPolicyTickets: List<PostingPolicyBody>? = null

        enum class PostingStatus {
            AVAILABLE,
            NOT_AVAILABLE,
            POSTED,
            PENDING_POSTED,
            PENDING_CANCELLED,
            CANCELLED,
            PENDING_SOLD,
            SOLD
        }

        enum class TransferStatus {
            AVAILABLE,
            NOT_AVAILABLE,
            INELIGIBLE,
            PENDING,
            COMPLETE
        }

        enum class AssignStatus {
            AVAILABLE,
            NOT_AVAILABLE
        }

        val transferStatus: TransferStatus?
            get() {
                if (null == this.transferStatusString) return null
                // The server sends these statuses with spaces, for example "TRANSFER PENDING", and
                // they map onto the enum names; matching is case-sensitive and any unlisted value
                // gives null.
                when (this.transferStatusString) {
                    "AVAILABLE" -> return TransferStatus.AVAILABLE
                    "NOT AVAILABLE" -> return TransferStatus.NOT_AVAILABLE
                    "INELIGIBLE" -> return TransferStatus.INELIGIBLE
                    "TRANSFER PENDING" -> return TransferStatus.PENDING
                    "TRANSFER COMPLETE" -> return TransferStatus.COMPLETE
                }
                return null
            }

        val postingStatus: PostingStatus?
            get() {
                if (null == this.postingStatusString) return null
                // Only the exact space-separated strings listed here are recognised, for example
                // "PENDING SOLD"; any other value, including one with underscores, returns null.
                when (this.postingStatusString) {
                    "AVAILABLE" -> return PostingStatus.AVAILABLE
                    "NOT AVAILABLE" -> return PostingStatus.NOT_AVAILABLE
                    "POSTED" -> return PostingStatus.POSTED
                    "PENDING POSTED" -> return PostingStatus.PENDING_POSTED
                    "PENDING CANCELLED" -> return PostingStatus.PENDING_CANCELLED
                    "CANCELLED" -> return PostingStatus.CANCELLED
                    "PENDING SOLD" -> return PostingStatus.PENDING_SOLD
                    "SOLD" -> return PostingStatus.SOLD
                }
                return null
            }

        /**
         * Assign status of current ticket.
         * Before calling assign api, check whether ticket can be assigned or not by looking at [TmxEventTicketsResponseBody.EventTicket.getAssignStatus].
         * If status is [TmxEventTicketsResponseBody.EventTicket.AssignStatus.AVAILABLE] then use assign property for assign flow.
         * @return [TmxEventTicketsResponseBody.EventTicket.AssignStatus] available or not_available.
         */
        val assignStatus: AssignStatus?
            get() {
                if (null == this.assignStatusString) return null
                if (this.assignStatusString == "AVAILABLE")
                    return AssignStatus.AVAILABLE;
                if (this.assignStatusString == "NOT AVAILABLE")
                    return AssignStatus.NOT_AVAILABLE;
                return null
            }


        val seatInfoLabel: String?
            get() {
                val seatType = this.seatType
                val seatLabelDefault = "-"
                // For range tickets the label comes from seat_from/seat_thru, not seat_label: a
                // quantity of 1 gives just the start seat (null if it is blank), above 1 gives
                // "from-thru", and 0 or less falls back to "-".
                if (seatType === SeatType.Range) {
                    if (mThirdPartySeatQty == 1) {
                        return if (mThirdPartySeatFrom.isNullOrEmpty()) null else mThirdPartySeatFrom
                    } else if (mThirdPartySeatQty > 1) {
                        // This is not checked for null, so a missing end seat shows as the text
                        // "null", e.g. "5-null".
                        return "$mThirdPartySeatFrom-$mThirdPartySeatThru"
                    } else {
                        return seatLabelDefault
                    }
                } else if (seatType === SeatType.GeneralAdmission) {
                    return seatLabelDefault
                } else {
                    // Reserved and unknown seat types fall back to "-" when seat_label is missing
                    // or empty, so this getter returns null only for a range with quantity 1 and
                    // no start seat.
                    if (mSeatLabel == null || mSeatLabel!!.isEmpty())
                        return seatLabelDefault;
                }
                return mSeatLabel
            }

        val seatType: SeatType?
            get() {
                if ("GA" == this.seatTypeString)
                    return SeatType.GeneralAdmission;
                if ("RANGE" == this.seatTypeString)
                    return SeatType.Range;
                // The GA and RANGE checks come first; any other non-null string is kept as
                // Unspecified rather than being dropped, while a missing seat_type yields null.
                if (this.seatTypeString == null) return null
                return SeatType.Unspecified(this.seatTypeString);
            }

        val eventId: String?
            get() = mEventId

        val delivery: Delivery?
            get() = mDelivery;

        val ticketPrice: Float
            get() = mTicketPrice

        val discoEventId: String?
            get() = mDiscoEventId

        val ticketPriceBreakdown: List<BreakdownPrice>?
            get() = mTicketPriceBreakdown

        fun setTicketPriceBreakdown(value: List<BreakdownPrice>?) { mTicketPriceBreakdown = value }

        val ticketLines: List<String>?
            get() = mTicketLines

        val isOrderEligibleForUpgrade: Boolean
            get() = "ELIGIBLE".equals(this.orderUpgradeEligibility, true)

        val entryGate: String
            get() { // Concatenation of delivery descriptions/entry gate text
                // The delivery description lines are joined with the platform line separator,
                // skipping null lines; the entry_gate field is used only when all three lines are
                // null.
                var entryGate = listOfNotNull(delivery?.deliveryDescription, delivery?.descriptionLine2, delivery?.descriptionLine3).joinToString(System.lineSeparator())
                if (entryGate.isEmpty()) {
                    entryGate = mEntryGate ?: ""
                }
                return entryGate
            }

        val seatId: String?
            get() {
                // HOST tickets are identified by their posting id; all other sources build
                // "section-row-seat", and any missing part appears as "null" inside the string.
                return if (source == EventSource.HOST) {
                    mSeatPostingId
                } else {
                    String.format(Locale.getDefault(), "%s-%s-%s", mSectionLabel, mRowLabel, mSeatLabel)
                }
            }

        val barcode: String?
            get() {
                return mDelivery?.mBarcode
            }

        /**
         * A ticket without a delivery block gets an empty Delivery created here, so setting a
         * barcode never fails for lack of one.
         */
        fun setBarcode(barcode: String?) {
            if (delivery == null) mDelivery = Delivery()

            if (mDelivery != null) {
                mDelivery!!.mBarcode = barcode
            }
        }

        fun setDisplayBarcode(displayBarcode: String?) {
            if (delivery == null) mDelivery = Delivery()

            if (mDelivery != null) {
                mDelivery!!.displayBarcode = displayBarcode
            }
        }

        val displayBarcode: String?
            get() {
                return mDelivery?.displayBarcode
            }

        var barcodeUrl: String?
            get() {
                return delivery?.mBarcodeUrl
            }
            set(barcodeUrl) {
                if (delivery == null) mDelivery = Delivery()

                if (mDelivery != null) {
                    mDelivery!!.mBarcodeUrl = barcodeUrl
                }
            }

        val durationToDeliveryDate: Long
            get() { // milliseconds until the delivery date, or -1 if it is unknown
                val deliveryDateStr = delivery?.deliveryDate
                var remainingTime: Long? = null
                if (!deliveryDateStr.isNullOrEmpty()) {
                    try {
                        val now = ZonedDateTime.now(ZoneId.of("UTC"))
                        // Each pattern in Delivery.DELIVERY_DATE_FORMATS is tried in order and the
                        // first one that parses wins; a pattern that throws DateTimeParseException
                        // is skipped, so a string matching none leaves remainingTime null and the
                        // getter returns -1.
                        val deliveryDateTime = Delivery.DELIVERY_DATE_FORMATS.firstNotNullOfOrNull { format ->
                            try { ZonedDateTime.parse(deliveryDateStr, format) } catch (e: DateTimeParseException) { null }
                        }
                        // The result is negative once the delivery date has passed, so callers
                        // cannot treat every value other than -1 as time still to wait.
                        remainingTime = deliveryDateTime?.let { it.toInstant().toEpochMilli() - now.toInstant().toEpochMilli() }
                    } catch (e: Exception) {
                        Log.e(TAG, "getDurationToDeliveryDate: Error parsing time", e)
                    }
                }
                return remainingTime ?: -1
            }

        val ticketSeatNumber: Int
            get() = if (mSeatLabel.isNullOrEmpty()) 0 else try {
                mSeatLabel!!.toInt()
            } catch (e: NumberFormatException) {
                0
            }

        fun getVipColor(): Int? {
            if (vipColor.isNullOrEmpty()) {
                return null
            } else if (!vipColor.startsWith("#")) {
                // Only the branch that already has "#" is wrapped in a try, so a malformed value
                // without "#" lets the IllegalArgumentException from Color.parseColor propagate to
                // the caller.
                return Color.parseColor("#$vipColor")
            } else {
                try {
                    return Color.parseColor(vipColor)
                } catch (e: Exception) { }
            }
            return null
        }

        val postingPolicyTickets: List<PostingPolicyBody>
            get() = mPostingPolicyTickets ?: ArrayList()

        val isRotatingBarcode: Boolean
            get() { // Return true if the ticket is for a rotating barcode ticket
                // The barcode counts as rotating only when all three hold: the render status is
                // AVAILABLE (any case), the segment type is ROTATING_SYMBOLOGY, and an OTP message
                // is present.
                return "AVAILABLE".equals(mRenderStatus, true) && delivery?.segmentType?.equals("ROTATING_SYMBOLOGY", true) == true && !delivery?.otpMessage.isNullOrEmpty()
            }

        fun hasSecureToken(): Boolean {
            return !delivery?.secureToken.isNullOrEmpty()
        }

        val isDeviceKeyBindingRequired: Boolean
            get() { // Return true if the delivery requires binding to a device key
                return delivery?.deviceKeyBindingRequired == true
            }

        val isSuperbowl: Boolean
            get() = delivery?.deliveryType == "WILLCALL"

        /**
         * Here equals is called on a nullable receiver, so a missing delivery or status yields
         * false rather than throwing.
         */
        val isInDelayedStatus: Boolean
            get() = delivery?.deliveryStatus.equals("DELAYED", true)

        val isThirdPartyType: Boolean
            get() = if (delivery == null) false else delivery?.deliveryType.equals("THIRDPARTY", true)

        val mTicketType: TicketType?
            get() {
                if (null == this.ticketTypeString) return null

                when (this.ticketTypeString) {
                    "EVENT_TICKET" -> return TicketType.EventTicket
                    "MEMBERSHIP" -> return TicketType.Membership
                    "SEASON_TICKET" -> return TicketType.SeasonTicket
                    "ALLOCATED_TICKET" -> return TicketType.AllocatedTicket
                    "VIP" -> return TicketType.Vip
                    "UPSELL" -> return TicketType.Upsell
                    "UNKNOWN" -> return TicketType.Unknown
                    else -> return TicketType.Unspecified(this.ticketTypeString)
                }
            }
    }

}
