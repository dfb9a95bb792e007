/*
 * Shows a pass page in a WebView and can raise screen brightness while the page is in front.
 * onCreate reads optional extras, configures the WebView and the JS bridge, then loads the pass
 * URL with auth headers, refreshing the user's token first if it has expired. The bridge is added
 * in onResume and removed in onPause, so page script reaches this activity only while it is
 * resumed. Brightness and brightness mode are read once in onCreate, forced to maximum in onResume
 * when write permission is held and a maximum was requested, and written back in onPause.
 */
package com.melrarex.lavasdk.internal.inapppass

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.R
import com.melrarex.lavasdk.internal.AuthManager
import com.melrarex.lavasdk.internal.DeviceManager
import com.melrarex.lavasdk.internal.RefreshTokenListener
import com.melrarex.lavasdk.internal.SPManager
import com.melrarex.lavasdk.internal.Wrapper
import com.melrarex.lavasdk.internal.core.ErrorMode
import com.melrarex.lavasdk.internal.core.ExecutionContext

internal class InAppPassActivity : FragmentActivity() {

    /**
     * The same name must be used by onResume to add the bridge and by onPause to remove it.
     */
    private val lavaJsInterface = "LavaJSInterface"

    internal var webView: WebView? = null
    /**
     * Set true by the bridge's info-button callback and false by its go-back callback;
     * onBackPressed reads it to decide who handles Back.
     */
    internal var isInfoPage = false

    // Adaptive Brightness
    private var mBrightness = DEFAULT_BRIGHTNESS
    /**
     * Holds the SCREEN_BRIGHTNESS_MODE read in fetchDeviceBrightnessValue, where 1 means
     * automatic; it stays 0 if that read does not complete, and decreaseBrightness writes it back
     * as is.
     */
    private var mIsAdaptiveBrightnessEnabled = 0
    /**
     * Kept so onPause can dismiss the permission dialog.
     */
    private var mAlert: AlertDialog? = null

    // Adaptive Brightness Ends
    private var deepLinkData: String? = null
    private var customAuthToken: String? = null
    private var progressBar: ProgressBar? = null
    private var passJsHandler: InAppPassJsHandler? = null
    /**
     * onResume raises brightness only when this is true and write-settings permission is granted.
     */
    internal var isShowMaxBrightnessCallTriggered = false

    companion object {
        /**
         * 127 is the fallback when SCREEN_BRIGHTNESS cannot be read; 255 is the top of the system
         * brightness range.
         */
        private const val DEFAULT_BRIGHTNESS = 127
        private const val MAX_BRIGHTNESS = 255
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Wrapper.exec(
            setOf(LavaPIConsentFlag.Functional),
            false,
            { logCtx: ExecutionContext ->
                setContentView(R.layout.activity_in_app_pass)
                // Locks the screen to portrait.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                val intent = intent
                // Each extra is read only if present, so a missing key leaves the field null.
                if (intent != null && intent.hasExtra("DATA_KEY")) {
                    deepLinkData = intent.getStringExtra("DATA_KEY")
                }
                logCtx.addValue("deepLinkData", deepLinkData)
                if (intent != null && intent.hasExtra("TOKEN_KEY")) {
                    customAuthToken = intent.getStringExtra("TOKEN_KEY")
                }
                // the token itself is a secret, only its presence is logged
                logCtx.addValue("customAuthToken", customAuthToken?.let { "<redacted>" })

                webView = findViewById(R.id.webView)
                progressBar = findViewById(R.id.progressBar)

                // Brightness must be saved here, before the first onResume can overwrite it, so
                // that onPause restores the user's own value.
                fetchDeviceBrightnessValue()

                // The subclass runs the base bridge handling first and then tracks which page is
                // showing in isInfoPage.
                passJsHandler = object : InAppPassJsBridge(this@InAppPassActivity) {
                    @JavascriptInterface
                    override fun onInAppGoBackButtonClick() {
                        Wrapper.execWithCatch(
                            setOf(LavaPIConsentFlag.StrictlyNecessary),
                            false,
                            {
                                super.onInAppGoBackButtonClick()
                                isInfoPage = false
                            }
                        )
                    }

                    @JavascriptInterface
                    override fun onInAppInfoButtonClick() {
                        Wrapper.execWithCatch(
                            setOf(LavaPIConsentFlag.StrictlyNecessary),
                            false,
                            {
                                super.onInAppInfoButtonClick()
                                isInfoPage = true
                            }
                        )
                    }
                }
                val settings = webView?.settings
                if (settings != null) {
                    // JavaScript is needed both for the bridge and for the javascript: URL used by
                    // onBackPressed; LOAD_CACHE_ELSE_NETWORK serves a cached copy, even a stale
                    // one, before using the network.
                    settings.javaScriptEnabled = true
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                    settings.displayZoomControls = false
                    settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    settings.loadsImagesAutomatically = true
                    settings.builtInZoomControls = false
                    // The WebView's own user agent is kept unless a custom one is set.
                    if (InAppPassManager.getCustomUserAgent() != null) {
                        settings.userAgentString = InAppPassManager.getCustomUserAgent()
                    }
                }
                webView?.webChromeClient = WebChromeClient()
                // This is the webViewClient property declared below, which is already set when the
                // activity is constructed, before onCreate runs.
                webView?.webViewClient = webViewClient
                getPass(logCtx)
            }
        )
    }

    override fun onDestroy() {
        Wrapper.execWithCatch(
            setOf(LavaPIConsentFlag.StrictlyNecessary),
            false,
            {
                if (webView != null) {
                    // JavaScript is switched off before destroy, and the field is nulled so later
                    // callbacks using webView?. do nothing.
                    webView?.settings?.javaScriptEnabled = false
                    webView?.destroy()
                    webView = null
                }
            }
        )
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Wrapper.execWithCatch(
            setOf(LavaPIConsentFlag.StrictlyNecessary),
            false,
            {
                if (passJsHandler != null) {
                    // Re-added on each resume to match its removal in onPause.
                    webView?.addJavascriptInterface(passJsHandler!!, lavaJsInterface)
                }
                if (hasSettingPermission() && isShowMaxBrightnessCallTriggered) {
                    increaseBrightness()
                }
            }
        )
    }

    override fun onPause() {
        super.onPause()
        Wrapper.execWithCatch(
            setOf(LavaPIConsentFlag.StrictlyNecessary),
            false,
            {
                // The dialog is closed so it does not outlive the paused activity.
                mAlert?.dismiss()
                // Restores whenever permission is held, even if brightness was never raised; it
                // then writes back the values read in onCreate.
                if (hasSettingPermission()) {
                    decreaseBrightness()
                }
                webView?.removeJavascriptInterface(lavaJsInterface)
            }
        )
    }

    override fun onBackPressed() {
        Wrapper.execWithCatch(
            setOf(LavaPIConsentFlag.StrictlyNecessary),
            false,
            {
                // On the info page, Back is passed to the page's goBackButtonClicked script
                // instead of closing the activity.
                if (isInfoPage) {
                    webView?.loadUrl("javascript:goBackButtonClicked()")
                } else {
                    super.onBackPressed()
                }
            }
        )
    }

    private fun fetchDeviceBrightnessValue() {
        Wrapper.execWithCatch(
            setOf(LavaPIConsentFlag.StrictlyNecessary),
            false,
            {
                mBrightness = Settings.System.getInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    DEFAULT_BRIGHTNESS
                )

                // get Brightness Mode
                mIsAdaptiveBrightnessEnabled = Settings.System.getInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE
                )
            }
        )
    }

    private fun getPass(ctx: ExecutionContext) {
        // The page loads only once a valid token is available.
        checkTokenExpiration(ctx) { reloadPage() }
    }

    private fun checkTokenExpiration(ctx: ExecutionContext, onComplete: () -> Unit) {
        val user = AuthManager.getUser()

        // A null user counts as not expired, so the page loads at once.
        if (user?.isTokenExpired() == true) {
            val tokenListener = object : RefreshTokenListener {
                override fun onFinishRefresh(success: Boolean) {
                    // If the refresh fails, onComplete is not called: no page is loaded and the
                    // progress bar stays visible.
                    if (success) onComplete()
                }
            }
            AuthManager.refreshToken(tokenListener, ctx)
        } else {
            onComplete()
        }
    }

    private fun reloadPage() {
        val passURL = InAppPassManager.getInstance().passURL
        // Authorization uses secureMemberToken when enforceSecureMemberToken is true, otherwise
        // the current user's token.
        val extraHeaders: MutableMap<String, String?> = mutableMapOf(
            "Lava-Authorization" to "Bearer " + SPManager.getInstance()?.sdkParams?.appKey,
            "Sdk-Version" to DeviceManager.getDeviceInfo().sdk_version,
            "Lava-Device" to SPManager.getInstance()?.getAppInstallID(),
            "Authorization" to "Bearer " + if (SPManager.getInstance()?.enforceSecureMemberToken == true) SPManager.getInstance()?.secureMemberToken else AuthManager.getUser()?.token
        )
        webView?.loadUrl(passURL, extraHeaders)
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The progress bar is hidden after each page finishes loading, including the first.
            progressBar?.visibility = View.GONE
        }
    }

    internal fun loadUrl(url: String?, logCtx: ExecutionContext) {
        // Null and empty URLs are both rejected here, with only a log entry.
        if (TextUtils.isEmpty(url)) {
            logCtx.e("url is null")
            return
        }

        // The URL opens in a Custom Tab, outside this activity's WebView.
        val builder = CustomTabsIntent.Builder()

        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }

    /**
     * Functions for adaptive brightness
     */
    internal fun increaseBrightness() {
        Wrapper.execWithCatch(
            setOf(LavaPIConsentFlag.StrictlyNecessary),
            false,
            {
                // When automatic mode was saved (1), mode is switched to manual before the
                // brightness is set. Example: saved mode 1 and brightness 80 become manual and 255
                // here, then mode 1 and brightness 80 again in decreaseBrightness.
                if (mIsAdaptiveBrightnessEnabled == 1) {
                    Settings.System.putInt(
                        contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                    )
                }

                Settings.System.putInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    MAX_BRIGHTNESS
                )
            }
        )
    }

    internal fun decreaseBrightness() {
        Wrapper.execWithCatch(
            setOf(LavaPIConsentFlag.StrictlyNecessary),
            false,
            {
                // Mode is restored before the brightness value, the reverse of the order in
                // increaseBrightness.
                Settings.System.putInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    mIsAdaptiveBrightnessEnabled
                )

                Settings.System.putInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    mBrightness
                )
            }
        )
    }

    internal fun hasSettingPermission(): Boolean {
        // The ?: false turns a null result from Wrapper.retVal into false; otherwise the result
        // comes from Settings.System.canWrite for this app.
        return Wrapper.retVal(
            setOf(LavaPIConsentFlag.StrictlyNecessary),
            false,
            errorValue = true,
            errorMode = ErrorMode.CATCH_EXCEPTIONS,
            code = {
                Settings.System.canWrite(applicationContext)
            }
        ) ?: false
    }

    private fun requestSettingPermission() {
        Wrapper.execWithCatch(
            setOf(LavaPIConsentFlag.StrictlyNecessary),
            false,
            {
                // Opens the system screen where the user grants this package permission to write
                // system settings.
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    .setData(Uri.parse("package:$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        )
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Settings opens the permission screen,
     * and once the user returns, onResume checks the permission again before raising brightness.
     */
    internal fun showOpenSettingDialog() {
        Wrapper.execWithCatch(
            setOf(LavaPIConsentFlag.StrictlyNecessary),
            false,
            {
                val contextThemeWrapper: Context = ContextThemeWrapper(
                    this@InAppPassActivity,
                    android.R.style.Theme_Material_Light_Dialog_Alert
                )
                val builder = AlertDialog.Builder(contextThemeWrapper)
                builder
                    .setMessage("In order to better scan the QR code, the app would like to set the brightness to a higher value. Please click on the settings button to provide the permission.")
                    .setCancelable(false)
                builder.setPositiveButton("Settings") { _: DialogInterface?, _: Int ->
                    requestSettingPermission()
                }
                builder.setNegativeButton("Cancel") { dialog: DialogInterface, _: Int ->
                    dialog.cancel()
                }
                // Stored so onPause can dismiss it.
                mAlert = builder.create()
                mAlert?.show()
            }
        )
    }
}
