package com.dranotix.prepurchase

import com.dranotix.prepurchase.data.Location

/** Registered with PrePurchaseSDK to hear the location the host app determined. */
interface LocationUpdate {
    fun onLocationReceived(location: Location)
}
