/*
 * Shows an installments web page under a branded top bar and reports a result back to the activity
 * that launched it. Callers build the launch intent with newInstance, which stores the URL that
 * the lazy url property reads when the content is composed. The custom WebViewClient keeps network
 * links in the web view and hands other URLs to an external app that can open them. Results come
 * back as RESULT_OK with the public extra keys: the back button always asks for a ticket refresh,
 * while the JS interface callback supplies its own refresh flag and toast message.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.dranotix.tickets.event_tickets.installments.webview

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.compose.rememberNavController
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.webview.WebViewScreen
import com.dranotix.tickets.newarchitecture.webview.closeScreen
import com.dranotix.tickets.util.TMTicketsBrandingColor

class InstallmentsWebViewActivity : AppCompatActivity() {

    /**
     * Read lazily on first access, during composition; if the activity was started without the
     * extra (for example, not through newInstance), that access throws IllegalArgumentException.
     */
    val url by lazy {
        intent.getStringExtra(URL_EXTRA_KEY)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val webViewClient = object : WebViewClient() {
            // Network URLs load in the web view; any other URL is handed to an external app if one is found.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String?
            ): Boolean {
                // Returning false lets the WebView load http and https URLs itself.
                if (url != null && URLUtil.isNetworkUrl(url)) return false
                // For any other scheme, such as an intent or app link, the URL is opened
                // externally only when some activity can handle an ACTION_VIEW for it.
                if (url != null && isAppInstalled(url)) {
                    openUrlInExternalApp(url)
                }
                // Returns true for every non-network or null URL, so the WebView never tries to
                // load it. If no app can handle the URL, the tap does nothing.
                return true
            }

            private fun isAppInstalled(uri: String): Boolean {
                val pm: PackageManager = this@InstallmentsWebViewActivity.packageManager
                return try {
                    // resolveActivity returns null when no activity matches the VIEW intent for
                    // this URI, which yields false here.
                    pm.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)), 0) != null
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            }

            private fun openUrlInExternalApp(url: String) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Starting the activity from the activity context means no NEW_TASK flag is
                // needed.
                this@InstallmentsWebViewActivity.startActivity(intent)
            }
        }

        setContent {
            val controller = rememberNavController()
            Scaffold(
                topBar = {
                    val color = Color(
                        TMTicketsBrandingColor.getBrandingOrTMColor(
                            LocalContext.current
                        )
                    )
                    TopAppBar(
                        title = {
                            Text(
                                text = stringResource(id = R.string.view_my_installments),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        },
                        navigationIcon = {
                            IconButton(
                                onClick = {
                                    controller.closeScreen(this@InstallmentsWebViewActivity) {
                                        // Inside apply, setResult resolves to the activity, so
                                        // this stores a RESULT_OK intent that requests a ticket
                                        // refresh but carries no toast message.
                                        Intent().apply {
                                            putExtra(SHOULD_UPDATE_TICKETS_EXTRA_KEY, true)
                                            setResult(RESULT_OK, this)
                                        }
                                    }
                                },
                                content = {
                                    Icon(
                                        Icons.Filled.ArrowBack,
                                        stringResource(R.string.cancel)
                                    )
                                })
                        },

                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = color,
                            navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                            titleContentColor = MaterialTheme.colorScheme.onPrimary,
                            actionIconContentColor = MaterialTheme.colorScheme.onSecondary
                        )
                    )
                }
            ) { paddingValues ->
                WebViewScreen(
                    paddingValues,
                    webViewClient,
                    url,
                    listOf(
                        InstallmentsWebViewJSInterface { shouldUpdateTickets, toastMessage ->
                            Intent().apply {
                                // Both values come from the JS interface callback. A null
                                // toastMessage is stored as a null extra.
                                putExtra(SHOULD_UPDATE_TICKETS_EXTRA_KEY, shouldUpdateTickets)
                                putExtra(TOAST_MESSAGE_EXTRA_KEY, toastMessage)
                                setResult(RESULT_OK, this)
                                // setResult and finish resolve to the activity, not the Intent.
                                // setResult runs first, so the result is set before the activity
                                // finishes.
                                finish()
                            }
                        }
                    ),
                )
            }
        }
    }

    companion object {
        private const val URL_EXTRA_KEY = "url_extra"
        /**
         * This key and the next are public so the launching screen can read them from the returned
         * intent.
         */
        const val SHOULD_UPDATE_TICKETS_EXTRA_KEY = "should_update_tickets_extra_key"
        const val TOAST_MESSAGE_EXTRA_KEY = "toast_message_extra_key"

        /**
         * This is the supported way to build the launch intent, because it sets the URL extra that
         * the url property requires.
         */
        fun newInstance(context: Context, url: String): Intent {
            return Intent(context, InstallmentsWebViewActivity::class.java).apply {
                putExtra(URL_EXTRA_KEY, url)
            }
        }
    }
}
