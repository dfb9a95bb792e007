package com.dranotix.tickets.event_tickets

import android.content.res.Resources
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.R
import com.dranotix.tickets.util.Log
import java.io.Serializable

internal class TmxEventTicketsResponseBody {

    companion object {
        private val TAG = TmxEventTicketsResponseBody::class.java.simpleName
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            var tmxEventTicketsResponse: TmxEventTicketsResponseBody? = null
            try {
                val gson = GsonBuilder().create()
                // Gson reads a null or empty response as null rather than throwing, so callers get
                // null both for no body and for malformed JSON.
                tmxEventTicketsResponse = gson.fromJson(response, TmxEventTicketsResponseBody::class.java)
            } catch (ex: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: ${ex.message}")
            }
            return tmxEventTicketsResponse
        }
    }

    data class EventTicket(
        @SerializedName("suppressed_label")
        val suppressedLabel: SuppressedLabel? = null,
        @SerializedName("tickets_transferred_to_fan")
        val ticketsTransferredToFan: String? = null,
        @SerializedName("number_of_tickets")
        val amount: String? = null,
        @SerializedName("number_of_purchased_tickets")
        val purchaseAmount: String? = null,
        @SerializedName("transfer_status")
        val transferStatus: String? = null,
        @SerializedName("ticket_type")
        val ticketType: String? = null,
        @SerializedName("seat_type")
        val seatType: String? = null,
        @SerializedName("posting_status")
        val postingStatus: String? = null,
        @SerializedName("posting_policy")
        val postingPolicy: String? = null,
        @SerializedName("face_value")
        val faceValue: Price? = null,
        @SerializedName("ticket_levels")
        val ticketLevels: Array<String?>? = null,
        @SerializedName("posting_ids")
        val postingIds: Array<String?>? = null,
        @SerializedName("seat_no")
        val seatNumber: String? = null,
        @SerializedName("seat_row")
        val seatRow: String? = null,
        @SerializedName("seat_section")
        val seatSection: String? = null,
        @SerializedName("barcode")
        val barcode: String? = null,
        @SerializedName("posting_policy_body")
        val postingPolicyBody: PostingPolicyBody? = null,
        val errorMessage: String? = null
    ) : Serializable {

        // Null when ticket_type is absent; any value not listed keeps its raw text in Unspecified
        // instead of being dropped.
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

        // Known types map to a string resource so they can be shown in the user's language;
        // Unspecified shows the server text as received.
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

            /**
             * Nested sealed base so toText can match every labelled type in one branch while the
             * `when` stays exhaustive.
             */
            sealed class Specified(val stringRes: Int) : TicketType()

            // Specified types resolve their label from resources, unspecified ones carry raw text
            fun toText(resources: Resources) = when (this) {
                is Specified -> resources.getString(this.stringRes)
                is Unspecified -> text
            }
        }

        // Same mapping rule as ticketTypeToken: null when seat_type is absent, raw text kept for
        // unlisted values.
        val seatTypeToken
            get() = seatType?.run {
                // Inside run, `this` is the seatType string, so matching is exact and
                // case-sensitive.
                when (this) {
                    "GENERAL_ADMISSION" -> SeatType.GeneralAdmission
                    "RANGE" -> SeatType.Range
                    else -> SeatType.Unspecified(this)
                }
            }

        // Not referenced by the fields here: transferStatus stays a String, so parsing never fails
        // on a value missing from this enum.
        enum class TransferStatus {
            AVAILABLE,
            NOT_AVAILABLE,
            INELIGIBLE,
            PENDING,
            COMPLETE
        }

        sealed class SeatType {
            data object GeneralAdmission :
                Specified(R.string.tickets_ticket_seat_type_general_admission)

            data object Range :
                Specified(R.string.tickets_ticket_seat_type_range)

            data class Unspecified(val text: String) : SeatType()

            sealed class Specified(val stringRes: Int) : SeatType()
        }

        // postingStatus is also kept as a String, so values outside this enum are left to whoever
        // reads it.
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

        // Fields lack @SerializedName, so Gson matches JSON keys to these exact camelCase property
        // names.
        data class PostingPolicyBody(

            val seatPostingId: String?,
            val sectionLabel: String?,
            val rowLabel: String?,
            val seatLabel: String?,
            val barcode: String?,
            val isGeneralAdmission: Boolean,
            val originalFaceValue: Price?
        ) : Serializable {
            /**
             * A fixed serialVersionUID keeps Java-serialized instances readable after compatible
             * changes to this class.
             */
            companion object {
                private const val serialVersionUID = -6265672225543930212L
            }
        }

        // Properties are var with defaults, so a missing key keeps the default, e.g. suppressed
        // absent gives false.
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
    }
}
