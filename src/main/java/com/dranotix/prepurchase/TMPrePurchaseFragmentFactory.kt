/*
 * Lets the FragmentManager create the two pre-purchase fragment classes with the host's listeners
 * already set. instantiate compares the requested class name, builds the matching fragment, copies
 * the four listeners into it and returns it. Any other class falls through to the default
 * FragmentFactory. The navigation listener is required, and the other three may be null.
 */
package com.dranotix.prepurchase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener

/** Builds the pre-purchase screens (the entity and home page, and the deep-link page) with the host's listeners, also when the system recreates them. */
class TMPrePurchaseFragmentFactory(
    private val tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener,
    private val tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null,
    private val tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null,
    private val tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // The match is on the fully qualified name, the form FragmentManager passes; a subclass of
        // either fragment does not match and is built by the default path without listeners.
        if (className == PrePurchaseBaseFragment::class.java.name) {
            // apply sets the fragment's listener properties before it is returned, so they are in
            // place before the FragmentManager moves it through its lifecycle.
            return PrePurchaseBaseFragment().apply {
                tmPrePurchaseNavigationListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseNavigationListener
                tmPrePurchaseShareListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseShareListener
                tmPrePurchaseUserAnalyticsListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseUserAnalyticsListener
                tmPrePurchaseWebAnalyticsListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseWebAnalyticsListener
            }
        }
        if (className == PrePurchaseDeepLinkFragment::class.java.name) {
            return PrePurchaseDeepLinkFragment().apply {
                tmPrePurchaseNavigationListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseNavigationListener
                tmPrePurchaseShareListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseShareListener
                tmPrePurchaseUserAnalyticsListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseUserAnalyticsListener
                tmPrePurchaseWebAnalyticsListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseWebAnalyticsListener
            }
        }
        // The default path creates the class by reflection through its public no-argument
        // constructor.
        return super.instantiate(classLoader, className)
    }

    /**
     * Shortcut for hosts that create the main screen themselves; it goes through instantiate, so
     * the listeners are set exactly as on restore.
     */
    fun instantiatePrePurchase(classLoader: ClassLoader): Fragment =
        instantiate(classLoader, PrePurchaseBaseFragment::class.java.name)
}
