package com.dranotix.tickets.event_tickets

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable

/**
 * Outer holder for the Gson-mapped ticket response; only the nested EventTicket type is shown
 * here.
 */
class TmxEventTicketsResponseBody {
    /**
     * One ticket as parsed by Gson. Each field takes the JSON key named in its SerializedName, and
     * a key absent from the payload leaves the field at its initializer, so strings and lists stay
     * null and flags stay false or zero. Serializable lets a whole ticket be put in a Bundle or
     * Intent; every nested type held here must also be Serializable, or writing the ticket fails
     * at runtime.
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
         * Declared val with a null initializer, but Gson sets it by reflection during parsing, so
         * after deserialization it can hold the server's seat type string.
         */
        @SerializedName("seat_type")
        private val seatTypeString: String? = null

        @SerializedName("general_admission")
        private var mGeneralAdmission = false

        /**
         * The three label overrides are separate objects from the plain section, row and seat
         * label strings, and both forms are kept.
         */
        @SerializedName("section_label_override")
        private var mSectionLabelOverride: SuppressedLabel? = null

        @SerializedName("row_label_override")
        private var mRowLabelOverride: SuppressedLabel? = null

        @SerializedName("seat_label_override")
        private var mSeatLabelOverride: SuppressedLabel? = null

        /**
         * Stays 0 when the key is missing, so 0 cannot be told apart from an explicit zero in the
         * payload.
         */
        @SerializedName("seat_increment")
        private var mSeatIncrement = 0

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
        private var mIsHostTicket = false

        @SerializedName("order_id")
        private var mOrderId: String? = null

        @SerializedName("encoded_order_id")
        private var mEncodedOrderId: String? = null

        /**
         * The JSON key is param_ref even though the field name talks about an order id; the name
         * passed to SerializedName is what must match the server.
         */
        @SerializedName("param_ref")
        private var mRefOrderId: String? = null

        @SerializedName("terms_and_conditions")
        private var mTerms: String? = null

        @SerializedName("host_branding")
        private var mHostBranding: HostBranding? = null

        @SerializedName("delivery_service_type")
        private var mDeliveryServiceType: String? = null

        @SerializedName("third_party_resale")
        private var mThirdPartyResale = false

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

        @SerializedName("delivery")
        private var mDelivery: Delivery? = null

        /**
         * Parsed as a Float, so a price like 19.99 is held approximately, and a missing key yields
         * 0f instead of null.
         */
        @SerializedName("ticket_price")
        private var mTicketPrice = 0f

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

        /**
         * seat_from, seat_thru and seat_qty come as a group; the quantity defaults to 0 when
         * absent while the two bounds default to null.
         */
        @SerializedName("seat_from")
        private var mThirdPartySeatFrom: String? = null

        @SerializedName("seat_thru")
        private var mThirdPartySeatThru: String? = null

        @SerializedName("seat_qty")
        private var mThirdPartySeatQty = 0

        @SerializedName("orders_api")
        private var mOrdersApi = false

        @SerializedName("vip_color")
        private val vipColor:String? = null

        @SerializedName("vip_text")
        private var vipText:String? = null

        @SerializedName("event_cpr_status")
        private var eventCPRStatus:String? = null

        @SerializedName("mfa_on_view_barcode_enabled")
        private var isMfaOnViewBarcodeEnabled: Boolean = false

        @SerializedName("host_v3_branding")
        private var hostv3Branding: HostV3Branding? = null

        @SerializedName("more_actions_status")
        private var moreActionsStatus:String? = null

        @SerializedName("exchange_status")
        private var exchangeStatus:String? = null

        @SerializedName("ticket_status")
        private var ticketStatus:String? = null

        @SerializedName("display_order_id")
        private var displayOrderId: String? = null

        @SerializedName("seat_index")
        private var seatIndex: String? = null

        @SerializedName("product_type")
        private var productType: String? = null

        /**
         * Folds every field into one value with the usual 31 multiplier: result = 31 * result + h
         * for each field in turn. Int arithmetic wraps on overflow, so large or negative results
         * are expected. Because the fields are combined in order, swapping two lines changes every
         * hash value produced.
         */
        override fun hashCode(): Int {
            // Calling hashCode on a nullable reference uses Kotlin's extension, which returns 0
            // for null, so a missing key adds 0 at that step instead of throwing.
            var result = mEventId.hashCode()
            result = 31 * result + mUniqueId.hashCode()
            result = 31 * result + mDiscoEventId.hashCode()
            result = 31 * result + mTicketId.hashCode()
            result = 31 * result + mSeatLabel.hashCode()
            // A List hashes from its elements in order, so two tickets whose action lists hold
            // equal items in a different order hash differently. Each element type's own hashCode
            // is part of this value.
            result = 31 * result + mTicketActions.hashCode()
            result = 31 * result + addedValues.hashCode()
            result = 31 * result + seatTypeString.hashCode()
            // Boolean, Int and Float fields use their boxed hash, so false, 0 and 0f each add a
            // fixed value and are not skipped.
            result = 31 * result + mGeneralAdmission.hashCode()
            result = 31 * result + mSectionLabelOverride.hashCode()
            result = 31 * result + mRowLabelOverride.hashCode()
            result = 31 * result + mSeatLabelOverride.hashCode()
            result = 31 * result + mSeatIncrement.hashCode()
            result = 31 * result + mSectionLabel.hashCode()
            result = 31 * result + mRowLabel.hashCode()
            result = 31 * result + ticketTypeString.hashCode()
            result = 31 * result + mTicketTypeDescription.hashCode()
            result = 31 * result + mOrderStatus.hashCode()
            result = 31 * result + transferStatusString.hashCode()
            result = 31 * result + postingStatusString.hashCode()
            result = 31 * result + sellButtonOverrideURL.hashCode()
            result = 31 * result + mEventName.hashCode()
            result = 31 * result + mSeatTransferId.hashCode()
            result = 31 * result + mSeatPostingId.hashCode()
            result = 31 * result + mPostingId.hashCode()
            result = 31 * result + mPurchaseDate.hashCode()
            result = 31 * result + mOrderPurchaseDate.hashCode()
            result = 31 * result + mPrintStatus.hashCode()
            result = 31 * result + mPrintEligibility.hashCode()
            result = 31 * result + mOrderSource.hashCode()
            result = 31 * result + mIsHostTicket.hashCode()
            result = 31 * result + mOrderId.hashCode()
            result = 31 * result + mEncodedOrderId.hashCode()
            result = 31 * result + mRefOrderId.hashCode()
            result = 31 * result + mTerms.hashCode()
            result = 31 * result + mHostBranding.hashCode()
            result = 31 * result + mDeliveryServiceType.hashCode()
            result = 31 * result + mThirdPartyResale.hashCode()
            result = 31 * result + mPosting.hashCode()
            result = 31 * result + mTransfer.hashCode()
            result = 31 * result + mTransferId.hashCode()
            result = 31 * result + recipient.hashCode()
            result = 31 * result + mSeatAttributes.hashCode()
            result = 31 * result + mFanInfo.hashCode()
            result = 31 * result + mEntryGate.hashCode()
            result = 31 * result + mDelivery.hashCode()
            // Float hashing follows the float bit pattern, so 0.0f and -0.0f give different values
            // even though they compare equal as numbers.
            result = 31 * result + mTicketPrice.hashCode()
            result = 31 * result + mTicketPriceBreakdown.hashCode()
            result = 31 * result + mRenderStatus.hashCode()
            result = 31 * result + mEventCode.hashCode()
            result = 31 * result + ticketDescription.hashCode()
            result = 31 * result + mTicketLines.hashCode()
            result = 31 * result + mThirdPartySeatFrom.hashCode()
            result = 31 * result + mThirdPartySeatThru.hashCode()
            result = 31 * result + mThirdPartySeatQty.hashCode()
            result = 31 * result + mOrdersApi.hashCode()
            result = 31 * result + vipColor.hashCode()
            result = 31 * result + vipText.hashCode()
            result = 31 * result + eventCPRStatus.hashCode()
            result = 31 * result + isMfaOnViewBarcodeEnabled.hashCode()
            result = 31 * result + hostv3Branding.hashCode()
            result = 31 * result + moreActionsStatus.hashCode()
            result = 31 * result + exchangeStatus.hashCode()
            result = 31 * result + ticketStatus.hashCode()
            result = 31 * result + displayOrderId.hashCode()
            result = 31 * result + seatIndex.hashCode()
            result = 31 * result + productType.hashCode()
            // From this line on, the fields being hashed are members declared elsewhere in the
            // class, and they are mixed in the same way as those above. Any field added to the
            // class has to be appended here as well, or two tickets that differ only in that field
            // will always share a hash.
            result = 31 * result + source.hashCode()
            result = 31 * result + isAttended.hashCode()
            result = 31 * result + isGlobal.hashCode()
            result = 31 * result + mIsPastEvent.hashCode()
            result = 31 * result + mEventImageLink.hashCode()
            result = 31 * result + mEventDescription.hashCode()
            result = 31 * result + mArtistId.hashCode()
            result = 31 * result + mArtistName.hashCode()
            result = 31 * result + mTransferSentCount.hashCode()
            result = 31 * result + mTransferClaimedCount.hashCode()
            result = 31 * result + mTransferDate.hashCode()
            result = 31 * result + mResaleListedCount.hashCode()
            result = 31 * result + mResaleSoldCount.hashCode()
            result = 31 * result + mMaxPrice.hashCode()
            result = 31 * result + mMinPrice.hashCode()
            result = 31 * result + mBundledSeatLabelList.hashCode()
            result = 31 * result + mCurrency.hashCode()
            result = 31 * result + isPresenceEnabledTicket.hashCode()
            result = 31 * result + isVoidedOrder.hashCode()
            result = 31 * result + isFakeTicket.hashCode()
            result = 31 * result + voidedOrderIds.hashCode()
            result = 31 * result + mEventDate.hashCode()
            result = 31 * result + mEventDateTimeDescription.hashCode()
            result = 31 * result + refEventId.hashCode()
            result = 31 * result + mVenue.hashCode()
            result = 31 * result + mVenueDetails.hashCode()
            result = 31 * result + memberIdFilter.hashCode()
            result = 31 * result + mSeatId.hashCode()
            result = 31 * result + mIsF2FExchangeEnabled.hashCode()
            result = 31 * result + priceCodes.hashCode()
            result = 31 * result + mStreamingEvent.hashCode()
            result = 31 * result + mPromoterBranding.hashCode()
            result = 31 * result + orderToken.hashCode()
            result = 31 * result + assign.hashCode()
            result = 31 * result + assignStatusString.hashCode()
            result = 31 * result + isIdentityEntry.hashCode()
            result = 31 * result + identityEntryInfoUrl.hashCode()
            result = 31 * result + priceCode.hashCode()
            result = 31 * result + orderUpgradeEligibility.hashCode()
            result = 31 * result + installmentPlan.hashCode()
            result = 31 * result + ticketSellManageListingsOverrideURL.hashCode()
            // The hash depends on mutable vars. A ticket changed after being placed in a HashSet
            // or used as a HashMap key can no longer be found under its new hash.
            return result
        }

    }
}
