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
 * Outer holder whose only member is the nested EventTicket type; it declares no state of its own.
 */
class TmxEventTicketsResponseBody {

   /**
    * One ticket row as read from JSON and passed around via Java serialization. Only the
    * properties marked with SerializedName have an explicit JSON key; the rest rely on the
    * serializer's naming of the Kotlin property, so renaming such a property changes which key it
    * reads. Because the class is Serializable, every non-null value stored in a property must
    * itself be serializable, or writing the object throws NotSerializableException at runtime.
    * When Gson builds this class, which has no no-argument constructor, it skips the Kotlin
    * constructor. Non-null properties such as mBundledSeatLabelList and voidedOrderIds can then
    * still hold null if the key is absent, and Int, Float and Boolean fields default to 0, 0.0 and
    * false. Those defaults cannot be told apart from real zero or false values. As a data class,
    * equals and hashCode compare all of these properties, including nested lists and objects, so
    * two tickets differing only in a status string are unequal.
    */
   data class EventTicket(
       val mEventId: String?,
       val mUniqueId: String?,
       val mDiscoEventId: String?,
       val mTicketId: String?,
       val mSeatLabel: String?,
       @SerializedName("more_actions")
       val mTicketActions: List<TicketAction>?,
       @SerializedName("added_values")
       val addedValues: List<AddedValue>?,
       val seatTypeString: String?,
       @SerializedName("general_admission")
       val mGeneralAdmission: Boolean,
       val mSectionLabelOverride: SuppressedLabel?,
       val mRowLabelOverride: SuppressedLabel?,
       val mSeatLabelOverride: SuppressedLabel?,
       val mSeatIncrement: Int,
       val mSectionLabel: String?,
       val mRowLabel: String?,
       val ticketTypeString: String?,
       val mTicketTypeDescription: String?,
       val mOrderStatus: String?,
       val transferStatusString: String?,
       val postingStatusString: String?,
       val sellButtonOverrideURL: String?,
       val mEventName: String?,
       val mSeatTransferId: String?,
       val mSeatPostingId: String?,
       val mPostingId: String?,
       val mPurchaseDate: String?,
       val mOrderPurchaseDate: String?,
       val mPrintStatus: String?,
       val mPrintEligibility: String?,
       val mOrderSource: String?,
       val mIsHostTicket: Boolean,
       val mOrderId: String?,
       val mEncodedOrderId: String?,
       val mRefOrderId: String?,
       val mTerms: String?,
       val mHostBranding: HostBranding?,
       val mDeliveryServiceType: String?,
       val mThirdPartyResale: Boolean,
       val mPosting: TmxPostingDetailsResponseBody.TmxPostingItem?,
       val mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem?,
       val mTransferId: String?,
       val recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient?,
       @SerializedName("seat_attributes")
       val mSeatAttributes: List<SeatAttributes>?,
       val mFanInfo: FanInfo?,
       val mEntryGate: String?,
       val mDelivery: Delivery?,
       val mTicketPrice: Float,
       @SerializedName("ticket_price_breakdown")
       val mTicketPriceBreakdown: List<BreakdownPrice>?,
       val mRenderStatus: String?,
       val mEventCode: String?,
       val ticketDescription: String?,
       @SerializedName("ticket_text_lines")
       val mTicketLines: List<String>?,
       val mThirdPartySeatFrom: String?,
       val mThirdPartySeatThru: String?,
       val mThirdPartySeatQty: Int,
       val mOrdersApi: Boolean,
       val vipColor: String?,
       val vipText: String?,
       val eventCPRStatus: String?,
       val isMfaOnViewBarcodeEnabled: Boolean,
       val hostv3Branding: HostV3Branding?,
       val moreActionsStatus: String?,
       val exchangeStatus: String?,
       val ticketStatus: String?,
       val displayOrderId: String?,
       val seatIndex: String?,
       val productType: String?,
       val source: EventSource?,
       val isAttended: Boolean,
       val isGlobal: Boolean,
       val mIsPastEvent: Boolean,
       val mEventImageLink: String?,
       val mEventDescription: String?,
       val mArtistId: String?,
       val mArtistName: String?,
       val mTransferSentCount: Int,
       val mTransferClaimedCount: Int,
       val mTransferDate: String?,
       val mResaleListedCount: Int,
       val mResaleSoldCount: Int,
       val mMaxPrice: Int,
       val mMinPrice: Int,
       val mBundledSeatLabelList : List<String>,
       val mCurrency: String?,
       val isPresenceEnabledTicket: Boolean,
       val isVoidedOrder: Boolean,
       val isFakeTicket: Boolean,
       val voidedOrderIds: List<String>,
       val mEventDate: TmxEventListResponseBody.EventDate?,
       val mEventDateTimeDescription: String?,
       val refEventId: String?,
       val mVenue : String?,
       val mVenueDetails: String?,
       @SerializedName("member_id_filter")
       val memberIdFilter: String?,
       @SerializedName("seat_id")
       val mSeatId: String?,
       val mIsF2FExchangeEnabled : Boolean,
       @SerializedName("price_codes")
       val priceCodes: List<String>?,
       val mStreamingEvent: Boolean,
       val mPromoterBranding: TmxEventListResponseBody.PromoterBranding?,
       val orderToken: String?,
       val assign: AssignSecureTicket?,
       val assignStatusString: String?,
       val isIdentityEntry: Boolean,
       val identityEntryInfoUrl: String?,
       val priceCode: TicketsModuleDelegate.PriceCode?,
       val orderUpgradeEligibility: String?,
       val installmentPlan: InstallmentPlan?,
       val ticketSellManageListingsOverrideURL: String?
   ) : Serializable

  }
