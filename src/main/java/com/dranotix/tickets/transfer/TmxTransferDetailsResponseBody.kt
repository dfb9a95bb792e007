/*
 * Groups the Gson models of a transfer-details answer: each item is one transfer with its
 * recipient and the seats it moved.
 */
package com.dranotix.tickets.transfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Transfers of an event as the transfer-details endpoint returns them (a JSON list of items).
 */
object TmxTransferDetailsResponseBody {
    /**
     * Every property has a default, so Kotlin gives the class a no-argument constructor and Gson
     * keeps the defaults for keys missing from the JSON; tickets is then an empty list, though an
     * explicit JSON null still sets it to null. Serializable lets items travel in a Bundle.
     */
    data class TmxTransferDetailItem(
        @field:SerializedName("transfer_id") var transferId: String? = null,
        @field:SerializedName("transfer_date") var transferDate: String? = null,
        @field:SerializedName("status") var status: String? = null,
        @field:SerializedName("param_ref") var refOrderId: String? = null,
        @field:SerializedName("recipient") var recipient: Recipient? = null,
        @field:SerializedName("tickets") var tickets: List<Ticket>? = ArrayList()
    ) : Serializable {

        data class Recipient(
            @field:SerializedName("first_name") var mFirstName: String? = null,
            @field:SerializedName("last_name") var mLastName: String? = null,
            @field:SerializedName("email") var mEmail: String? = null
        ) : Serializable

        /**
         * Seat labels stay as the server's strings; none of them is parsed.
         */
        data class Ticket(
            @field:SerializedName("ticket_id") var ticketId: String? = null,
            @field:SerializedName("section_label") var sectionLabel: String? = null,
            @field:SerializedName("row_label") var rowLabel: String? = null,
            @field:SerializedName("seat_label") var seatLabel: String? = null
        ) : Serializable
    }
}
