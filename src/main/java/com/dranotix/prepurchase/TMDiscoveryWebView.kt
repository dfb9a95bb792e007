/*
 * Hosts the discovery web pages in a nested-scrolling WebView and passes native state into them.
 * Callers set a domain with setCustomDomain and then call loadICCPPage. That builds the page URL
 * through a TMUrlBuilder and sends member and location data in an X-Appview-Data request header.
 * Later changes to member, location, search or favorites are pushed into the loaded page as
 * evaluated JavaScript calls. Back navigation does not use the WebView's own history: trackURL
 * fills a list of visited URLs, and goBack, canGoBack and clearHistory work from that list.
 */
package com.dranotix.prepurchase

import android.annotation.SuppressLint
import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import com.telefonica.nestedscrollwebview.NestedScrollWebView
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.discoveryapi.utils.isReview
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.Coordinates
import com.dranotix.prepurchase.data.FavoriteState
import com.dranotix.prepurchase.internal.TMUrlBuilder
import com.dranotix.prepurchase.unified.UnifiedWebView
import com.dranotix.prepurchase.util.DiscoveryUserDefaults
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.util.isTMDesktop
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import timber.log.Timber
import java.util.Locale

internal class TMDiscoveryWebView : NestedScrollWebView, UnifiedWebView {

    constructor(context: Context) : super(context) {
        this.init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        this.init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        this.init()
    }

    /**
     * Must be set by setCustomDomain or loadICCPPage before attachUrlParams or clearHistory runs,
     * or accessing it throws UninitializedPropertyAccessException.
     */
    private lateinit var urlBuilder: TMUrlBuilder
    private lateinit var userLocation: Coordinates
    /**
     * Read only while hasUser is true, which is why every setter of memberInfo also sets that
     * flag.
     */
    private lateinit var memberInfo: MemberInfo
    private var tmDiscoveryWebViewClient: TMDiscoveryWebViewClient? = null
    private var urlPath: String? = null
    private var hasLocation = false
    private var hasUser = false
    /**
     * Holds the base plus the current path, while discoveryBaseUrl holds the domain without a
     * trailing slash.
     */
    private var discoveryUrl: String? = null
    private var discoveryBaseUrl: String? = null
    private val urlParams = "?f_appviewglobal&f_appview_version=1"
    private var debugUrlParams = ""
    private var brandName = ""
    /**
     * Back stack for goBack; the last entry is treated as the page currently shown.
     */
    private val visitedUrls = mutableListOf<String>()
    private var currentUrl: String? = null


    /**
     * The stored memberInfo stays in place, but with hasUser false it is no longer added to
     * request headers.
     */
    internal fun clearUser() {
        this.hasUser = false
        callJsMethod("appviewDidSignOut()")
    }

    internal fun setInitialMember(memberInfo: MemberInfo) {
        this.hasUser = true
        this.memberInfo = memberInfo
    }

    internal fun setInitialLocation(latitude: Double, longitude: Double) {
        this.hasLocation = true
        this.userLocation = Coordinates(latitude, longitude)
    }

    internal fun setDebugUrlParams(params: String) {
        this.debugUrlParams = params
    }

    /**
     * Sets a custom domain as the discovery base url and updates the shared discovery urls.
     */
    internal fun setCustomDomain(domain: String, state: TMDiscoveryState) {
        Log.d("Debug Domain", "Inside Set Custom Domain")
        Log.d("Debug Domain", "Discovery Url: $domain")
        // The domain is stored here with a trailing slash, but discoveryBaseUrl keeps it without
        // one, so paths joined later get exactly one separator.
        discoveryUrl = "$domain/"
        urlBuilder = TMUrlBuilder(discoveryUrl ?: "")
        discoveryBaseUrl = domain
        // Replaces the shared matcher with an empty one whose no-match code is -1.
        DiscoveryUtils.supportedUriMatcher = UriMatcher(-1)
        DiscoveryUtils.defaultDiscoveryHomeUrl = attachUrlParams(state)
        DiscoveryUtils.domain = domain
    }

    /*
    * This is a fake url for a 404 page
    * */
    internal fun load404Page() {
        this.loadUrl("https://www.eventsite.example/new/ghgh/ghj$urlParams")
    }

    internal fun load404ArtistPage() {
        this.loadUrl("https://www.eventsite.example/new/artist/gasdasd13213hj$urlParams")
    }

    internal fun load404VenuePage() {
        this.loadUrl("https://www.eventsite.example/new/venue/gasdasd13213hj$urlParams")
    }

    /*
    * Loads the ICCP page at the given path
    * */
    internal fun loadICCPPage(path: String, page: TMDiscoveryState) {
        Timber.tag("TMDiscoveryWebView").d("Loading url: $discoveryUrl")

        setDiscoveryURLBuilder(path)

        val url = attachUrlParams(page)

        // The first-launch flag is cleared on the first load and stays false afterwards.
        if (isDiscoverySDKFirstLaunch()) {
            setDiscoverySdkFirstLaunch(false)
        }

        // Only discovery home loads update the shared homeUrl; other page states leave it
        // unchanged.
        if (page == TMDiscoveryState.BrowsingDiscovery) {
            DiscoveryUtils.homeUrl = attachUrlParams(TMDiscoveryState.BrowsingDiscovery)
        }
        // The member and location data travel only in the header of this first request; later
        // changes go through JavaScript calls instead.
        this.loadUrl(url, getUserAndLocationHeaders())

        Timber.tag("TMDiscoveryWebView").d("Loading url: $url")
    }

    /**
     * The header is always sent. Its value is the member string followed by the location string,
     * or empty when neither flag is set.
     */
    private fun getUserAndLocationHeaders(): Map<String, String> {
        val stringBuilder = StringBuilder()

        if (hasUser) {
            stringBuilder.append(DiscoveryUtils.getMemberValuesString(memberInfo))
        }

        if (hasLocation) {
            stringBuilder.append(DiscoveryUtils.getLocationValuesString(userLocation))
        }

        return mapOf("X-Appview-Data" to stringBuilder.toString())
    }

    private fun setDiscoveryURLBuilder(path: String) {
        this.urlPath = path
        this.discoveryUrl = if (path.first() == '/') {
            "$discoveryBaseUrl$path"
        } else {
            "$discoveryBaseUrl/$path"
        }
        this.urlBuilder = TMUrlBuilder(discoveryUrl ?: "")
    }

    internal fun showSearch() {
        callJsMethod("appviewShowSearch()")
    }

    internal fun hideSearch() {
        callJsMethod("appviewHideSearch()")
    }

    internal fun clickFavorite(favoriteState: FavoriteState) {
        this.callJsMethod(DiscoveryUtils.getFavoriteJsString(favoriteState))
    }

    internal fun updateSignedInMember(memberInfo: MemberInfo) {
        this.hasUser = true
        this.memberInfo = memberInfo
        // Null member fields become empty strings, and the deviceId argument is filled from
        // deviceType.
        val jsString = DiscoveryUtils.getMemberJsFunctionString(
            email = memberInfo.email ?: "",
            firstName = memberInfo.firstName ?: "",
            lastName = memberInfo.lastName ?: "",
            memberId = memberInfo.memberId ?: "",
            hmacId = memberInfo.hmacId ?: "",
            accessToken = memberInfo.accessToken ?: "",
            deviceId = memberInfo.deviceType ?: "",
            countryCode = memberInfo.countryCode ?: ""
        )
        callJsMethod(jsString)
    }

    internal fun updateLocation(latitude: Double, longitude: Double) {
        this.hasLocation = true
        this.userLocation = Coordinates(latitude, longitude)
        this.callJsMethod(DiscoveryUtils.getLocationJsString(latitude, longitude))
    }

    /**
     * Unlike the coordinate overload, this one leaves hasLocation and userLocation unchanged, so
     * headers on later loads are not affected.
     */
    internal fun updateLocation(jsonString: String) {
        this.callJsMethod("appviewLocationDidChange($jsonString)")
    }

    internal fun updateLocationOnDenial(errorString: String) {
        this.callJsMethod(DiscoveryUtils.getLocationDeniedJsString(errorString))
    }

    internal fun updateLoginStatus(isSignedIn: Boolean) {
        callJsMethod("appviewLoginStatusUpdated($isSignedIn)")
    }

    /**
     * evaluateJavascript must run on the UI thread, so every method that pushes state through here
     * has to be called from it.
     */
    private fun callJsMethod(method: String) {
        // Only the function name is logged; the arguments may carry member data and tokens
        Log.d("TMDiscoveryWebView", "Calling JS Method: ${method.substringBefore("(")}")
        evaluateJavascript(method, null)
    }

    private fun init() {
        @SuppressLint("SetJavaScriptEnabled")
        settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            allowFileAccess = false
        }

        // This replaces the cache mode set in the apply block above, so pages load without using
        // the cache.
        this.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        this.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        this.settings.setSupportZoom(false)
        WebView.setWebContentsDebuggingEnabled(false)
        setLayerType(LAYER_TYPE_HARDWARE, null)
        tmDiscoveryWebViewClient = TMDiscoveryWebViewClient()
        this.webViewClient = tmDiscoveryWebViewClient as TMDiscoveryWebViewClient
    }

    private fun attachUrlParams(state: TMDiscoveryState): String {
        // Each page state adds its own flag, and the shared flags below are added for every state.
        when (state) {
            TMDiscoveryState.BrowsingDiscovery -> urlBuilder.addHideCountryParam()
            TMDiscoveryState.BrowsingVenueDetailsPage, TMDiscoveryState.BrowsingArtistDetailsPage -> urlBuilder.addHideHeartParam()
            TMDiscoveryState.BrowsingCategoryPage -> urlBuilder.addICCPCategoryPageFlag()
            else -> { }
        }

        urlBuilder.addGlobalFlag()
        urlBuilder.addIgniteClientParam(!PrePurchaseSDK.checkIfTmApp(context))
        urlBuilder.addInternationalRegionCode()
        urlBuilder.addLanguageParam()

        return urlBuilder.build()
    }

    internal fun hasCanadaLocale(): Boolean {
        // Only the country part of the default locale is checked, so any language paired with
        // country CA returns true.
        return Locale.getDefault().country.lowercase(Locale.getDefault()) == "ca"
    }

    private fun isDiscoverySDKFirstLaunch(): Boolean =
        DiscoveryUserDefaults.getIsFirstDiscoveryLaunch(context)

    private fun setDiscoverySdkFirstLaunch(isFirstLaunch: Boolean) =
        DiscoveryUserDefaults.setIsFirstDiscoveryLaunch(context, isFirstLaunch)

    internal fun setListener(listener: TMDiscoveryListener) {
        tmDiscoveryWebViewClient?.listener = listener
    }

    internal fun setBrandName(brand: String) {
        this.brandName = brand
    }

    /**
     * The builder is swapped for one rooted at the base URL so the home page URL can be built and
     * seeded as the bottom of the back stack. The old builder is then restored, so later loads
     * keep the current path.
     */
    override fun clearHistory() {
        this.visitedUrls.clear()
        val currentBuilder = urlBuilder
        urlBuilder = TMUrlBuilder("$discoveryBaseUrl/")
        this.visitedUrls.add(attachUrlParams(TMDiscoveryState.BrowsingDiscovery))
        urlBuilder = currentBuilder
        super.clearHistory()
    }

    internal fun stripParameters(url: String): String {
        return url.substringBefore("?")
    }

    internal fun trackURL(url: String) {
        val path = Uri.parse(url).path
        if (path == null || (currentUrl != null && currentUrl!!.contains(path))) {
            return
        }

        val uri = Uri.parse(url)
        // Desktop URLs are not recorded and do not become the current URL.
        if (!uri.isTMDesktop()) {
            currentUrl = url
            visitedUrls.add(url)
        }
    }

    override fun goBack() {
        if (visitedUrls.isNotEmpty()) {
            loadNextUrl()
        }
    }

    /**
     * For example, with the stack [home, a, review, b] and current b, b is popped, then the review
     * entry is popped, and a is loaded. With a single entry, that entry is reloaded without being
     * removed.
     */
    private fun loadNextUrl() {
        val nextPage = if (visitedUrls.size > 1) {
            visitedUrls.removeAt(visitedUrls.lastIndex)
            while (visitedUrls.isNotEmpty()) {
                val lastUrl = visitedUrls.lastOrNull()
                // Entries equal to the page being left are also dropped, so going back never
                // reloads the same URL.
                if (lastUrl?.isReview() == true || currentUrl == visitedUrls.lastOrNull()) {
                    visitedUrls.removeAt(visitedUrls.lastIndex)
                } else {
                    break
                }
            }
            visitedUrls.lastOrNull()
        } else {
            visitedUrls.lastOrNull()
        }

        currentUrl = nextPage
        nextPage?.let { loadUrl(it) }
    }

    override fun canGoBack(): Boolean {
        // Back is possible only while at least one page sits below the current entry.
        return visitedUrls.isNotEmpty() && visitedUrls.size > 1
    }

    /**
     * After this, setListener has no client to attach to, so the WebView client stops reporting to
     * any listener.
     */
    internal fun destroyClient() {
        this.tmDiscoveryWebViewClient?.listener = null
        this.tmDiscoveryWebViewClient = null
    }
}
