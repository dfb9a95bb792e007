package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody.PromoterBranding

/**
 * What the ticket's header image shows: the (branded header or event) image with the sponsor image of a
 * branded ticket, the event name and date line, the state overlay, and the verified or promoter logo.
 */
data class TicketImageData(
    private val isBranding: Boolean,
    val eventName: String?,
    val eventDateTimeDescription: String?,
    val imageUrl: String?,
    val sponsorImageUrl: String?,
    val overlayState: TmxSingleTicketPresenter.ThirdPartyOrderState?,
    val showTMVerifiedLogo: Boolean?,
    private val streamingEvent: Boolean?,
    private val promoterBranding: PromoterBranding?
) {
    fun isBrandingTicket() = isBranding

    fun isStreamingEvent() = streamingEvent

    fun getPromoterBrandingLogo() = promoterBranding?.brandedUrl1
}
