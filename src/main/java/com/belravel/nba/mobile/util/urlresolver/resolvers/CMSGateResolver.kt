/*
 * Turns a CMS_GATE link into an Intent for CMSAuthActivity, which is returned rather than started.
 * The permissionToCheck and url query values become extras only when they are present and
 * non-empty. The login-flow flag is always set to true.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers

import android.content.Context
import android.content.Intent
import com.belravel.common.android.util.AbstractYcUrlResolver
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.accounts.cms.CMSAuthActivity

/**
 * - parse resolver parameters
 * - create Intent for url from activity context
 */
class CMSGateResolver : AbstractYcUrlResolver() {
    override fun resolve(ycUrl: YCUrl?, context: Context?): Intent? {
        parseYCUrl(ycUrl)
        val intent = Intent(context, CMSAuthActivity::class.java)

        // A null ycUrl, a missing parameter or an empty value each leave this extra out.
        ycUrl?.getQueryParameter("permissionToCheck")?.let {
            if (it.isNotEmpty()) {
                intent.putExtra(CMSAuthActivity.EXTRA_PERMISSION_TO_CHECK, it)
            }
        }

        ycUrl?.getQueryParameter("url")?.let {
            if (it.isNotEmpty()) {
                intent.putExtra(CMSAuthActivity.EXTRA_FEATURE_LAUNCH_URL, it)
            }
        }

        // This flag is set even when ycUrl is null and no other extras were added.
        intent.putExtra(CMSAuthActivity.EXTRA_AUTH_LOGIN_FLOW, true)

        return intent
    }

    override fun getFeatures(): Array<String> {
        return arrayOf("CMS_GATE")
    }
}
