/*
 * Shows a web page in an activity and closes itself once a ticket action is reported. The
 * companion's openWebWithCookie is the entry point: it writes the session cookie to the cookie
 * manager when one exists and returns an Intent that carries the URL and event id as extras.
 * onCreate reads those extras, loads the page with a progress client and registers
 * MoreTicketActionsJSInterface under the name Android. It then collects MoreTicketActionsFlow and
 * finishes the activity on the first non-null state. The options menu adds a help item, which
 * forwards to the SDK's context menu listener with the event id.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewTmxLoginViewBinding
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.TMTicketsTheme
import com.dranotix.tickets.util.TMTicketsThemeUtil
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.util.getProgressWebViewClient
import com.dranotix.tickets.util.loadPage
import com.dranotix.tickets.util.optionsItemSelected
import com.dranotix.tickets.util.setupHistoryNavigation
import com.dranotix.tickets.util.setupToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class TransferSellOrdersWebView : AppCompatActivity() {
    private val binding: TicketsViewTmxLoginViewBinding by lazy {
        TicketsViewTmxLoginViewBinding.inflate(
            layoutInflater
        )
    }
    /**
     * The listener is read from TicketsSDKSingleton once, on first access, and held only weakly,
     * so it can be gone by the time help is tapped.
     */
    private val contextMenuListener: WeakReference<ContextMenuListener>? by lazy {
        TicketsSDKSingleton.contextMenuListener
    }
    private lateinit var mHelpButton: MenuItem
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.changeStatusBarColor(window, this)
        setContentView(binding.root)
        binding.root.handleEdgeToEdge(binding.ticketsLoginToolbar)
        val webView: WebView = binding.ticketsLoginWebview
        webView.setupHistoryNavigation()
        // newInstance sets only the URL and event id, so title is null unless the caller adds
        // PARAM_TITLE itself.
        val url = intent.getStringExtra(PARAM_URL)
        val title = intent.getStringExtra(PARAM_TITLE)
        // Picks the toolbar colour from the theme: the dark theme gets black, every other theme
        // gets white.
        val colorId = if (TMTicketsThemeUtil.getTheme(this) == TMTicketsTheme.DARK) {
            R.color.tickets_tm_black
        } else {
            R.color.tickets_white
        }
        val color = ResourcesCompat.getColor(
            webView.resources,
            colorId,
            null
        )
        // Without a URL the toolbar, page load, JS bridge and flow subscription are all skipped,
        // so the activity stays blank and never closes itself.
        if (url != null) {
            setupToolbar(
                binding.ticketsLoginToolbar,
                webView,
                ResourcesCompat.getDrawable(webView.resources, R.drawable.tickets_ic_arrow_back, null),
                color,
                title,
                url
            )
            with(binding.ticketsLoginWebview) {
                webView.loadPage(
                    url,
                    binding.ticketsDualloginProgress.getProgressWebViewClient()
                )
                webView.addJavascriptInterface(MoreTicketActionsJSInterface(this@TransferSellOrdersWebView), "Android")
            }
            subscribe()
        }
    }

    private fun subscribe() {
        lifecycleScope.launch {
            // collectLatest keeps collecting for as long as lifecycleScope lives, and a null state
            // is ignored.
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest { state ->
                // Close the web view once a ticket action has been reported
                if (state != null) {
                    finish()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.tickets_menu_experience, menu)
        setHelpVisibility(menu)
        return true
    }

    /**
     * mHelpButton is lateinit and assigned only here, so it stays unset until the menu has been
     * created.
     */
    private fun setHelpVisibility(menu: Menu) {
        mHelpButton = menu.findItem(R.id.action_help)
        // The help item is visible only when all three hold: the host is the TM app, the device is
        // not French, and the SDK allows help.
        mHelpButton.isVisible =
            CommonUtils.checkIfTmApp(this) &&
                    !DeviceIdUtils.isFrench() &&
                    TicketsSDKSingleton.canShowHelp
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Help taps always return true, even when no listener or event id is present and nothing
        // happens. If the weak reference has been cleared, openHelp is skipped but the analytics
        // event is still sent.
        if (item.itemId == R.id.action_help) {
            contextMenuListener?.apply {
                getIntent().getStringExtra(EVENT_ID)?.let { eventId ->
                    this@apply.get()?.openHelp(this@TransferSellOrdersWebView, eventId)
                    UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                        UserAnalyticsDelegate.AnalyticsData(
                            UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName
                        )
                    )
                }

            }
            return true
        }
        // Every item other than help goes to the shared optionsItemSelected helper.
        return optionsItemSelected(item)
    }

    companion object {
        const val TAG = "TransferSellOrdersWebViewTag"
        const val PARAM_URL = "TransferSellOrdersWebViewUrl"
        const val PARAM_TITLE = "TransferSellOrdersWebViewTitle"
        const val EVENT_ID = "TransferSellOrdersWebViewEventId"
        /**
         * Builds an explicit Intent for this activity with the URL and event id as extras; it does
         * not start the activity.
         */
        fun newInstance(context: Context, url: String, eventId: String): Intent {
            val intent = Intent(context, TransferSellOrdersWebView::class.java)
            intent.putExtra(PARAM_URL, url)
            intent.putExtra(EVENT_ID, eventId)
            return intent
        }

        /**
         * Looks up the cookie string for cookieName and eventSource and sets it for host. It
         * flushes the cookie manager so the cookie is persisted, then returns an Intent for url
         * and eventId. The returned Intent is the same whether the token is blank or not; only the
         * cookie write depends on the token.
         */
        fun openWebWithCookie(
            context: Context,
            host: String,
            url: String,
            cookieName: String,
            eventId: String,
            eventSource: EventSource,
        ): Intent {
            val token = TokenManager.getInstance().getCookieByToken(cookieName, eventSource)
            val cookieManager = CookieManager.getInstance()
            if (token.isNotBlank())
                cookieManager.setCookie(
                    host,
                    token
                ) {
                    launchWebView(context, eventId, url)
                }.also {
                    cookieManager.flush()
                }
            else launchWebView(context, eventId, url)
            return launchWebView(context, eventId, url)
        }

        private fun launchWebView(context: Context, eventId: String, path: String) =
            newInstance(context, path, eventId)
    }
}
