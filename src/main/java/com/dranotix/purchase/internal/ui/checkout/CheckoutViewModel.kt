/*
 * Drives an embedded checkout web page. It saves a checkout cookie, builds the final checkout URL
 * and publishes loading, title, cart-timer, error and navigation state through LiveData for a view
 * to observe. It also turns callbacks from the page's JavaScript bridge into analytics tracking
 * and listener calls. onLoad has to run first: it stores the listeners, market domain, event
 * details and discovery API that most other methods read, and it registers the bridge callbacks.
 * Cart timer behaviour and subtitle formatting come from injected objects through Kotlin interface
 * delegation, and only the checkout state, which moves from pending to expired or canceled,
 * decides shouldGoBack.
 */
package com.dranotix.purchase.internal.ui.checkout

import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.GoogleAnalyticsTracker
import com.dranotix.analytics.google.Product
import com.dranotix.analytics.google.ScreenName
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.purchase.exception.TMWebViewException
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutState
import com.dranotix.purchase.internal.ui.checkout.entity.ExternalCheckoutUrl
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterface
import com.dranotix.purchase.internal.ui.checkout.mapper.ICCPTransactionMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.OrderDataMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.TMPurchaseOrderMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALCommerceEventMapper
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatter
import com.dranotix.purchase.internal.ui.webview.ProgressBarTimer
import com.dranotix.purchase.internal.usecase.checkout.GlobalCheckoutUrlUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieParams
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieUseCase
import com.dranotix.purchase.internal.usecase.ticket.url.GCOUrl
import com.dranotix.purchase.internal.util.Event
import com.dranotix.purchase.internal.util.LinkUrlBuilder
import com.dranotix.purchase.internal.util.TimeDuration
import com.dranotix.purchase.internal.util.isSuccess
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.dranotix.thirdparty.ThirdPartyCookieParams
import kotlinx.coroutines.launch
import timber.log.Timber
import java.net.URL

/**
 * Because of the delegation clauses, CartTimerDelegate members such as setTimer and isTimerExpired
 * can be called directly on this class, and so can the SubtitleDateFormatter member setSubtitle.
 * The two timer LiveData properties further down are overridden explicitly so that they forward to
 * the same cartTimerDelegate instance.
 */
internal class CheckoutViewModel(
    private val saveCheckoutCookieUseCase: SaveCheckoutCookieUseCase,
    private val globalCheckoutUrlUseCase: GlobalCheckoutUrlUseCase,
    private val timeDuration: TimeDuration,
    private val progressBarTimer: ProgressBarTimer,
    private val checkoutJavaScriptInterface: CheckoutJavaScriptInterface,
    private val tmPurchaseOrderMapper: TMPurchaseOrderMapper,
    private val orderDataMapper: OrderDataMapper,
    subtitleDateFormatter: SubtitleDateFormatter,
    private val cartTimerDelegate: CartTimerDelegate,
    private val checkoutUALCommerceEventMapper: UALCommerceEventMapper,
    private val googleAnalyticsTracker: GoogleAnalyticsTracker,
    private val iccpTransactionMapper: ICCPTransactionMapper
) : ViewModel(), CartTimerDelegate by cartTimerDelegate, SubtitleDateFormatter by subtitleDateFormatter {
    /**
     * Holds the title the web page requests through the bridge's set-title callback. It is kept
     * apart from titleLiveData, which onLoad sets from the event name.
     */
    private val appViewTitleMutableLiveData = MutableLiveData<String>()
    val appViewTitleLiveData: LiveData<String>
        get() = appViewTitleMutableLiveData

    /**
     * Set only in onLoad: to the event name for a regular checkout, or to null for a global
     * checkout.
     */
    private val titleMutableLiveData = MutableLiveData<String>()
    val titleLiveData: LiveData<String>
        get() = titleMutableLiveData

    /**
     * Posted true by both the order-completed and the transaction-complete bridge callbacks.
     * Nothing in this class ever posts false.
     */
    private val transactionCompletedMutableLiveData = MutableLiveData<Boolean>()
    val transactionCompletedLiveData: LiveData<Boolean>
        get() = transactionCompletedMutableLiveData

    /**
     * Each value is a URL the view should load in the web view. Values come from onLoad,
     * updateCheckoutPaymentUrl, loadUrl and the payment callback handlers.
     */
    private val loadUrlMutableLiveData = MutableLiveData<String>()
    val loadUrlLiveData: LiveData<String>
        get() = loadUrlMutableLiveData

    /**
     * Receives the url field parsed from the page's open-URL request, so that it can be shown
     * outside the checkout web view.
     */
    private val loadUrlInAppBrowserMutableLiveData = MutableLiveData<String>()
    val loadUrlInAppBrowserLiveData: LiveData<String>
        get() = loadUrlInAppBrowserMutableLiveData

    /**
     * isWebpageLoading always sets this and webpageLoadedLiveData to opposite values. The
     * progress-bar timer can clear this one on its own, leaving webpageLoaded false.
     */
    private val loadingMutableLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>
        get() = loadingMutableLiveData

    private val webpageLoadedMutableLiveData = MutableLiveData<Boolean>()
    val webpageLoadedLiveData: LiveData<Boolean>
        get() = webpageLoadedMutableLiveData

    private val errorMutableLiveData = MutableLiveData<Exception>()
    val errorLiveData: LiveData<Exception>
        get() = errorMutableLiveData

    /**
     * Posted true on every cart timer update from the page, and false when a purchase completes.
     */
    private val showCartTimerMutableLiveData = MutableLiveData<Event<Boolean>>()
    val showCartTimerLiveData: LiveData<Event<Boolean>>
        get() = showCartTimerMutableLiveData

    /**
     * Fired by both onCartExpired and onCheckoutCanceled.
     */
    private val openTicketListMutableLiveData = MutableLiveData<Event<Unit>>()
    val openTicketListLiveData: LiveData<Event<Unit>>
        get() = openTicketListMutableLiveData

    /**
     * Fired by onTimerFinished whenever it does not grant the one extra timer run.
     */
    private val showCartExpiredMutableLiveData = MutableLiveData<Event<Unit>>()
    val showCartExpiredLiveData: LiveData<Event<Unit>>
        get() = showCartExpiredMutableLiveData

    /**
     * Starts as pending and is changed only by onCartExpired and onCheckoutCanceled. shouldGoBack
     * reads it.
     */
    private var checkoutState = CheckoutState.CHECKOUT_PENDING
    /**
     * Replaced by the URL the use case computes in onLoad, and by updateCheckoutPaymentUrl.
     */
    private var checkoutUrl = ""
    val javascriptInterfaceName = "android"
    val javascriptInterface: CheckoutJavaScriptInterface
        get() = checkoutJavaScriptInterface

    private var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    private var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    private var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null
    /**
     * These two flags work together in onTimerFinished: the first records that the app was paused,
     * and the second makes sure the extra timer run after a pause is granted at most once.
     */
    private var wasAppPausedBeforeTimerExpired = false
    private var originalCartTimerExpired = false
    private var tmMarketDomain: TMMarketDomain? = null
    /**
     * Assigned at the start of onLoad. Any method that runs before onLoad must check
     * isInitialized, as startThirdPartyCookieService does.
     */
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private var analyticAppIDs: AnalyticsAppIDs? = null
    private var eventDetails: DiscoveryEvent? = null

    fun onLoad(
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        checkoutParams: CheckoutParams,
        tmPurchaseNavigationListener: TMPurchaseNavigationListener?,
        tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener?,
        tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener?,
        analyticsAppIDs: AnalyticsAppIDs,
        tmDiscoveryAPI: TMDiscoveryAPI,
        webView: WebView
    ) {
        // These fields are assigned before enableThirdPartyCookies and setupListeners run, because
        // those calls and the callbacks they register read tmDiscoveryAPI, tmMarketDomain,
        // eventDetails and the listeners.
        this.tmDiscoveryAPI = tmDiscoveryAPI
        checkoutUrl = checkoutParams.checkoutUrl
        tmMarketDomain = tmPurchaseWebsiteConfiguration.hostType
        eventDetails = checkoutParams.discoveryEvent
        analyticAppIDs = analyticsAppIDs
        // Shows the progress bar right away, before the cookie and URL work inside the coroutine
        // finishes.
        isWebpageLoading(true)
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
        this.tmPurchaseUserAnalyticsListener = tmPurchaseUserAnalyticsListener
        this.tmPurchaseWebAnalyticsListener = tmPurchaseWebAnalyticsListener
        enableThirdPartyCookies(webView)
        setupListeners()

        viewModelScope.launch {
            // A null discoveryID is passed as an empty string. Only a regular, non-global checkout
            // gets the event name and subtitle.
            if (!isGlobalCheckout(checkoutUrl, checkoutParams.discoveryEvent.discoveryID ?: "")) {
                titleMutableLiveData.value = checkoutParams.discoveryEvent.name ?: ""
                setSubtitle(checkoutParams.discoveryEvent)
            } else {
                // A global checkout shows no native title. Instead, the use case receives the
                // purchase URL scheme as an application-name parameter.
                titleMutableLiveData.value = null
                globalCheckoutUrlUseCase.addMobileApplicationNameParam(tmPurchase.purchaseUrlScheme)
            }

            // Hides the progress bar if the page is still loading when the timer runs out.
            progressBarTimer.startProgressBarTimer({
                if (loadingLiveData.value == true) {
                    showProgressBar(false)
                }
            }, this)

            // The cookie is saved before the URL is published so that the first page load can use
            // it. If saving fails, the failure is only logged and loading continues.
            val saveCheckoutCookieParams = SaveCheckoutCookieParams(
                tmPurchaseWebsiteConfiguration.hostType,
                tmPurchase.environment,
                checkoutParams.accessToken,
                checkoutParams.memberId
            )

            val saveCheckoutCookieResponse = saveCheckoutCookieUseCase.invoke(parameter = saveCheckoutCookieParams)

            if (saveCheckoutCookieResponse.isSuccess) {
                Timber.i("Cookie use case success")
            } else {
                Timber.i("Cookie use case error = " + saveCheckoutCookieResponse.error)
            }

            // The URL is computed from the original checkoutParams.checkoutUrl, not from the
            // field. The result overwrites the field, and later reads of it see this value.
            checkoutUrl = globalCheckoutUrlUseCase.updateCheckoutUrl(
                checkoutParams.checkoutUrl,
                tmPurchaseWebsiteConfiguration.hostType,
                checkoutParams.discoveryEvent.discoveryID ?: ""
            )

            Timber.i("XXXC-CheckoutViewModel checkoutUrl: " + checkoutUrl)
            // The start time is recorded after the URL is published. onPageLoaded records the
            // matching end time.
            loadUrlMutableLiveData.value = checkoutUrl
            timeDuration.setStartTime()
        }
    }

    /**
     * Uses the market domain stored by onLoad, falling back to US when the website configuration
     * has no host type.
     */
    private fun enableThirdPartyCookies(webView: WebView) {
        viewModelScope.launch {
            val params = ThirdPartyCookieParams(
                tmMarketDomain ?: TMMarketDomain.US,
                webView
            )
            tmDiscoveryAPI.thirdPartyService.startThirdParty(params)
        }
    }

    /**
     * Same service as enableThirdPartyCookies, but without a WebView. It can be called before
     * onLoad, in which case it logs and returns without doing anything.
     */
    fun startThirdPartyCookieService() {
        viewModelScope.launch {
            if (!::tmDiscoveryAPI.isInitialized) {
                Timber.e("Finishing Third Party Cookie Service tmDiscoveryAPI is not initialized");
                return@launch
            }

            val params = ThirdPartyCookieParams(
                tmMarketDomain ?: TMMarketDomain.US
            )
            val service = tmDiscoveryAPI.thirdPartyService
            service.startThirdParty(params)
        }
    }

    fun shouldUpdatePaymentUrl(url: String): Boolean {
        return !url.contains(F_APP_VIEW_FLAG) &&
                !url.contains(F_APP_FLAG) &&
                url.contains("paymentSession")
    }

    /**
     * If onLoad has not set a market domain, or if the use case returns null, the incoming URL is
     * used unchanged. Either way it becomes the new checkoutUrl and is sent for loading.
     */
    fun updateCheckoutPaymentUrl(url: String) {
        var gcoUrl = url

        tmMarketDomain?.let {
            gcoUrl = globalCheckoutUrlUseCase.updateCheckoutUrl(
                url,
                it,
                eventDetails?.discoveryID ?: ""
            ) ?: url
        }

        checkoutUrl = gcoUrl
        loadUrlMutableLiveData.value = gcoUrl
    }

    fun buildMobileUrl(url: String) = globalCheckoutUrlUseCase.buildMobileUrl(url)

    /**
     * The prefix is joined directly to the given agent string with no separator added, so "X"
     * becomes "TM-Android-Mobile-App/1.0X".
     */
    fun buildUserAgentString(userAgentString: String): String {
        return "TM-Android-Mobile-App/1.0".plus(userAgentString)
    }

    override val pendingTimeLiveData: LiveData<String>
        get() = cartTimerDelegate.pendingTimeLiveData

    /**
     * Hides loading, then closes the duration measurement that onLoad started with setStartTime.
     */
    fun onPageLoaded() {
        isWebpageLoading(false)

        timeDuration.setEndTime()
        timeDuration.clear()
    }

    /**
     * Leaving the pending state makes shouldGoBack return true. The analytics listener is told
     * only when event details are known.
     */
    fun onCartExpired() {
        checkoutState = CheckoutState.CART_TIME_EXPIRED
        openTicketListMutableLiveData.value = Event(Unit)

        eventDetails?.let {
            tmPurchaseUserAnalyticsListener?.onCheckoutFinished(
                it,
                TMCheckoutEndReason.CartTimerExpired
            )
        }
    }

    /**
     * Works like onCartExpired but reports a user dismissal. The ticket-list event is fired after
     * the listener call, not before it.
     */
    fun onCheckoutCanceled() {
        checkoutState = CheckoutState.CHECKOUT_CANCELED

        eventDetails?.let {
            tmPurchaseUserAnalyticsListener?.onCheckoutFinished(
                it,
                TMCheckoutEndReason.UserDismissedCheckout
            )
        }

        Timber.i("XXX-CheckoutViewModel onCheckoutCanceled()")
        openTicketListMutableLiveData.value = Event(Unit)
    }

    fun loadUrl(url: String) {
        loadUrlMutableLiveData.value = url
    }

    fun isUrlAllowedToLoadInWebView(url: String): Boolean {
        val linkUrl = try {
            URL(url)
        } catch (exc: Exception) {
            Timber.e("Error creating url object for $url $exc")
            null
        }
        return isCheckoutInUrlPath(url) || (linkUrl?.host?.contains(
            PAYMENT_PATH
        ) ?: false)
    }

    /**
     * If there is no '?', substringBefore returns the whole string, so the entire URL is searched.
     */
    private fun isCheckoutInUrlPath(url: String): Boolean {
        val path = url.substringBefore(QUESTION_MARK)
        return path.contains(CHECKOUT_PATH, true)
    }

    private fun isGlobalCheckout(url: String, discoveryId: String): Boolean {
        return GCOUrl.isGlobalCheckout(url,discoveryId)
    }

    fun isPaymentsUrl(url: String) = GCOUrl.isGlobalPayment(url)

    /**
     * Only errors for the main page that carry an error code are handled. Errors for sub-resources
     * leave the loading state as it is.
     */
    fun onWebViewError(
        url: String,
        isErrorForMainPage: Boolean?,
        errorCode: Int?,
        errorDescription: CharSequence?
    ) {
        if (isErrorForMainPage == true && errorCode != null) {
            val linkUrl = try {
                URL(url)
            } catch (exc: Exception) {
                Timber.e("Error creating url object for $url $exc")
                null
            }

            // An unparseable URL skips the listener report, but loading is still cleared below.
            if (linkUrl != null) {
                tmPurchaseWebAnalyticsListener?.errorOnPageLoad(
                    linkUrl,
                    TMWebViewException(
                        errorCode,
                        errorDescription?.toString() ?: ""
                    )
                )
            }

            isWebpageLoading(false)
        }
    }

    /**
     * The return value tells the caller whether the message was an error that was handled here.
     * Console errors are reported with code 0 because they carry no code.
     */
    fun onConsoleMessage(url: String, isError: Boolean, message: String?): Boolean {
        if (isError && message != null) {
            val linkUrl = try {
                URL(url)
            } catch (exc: Exception) {
                Timber.e("Error creating url object for $url $exc")
                null
            }

            if (linkUrl != null) {
                tmPurchaseWebAnalyticsListener?.errorOnWebpage(
                    linkUrl,
                    TMWebViewException(
                        0,
                        message
                    )
                )
            }

            return true
        }

        return false
    }

    /**
     * True when the web view reports at least one page in its history.
     */
    fun showGoBackInWebView(totalPages: Int) = totalPages > 0

    /**
     * True once the cart has expired or checkout was canceled. Until then, checkout is still
     * pending and this returns false.
     */
    fun shouldGoBack() = checkoutState != CheckoutState.CHECKOUT_PENDING

    /**
     * Uses postValue, so bridge callbacks can call it from any thread.
     */
    private fun isWebpageLoading(isWebpageLoading: Boolean) {
        showProgressBar(isWebpageLoading)

        webpageLoadedMutableLiveData.postValue(!isWebpageLoading)
    }

    private fun showProgressBar(showProgressBar: Boolean) {
        loadingMutableLiveData.postValue(showProgressBar)
    }

    /**
     * Registers callbacks on the JavaScript interface. Until this runs, messages from the page
     * have no handler here.
     */
    private fun setupListeners() {
        setupUIListeners()
        setupTransactionListener()
        setupAnalyticListener()
    }

    private fun setupAnalyticListener() {
        checkoutJavaScriptInterface.checkoutWebListener.setOnPageViewed { pageView ->
            Timber.i("checkoutWebListener.onPageViewed")
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(pageView)
        }

        checkoutJavaScriptInterface.checkoutWebListener.setOnActionPerformed { action ->
            Timber.i("checkoutWebListener.onActionPerformed")
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(action)
        }

        checkoutJavaScriptInterface.setOnViewUpsell {
            eventDetails?.let { event ->
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(
                    event,
                    TMPurchaseSubPage.CartUpsells
                )
            }
        }

        checkoutJavaScriptInterface.setOnViewShipping {
            eventDetails?.let { event ->
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(
                    event,
                    TMPurchaseSubPage.CartShipping
                )
            }
        }

        checkoutJavaScriptInterface.setOnViewBilling {
            eventDetails?.let { event ->
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(
                    event,
                    TMPurchaseSubPage.CartBilling
                )
            }
        }

        // If onLoad supplied no event details, a DiscoveryEvent is built from the JSON the page
        // sent instead.
        checkoutJavaScriptInterface.setOnAppviewGoToMyEvents { json ->
            Timber.i("XXX-CheckoutViewModel onAppviewGoToMyEvents invoked json: $json eventDetails: $eventDetails")
            val event = eventDetails ?: DiscoveryEvent(json)

            tmPurchaseUserAnalyticsListener?.onManageMyTicketsOpened(event)
        }
    }

    private fun setupTransactionListener() {
        // The whole handler, including stopping the timer, runs only when eventDetails is set.
        // Otherwise the page's order notice is ignored.
        checkoutJavaScriptInterface.setOnOrderCompleted { json ->
            eventDetails?.let { event ->
                Timber.i("XXX-CheckoutViewModel checkoutWebListener.onOrderCompleted")

                cartTimerDelegate.stopTimer()
                showCartTimerMutableLiveData.postValue(Event(false))
                transactionCompletedMutableLiveData.postValue(true)

                // The order JSON is parsed first. The purchase order is then built from the parsed
                // data, the event and the raw JSON.
                val orderData = orderDataMapper.parseOrder(json = json)
                val purchaseOrder = tmPurchaseOrderMapper.createOrder(
                    orderData,
                    event,
                    json
                )

                // The purchase order fields feed the tracked product. Both installer id fields
                // take appInstallerID, and referrer takes appID.
                googleAnalyticsTracker.trackData(
                    GoogleAnalyticsConfiguration(
                        adobeAppInstallerId = analyticAppIDs?.appInstallerID,
                        appInstallerId = analyticAppIDs?.appInstallerID,
                        referrer = analyticAppIDs?.appID,
                        screenName = ScreenName.CHECKOUT_PAGE,
                        event = com.dranotix.analytics.google.Event.CHECKOUT,
                        location = purchaseOrder.venueName,
                        product = Product(
                            name = purchaseOrder.eventName,
                            id = purchaseOrder.identifier,
                            currency = purchaseOrder.currencyCode,
                            quantity = purchaseOrder.ticketQuantity,
                            feeTotal = purchaseOrder.orderProcessingFeeTotal,
                            basePrice = purchaseOrder.basePriceTotal,
                            majorCategory = purchaseOrder.majorCategoryName,
                            ticketType = purchaseOrder.ticketType
                        ),
                        adobeContextData = "Login Status: true"
                    ),
                    {
                        Timber.i("Checkout ViewModel onOrderCompleted - Google Analytics Succeeded")
                    },
                    {
                        Timber.i("Checkout ViewModel onOrderCompleted - Google Analytics Failed")
                    }
                )

                tmPurchaseUserAnalyticsListener?.onTicketPurchased(event, purchaseOrder)
            }
        }

        checkoutJavaScriptInterface.setAppviewSetTitle { title ->
            Timber.i("checkoutWebListener.onAppViewSetTitle $title")
            appViewTitleMutableLiveData.postValue(title)
        }

        // The page sends the URL as JSON, which is parsed into ExternalCheckoutUrl before its url
        // field is posted.
        checkoutJavaScriptInterface.setAppViewOpenUrl { json ->
            val externalUrl = Gson().fromJson(
                json,
                ExternalCheckoutUrl::class.java
            )
            loadUrlInAppBrowserMutableLiveData.postValue(externalUrl.url)
        }


        // Unlike the order-completed handler, this one stops the timer and marks completion even
        // without eventDetails. Only the purchase reporting depends on the event being known.
        checkoutJavaScriptInterface.checkoutWebListener.setOnTransactionComplete { transaction, products, customAttributes, json ->
            Timber.i("XXX-CheckoutViewModel checkoutWebListener.onTransactionComplete")

            cartTimerDelegate.stopTimer()
            showCartTimerMutableLiveData.postValue(Event(false))
            transactionCompletedMutableLiveData.postValue(true)
            eventDetails?.let { event ->
                val purchaseOrder = tmPurchaseOrderMapper.createOrder(
                    transaction,
                    products,
                    customAttributes,
                    event,
                    json
                )
                tmPurchaseUserAnalyticsListener?.onTicketPurchased(event, purchaseOrder)
                googleAnalyticsTracker.trackData(
                    GoogleAnalyticsConfiguration(
                        adobeAppInstallerId = analyticAppIDs?.appInstallerID,
                        appInstallerId = analyticAppIDs?.appInstallerID,
                        referrer = analyticAppIDs?.appID,
                        screenName = ScreenName.CHECKOUT_PAGE,
                        event = com.dranotix.analytics.google.Event.CHECKOUT,
                        transactionId = transaction.transactionId,
                        transactionAmount = transaction.totalAmount,
                        location = purchaseOrder.venueName,
                        product = Product(
                            name = purchaseOrder.eventName,
                            id = purchaseOrder.identifier,
                            currency = purchaseOrder.currencyCode,
                            quantity = purchaseOrder.ticketQuantity,
                            feeTotal = purchaseOrder.orderProcessingFeeTotal,
                            basePrice = purchaseOrder.basePriceTotal,
                            majorCategory = purchaseOrder.majorCategoryName,
                            ticketType = purchaseOrder.ticketType
                        ),
                        adobeContextData = "Login Status: true"
                    ),
                    {
                        Timber.i("Checkout ViewModel onTransactionComplete - Google Analytics Succeeded")
                    },
                    {
                        Timber.i("Checkout ViewModel onTransactionComplete - Google Analytics Failed")
                    }
                )

                // The transaction commerce event is built with no cart, from the same products,
                // transaction and attributes used for the purchase order.
                val commerceEvent = checkoutUALCommerceEventMapper.fromParams(
                    UALCommerceEvent.EventType.Transaction,
                    cart = null,
                    products = products,
                    transaction = transaction,
                    customAttributes = customAttributes
                )
                tmPurchaseWebAnalyticsListener?.onWebpageReportedUALCommerceEvent(commerceEvent)
            }
        }

        // Reported without checking eventDetails and without touching the cart timer or completion
        // state.
        checkoutJavaScriptInterface.checkoutWebListener.setOnICCPTransactionComplete { json ->
            val transaction = iccpTransactionMapper.mapFromJson(json)

            val commerceEvent = checkoutUALCommerceEventMapper.fromICCPTransaction(transaction)
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALCommerceEvent(commerceEvent)
        }
    }

    private fun setupUIListeners() {
        // Every timer update from the page shows the timer and restarts the delegate with the
        // remaining time. The launched coroutine is passed in as the timer's scope.
        checkoutJavaScriptInterface.setOnCartTimerUpdated { timeRemaining ->
            viewModelScope.launch {
                showCartTimerMutableLiveData.postValue(Event(true))
                cartTimerDelegate.setTimer(timeRemaining, this)
            }
        }

        // The page asks for the loading indicator here, for navigations the web view itself does
        // not report.
        checkoutJavaScriptInterface.setOnStartAnimation {
            Timber.i("checkoutWebListener.onStartAnimation")
            isWebpageLoading(true)
        }

        checkoutJavaScriptInterface.setOnStopAnimation {
            Timber.i("checkoutWebListener.onStopAnimation")
            isWebpageLoading(false)
        }

        // Errors raised by the page carry no code, so 0 is used as the error code.
        checkoutJavaScriptInterface.setOnShowError { errorDescription ->
            errorMutableLiveData.postValue(
                TMWebViewException(
                    0,
                    errorDescription
                )
            )
        }

        // The commerce event is always reported. The cart tracking call is made only when event
        // details exist, and it uses the first venue's name and id when there are any.
        checkoutJavaScriptInterface.checkoutWebListener.setOnCartAdded { cart, products, customEvent ->
            Timber.i("checkoutWebListener.onCartAdded")

            val commerceEvent = checkoutUALCommerceEventMapper.fromParams(
                UALCommerceEvent.EventType.AddToCart,
                cart,
                products,
                null,
                customEvent
            )

            eventDetails?.let {
                googleAnalyticsTracker.trackData(
                    GoogleAnalyticsConfiguration(
                        adobeAppInstallerId = analyticAppIDs?.appInstallerID,
                        appInstallerId = analyticAppIDs?.appInstallerID,
                        referrer = analyticAppIDs?.appID,
                        screenName = ScreenName.CHECKOUT_PAGE,
                        event = com.dranotix.analytics.google.Event.CART,
                        discoveryId = it.discoveryID,
                        eventName = it.name,
                        location = it.venues?.firstOrNull()?.name,
                        locationId = it.venues?.firstOrNull()?.discoveryID,
                        adobeContextData = "Login Status: true"
                    ),
                    {
                        Timber.i("Checkout Fragment - Google Analytics Succeeded")
                    },
                    {
                        Timber.i("Checkout Fragment - Google Analytics Failed")
                    }
                )
            }

            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALCommerceEvent(commerceEvent)
        }
    }

    /**
     * The query is stripped before logging. A linkURL parameter takes precedence and returns
     * early. A returnURL parameter is handled only when there is no linkURL, and if neither is
     * present nothing is loaded.
     */
    fun handleThirdPartyPaymentCallback(uri: Uri) {
        Timber.d("handleThirdPartyPaymentCallback Url = ${uri.buildUpon().clearQuery().build()}")
        val linkUrl = uri.getQueryParameter("linkURL")
        linkUrl?.let {
            handleMFOLCallback(uri, it)
            return
        }

        val returnUrl = uri.getQueryParameter("returnURL")
        returnUrl?.let {
            handleGCOCallback(uri, it)
        }

    }

    /**
     * When clientKey is non-empty, sessionId and redirectResult are copied whenever they are
     * present, even if empty. Otherwise a link containing btLpToken gets a return flag, and any
     * other link is rebuilt with no added parameters.
     */
    private fun handleMFOLCallback(uri: Uri, linkUrl: String) {
        val builder = LinkUrlBuilder(linkUrl)
        val clientKey = uri.getQueryParameter("clientKey")
        if (!clientKey.isNullOrEmpty()) {
            Timber.d("handleMFOLCallback Adyen callback")
            val sessionId = uri.getQueryParameter("sessionId")
            val redirectResult = uri.getQueryParameter("redirectResult")

            builder.addParam("clientKey", clientKey)

            sessionId?.let { builder.addParam("sessionId", it) }
            redirectResult?.let { builder.addParam("redirectResult", it) }
        } else if (linkUrl.contains("btLpToken")) {
            Timber.d("handleMFOLCallback Braintree callback")
            builder.addParam("isBratintreeReturnFromMobile", "true")
        }

        val url = builder.build()

        // Only the part before '?' is logged, which keeps the callback's query parameters out of
        // the log.
        Timber.d("handleMFOLCallback Opening url = ${url.substringBefore(QUESTION_MARK)}")
        loadUrl(url)
    }

    /**
     * Unlike handleMFOLCallback, each of the three parameters is copied only when it is non-empty,
     * and the link's content is never checked.
     */
    private fun handleGCOCallback(uri: Uri, linkUrl: String) {
        val builder = LinkUrlBuilder(linkUrl)

        val clientKey = uri.getQueryParameter("clientKey")

        val sessionId = uri.getQueryParameter("sessionId")
        val redirectResult = uri.getQueryParameter("redirectResult")

        if (!clientKey.isNullOrEmpty()) {
            builder.addParam("clientKey", clientKey)
        }
        if (!sessionId.isNullOrEmpty()) {
            builder.addParam("sessionId", sessionId)
        }
        if (!redirectResult.isNullOrEmpty()) {
            builder.addParam("redirectResult", redirectResult)
        }

        val url = builder.build()

        Timber.d("handleGCOCallback Opening url = ${url.substringBefore(QUESTION_MARK)}")
        loadUrl(url)
    }

    /**
     * Reports a completed purchase only when event details are known. It does not change
     * checkoutState.
     */
    fun onDoneClicked() {
        eventDetails?.let {
            tmPurchaseUserAnalyticsListener?.onCheckoutFinished(
                it,
                TMCheckoutEndReason.UserCompletedPurchase
            )
        }
    }

    /**
     * A plain substring test on the whole URL, so the text may appear in the host, the path or the
     * query.
     */
    fun isMyOrderUrl(url: String) = url.contains("my.ticketmaster")

    /**
     * Every pause sets the flag. Only onResume and onTimerFinished read it.
     */
    fun onPause() {
        wasAppPausedBeforeTimerExpired = true
    }

    /**
     * The flag is cleared only if the timer is still running. A timer that expired during the
     * pause leaves the flag set for onTimerFinished.
     */
    fun onResume() {
        if (!cartTimerDelegate.isTimerExpired()) {
            wasAppPausedBeforeTimerExpired = false
        }
    }

    /**
     * Example: if the timer expires while the app is paused, the first call sees both flags in its
     * favour, marks originalCartTimerExpired and starts the timer again with "10". The next call
     * takes the else branch and shows the expired-cart event. Without a pause, the first call
     * shows it directly.
     */
    fun onTimerFinished() {
        if (wasAppPausedBeforeTimerExpired && isTimerExpired() && !originalCartTimerExpired) {
            originalCartTimerExpired = true
            viewModelScope.launch {
                setTimer("10", this)
            }
        } else {
            showCartExpiredMutableLiveData.value = Event(Unit)
        }
    }

    override val timerFinishedLiveData: LiveData<Event<Unit>>
        get() = cartTimerDelegate.timerFinishedLiveData

    /**
     * CHECKOUT_PATH, PAYMENT_PATH and QUESTION_MARK drive the URL checks above, and the two flag
     * constants drive shouldUpdatePaymentUrl.
     */
    companion object {
        const val F_APP_VIEW_FLAG = "f_appview"
        const val F_APP_FLAG = "f_app"

        const val TICKETMASTER_APP = "ticketmasterapp"

        const val ORDER_REFERENCE = "orderReference"

        const val SEARCH_AGAIN = "searchAgain"
        const val TRY_AGAIN = "tryAgain"
        internal const val CHECKOUT_PATH = "checkout"
        const val PAYMENT_PATH = "payments.ticketmaster"
        const val QUESTION_MARK = "?"
        const val OVERLAY = "overlay"
        const val EXTERNAL = "external"
        const val ORDER = "order"
        const val CONFIRMATION = "confirmation"
        const val SUCCESS = "success"
    }
}
