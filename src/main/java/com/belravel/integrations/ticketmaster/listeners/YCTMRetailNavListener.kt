package com.belravel.integrations.ticketmaster.listeners

import android.app.Activity
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.belravel.common.android.util.DLog

/** The purchase screen's way out: closing it, or an event page that failed to load, ends the hosting activity. */
class YCTMRetailNavListener(val activity: Activity) : TMPurchaseNavigationListener {

    private val TAG = "YCTMRetailNavListener"

    override fun onPurchaseClosed() {
        DLog.v(TAG, "Purchase closed")
        activity.finish()
    }

    override fun errorOnEventDetailsPage(error: Exception) {
        DLog.e(TAG, "Event details page failed: " + error.message)
        activity.finish()
    }
}
