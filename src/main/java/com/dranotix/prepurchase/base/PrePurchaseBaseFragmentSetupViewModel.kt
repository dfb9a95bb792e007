/*
 * Prepares the fragment's view model: builds authentication if a builder exists, passes the
 * listeners, discovery API, authentication and discovery web view to onLoad, then sets member info
 * and fetches discovery details.
 */
package com.dranotix.prepurchase.base

import timber.log.Timber

// load view model and related objects
internal suspend fun PrePurchaseBaseFragment.loadViewModel() {
    // Null when no builder is set or the build result is a failure; onLoad still runs.
    tmAuthentication = tmAuthenticationBuilder?.build(requireActivity())?.getOrNull()
    viewModel.onLoad(
        tmPrePurchaseWebsiteConfiguration,
        tmPrePurchaseNavigationListener,
        tmPrePurchaseWebAnalyticsListener,
        tmPrePurchaseUserAnalyticsListener,
        tmPrePurchaseFavoritesListener,
        tmPrePurchaseShareListener,
        tmDiscoveryAPI,
        tmPrePurchaseCountryPickerListener,
        tmAuthentication,
        binding.discoveryLayout.discoveryWebView
    )

    setMemberInfo()

    Timber.i("XXX-PrePurchaseBaseFragment setupViewModel invoked")

    getDiscoveryDetails()
}
