package com.dranotix.tickets.event_tickets

import android.content.res.Resources
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.R
import com.dranotix.tickets.util.Log
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

// Event ticket response types and their JSON parsing.
@Keep
class TmxEventTicketsResponseBody {
    companion object {
        private val TAG = TmxEventTicketsResponseBody::class.java.simpleName
        /**
         * Parse a JSON String into a TmxEventTicketsResponseBody object instance
         */
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            // Gson throws JsonSyntaxException, a RuntimeException, on malformed input, so bad JSON
            // is logged and returns null instead of crashing the caller.
            return try {
                val gson = GsonBuilder().create()
                // A null or empty response makes Gson return null rather than throw.
                gson.fromJson(response, TmxEventTicketsResponseBody::class.java)
            } catch (rE: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + rE.message)
                null
            }
        }
    }

    @Keep
    data class SeatAttributes(
        @SerializedName("label")
        private val labelString: String? = null,
        @SerializedName("value")
        var value: String? = null,
        @SerializedName("type")
        var type: String? = null
    ) : Serializable {
        val label: Label?
            get() {
                // Only the six listed strings map to fixed labels; any other value, including a
                // differently cased one, keeps its raw text in Unspecified, and a missing label
                // gives null.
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
            /**
             * Fixed so serialized copies still deserialize after the class is recompiled; changing
             * it breaks reading older stored instances.
             */
            private const val serialVersionUID = 1677909676110849939L
        }

        sealed class Label {
            data class Unspecified(val text: String) : Label()
            /**
             * Sealed so the when in toText stays exhaustive; a new Specified object needs its own
             * string resource and a matching case in the label getter.
             */
            sealed class Specified(@StringRes val stringRes: Int) : Label()
            object Entrance : Specified(R.string.tickets_event_ticket_seat_attribute_label_entrance)
            object Attendee : Specified(R.string.tickets_event_ticket_seat_attribute_label_attendee)
            object Information : Specified(R.string.tickets_event_ticket_seat_attribute_label_information)
            object SeatMessage : Specified(R.string.tickets_event_ticket_seat_attribute_label_seat_message)
            object LeadBooker : Specified(R.string.tickets_event_ticket_seat_attribute_label_lead_booker)
            object RowMessage : Specified(R.string.tickets_event_ticket_seat_attribute_label_row_message)

            /**
             * Unspecified shows the server text as is, while Specified looks up a localized
             * string, so only Specified needs Resources to resolve.
             */
            fun toText(resources: Resources): String = when (this) {
                is Unspecified -> this.text
                is Specified -> resources.getString(this.stringRes)
            }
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

    @Keep
    data class Price(
        @SerializedName("currency")
        var currency: String? = null,
        @SerializedName("amount")
        var amount: String? = null,
        @SerializedName("amountInCents")
        var amountInCents: Int = 0
    ) : Serializable {
        fun toJSON(): JSONObject {
            val js = JSONObject()
            // JSONObject.put declares JSONException, which it raises for a non-finite number or a
            // null key; on failure the partly filled object is still returned.
            try {
                // A null amount or currency removes that key instead of writing a JSON null.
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

    @Keep
    data class TicketAction(
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("button_label")
        var buttonLabel: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = -5096201854976989216L
        }
    }
}
