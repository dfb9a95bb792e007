package com.belravel.integrations.ticketmaster.analytics.events.ticketing

/*
 * The ticketing screens' analytics events, posted on the "ANALYTICS_BUS" bus by the tickets screen and
 * TMIgniteAnalyticsObserver: which tickets screen was shown, with the ids and values the tickets SDK reported.
 */

class AnalyticsEventTMPresenceTicketScreenShown

data class AnalyticsEventTMPresenceManageTicketScreenShown(val eventId: String?)

data class AnalyticsEventTMPresenceAddPaymentInfoScreenShown(val eventId: String?)

data class AnalyticsEventTMPresenceTicketBarcodeScreenShown(val eventId: String?)

data class AnalyticsEventTMPresenceTicketDetailScreenShown(val eventId: String?)

data class AnalyticsEventTMPresenceTransferInitiatedScreenShown(
    val eventId: String?,
    val ticketCount: String,
    val ticketFaceValue: String
)

class AnalyticsEventTMPresenceTransferAcceptedScreenShown

data class AnalyticsEventTMPresenceTransferCancelledScreenShown(val orderId: String?, val transferId: String?)

data class AnalyticsEventTMPresenceResaleCancelledScreenShown(val eventId: String?, val postingId: String?)

data class AnalyticsEventTMPresenceAddToWalletInitatedScreenShown(val eventId: String?)
