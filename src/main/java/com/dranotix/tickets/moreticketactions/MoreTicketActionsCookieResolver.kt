package com.dranotix.tickets.moreticketactions

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager

/**
 * Puts the member's host token in the account manager's cookie and opens the more-ticket-actions
 * page; without a token the page opens signed out.
 */
class MoreTicketActionsCookieResolver {
    fun openWebWithCookie(context: Context, host: String, url: String, cookieName: String): Intent {
        val token = TokenManager.getInstance().getAccessToken(TMLoginApi.BackendName.HOST)
        val cookieManager = CookieManager.getInstance()
        if (token.isNotEmpty()) cookieManager.setCookie(host, "$cookieName=$token;")
        cookieManager.flush()
        return Intent(context, MoreTicketActionsWebView::class.java)
            .putExtra(MoreTicketActionsWebView.PARAM_URL, url)
    }
}
