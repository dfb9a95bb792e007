/*
 * Turns a TM_PURCHASE link into the intent that TicketmasterRetailLauncherActivity.buildIntent
 * builds, from the id and title that parseYCUrl fills and the eventId and orderId query values.
 */
package com.belravel.integrations.ticketmaster.resolver

import android.content.Context
import android.content.Intent
import com.belravel.common.android.util.AbstractYcUrlResolver
import com.belravel.common.android.util.YCUrl
import com.belravel.integrations.ticketmaster.activity.TicketmasterRetailLauncherActivity

/** yc://feature/TM_PURCHASE?eventId=…[&id=CONFIG&orderId=…&title=…] opens the purchase screen of an event. */
class TicketmasterRetailResolver : AbstractYcUrlResolver() {

    override fun getFeatures(): Array<String> = arrayOf("TM_PURCHASE")

    override fun resolve(ycurl: YCUrl, context: Context): Intent {
        parseYCUrl(ycurl)
        // A missing eventId becomes an empty string, while a missing orderId stays null.
        return TicketmasterRetailLauncherActivity.buildIntent(
            context, id, title, ycurl.getQueryParameter("eventId") ?: "", ycurl.getQueryParameter("orderId")
        )
    }
}
