/*
 * Builds an Intent that opens an account web page for one ticket action through an SSO deep link.
 * openWebWithCookie assembles a relative my-events path from the chosen NAMFlow, an optional
 * posting id, the web locale and the member id. It encodes that path with toBase64Encoded and
 * appends it as the deeplink parameter of the host's /sso URL. It then hands the URL to the shared
 * CookieResolver together with the constructor's event source, title and observeState. The private
 * helpers supply the locale prefix, the posting-id suffix and the host, which is chosen from the
 * team name.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

/***
 * Based on the flow type passed as param
 * Need to open a webview according to the below flows
 * 1. Transfer The ticket to another person
 * 2. Sell the ticket on marketplace
 * 3. Pay for the seat upgrade
 * 4. Edit marketplace listing
 * 5. Delete marketplace listing
 */
class NAMWebPageSettings(
    private val context: Context,
    private val eventSource: EventSource?,
    private val title: String? = null,
    private val observeState: Boolean = false
) {

    companion object {
        private const val IOMEDIA_CLIENT = "iomedia3"
        private const val COOKIE_NAME = "amsotc"
        /**
         * A single resolver lives in the companion, so every instance shares it.
         */
        private val cookieResolver = CookieResolver()
    }

    /**
     * The team name is read once per instance, and both the host choice and the /sso path use it.
     */
    private val client = CommonUtils.getTeamName()

    fun openWebWithCookie(eventId: String? = null, postingId: String? = null, flow: NAMFlow): Intent {
        // A blank or null member id counts as absent, so no memberId parameter is sent.
        val memberId = UserInfoManager.getInstance().memberId.takeIf { !it.isNullOrBlank() }
        val memberIdArgument = if (memberId == null) "" else "&memberId=$memberId"
        val redirectUrl = when (flow) {
            NAMFlow.BULK_TRANSFER -> {
                // Bulk transfer has no event id in its path and never gets memberId. For example,
                // locale fr-CA with no posting id gives
                // fr-ca/my-events/?flow=bulktransfer&f_appview=true&f_appview_version=6&lang_code=fr-CA.
                val partnerLink = appendFrenchLocaleIfNeeded() + "my-events/?flow=" + appendPostingIdIfNeeded(flow.action, postingId) +
                        "&f_appview=true&f_appview_version=6&lang_code=" + LocaleHelper.getLocaleForWeb(context)
                partnerLink.toBase64Encoded()
            }
            else -> {
                // For example, SELL with event E1, posting P9, locale en-US and member 42 gives
                // my-events/E1?flow=sell&postingId=P9&f_appview=true&f_appview_version=6&lang_code=en-US&memberId=42.
                // A null eventId is written as the text null.
                val partnerLink = appendFrenchLocaleIfNeeded() + "my-events/" + eventId + "?flow=" + appendPostingIdIfNeeded(flow.action, postingId) +
                        "&f_appview=true&f_appview_version=6&lang_code=" + LocaleHelper.getLocaleForWeb(context) + memberIdArgument
                partnerLink.toBase64Encoded()
            }
        }

        // The host, the client name and /sso are joined with no separator added.
        var deepLink = getHostAMEndpoint() + client + "/sso?"
        deepLink += "deeplink=$redirectUrl"

        return cookieResolver.openWebWithCookie(
            context,
            TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            deepLink,
            COOKIE_NAME,
            eventSource,
            title = title,
            observeState = observeState
        )
    }

    enum class NAMFlow(val action: String) {
        TRANSFER("transfer"),
        SELL("sell"),
        SEAT_UPGRADE("seatupgrade"),
        EDIT_LISTING("editListing"),
        CANCEL_POSTING("cancelPosting"),
        BULK_TRANSFER("bulktransfer")
    }

    private fun appendPostingIdIfNeeded(base: String, postingId: String?): String {
        // The posting id is placed inside the flow value, as in sell&postingId=P9. When it is
        // null, the action is returned unchanged.
        return postingId?.let { "$base&postingId=$it" } ?: base
    }

    private fun appendFrenchLocaleIfNeeded(): String {
        // Only fr-CA, in any case, adds the fr-ca/ prefix.
        return if (LocaleHelper.getLocaleForWeb(context).equals("fr-CA", ignoreCase = true)) {
            "fr-ca/"
        } else {
            ""
        }
    }

    private fun  getHostAMEndpoint(): String {
        return if ( client.contains(IOMEDIA_CLIENT, ignoreCase = true)) {
            TmxGlobalConstants.HOST_AM_TICKETMASTER
        } else TmxGlobalConstants.getHostAmTicketmasterProdEndpoint()
    }
}
