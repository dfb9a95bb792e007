/*
 * Turns a TM_PRESENCE link into an intent for TicketmasterTicketsLauncherActivity with tickets
 * shown. The config id and feature id that parseYCUrl fills are added only when non-empty. The
 * whole link and the base class's default extras are added last.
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
 * yc://feature/TM_PRESENCE?id=CONFIG[&eventId=…&orderId=…] opens the tickets screen with the ticketing
 * configuration of that id (the default one without it), at the event or order when one is named.
 */
class TicketMasterTicketsUrlResolver : AbstractYcUrlResolver() {

    override fun getFeatures(): Array<String> = arrayOf("TM_PRESENCE")

    override fun resolve(ycurl: YCUrl, context: Context): Intent {
        parseYCUrl(ycurl)
        val intent = Intent(context, TicketmasterTicketsLauncherActivity::class.java)
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra(TicketmasterIgniteBaseActivity.EXTRA_CONFIG_ID, id)
        }
        if (!TextUtils.isEmpty(featureId)) {
            intent.putExtra(TicketmasterIgniteBaseActivity.EXTRA_FEATURE_ID, featureId)
        }
        // ?.let skips a parameter only when it is null; unlike the id checks above, an empty value
        // is not filtered out.
        ycurl.getQueryParameter("eventId")?.let { intent.putExtra(TicketmasterIgniteBaseActivity.EXTRA_EVENT_ID, it) }
        ycurl.getQueryParameter("orderId")?.let { intent.putExtra(TicketmasterIgniteBaseActivity.EXTRA_ORDER_ID, it) }
        intent.putExtra(TicketmasterIgniteBaseActivity.EXTRA_SHOW_TICKETS, true)
        intent.putExtra(TicketmasterIgniteBaseActivity.EXTRA_FEATURE_URL, ycurl)
        addDefaultIntentExtras(intent, ycurl)
        return intent
    }
}
