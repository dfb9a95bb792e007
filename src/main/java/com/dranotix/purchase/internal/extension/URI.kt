/*
 * Classifies URLs as event pages or checkout terms-and-conditions pages.
 */
package com.dranotix.purchase.internal.extension

import android.net.Uri
import java.net.URI

internal val URI.isEventUrl: Boolean
    get() = authority.contains("ticketmaster")
            && path.contains("event")

internal val URI.isTermsConditionsUrl: Boolean
    get() = path.contains("/checkout/terms-and-conditions")

internal val Uri?.isTermsConditionsUrl: Boolean
    get() = this?.let { Uri.decode(toString()).contains("/checkout/terms-and-conditions") } ?: false
