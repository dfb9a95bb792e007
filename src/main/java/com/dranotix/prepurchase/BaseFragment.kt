package com.dranotix.prepurchase

import androidx.fragment.app.Fragment
import com.dranotix.analytics.google.GoogleAnalyticsTracker

/** Common base of the pre-purchase screens: the SDK's own Koin container. */
abstract class BaseFragment : Fragment(), PrePurchaseSdkComponent {

    protected fun getGoogleAnalyticsTracker(): GoogleAnalyticsTracker = getKoin().get()
}
