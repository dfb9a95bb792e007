package com.dranotix.tickets.event_tickets

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.util.Log
import java.io.Serializable
import java.time.format.DateTimeFormatter

internal class TmxEventTicketsResponseBody {

    companion object {
        /**
         * Returns null instead of throwing when Gson fails on malformed JSON, since its parse
         * errors are RuntimeExceptions. A null or empty response also yields null from Gson
         * without reaching the catch.
         */
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            return try {
                GsonBuilder().create().fromJson(response, TmxEventTicketsResponseBody::class.java)
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + e.message)
                null
            }
        }
    }

    /**
     * Gson fills these fields by their JSON names, so the SerializedName values, not the property
     * names, must match the server keys. Serializable so a Delivery can be passed between
     * components.
     */
    data class Delivery(
        @SerializedName("pass_data")
        private var mPassData: PassData? = null,

        @SerializedName("delivery_date")
        private var mDeliveryDate: String? = null,

        @SerializedName("status")
        private var mThirdPartyStatus: String? = null,

        @SerializedName("type")
        private var mType: String? = null,

        @SerializedName("third_party_url")
        private var mThirdPartyUrl: String? = null,

        @SerializedName("tracking_number")
        private var mUPSTrackingNumber: String? = null,

        @SerializedName("segment_type")
        private var segmentType: String? = null,

        @SerializedName("otp_message")
        private var otpMessage: String? = null,

        @SerializedName("secure_token")
        private var secureToken: String? = null,

        @SerializedName("barcode")
        private var mBarcode: String? = null,

        @SerializedName("display_barcode")
        private var displayBarcode: String? = null,

        @SerializedName("barcode_url")
        private var mBarcodeUrl: String? = null,

        @SerializedName("description_line1")
        var descriptionLine1: String? = null,

        @SerializedName("description_line2")
        var descriptionLine2: String? = null,

        @SerializedName("description_line3")
        var descriptionLine3: String? = null,

        @SerializedName("display_message")
        var displayMessage: String? = null,

        @SerializedName("stream_url")
        var mStreamUrl: String? = null,

        @SerializedName("methods")
        var methods: List<String>? = null,

        @SerializedName("ret_version")
        val retVersionString: String? = null,

        @SerializedName("device_key_binding_required")
        val deviceKeyBindingRequired: Boolean? = null
    ) : Serializable {
        internal enum class DeliveryStatus {
            DISABLED, PENDING, DELAYED, FULFILLED
        }

        internal enum class RetVersion {
            UNKNOWN, DEFAULT, SIGNED
        }

        // Null whenever pass data or its platform block is missing from the response.
        val androidWalletJwt: String?
            get() = mPassData?.mPlatform?.androidWalletJwt

        // Defaults to false when pass data or its platform block is absent, so a missing field
        // never demands device binding.
        val bindingRequired: Boolean
            get() = mPassData?.mPlatform?.bindingRequired ?: false

        val deliveryStatus: String?
            get() = mThirdPartyStatus

        val deliveryType: String?
            get() = mType

        val deliveryDescription: String?
            get() = descriptionLine1

        val deliveryDate: String?
            get() = mDeliveryDate

        // Only the exact strings "1.0.0" and "2.0.0" are recognised; a missing field or any other
        // value, including "2.0", maps to UNKNOWN rather than failing.
        val retVersion: RetVersion
            get() = when (retVersionString) {
                "1.0.0" -> RetVersion.DEFAULT
                "2.0.0" -> RetVersion.SIGNED
                else -> RetVersion.UNKNOWN
            }

        companion object {
            /**
             * Delivery dates are expected with an explicit UTC offset, for example
             * 2020-01-01T10:00:00+01:00.
             */
            val DELIVERY_DATE_FORMATS: Array<DateTimeFormatter> = arrayOf(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }
    }
}
