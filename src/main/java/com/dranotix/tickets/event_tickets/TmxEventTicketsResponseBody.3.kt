package com.dranotix.tickets.event_tickets

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.Log
import java.io.Serializable

// This file shows part of the class TmxEventTicketsResponseBody: its companion parsing helper,
// the nested delivery types and the main ticket model. Members declared in other parts and used here:
//   private val TAG: String
//   class BreakdownPrice : Serializable
//   class AddedValue : Serializable
//   class HostV3Branding : Serializable
//   class InstallmentPlan : Serializable
//   class PostingPolicyBody : Serializable
//   class SuppressedLabel : Serializable
//   class FanInfo : Serializable
//   class HostBranding : Serializable
//   class SeatAttributes : Serializable
//   class TicketAction : Serializable
class TmxEventTicketsResponseBody private constructor() {

    class Delivery : Serializable {

        /**
         * Not referenced by any field shown here; the constant order matters if ordinals are ever
         * persisted or compared.
         */
        enum class RetVersion {
            UNKNOWN,
            DEFAULT,
            SIGNED
        }

        /**
         * Default values on every constructor parameter give Kotlin a no-arg constructor, so Gson
         * can instantiate this data class and keep the defaults for missing keys.
         */
        data class PassData(
            @SerializedName(value = "android")
            var mPlatform: Platform? = null,
            @SerializedName(value = "presenceEnabled")
            var mPresenceEnabled: Boolean = false
        ) : Serializable {
            /**
             * The JSON key "android" maps to this nested type, so only the Android entry of the
             * pass payload is read.
             */
            data class Platform(
                @SerializedName(value = "jwt")
                var androidWalletJwt: String? = null,
                @SerializedName(value = "addedToWallet")
                var addedToWallet: Boolean = false,
                @SerializedName(value = "binding_required")
                var bindingRequired: Boolean = false
            ) : Serializable {
                companion object {
                    /**
                     * Fixed serialVersionUID keeps serialized wallet platform data readable across
                     * builds that do not change its fields.
                     */
                    private const val serialVersionUID = -530356503961235651L
                }
            }

            /**
             * Same rule as the nested Platform: keeps PassData's serialized form stable.
             */
            companion object {
                private const val serialVersionUID = -9022550452895435611L
            }
        }
    }

    /**
     * Every field is private and Serializable, so all referenced nested types must also implement
     * Serializable, or serializing a ticket fails at runtime.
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

        /**
         * Lists are declared with nullable elements because Gson keeps JSON nulls inside arrays as
         * null entries.
         */
        @SerializedName("more_actions")
        private var mTicketActions: List<TicketAction?>? = null

        @SerializedName("added_values")
        private var addedValues: MutableList<AddedValue?>? = null

        /**
         * String-valued status and type fields declared as val with a null initializer are still
         * written by Gson through reflection, so they hold the parsed value despite being
         * read-only in Kotlin.
         */
        @SerializedName("seat_type")
        private val seatTypeString: String? = null

        @SerializedName("general_admission")
        private var mGeneralAdmission = false

        @SerializedName("section_label_override")
        private var mSectionLabelOverride: SuppressedLabel? = null

        @SerializedName("row_label_override")
        private var mRowLabelOverride: SuppressedLabel? = null

        @SerializedName("seat_label_override")
        private var mSeatLabelOverride: SuppressedLabel? = null

        /**
         * Primitive fields keep their initializer when the key is absent, so 0 or false can mean
         * either "sent as zero/false" or "not sent".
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
        private var mSeatAttributes: List<SeatAttributes?>? = null

        @SerializedName("fan_info")
        private var mFanInfo: FanInfo? = null

        @SerializedName("entry_gate")
        private var mEntryGate: String? = null

        @SerializedName("delivery")
        private var mDelivery: Delivery? = null

        /**
         * Parsed as a Float, so prices carry single-precision rounding; a value like 19.99 is not
         * stored exactly.
         */
        @SerializedName("ticket_price")
        private var mTicketPrice = 0f

        @SerializedName("ticket_price_breakdown")
        private var mTicketPriceBreakdown: MutableList<BreakdownPrice?>? = null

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
         * Declared as Int, so a fractional or out-of-range number in the payload makes Gson throw,
         * and fromJson returns null for the whole body.
         */
        @SerializedName("seat_qty")
        private var mThirdPartySeatQty = 0

        @SerializedName("orders_api")
        private var mOrdersApi = false

        @SerializedName("vip_color")
        private val vipColor: String? = null

        @SerializedName("vip_text")
        private var vipText: String? = null

        @SerializedName("event_cpr_status")
        private var eventCPRStatus: String? = null

        @SerializedName("mfa_on_view_barcode_enabled")
        private var isMfaOnViewBarcodeEnabled = false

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

        @SerializedName("ticket_source")
        private var source: EventSource? = null

        @SerializedName("is_attended")
        private var isAttended = false

        @SerializedName("is_global")
        private var isGlobal = false

        private var mIsPastEvent = false

        private var mEventImageLink: String? = null

        private var mEventDescription: String? = null

        private var mArtistId: String? = null

        private var mArtistName: String? = null

        private var mTransferSentCount = 0

        private var mTransferClaimedCount = 0

        private var mTransferDate: String? = null

        private var mResaleListedCount = 0

        private var mResaleSoldCount = 0

        private var mMaxPrice = 0

        private var mMinPrice = 0

        private var mBundledSeatLabelList: List<String>? = null

        private var mCurrency: String? = null

        private var isPresenceEnabledTicket = false

        private var isVoidedOrder = false

        private var isFakeTicket = false

        private var voidedOrderIds: List<String>? = null

        private var mEventDate: TmxEventListResponseBody.EventDate? = null

        private var mEventDateTimeDescription: String? = null

        private var refEventId: String? = null

        private var mVenue: String? = null

        private var mVenueDetails: String? = null

        @SerializedName("member_id_filter")
        private var memberIdFilter: String? = null

        @SerializedName("seat_id")
        private var mSeatId: String? = null

        private var mIsF2FExchangeEnabled = false

        @SerializedName("price_codes")
        private var priceCodes: List<String?>? = null

        private var mStreamingEvent = false

        private var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null

        @SerializedName("order_token")
        private val orderToken: String? = null

        @SerializedName("assign")
        private val assign: AssignSecureTicket? = null

        @SerializedName("assign_status")
        private val assignStatusString: String? = null

        @SerializedName("identity_entry")
        private val isIdentityEntry = false

        @SerializedName("identity_entry_info_url")
        private val identityEntryInfoUrl: String? = null

        @SerializedName("price_code")
        private var priceCode: TicketsModuleDelegate.PriceCode? = null

        @SerializedName("order_upgrade_eligibility")
        private val orderUpgradeEligibility: String? = null

        @SerializedName("installment_plan")
        private val installmentPlan: InstallmentPlan? = null

        @SerializedName("sell_manage_listings_override_url")
        private val ticketSellManageListingsOverrideURL: String? = null

        private var mPostingPolicyTickets: List<PostingPolicyBody?>? = null

        /**
         * Pins the serialized form so Java serialization of a ticket stays compatible while the
         * field list changes; changing this value breaks reading previously serialized tickets.
         */
        companion object {
            /**
             * Kotlin accepts this literal as Long because it exceeds the Int range.
             */
            private const val serialVersionUID: Long = 48351284523426845
        }
    }

    companion object {
        /**
         * Parses the body with a default Gson instance, so no custom type adapters apply; parse
         * failures such as malformed JSON or a type mismatch surface as RuntimeException
         * subclasses and are logged rather than thrown. An empty or blank input may yield null
         * from Gson instead of an exception.
         */
        fun fromJson(response: String): TmxEventTicketsResponseBody? {
            try {
                // A fresh Gson instance is built on every call; nothing is cached between parses.
                return GsonBuilder().create()
                    .fromJson<TmxEventTicketsResponseBody?>(response, TmxEventTicketsResponseBody::class.java)
            } catch (exception: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + exception.message)
            }

            // Reached only after a logged parse failure, so callers must treat null as
            // "unparseable" and not as an empty ticket list.
            return null
        }
    }
}
