/*
 * Gson request body for starting a ticket transfer, with each property written under the
 * snake_case JSON key given by its @SerializedName. The nested TransferRecipient is serialized as
 * a JSON object under "recipient".
 */
package com.dranotix.tickets.transfer

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that defaults to null, so a body can be built empty and filled
 * in field by field before sending.
 */
data class InitiateTransferPostBody(

        @SerializedName(value = "event_id")
        var eventId: String? = null,
        @SerializedName(value = "order_token")
        var orderToken: String? = null,
        @SerializedName(value = "encoded_order_id")
        var encodedOrderId: String? = null,
        @SerializedName(value = "seat_transfer_ids")
        var seatTransferIds: List<String>? = null,
        @SerializedName(value = "ticket_ids")
        var ticketIds: List<String>? = null,

        @SerializedName(value = "is_display_price")
        var isDisplayPrice: Boolean? = null,
        @SerializedName(value = "is_multiple_events")
        var isMultipleEvents: Boolean? = null,
        @SerializedName(value = "note")
        var note: String? = null,
        @SerializedName(value = "recipient")
        var recipient: TransferRecipient? = null
) {

    /**
     * Unlike the outer class, these four parameters have no defaults, so each must be passed
     * explicitly, even if as null.
     */
    data class TransferRecipient(

            @SerializedName(value = "first_name")
            var firstName: String?,
            @SerializedName(value = "last_name")
            var lastName: String?,
            @SerializedName(value = "email")
            var email: String?,
            @SerializedName(value = "phone")
            var phone: String?
    )
}
