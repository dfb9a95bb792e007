package com.dranotix.tickets.event_tickets

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable

/**
 * Outer holder for ticket-level response types; EventTicket is nested so callers refer to it as
 * TmxEventTicketsResponseBody.EventTicket.
 */
class TmxEventTicketsResponseBody {
  data class EventTicket(
    @SerializedName("event_id")
    private var mEventId: String? = null,
    @SerializedName("unique_id")
    private var mUniqueId: String? = null,
    @SerializedName("disco_event_id")
    private var mDiscoEventId: String? = null,
    @SerializedName("ticket_id")
    private var mTicketId: String? = null,
    @SerializedName("seat_label")
    private var mSeatLabel: String? = null,
    @SerializedName("more_actions")
    private var mTicketActions: List<TicketAction>? = null,
    @SerializedName("added_values")
    private var addedValues: List<AddedValue>? = null,
    @SerializedName("seat_type")
    private val seatTypeString: String? = null,
    @SerializedName("general_admission")
    private var mGeneralAdmission: Boolean = false,
    @SerializedName("section_label_override")
    private var mSectionLabelOverride: SuppressedLabel? = null,
    @SerializedName("row_label_override")
    private var mRowLabelOverride: SuppressedLabel? = null,
    @SerializedName("seat_label_override")
    private var mSeatLabelOverride: SuppressedLabel? = null,
    @SerializedName("seat_increment")
    private var mSeatIncrement: Int = 0,
    @SerializedName("section_label")
    private var mSectionLabel: String? = null,
    @SerializedName("row_label")
    private var mRowLabel: String? = null,
    @SerializedName("ticket_type")
    private val ticketTypeString: String? = null,
    @SerializedName("ticket_type_description")
    private var mTicketTypeDescription: String? = null,
    @SerializedName("order_status")
    private var mOrderStatus: String? = null,
    @SerializedName("transfer_status")
    private val transferStatusString: String? = null,
    @SerializedName("posting_status")
    private val postingStatusString: String? = null,
    @SerializedName("sell_button_override_url")
    private var sellButtonOverrideURL: String? = null,
    @SerializedName("event_name")
    private var mEventName: String? = null,
    @SerializedName("seat_transfer_id")
    private var mSeatTransferId: String? = null,
    @SerializedName("seat_posting_id")
    private var mSeatPostingId: String? = null,
    @SerializedName("posting_id")
    private var mPostingId: String? = null,
    @SerializedName("purchase_date")
    private var mPurchaseDate: String? = null,
    @SerializedName("order_purchase_date")
    private var mOrderPurchaseDate: String? = null,
    @SerializedName("print_status")
    private var mPrintStatus: String? = null,
    @SerializedName("print_eligibility")
    private var mPrintEligibility: String? = null,
    @SerializedName("order_source")
    private var mOrderSource: String? = null,
    @SerializedName("is_host_ticket")
    private var mIsHostTicket: Boolean = false,
    @SerializedName("order_id")
    private var mOrderId: String? = null,
    @SerializedName("encoded_order_id")
    private var mEncodedOrderId: String? = null,
    @SerializedName("param_ref")
    private var mRefOrderId: String? = null,
    @SerializedName("terms_and_conditions")
    private var mTerms: String? = null,
    @SerializedName("host_branding")
    private var mHostBranding: HostBranding? = null,
    @SerializedName("delivery_service_type")
    private var mDeliveryServiceType: String? = null,
    @SerializedName("third_party_resale")
    private var mThirdPartyResale: Boolean = false,
    @SerializedName("posting")
    private var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null,
    @SerializedName("transfer")
    private var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null,
    @SerializedName("transfer_id")
    private var mTransferId: String? = null,
    @SerializedName("recipient")
    private var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null,
    @SerializedName("seat_attributes")
    private var mSeatAttributes: List<SeatAttributes>? = null,
    @SerializedName("fan_info")
    private var mFanInfo: FanInfo? = null,
    @SerializedName("entry_gate")
    private var mEntryGate: String? = null,
    @SerializedName("delivery")
    private var mDelivery: Delivery? = null,
    @SerializedName("ticket_price")
    private var mTicketPrice: Float = 0.0f,
    @SerializedName("ticket_price_breakdown")
    private var mTicketPriceBreakdown: List<BreakdownPrice>? = null,
    @SerializedName("render_status")
    private var mRenderStatus: String? = null,
    @SerializedName("event_code")
    private var mEventCode: String? = null,
    @SerializedName("ticket_description")
    private var ticketDescription: String? = null,
    @SerializedName("ticket_text_lines")
    private var mTicketLines: List<String>? = null,
    @SerializedName("seat_from")
    private var mThirdPartySeatFrom: String? = null,
    @SerializedName("seat_thru")
    private var mThirdPartySeatThru: String? = null,
    @SerializedName("seat_qty")
    private var mThirdPartySeatQty: Int = 0,
    @SerializedName("orders_api")
    private var mOrdersApi: Boolean = false,
    @SerializedName("vip_color") private val vipColor: String? = null,
    @SerializedName("vip_text") private var vipText: String? = null,
    @SerializedName("event_cpr_status") private var eventCPRStatus: String? = null,
    @SerializedName("mfa_on_view_barcode_enabled") private var isMfaOnViewBarcodeEnabled: Boolean = false,
    @SerializedName("host_v3_branding") private var hostv3Branding: HostV3Branding? = null,
    @SerializedName("more_actions_status") private var moreActionsStatus: String? = null,
    @SerializedName("exchange_status") private var exchangeStatus: String? = null,
    @SerializedName("ticket_status") private var ticketStatus: String? = null,
    @SerializedName("display_order_id") private var displayOrderId: String? = null,
    @SerializedName("seat_index") private var seatIndex: String? = null,
    @SerializedName("product_type") private var productType: String? = null,
    private var source: EventSource? = null,
    private var isAttended: Boolean = false,
    private var isGlobal: Boolean = false,
    private var mIsPastEvent: Boolean = false,
    private var mEventImageLink: String? = null,
    private var mEventDescription: String? = null,
    private var mArtistId: String? = null,
    private var mArtistName: String? = null,
    private var mTransferSentCount: Int = 0,
    private var mTransferClaimedCount: Int = 0,
    private var mTransferDate: String? = null,
    private var mResaleListedCount: Int = 0,
    private var mResaleSoldCount: Int = 0,
    private var mMaxPrice: Int = 0,
    private var mMinPrice: Int = 0,
    private var mBundledSeatLabelList: List<String> = mutableListOf(),
    private var mCurrency: String? = null,
    private var isPresenceEnabledTicket: Boolean = false,
    private var isVoidedOrder: Boolean = false,
    private var isFakeTicket: Boolean = false,
    private var voidedOrderIds: List<String> = mutableListOf(),
    private var mEventDate: TmxEventListResponseBody.EventDate? = null,
    private var mEventDateTimeDescription: String? = null,
    private var refEventId: String? = null,
    private var mVenue: String? = null,
    private var mVenueDetails: String? = null,
    private var memberIdFilter: String? = null,
    private var mSeatId: String? = null,
    private var mIsF2FExchangeEnabled: Boolean = false,
    private var priceCodes: MutableList<String>? = null,
    private var mStreamingEvent: Boolean = false,
    private var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null,
    private val orderToken: String? = null,
    private val assign: AssignSecureTicket? = null,
    private val assignStatusString: String? = null,
    private val isIdentityEntry: Boolean = false,
    private val identityEntryInfoUrl: String? = null,
    private var priceCode: TicketsModuleDelegate.PriceCode? = null,
    private val orderUpgradeEligibility: String? = null,
    private val installmentPlan: InstallmentPlan? = null,
    private val ticketSellManageListingsOverrideURL: String? = null
  ) : Serializable {

    // The init block runs after the constructor assigns its parameters. This applies to every
    // construction path, including the no-argument one Gson uses and copy().
    init {
      // Each instance starts with its own empty list, so later additions never leak between
      // tickets. Gson writes parsed fields by reflection only after construction finishes. So if
      // the JSON carries a matching key, the parsed value replaces this list; otherwise the empty
      // list stays. copy() runs this block again, so a copied ticket gets a fresh empty list
      // rather than the source's contents.
      mPostingPolicyTickets = ArrayList()
    }
  }

}
