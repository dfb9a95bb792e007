/*
 * Drives a WebView screen for choosing tickets. onLoad stores the configuration and listeners,
 * wires callbacks onto the JavaScript bridge and syncs identity cookies with the current access
 * token. It then fetches the event on the IO dispatcher and, after probing the ticket-selection
 * URL's HTTP status, posts that URL for the view to load. The view observes the LiveData fields
 * for title, progress, errors and navigation, while one-shot navigations are wrapped in Event.
 * Sign-in results arrive through onLoginSuccess or onMFASuccess and reach setAccessToken, which
 * writes cookies for each domain in getDomainList and continues to checkout when shouldHandleUrl
 * has captured a checkout URL. onLoad must run before most other methods, because
 * tmAuthentication, tmPurchaseWebsiteConfiguration and tmDiscoveryAPI are lateinit and only onLoad
 * assigns them here.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.webkit.CookieManager
import android.webkit.WebView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.JsonParser
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.GoogleAnalyticsTracker
import com.dranotix.analytics.google.ScreenName
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.isError
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.foundation.getAccessToken
import com.dranotix.foundation.getAuthToken
import com.dranotix.mobile.discovery.unified.UnifiedWebViewUtil
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.exception.TMWebViewException
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.ticket.delegate.MenuDelegate
import com.dranotix.purchase.internal.ui.ticket.entity.MFADetails
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketJavaScriptInterface
import com.dranotix.purchase.internal.usecase.cookie.SaveMFACookieUseCase
import com.dranotix.purchase.internal.usecase.ticket.GetTicketSelectionUrlUseCase
import com.dranotix.purchase.internal.usecase.ticket.TicketUrlHandlers
import com.dranotix.purchase.internal.util.Event
import com.dranotix.purchase.internal.util.TimeDuration
import com.dranotix.purchase.internal.util.getDomainList
import com.dranotix.purchase.internal.util.getHmacCookie
import com.dranotix.purchase.internal.util.getSotcCookie
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.dranotix.thirdparty.ThirdPartyCookieParams

import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import timber.log.Timber

/**
 * Implements SubtitleDateFormatter and MenuDelegate by forwarding to the injected instances, so
 * their members can be called here without qualification. The event fetch runs on
 * ioCoroutineDispatcher, and cookie writes run on mainCoroutineDispatcher.
 */
internal class PurchaseViewModel(
    private val getTicketSelectionUrlUseCase: GetTicketSelectionUrlUseCase,
    private val timeDuration: TimeDuration,
    private val ticketJavaScriptInterface: TicketJavaScriptInterface,
    private val ticketUrlHandlers: TicketUrlHandlers,
    internal val saveMFACookieUseCase: SaveMFACookieUseCase,
    subtitleDateFormatter: SubtitleDateFormatter,
    menuDelegate: MenuDelegate,
    private val ioCoroutineDispatcher: CoroutineDispatcher,
    private val mainCoroutineDispatcher: CoroutineDispatcher,
    private val cookieManager: CookieManager,
    internal val googleAnalyticsTracker: GoogleAnalyticsTracker
) :
    ViewModel(),
    SubtitleDateFormatter by subtitleDateFormatter,
    MenuDelegate by menuDelegate {
    /**
     * Uses postValue rather than setValue so it can be triggered from the CookieManager result
     * callbacks without requiring the main thread.
     */
    private val webCookiesSet: () -> Unit = {
        updateLoginMutableLiveData.postValue(true)
    }

    /**
     * Counts SOTC cookie-set callbacks from setupWebCookies calls made with shouldUpdateJS true.
     */
    private var webCookiesCount = 0
    /**
     * Fires webCookiesSet when the count reaches getDomainList().size - 1 and then resets the
     * count. For example, with four domains it fires on the third callback and the count returns
     * to 0.
     */
    private fun updateWebCookiesListener() {
        webCookiesCount++
        if (webCookiesCount == getDomainList().size - 1) {
            webCookiesSet()
            webCookiesCount = 0
        }
    }

    /**
     * Exposes the injected bridge so the view can register it with the WebView under
     * javascriptInterfaceName.
     */
    val javascriptInterface: TicketJavaScriptInterface
        get() = ticketJavaScriptInterface

    val javascriptInterfaceName = "android"
    /**
     * Within this class it is only ever set to true, by the didViewQueueIt bridge callback.
     */
    internal var isQueue = false

    /**
     * Posted from the background fetch after the URL probe succeeds, and set directly from the
     * event-URL handler in shouldHandleUrl.
     */
    private val loadUrlMutableLiveData = MutableLiveData<String>()
    val loadUrlLiveData: LiveData<String>
        get() = loadUrlMutableLiveData

    /**
     * Carries the HTTP status code that handleUrlResponse rejected, wrapped in
     * SingleLiveDataValue.
     */
    private val loadUrlMutableHttpErrorLiveData = MutableLiveData<SingleLiveDataValue<Int>>()
    val loadUrlHttpErrorLiveData: LiveData<SingleLiveDataValue<Int>>
        get() = loadUrlMutableHttpErrorLiveData

    /**
     * Driven by the bridge's start and stop animation callbacks through showProgressBar;
     * stopAnimation reads its current value.
     */
    private val loadingMutableLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>
        get() = loadingMutableLiveData

    /**
     * False when the bridge starts animating and true when it stops, so it tracks the same
     * transitions as loadingLiveData in reverse.
     */
    private val webpageLoadedMutableLiveData = MutableLiveData<Boolean>()
    val webpageLoadedLiveData: LiveData<Boolean>
        get() = webpageLoadedMutableLiveData

    private val titleMutableLiveData = MutableLiveData<String>()
    val titleLiveData: LiveData<String>
        get() = titleMutableLiveData

    /**
     * The fetch path posts a fixed user-facing message here, and the underlying error goes to the
     * navigation listener instead.
     */
    private val errorMutableLiveData = MutableLiveData<Exception>()
    val errorLiveData: LiveData<Exception>
        get() = errorMutableLiveData

    /**
     * Wrapped in Event so a checkout request is handled once per emission.
     */
    private val openCheckoutMutableLiveData = MutableLiveData<Event<CheckoutParams>>()
    val openCheckoutLiveData: LiveData<Event<CheckoutParams>>
        get() = openCheckoutMutableLiveData

    internal val openInCustomTabsMutableLiveData = MutableLiveData<Event<String>>()
    val openInCustomTabsLiveData: LiveData<Event<String>>
        get() = openInCustomTabsMutableLiveData

    private val openInExternalBrowserMutableLiveData = MutableLiveData<Event<String>>()
    val openInExternalBrowserLiveData: LiveData<Event<String>>
        get() = openInExternalBrowserMutableLiveData

    internal val updateDeviceTokenMutableLiveData = MutableLiveData<String>()
    val updateDeviceTokenLiveData: LiveData<String>
        get() = updateDeviceTokenMutableLiveData

    /**
     * Set to true after login or once cookie callbacks reach the webCookiesCount target, and set
     * to false when the page reports sign-out.
     */
    internal val updateLoginMutableLiveData = MutableLiveData<Boolean>()
    val updateLoginLiveData: LiveData<Boolean>
        get() = updateLoginMutableLiveData

    internal val mfaFailedMutableLiveData = MutableLiveData<Event<String>>()
    val mfaFailedLiveData: LiveData<Event<String>>
        get() = mfaFailedMutableLiveData

    internal val openLoginMutableLiveData = MutableLiveData<Event<Unit>>()
    val openLoginLiveData: LiveData<Event<Unit>>
        get() = openLoginMutableLiveData

    internal val openMFAMutableLiveData = MutableLiveData<Event<MFADetails>>()
    val openMFALiveData: LiveData<Event<MFADetails>>
        get() = openMFAMutableLiveData

    /**
     * lateinit until onLoad runs; startThirdPartyCookieService checks isInitialized before using
     * it.
     */
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    /**
     * Null until the event fetch succeeds. Checkout reports an error while it is null, and the
     * analytics callbacks skip their work while it is null.
     */
    internal var eventDetails: DiscoveryEvent? = null

    /**
     * When non-empty at login time with a pending checkout, this URL opens in custom tabs instead
     * of the in-app checkout. openSecureCheckout clears it afterwards.
     */
    internal var secureCheckoutUrl: String = ""
    internal lateinit var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    internal var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    internal var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    private var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null
    private var tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null
    /**
     * Provides the store and app IDs sent with the checkout Google Analytics event.
     */
    internal var analyticAppIDs: AnalyticsAppIDs? = null

    var favoritesState = false

    internal lateinit var tmAuthentication: TMAuthentication
    /**
     * Captured from the URL passed to shouldHandleUrl when a checkout link is intercepted. A
     * non-empty value makes setAccessToken continue to checkout, and openCheckout clears it.
     */
    private var checkoutUrl = ""
    /**
     * Empty until a successful event fetch builds the ticket-selection URL. It also serves as the
     * toolbar's fallback URL when the event has no externalURL.
     */
    private var eventDetailsPageUrl = ""

    /**
     * Compares the package name case-insensitively against exactly two fixed package names.
     */
    internal fun shouldShowFavorites(packageName: String) =
        ("com.dranotix.mobile.android.na".equals(packageName, true) ||
            "com.dranotix.purchase".equals(packageName, true))

    /**
     * Fields are assigned first because every following step reads them, some inside coroutines
     * that start immediately. The event fetch is launched last.
     */
    fun onLoad(
        tmAuthentication: TMAuthentication,
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        tmPurchaseNavigationListener: TMPurchaseNavigationListener?,
        tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener?,
        tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener?,
        tmPurchaseFavoritesListener: TMPurchaseFavoritesListener?,
        tmPurchaseSharingListener: TMPurchaseSharingListener?,
        tmDiscoveryAPI: TMDiscoveryAPI,
        analyticsAppIDs: AnalyticsAppIDs,
        webView: WebView
    ) {
        this.tmPurchaseWebsiteConfiguration = tmPurchaseWebsiteConfiguration
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
        this.tmPurchaseUserAnalyticsListener = tmPurchaseUserAnalyticsListener
        this.tmPurchaseWebAnalyticsListener = tmPurchaseWebAnalyticsListener
        this.tmPurchaseFavoritesListener = tmPurchaseFavoritesListener
        this.tmAuthentication = tmAuthentication
        this.tmDiscoveryAPI = tmDiscoveryAPI
        this.analyticAppIDs = analyticsAppIDs

        enableThirdPartyCookies(webView)
        setupTicketWebViewListeners()
        setupTicketJavaScriptListeners()
        setMenuListeners(
            tmPurchaseWebsiteConfiguration,
            tmPurchaseFavoritesListener,
            tmPurchaseUserAnalyticsListener,
            tmPurchaseSharingListener
        )
        // Syncs the WebView's identity cookies with whatever token is already stored, before the
        // page URL is posted.
        checkForAccessToken()
        ticketJavaScriptInterface.startAnimating()

        // Timing starts here. Only notifyWebpageLoaded(false) ends it.
        timeDuration.setStartTime()

        fetchEventDetails(tmPurchase, tmPurchaseWebsiteConfiguration)
    }

    /**
     * Unlike startThirdPartyCookieService, this variant hands the WebView to the third-party
     * service and assumes tmDiscoveryAPI was just assigned by onLoad.
     */
    private fun enableThirdPartyCookies(webView: WebView) {
        viewModelScope.launch {
            tmDiscoveryAPI.thirdPartyService.startThirdParty(
                params = ThirdPartyCookieParams(
                    tmMarketDomain = tmPurchaseWebsiteConfiguration.hostType,
                    webView = webView,
                )
            )
        }
    }

    /**
     * Can be called before onLoad; in that case it logs an error and returns without starting the
     * service, because tmDiscoveryAPI is still uninitialized.
     */
    fun startThirdPartyCookieService() {
        viewModelScope.launch {
            if (!::tmDiscoveryAPI.isInitialized) {
                Timber.e("Finishing Third Party Cookie Service tmDiscoveryAPI is not initialized")
                return@launch
            }
            tmDiscoveryAPI.thirdPartyService.startThirdParty(
                params = ThirdPartyCookieParams(
                    tmMarketDomain = tmPurchaseWebsiteConfiguration.hostType,
                )
            )
        }
    }

    /**
     * A null or empty token blanks the hmac and SOTC cookies. A real token writes them with
     * shouldUpdateJS false, so neither webCookiesCount nor updateLoginLiveData changes.
     */
    fun checkForAccessToken() {
        viewModelScope.launch {
            val accessToken = getAccessToken(tmAuthentication, isMFXMarket(tmPurchaseWebsiteConfiguration.hostType))
            if (accessToken.isNullOrEmpty()) {
                clearAllNaIdentityCookies()
            } else {
                setupWebCookies(accessToken, shouldUpdateJS = false)
            }
        }
    }

    /**
     * Reports an error only when url, errorCode and isErrorForMainPage are all non-null and the
     * error concerns the main page. Errors for sub-resources are ignored. It then invokes
     * onStopAnimation directly, which hides the progress bar and marks the page as loaded.
     */
    fun onWebViewError(url: String?, isErrorForMainPage: Boolean?, errorCode: Int?, errorDescription: CharSequence?) {
        if (url != null && errorCode != null && isErrorForMainPage != null) {
            if (isErrorForMainPage != false) {
                tmPurchaseWebAnalyticsListener?.errorOnPageLoad(
                    url = URL(url),
                    error = TMWebViewException(errorCode, errorDescription?.toString() ?: ""),
                )
                ticketJavaScriptInterface.onStopAnimation?.invoke()
            }
        }
    }

    /**
     * Returns true only when an error message was passed to the web analytics listener, so the
     * caller can tell whether the message was consumed. Non-error or null messages return false.
     */
    fun onConsoleMessage(url: String, isError: Boolean, message: String?): Boolean {
        return if (isError && message != null) {
            tmPurchaseWebAnalyticsListener?.errorOnWebpage(url = URL(url), error = TMWebViewException(statusCode = 0, message = message))
            true
        } else {
            false
        }
    }

    /**
     * Only a false argument stops and clears the timer; true leaves it running.
     */
    private fun notifyWebpageLoaded(notification: Boolean) {
        if (!notification) {
            // Stop timing
            timeDuration.setEndTime()
            timeDuration.clear()
        }
    }

    /**
     * Uses postValue so the bridge callbacks can call it from any thread.
     */
    private fun showProgressBar(show: Boolean) {
        loadingMutableLiveData.postValue(show)
    }

    /**
     * Reports a user dismissal only if event details were loaded; otherwise back presses report
     * nothing.
     */
    fun onBackPressed() {
        if (eventDetails != null) {
            tmPurchaseUserAnalyticsListener?.onTicketSelectionFinished(eventDetails!!, TMTicketSelectionEndReason.UserDismissedTicketSelection)
        }
    }

    /**
     * Queries the event service of the market chosen by the configured hostType. A failed first
     * lookup is repeated exactly once, and the second result is returned whether it succeeds or
     * not.
     */
    private suspend fun fetchEventDetails(eventId: String): Resource<DiscoveryEvent> {
        val marketDiscoveryAPI = tmDiscoveryAPI.forMarket(newMarket = tmPurchaseWebsiteConfiguration.hostType)
        val eventService = marketDiscoveryAPI.eventService

        val discoveryEventResult = eventService.getEventDetailsResult(eventId)

        // A failed lookup is retried once
        val discoveryEvent = if (discoveryEventResult.isError) {
            marketDiscoveryAPI.eventService.getEventDetailsResult(eventId)
        } else {
            discoveryEventResult
        }
        return discoveryEvent
    }

    /**
     * Runs entirely on ioCoroutineDispatcher, which is why every LiveData write in it uses
     * postValue.
     */
    private fun fetchEventDetails(tmPurchase: TMPurchase, tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration) {
        viewModelScope.launch(ioCoroutineDispatcher) {
            val eventResult = fetchEventDetails(tmPurchaseWebsiteConfiguration.eventId)

            if (eventResult.isSuccess) {
                eventDetails = eventResult.data

                eventDetails?.let {
                    tmPurchaseUserAnalyticsListener?.onTicketSelectionStarted(it)
                }

                // getMarket prefers the locale from the authentication configuration and falls
                // back to hostType.
                val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)

                // Assigned before setEventForToolbar runs below, because that method falls back to
                // this URL when the event has no externalURL.
                eventDetailsPageUrl = getTicketSelectionUrlUseCase.getUrl(
                    market,
                    tmPurchase,
                    tmPurchaseWebsiteConfiguration,
                    eventDetails?.let { it.hostID }
                )

                // A named event supplies the title and subtitle. Otherwise the configuration's
                // eventName and eventDateTime are used, each only when it is non-blank.
                if (!eventDetails?.name.isNullOrBlank()) {
                    eventDetails?.let {
                        setTitleAndSubtitle(it)
                        setEventForToolbar(it)
                    }
                } else {
                    if (!tmPurchaseWebsiteConfiguration.eventName.isNullOrBlank()) {
                        titleMutableLiveData.postValue(tmPurchaseWebsiteConfiguration.eventName ?: "")
                    }
                    if (!tmPurchaseWebsiteConfiguration.eventDateTime.isNullOrBlank()) {
                        setDirectSubtitle(tmPurchaseWebsiteConfiguration.eventDateTime)
                    }
                }

                // Posts the URL for loading only after the URL probe returns an accepted status;
                // any other status is posted to the HTTP error LiveData instead.
                handleUrlResponse(
                    eventDetailsPageUrl,
                    success = {
                        loadUrlMutableLiveData.postValue(eventDetailsPageUrl)
                    },
                    error = { statusCode ->
                        loadUrlMutableHttpErrorLiveData.postValue(SingleLiveDataValue(statusCode))
                    }
                )
            } else {
                // A missing or non-Exception error becomes Exception(""), so the navigation
                // listener always receives an Exception.
                val error = eventResult.error as? Exception ?: Exception("")
                errorMutableLiveData.postValue(Exception("Could not fetch event details."))
                tmPurchaseNavigationListener?.errorOnEventDetailsPage(error)
                // eventDetailsPageUrl is still empty here unless an earlier fetch set it, and
                // URL("") throws. runCatching keeps that exception, or any thrown by the listener,
                // from escaping the coroutine.
                runCatching {
                    tmPurchaseWebAnalyticsListener?.errorOnPageLoad(URL(eventDetailsPageUrl), error)
                }
            }
        }
    }

    companion object {
        private const val DELAY = 100L
    }

    /**
     * Reads the current value, so a loading state that is still queued through postValue is not
     * yet visible here.
     */
    fun stopAnimation() {
        if (loadingLiveData.value == true) {
            ticketJavaScriptInterface.stopAnimating()
        }
    }

    /**
     * Moves the blocking status request off the caller's thread onto Dispatchers.IO.
     */
    private suspend fun checkUrlStatus(urlString: String): Int =
        withContext(Dispatchers.IO) {
            requestUrlStatus(urlString)
        }

    /**
     * Launches on Dispatchers.Main, so both callbacks run on the main thread. Status 200 and 401
     * count as success. 404 and every other code, for example 500, call error with that code.
     */
    fun handleUrlResponse(
        url: String,
        success: (() -> Unit)? = null,
        error: ((Int) -> Unit)? = null
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            val statusCode = checkUrlStatus(url)
            when (statusCode) {
                HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    success?.invoke()
                }
                HttpURLConnection.HTTP_NOT_FOUND -> {
                    error?.invoke(statusCode)
                }
                else -> {
                    error?.invoke(statusCode)
                }
            }
        }
    }

    /**
     * Both values evaluate to 20,000.
     */
    object HTTPConstants {

        const val CONNECTION_TIMEOUT = 20*1000

        const val READ_TIMEOUT = 20*1000
    }

    /**
     * Passes the configuration's raw date string to setSubtitle rather than a DiscoveryEvent.
     */
    fun setDirectSubtitle(title: String) {
        setSubtitle(title)
    }

    /**
     * Posts an empty title when the event has no name.
     */
    internal fun setTitleAndSubtitle(event: DiscoveryEvent) {
        titleMutableLiveData.postValue(event.name ?: "")
        setSubtitle(event)
    }

    /**
     * Uses the event's externalURL when it is non-empty, and eventDetailsPageUrl otherwise.
     */
    internal fun setEventForToolbar(event: DiscoveryEvent) {
        setData(event, event.externalURL.takeIf { !it.isNullOrEmpty() } ?: eventDetailsPageUrl)
    }

    /**
     * Concatenates with no separator. For example, "Mozilla/5.0" becomes
     * "TM-Android-Mobile-App/1.0Mozilla/5.0".
     */
    fun buildUserAgentString(userAgentString: String) : String{
        return "TM-Android-Mobile-App/1.0"+userAgentString
    }

    /**
     * Throws URISyntaxException for a malformed URL. Data, handlers and listeners are set up again
     * on every call so the callbacks capture this call's uri and the current eventDetails. The
     * boolean result comes from ticketUrlHandlers.shouldHandle.
     */
    fun shouldHandleUrl(url: String): Boolean {

        val uri = URI(url)

        ticketUrlHandlers.setUpData(eventDetails, tmPurchaseNavigationListener)
        ticketUrlHandlers.setupHandlers()

        ticketUrlHandlers.setUpListeners(
            handleUrlForCheckoutCallback = {
                Timber.d("XXX-handleUrlForCheckout url -> $it")

                checkoutUrl = uri.toString()
                Timber.d("XXX-Sending value in login live data from handleUrlForCheckout")
                viewModelScope.launch {
                    handleUrlForCheckout()
                }
            },
            handleUrlForEventsCallback = {
                loadUrlMutableLiveData.value = it.toString()
            },
            handleCheckoutInExternalBrowser = {
                openInExternalBrowserMutableLiveData.value = Event(it.toString())
            },
            handleCheckoutInCustomTabs = {
                openInCustomTabsMutableLiveData.value = Event(it.toString())
            },
            handleUnsupportedUrlCallback = {
                viewModelScope.launch {
                    // Receives both the original uri and the value the handler passed back.
                    handleUnsupportedUrl(uri, it)
                }
            }
        )
        return ticketUrlHandlers.shouldHandle(uri)
    }

    /**
     * An MFA flow takes precedence: it clears the flag and only writes cookies. Without MFA, the
     * cookies are always written, and a pending checkoutUrl then leads to either the secure
     * checkout or the in-app checkout.
     */
    internal fun setAccessToken(accessToken: String) {
        if (isMfaFlow) {
            isMfaFlow = false
            mfaAccessTokenCallback(accessToken)
        } else {
            if (checkoutUrl.isEmpty()) {
                Timber.d("Sponsor - inside checkoutUrl.isEmpty()")
                setupWebCookies(accessToken)
            } else {
                setupWebCookies(accessToken)
                // A secure checkout URL skips the member lookup entirely.
                if (secureCheckoutUrl.isNotEmpty()) {
                    openSecureCheckout()
                } else {
                    viewModelScope.launch {
                        // The member's hmacUserId feeds CheckoutParams. A missing MFX member, or
                        // an error from fetchUserDetails, yields an empty memberId, and checkout
                        // still opens.
                        when (val result = tmAuthentication.fetchUserDetails()) {
                            is Either.Data -> {
                                val memberInfo: TMMemberInfo = result.data
                                openCheckout(
                                    accessToken = accessToken,
                                    memberId = memberInfo.mfxMember?.hmacUserId ?: ""
                                )
                            }
                            is Either.Error -> {
                                openCheckout(
                                    accessToken = accessToken,
                                    memberId = ""
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null token becomes an empty string, which still passes through setAccessToken and is
     * written into the cookies.
     */
    fun onLoginSuccess(accessTokenData: AccessTokenData) {
        viewModelScope.launch {
            val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
            val accessToken = getAuthToken(accessTokenData, tmAuthentication, isMFXMarket(market))
            setAccessToken(accessToken ?: "")
        }
    }

    /**
     * Reads the stored token instead of one from a login result. It posts updateLoginLiveData true
     * itself, in addition to any post triggered by the cookie-callback counter.
     */
    suspend fun onLoginSuccess() {
        val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
        val accessToken = getAccessToken(tmAuthentication, isMFXMarket(market))
        setAccessToken(accessToken ?: "")
        updateLoginMutableLiveData.postValue(true)
    }

    /**
     * In the MFA flow, a new token only refreshes the cookies and never continues to checkout.
     */
    private val mfaAccessTokenCallback: (accessToken: String) -> Unit = {
        setupWebCookies(it)
    }

    /**
     * Set when the sign-in JSON carries MFA parameters. setAccessToken and onMFASuccess clear it.
     */
    private var isMfaFlow = false

    /**
     * Clears the MFA flag before saving the token, so the next setAccessToken follows the normal
     * path.
     */
    fun onMFASuccess(deviceVerificationToken: String) {
        isMfaFlow = false
        viewModelScope.launch {
            saveDeviceVerificationToken(
                deviceVerificationToken,
                this@PurchaseViewModel
            )
        }
    }
    /**
     * The message contains the error's string form, which is "null" when no error is given.
     */
    fun onMFAFailed(mfaError: Serializable?) {
        mfaFailedMutableLiveData.postValue(Event("MFA failed $mfaError"))
    }

    /**
     * setValue requires the main thread; the path from onLoginSuccess reaches this method through
     * viewModelScope, whose default dispatcher is Main.
     */
    private fun openSecureCheckout() {
        openInCustomTabsMutableLiveData.setValue(Event(secureCheckoutUrl))

        // The navigation listener is told the purchase closed only when isEvent() is false for
        // this URL.
        if (!secureCheckoutUrl.isEvent()) {
            tmPurchaseNavigationListener?.onPurchaseClosed()
        }
        // Cleared so a later login does not reopen the same URL.
        secureCheckoutUrl = ""
    }

    /**
     * Requires eventDetails. Without it, an error is shown, checkoutUrl is kept, and nothing is
     * tracked or reported.
     */
    private fun openCheckout(accessToken: String, memberId: String) {
        Timber.i("XXX-PurchaseViewModel openCheckout")
        val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
        if (eventDetails != null) {
            val checkoutParams = CheckoutParams(
                checkoutUrl = checkoutUrl,
                accessToken = accessToken,
                discoveryEvent = eventDetails!!,
                tmMarketDomain = market,
                memberId = memberId
            )

            googleAnalyticsTracker.trackData(
                configuration = GoogleAnalyticsConfiguration(
                    eventCabockID = eventDetails?.discoveryID,
                    venueCabockID = eventDetails?.venues?.getOrNull(0)?.discoveryID,
                    venueName = eventDetails?.venues?.getOrNull(0)?.name,
                    eventName = eventDetails?.name,
                    mfxIosStoreID = analyticAppIDs?.appInstallerID,
                    mfxAndroidStoreID = analyticAppIDs?.appInstallerID,
                    mcxID = analyticAppIDs?.appID,
                    screenName = ScreenName.PURCHASE_PAGE,
                    event = com.dranotix.analytics.google.Event.CHECKOUT,
                    eventActionDetail = "Login Status: true",
                ),
                onSuccess = {
                    Timber.i("Purchase Fragment - Google Analytics Succeeded")
                },
                onFailure = {
                    Timber.i("Purchase Fragment - Google Analytics Failed")
                }
            )

            Timber.i("XXX-PurchaseViewModel openCheckout checkoutParams: $checkoutParams")
            openCheckoutMutableLiveData.value = Event(checkoutParams)
            // Cleared so the next setAccessToken only writes cookies instead of opening checkout
            // again.
            checkoutUrl = ""

            // Reported after the checkout Event is emitted, with CheckoutBegan as the reason.
            tmPurchaseUserAnalyticsListener?.onTicketSelectionFinished(eventDetails!!, TMTicketSelectionEndReason.CheckoutBegan)
        } else {
            Timber.i("Event details null")
            errorMutableLiveData.value = Exception("Can't go to checkout. Please try again.")
        }
    }

    /**
     * Overwrites the tm-hmac_id and SOTC cookies with empty values on each domain. flush() then
     * persists the change. The counter is not advanced here.
     */
    fun clearAllNaIdentityCookies() {
        viewModelScope.launch(mainCoroutineDispatcher) {
            getDomainList().forEach { domain ->
                cookieManager.setCookie(domain, "tm-hmac_id=;") { result ->
                    Timber.i("XXX-Setting hmac cookie for $domain with status $result")
                }
                cookieManager.setCookie(domain, "SOTC=;") { result ->
                    Timber.i("XXX-Setting sotc cookie for $domain with status $result")
                }
            }
            cookieManager.flush()
        }
    }

    /**
     * Each domain receives an hmac cookie and a SOTC cookie derived from the token. The
     * shouldUpdateJS default of true means callers that omit it advance the webCookiesCount
     * counter.
     */
    internal fun setupWebCookies(accessToken: String, shouldUpdateJS: Boolean = true) {
        viewModelScope.launch(mainCoroutineDispatcher) {
            getDomainList().forEach { domain ->
                cookieManager.setCookie(domain, getHmacCookie(accessToken)) { result ->
                    Timber.i("XXX-Setting hmac cookie for $domain with status $result")
                }
                cookieManager.setCookie(domain, getSotcCookie(accessToken)) { result ->
                    Timber.i("XXX-Setting sotc cookie for $domain with status $result")
                    // Only the SOTC callback counts, so each domain adds at most one to the
                    // counter.
                    if (shouldUpdateJS) updateWebCookiesListener()
                }
            }
            cookieManager.flush()
        }
    }

    /**
     * Assigns the bridge callbacks that the page triggers; each one forwards to LiveData,
     * analytics or login helpers on this view model.
     */
    private fun setupTicketJavaScriptListeners() {
        ticketJavaScriptInterface.onStartAnimation = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onStartAnimation called")
            showProgressBar(true)
            webpageLoadedMutableLiveData.postValue(false)
        }

        // Also invoked directly by onWebViewError. The call to notifyWebpageLoaded(true) leaves
        // the load timer running.
        ticketJavaScriptInterface.onStopAnimation = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onStopAnimation called")
            showProgressBar(false)
            webpageLoadedMutableLiveData.postValue(true)
            notifyWebpageLoaded(true)
        }

        // Reports the list sub-page and then tracks an event-details view; both steps are skipped
        // until eventDetails is loaded.
        ticketJavaScriptInterface.onViewList = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onViewList called")
            eventDetails?.let { eventDetails ->
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(eventDetails, TMPurchaseSubPage.EdpListView)
                viewModelScope.launch {
                    trackEventDetailsView(this@PurchaseViewModel)
                }
            }
        }

        ticketJavaScriptInterface.onViewMap = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onViewMap called")
            eventDetails?.let { eventDetails ->
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(eventDetails, TMPurchaseSubPage.EdpSeatMap)
            }
        }

        ticketJavaScriptInterface.onViewOfferCard = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onViewOfferCard called")
            eventDetails?.let { eventDetails ->
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(eventDetails, TMPurchaseSubPage.EdpOfferCard)
            }
        }

        ticketJavaScriptInterface.onError = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onError called")
            tmPurchaseWebAnalyticsListener?.errorOnWebpage(URL(""), Exception(it))
        }

        ticketJavaScriptInterface.onShowSignInCallback = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onShowSignInCallback called")
            viewModelScope.launch {
                handleSignInCallback(this@PurchaseViewModel)
            }
        }

        ticketJavaScriptInterface.onUpdateLoginCallback = {
            Timber.i("XXX-PurchaseViewModel ticketJavaScriptInterface onUpdateLoginCallback called")
            viewModelScope.launch {
                updateLoginStatusFromCookies(this@PurchaseViewModel)
            }
        }

        // Marks that a queue page was shown, then decodes the payload and passes its MFA
        // parameters to queue-view tracking.
        ticketJavaScriptInterface.setDidViewQueueIt {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface didViewQueueIt called")

            isQueue = true
            // Expects the payload to be a JSON-encoded string and decodes it once to get the inner
            // text that getMfaParams reads.
            val didViewQueueItString = JsonParser.parseString(it).asString
            val mfaParams = UnifiedWebViewUtil.getMfaParams(didViewQueueItString)
            viewModelScope.launch {
                trackSmartQueueView(this@PurchaseViewModel, mfaParams)
            }
        }

        // Posts logged-out status immediately, then clears the identity cookies on every domain.
        ticketJavaScriptInterface.onSignOut = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onSignOut called")
            updateLoginMutableLiveData.postValue(false)
            viewModelScope.launch {
                clearAllNaIdentityCookies()
            }
        }

        // The page enabling a calendar only triggers a menu refresh.
        ticketJavaScriptInterface.enableCalendar = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface enableCalendar called")
            refreshMenu()
        }
        // Throws JSONException if the payload is not a JSON object. optString returns an empty
        // string rather than null for a missing key, so the tracking call runs for every object
        // that parses.
        ticketJavaScriptInterface.appSpaLoaded = {
            JSONObject(it).optString("eventId")?.let { eventId ->
                viewModelScope.launch {
                    trackEventDetailsView(this@PurchaseViewModel)
                }
            }
        }
    }

    /**
     * Routes page views and user actions to the web analytics listener, and routes sign-in,
     * login-status and MFA requests to the login helpers.
     */
    private fun setupTicketWebViewListeners() {
        ticketJavaScriptInterface.ticketWebViewListener.onPageViewed = {
            Timber.i("PurchaseViewModel ticketWebViewListener onPageViewed called")
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(it)
        }
        ticketJavaScriptInterface.ticketWebViewListener.onActionPerformed = {
            Timber.i("PurchaseViewModel ticketWebViewListener onActionPerformed called")
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(it)
        }
        // Any MFA parameters in the sign-in JSON switch setAccessToken into the MFA branch before
        // the login status is sent.
        ticketJavaScriptInterface.ticketWebViewListener.onShowSignInWithJsonCallback = {
            Timber.i("PurchaseViewModel ticketWebViewListener onShowSignInWithJsonCallback called")
            val mfaParams = UnifiedWebViewUtil.getMfaParams(it)
            if (mfaParams.isNotEmpty()) {
                isMfaFlow = true
            }
            viewModelScope.launch {
                sendLoginStatusAfterSignIn(this@PurchaseViewModel)
            }
        }

        ticketJavaScriptInterface.ticketWebViewListener.onLoginStatusRequestedCallback = {
            Timber.i("XXX-PurchaseViewModel ticketWebViewListener onLoginStatusRequestedCallback called")
            viewModelScope.launch {
                handleLoginStatusRequested(this@PurchaseViewModel)
            }
        }

        ticketJavaScriptInterface.ticketWebViewListener.onShowSignInCallback = {
            viewModelScope.launch {
                handleSignInCallbackLogged(this@PurchaseViewModel)
            }
        }

        // This callback decodes a JSON-encoded string before reading the MFA parameters and opens
        // the regular MFA flow. The bridge-level callback below passes its payload unchanged and
        // opens the queue MFA flow.
        ticketJavaScriptInterface.ticketWebViewListener.onInitMFACallback = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface ticketWebViewListener onInitMFACallback called")
            val mfaParams = UnifiedWebViewUtil.getMfaParams(JsonParser.parseString(it).asString)
            viewModelScope.launch {
                openMfaWithMemberDetails(this@PurchaseViewModel, mfaParams)
            }
        }

        ticketJavaScriptInterface.setOnInitMFACallback {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onInitMFACallback called json: $it")
            val mfaParams = UnifiedWebViewUtil.getMfaParams(it)
            viewModelScope.launch {
                openQueueMfaWithMemberDetails(this@PurchaseViewModel, mfaParams)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Counts the user as logged in exactly when the stored token for the current market is
     * non-null and non-empty.
     */
    suspend fun isUserLoggedIn(): Boolean {
        val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
        return !getAccessToken(tmAuthentication, isMFXMarket(market)).isNullOrEmpty()
    }

    /**
     * Always reports TicketSelectionError with an empty DiscoveryEvent(), even when eventDetails
     * is loaded.
     */
    fun onClose() {
        tmPurchaseNavigationListener?.onPurchaseClosed()
        tmPurchaseUserAnalyticsListener?.onTicketSelectionFinished(DiscoveryEvent(), TMTicketSelectionEndReason.TicketSelectionError)
    }

    /**
     * A null tmAuthentication, a missing locale or a locale that toTMMarketDomain cannot map all
     * fall back to the configured hostType.
     */
    fun getMarket(
        tmAuthentication: TMAuthentication?,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    ): TMMarketDomain {
        val localeString = tmAuthentication?.configuration?.base?.localeString
        return localeString
            .toTMMarketDomain() ?: tmPurchaseWebsiteConfiguration.hostType
    }
}
