/*
 * Declares a Fragment that is also a DiscoveryListener, so it can stand wherever a
 * DiscoveryListener is expected. The callbacks it overrides cover page loads and page views,
 * errors and actions, search, cart and transaction events, sign-in and MFA, titles, location,
 * supported and external URLs, share and favorite controls, and the web view's own page and error
 * events. It keeps no state and no method calls another, so nothing within the class depends on
 * the order of calls.
 */
package com.dranotix.mobile.discovery.base

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.fragment.app.Fragment

import com.dranotix.mobile.discovery.DiscoveryListener
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.mobile.discovery.data.Error
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.data.Search
import com.dranotix.mobile.discovery.data.SearchSuggestion
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction

/**
 * Overrides the same DiscoveryListener callbacks as DiscoveryWebviewBaseToolbarActivity, but as a
 * Fragment, and it neither creates a view nor attaches itself to a web view.
 */
class DiscoveryWebviewBaseFragment : Fragment(), DiscoveryListener {

    override fun didLoadHome(url: String) {
        TODO("not implemented")
    }

    override fun didLoadNonHome(url: String) {
        TODO("not implemented")
    }

    override fun didLoadEvent(eventId: String) {
        TODO("not implemented")
    }

    override fun didViewPage(pageView: MutableMap<String, String>) {
        TODO("not implemented")
    }

    override fun didPresentError(error: Error) {
        TODO("not implemented")
    }

    override fun didPerformActionWith(action: MutableMap<String, String>) {
        TODO("not implemented")
    }

    override fun didSearchWith(query: Search) {
        TODO("not implemented")
    }

    override fun didSelectSearchSuggestion(suggestion: SearchSuggestion) {
        TODO("not implemented")
    }

    override fun didShowSearch() {
        TODO("not implemented")
    }

    override fun didDismissSearch() {
        TODO("not implemented")
    }

    /**
     * The transaction callback takes a mutable product list and attribute map plus a raw json
     * string, while didAddToCart takes a read-only List and Map.
     */
    override fun didTransaction(transaction: Transaction, products: MutableList<Product>, customAttributes: MutableMap<String, String>, json: String) {
        TODO("not implemented")
    }

    override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) {
        TODO("not implemented")
    }

    override fun onUpdateLogin() {
        TODO("not implemented")
    }

    override fun onLoginStatusRequested() {
        TODO("not implemented")
    }

    override fun onInitMFA(json: String) {
        TODO("not implemented")
    }

    override fun didRequestSignIn() {
        TODO("not implemented")
    }

    /**
     * Two onShowSignIn overloads exist, one carrying a json payload and one with no arguments, so
     * both must be overridden to satisfy the listener.
     */
    override fun onShowSignIn(json: String) {
        TODO("not implemented")
    }

    override fun onShowSignIn() {
        TODO("not implemented")
    }

    override fun didSetTitle(title: String) {
        TODO("not implemented")
    }

    override fun didRequestCurrentLocation() {
        TODO("not implemented")
    }

    override fun didUpdateCurrentLocation(location: Location) {
        TODO("not implemented")
    }

    override fun didSignOut() {
        TODO("not implemented")
    }

    override fun didSetSupportedUrls(urls: ArraySupportedUrl) {
        TODO("not implemented")
    }

    override fun didLaunchExternalUrl(url: String) {
        TODO("not implemented")
    }

    override fun showShareButton() {
        TODO("not implemented")
    }

    override fun hideShareButton() {
        TODO("not implemented")
    }

    override fun showFavState(favoriteState: FavoriteState) {
        TODO("not implemented")
    }

    override fun onPageStarted(url: String) {
        TODO("not implemented")
    }

    override fun onPageFinished(url: String) {
        TODO("not implemented")
    }

    /**
     * The WebView-level callbacks take nullable platform types, unlike the other callbacks, which
     * take non-null values.
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        TODO("not implemented")
    }

    override fun onWebViewError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        TODO("Not yet implemented")
    }
}
