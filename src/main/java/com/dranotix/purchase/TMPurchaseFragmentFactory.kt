/*
 * Builds the purchase flow's fragments and gives each one the host's listeners and providers right
 * after construction, because the fragments are created with no-argument constructors. The
 * constructor stores one required navigation listener and six optional collaborators. instantiate
 * picks a fragment by class name and copies the matching subset of these into the fragment's
 * properties. The three helper methods call instantiate with a fixed name, so a fragment gets the
 * same wiring whether it is created directly or by a FragmentManager using this factory. Class
 * names that do not match fall back to the base FragmentFactory.
 */
package com.dranotix.purchase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment
import com.dranotix.purchase.internal.ui.ticket.EventNotFoundFragment
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment
import com.dranotix.purchase.listener.TMPurchaseDeeplinkDelegate
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener

/**
 * Only the navigation listener is required; every other collaborator defaults to null and is
 * passed on as null, so fragments get no share, analytics, favorites, token or deeplink hooks
 * unless the host supplies them.
 */
class TMPurchaseFragmentFactory(
    private val tmPurchaseNavigationListener: TMPurchaseNavigationListener,
    private val tmPurchaseShareListener: TMPurchaseSharingListener? = null,
    private val tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null,
    private val tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null,
    private val tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null,
    private val tmExternalTokenProvider: ExternalTokenProvider? = null,
    private val tmPurchaseDeeplinkDelegate: TMPurchaseDeeplinkDelegate? = null
) : FragmentFactory() {

    /**
     * Matches the fully qualified class name, for example
     * "com.dranotix.purchase.internal.ui.checkout.CheckoutFragment", and ignores classLoader for
     * the three known fragments.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        when (className) {
            PurchaseFragment::class.java.name -> return PurchaseFragment().apply {
                tmPurchaseFavoritesListener = this@TMPurchaseFragmentFactory.tmPurchaseFavoritesListener
                tmPurchaseNavigationListener = this@TMPurchaseFragmentFactory.tmPurchaseNavigationListener
                tmPurchaseShareListener = this@TMPurchaseFragmentFactory.tmPurchaseShareListener
                tmPurchaseUserAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseUserAnalyticsListener
                tmPurchaseWebAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseWebAnalyticsListener
                this.tmExternalTokenProvider = this@TMPurchaseFragmentFactory.tmExternalTokenProvider
            }

            // Checkout is the only fragment that receives the deeplink delegate, and it does not
            // get the favorites, share or token provider fields given to the other two.
            CheckoutFragment::class.java.name -> return CheckoutFragment().apply {
                tmPurchaseNavigationListener = this@TMPurchaseFragmentFactory.tmPurchaseNavigationListener
                tmPurchaseUserAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseUserAnalyticsListener
                tmPurchaseWebAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseWebAnalyticsListener
                tmPurchaseDeeplinkDelegate = this@TMPurchaseFragmentFactory.tmPurchaseDeeplinkDelegate
            }

            EventNotFoundFragment::class.java.name -> return EventNotFoundFragment().apply {
                tmPurchaseFavoritesListener = this@TMPurchaseFragmentFactory.tmPurchaseFavoritesListener
                tmPurchaseNavigationListener = this@TMPurchaseFragmentFactory.tmPurchaseNavigationListener
                tmPurchaseShareListener = this@TMPurchaseFragmentFactory.tmPurchaseShareListener
                tmPurchaseUserAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseUserAnalyticsListener
                tmPurchaseWebAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseWebAnalyticsListener
                tmExternalTokenProvider = this@TMPurchaseFragmentFactory.tmExternalTokenProvider
            }
        }

        // Any other class name goes to the base factory, which loads it through classLoader and
        // calls its no-argument constructor, with no listeners attached.
        return super.instantiate(classLoader, className)
    }

    /**
     * Returns a PurchaseFragment wired with every collaborator except the deeplink delegate.
     */
    fun instantiatePurchase(classLoader: ClassLoader): Fragment {
        return instantiate(
            classLoader,
            PurchaseFragment::class.java.name
        )
    }

    /**
     * Marked internal, so code outside this module cannot call it, while the purchase and
     * not-found helpers are public.
     */
    internal fun instantiateCheckout(classLoader: ClassLoader): Fragment {
        return instantiate(
            classLoader,
            CheckoutFragment::class.java.name
        )
    }

    fun instantiateNotFoundEvent(classLoader: ClassLoader): Fragment {
        return instantiate(
            classLoader,
            EventNotFoundFragment::class.java.name
        )
    }
}
