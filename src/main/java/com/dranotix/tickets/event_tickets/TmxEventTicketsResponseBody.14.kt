package com.dranotix.tickets.event_tickets

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.util.Log
import java.io.Serializable

class TmxEventTicketsResponseBody {

    companion object {

        // Returns null when the response can't be parsed.
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            try {
                // Gson with default settings maps fields by their @SerializedName keys; a null
                // response yields null rather than an exception, and unknown keys are ignored.
                return GsonBuilder().create().fromJson(response, TmxEventTicketsResponseBody::class.java)
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + e.message)
                return null
            }
        }
    }

    /**
     * Serializable so the parsed object can be passed through Java serialization, e.g. in an
     * Intent or Bundle; every nested class follows the same rule.
     */
    data class FanInfo(
        @SerializedName("firstName")
        var firstName: String? = null,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("lastName")
        var lastName: String? = null,
        @SerializedName("email")
        var email: String? = null
    ) : Serializable {
        companion object {
            /**
             * Keep this value fixed while the serialized form stays compatible; changing it makes
             * previously serialized instances fail to deserialize.
             */
            private const val serialVersionUID: Long = 798245196308038108L
        }
    }

    data class HostBranding(
        @SerializedName("header_image")
        var headerImage: String? = null,
        @SerializedName("terms_title")
        var termsTitle: String? = null,
        @SerializedName("sponsor_image")
        var sponsorImage: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = -7317713682288914976L
        }
    }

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
     * Describes one ticket operation that failed, keeping the service, operation, message and
     * exception text reported for it.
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
     * mWait defaults to 0 when "wait" is absent from the JSON, so callers can't tell a missing
     * value from an explicit zero.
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
}
