package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getBaseHostUrl
import com.dranotix.tickets.util.locale.getWebLocale

/**
 * Opens pages of the host's event detail page (EDP) in the SDK's web view, signed in with the member's
 * token as the host's cookie.
 */
class EDPWebPageSettings(private val context: Context, private val eventSource: com.dranotix.tickets.eventlist.EventSource?) {

    /** The event's page for upgrading the seats of one order (or of the member's orders when it is null). */
    fun openSeatUpgrades(eventId: String, orderId: String?): Intent {
        val locale = LocaleHelper.getLocaleForWeb(context).getWebLocale()
        val host = getBaseHostUrl(context, WebActionPrefix.OTHERS, locale)
        val url = "$host/event/$eventId?flow=seatupgrade" + (orderId?.let { "&orderId=$it" } ?: "")
        return CookieResolver().openWebWithCookie(context, getBaseCookie(locale), url, COOKIE_NAME, eventSource)
    }

    private companion object {
        const val COOKIE_NAME = "TMUO"
    }
}
