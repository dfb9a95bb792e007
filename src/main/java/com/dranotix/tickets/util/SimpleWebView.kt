/*
 * Shows a web page in an activity and links it to the more-ticket-actions flow. The launching
 * intent supplies the URL, the title and two flags. When a URL is present, the activity loads the
 * page, adds JavaScript bridges, announces that the page started and subscribes to
 * MoreTicketActionsFlow. An SMS request from that flow is kept in smsData before the SEND_SMS
 * permission is requested, and the grant callback opens the message in the default SMS app. Close
 * states from the flow, and the toolbar's home button, can dispatch a close event before the
 * activity finishes.
 */
package com.dranotix.tickets.util

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Telephony.Sms
import android.view.MenuItem
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewTmxLoginViewBinding
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface.SmsData
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class SimpleWebView : AppCompatActivity() {

    /**
     * Inflated on first access, which happens at setContentView in onCreate.
     */
    private val binding by lazy {
        TicketsViewTmxLoginViewBinding.inflate(layoutInflater)
    }

    private lateinit var webView: WebView
    /**
     * Read from the PARAM_OBSERVE_STATE extra; while false, no close path dispatches OnClose.
     */
    private var observeCloseState = false
    /**
     * Latest SMS request from the flow; held here because the permission callback runs later and
     * sendSMS reads it then.
     */
    private var smsData: SmsData? = null
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.changeStatusBarColor(window, this)
        setContentView(binding.root)
        binding.root.handleEdgeToEdge()
        webView = getUIComponents().webView
        webView.setupHistoryNavigation()
        val intent = intent
        val url = intent.getStringExtra(PARAM_URL)
        val title = intent.getStringExtra(PARAM_TITLE)
        observeCloseState = intent.getBooleanExtra(PARAM_OBSERVE_STATE, false)
        val observeTransactionEvent = intent.getBooleanExtra(PARAM_OBSERVE_TRANSACTION_EVENT, false)
        val toolbar = getUIComponents().toolbar
        val backIcon = getUIComponents().backIcon
        val textColor = getUIComponents().textButtonColor

        // Without a URL no page is loaded and neither flow is subscribed; only the permission
        // launcher below is registered.
        if (null != url) {
            setupToolbar(toolbar, webView, backIcon, textColor, title, url)
            webView.loadPage(url, getUIComponents().progressBar.getProgressWebViewClient())
            // JavaScript names are case-sensitive, so "Android" and the optional "android" bridge
            // are two separate objects on the page.
            webView.addJavascriptInterface(MoreTicketActionsJSInterface(this), "Android")
            if (observeTransactionEvent) {
                webView.addJavascriptInterface(AppTransactionJSInterface(this), "android")
            }
            // Dispatches OnMoreTicketActionsPageStarted on every onCreate, so a recreated activity
            // announces the start again.
            lifecycleScope.launch {
                onCreateCoroutine()
            }
            subscribe()
        }

        // Registration has to happen before the activity reaches STARTED, which is why it is done
        // in onCreate; a grant leads to sendSMS and a denial leads to the rationale check.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Permission is granted, continue with your flow
                sendSMS()
            } else {
                // Permission is denied, handle it
                showRequestPermissionRationale()
            }
        }
    }

    private fun showRequestPermissionRationale() {
        // The Snackbar appears only when the system reports that a rationale should be shown;
        // otherwise a denial ends here silently. Its action repeats the same request, which again
        // ends in sendSMS or here.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.SEND_SMS
            )
        ) {
            Snackbar.make(webView, R.string.request_permission_sms, Snackbar.LENGTH_LONG)
                .setAction(R.string.tickets_okay) {
                    requestPermissionLauncher.launch(Manifest.permission.SEND_SMS)
                }.show()
        }
    }

    private fun sendSMS() {
        // Does nothing until an SMS request has arrived. The smsto: URI carries the number and
        // sms_body carries the text; the intent is pinned to the default SMS app when one exists
        // and left open to any handler when none does.
        smsData?.let { smsData ->
            val defaultSmsPackage = Sms.getDefaultSmsPackage(baseContext)
            val intent = Intent(
                Intent.ACTION_SENDTO,
                Uri.parse("smsto:${smsData.phoneNumber}")
            ).apply {
                defaultSmsPackage?.let { setPackage(it) }
                putExtra("sms_body", smsData.message)
            }
            // Skips quietly when nothing can handle the intent, because startActivity would
            // otherwise throw ActivityNotFoundException.
            if (intent.resolveActivity(baseContext.packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    private fun subscribe(){
        // setup a flow collector for state changes in the SDK
        MoreTicketActionsFlow.smsDataState.onEach { sms: SmsData ->
            smsData = sms
            // smsData is stored first because the grant callback reads it; every emission requests
            // again, and if the permission is already held the launcher reports granted without a
            // dialog.
            requestPermissionLauncher.launch(Manifest.permission.SEND_SMS)
        }.launchIn(lifecycleScope)

        // Both collectors run in lifecycleScope and stop when the activity is destroyed.
        MoreTicketActionsFlow.moreTicketActionsState.onEach { moreTicketActionsState ->
            when (moreTicketActionsState.webViewState) {
                // Start and Idle need no action from this screen.
                MoreTicketActionsState.WebViewState.Start -> {

                }

                MoreTicketActionsState.WebViewState.StartTransferSell -> {
                    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsPageStarted)
                }

                // Close notifies observers, when observing is on, before finishing;
                // CloseWithDeeplink finishes without dispatching OnClose.
                MoreTicketActionsState.WebViewState.Close -> {
                    updateWebViewCloseState()
                    finish()
                }

                is MoreTicketActionsState.WebViewState.CloseWithDeeplink -> {
                    finish()
                }

                MoreTicketActionsState.WebViewState.Idle -> {

                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow counts as a close, so OnClose is dispatched before the item is
        // handled.
        if (item.itemId == android.R.id.home) {
            updateWebViewCloseState()
        }
        return optionsItemSelected(item)
    }

    private fun updateWebViewCloseState() {
        // Gated on the flag read in onCreate; the dispatch runs in a lifecycleScope coroutine.
        if (observeCloseState) {
            lifecycleScope.launch {
                notifyWebViewCloseState()
            }
        }
    }

    /**
     * Intent extra keys that callers use to build the launching intent; onCreate reads the URL,
     * the title and both observe flags.
     */
    companion object {
        private const val TAG = "SimpleWebView"
        const val PARAM_URL = "simple_webView_URL"
        const val PARAM_TITLE = "simple_webView_TITLE"
        const val PARAM_TOKEN = "simple_webView_TOKEN"
        const val PARAM_OBSERVE_STATE = "simple_webView_TOKEN_OBSERVE_STATE"
        const val PARAM_OBSERVE_TRANSACTION_EVENT = "simple_webView_OBSERVE_TRANSACTION_EVENT"
    }
}

/** Tells the more-ticket-actions observers that the page has started. */
private fun onCreateCoroutine() =
    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsPageStarted)

/** Tells the screen that opened this page, when it asked to observe it, that the page closed. */
private fun notifyWebViewCloseState() = MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnClose)
