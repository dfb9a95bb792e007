package com.dranotix.tickets.event_tickets

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable

/**
 * Outer holder for the JSON models of an event-tickets response. As shown, its only member is
 * EventTicket, and it adds no state of its own.
 */
class TmxEventTicketsResponseBody {
    data class EventTicket(
        @SerializedName(value = "event_id")
        private var mEventId: String?,
        @SerializedName(value = "unique_id")
        private var mUniqueId: String? = null,
        @SerializedName(value = "disco_event_id")
        private var mDiscoEventId: String? = null,
        @SerializedName(value = "ticket_id")
        private var mTicketId: String?,
        @SerializedName(value = "seat_label")
        private var mSeatLabel: String? = null,
        @SerializedName(value = "more_actions")
        private var mTicketActions: List<TicketAction>? = null,
        @SerializedName(value = "added_values")
        private var addedValues: List<AddedValue>? = null,
        @SerializedName(value = "seat_type")
        private val seatTypeString: String? = null,
        @SerializedName(value = "general_admission")
        private var mGeneralAdmission: Boolean = false,
        @SerializedName(value = "section_label_override")
        private var mSectionLabelOverride: SuppressedLabel? = null,
        @SerializedName(value = "row_label_override")
        private var mRowLabelOverride: SuppressedLabel? = null,
        @SerializedName(value = "seat_label_override")
        private var mSeatLabelOverride: SuppressedLabel? = null,
        @SerializedName(value = "seat_increment")
        private var mSeatIncrement: Int = 0,
        @SerializedName(value = "section_label")
        private var mSectionLabel: String? = null,
        @SerializedName(value = "row_label")
        private var mRowLabel: String? = null,
        @SerializedName(value = "ticket_type")
        private val ticketTypeString: String?,
        @SerializedName(value = "ticket_type_description")
        private var mTicketTypeDescription: String? = null,
        @SerializedName(value = "order_status")
        private var mOrderStatus: String? = null,
        @SerializedName(value = "transfer_status")
        private val transferStatusString: String? = null,
        @SerializedName(value = "posting_status")
        private val postingStatusString: String? = null,
        @SerializedName(value = "sell_button_override_url")
        private var sellButtonOverrideURL: String? = null,
        @SerializedName(value = "event_name")
        private var mEventName: String? = null,
        @SerializedName(value = "seat_transfer_id")
        private var mSeatTransferId: String? = null,
        @SerializedName(value = "seat_posting_id")
        private var mSeatPostingId: String? = null,
        @SerializedName(value = "posting_id")
        private var mPostingId: String? = null,
        @SerializedName(value = "purchase_date")
        private var mPurchaseDate: String? = null,
        @SerializedName(value = "order_purchase_date")
        private var mOrderPurchaseDate: String? = null,
        @SerializedName(value = "print_status")
        private var mPrintStatus: String? = null,
        @SerializedName(value = "print_eligibility")
        private var mPrintEligibility: String? = null,
        @SerializedName(value = "order_source")
        private var mOrderSource: String? = null,
        @SerializedName(value = "is_host_ticket")
        private var mIsHostTicket: Boolean = false,
        @SerializedName(value = "order_id")
        private var mOrderId: String? = null,
        @SerializedName(value = "encoded_order_id")
        private var mEncodedOrderId: String? = null,
        @SerializedName(value = "param_ref")
        private var mRefOrderId: String? = null,
        @SerializedName(value = "terms_and_conditions")
        private var mTerms: String? = null,
        @SerializedName(value = "host_branding")
        private var mHostBranding: HostBranding? = null,
        @SerializedName(value = "delivery_service_type")
        private var mDeliveryServiceType: String? = null,
        @SerializedName(value = "third_party_resale")
        private var mThirdPartyResale: Boolean = false,
        @SerializedName(value = "posting")
        private var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null,
        @SerializedName(value = "transfer")
        private var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null,
        @SerializedName(value = "transfer_id")
        private var mTransferId: String? = null,
        @SerializedName(value = "recipient")
        private var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null,
        @SerializedName(value = "seat_attributes")
        private var mSeatAttributes: List<SeatAttributes>? = null,
        @SerializedName(value = "fan_info")
        private var mFanInfo: FanInfo? = null,
        @SerializedName(value = "entry_gate")
        private var mEntryGate: String? = null,
        @SerializedName(value = "delivery")
        private var mDelivery: Delivery? = null,
        @SerializedName(value = "ticket_price")
        private var mTicketPrice: Float = 0f,
        @SerializedName(value = "ticket_price_breakdown")
        private var mTicketPriceBreakdown: List<BreakdownPrice>? = null,
        @SerializedName(value = "render_status")
        private var mRenderStatus: String? = null,
        @SerializedName(value = "event_code")
        private var mEventCode: String? = null,
        @SerializedName(value = "ticket_description")
        private var ticketDescription: String? = null,
        @SerializedName(value = "ticket_text_lines")
        private var mTicketLines: List<String>? = null,
        @SerializedName(value = "seat_from")
        private var mThirdPartySeatFrom: String? = null,
        @SerializedName(value = "seat_thru")
        private var mThirdPartySeatThru: String? = null,
        @SerializedName(value = "seat_qty")
        private var mThirdPartySeatQty: Int = 0,
        @SerializedName(value = "orders_api")
        private var mOrdersApi: Boolean = false,
        @SerializedName(value = "vip_color")
        private val vipColor: String? = null,
        @SerializedName(value = "vip_text")
        private var vipText: String? = null,
        @SerializedName(value = "event_cpr_status")
        private var eventCPRStatus: String? = null,
        @SerializedName(value = "mfa_on_view_barcode_enabled")
        private var isMfaOnViewBarcodeEnabled: Boolean = false,
        @SerializedName(value = "host_v3_branding")
        private var hostv3Branding: HostV3Branding? = null,
        @SerializedName(value = "more_actions_status")
        private var moreActionsStatus: String? = null,
        @SerializedName(value = "exchange_status")
        private var exchangeStatus: String? = null,
        @SerializedName(value = "ticket_status")
        private var ticketStatus: String? = null,
        @SerializedName(value = "display_order_id")
        private var displayOrderId: String? = null,
        @SerializedName(value = "seat_index")
        private var seatIndex: String? = null,
        @SerializedName(value = "product_type")
        private var productType: String? = null) : Serializable {
        // Hand-written so that the debug text also covers properties declared in the class body,
        // such as source, isAttended, currency, venue and the transfer and resale counts. The
        // generated data-class toString lists only constructor parameters and would omit all of
        // those. Because of this, equals and hashCode still ignore the body properties while this
        // string includes them. Two tickets can therefore compare equal yet print differently. The
        // order of the entries follows the declaration order: constructor parameters first, then
        // body properties. When a field is added to either place, append it here too, or it
        // silently drops out of logs.
        override fun toString(): String {
            // The entries are joined with ", " separators. The last entry,
            // ticketSellManageListingsOverrideURL, has no trailing separator, so that the closing
            // parenthesis follows it directly. Keep that pattern when appending entries. A null
            // reference prints as the literal text null, and nested objects and lists are rendered
            // by their own toString implementations, so their output shape depends on those
            // classes. The output includes order ids, the encoded and reference order ids,
            // recipient data, fan info and the order token. Anything that logs this string
            // therefore writes all of those values verbatim.
            return "EventTicket(" +
                    "mEventId=$mEventId, " +
                    "mUniqueId=$mUniqueId, " +
                    "mDiscoEventId=$mDiscoEventId, " +
                    "mTicketId=$mTicketId, " +
                    "mSeatLabel=$mSeatLabel, " +
                    "mTicketActions=$mTicketActions, " +
                    "addedValues=$addedValues, " +
                    "seatTypeString=$seatTypeString, " +
                    "mGeneralAdmission=$mGeneralAdmission, " +
                    "mSectionLabelOverride=$mSectionLabelOverride, " +
                    "mRowLabelOverride=$mRowLabelOverride, " +
                    "mSeatLabelOverride=$mSeatLabelOverride, " +
                    "mSeatIncrement=$mSeatIncrement, " +
                    "mSectionLabel=$mSectionLabel, " +
                    "mRowLabel=$mRowLabel, " +
                    "ticketTypeString=$ticketTypeString, " +
                    "mTicketTypeDescription=$mTicketTypeDescription, " +
                    "mOrderStatus=$mOrderStatus, " +
                    "transferStatusString=$transferStatusString, " +
                    "postingStatusString=$postingStatusString, " +
                    "sellButtonOverrideURL=$sellButtonOverrideURL, " +
                    "mEventName=$mEventName, " +
                    "mSeatTransferId=$mSeatTransferId, " +
                    "mSeatPostingId=$mSeatPostingId, " +
                    "mPostingId=$mPostingId, " +
                    "mPurchaseDate=$mPurchaseDate, " +
                    "mOrderPurchaseDate=$mOrderPurchaseDate, " +
                    "mPrintStatus=$mPrintStatus, " +
                    "mPrintEligibility=$mPrintEligibility, " +
                    "mOrderSource=$mOrderSource, " +
                    "mIsHostTicket=$mIsHostTicket, " +
                    "mOrderId=$mOrderId, " +
                    "mEncodedOrderId=$mEncodedOrderId, " +
                    "mRefOrderId=$mRefOrderId, " +
                    "mTerms=$mTerms, " +
                    "mHostBranding=$mHostBranding, " +
                    "mDeliveryServiceType=$mDeliveryServiceType, " +
                    "mThirdPartyResale=$mThirdPartyResale, " +
                    "mPosting=$mPosting, " +
                    "mTransfer=$mTransfer, " +
                    "mTransferId=$mTransferId, " +
                    "recipient=$recipient, " +
                    "mSeatAttributes=$mSeatAttributes, " +
                    "mFanInfo=$mFanInfo, " +
                    "mEntryGate=$mEntryGate, " +
                    "mDelivery=$mDelivery, " +
                    "mTicketPrice=$mTicketPrice, " +
                    "mTicketPriceBreakdown=$mTicketPriceBreakdown, " +
                    "mRenderStatus=$mRenderStatus, " +
                    "mEventCode=$mEventCode, " +
                    "ticketDescription=$ticketDescription, " +
                    "mTicketLines=$mTicketLines, " +
                    "mThirdPartySeatFrom=$mThirdPartySeatFrom, " +
                    "mThirdPartySeatThru=$mThirdPartySeatThru, " +
                    "mThirdPartySeatQty=$mThirdPartySeatQty, " +
                    "mOrdersApi=$mOrdersApi, " +
                    "vipColor=$vipColor, " +
                    "vipText=$vipText, " +
                    "eventCPRStatus=$eventCPRStatus, " +
                    "isMfaOnViewBarcodeEnabled=$isMfaOnViewBarcodeEnabled, " +
                    "hostv3Branding=$hostv3Branding, " +
                    "moreActionsStatus=$moreActionsStatus, " +
                    "exchangeStatus=$exchangeStatus, " +
                    "ticketStatus=$ticketStatus, " +
                    "displayOrderId=$displayOrderId, " +
                    "seatIndex=$seatIndex, " +
                    "productType=$productType, " +
                    "source=$source, " +
                    "isAttended=$isAttended, " +
                    "isGlobal=$isGlobal, " +
                    "mIsPastEvent=$mIsPastEvent, " +
                    "mEventImageLink=$mEventImageLink, " +
                    "mEventDescription=$mEventDescription, " +
                    "mArtistId=$mArtistId, " +
                    "mArtistName=$mArtistName, " +
                    "mTransferSentCount=$mTransferSentCount, " +
                    "mTransferClaimedCount=$mTransferClaimedCount, " +
                    "mTransferDate=$mTransferDate, " +
                    "mResaleListedCount=$mResaleListedCount, " +
                    "mResaleSoldCount=$mResaleSoldCount, " +
                    "mMaxPrice=$mMaxPrice, " +
                    "mMinPrice=$mMinPrice, " +
                    "mBundledSeatLabelList=$mBundledSeatLabelList, " +
                    "mCurrency=$mCurrency, " +
                    "isPresenceEnabledTicket=$isPresenceEnabledTicket, " +
                    "isVoidedOrder=$isVoidedOrder, " +
                    "isFakeTicket=$isFakeTicket, " +
                    "voidedOrderIds=$voidedOrderIds, " +
                    "mEventDate=$mEventDate, " +
                    "mEventDateTimeDescription=$mEventDateTimeDescription, " +
                    "refEventId=$refEventId, " +
                    "mVenue=$mVenue, " +
                    "mVenueDetails=$mVenueDetails, " +
                    "memberIdFilter=$memberIdFilter, " +
                    "mSeatId=$mSeatId, " +
                    "mIsF2FExchangeEnabled=$mIsF2FExchangeEnabled, " +
                    "priceCodes=$priceCodes, " +
                    "mStreamingEvent=$mStreamingEvent, " +
                    "mPromoterBranding=$mPromoterBranding, " +
                    "orderToken=$orderToken, " +
                    "assign=$assign, " +
                    "assignStatusString=$assignStatusString, " +
                    "isIdentityEntry=$isIdentityEntry, " +
                    "identityEntryInfoUrl=$identityEntryInfoUrl, " +
                    "priceCode=$priceCode, " +
                    "orderUpgradeEligibility=$orderUpgradeEligibility, " +
                    "installmentPlan=$installmentPlan, " +
                    "ticketSellManageListingsOverrideURL=$ticketSellManageListingsOverrideURL" +
                    ")"
        }

    }

}
