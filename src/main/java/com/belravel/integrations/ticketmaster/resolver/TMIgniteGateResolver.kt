/*
 * Turns a TM_IGNITE_GATE link into an intent for TicketmasterTicketsLauncherActivity, flagged as
 * gate-only with tickets hidden. parseYCUrl fills url and id from the link before they are read,
 * and each is added only when non-empty. The whole link also travels as EXTRA_FEATURE_URL.
 */
package com.belravel.integrations.ticketmaster.resolver

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.belravel.common.android.util.AbstractYcUrlResolver
import com.belravel.common.android.util.YCUrl
import com.belravel.integrations.ticketmaster.activity.TicketmasterIgniteBaseActivity
import com.belravel.integrations.ticketmaster.activity.TicketmasterTicketsLauncherActivity

/**
 * yc://feature/TM_IGNITE_GATE?url=LINK[&id=CONFIG] (or the action of that name) asks for the Ticketmaster
 * sign-in first and then opens the gated link; the tickets list itself is not shown.
 */
class TMIgniteGateResolver : AbstractYcUrlResolver() {

    override fun getFeatures(): Array<String> = arrayOf("TM_IGNITE_GATE")

    override fun resolve(ycurl: YCUrl, context: Context): Intent {
        parseYCUrl(ycurl)
        val intent = Intent(context, TicketmasterTicketsLauncherActivity::class.java)
        intent.putExtra(TicketmasterIgniteBaseActivity.GATE_FEATURE_ONLY, true)
        intent.putExtra(TicketmasterIgniteBaseActivity.EXTRA_SHOW_TICKETS, false)
        // With no url in the link the intent carries no gated link at all, only the flags and the
        // feature link.
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra(TicketmasterIgniteBaseActivity.PRESENCE_GATE_URL_STRING, url)
        }
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra(TicketmasterIgniteBaseActivity.EXTRA_CONFIG_ID, id)
        }
        intent.putExtra(TicketmasterIgniteBaseActivity.EXTRA_FEATURE_URL, ycurl)
        return intent
    }
}
