/*
 * Holds analytics defaults and the property classes that Gson turns into analytics payloads. Each
 * field's @SerializedName string is the exact JSON key, so renaming a Kotlin property leaves the
 * payload unchanged, but editing the annotation text changes it. EventDetails and PostingDetails
 * give their fields private setters, so other code can read them but cannot assign them.
 * AccountDetails exposes plain mutable counters.
 */
package com.dranotix.tickets.eventanalytic

import com.google.gson.annotations.SerializedName

object AnalyticsConstants {
    const val DEFAULT_MAX_CACHE_SIZE = 500
    const val DEFAULT_BATCH_SIZE = 1

    enum class Type(val value: String) {
        @SerializedName("Host") HOST("Host"),
        @SerializedName("Archtics") ARCHTICS("Archtics"),
        @SerializedName("3PE") THIRD_PARTY("3PE")
    }

    /**
     * token has a private setter, so subclasses and callers can read it but cannot assign it.
     */
    abstract class AnalyticProperties {
        @SerializedName("token")
        var token: String? = null
            private set
    }

    /**
     * Every counter starts at 0, so a count that is never set is still written as 0 rather than
     * left out.
     */
    class AccountDetails : AnalyticProperties() {
        @SerializedName("MFX Event Count")
        var mfxEventCount = 0

        @SerializedName("Host Event Count")
        var hostEventCount = 0

        @SerializedName("Archtics Event Count")
        var archticsEventCount = 0

        @SerializedName("3PE Event Count")
        var thirdPartyEventCount = 0

        @SerializedName("Event Count")
        var eventCount = 0

        @SerializedName("Ticket Count")
        var ticketCount = 0

        @SerializedName("VIP Ticket Count")
        var vipTicketCount = 0

        @SerializedName("Sold Ticket Count")
        var soldTicketCount = 0

        @SerializedName("Posted Ticket Count")
        var postedTicketCount = 0

        @SerializedName("Transferred Ticket Count")
        var transferredTicketCount = 0

        @SerializedName("Claimed Ticked Count")
        var claimedTicketCount = 0

        @SerializedName("Order Count")
        var orderCount = 0
    }

    /**
     * eventId is the only field filled in at construction, and it is serialized under "Event ID".
     */
    class EventDetails(eventId: String) : AnalyticProperties() {
        @SerializedName("Event ID")
        val eventId = eventId

        @SerializedName("Type")
        var type: Type? = null
            private set

        /**
         * This key is written as a literal, so changing EVENT_PARAM_TICKETS_NUMBER does not affect
         * it.
         */
        @SerializedName("Ticket Count")
        var ticketCount = 0
            private set

        @SerializedName("VIP Ticket Count")
        var vipTicketCount = 0
            private set

        @SerializedName("Sold Ticket Count")
        var soldTicketCount = 0
            private set

        @SerializedName("Posted Ticket Count")
        var postedTicketCount = 0
            private set

        @SerializedName("Transferred Ticket Count")
        var transferredTicketCount = 0
            private set

        @SerializedName("Claimed Ticked Count")
        var claimedTicketCount = 0
            private set

        @SerializedName("Days To Event")
        var daysToEvent = 0
            private set

        @SerializedName("Barcode Entry Ticket Count")
        var barcodeEntryTicketCount = 0
            private set

        @SerializedName("Print At Home Ticket Count")
        var printAtHomeCount = 0
            private set

        @SerializedName("Sent by Mail Ticket Count")
        var sentByMailCount = 0
            private set

        @SerializedName("Credit Card Entry Ticket Count")
        var creditCardEntryCount = 0
            private set

        @SerializedName("Pick-up Info Ticket Count")
        var willCallCount = 0
            private set

        @SerializedName("Voided Order Count")
        var voidedOrderCount = 0
            private set

        @SerializedName("Delayed Entry Ticket Count")
        var delayedEntryTicketCount = 0
            private set
    }

    class PostingDetails : AnalyticProperties() {

        @SerializedName("Posting ID")
        var postingId: String? = null
            private set

        /**
         * The key comes from a const val declared later in the object, which is allowed in an
         * annotation because it is a compile-time constant.
         */
        @SerializedName(EVENT_PARAM_TICKETS_NUMBER)
        var ticketsNumber = 0
            private set

        @SerializedName("Listing Price")
        var listingPrice: String? = null
            private set

        @SerializedName("Payment Method")
        var paymentMethod: PaymentMethod? = null
            private set

        @SerializedName("Refund Method")
        var refundMethod: RefundMethod? = null
            private set

        /**
         * These constants map to the annotated display strings in JSON, while RefundMethod has no
         * annotations and is written by constant name, such as "VISA".
         */
        enum class PaymentMethod {
            @SerializedName("Debit Card")
            DEBIT_CARD,

            @SerializedName("ACH")
            ACH,

            @SerializedName("Seller Credit")
            SELLER_CREDIT,

            @SerializedName("Personal Check")
            PERSONAL_CHECK
        }

        enum class RefundMethod {
            VISA,
            AMEX,
            MC,
            DINERS,
            DISCOVER;

            companion object {
                /**
                 * Compares against constant names without regard to case, so "amex" returns AMEX.
                 * A null or unknown code matches nothing and returns null.
                 */
                fun getEnumByString(code: String?): RefundMethod? {
                    for (e in RefundMethod.values()) {
                        if (code.equals(e.name, ignoreCase = true)) return e
                    }
                    return null
                }
            }
        }
    }

    enum class EntryType(val value: String) {
        BARCODE("Barcode"),

        CREDIT_CARD("Credit Card"),

        PICK_UP_INFO("Pick-up Info"),

        PRINT_AT_HOME("Print At Home"),

        SENT_BY_MAIL("Sent by Mail"),

        PRESENCE("Presence"),

        PDF("PDF");
    }

    const val EVENT_PARAM_TICKETS_NUMBER = "Ticket Count"
}
