package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.Delivery
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.LabelOverride
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Ticket(
    //The id for the event
    @SerializedName("event_id")
    val eventId: String,
    //The id for the ticket
    @SerializedName("ticket_id")
    val ticketId: String,
    //True if the ticket is created by the event host. Otherwise false.
    @SerializedName("is_host_ticket")
    val isHostTicket: Boolean,
    @SerializedName("section_label_override")
    val sectionLabelOverride: LabelOverride,
    @SerializedName("section_label")
    val sectionLabel: String,
    @SerializedName("row_label_override")
    val rowLabelOverride: LabelOverride,
    @SerializedName("row_label")
    val rowLabel: String,
    @SerializedName("seat_label_override")
    val seatLabelOverride: LabelOverride,
    @SerializedName("seat_label")
    val seatLabel: String,
    @SerializedName("seat_qty")
    val seatQty: Int,
    @SerializedName("entry_gate")
    val entryGate: String,
    @SerializedName("entry_gate_label_override")
    val entryGateLabelOverride: LabelOverride,
    //the ticket's delivery details
    val delivery: Delivery,
    //true if ticket is from a third party resale
    @SerializedName("third_party_resale")
    val thirdPartyResale: Boolean,
    //true if the ticket will use the orders endpoints
    @SerializedName("orders_api")
    val ordersApi: Boolean,
    @SerializedName("general_admission")
    val generalAdmission: Boolean,
    @SerializedName("streaming_ticking")
    val streamingTicking: Boolean,//this ticket uses streaming ticks
    @SerializedName("mfa_on_view_barcode_enabled")
    val mfaOnViewBarcodeEnabled: Boolean,
    val dependent: Boolean
) : Serializable {
    /**
     * Fixed serialVersionUID keeps Java-serialized instances readable across builds as long as it
     * is unchanged; changing it makes previously serialized tickets fail to deserialize with
     * InvalidClassException.
     */
    companion object {
        private const val serialVersionUID = -9L
    }


}
