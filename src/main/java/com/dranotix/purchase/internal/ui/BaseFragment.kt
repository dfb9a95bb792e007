package com.dranotix.purchase.internal.ui

import android.content.res.ColorStateList
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.dranotix.analytics.google.GoogleAnalyticsTracker
import com.dranotix.purchase.internal.MarketPlaceSdkComponent

/** Common base of the purchase screens: the SDK's Koin container and the branded toolbar. */
abstract class BaseFragment : Fragment(), MarketPlaceSdkComponent {

    /** Colours the toolbar with the host's brand colour; null keeps the layout's colour. */
    protected fun setupToolbar(toolbar: Toolbar, brandColor: Int?) {
        brandColor?.let { toolbar.backgroundTintList = ColorStateList.valueOf(it) }
    }

    protected fun getGoogleAnalyticsTracker(): GoogleAnalyticsTracker = getKoin().get()
}
