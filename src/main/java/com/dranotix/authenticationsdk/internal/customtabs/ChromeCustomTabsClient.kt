/*
 * Opens a URL in a Chrome Custom Tab whose toolbar uses the theme's light primary color, with a
 * back-arrow close icon tinted to the on-primary color and sharing turned off. The class acts as a
 * connection callback: onConnect stores and warms up the browser client, onDisconnect drops it,
 * and getSession lazily creates one session per connection for each tab launch. showLogin is the
 * entry point and forwards to openTab. Launch failures are logged with Timber and not passed back
 * to the caller.
 */
package com.dranotix.authenticationsdk.internal.customtabs

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.drawable.toBitmap

import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.TMAuthentication

import timber.log.Timber

internal class ChromeCustomTabsClient(private val colorTheme: TMAuthentication.ColorTheme) :
    CustomTabsConnectionCallback {

    companion object {
        /**
         * Default target package for openTab, though showLogin always passes its own.
         */
        private const val CHROME_STABLE_PACKAGE = "com.android.chrome"
    }

    private var customTabsClient: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null
    /**
     * Warming up the client lets the browser prepare before the first tab opens; a session is
     * created later, in getSession.
     */
    override fun onConnect(client: CustomTabsClient) {
        customTabsClient = client
        customTabsClient?.warmup(0L)
    }

    /**
     * Clearing the session as well stops getSession from handing out a session bound to a dead
     * connection.
     */
    override fun onDisconnect() {
        customTabsClient = null
        customTabsSession = null
    }

    private fun openTab(
        activity: Activity,
        accessTokenUrl: String,
        packageName: String = CHROME_STABLE_PACKAGE
    ) {
        // getSession returns null until a connection exists, so the tab can still open without a
        // session.
        val builder: CustomTabsIntent.Builder =
            CustomTabsIntent.Builder(getSession())
                .setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(colorTheme.lightColors.primary.toArgb())
                        .build()
                )
        // The arrow drawable is rasterized and then recolored so it stays visible against the
        // primary-colored toolbar.
        val crossIcon = changeBitmapColor(
            activity.resources.getDrawable(
                R.drawable.ic_baseline_arrow_back_24,
                activity.theme
            ).toBitmap(),
            colorTheme.lightColors.onPrimary.toArgb()
        )
        builder.setCloseButtonIcon(crossIcon)
        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        val customTabsIntent = builder.build()

        try {
            val uri: Uri = Uri.parse(accessTokenUrl)
            customTabsIntent.intent.setPackage(packageName)
            // Setting flags to 0 replaces every flag set on the intent up to here.
            customTabsIntent.intent.flags = 0
            customTabsIntent.launchUrl(activity, uri)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    // Tints the bitmap in place with the given color.
    private fun changeBitmapColor(sourceBitmap: Bitmap, color: Int): Bitmap {
        val resultBitmap = sourceBitmap
        val paint = Paint()
        // SRC_IN keeps the source alpha and replaces the color, so transparent pixels stay
        // transparent and opaque ones take the given color.
        val filter: ColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        paint.colorFilter = filter
        val canvas = Canvas(resultBitmap)
        // The bitmap is drawn onto itself; a Canvas needs a mutable bitmap, so an immutable source
        // would make this throw.
        canvas.drawBitmap(resultBitmap, 0F, 0F, paint)
        return resultBitmap
    }
    /**
     * With no client the session is reset to null; otherwise one session is created on first use
     * and reused until onDisconnect.
     */
    private fun getSession(): CustomTabsSession? {
        if (customTabsClient == null) {
            customTabsSession = null
        } else if (customTabsSession == null) {
            customTabsSession = customTabsClient?.newSession(null)
        }
        return customTabsSession
    }

    fun showLogin(activity: Activity, url: String, packageName: String) {
        openTab(activity, url, packageName)
    }
}
