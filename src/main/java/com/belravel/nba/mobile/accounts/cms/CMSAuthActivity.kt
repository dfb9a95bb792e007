/*
 * Runs a CMS sign-in or sign-out in a Chrome Custom Tab and then forwards the result. onCreate
 * keeps an optional launch URL and feature intent from its extras, asks CMSAuthManager to build
 * the CMS URL from the same intent, and opens it. When the browser redirects back, onNewIntent
 * receives the callback URI, attaches it to the feature intent and launches the feature. onResume
 * decides whether the user came back without that callback.
 */
package com.belravel.nba.mobile.accounts.cms

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.example.verticalvideo.R
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver

class CMSAuthActivity : YinzMenuActivity() {
    
    /**
     * False until the first onResume has run; every later resume reports RESULT_CANCELED and
     * finishes, which covers the user closing the Custom Tab.
     */
    private var shouldCloseCustomTab:Boolean = false
    private var featureIntent: Intent? = null
    private var ycUrl: YCUrl? = null
    private val TAG = "CMSAuthActivity"

    companion object {
        const val EXTRA_AUTH_LOGIN_FLOW =  "CMS AUTH PATH"
        const val EXTRA_PERMISSION_TO_CHECK = "CMS AUTH Permission To Check"
        const val EXTRA_FEATURE_INTENT = "CMS AUTH Feature Intent"
        const val EXTRA_CMS_AUTH_RESPONSE = "CMS AUTH RESPONSE"
        const val EXTRA_FEATURE_LAUNCH_URL = "CMS AUTH SSO Feature url"

    }
    
    private val mActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.hasExtra(EXTRA_FEATURE_LAUNCH_URL)) {
            ycUrl = YCUrl(intent.getStringExtra(EXTRA_FEATURE_LAUNCH_URL))
        }

        if (intent.hasExtra(EXTRA_FEATURE_INTENT)) {
            val candidate: Intent? = intent.getParcelableExtra(EXTRA_FEATURE_INTENT)
            // A feature intent is kept only when it resolves to an activity in this app's own
            // package, so the callback URI added later reaches no other app.
            if (candidate != null && isOwnComponent(candidate)) {
                featureIntent = candidate
            }
        }

        val url = CMSAuthManager.buildCMSUrl(this, intent)
        launchUrl(url)

        showSpinner()
    }

    override fun onResume() {
        super.onResume()
        if (shouldCloseCustomTab) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        shouldCloseCustomTab = true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The CMS redirect reaches this activity here, with the callback URI as the intent data;
        // an intent without data is ignored and the activity stays open.
        val data = intent.data
        if (data != null) {
            Log.d(TAG, "onNewIntent() called $data")
            // hand the callback uri to the feature
            featureIntent?.putExtra(EXTRA_CMS_AUTH_RESPONSE, data)
            // finish
            setResult(Activity.RESULT_OK)
            launchFeature()
        }
    }

    private fun isOwnComponent(target: Intent): Boolean {
        // An intent that resolves to no activity is rejected.
        val component = target.resolveActivity(packageManager) ?: return false
        return component.packageName == packageName
    }

    private fun launchFeature() {
        // A kept feature intent wins; otherwise the launch URL is resolved only if it is a YC
        // link. With neither, the activity just finishes.
        when {
            featureIntent != null ->  startActivity(featureIntent)
            ycUrl != null && ycUrl!!.isYCLink -> YCUrlResolver.get().resolveUrl(ycUrl, this)
        }
        finish()
    }

    override fun getAnalyticsMajorString(): String {
        return "CMS_LOGIN"
    }
    /**
     * Takes a URL, opens a CustomTabsIntent specified to this class
     */
    private fun launchUrl(url: String) {
        postHideSpinner()
        // With an empty url no tab opens, and the activity waits for the next onResume.
        if (!TextUtils.isEmpty(url)) {
            Log.d(TAG, "launchUrl() called with: url = $url")
            val builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(ContextCompat.getColor(mActivity, R.color.team_primary))
            builder.setSecondaryToolbarColor(ContextCompat.getColor(mActivity, R.color.team_primary))

            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(mActivity, Uri.parse(url))
        }
    }


}
