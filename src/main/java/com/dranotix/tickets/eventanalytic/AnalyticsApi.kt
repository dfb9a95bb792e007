/*
 * Declares, without implementing, the analytics calls the SDK reports: sign-in and sign-out per
 * backend, device and clock checks, event and ticket views, entry method, wallet, transfers,
 * resale postings, barcode rendering and screenshots. The last four calls (setApiKey,
 * setBatchSize, clearCache, forceSend) set up or act on the reporter itself rather than record
 * something the member did.
 */
package com.dranotix.tickets.eventanalytic

import com.dranotix.tickets.login.TMLoginApi

/**
 * The SDK's analytics calls: what the member does with events and tickets.
 */
interface AnalyticsApi {
    fun setApiKey(consumerKey: String)

    fun trackDevice()

    fun trackDatetimeChanged()

    fun trackNtpTimeSync(serverPool: String, syncSucceeded: Boolean, hasNetworkAccess: Boolean, offset: Long)

    fun trackSecureViewNotRefreshed()

    fun trackLogin(type: TMLoginApi.BackendName, teamClientId: String, success: Boolean)

    fun trackAccountDetails(accountDetails: AnalyticsConstants.AccountDetails)

    fun trackLogout(email: String, backendName: TMLoginApi.BackendName)

    fun trackEventDetails(eventDetails: AnalyticsConstants.EventDetails)

    fun trackTicketDetails(eventId: String)

    fun trackEntryMethod(eventId: String, entryType: AnalyticsConstants.EntryType)

    fun trackWallet(eventId: String)

    fun trackTransferInit(ticketsNumber: Int)

    fun trackPostingInitiated(postingDetails: AnalyticsConstants.PostingDetails)

    fun trackPostingEdit(postingDetails: AnalyticsConstants.PostingDetails)

    fun trackPostingCancelled(ticketsNumber: Int, postingId: String)

    fun trackTransferCancel(ticketsNumber: Int)

    /**
     * ticketId and eventId may be null, so a render can be reported before its ticket or event is
     * known.
     */
    fun renderBarcode(isFirstTime: Boolean, ticketId: String?, eventId: String?)

    fun screenshotTaken()

    fun clearCache()

    fun setBatchSize(batchSize: Int)

    fun forceSend()
}
