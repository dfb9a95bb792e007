/*
 * Models the JSON body of an event-tickets response and converts it to and from text with Gson.
 * fromJson parses the whole body. Its tickets list holds EventTicket objects, which nest delivery,
 * price, seat-attribute, branding and label types. The outer class scans those tickets for
 * secure-token and device-binding needs, and it filters the private failed list down to
 * account-linking failures. EventTicket keeps the raw server strings and offers getters that map
 * them to enums or sealed classes, with an Unspecified or null fallback for text it does not know.
 * Sealed label types become display text through Android string resources. Most nested types are
 * Serializable with a fixed serialVersionUID, and EventTicket has hand-written equals, hashCode
 * and toString plus a Gson round-trip copy.
 */
package com.dranotix.tickets.event_tickets

import android.content.res.Resources
import android.graphics.Color
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import kotlin.math.roundToInt
import org.json.JSONException
import org.json.JSONObject



/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor for
 * Gson to use. A key missing from the JSON keeps its default empty list, but an explicit JSON null
 * replaces it with null, which is why each list is nullable. mFailed is private and is read only
 * through the filtering failed getter below.
 */
@Keep
data class TmxEventTicketsResponseBody(
    @SerializedName("tickets")
    var tickets: MutableList<EventTicket>? = ArrayList(),
    @SerializedName("host_polling_order_ids")
    val pollingOrders: MutableList<HostPollingOrder>? = ArrayList(),
    @SerializedName("voided_orders")
    val voidedOrders: MutableList<HostVoidedOrder>? = ArrayList(),
    @SerializedName("alert_messages")
    val alertMessages: List<TmxAlertMessageResponseObject>? = null,
    @SerializedName("failed")
    private val mFailed: List<FailedTicket>? = null
) {
    /**
     * Serializes this body with a new Gson instance and the declared type token. Any
     * RuntimeException from Gson is logged and becomes a null return, so callers must check for
     * null because nothing is thrown.
     */
    fun toJson(): String? {
        try {
            // The anonymous TypeToken subclass captures the type at runtime; for this non-generic
            // class it names the same type as the class literal.
            val type: Type = object : TypeToken<TmxEventTicketsResponseBody>() {}.type
            return GsonBuilder()
                .create()
                .toJson(this, type)
        } catch (e: RuntimeException) {
            Log.e(TAG, "Error parsing JSON: " + e.message)
        }
        return null
    }

    /**
     * One line of a ticket's price breakdown as the server sends it: a currency, a numeric amount,
     * an optional description and an optional type. The raw description stays private and is
     * exposed only through the typed description getter.
     */
    data class BreakdownPrice(
        @SerializedName("currency")
        var currency: String,
        @SerializedName("amount")
        var amount: Double,
        @SerializedName("description")
        private val descriptionString: String?,
        @SerializedName("type")
        var type: String? = null
    ) : Serializable {


        @get:Keep
        val description: Description?
            get() = when (descriptionString) {
                "Ticket Face Value" -> Description.TicketFaceValue
                null -> null
                else -> Description.Unspecified(descriptionString)
            }

        /**
         * The amount field is the Double's string form, and the cents field is amount times 100
         * rounded to the nearest integer. For example 19.99 gives "19.99" and 1999 cents, even
         * though 19.99 * 100 is 1998.9999999999998 before rounding, and 20.0 gives "20.0" and
         * 2000. roundToInt throws on NaN and clamps values beyond the Int range.
         */
        fun toPrice() = Price(currency, amount.toString(), (amount * 100).roundToInt())

        /**
         * Closed set of breakdown descriptions: Specified members carry a string resource id for
         * localized display, and Unspecified carries the server text unchanged.
         */
        @Keep
        sealed class Description {

            // @StringRes lets lint check that only string resource ids are passed to the Specified
            // constructor.
            @Keep
            sealed class Specified(@StringRes val stringRes: Int) : Description()

            @Keep
            object TicketFaceValue :
                Specified(R.string.tickets_event_ticket_price_breakdown_description_face_value)

            // A data class, so two Unspecified descriptions are equal when their text matches.
            @Keep
            data class Unspecified(val text: String) : Description()


        }


        companion object {


            /**
             * A fixed serialVersionUID keeps Java serialization from rejecting instances written
             * by a build with a compatible but recompiled class; the nested types below follow the
             * same rule.
             */
            private const val serialVersionUID = 2660466059486646343L
        }
    }

    /**
     * Delivery details of one ticket: wallet pass data, barcode values, rotating-symbology fields,
     * third-party status and three description lines. Every property has a default, so Gson can
     * build it through the generated no-argument constructor. EventTicket's barcode setters also
     * create an empty one on demand. The read-only aliases further down give several m-prefixed
     * fields plainer names.
     */
    @Keep
    @Suppress("unused")
    data class Delivery(


        @Keep
        @SerializedName("pass_data")
        var mPassData: PassData? = null,


        @Keep
        @SerializedName("delivery_date")
        var mDeliveryDate: String? = null,


        @Keep
        @Suppress("PropertyName")
        @SerializedName("status")
        var mThirdPartyStatus: String? = null,

        @Keep
        @Suppress("PropertyName")
        @SerializedName("type")
        var mType: String? = null,

        @Keep
        @Suppress("PropertyName")
        @SerializedName("third_party_url")
        var mThirdPartyUrl: String? = null,


        @Keep
        @SerializedName("tracking_number")
        @Suppress("PropertyName")

        var mUPSTrackingNumber: String? = null,


        @Keep
        @SerializedName("segment_type")
        var segmentType: String? = null,

        @Keep
        @SerializedName("otp_message")
        var otpMessage: String? = null,

        @Keep
        @SerializedName("secure_token")
        var secureToken: String? = null,

        @Keep
        @SerializedName("barcode")
        var mBarcode: String? = null,


        @Keep
        @SerializedName("display_barcode")
        var displayBarcode: String? = null,

        @Keep
        @SerializedName("barcode_url")
        var mBarcodeUrl: String? = null,

        @Keep
        @SerializedName("description_line1")
        var descriptionLine1: String? = null,

        @Keep
        @SerializedName("description_line2")
        var descriptionLine2: String? = null,

        @Keep
        @SerializedName("description_line3")
        var descriptionLine3: String? = null,

        @Keep
        @SerializedName("display_message")
        var displayMessage: String? = null,

        @Keep
        @SerializedName("stream_url")
        var mStreamUrl: String? = null,

        @Keep
        @SerializedName("methods")
        var methods: List<String>? = null,

        @Keep
        @SerializedName("ret_version")
        val retVersionString: String? = null,

        @Keep
        @SerializedName("device_key_binding_required")
        val deviceKeyBindingRequired: Boolean? = null
    ) : Serializable {





        companion object {
            /**
             * durationToDeliveryDate tries these formats in array order and takes the first that
             * parses. The first pattern accepts an offset written without a colon, such as +0000.
             * The two ISO formatters accept a colon offset or Z, and ISO_DATE_TIME also accepts
             * text with no offset, taking UTC from its override zone. Order matters only when more
             * than one format accepts the same string.
             */
            val DELIVERY_DATE_FORMATS = arrayOf(
                DateTimeFormatter
                    .ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US),
                DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(ZoneId.of("UTC")),
                DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.of("UTC"))
            )
            private const val serialVersionUID = -530356504545235651L
        }


        // Typed reading of ret_version, produced only by the retVersion getter. UNKNOWN covers
        // both a missing value and any string not listed there.
        enum class RetVersion {
            UNKNOWN,
            DEFAULT,
            SIGNED
        }

        // Wallet pass information under pass_data. Only the android platform block and the
        // presence flag are modelled, and Delivery reads the platform block through
        // androidWalletJwt and bindingRequired.
        data class PassData(
            @SerializedName(value = "android")
            var mPlatform: Platform? = null,
            @SerializedName(value = "presenceEnabled")
            var mPresenceEnabled: Boolean = false
        ) : Serializable {
            data class Platform(
                @SerializedName(value = "jwt")
                var androidWalletJwt: String? = null,
                @SerializedName(value = "addedToWallet")
                var addedToWallet: Boolean = false,
                @SerializedName(value = "binding_required")
                var bindingRequired: Boolean = false
            ) : Serializable {
                companion object {
                    private const val serialVersionUID = -530356503961235651L
                }
            }

            companion object {
                private const val serialVersionUID = -9022550452895435611L
            }
        }

        internal enum class DeliveryStatus {
            DISABLED, PENDING, DELAYED, FULFILLED
        }

        // Null whenever pass_data, its android block or the jwt itself is absent.
        val androidWalletJwt: String?
            get() = mPassData?.mPlatform?.androidWalletJwt

        // Falls back to false when pass_data or its android block is missing, so absent data reads
        // the same as an explicit false.
        val bindingRequired: Boolean
            get() = mPassData?.mPlatform?.bindingRequired ?: false

        // Raw third-party status text; EventTicket.isInDelayedStatus compares it ignoring case.
        val deliveryStatus: String?
            get() = mThirdPartyStatus

        // Raw delivery type. EventTicket.isSuperbowl matches it exactly, while isThirdPartyType
        // ignores case.
        val deliveryType: String?
            get() = mType

        // Only the first description line; EventTicket.entryGate joins it with lines two and three
        // itself.
        val deliveryDescription: String?
            get() = descriptionLine1

        val deliveryDate: String?
            get() = mDeliveryDate

        // Exact string comparison: "1.0.0" maps to DEFAULT and "2.0.0" to SIGNED. A null, a value
        // with extra spaces or any other version yields UNKNOWN.
        val retVersion: RetVersion
            get() = when (retVersionString) {
                "1.0.0" -> RetVersion.DEFAULT
                "2.0.0" -> RetVersion.SIGNED
                else -> RetVersion.UNKNOWN
            }
    }

    companion object {
        /**
         * Shared log tag. toJson, fromJson, EventTicket.durationToDeliveryDate and Price.toJSON
         * all log under it.
         */
        private val TAG = "TmxEventTicketsResponseBody"


        /**
         * Parses a whole response body with a new Gson instance. Gson returns null for a null or
         * empty string. Any RuntimeException it throws, such as a syntax error for malformed text,
         * is logged and also becomes null, so a null result covers both no input and bad input.
         */
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            try {
                return GsonBuilder().create()
                    .fromJson(response, TmxEventTicketsResponseBody::class.java)
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + e.message)
            }
            return null
        }
    }


    /**
     * True as soon as one ticket reports a non-empty secure token through
     * EventTicket.hasSecureToken; a null or empty ticket list gives false. The return inside
     * forEach leaves the whole function, so the scan stops at the first match.
     */
    @Keep
    fun hasRotatingEntryTicket(): Boolean {
        tickets?.forEach {
            if (it.hasSecureToken()) {
                return true
            }
        }
        return false
    }

    /**
     * Same scan as hasRotatingEntryTicket, but on each ticket's isDeviceKeyBindingRequired. That
     * flag is true only when the delivery sets device_key_binding_required to true, so a missing
     * flag or missing delivery counts as false.
     */
    @Keep
    fun isDeviceKeyBindingRequired(): Boolean {
        tickets?.forEach {
            if (it.isDeviceKeyBindingRequired) {
                return true
            }
        }
        return false
    }


    // Only failures whose first error asks the customer to link an account.
    @get:Keep
    val failed: List<FailedTicket>?
        get() {
            // A null raw list stays null, so callers can tell an absent failed key from a list
            // with no matching failures, which reads as an empty list.
            if (mFailed == null)
                return null

            // A new list is built on each read, so callers get their own copy and every read
            // repeats the filtering.
            val result = ArrayList<FailedTicket>()
            // A failure with no response body, no errors list or an empty errors list has a null
            // first error and is left out. Errors after the first are never examined.
            mFailed.forEach { failure ->
                val error = failure.responseBody?.errors?.firstOrNull()
                error?.let {
                    // Compared ignoring case, so "Customer Need To Link Account" also matches, but
                    // the text must otherwise be identical, with no extra words or punctuation.
                    if (it.description.equals(
                            "customer need to link account",
                            ignoreCase = true
                        )
                    ) {
                        result.add(failure)
                    }
                }
            }
            return result
        }

    class TicketAction : Serializable {
        @SerializedName("lookup_key")
        var mLookupKey: String? = null
        var mName: String? = null

        @SerializedName("description")
        var mDescription: String? = null

        @SerializedName("online_action")
        var mOnlineAction = false

        @SerializedName("type")
        var type: String? = null

        @SerializedName("url")
        var url: String? = null

        @SerializedName("button_label")
        var buttonLabel: String? = null

        companion object {
            private const val serialVersionUID = -5096201854976989216L
        }
    }

    /**
     * One seat_attributes entry: a scope, a type and an attribute list, plus a label and value
     * pair whose label string is exposed only through the typed Label.
     */
    class SeatAttributes : Serializable {
        @SerializedName("scope")
        var mScope: String? = null

        @SerializedName("type")
        var mType: String? = null

        @SerializedName("attributes")
        var mAttributeList: List<Attribute>? = null

        inner class Attribute : Serializable {
            @SerializedName("key")
            var mKey: String? = null

            @SerializedName("value")
            var mValue: String? = null
        }

        @SerializedName("label")
        private val labelString: String? = null

        @SerializedName("value")
        var value: String? = null

        /**
         * Null only when the label key is absent or null. The six known uppercase keys map to
         * resource-backed labels, case-sensitively, and any other text is kept in Unspecified. For
         * example "ROW_MESSAGE" gives RowMessage, but "row_message" gives
         * Unspecified("row_message").
         */
        val label: Label?
            get() {
                return labelString?.let { string ->
                    when (string) {
                        "ENTRANCE" -> Label.Entrance
                        "INFORMATION" -> Label.Information
                        "SEAT_MESSAGE" -> Label.SeatMessage
                        "ATTENDEE" -> Label.Attendee
                        "LEAD_BOOKER" -> Label.LeadBooker
                        "ROW_MESSAGE" -> Label.RowMessage
                        else -> Label.Unspecified(string)
                    }
                }
            }

        companion object {
            private const val serialVersionUID = 1677909676110849939L
        }

        /**
         * Closed set of seat-attribute labels. Specified members hold a string resource id and
         * Unspecified holds the raw server text; toText turns either into display text.
         */
        sealed class Label {
            data class Unspecified(val text: String) : Label()
            sealed class Specified(@StringRes val stringRes: Int) : Label()
            object Entrance : Specified(R.string.tickets_event_ticket_seat_attribute_label_entrance)
            object Attendee : Specified(R.string.tickets_event_ticket_seat_attribute_label_attendee)
            object Information : Specified(R.string.tickets_event_ticket_seat_attribute_label_information)
            object SeatMessage : Specified(R.string.tickets_event_ticket_seat_attribute_label_seat_message)
            object LeadBooker : Specified(R.string.tickets_event_ticket_seat_attribute_label_lead_booker)
            object RowMessage : Specified(R.string.tickets_event_ticket_seat_attribute_label_row_message)

            /**
             * The when is exhaustive over the sealed hierarchy, so a new Label subclass outside
             * Specified and Unspecified will not compile until this branch list is extended. Only
             * Specified members need Resources to find their string.
             */
            fun toText(resources: Resources): String = when (this) {
                is Unspecified -> this.text
                is Specified -> resources.getString(this.stringRes)
            }
        }
    }

    /**
     * Profile fields of the fan linked to a ticket, under fan_info. As a plain class with no
     * equals of its own, it compares by identity inside EventTicket.equals and prints as class
     * name and hash in toString.
     */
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

        @SerializedName("firstName")
        var firstName: String? = null

        @SerializedName("id")
        var id: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("lastName")
        var lastName: String? = null

        @SerializedName("email")
        var email: String? = null

        companion object {
            private const val serialVersionUID: Long = 798245196308038108L
        }
    }

    /**
     * Branding of the host under host_branding. Like FanInfo, it is a plain class, so
     * EventTicket.equals compares two values by identity.
     */
    class HostBranding : Serializable {
        @SerializedName("logo_id")
        var mLogoId: String? = null

        @SerializedName("webpage_url")
        var mWebpageUrl: String? = null

        @SerializedName("svg_primary_logo")
        var mSvgPrimaryLogo: String? = null

        @SerializedName("svg_secondary_logo")
        var mSvgSecondaryLogo: String? = null

        @SerializedName("header_image")
        var headerImage: String? = null

        @SerializedName("terms_title")
        var termsTitle: String? = null

        @SerializedName("sponsor_image")
        var sponsorImage: String? = null

        companion object {
            private const val serialVersionUID: Long = -7317713682288914976L
        }
    }

    /**
     * Flat image description with size, url, vendor id and type. Inside EventTicket, the nested
     * data class of the same name takes precedence for every unqualified use.
     */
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

    /**
     * Label override with accessibility and display text. Inside EventTicket, the nested
     * SuppressedLabel data class takes precedence over this one for unqualified uses.
     */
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
    class EventTicket() : Serializable {

        // A ticket entry for a sent transfer, built from the transfer details (TicketTransferMapper).
        constructor(
            transferDate: String?,
            transferId: String?,
            recipientName: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient?,
            streamingEvent: Boolean,
            eventSource: EventSource?,
            orderNumber: String?,
            sectionName: String?,
            rowName: String?,
            seatNumber: String?,
            transferStatus: String?,
            ticketsInTransfer: Int
        ) : this() {
            // Runs after the no-argument primary constructor, its property initializers and the
            // init block, so these assignments override the defaults. Every field not set here,
            // such as mEventId or mDelivery, keeps its null, false or zero default.
            mTransferDate = transferDate
            mTransferId = transferId
            recipient = recipientName
            mStreamingEvent = streamingEvent
            source = eventSource
            mRefOrderId = orderNumber
            mSectionLabel = sectionName
            mRowLabel = rowName
            mSeatLabel = seatNumber
            transferStatusString = transferStatus
            // The transfer count lands in mTransferSentCount, a field Gson otherwise fills only
            // under its own field name.
            mTransferSentCount = ticketsInTransfer
        }

        // A field-by-field copy, as the data-class renderings of this model give.
        fun copy(): EventTicket = GsonBuilder().create().let { it.fromJson(it.toJson(this), EventTicket::class.java) }
        /**
         * eventId exposes this raw event id, and getTicketIdsWithSameEventId matches on it
         * ignoring case.
         */
        @SerializedName("event_id")
        var mEventId: String? = null

        @SerializedName("unique_id")
        var mUniqueId: String? = null

        @SerializedName("disco_event_id")
        var mDiscoEventId: String? = null

        /**
         * getTicketIdsWithSameEventId collects these ids and skips tickets where the id is null.
         */
        @SerializedName(value = "ticket_id")
        var mTicketId: String? = null

        /**
         * seatInfoLabel shows this label for seats that are neither a range nor general admission.
         * ticketSeatNumber parses it as an integer, and seatId joins it with section and row for
         * non-host tickets.
         */
        @SerializedName(value = "seat_label")
        var mSeatLabel: String? = null

        @SerializedName(value = "more_actions")
        var mTicketActions: List<TicketAction>? = null

        @SerializedName("added_values")
        var addedValues: List<AddedValue>? = null

        @SerializedName(value = "general_admission")
        var mGeneralAdmission = false

        /**
         * The three override fields use EventTicket's nested SuppressedLabel, with suppressed,
         * locale and value, because it shadows the outer class of the same name.
         */
        @SerializedName("section_label_override")
        var mSectionLabelOverride: SuppressedLabel? = null

        @SerializedName("row_label_override")
        var mRowLabelOverride: SuppressedLabel? = null

        @SerializedName("seat_label_override")
        var mSeatLabelOverride: SuppressedLabel? = null

        @SerializedName("seat_increment")
        var mSeatIncrement = 0

        @SerializedName("section_label")
        var mSectionLabel: String? = null

        @SerializedName("row_label")
        var mRowLabel: String? = null

        /**
         * Raw ticket_type, declared as a val and set only by Gson's reflective field writes.
         * mTicketType, ticketType and ticketTypeToken all read it.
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

        /**
         * param_ref reference, which the transfer constructor fills from its orderNumber argument.
         */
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
         * equals compares this with Float.compare, not !=, so two NaN prices are equal while 0.0
         * and -0.0 are not.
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
        var mEventDescription: String? = null

        @SerializedName(value = "seat_from")
        var mThirdPartySeatFrom: String? = null

        @SerializedName(value = "seat_thru")
        var mThirdPartySeatThru: String? = null

        /**
         * Seat count for a range ticket; seatInfoLabel uses it to choose between one seat, a
         * from-thru span and "-".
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
        /**
         * These counters, dates and lists have no annotated key. The transfer constructor sets
         * mTransferSentCount and mTransferDate, and the rest keep their zero, false or empty
         * defaults until assigned.
         */
        var mTransferSentCount = 0
        var mTransferClaimedCount = 0
        var mTransferDate: String? = null
        var mResaleListedCount = 0
        var mResaleSoldCount = 0
        var mMaxPrice = 0
        var mMinPrice = 0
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
        var voidedOrderIds: List<String> = ArrayList()
        var mEventDate: TmxEventListResponseBody.EventDate? = null

        @SerializedName("seat_index")
        var seatIndex : String? = null

        @SerializedName("product_type")
        var productType: String? = null

        /**
         * Deserialized from ticket_source as an EventSource value; seatId switches on whether it
         * is HOST.
         */
        @SerializedName("ticket_source")
        var source: EventSource? = null
        var mEventImageLink: String? = null

        @SerializedName("is_attended")
        var isAttended: Boolean = false

        @SerializedName("is_global")
        var isGlobal: Boolean = false
        var mIsPastEvent = false

        /**
         * Both seatType and seatTypeToken read this string, but they use different codes for
         * general admission: "GA" in seatType and "GENERAL_ADMISSION" in seatTypeToken.
         */
        @SerializedName("seat_type")
        val seatTypeString: String? = null

        @SerializedName("transfer_status")
        var transferStatusString: String? = null

        @SerializedName("posting_status")
        var postingStatusString: String? = null

        /**
         * Colour text, with or without a leading #, that getVipColor turns into an Android colour
         * int.
         */
        @SerializedName("vip_color")
        val vipColor: String? = null

        /**
         * The bare set keyword keeps the default public setter, as on the similar properties
         * below; it adds no behaviour.
         */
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

        /**
         * The explicit setter only stores the value, just as the default setter would.
         */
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
        val assignStatusString: String? = null

        /**
         * Declared as a val with a false initializer, so Kotlin code cannot change it and only
         * Gson's reflective field write sets it. The same holds for the other vals filled from
         * JSON.
         */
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

        /**
         * Private list read through postingPolicyTickets. It is declared null here, but the init
         * block further down runs after this initializer and replaces the null with an empty list.
         * Gson maps it under the field name mPostingPolicyTickets.
         */
        private var mPostingPolicyTickets: List<PostingPolicyBody>? = null

        /**
         * Typed posting state, produced only by the postingStatus getter from its space-separated
         * server strings.
         */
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

        /**
         * Typed transfer state, produced only by the transferStatus getter.
         */
        enum class TransferStatus {
            AVAILABLE,
            NOT_AVAILABLE,
            INELIGIBLE,
            PENDING,
            COMPLETE
        }

        /**
         * Typed assign state with two values; the assignStatus getter gives null for everything
         * else.
         */
        enum class AssignStatus {
            AVAILABLE,
            NOT_AVAILABLE
        }

        /**
         * Server strings use spaces, so "TRANSFER PENDING" maps to PENDING and "NOT AVAILABLE"
         * maps to NOT_AVAILABLE. Matching is exact and case-sensitive. Any unlisted string, such
         * as an underscore form like "NOT_AVAILABLE", gives null, just as a missing value does.
         */
        val transferStatus: TransferStatus?
            get() {
                if (null == this.transferStatusString) return null
                when (this.transferStatusString) {
                    "AVAILABLE" -> return TransferStatus.AVAILABLE
                    "NOT AVAILABLE" -> return TransferStatus.NOT_AVAILABLE
                    "INELIGIBLE" -> return TransferStatus.INELIGIBLE
                    "TRANSFER PENDING" -> return TransferStatus.PENDING
                    "TRANSFER COMPLETE" -> return TransferStatus.COMPLETE
                }
                return null
            }

        /**
         * Uses the same exact, space-separated matching as transferStatus, over eight strings. For
         * example "PENDING SOLD" gives PENDING_SOLD, while a lowercase or otherwise unlisted value
         * gives null.
         */
        val postingStatus: PostingStatus?
            get() {
                if (null == this.postingStatusString) return null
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
                // Only two exact strings are recognised. Anything else, such as "AVAILABLE " with
                // a trailing space, returns null and reads the same as a missing status.
                if (null == this.assignStatusString) return null
                if (this.assignStatusString == "AVAILABLE")
                    return AssignStatus.AVAILABLE;
                if (this.assignStatusString == "NOT AVAILABLE")
                    return AssignStatus.NOT_AVAILABLE;
                return null
            }


        /**
         * Chooses the seat text by seat type. A one-seat range shows seat_from, or null if it is
         * empty. A multi-seat range with both ends, for example from "3" and thru "6", shows
         * "3-6", and a range with quantity zero or less shows "-". General admission always shows
         * "-". Any other or missing type shows mSeatLabel, or "-" when that is null or empty. The
         * range branches read only the third-party seat fields, never mSeatLabel.
         */
        val seatInfoLabel: String?
            get() {
                val seatType = this.seatType
                val seatLabelDefault = "-"
                // Identity comparison works here because Range and GeneralAdmission are data
                // objects with a single instance.
                if (seatType === SeatType.Range) {
                    if (mThirdPartySeatQty == 1) {
                        return if (mThirdPartySeatFrom.isNullOrEmpty()) null else mThirdPartySeatFrom
                    } else if (mThirdPartySeatQty > 1) {
                        // A missing start shows "-", and a missing end shows only the start.
                        return if (mThirdPartySeatFrom.isNullOrEmpty()) seatLabelDefault
                        else if (mThirdPartySeatThru.isNullOrEmpty()) mThirdPartySeatFrom
                        else "$mThirdPartySeatFrom-$mThirdPartySeatThru"
                    } else {
                        return seatLabelDefault
                    }
                } else if (seatType === SeatType.GeneralAdmission) {
                    return seatLabelDefault
                } else {
                    // The !! cannot fail because the null case was tested first in the same
                    // condition.
                    if (mSeatLabel == null || mSeatLabel!!.isEmpty())
                        return seatLabelDefault;
                }
                return mSeatLabel
            }

        val seatType: SeatType?
            get() {
                // Only the exact code "GA" gives GeneralAdmission, and only "RANGE" gives Range.
                // Any other non-null string, even an empty one, becomes Unspecified with that
                // text. The null check comes after the two string checks because a null matches
                // neither code.
                if ("GA" == this.seatTypeString)
                    return SeatType.GeneralAdmission;
                if ("RANGE" == this.seatTypeString)
                    return SeatType.Range;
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

        /**
         * Compared ignoring case, so "eligible" also counts; a missing eligibility gives false.
         */
        val isOrderEligibleForUpgrade: Boolean
            get() = "ELIGIBLE".equals(this.orderUpgradeEligibility, true)

        val entryGate: String
            get() { // Concatenation of delivery descriptions/entry gate text
                // listOfNotNull drops null lines but keeps empty strings. With lines "Gate A",
                // null and "Door 4", the result is "Gate A" and "Door 4" joined by the platform
                // line separator, and a missing delivery gives an empty join.
                var entryGate = listOfNotNull(delivery?.deliveryDescription, delivery?.descriptionLine2, delivery?.descriptionLine3).joinToString(System.lineSeparator())
                // Falls back to entry_gate only when the joined text is empty, for example when
                // all three lines are null or the only line is empty. A null entry_gate then
                // yields an empty string, so this property is never null.
                if (entryGate.isEmpty()) {
                    entryGate = mEntryGate ?: ""
                }
                return entryGate
            }

        /**
         * Host tickets return the seat posting id, which may be null. Every other source,
         * including a null source, returns section, row and seat joined by hyphens, so "101", "A"
         * and "5" give "101-A-5". String.format writes a null label as the text null.
         */
        val seatId: String?
            get() {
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
         * Creates an empty Delivery first when none exists, so the barcode getter afterwards
         * returns the value set here. The new Delivery has every other field null, so the
         * delivery-based checks such as isRotatingBarcode and isThirdPartyType stay false.
         */
        fun setBarcode(barcode: String?) {
            if (delivery == null) mDelivery = Delivery()

            if (mDelivery != null) {
                mDelivery!!.mBarcode = barcode
            }
        }

        /**
         * Creates the Delivery on demand in the same way as setBarcode before storing the display
         * barcode.
         */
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

        /**
         * The value lives in the Delivery, not in a field of the ticket. Setting it creates a
         * missing Delivery in the same way as setBarcode, so a get after a set returns the new
         * URL.
         */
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
                // A null or empty delivery date skips parsing and gives the -1 result.
                if (!deliveryDateStr.isNullOrEmpty()) {
                    try {
                        val now = ZonedDateTime.now(ZoneId.of("UTC"))
                        // Each format is tried in DELIVERY_DATE_FORMATS order. A format that
                        // throws DateTimeParseException yields null so the next one is tried, and
                        // if none parses, the result is -1.
                        val deliveryDateTime = Delivery.DELIVERY_DATE_FORMATS.firstNotNullOfOrNull { format ->
                            try { ZonedDateTime.parse(deliveryDateStr, format) } catch (e: DateTimeParseException) { null }
                        }
                        // The result is a difference of epoch milliseconds, so the zones of now
                        // and of the parsed time do not change it. A delivery ninety minutes ahead
                        // gives 5,400,000, and a date already past gives a negative number.
                        remainingTime = deliveryDateTime?.let { it.toInstant().toEpochMilli() - now.toInstant().toEpochMilli() }
                    } catch (e: Exception) {
                        // Exceptions other than the per-format parse failures are logged here and
                        // leave the result at -1.
                        Log.e(TAG, "getDurationToDeliveryDate: Error parsing time", e)
                    }
                }
                return remainingTime ?: -1
            }

        /**
         * Parses the whole label as an integer: "12" gives 12, while "12A", " 12", null or an
         * empty label all give 0. A result of 0 therefore cannot be told apart from a seat
         * actually labelled 0.
         */
        val ticketSeatNumber: Int
            get() = if (mSeatLabel.isNullOrEmpty()) 0 else try {
                mSeatLabel!!.toInt()
            } catch (e: NumberFormatException) {
                0
            }

        /**
         * Returns an Android colour int or null. "FF0000" is given a # prefix before parsing,
         * "#FF0000" parses as it is, and an eight-digit value also carries alpha. Color.parseColor
         * throws IllegalArgumentException for text it does not recognise, and both branches catch
         * that and end at null.
         */
        fun getVipColor(): Int? {
            if (vipColor.isNullOrEmpty()) {
                return null
            } else if (!vipColor.startsWith("#")) {
                // A malformed value without "#" falls through to null, as in the other branch.
                try {
                    return Color.parseColor("#$vipColor")
                } catch (e: Exception) { }
            } else {
                try {
                    return Color.parseColor(vipColor)
                } catch (e: Exception) { }
            }
            return null
        }

        /**
         * Never null for callers: a null backing list reads as a new empty list.
         */
        val postingPolicyTickets: List<PostingPolicyBody>
            get() = mPostingPolicyTickets ?: ArrayList()

        val isRotatingBarcode: Boolean
            get() { // Return true if the ticket is for a rotating barcode ticket
                // All three conditions must hold: render_status equals "AVAILABLE" ignoring case,
                // the segment type equals "ROTATING_SYMBOLOGY" ignoring case, and otp_message is
                // not empty. The == true comparison turns a missing delivery or segment type into
                // false instead of null.
                return "AVAILABLE".equals(mRenderStatus, true) && delivery?.segmentType?.equals("ROTATING_SYMBOLOGY", true) == true && !delivery?.otpMessage.isNullOrEmpty()
            }

        fun hasSecureToken(): Boolean {
            // With no delivery, the ?. call yields null, which isNullOrEmpty treats as empty, so
            // the ticket reports false. The outer hasRotatingEntryTicket relies on this method.
            return !delivery?.secureToken.isNullOrEmpty()
        }

        val isDeviceKeyBindingRequired: Boolean
            get() { // Return true if the delivery requires binding to a device key
                return delivery?.deviceKeyBindingRequired == true
            }

        /**
         * Exact, case-sensitive match on the delivery type, unlike isThirdPartyType, which ignores
         * case. A missing delivery gives false.
         */
        val isSuperbowl: Boolean
            get() = delivery?.deliveryType == "WILLCALL"

        /**
         * Kotlin's nullable equals returns false when the status or the delivery is null, so only
         * a status of "DELAYED" in any letter case counts.
         */
        val isInDelayedStatus: Boolean
            get() = delivery?.deliveryStatus.equals("DELAYED", true)

        /**
         * The explicit null check gives the same false that the nullable equals would give on its
         * own.
         */
        val isThirdPartyType: Boolean
            get() = if (delivery == null) false else delivery?.deliveryType.equals("THIRDPARTY", true)

        /**
         * Maps ticket_type exactly and case-sensitively to the seven known kinds and keeps any
         * other text in Unspecified. It gives null only when the type is missing. ticketTypeToken
         * further down applies the same mapping through the ticketType alias.
         */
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

        companion object {
            private const val serialVersionUID: Long = 48351284523426845

            // Ids of the tickets whose event id matches, ignoring case
            fun getTicketIdsWithSameEventId(
                eventId: String?,
                tickets: List<EventTicket>?
            ): List<String> = tickets?.filter {
                // Kotlin's nullable equals also matches when both ids are null, so a null eventId
                // selects the tickets that have no event id. A null ticket list gives an empty
                // result.
                it.eventId.equals(eventId, true)
            }?.mapNotNull {
                // mapNotNull skips matching tickets that have no ticket id. Duplicate ids are kept
                // in list order.
                it.mTicketId
            } ?: listOf()
        }

        /**
         * Two tickets are equal when every field listed here matches. Fields declared after
         * hashCode, such as faceValue, seatNumber and postingPolicyBody, are not compared, and
         * neither is mPostingPolicyTickets. Nested plain classes such as FanInfo, HostBranding,
         * TicketAction and SeatAttributes compare by identity. Data classes such as Delivery and
         * BreakdownPrice compare by content.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EventTicket) return false

            if (mEventId != other.mEventId) return false
            if (mUniqueId != other.mUniqueId) return false
            if (mDiscoEventId != other.mDiscoEventId) return false
            if (mTicketId != other.mTicketId) return false
            if (mSeatLabel != other.mSeatLabel) return false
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
            // This matches Float.hashCode in hashCode below, so NaN prices keep equal tickets
            // hashing alike.
            if (java.lang.Float.compare(mTicketPrice, other.mTicketPrice) != 0) return false
            if (mTicketPriceBreakdown != other.mTicketPriceBreakdown) return false
            if (mRenderStatus != other.mRenderStatus) return false
            if (mEventCode != other.mEventCode) return false
            if (ticketDescription != other.ticketDescription) return false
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

            return true
        }

        override fun hashCode(): Int {
            // Uses the same fields in the same order as equals, so equal tickets hash alike, and a
            // null field adds 0 through Kotlin's nullable hashCode. Every field is a var or set by
            // reflection, so changing a ticket after it is used as a hash key changes its hash.
            var result = mEventId.hashCode()
            result = 31 * result + mUniqueId.hashCode()
            result = 31 * result + mDiscoEventId.hashCode()
            result = 31 * result + mTicketId.hashCode()
            result = 31 * result + mSeatLabel.hashCode()
            result = 31 * result + mTicketActions.hashCode()
            result = 31 * result + addedValues.hashCode()
            result = 31 * result + seatTypeString.hashCode()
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
            return result
        }

        /**
         * Extra value item attached to a ticket under added_values. Amount and currency symbol
         * stay as text, and as a data class it compares by content in EventTicket.equals.
         */
        data class AddedValue(
            @SerializedName("label") var label: String? = null,
            @SerializedName("type") var type: String? = null,
            @SerializedName("barcode") var barcode: String? = null,
            @SerializedName("description") var description: String? = null,
            @SerializedName("amount") var amount: String? = null,
            @SerializedName("currency_symbol") var symbol: String? = null
        ) : Serializable {
            companion object {
                private const val serialVersionUID: Long = -6265672225543930209L
            }
        }

        /**
         * EventTicket.hostv3Branding has this nested type because nested names inside EventTicket
         * shadow the outer HostV3Branding; its JSON shape is wayFinding, then colors, then active
         * and voided strings.
         */
        data class HostV3Branding(
            @SerializedName("wayFinding") var wayFinding: WayFinding? = null
        ) : Serializable {
            companion object {
                private const val serialVersionUID: Long = -6265672225543930216L
            }

            data class WayFinding(
                @SerializedName("colors") var colors: Colors? = null
            ) : Serializable {
                companion object {
                    private const val serialVersionUID: Long = -6265672225543930215L
                }

                /**
                 * Inside Colors, the nested Color data class shadows android.graphics.Color, so
                 * these properties hold active and voided strings, not colour ints. getVipColor is
                 * declared outside Colors and still uses the Android class.
                 */
                data class Colors(
                    @SerializedName("background") var background: Color? = null,
                    @SerializedName("foreground") var foreground: Color? = null,
                    @SerializedName("label") var label: Color? = null
                ) : Serializable {
                    companion object {
                        private const val serialVersionUID: Long = -6265672225543930214L
                    }

                    data class Color(
                        @SerializedName("active") var active: String? = null,
                        @SerializedName("voided") var voided: String? = null
                    ) : Serializable {
                        companion object {
                            private const val serialVersionUID: Long = -6265672225543930213L
                        }
                    }
                }
            }
        }

        /**
         * Holds only the installment plan's management URL, read from management_url.
         */
        data class InstallmentPlan(
            @SerializedName("management_url") val managementURL: String?
        ) : Serializable {
            companion object {
                private const val serialVersionUID: Long = 4528736547896754219L
            }
        }

        /**
         * Like the three label overrides, this uses EventTicket's nested SuppressedLabel, not the
         * outer class.
         */
        @SerializedName("suppressed_label")
        val suppressedLabel: SuppressedLabel? = null

        @SerializedName("tickets_transferred_to_fan")
        val ticketsTransferredToFan: String? = null

        /**
         * Ticket count kept as text under number_of_tickets; callers must parse it themselves.
         */
        @SerializedName("number_of_tickets")
        val amount: String? = null

        @SerializedName("number_of_purchased_tickets")
        val purchaseAmount: String? = null

        /**
         * Alias for the raw ticket_type string; ticketTypeToken maps it to a TicketType.
         */
        val ticketType: String?
            get() = ticketTypeString

        @SerializedName("posting_policy")
        val postingPolicy: String? = null

        @SerializedName("face_value")
        val faceValue: Price? = null

        /**
         * Arrays compare by reference through their own equals, but these fields take no part in
         * EventTicket.equals anyway.
         */
        @SerializedName("ticket_levels")
        val ticketLevels: Array<String?>? = null

        @SerializedName("posting_ids")
        val postingIds: Array<String?>? = null

        @SerializedName("seat_no")
        val seatNumber: String? = null

        @SerializedName("seat_row")
        val seatRow: String? = null

        @SerializedName("seat_section")
        val seatSection: String? = null

        @SerializedName("posting_policy_body")
        val postingPolicyBody: PostingPolicyBody? = null

        val errorMessage: String? = null


        /**
         * Same seven-way mapping as mTicketType, with null only when the type is missing.
         */
        val ticketTypeToken: TicketType?
            get() = ticketType?.let { ticketType ->
                when (ticketType) {
                    "ALLOCATED_TICKET" -> TicketType.AllocatedTicket
                    "EVENT_TICKET" -> TicketType.EventTicket
                    "SEASON_TICKET" -> TicketType.SeasonTicket
                    "MEMBERSHIP" -> TicketType.Membership
                    "UPSELL" -> TicketType.Upsell
                    "VIP" -> TicketType.Vip
                    "UNKNOWN" -> TicketType.Unknown
                    else -> TicketType.Unspecified(ticketType)
                }
            }

        /**
         * Unknown is a Specified member with its own string resource, so a server value of
         * "UNKNOWN" gets localized text, while unrecognized values stay Unspecified with their raw
         * text.
         */
        sealed class TicketType {
            object AllocatedTicket :
                Specified(R.string.tickets_event_ticket_ticket_type_allocated_ticket)
            object EventTicket :
                Specified(R.string.tickets_event_ticket_ticket_type_event_ticket)
            object SeasonTicket :
                Specified(R.string.tickets_event_ticket_ticket_type_season_ticket)
            object Membership :
                Specified(R.string.tickets_event_ticket_ticket_type_membership)
            object Upsell :
                Specified(R.string.tickets_event_ticket_ticket_type_upsell)
            object Vip :
                Specified(R.string.tickets_event_ticket_ticket_type_vip)
            object Unknown :
                Specified(R.string.tickets_event_ticket_ticket_type_unknown)
            data class Unspecified(val text: String) : TicketType()

            sealed class Specified(val stringRes: Int) : TicketType()

            // Specified types resolve their label from resources, unspecified ones carry raw text
            fun toText(resources: Resources) = when (this) {
                is Specified -> resources.getString(this.stringRes)
                is Unspecified -> text
            }
        }

        /**
         * Matches "GENERAL_ADMISSION" and "RANGE" exactly, so a "GA" value, which seatType treats
         * as general admission, becomes Unspecified("GA") here. The inferred type is SeatType?,
         * which is null when seat_type is missing.
         */
        val seatTypeToken
            get() = seatTypeString?.run {
                when (this) {
                    "GENERAL_ADMISSION" -> SeatType.GeneralAdmission
                    "RANGE" -> SeatType.Range
                    else -> SeatType.Unspecified(this)
                }
            }

        /**
         * As data objects, GeneralAdmission and Range have a readable toString and a single
         * instance, which is why seatInfoLabel can compare them with ===.
         */
        sealed class SeatType {
            data object GeneralAdmission :
                Specified(R.string.tickets_ticket_seat_type_general_admission)

            data object Range :
                Specified(R.string.tickets_ticket_seat_type_range)

            data class Unspecified(val text: String) : SeatType()

            sealed class Specified(val stringRes: Int) : SeatType()
        }

        data class PostingPolicyBody(

            val seatPostingId: String?,
            val sectionLabel: String?,
            val rowLabel: String?,
            val seatLabel: String?,
            val barcode: String?,
            val isGeneralAdmission: Boolean,
            val originalFaceValue: Price?
        ) : Serializable {
            companion object {
                private const val serialVersionUID = -6265672225543930212L
            }
        }

        /**
         * Override for a section, row or seat label: whether it is suppressed, plus its locale and
         * replacement value. It shadows the outer SuppressedLabel for every unqualified use inside
         * EventTicket.
         */
        data class SuppressedLabel(
            @SerializedName("suppressed")
            var mSuppressed: Boolean = false,
            @SerializedName("locale")
            var mLocale: String? = null,
            @SerializedName("value")
            var mValue: String? = null
        ) : Serializable {
            companion object {
                private const val serialVersionUID = 5974669624377900212L
            }
        }


    init {
      // Kotlin runs initializers and init blocks in source order. This block comes after the
      // mPostingPolicyTickets declaration, so every construction replaces its null with an empty
      // list, including the transfer constructor, which delegates to the primary one. Gson builds
      // tickets through the same constructor, then overwrites the field only if the JSON carries
      // that field name.
      mPostingPolicyTickets = ArrayList()
    }

        /**
         * Each field is printed by name. Nested objects print through their own toString, so data
         * classes such as Delivery show their fields, while plain classes such as FanInfo show
         * only a class name and hash.
         */
        override fun toString(): String {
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

    /**
     * An order listed under voided_orders; the outer body's voidedOrders list holds these.
     */
    data class HostVoidedOrder(
        @SerializedName("order_id")
        var mOrderId: String? = null,
        @SerializedName("param_ref")
        var refOrderId: String? = null,
        @SerializedName("display_order_id")
        var mDisplayOrderId: String? = null,
        @SerializedName("order_status")
        var orderStatus: String? = null,
        @SerializedName("encoded_order_id")
        var mEncodedOrderId: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 1352682080087740168L
        }
    }

    /**
     * One entry of failed. The outer failed getter keeps it only when the first error in its
     * responseBody asks to link an account.
     */
    data class FailedTicket(
        @SerializedName("param_ref")
        var refId: String? = null,
        @SerializedName("service")
        var service: String? = null,
        @SerializedName("operation")
        var operation: String? = null,
        @SerializedName("response_body")
        var responseBody: ResponseBody? = null,
        @SerializedName("message")
        var errorMessage: String? = null,
        @SerializedName("exception")
        var exception: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 954579708525642395L
        }
    }

    /**
     * Entry of host_polling_order_ids: a wait value, a polling URL and an order id, held in the
     * outer body's pollingOrders list.
     */
    data class HostPollingOrder(
        @SerializedName("wait")
        var mWait: Int = 0,
        @SerializedName("polling_url")
        var mPollingUrl: String? = null,
        @SerializedName("order_id")
        var mOrderId: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = -8845797085256353972L
        }
    }

    /**
     * PrefetchError model class to map prefetch error response JSON to a object instance
     */
    @Keep
    data class PrefetchError(
        @SerializedName("fields")
        var fields: List<String>? = null,
        @SerializedName("error_code")
        var errorCode: Int = 0,
        @SerializedName("description")
        var description: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 954058946577234595L
        }
    }

    /**
     * A money value kept both as decimal text and as whole cents. BreakdownPrice.toPrice fills
     * both from one Double, while a Gson-parsed Price takes each from its own key, so the two are
     * not compared against each other.
     */
    @Keep
    data class Price(
        @SerializedName("currency")
        var currency: String? = null,
        @SerializedName("amount")
        var amount: String? = null,
        @SerializedName("amountInCents")
        var amountInCents: Int = 0
    ) : Serializable {
        /**
         * Writes the three fields under the same keys Gson uses. org.json's put removes the key
         * for a null value, so a null amount or currency is absent from the result. A
         * JSONException is logged, and the partly filled object is still returned.
         */
        fun toJSON(): JSONObject {
            val js = JSONObject()
            try {
                js.put("amount", this.amount)
                js.put("currency", this.currency)
                js.put("amountInCents", this.amountInCents)
            } catch (rE: JSONException) {
                Log.e(TAG, "JSON Error exporting Price to JSON " + rE.message)
            }
            return js
        }

        companion object {
            private const val serialVersionUID = 5600796456422503742L
        }
    }

    /**
     * ResponseBody model class to map response JSON to a object instance
     */
    @Keep
    data class ResponseBody(
        @SerializedName("status_code")
        var statusCode: Int = 0,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("errors")
        var errors: List<PrefetchError>? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 954058649675642395L
        }
    }
}
