package com.dranotix.tickets.moreticketactions

import android.content.Context
import android.webkit.JavascriptInterface

/**
 * What the more-ticket-actions page may call on the app (as `Android.<name>` in its scripts).
 * Calls arrive on a web view thread and only go to [MoreTicketActionsFlow].
 */
class MoreTicketActionsJSInterface(private val context: Context) {

    data class SmsData(val phoneNumber: String, val message: String)

    @JavascriptInterface
    fun transferSellStarted() = MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnTransferSellStarted)

    @JavascriptInterface
    fun close() = MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnClose)

    @JavascriptInterface
    fun closeWithDeeplink(deeplink: String) =
        MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnCloseWithDeeplink(deeplink))

    @JavascriptInterface
    fun sendSms(phoneNumber: String, message: String) = MoreTicketActionsFlow.sendSms(SmsData(phoneNumber, message))
}
