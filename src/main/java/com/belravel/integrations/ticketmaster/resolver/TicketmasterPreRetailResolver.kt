/*
 * Turns a TM_PRE_PURCHASE link into an intent for TicketmasterPreRetailLauncherActivity, passing a
 * non-empty config id and whichever of attractionId and venueId the query carries, then the base
 * class's default extras.
 */
package com.belravel.integrations.ticketmaster.resolver

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.belravel.common.android.util.AbstractYcUrlResolver
import com.belravel.common.android.util.YCUrl
import com.belravel.integrations.ticketmaster.activity.TicketmasterIgniteBaseActivity
import com.belravel.integrations.ticketmaster.activity.TicketmasterPreRetailLauncherActivity

/**
 * yc://feature/TM_PRE_PURCHASE?attractionId=…|venueId=…[&id=CONFIG] opens the browse (pre-purchase) screen of an
 * attraction or a venue.
 */
class TicketmasterPreRetailResolver : AbstractYcUrlResolver() {

    override fun getFeatures(): Array<String> = arrayOf("TM_PRE_PURCHASE")

    override fun resolve(ycurl: YCUrl, context: Context): Intent {
        // Fills id from the link, which is read next.
        parseYCUrl(ycurl)
        val intent = Intent(context, TicketmasterPreRetailLauncherActivity::class.java)
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra(TicketmasterIgniteBaseActivity.EXTRA_CONFIG_ID, id)
        }
        // Both ids may be passed together, or neither; nothing here chooses between them or
        // requires one.
        ycurl.getQueryParameter("attractionId")?.let { intent.putExtra(TicketmasterIgniteBaseActivity.EXTRA_ATTRACTION_ID, it) }
        ycurl.getQueryParameter("venueId")?.let { intent.putExtra(TicketmasterIgniteBaseActivity.EXTRA_VENUE_ID, it) }
        addDefaultIntentExtras(intent, ycurl)
        return intent
    }
}
