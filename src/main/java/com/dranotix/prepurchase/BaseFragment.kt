package com.dranotix.prepurchase

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dranotix.analytics.google.GoogleAnalyticsTracker
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.internal.extensions.showErrorDialog
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import kotlinx.coroutines.flow.Flow

/** Common base of the pre-purchase screens: the SDK's own Koin container, and what the country drop-down acts on. */
abstract class BaseFragment : Fragment(), PrePurchaseSdkComponent {

    internal abstract val binding: FragmentDiscoveryWebViewBinding
    internal abstract var clearHistory: Boolean
    internal abstract var isFirstLocationJSCallBack: Boolean
    abstract var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener?
    internal abstract fun setWebViewVisibility(isVisible: Boolean)
    abstract fun setDomain(market: TMMarketDomain?)

    protected fun getGoogleAnalyticsTracker(): GoogleAnalyticsTracker = getKoin().get()

    protected var errorDialog: AlertDialog? = null

    protected fun displayNetworkConnectionDialog() {
        errorDialog = showErrorDialog(null, R.string.sorry, R.string.error_retrieving_data, R.string.tm_ok) { dialog, _ ->
            dialog.dismiss()
        }
        errorDialog?.show()
    }

    /** Calls [show] (a tutorial hint) for as long as [interacted] says the user has not yet used the feature. */
    protected suspend fun showUntilInteracted(interacted: Flow<Boolean>, show: () -> Unit) =
        interacted.collect { if (!it) show() }
}
