/*
 * Collects the options for a multi-factor authentication request and turns them into an Intent.
 * The setters return the builder for chaining, and build returns null when TicketsSDKSingleton has
 * no authentication object.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Intent
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

internal class MFAIntentBuilder(
    private val activity: Activity,
    private val memberId: String
) {

    /**
     * These defaults apply when the setters are not called: smart queue off and no extra
     * properties.
     */
    private var smartQueue: Boolean = false
    private var additionalProperties: Map<String, String> = emptyMap()

    internal fun smartQueue(smartQueue: Boolean) = apply { this.smartQueue = smartQueue }

    internal fun additionalProperties(properties: Map<String, String>) = apply { additionalProperties = properties }

    internal fun build(): Intent? {
        return TicketsSDKSingleton.getTMAuthentication()?.getMFAIntent(activity, memberId, smartQueue, additionalProperties)
    }
}
