/*
 * Shows one web page under a toolbar. The caller passes the page URL and title as intent extras.
 * onCreate inflates the view, wires up back and history navigation, loads the page with a
 * progress-bar client, exposes a script bridge and then starts collecting the shared
 * ticket-actions state flow. The content view must be set before the UI-component helpers are
 * queried, because they read their views from it.
 */
package com.dranotix.tickets.moreticketactions

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.databinding.TicketsViewTmxLoginViewBinding
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.getProgressWebViewClient
import com.dranotix.tickets.util.getUIComponents
import com.dranotix.tickets.util.loadPage
import com.dranotix.tickets.util.onCreateSimpleWebView
import com.dranotix.tickets.util.optionsItemSelected
import com.dranotix.tickets.util.setupHistoryNavigation
import com.dranotix.tickets.util.setupToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MoreTicketActionsWebView : AppCompatActivity() {

    /**
     * The layout is inflated on first access, which happens when onCreate passes its root to
     * setContentView.
     */
    private val binding: TicketsViewTmxLoginViewBinding by lazy {
        TicketsViewTmxLoginViewBinding.inflate(layoutInflater)
    }
    lateinit var webView: WebView

    companion object {
        private const val TAG = "MoreTicketActionsWebView"
        /**
         * These are the extra keys callers put on the launching intent, and the URL extra is
         * required.
         */
        const val PARAM_URL = "more_ticket_actions_webView_URL"
        const val PARAM_TITLE = "more_ticket_actions_webView_TITLE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.onCreateSimpleWebView()
        CommonUtils.changeStatusBarColor(this.window, this)
        setContentView(binding.root)
        binding.root.handleEdgeToEdge()
        webView = this.getUIComponents().webView
        webView.setupHistoryNavigation()
        val url = intent.getStringExtra(PARAM_URL)
        val title = intent.getStringExtra(PARAM_TITLE)
        val toolbar = this.getUIComponents().toolbar
        val back = this.getUIComponents().backIcon
        val textButtonColor = this.getUIComponents().textButtonColor
        // A missing URL extra makes url!! throw here, so the activity cannot start without one.
        this.setupToolbar(toolbar, webView, back, textButtonColor, title, url!!)
        webView.loadPage(url, getUIComponents().progressBar.getProgressWebViewClient())
        // Page scripts reach the bridge object under the name Android.
        webView.addJavascriptInterface(MoreTicketActionsJSInterface(this), "Android")
        subscribe()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return this.optionsItemSelected(item)
    }

    /**
     * Collection runs in lifecycleScope, so it stops when the activity is destroyed, and the empty
     * block only receives each state.
     */
    private fun subscribe() {
        lifecycleScope.launch {
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest { }
        }
    }
}
