/*
 * Takes from a TmEvent the fields needed to ask for its tickets. The id is the host event id for
 * HOST and the global event id for every other source, including null. tapEventId is kept only for
 * series children.
 */
package com.dranotix.tickets.eventlist

data class ShortEvent(
    private val event: TmxEventListResponseBody.TmEvent
) {
    val source = event.source
    val eventId = when(source) {
        EventSource.ARCHTICS,
        EventSource.MICROFLEX,
        EventSource.SPORTXR,
        EventSource.THIRD_PARTY,
        EventSource.THIRD_PARTY_AGENT,
        EventSource.THIRD_PARTY_PRIMARY,
        null -> event.mGlobalEventId
        EventSource.HOST -> event.getHostEventId()
    }
    val isChild = event.isSeriesChild()
    val tapEventId = if (isChild) event.tapEventId else null

    val hostOrders = event.getHostOrders()
}
