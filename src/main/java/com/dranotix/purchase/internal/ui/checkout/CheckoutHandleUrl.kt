/*
 * Decides how the checkout screen handles a navigation URL by testing a fixed chain of conditions,
 * where the first match wins. Allowed checkout URLs and payment URLs load through
 * CheckoutViewModel, and retry or confirmation links change navigation. Order URLs report to
 * analytics and event URLs cancel checkout, while app links may record a purchase and open
 * external targets. Anything else goes to openInCustomTabs, and every path returns true.
 */
package com.dranotix.purchase.internal.ui.checkout

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.internal.extension.isTermsConditionsUrl
import com.dranotix.purchase.internal.extension.openInCustomTabs
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.retail.R
import com.dranotix.retail.databinding.FragmentTmCheckoutBinding

import timber.log.Timber

internal fun CheckoutFragment.shouldOverrideUrl(
    uri: Uri?,
    checkoutViewModel: CheckoutViewModel,
    checkoutParams: CheckoutParams,
    fragmentTmCheckoutBinding: FragmentTmCheckoutBinding,
): Boolean {

    // For a null uri, Kotlin's toString gives the text "null", so the checks below run on that
    // string instead of failing.
    val url = uri.toString()
    Timber.i("XXX-CheckoutHandleUrl shouldOverrideUrlLoading url: $url")
    if (checkoutViewModel.isUrlAllowedToLoadInWebView(url) && !uri.isTermsConditionsUrl) {
        val updatedUrl = checkoutViewModel.buildMobileUrl(url)
        Timber.d("XXX-CheckoutHandleUrl isUrlAllowedToLoadInWebView")
        // A payment URL update takes precedence, so the mobile-adjusted updatedUrl is used only
        // when no update is needed.
        if (checkoutViewModel.shouldUpdatePaymentUrl(uri.toString())) {
            checkoutViewModel.updateCheckoutPaymentUrl(uri.toString())
        } else {
            checkoutViewModel.loadUrl(updatedUrl)
        }
    } else if (checkoutViewModel.isPaymentsUrl(url)) {
        Timber.d("XXX-CheckoutHandleUrl isPaymentsUrl")
        checkoutViewModel.loadUrl(url)
    } else if (url.contains(other = "searchAgain", ignoreCase = true) ||
        url.contains(other = "tryAgain", ignoreCase = true)
    ) {
        Timber.d("XXX-CheckoutHandleUrl SEARCH_AGAIN orTRY_AGAIN ")
        // These are case-insensitive substring tests, so branch order matters: a URL containing
        // both searchAgain and confirmation goes back instead of showing Done.
        goBack()
    } else if (url.contains(other = "confirmation", ignoreCase = true)) {
        Timber.d("XXX-CheckoutHandleUrl CONFIRMATION")
        // On the confirmation page the toolbar's navigation control is relabelled Done, and its
        // click then calls onDoneClicked.
        fragmentTmCheckoutBinding.toolbar.navigationView.setText(R.string.tm_done)
        fragmentTmCheckoutBinding.toolbar.navigationView.setOnClickListener {
            checkoutViewModel.onDoneClicked()
        }
    } else if (checkoutViewModel.isMyOrderUrl(uri.toString())) {
        Timber.d("XXX-CheckoutHandleUrl isMyOrderUrl")
        // The order id is the path segment following "order"
        val orderId =
            uri.toString().split("/").let { parts ->
                val orderIndex = parts.indexOf("order")
                // Example: .../order/12345/details gives 12345. If "order" is the last segment or
                // absent, the id is empty.
                if (orderIndex != -1) parts.getOrElse(orderIndex + 1) { "" } else ""
            }

        val discoveryEvent = DiscoveryEvent(orderId)
        Timber.i("XXX-CheckoutFragment isMyOrderUrl discoveryEvent: $discoveryEvent")
        tmPurchaseUserAnalyticsListener?.onManageMyTicketsOpened(discoveryEvent = discoveryEvent)
        return true
    } else if (uri?.path?.isEvent() == true) {
        Timber.d("XXX-CheckoutHandleUrl isEvent")
        checkoutViewModel.onCheckoutCanceled()
        return true
    } else if (url.contains("ticketmasterapp", ignoreCase = true)) {
        Timber.d("XXX-CheckoutHandleUrl TICKETMASTER_APP")
        // The success, external and overlay checks are independent ifs, so one app URL can both
        // record a purchase and open a link.
        if (url.contains("success", ignoreCase = true)) {
            // This local uri shadows the parameter and is reparsed from url, so it is non-null
            // here.
            val uri = Uri.parse(url)
            try {
                // A missing orderReference is reported as an empty identifier instead of skipping
                // the analytics call.
                val resultValue: String = uri.getQueryParameter("orderReference") ?: ""
                tmPurchaseUserAnalyticsListener?.onTicketPurchased(
                    discoveryEvent = checkoutParams.discoveryEvent,
                    purchaseOrder = TMPurchaseOrder(identifier = resultValue)
                )
            } catch (e: UnsupportedOperationException) {
                // getQueryParameter throws UnsupportedOperationException for non-hierarchical
                // URIs. Such URIs are only logged here.
                Timber.e(
                    "Invalid url ${e}"
                )
            } catch (e: NullPointerException) {
                Timber.e(
                    "orderReference is null ${e}"
                )
            }

            fragmentTmCheckoutBinding.toolbar.navigationView.setText(R.string.tm_done)
            fragmentTmCheckoutBinding.toolbar.navigationView.setOnClickListener {
                checkoutViewModel.onDoneClicked()
            }
        }
        if (url.contains("external", ignoreCase = true)) {
            Timber.d("XXX-CheckoutHandleUrl EXTERNAL")
            val uri = Uri.parse(url)
            try {
                // The external parameter is preferred, with linkURL as the fallback. Without
                // either, nothing opens.
                var linkUrl = uri.getQueryParameter("external")
                if (linkUrl == null) {
                    linkUrl = uri.getQueryParameter("linkURL")
                }
                if (linkUrl != null) {
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing component and selector alongside the BROWSABLE category makes the
                    // system resolve the link implicitly, as for a link tapped in a browser,
                    // instead of sending it to a preset target.
                    intent.component = null
                    intent.selector = null
                    try {
                        requireActivity().startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // When no app can handle the link, the failure is only logged and the
                        // method still returns true.
                        Timber.e(
                            "No activity for external link ${e}"
                        )
                    }
                }
            } catch (e: UnsupportedOperationException) {
                Timber.e(
                    "Invalid url ${e}"
                )
            } catch (e: NullPointerException) {
                Timber.e(
                    "external is null ${e}"
                )
            }
        }
        if (url.contains("overlay", ignoreCase = true)) {
            Timber.d("XXX-CheckoutHandleUrl OVERLAY")
            val uri = Uri.parse(url)
            try {
                var linkUrl = uri.getQueryParameter("external")
                if (linkUrl == null) {
                    linkUrl = uri.getQueryParameter("linkURL")
                }
                if (linkUrl != null) {
                    // Unlike the external case, the link opens through openInCustomTabs from this
                    // fragment instead of through an Intent.
                    openInCustomTabs(linkUrl)
                }
            } catch (e: UnsupportedOperationException) {
                Timber.e(
                    "Invalid url ${e}"
                )
            } catch (e: NullPointerException) {
                Timber.e(
                    "external is null ${e}"
                )
            }
        }
    } else {
        Timber.d("XXX-CheckoutHandleUrl openInCustomTabs $url")
        // Any URL that matches no earlier branch is handed to openInCustomTabs.
        openInCustomTabs(url)
    }
    return true
}
