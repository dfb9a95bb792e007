package com.belravel.nba.mobile.accounts

import com.belravel.common.android.util.DLog

/**
 * The web sign-in page handed over the account's ticket (ycSSOStoreTicket): the account manager adopts
 * it off the UI thread. The loyalty ticket that comes with it is only logged.
 */
open class SsoStoreTicketTask(
    private val ticket: String?,
    private val validSpan: String?,
    private val yinzId: String?,
    private val accountCreated: Boolean,
    private val loyaltyTicket: String?,
    private val loyaltyValidSpan: String?,
    private val webInterface: YCNativeWebInterface
) : Thread() {
    override fun run() {
        DLog.v("Web|SSO", "Storing web ticket; loyalty ticket present: ${!loyaltyTicket.isNullOrEmpty()} ($loyaltyValidSpan)")
        BelravelAccountManager.setYCAccountFromWebBridge(ticket, validSpan, yinzId, accountCreated)
        webInterface.getAppValidTicket()
    }
}

/** The loyalty page's form of ycSSOStoreTicket (YL_STORE_TICKET). */
class YlStoreTicketTask(
    ticket: String, validSpan: String, yinzId: String, accountCreated: Boolean,
    loyaltyTicket: String, loyaltyValidSpan: String, webInterface: YCNativeWebInterface
) : SsoStoreTicketTask(ticket, validSpan, yinzId, accountCreated, loyaltyTicket, loyaltyValidSpan, webInterface)

/** The web page set the account state (ycSSOSetState): the account manager adopts the ticket. */
class SsoSetStateTask(
    private val validSpan: String?,
    private val ticket: String?,
    private val yinzId: String?,
    private val accountCreated: Boolean,
    private val webInterface: YCNativeWebInterface
) : Thread() {
    override fun run() {
        BelravelAccountManager.setYCAccountFromWebBridge(ticket, validSpan, yinzId, accountCreated)
        webInterface.getAppValidTicket()
    }
}
