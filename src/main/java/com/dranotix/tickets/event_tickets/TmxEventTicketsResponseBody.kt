package com.dranotix.tickets.event_tickets

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.util.Log
import java.io.Serializable
import java.lang.reflect.Type
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt

@Keep
data class TmxEventTicketsResponseBody(
    @SerializedName("tickets")
    var tickets: List<EventTicket>? = ArrayList(),
    @SerializedName("host_polling_order_ids")
    val pollingOrders: List<HostPollingOrder>? = ArrayList(),
    @SerializedName("voided_orders")
    val voidedOrders: List<HostVoidedOrder>? = ArrayList(),
    @SerializedName("alert_messages")
    val alertMessages: List<TmxAlertMessageResponseObject>? = null,
    @SerializedName("failed")
    private val mFailed: List<FailedTicket>? = null
) {
    /**
     * Returns null rather than throwing when serialization fails.
     */
    fun toJson(): String? {
        try {
            // The TypeToken keeps the declared type, so Gson uses this class's fields rather than
            // a runtime subclass.
            val type: Type = object : TypeToken<TmxEventTicketsResponseBody>() {}.type
            return GsonBuilder()
                .create()
                .toJson(this, type)
        } catch (e: RuntimeException) {
            Log.e(TAG, "Error parsing JSON: " + e.message)
        }
        return null
    }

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


        /**
         * Computed on every read from the raw string, so it is never stored or sent by Gson; only
         * the exact text "Ticket Face Value" maps to a resource.
         */
        @get:Keep
        val description: Description?
            get() = when (descriptionString) {
                "Ticket Face Value" -> Description.TicketFaceValue
                // A missing description stays null rather than becoming Unspecified.
                null -> null
                else -> Description.Unspecified(descriptionString)
            }

        /**
         * The amount string keeps the Double's text form while the minor units are rounded, e.g.
         * 12.345 gives "12.345" and 1235 (1234.5 rounds up); values past Int range clamp.
         */
        fun toPrice() = Price(currency, amount.toString(), (amount * 100).roundToInt())

        @Keep
        sealed class Description {

            @Keep
            sealed class Specified(@StringRes val stringRes: Int) : Description()

            @Keep
            object TicketFaceValue :
                Specified(R.string.tickets_event_ticket_price_breakdown_description_face_value)

            @Keep
            data class Unspecified(val text: String) : Description()


        }


        companion object {


            /**
             * Fixed so serialized instances stay readable while the class keeps this id.
             */
            private const val serialVersionUID = 2660466059486646343L
        }
    }

    @Keep
    @Suppress("unused")
    class Delivery(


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
        private var descriptionLine1: String? = null,

        @Keep
        @SerializedName("description_line2")
        private var descriptionLine2: String? = null,

        @Keep
        @SerializedName("description_line3")
        private var descriptionLine3: String? = null,

        @Keep
        @SerializedName("display_message")
        private var displayMessage: String? = null,

        @Keep
        @SerializedName("stream_url")
        private var mStreamUrl: String? = null,

        @Keep
        @SerializedName("methods")
        private var methods: List<String>? = null,

        @Keep
        @SerializedName("ret_version")
        private val retVersionString: String? = null,

        @Keep
        @SerializedName("device_key_binding_required")
        private val deviceKeyBindingRequired: Boolean? = null
    ) : Serializable {





        companion object {
            /**
             * Order matters if callers try these in turn: the offset pattern without colon first,
             * then ISO with offset, then ISO date-time where UTC fills a missing zone.
             */
            val DELIVERY_DATE_FORMATS = arrayOf(
                DateTimeFormatter
                    .ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US),
                DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(ZoneId.of("UTC")),
                DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.of("UTC"))
            )
            /**
             * Fixed so serialized Delivery instances stay readable while the class keeps this id.
             */
            private const val serialVersionUID = -530356504545235651L
        }
    }

    companion object {
        private val TAG = "TmxEventTicketsResponseBody"


        /**
         * Returns null instead of throwing on malformed JSON; a null or empty input also gives
         * null from Gson.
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


    @Keep
    fun hasRotatingEntryTicket(): Boolean {
        // A null ticket list counts as having no rotating-entry ticket.
        tickets?.forEach {
            if (it.hasSecureToken()) {
                return true
            }
        }
        return false
    }

    @Keep
    fun isDeviceKeyBindingRequired(): Boolean {
        // True as soon as any one ticket needs binding; null or empty lists give false.
        tickets?.forEach {
            if (it.isDeviceKeyBindingRequired()) {
                return true
            }
        }
        return false
    }


    // Only failures whose first error asks the customer to link an account.
    @Keep
    val failed: List<FailedTicket>?
        get() {
            // Null and empty stay distinct: a body with no "failed" field yields null, while
            // failures that don't match the filter yield an empty list.
            if (mFailed == null)
                return null

            val result = ArrayList<FailedTicket>()
            mFailed.forEach { failure ->
                val error = failure.responseBody?.errors?.firstOrNull()
                error?.let {
                    // The match ignores case but not spacing or wording, so any other phrasing is
                    // filtered out.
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
}
