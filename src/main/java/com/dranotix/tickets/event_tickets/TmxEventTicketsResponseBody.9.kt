package com.dranotix.tickets.event_tickets

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable

class TmxEventTicketsResponseBody {

    /**
     * One ticket as sent by the server. It implements Serializable so it can be written out whole,
     * which means every nested type it holds must be Serializable too, or writing it fails at run
     * time.
     */
    class EventTicket : Serializable {

        @SerializedName("event_id")
        private var mEventId: String? = null

        @SerializedName("unique_id")
        private var mUniqueId: String? = null

        @SerializedName("disco_event_id")
        private var mDiscoEventId: String? = null

        @SerializedName("ticket_id")
        private var mTicketId: String? = null

        @SerializedName("seat_label")
        private var mSeatLabel: String? = null

        @SerializedName("more_actions")
        private var mTicketActions: List<TicketAction>? = null

        @SerializedName("added_values")
        private var addedValues: List<AddedValue>? = null

        /**
         * Kept as the raw string from the JSON, not an enum, so an unknown value from the server
         * still parses instead of failing the whole ticket.
         */
        @SerializedName("seat_type")
        private val seatTypeString: String? = null

        /**
         * A missing key leaves this false, so the JSON cannot tell "absent" apart from an explicit
         * false.
         */
        @SerializedName("general_admission")
        private var mGeneralAdmission: Boolean = false

        @SerializedName("section_label_override")
        private var mSectionLabelOverride: SuppressedLabel? = null

        @SerializedName("row_label_override")
        private var mRowLabelOverride: SuppressedLabel? = null

        @SerializedName("seat_label_override")
        private var mSeatLabelOverride: SuppressedLabel? = null

        /**
         * Defaults to 0 when the key is absent, the same as an explicit 0.
         */
        @SerializedName("seat_increment")
        private var mSeatIncrement: Int = 0

        @SerializedName("section_label")
        private var mSectionLabel: String? = null

        @SerializedName("row_label")
        private var mRowLabel: String? = null

        @SerializedName("ticket_type")
        private val ticketTypeString: String? = null

        @SerializedName("ticket_type_description")
        private var mTicketTypeDescription: String? = null

        @SerializedName("order_status")
        private var mOrderStatus: String? = null

        /**
         * Raw string, not a typed status, so a status value the client does not know still
         * deserializes.
         */
        @SerializedName("transfer_status")
        private val transferStatusString: String? = null

        @SerializedName("posting_status")
        private val postingStatusString: String? = null

        @SerializedName("sell_button_override_url")
        private var sellButtonOverrideURL: String? = null

        @SerializedName("event_name")
        private var mEventName: String? = null

        @SerializedName("seat_transfer_id")
        private var mSeatTransferId: String? = null

        @SerializedName("seat_posting_id")
        private var mSeatPostingId: String? = null

        @SerializedName("posting_id")
        private var mPostingId: String? = null

        @SerializedName("purchase_date")
        private var mPurchaseDate: String? = null

        @SerializedName("order_purchase_date")
        private var mOrderPurchaseDate: String? = null

        @SerializedName("print_status")
        private var mPrintStatus: String? = null

        @SerializedName("print_eligibility")
        private var mPrintEligibility: String? = null

        @SerializedName("order_source")
        private var mOrderSource: String? = null

        @SerializedName("is_host_ticket")
        private var mIsHostTicket: Boolean = false

        @SerializedName("order_id")
        private var mOrderId: String? = null

        @SerializedName("encoded_order_id")
        private var mEncodedOrderId: String? = null

        @SerializedName("param_ref")
        private var mRefOrderId: String? = null

        @SerializedName("terms_and_conditions")
        private var mTerms: String? = null

        @SerializedName("host_branding")
        private var mHostBranding: HostBranding? = null

        @SerializedName("delivery_service_type")
        private var mDeliveryServiceType: String? = null

        @SerializedName("third_party_resale")
        private var mThirdPartyResale: Boolean = false

        @SerializedName("posting")
        private var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null

        @SerializedName("transfer")
        private var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null

        @SerializedName("transfer_id")
        private var mTransferId: String? = null

        @SerializedName("recipient")
        private var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null

        @SerializedName("seat_attributes")
        private var mSeatAttributes: List<SeatAttributes>? = null

        @SerializedName("fan_info")
        private var mFanInfo: FanInfo? = null

        @SerializedName("entry_gate")
        private var mEntryGate: String? = null

        /**
         * Uses the named value argument; this binds the key exactly as the positional form on the
         * other fields does.
         */
        @SerializedName(value = "delivery")
        private var mDelivery: Delivery? = null

        /**
         * Float price; 0 stands for both "free" and "missing", since the primitive cannot hold
         * null.
         */
        @SerializedName("ticket_price")
        private var mTicketPrice: Float = 0F

        @SerializedName("ticket_price_breakdown")
        private var mTicketPriceBreakdown: List<BreakdownPrice>? = null

        @SerializedName("render_status")
        private var mRenderStatus: String? = null

        @SerializedName("event_code")
        private var mEventCode: String? = null

        @SerializedName("ticket_description")
        private var ticketDescription: String? = null

        @SerializedName("ticket_text_lines")
        private var mTicketLines: List<String>? = null

        @SerializedName("seat_from")
        private var mThirdPartySeatFrom: String? = null

        @SerializedName("seat_thru")
        private var mThirdPartySeatThru: String? = null

        /**
         * A missing quantity reads as 0, so 0 cannot be taken to mean a real count of zero seats.
         */
        @SerializedName("seat_qty")
        private var mThirdPartySeatQty: Int = 0

        @SerializedName("orders_api")
        private var mOrdersApi: Boolean = false

        /**
         * Declared val, yet still filled from JSON, because Gson sets fields by reflection and
         * skips the Kotlin setter.
         */
        @SerializedName("vip_color")
        private val vipColor: String? = null

        @SerializedName("vip_text")
        private var vipText: String? = null

        @SerializedName("event_cpr_status")
        private var eventCPRStatus: String? = null

        @SerializedName("mfa_on_view_barcode_enabled")
        private var isMfaOnViewBarcodeEnabled: Boolean = false

        @SerializedName("host_v3_branding")
        private var hostv3Branding: HostV3Branding? = null

        @SerializedName("more_actions_status")
        private var moreActionsStatus: String? = null

        @SerializedName("exchange_status")
        private var exchangeStatus: String? = null

        @SerializedName("ticket_status")
        private var ticketStatus: String? = null

        @SerializedName("display_order_id")
        private var displayOrderId: String? = null

        @SerializedName("seat_index")
        private var seatIndex: String? = null

        @SerializedName("product_type")
        private var productType: String? = null

        /**
         * Value equality over every stored field, nested objects and lists included. Two tickets
         * are equal only when all of them match, so a single status change makes a ticket from a
         * refreshed response unequal to the one held before. Any field added to the class must be
         * added here too, or changes to it will go unseen. hashCode is not overridden in the shown
         * code, so it falls back to identity; two tickets that compare equal can give different
         * hash codes, and HashMap or HashSet lookups may not find one by the other.
         */
        override fun equals(other: Any?): Boolean {
            // Identity check first; it returns early for the same instance before any field is
            // read.
            if (this === other) return true
            // Smart-casts other to EventTicket, so the private fields of other can be read below.
            // A subclass instance also passes this check.
            if (other !is EventTicket) return false

            if (mEventId != other.mEventId) return false
            if (mUniqueId != other.mUniqueId) return false
            if (mDiscoEventId != other.mDiscoEventId) return false
            if (mTicketId != other.mTicketId) return false
            if (mSeatLabel != other.mSeatLabel) return false
            // List equality compares element by element in order, so the same actions in a
            // different order make the tickets unequal, and an empty list never equals null.
            if (mTicketActions != other.mTicketActions) return false
            if (addedValues != other.addedValues) return false
            if (seatTypeString != other.seatTypeString) return false
            if (mGeneralAdmission != other.mGeneralAdmission) return false
            if (mSectionLabelOverride != other.mSectionLabelOverride) return false
            if (mRowLabelOverride != other.mRowLabelOverride) return false
            if (mSeatLabelOverride != other.mSeatLabelOverride) return false
            if (mSeatIncrement != other.mSeatIncrement) return false
            if (mSectionLabel != other.mSectionLabel) return false
            if (mRowLabel != other.mRowLabel) return false
            if (ticketTypeString != other.ticketTypeString) return false
            if (mTicketTypeDescription != other.mTicketTypeDescription) return false
            if (mOrderStatus != other.mOrderStatus) return false
            if (transferStatusString != other.transferStatusString) return false
            if (postingStatusString != other.postingStatusString) return false
            if (sellButtonOverrideURL != other.sellButtonOverrideURL) return false
            if (mEventName != other.mEventName) return false
            if (mSeatTransferId != other.mSeatTransferId) return false
            if (mSeatPostingId != other.mSeatPostingId) return false
            if (mPostingId != other.mPostingId) return false
            if (mPurchaseDate != other.mPurchaseDate) return false
            if (mOrderPurchaseDate != other.mOrderPurchaseDate) return false
            if (mPrintStatus != other.mPrintStatus) return false
            if (mPrintEligibility != other.mPrintEligibility) return false
            if (mOrderSource != other.mOrderSource) return false
            if (mIsHostTicket != other.mIsHostTicket) return false
            if (mOrderId != other.mOrderId) return false
            if (mEncodedOrderId != other.mEncodedOrderId) return false
            if (mRefOrderId != other.mRefOrderId) return false
            if (mTerms != other.mTerms) return false
            // Nested types compare with their own equals; if one does not override it, this
            // becomes an identity check, and two tickets parsed separately never match here.
            if (mHostBranding != other.mHostBranding) return false
            if (mDeliveryServiceType != other.mDeliveryServiceType) return false
            if (mThirdPartyResale != other.mThirdPartyResale) return false
            if (mPosting != other.mPosting) return false
            if (mTransfer != other.mTransfer) return false
            if (mTransferId != other.mTransferId) return false
            if (recipient != other.recipient) return false
            if (mSeatAttributes != other.mSeatAttributes) return false
            if (mFanInfo != other.mFanInfo) return false
            if (mEntryGate != other.mEntryGate) return false
            if (mDelivery != other.mDelivery) return false
            // Float.compare is used instead of == because it treats NaN as equal to NaN and tells
            // 0.0 apart from -0.0. For example, 0.0F == -0.0F is true, but compare returns
            // nonzero, so those two tickets are unequal.
            if (java.lang.Float.compare(mTicketPrice, other.mTicketPrice) != 0) return false
            if (mTicketPriceBreakdown != other.mTicketPriceBreakdown) return false
            if (mRenderStatus != other.mRenderStatus) return false
            if (mEventCode != other.mEventCode) return false
            if (ticketDescription != other.ticketDescription) return false
            // Ordered comparison of the ticket text lines; listing the same lines in another order
            // counts as a different ticket.
            if (mTicketLines != other.mTicketLines) return false
            if (mThirdPartySeatFrom != other.mThirdPartySeatFrom) return false
            if (mThirdPartySeatThru != other.mThirdPartySeatThru) return false
            if (mThirdPartySeatQty != other.mThirdPartySeatQty) return false
            if (mOrdersApi != other.mOrdersApi) return false
            if (vipColor != other.vipColor) return false
            if (vipText != other.vipText) return false
            if (eventCPRStatus != other.eventCPRStatus) return false
            if (isMfaOnViewBarcodeEnabled != other.isMfaOnViewBarcodeEnabled) return false
            if (hostv3Branding != other.hostv3Branding) return false
            if (moreActionsStatus != other.moreActionsStatus) return false
            if (exchangeStatus != other.exchangeStatus) return false
            if (ticketStatus != other.ticketStatus) return false
            if (displayOrderId != other.displayOrderId) return false
            if (seatIndex != other.seatIndex) return false
            if (productType != other.productType) return false
            // From here on the compared properties are declared elsewhere in the class, not in the
            // annotated block above; they take part in equality in the same way.
            if (source != other.source) return false
            if (isAttended != other.isAttended) return false
            if (isGlobal != other.isGlobal) return false
            if (mIsPastEvent != other.mIsPastEvent) return false
            if (mEventImageLink != other.mEventImageLink) return false
            if (mEventDescription != other.mEventDescription) return false
            if (mArtistId != other.mArtistId) return false
            if (mArtistName != other.mArtistName) return false
            if (mTransferSentCount != other.mTransferSentCount) return false
            if (mTransferClaimedCount != other.mTransferClaimedCount) return false
            if (mTransferDate != other.mTransferDate) return false
            if (mResaleListedCount != other.mResaleListedCount) return false
            if (mResaleSoldCount != other.mResaleSoldCount) return false
            if (mMaxPrice != other.mMaxPrice) return false
            if (mMinPrice != other.mMinPrice) return false
            if (mBundledSeatLabelList != other.mBundledSeatLabelList) return false
            if (mCurrency != other.mCurrency) return false
            if (isPresenceEnabledTicket != other.isPresenceEnabledTicket) return false
            if (isVoidedOrder != other.isVoidedOrder) return false
            if (isFakeTicket != other.isFakeTicket) return false
            if (voidedOrderIds != other.voidedOrderIds) return false
            if (mEventDate != other.mEventDate) return false
            if (mEventDateTimeDescription != other.mEventDateTimeDescription) return false
            if (refEventId != other.refEventId) return false
            if (mVenue != other.mVenue) return false
            if (mVenueDetails != other.mVenueDetails) return false
            if (memberIdFilter != other.memberIdFilter) return false
            if (mSeatId != other.mSeatId) return false
            if (mIsF2FExchangeEnabled != other.mIsF2FExchangeEnabled) return false
            if (priceCodes != other.priceCodes) return false
            if (mStreamingEvent != other.mStreamingEvent) return false
            if (mPromoterBranding != other.mPromoterBranding) return false
            if (orderToken != other.orderToken) return false
            if (assign != other.assign) return false
            if (assignStatusString != other.assignStatusString) return false
            if (isIdentityEntry != other.isIdentityEntry) return false
            if (identityEntryInfoUrl != other.identityEntryInfoUrl) return false
            if (priceCode != other.priceCode) return false
            if (orderUpgradeEligibility != other.orderUpgradeEligibility) return false
            if (installmentPlan != other.installmentPlan) return false
            if (ticketSellManageListingsOverrideURL != other.ticketSellManageListingsOverrideURL) return false

            // Reached only after every field compared equal.
            return true
        }
    }
}
