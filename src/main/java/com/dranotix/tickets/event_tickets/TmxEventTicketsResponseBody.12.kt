package com.dranotix.tickets.event_tickets

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.util.Log
import java.io.Serializable

class TmxEventTicketsResponseBody {

    /**
     * Gson fills this private field by reflection, matching the JSON key named in the annotation.
     * Renaming the key stops it from parsing, and the field stays null when the key is absent.
     */
    @SerializedName("tickets")
    private var tickets: List<EventTicket>? = null

    class EventTicket : Serializable {

        @SerializedName("ticket_id")
        private var mTicketId: String? = null

        data class AddedValue(
            @SerializedName("label") var label: String? = null,
            @SerializedName("type") var type: String? = null,
            @SerializedName("barcode") var barcode: String? = null,
            @SerializedName("description") var description: String? = null,
            @SerializedName("amount") var amount: String? = null,
            @SerializedName("currency_symbol") var symbol: String? = null
        ) : Serializable {
            companion object {
                /**
                 * Fixed serialVersionUID values keep Java serialization compatible across changes
                 * to these classes. Changing one makes instances serialized earlier fail to
                 * deserialize.
                 */
                private const val serialVersionUID: Long = -6265672225543930209L
            }
        }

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

        enum class AssignStatus {
            AVAILABLE,
            NOT_AVAILABLE
        }

        data class InstallmentPlan(
            @SerializedName("management_url") val managementURL: String?
        ) : Serializable {
            companion object {
                private const val serialVersionUID: Long = 4528736547896754219L
            }
        }

        /**
         * A null list gives an empty list. When eventId is null, tickets whose own event id is
         * also null count as matches, because Kotlin's nullable equals treats two nulls as equal.
         * Tickets with a null ticket id are dropped.
         */
        companion object {
            // Ids of the tickets whose event id matches, ignoring case
            fun getTicketIdsWithSameEventId(
                eventId: String?,
                tickets: List<EventTicket>?
            ): List<String> = tickets?.filter {
                it.getEventId().equals(eventId, true)
            }?.mapNotNull {
                it.getMTicketId()
            } ?: listOf()
        }
    }

    companion object {
        /**
         * Gson returns null for null or empty input, so callers get null both for that and for
         * malformed JSON. JsonSyntaxException is a RuntimeException, so parse errors are logged
         * here and never thrown to the caller.
         */
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            return try {
                val gson = GsonBuilder().create()
                gson.fromJson(response, TmxEventTicketsResponseBody::class.java)
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + e.message)
                null
            }
        }
    }
}
