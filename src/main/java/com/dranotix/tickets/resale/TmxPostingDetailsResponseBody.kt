/*
 * Holds the Gson-mapped shape of a resale posting details response: one posting item that owns its
 * event, price blocks, seat descriptions, a section/row/seat tree and a flat ticket list. Gson
 * fills these nested data classes by reflection, matching each JSON key to a backing field through
 * @field:SerializedName. The field target matters, because an annotation left on the constructor
 * parameter alone would not be seen by Gson. Every constructor parameter has a default, so Kotlin
 * emits a no-argument constructor and keys absent from the JSON keep those defaults. All classes
 * implement Serializable and each pins its own serialVersionUID.
 */
package com.dranotix.tickets.resale

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.EventSource

import java.io.Serializable

/**
 * Serves only as a namespace for the nested types and holds no fields or behavior of its own.
 */
object TmxPostingDetailsResponseBody {
    /**
     * One posting. Money values arrive as Price objects with string amounts, not numbers.
     * seatDescriptions and sections are private, so no code outside this class can read them
     * through properties. Gson still fills them by reflection, and they take part in equals,
     * hashCode, toString and copy like the public fields. tickets defaults to an empty ArrayList
     * only when the key is missing. An explicit JSON null replaces it with null, so callers still
     * need a null check.
     */
    data class TmxPostingItem(
        @field:SerializedName("event") var event: Event? = null,
        @field:SerializedName("expiration_offset") var expirationOffset: String? = null,
        @field:SerializedName("is_allow_splits") var isAllowSplits: Boolean = false,
        @field:SerializedName("payout_price") var payoutPrice: Price? = null,
        @field:SerializedName("fee_price") var feePrice: Price? = null,
        @field:SerializedName("ticket_price") var ticketPrice: Price? = null,
        @field:SerializedName("buyer_price") var buyerPrice: Price? = null,
        @field:SerializedName("pricing_model") var pricingModel: String? = null,
        @field:SerializedName("posting_id") var postingId: String? = null,
        @field:SerializedName("payout_method") var payoutMethod: String? = null,
        @field:SerializedName("seat_descriptions") private var seatDescriptions: List<SeatDescription>? = null,
        @field:SerializedName("sections") private var sections: List<Section>? = null,
        @field:SerializedName("status") var status: String? = null,
        @field:SerializedName("add_datetime") var addDatetime: String? = null,
        @field:SerializedName("tickets") var tickets: List<Ticket>? = ArrayList()
    ) : Serializable {


        /**
         * The event the posting belongs to, with its date overrides, image and venue. ticket_count
         * and the two Boolean flags default to 0 and false when their keys are absent, which
         * cannot be told apart from a real zero or false.
         */
        data class Event(
            @field:SerializedName("archtics_event_id") var archticsEventId: String? = null,
            @field:SerializedName("archtics_event_code") var archticsEventCode: String? = null,
            @field:SerializedName("description") var description: String? = null,
            @field:SerializedName("event_date") var eventDate: EventDate? = null,
            @field:SerializedName("event_image") var eventImage: EventImage? = null,
            @field:SerializedName("event_type_name") var eventTypeName: String? = null,
            @field:SerializedName("name") var name: String? = null,
            @field:SerializedName("venue") var venue: Venue? = null,
            @field:SerializedName("_large") var large: Boolean = false,
            @field:SerializedName("host_event") var hostEvent: Boolean = false,
            @field:SerializedName("ticket_count") var ticketCount: Int = 0
        ) : Serializable {

            /**
             * A private const in the companion compiles to a private static final long on the
             * enclosing class, which is where Java serialization looks for serialVersionUID.
             * Changing the value makes previously serialized instances fail to deserialize with an
             * InvalidClassException.
             */
            companion object {
                private const val serialVersionUID = -4997877566111155442L
            }

            /**
             * Each override flag is paired with its own text field. The flags default to false and
             * duration to 0 when the keys are missing.
             */
            data class EventDate(
                @field:SerializedName("date_override_text") var dateOverrideText: String? = null,
                @field:SerializedName("duration") var duration: Int = 0,
                @field:SerializedName("has_date_override") var hasDateOverride: Boolean = false,
                @field:SerializedName("has_time_override") var hasTimeOverride: Boolean = false,
                @field:SerializedName("time_override_text") var timeOverrideText: String? = null
            ) : Serializable {

                companion object {
                    private const val serialVersionUID = -4997877566111155441L
                }
            }

            /**
             * height and width default to 0 when the keys are missing, so a 0 does not prove the
             * image has no size.
             */
            data class EventImage(
                @field:SerializedName("height") var height: Int = 0,
                @field:SerializedName("width") var width: Int = 0,
                @field:SerializedName("image_id") var imageId: String? = null,
                @field:SerializedName("name") var name: String? = null,
                @field:SerializedName("url") var url: String? = null) : Serializable {

                companion object {
                    private const val serialVersionUID = -4997877566111155443L
                }

            }

            /**
             * A venue with a nested address and geolocation. timezone is kept as the raw string
             * from the response.
             */
            data class Venue(
                @field:SerializedName("address") var address: Address? = null,
                @field:SerializedName("geolocation") var geolocation: Geolocation? = null,
                @field:SerializedName("name") var name: String? = null,
                @field:SerializedName("timezone") var timezone: String? = null,
                @field:SerializedName("venue_id") var venueId: String? = null) : Serializable {

                companion object {
                    private const val serialVersionUID = -4997877566111155440L
                }

                data class Address(
                    @field:SerializedName("country") var country: String? = null,
                    @field:SerializedName("line_1") var line1: String? = null,
                    @field:SerializedName("city") var city: String? = null,
                    @field:SerializedName("postal_code") var postalCode: String? = null,
                    @field:SerializedName("region") var region: String? = null
                ) : Serializable {
                    companion object {
                        private const val serialVersionUID = -4997877566111155438L
                    }

                }

                /**
                 * Coordinates are kept as strings, so any numeric use needs parsing, and that
                 * parsing can fail on empty or malformed values.
                 */
                data class Geolocation(
                    @field:SerializedName("longitude") var longitude: String? = null,
                    @field:SerializedName("latitude") var latitude: String? = null,
                    @field:SerializedName("altitude") var altitude: String? = null
                ) : Serializable {
                    companion object {
                        private const val serialVersionUID = -4997877566111155439L
                    }

                }

            }

        }


        /**
         * A currency plus an amount as text. For example, {"currency":"USD","amount":"42.50"}
         * becomes Price(currency = "USD", amount = "42.50"). Keeping the amount as a string avoids
         * float rounding but leaves parsing to the caller.
         */
        data class Price(
            @field:SerializedName("currency") var currency: String? = null,
            @field:SerializedName("amount") var amount: String? = null
        ) : Serializable {
            companion object {
                private const val serialVersionUID = -4997877566111155436L
            }
        }

        /**
         * One seat description line and whether it is required. isRequired is false when the key
         * is absent.
         */
        data class SeatDescription(
            @field:SerializedName("description") var description: String? = null,
            @field:SerializedName("is_required") var isRequired: Boolean = false
        ) : Serializable {
            companion object {
                private const val serialVersionUID = -4997877566111155435L
            }
        }

        /**
         * The top of the seat tree: a section holds rows and each row holds its seat tickets. The
         * section, row and seat for one seat are therefore found by walking down the three levels,
         * not read from one object.
         */
        data class Section(
            @field:SerializedName("section_label") var sectionLabel: String? = null,
            @field:SerializedName("section_name") var sectionName: String? = null,
            @field:SerializedName("formatted_section_name") var formattedSectionName: String? = null,
            @field:SerializedName("rows") var rows: List<Row>? = null
        ) : Serializable {
            companion object {
                private const val serialVersionUID = -4997877566111155434L
            }

            /**
             * One row within a section. Its tickets list stays null when the key is absent, unlike
             * the posting-level tickets, which default to an empty list.
             */
            data class Row(
                @field:SerializedName("row_label") var rowLabel: String? = null,
                @field:SerializedName("row_name") var rowName: String? = null,
                @field:SerializedName("formatted_row_name") var formattedRowName: String? = null,
                @field:SerializedName("tickets") var tickets: List<SectionTicket>? = null
            ) : Serializable {
                companion object {
                    private const val serialVersionUID = -4997877566111155432L
                }

                data class SectionTicket(
                    @field:SerializedName("ticket_id") var ticketId: String? = null,
                    @field:SerializedName("seat_label") var seatLabel: String? = null,
                    @field:SerializedName("entry_gate") var entryGate: String? = null,
                    @field:SerializedName("ticket_price") var ticketPrice: Int = 0,
                    var mSource:EventSource?=null
                ) : Serializable {
                    companion object {
                        private const val serialVersionUID = -4997877566111155433L
                    }
                }

            }

        }

        /**
         * A flat per-ticket view that carries the section, row and seat labels directly, along
         * with transfer, posting and render states and barcode data. The JSON key ticket_source is
         * mapped onto mSource, an EventSource.
         */
        data class Ticket(
            @field:SerializedName("event_id") var eventId: String? = null,
            @field:SerializedName("ticket_id") var ticketId: String? = null,
            @field:SerializedName("seat_label") var seatLabel: String? = null,
            @field:SerializedName("section_label") var sectionLabel: String? = null,
            @field:SerializedName("row_label") var rowLabel: String? = null,
            @field:SerializedName("entry_gate") var entryGate: String? = null,
            @field:SerializedName("ticket_type") var ticketType: String? = null,
            @field:SerializedName("ticket_price") var ticketPrice: Float = 0f,
            @field:SerializedName("transfer_status") var transferStatus: String? = null,
            @field:SerializedName("posting_status") var postingStatus: String? = null,
            @field:SerializedName("render_status") var renderStatus: String? = null,
            @field:SerializedName("event_code") var eventCode: String? = null,
            @field:SerializedName("event_name") var eventName: String? = null,
            @field:SerializedName("ticket_source") var mSource: EventSource? = null,
            @field:SerializedName("order_id") var orderId: String? = null,
            @field:SerializedName("barcode") var barcode: String? = null,
            @field:SerializedName("barcode_url") var barcodeUrl: String? = null,
            @field:SerializedName("seat_posting_id") var seatPostingId: String? = null,
            @field:SerializedName("posting_id") var postingId: String? = null
        ) : Serializable {

            companion object {
                private const val serialVersionUID = -4997877566111155437L
            }
        }

        /**
         * This UID belongs to TmxPostingItem itself. Each nested class carries its own UID, so
         * changing one class's value does not affect the serialized form of the others.
         */
        companion object {
            private const val serialVersionUID = -4997877566111155431L
        }
    }
}
