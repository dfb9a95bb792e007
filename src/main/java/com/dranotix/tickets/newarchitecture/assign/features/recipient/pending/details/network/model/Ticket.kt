/*
 * Describes one ticket entry in the assign-details JSON, with each snake_case key bound to its
 * property through @SerializedName, except delivery and dependent, which use their own names.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every label has a LabelOverride sibling, but toData reads only sectionLabel, rowLabel, seatLabel
 * and dependent, so overrides, gate, delivery and the feature flags do not change the seat text
 * shown for an assign.
 */
data class Ticket(
    @SerializedName("event_id")
    val eventId: String,
    @SerializedName("ticket_id")
    val ticketId: String,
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
    val delivery: Delivery,
    @SerializedName("third_party_resale")
    val thirdPartyResale: Boolean,
    @SerializedName("orders_api")
    val ordersApi: Boolean,
    @SerializedName("general_admission")
    val generalAdmission: Boolean,
    @SerializedName("streaming_ticking")
    val streamingTicking: Boolean,
    @SerializedName("mfa_on_view_barcode_enabled")
    val mfaOnViewBarcodeEnabled: Boolean,
    val dependent: Boolean
)
