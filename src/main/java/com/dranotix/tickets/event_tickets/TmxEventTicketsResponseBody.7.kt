package com.dranotix.tickets.event_tickets

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable

// EventTicket is a data class that carries a ticket's fields and their JSON names.
class TmxEventTicketsResponseBody {

    data class EventTicket(

        @SerializedName("event_id")
        var mEventId: String? = "",

        @SerializedName("unique_id")
        var mUniqueId: String? = "",

        @SerializedName("disco_event_id")
        var mDiscoEventId: String? = "",

        @SerializedName("ticket_id")
        var mTicketId: String? = "",

        @SerializedName("seat_label")
        var mSeatLabel: String? = "",

        @SerializedName("more_actions")
        var mTicketActions: List<TicketAction>? = ArrayList(),

        @SerializedName("added_values")
        var addedValues: List<AddedValue>? = ArrayList(),

        @SerializedName("seat_type")
        private val seatTypeString: String? = "",

        @SerializedName("general_admission")
        var mGeneralAdmission: Boolean = false,

        /** Used to determine if the Section label should be suppressed and hidden from the
         * customer
         * **/
        @SerializedName(value = "section_label_override")
        var mSectionLabelOverride: SuppressedLabel? = SuppressedLabel(),

        /** Used to determine if the Row label should be suppressed and hidden from the
         * customer
         * **/
        @SerializedName("row_label_override")
        var mRowLabelOverride: SuppressedLabel? = SuppressedLabel(),

        /** Used to determine if the Seat number should be suppressed and hidden from the
         * customer
         * **/
        @SerializedName("seat_label_override")
        var mSeatLabelOverride: SuppressedLabel? = SuppressedLabel(),

        @SerializedName("seat_increment")
        var mSeatIncrement: Int = 0,

        @SerializedName("section_label")
        var mSectionLabel: String? = "",

        @SerializedName("row_label")
        var mRowLabel: String? = "",

        @SerializedName("ticket_type")
        private val ticketTypeString: String? = "",

        @SerializedName("ticket_type_description")
        var mTicketTypeDescription: String? = "",

        @SerializedName("order_status")
        var mOrderStatus: String? = "",

        @SerializedName("transfer_status")
        private val transferStatusString: String? = "",

        @SerializedName("posting_status")
        private val postingStatusString: String? = "",

        @SerializedName("sell_button_override_url")
        var sellButtonOverrideURL: String? = "",

        @SerializedName("event_name")
        var mEventName: String? = "",

        @SerializedName("seat_transfer_id")
        var mSeatTransferId: String? = "",

        @SerializedName("seat_posting_id")
        var mSeatPostingId: String? = "",

        @SerializedName("posting_id")
        var mPostingId: String? = "",

        @SerializedName("purchase_date")
        var mPurchaseDate: String? = "",

        @SerializedName("order_purchase_date")
        var mOrderPurchaseDate: String? = "",

        @SerializedName("print_status")
        var mPrintStatus: String? = "",

        @SerializedName("print_eligibility")
        var mPrintEligibility: String? = "",

        @SerializedName("order_source")
        var mOrderSource: String? = "",

        @SerializedName("is_host_ticket")
        var mIsHostTicket: Boolean = false,

        @SerializedName("order_id")
        var mOrderId: String? = "",

        @SerializedName("encoded_order_id")
        var mEncodedOrderId: String? = "",

        @SerializedName("param_ref")
        var mRefOrderId: String? = "",

        @SerializedName("terms_and_conditions")
        var mTerms: String? = "",

        @SerializedName("host_branding")
        var mHostBranding: HostBranding? = HostBranding(),

        @SerializedName("delivery_service_type")
        var mDeliveryServiceType: String? = "",

        @SerializedName("third_party_resale")
        var mThirdPartyResale: Boolean = false,

        @SerializedName("posting")
        var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null,

        @SerializedName("transfer")
        var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null,

        @SerializedName("transfer_id")
        var mTransferId: String? = "",

        @SerializedName("recipient")
        var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null,

        @SerializedName("seat_attributes")
        var mSeatAttributes: List<SeatAttributes>? = ArrayList(),

        @SerializedName("fan_info")
        var mFanInfo: FanInfo? = null,

        @SerializedName("entry_gate")
        var mEntryGate: String? = "",

        @SerializedName("delivery")
        var mDelivery: Delivery? = null,

        @SerializedName("ticket_price")
        var mTicketPrice: Float = 0f,

        @SerializedName("ticket_price_breakdown")
        var mTicketPriceBreakdown: List<BreakdownPrice>? = ArrayList(),

        @SerializedName("render_status")
        var mRenderStatus: String? = "",

        @SerializedName("event_code")
        var mEventCode: String? = "",

        @SerializedName("ticket_description")
        var ticketDescription: String? = "",

        @SerializedName("ticket_text_lines")
        var mTicketLines: List<String>? = ArrayList(),

        @SerializedName("seat_from")
        var mThirdPartySeatFrom: String? = "",

        @SerializedName("seat_thru")
        var mThirdPartySeatThru: String? = "",

        @SerializedName("seat_qty")
        var mThirdPartySeatQty: Int = 0,

        @SerializedName("orders_api")
        var mOrdersApi: Boolean = false,

        @SerializedName("vip_color")
        private val vipColor: String? = "",

        @SerializedName("vip_text")
        var vipText: String? = "",

        @SerializedName("event_cpr_status")
        var eventCPRStatus: String? = "",

        @SerializedName("mfa_on_view_barcode_enabled")
        var isMfaOnViewBarcodeEnabled: Boolean = false,

        @SerializedName("host_v3_branding")
        var hostv3Branding: HostV3Branding? = null,

        @SerializedName("more_actions_status")
        var moreActionsStatus: String? = "",

        @SerializedName("exchange_status")
        var exchangeStatus: String? = "",

        @SerializedName("ticket_status")
        var ticketStatus: String? = "",

        @SerializedName("display_order_id")
        var displayOrderId: String? = "",

        @SerializedName("product_type")
        var productType: String? = "",

        @SerializedName("assign_status")
        private val assignStatusString: String? = ""

    ) : Serializable
}
