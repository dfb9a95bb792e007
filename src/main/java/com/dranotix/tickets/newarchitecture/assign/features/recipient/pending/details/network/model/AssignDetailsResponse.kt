/*
 * Models the assign-details JSON for Gson and converts it into the AssignDetailsEntity the data
 * layer uses. The conversion copies the event id and name, asks PSDKBridge for the details text
 * from the whole response, takes the image URL when one is present, and flattens each ticket into
 * a seat label plus its dependent flag. Most other response fields are parsed but not read by the
 * conversion.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model.AssignDetailsEntity
import com.google.gson.annotations.SerializedName

/**
 * eventLogo is null whenever event_image is absent or null, and an empty tickets list gives the
 * entity an empty list.
 */
fun AssignDetailsResponse.toData(psdkBridge: PSDKBridge) = AssignDetailsEntity(
    eventId = eventId,
    eventName = name,
    eventDetails = psdkBridge.getEventDetailsDescription(this),
    eventLogo = eventImage?.url,
    tickets = tickets.map {
        // Plain labels are used, never the override labels; section 101, row F, seat 12 becomes
        // "Sec 101, Row F, Seat 12".
        AssignDetailsEntity.TicketEntity(
            "Sec ${it.sectionLabel}, Row ${it.rowLabel}, Seat ${it.seatLabel}",
            it.dependent
        )
    }
)

data class AssignDetailsResponse(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("host_event_id") val hostEventId: String,
    @SerializedName("unique_id") val uniqueId: String,
    @SerializedName("archtics_event_code") val archticsEventCode: String,
    val name: String,
    val description: String,
    @SerializedName("ticket_count") val ticketCount: Int,
    @SerializedName("event_type_name") val eventTypeName: String,
    @SerializedName("event_date") val eventDate: EventDate,
    @SerializedName("event_image") val eventImage: EventImage?,
    @SerializedName("event_url") val eventUrl: String,
    @SerializedName("event_color") val eventColor: String,
    val venue: Venue,
    @SerializedName("host_order_ids") val hostOrderIds: List<String>,
    @SerializedName("host_orders") val hostOrders: List<String>,
    @SerializedName("host_event") val hostEvent: Boolean,
    @SerializedName("past_event") val pastEvent: Boolean,
    @SerializedName("is_large") val isLarge: Boolean,
    @SerializedName("series_master") val seriesMaster: Boolean,
    @SerializedName("series_child") val seriesChild: Boolean,
    @SerializedName("orders_api") val ordersApi: Boolean,
    @SerializedName("child_event_ids") val childEventIds: List<String>,
    @SerializedName("ret_enabled") val retEnabled: Boolean,
    @SerializedName("f2f_exchange_enabled") val f2fExchangeEnabled: Boolean,
    @SerializedName("streaming_event") val streamingEvent: Boolean,
    @SerializedName("secure_entry") val secureEntry: Boolean,
    val tickets: List<Ticket>,
    @SerializedName("event_images") val eventImages: List<Any>,
    @SerializedName("related_event_ids") val relatedEventIds: List<String>,
    @SerializedName("sportxr_event") val sportxrEvent: Boolean,
    @SerializedName("microflex_event") val microflexEvent: Boolean,
    @SerializedName("third_party_resale") val thirdPartyResale: Boolean,
    @SerializedName("encoded_host_order_ids") val encodedHostOrderIds: List<String>,
    @SerializedName("change_status") val changeStatus: String
)
