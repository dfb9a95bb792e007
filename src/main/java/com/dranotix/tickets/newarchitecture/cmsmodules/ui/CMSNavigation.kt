/*
 * Turns a CMS Action into an Android activity launch: a web page opens in an external browser or
 * through the intent that CookieResolver builds, a wallet action opens a Google Pay save link, and
 * a map action opens a geo: URI. Every launch goes through processIntent, which checks that some
 * activity can handle the intent and otherwise throws UnsupportedOperationException. Only the
 * web-page path catches that exception and shows it as a toast. Each intent gets
 * FLAG_ACTIVITY_NEW_TASK because it is started from the injected Context, which need not be an
 * Activity.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.net.toUri
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Action
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.Log
import org.koin.core.annotation.Factory

@Factory
class CMSNavigation(private val context: Context) {

    fun processAction(action: Action) {
        when (action) {
            is Action.WebPage -> processWebpage(action)
            is Action.Wallet -> processWallet(action)
            is Action.Map -> processMap(action)
        }
    }

    private fun processWebpage(webPage: Action.WebPage) {
        try {
            if (webPage.openExternalURL) {
                val browserIntent = Intent(Intent.ACTION_VIEW, webPage.url.toUri()).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                processIntent(browserIntent)
            } else {
                val cookieResolver = CookieResolver()
                // The first configured web domain goes in as the primary domain, and the whole
                // domain list follows it.
                val intent = cookieResolver.openWebWithCookie(
                    context,
                    webPage.oauthCookieSettingsResponse?.webDomains?.firstOrNull() ?: "",
                    webPage.url,
                    webPage.value ?: "",
                    webPage.valueFromBackend,
                    webPage.oauthCookieSettingsResponse?.webDomains,
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                processIntent(intent)
            }
        } catch (e: UnsupportedOperationException) {
            Toast.makeText(context, e.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    private fun processWallet(wallet: Action.Wallet) {
        val walletIntent =
            Intent(Intent.ACTION_VIEW, "https://pay.google.com/gp/v/save/${wallet.androidJWT}".toUri())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Wallet and map failures are not caught here, so the exception from processIntent reaches
        // the caller of processAction.
        processIntent(walletIntent)
    }

    private fun processMap(map: Action.Map) {
        val mapIntent =
            Intent(Intent.ACTION_VIEW, "geo:${map.latitude},${map.longitude}".toUri())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        processIntent(mapIntent)
    }

    private fun processIntent(intent: Intent) {
        if (intent.resolveActivity(context.packageManager) == null) {
            Log.e("CMSNavigation", "Intent: $intent could not be handled")
            throw UnsupportedOperationException("No activity found to handle intent")
        }
        context.startActivity(intent)
    }
}
