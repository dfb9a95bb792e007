/*
 * Builds the intents that start CMSAuthActivity and the CMS login or logout URL that activity
 * opens. The factory methods set EXTRA_AUTH_LOGIN_FLOW and, for advanced settings, a permission
 * name and an optional feature intent. CMSAuthActivity then passes its own intent back to
 * buildCMSUrl, which turns those extras into a path and query parameters on the configured CMS
 * auth URL.
 */
package com.belravel.nba.mobile.accounts.cms

import android.content.Context
import android.content.Intent
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.nba.mobile.accounts.cms.CMSAuthActivity.Companion.EXTRA_AUTH_LOGIN_FLOW
import com.belravel.nba.mobile.accounts.cms.CMSAuthActivity.Companion.EXTRA_FEATURE_INTENT
import com.belravel.nba.mobile.accounts.cms.CMSAuthActivity.Companion.EXTRA_PERMISSION_TO_CHECK
import com.belravel.nba.mobileapp.R

/**
 * File for easily creating the necessary intents to start CMSAuthActivity. Higher level of abstraction over CMSAuthActivity
 */

object CMSAuthManager {

    private const val CMS_LOGIN_HOST = "://action/CMS_TOKEN_CALLBACK"
    private const val CMS_LOGIN_PATH = "/admin/login/token"

    private const val CMS_LOGOUT_PATH = "/admin/logout"

    fun cmsLogout(context: Context) : Intent {
        val intent = Intent(context, CMSAuthActivity::class.java)
        // false makes buildCMSUrl choose the logout path; no permission or feature intent is
        // attached.
        intent.putExtra(EXTRA_AUTH_LOGIN_FLOW, false)

        return intent
    }

    /**
     * Returns null when context is null, and the feature intent extra is left out when
     * intentToLaunch is null.
     */
    fun cmsAdvancedSettingsIntent(context: Context?, intentToLaunch: Intent?): Intent? {
        if(context != null) {
            val intent = Intent(context, CMSAuthActivity::class.java)
            intent.apply {
                putExtra(EXTRA_AUTH_LOGIN_FLOW, true)
                putExtra(EXTRA_PERMISSION_TO_CHECK, "can_view_advanced_settings")
                if (intentToLaunch != null)
                    putExtra(EXTRA_FEATURE_INTENT, intentToLaunch)
            }
            return intent
        }
        return null
    }

    fun buildCMSUrl(context: Context, intent: Intent):String{
        val queryParams = hashMapOf<String, String>()
        queryParams["redirectUrl"] = "${context.getString(R.string.cms_redirect_url_scheme)}$CMS_LOGIN_HOST"
        queryParams["tenantToCheck"] = context.getString(R.string.cms_tenant_id)

        if (intent.hasExtra(EXTRA_PERMISSION_TO_CHECK)) {
            queryParams["permissionToCheck"] = intent.getStringExtra(EXTRA_PERMISSION_TO_CHECK)!!
        }

        // A missing flow extra reads as false, so any intent without it gets the logout URL.
        val url = if (intent.getBooleanExtra(EXTRA_AUTH_LOGIN_FLOW, false)) {
            context.getString(R.string.cms_auth_url) + CMS_LOGIN_PATH
        } else {
            context.getString(R.string.cms_auth_url) + CMS_LOGOUT_PATH
        }

        return ConnectionFactory.addQueryParameters(url, queryParams)
    }

    enum class AdvancedSettingsType {
        STANDARD, SUPERUSER, APPLE_REVIEW
    }
}
