package com.dranotix.tickets.event_tickets

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable

/**
 * Holds the nested Gson model types for an event-tickets response. The outer class declares no
 * fields of its own.
 */
class TmxEventTicketsResponseBody {
    /**
     * These types implement Serializable, so any field type added to them must be Serializable
     * too, or Java serialization of a ticket fails at runtime.
     */
    class TicketAction : Serializable {
        @SerializedName("lookup_key")
        var mLookupKey: String? = null
        var mName: String? = null

        @SerializedName("description")
        var mDescription: String? = null

        /**
         * When the key is absent, this keeps its initializer value, false, because Gson only
         * assigns keys that are present.
         */
        @SerializedName("online_action")
        var mOnlineAction = false
    }

    class SeatAttributes : Serializable {
        @SerializedName("scope")
        var mScope: String? = null

        @SerializedName("type")
        var mType: String? = null

        @SerializedName("attributes")
        var mAttributeList: List<Attribute>? = null

        /**
         * This is declared inner, so each instance holds a reference to its enclosing
         * SeatAttributes.
         */
        inner class Attribute {
            @SerializedName("key")
            var mKey: String? = null

            @SerializedName("value")
            var mValue: String? = null
        }
    }

    class FanInfo : Serializable {
        @SerializedName("image_url")
        var mImageURL: String? = null

        @SerializedName("name")
        var mName: String? = null

        @SerializedName("profile_url")
        var mProfileURL: String? = null

        @SerializedName("user_id")
        var mUserId: String? = null

        @SerializedName("username")
        var mUserName: String? = null
    }

    class HostBranding : Serializable {
        @SerializedName("logo_id")
        var mLogoId: String? = null

        @SerializedName("webpage_url")
        var mWebpageUrl: String? = null

        @SerializedName("svg_primary_logo")
        var mSvgPrimaryLogo: String? = null

        @SerializedName("svg_secondary_logo")
        var mSvgSecondaryLogo: String? = null
    }

    class HostV3Branding : Serializable {
        @SerializedName("image_size")
        var mImageSize : String? = null

        @SerializedName("url")
        var mUrl : String? = null

        @SerializedName("vendor_id")
        var mVendorId : String? = null

        @SerializedName("type")
        var mType : String? = null
    }

    class SuppressedLabel : Serializable {
        @SerializedName("a_tag")
        var mATag: String? = null

        @SerializedName("accessibility_label")
        var mAccessibilityLabel: String? = null

        @SerializedName("late_security_override_value")
        var mLateOverride: String? = null

        @SerializedName("display_value")
        var mDisplayValue: String? = null

        @SerializedName("is_mca")
        var isMCA: String? = null
    }

    /**
     * Model class for single ticket item
     *
     */
    class EventTicket : Serializable {
        @SerializedName("event_id")
        var mEventId: String? = null

        @SerializedName("unique_id")
        var mUniqueId: String? = null

        @SerializedName("disco_event_id")
        var mDiscoEventId: String? = null

        @SerializedName(value = "ticket_id")
        var mTicketId: String? = null

        @SerializedName(value = "seat_label")
        var mSeatLabel: String? = null

        @SerializedName(value = "more_actions")
        var mTicketActions: List<TicketAction>? = null

        @SerializedName("added_values")
        var addedValues: List<AddedValue>? = null

        @SerializedName(value = "general_admission")
        var mGeneralAdmission = false

        @SerializedName("section_label_override")
        var mSectionLabelOverride: SuppressedLabel? = null

        @SerializedName("row_label_override")
        var mRowLabelOverride: SuppressedLabel? = null

        @SerializedName("seat_label_override")
        var mSeatLabelOverride: SuppressedLabel? = null

        /**
         * This is an Int, so a JSON value with a fractional part does not parse here.
         */
        @SerializedName("seat_increment")
        var mSeatIncrement = 0

        @SerializedName("section_label")
        var mSectionLabel: String? = null

        @SerializedName("row_label")
        var mRowLabel: String? = null

        /**
         * Although this is a val, Gson assigns it by reflection, so it still receives the parsed
         * value.
         */
        @SerializedName("ticket_type")
        val ticketTypeString: String? = null

        @SerializedName("ticket_type_description")
        var mTicketTypeDescription: String? = null

        @SerializedName(value = "order_status")
        var mOrderStatus: String? = null

        @SerializedName("sell_button_override_url")
        var sellButtonOverrideURL: String? = null

        @SerializedName("event_name")
        var mEventName: String? = null

        @SerializedName("seat_transfer_id")
        var mSeatTransferId: String? = null

        @SerializedName("seat_posting_id")
        var mSeatPostingId: String? = null

        @SerializedName("posting_id")
        var mPostingId: String? = null

        @SerializedName("purchase_date")
        var mPurchaseDate: String? = null

        @SerializedName("order_purchase_date")
        var mOrderPurchaseDate: String? = null

        @SerializedName(value = "print_status")
        var mPrintStatus: String? = null

        @SerializedName("print_eligibility")
        var mPrintEligibility: String? = null

        @SerializedName("order_source")
        var mOrderSource: String? = null

        @SerializedName("is_host_ticket")
        var mIsHostTicket = false

        @SerializedName("order_id")
        var mOrderId: String? = null

        @SerializedName("encoded_order_id")
        var mEncodedOrderId: String? = null

        @SerializedName("param_ref")
        var mRefOrderId: String? = null

        @SerializedName("terms_and_conditions")
        var mTerms: String? = null

        @SerializedName("host_branding")
        var mHostBranding: HostBranding? = null

        @SerializedName("delivery_service_type")
        var mDeliveryServiceType: String? = null

        @SerializedName("third_party_resale")
        var mThirdPartyResale = false

        @SerializedName("posting")
        var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null

        @SerializedName("transfer")
        var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null

        @SerializedName("transfer_id")
        var mTransferId: String? = null

        @SerializedName("recipient")
        var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null

        @SerializedName("seat_attributes")
        var mSeatAttributes: List<SeatAttributes>? = null

        @SerializedName("fan_info")
        var mFanInfo: FanInfo? = null

        @SerializedName("entry_gate")
        var mEntryGate: String? = null

        @SerializedName("delivery")
        var mDelivery: Delivery? = null

        /**
         * This is a Float with default 0f. A missing price cannot be told apart from a price of
         * zero.
         */
        @SerializedName(value = "ticket_price")
        var mTicketPrice = 0f

        @SerializedName(value = "ticket_price_breakdown")
        var mTicketPriceBreakdown: List<BreakdownPrice>? = null

        @SerializedName(value = "render_status")
        var mRenderStatus: String? = null

        @SerializedName(value = "event_code")
        var mEventCode: String? = null

        @SerializedName(value = "ticket_description")
        var ticketDescription: String? = null

        @SerializedName("ticket_text_lines")
        var mTicketLines: List<String>? = null
        /**
         * Unannotated properties such as this one are still read by Gson under their Kotlin field
         * name, for example "mEventDescription". They are otherwise left for code to fill in after
         * parsing.
         */
        var mEventDescription: String? = null

        @SerializedName(value = "seat_from")
        var mThirdPartySeatFrom: String? = null

        @SerializedName(value = "seat_thru")
        var mThirdPartySeatThru: String? = null

        /**
         * This defaults to 0 when the response has no "seat_qty".
         */
        @SerializedName(value = "seat_qty")
        var mThirdPartySeatQty = 0
        var mArtistId: String? = null

        @SerializedName(value = "orders_api")
        var mOrdersApi = false
        var mArtistName: String? = null

        @SerializedName("vip_text")
        var vipText: String? = null

        @SerializedName(value = "event_cpr_status")
        var eventCPRStatus: String? = null

        @SerializedName("mfa_on_view_barcode_enabled")
        var isMfaOnViewBarcodeEnabled = false

        @SerializedName("host_v3_branding")
        var hostv3Branding: HostV3Branding? = null

        @SerializedName("more_actions_status")
        var moreActionsStatus: String? = null
        var mTransferSentCount = 0
        var mTransferClaimedCount = 0
        var mTransferDate: String? = null
        var mResaleListedCount = 0
        var mResaleSoldCount = 0
        var mMaxPrice = 0
        var mMinPrice = 0
        /**
         * This starts as an empty list, but an explicit JSON null sets it to null despite the
         * non-null type. Gson bypasses Kotlin's null checks, so readers should still guard against
         * null.
         */
        var mBundledSeatLabelList: List<String> = ArrayList()
        var mCurrency: String? = null
        var isPresenceEnabledTicket = false

        @SerializedName("exchange_status")
        var exchangeStatus: String? = null

        @SerializedName("ticket_status")
        var ticketStatus : String? = null

        @SerializedName("display_order_id")
        var displayOrderId: String? = null
        var isVoidedOrder = false
        var isFakeTicket = false
        /**
         * The same explicit-null caveat applies here as to mBundledSeatLabelList.
         */
        var voidedOrderIds: List<String> = ArrayList()
        val mEventDate: TmxEventListResponseBody.EventDate? = null

        @SerializedName("seat_index")
        var seatIndex : String? = null

        @SerializedName("product_type")
        var productType: String? = null

        /**
         * EventSource is parsed from "ticket_source" by Gson's normal rules for that type. An
         * unknown or missing value leaves this null.
         */
        @SerializedName("ticket_source")
        var source: EventSource? = null
        var mEventImageLink: String? = null

        @SerializedName("is_attended")
        var isAttended: Boolean = false

        @SerializedName("is_global")
        var isGlobal: Boolean = false
        var mIsPastEvent = false
    }
}
