/*
 * Hosts a checkout web page in a WebView and passes its events to CheckoutViewModel, which decides
 * what to load, which titles, timers and dialogs to show, and when checkout ends. Required
 * arguments are read in onCreate, the binding is inflated in onCreateView, and onViewCreated sets
 * up the WebView, observers and cart timer before handing everything to the view model through
 * onLoad. Back presses and the toolbar navigation view both open a confirmation dialog whose
 * confirm action calls goBack. goBack then steps back in web history or cancels checkout. Dialog
 * references are dropped on pause and stop, and onDestroyView tears down the WebView and clears
 * the binding.
 */
package com.dranotix.purchase.internal.ui.checkout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.dranotix.analytics.google.Event
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.exception.TMFragmentFactoryNotFound
import com.dranotix.purchase.exception.TmInvalidConfigurationException
import com.dranotix.purchase.internal.extension.isError
import com.dranotix.purchase.internal.extension.openInCustomTabs
import com.dranotix.purchase.internal.extension.setVisibility
import com.dranotix.purchase.internal.extension.showErrorDialog
import com.dranotix.purchase.internal.extension.showWarningDialog
import com.dranotix.purchase.internal.ui.BaseFragment
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.util.internationalSubdomains
import com.dranotix.purchase.listener.TMPurchaseDeeplinkDelegate
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.dranotix.retail.R
import com.dranotix.retail.databinding.FragmentTmCheckoutBinding
import java.net.URI
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CheckoutFragment : BaseFragment() {
    /**
     * Obtained through Koin's viewModel delegate, so the instance is scoped to this fragment and
     * created on first access.
     */
    private val checkoutViewModel: CheckoutViewModel by viewModel()
    /**
     * These lateinit fields are assigned in onCreate, so reading them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var checkoutParams: CheckoutParams
    private lateinit var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    private lateinit var tmPurchase: TMPurchase
    private lateinit var tmAuthenticationParams: TMAuthenticationParams
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private var _fragmentTmCheckoutBinding: FragmentTmCheckoutBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; outside that window
     * the !! throws NullPointerException.
     */
    private val fragmentTmCheckoutBinding get() = _fragmentTmCheckoutBinding!!
    private var errorDialog: AlertDialog? = null
    private var warningDialog: AlertDialog? = null
    /**
     * Read once when the collector in setUpObservers starts, so it must be set before
     * onViewCreated for deeplink callbacks to be collected.
     */
    var tmPurchaseDeeplinkDelegate: TMPurchaseDeeplinkDelegate? = null
    private lateinit var appInstallerID: String
    private lateinit var appID: String
    /**
     * Updated on every loadUrlLiveData emission and reported with WebView and console errors, so
     * those reports carry the last requested URL rather than the URL of the failing resource.
     */
    var checkoutUrl: String =""
    /**
     * These three listeners are handed to onLoad in onViewCreated, so they must be assigned before
     * the view is created to reach the view model.
     */
    var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null
    var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach so the callback is in place before the first back press can
        // arrive.
        setOnBackPressedDispatcher()
    }

    override fun onResume() {
        super.onResume()
        fragmentTmCheckoutBinding.toolbar.navigationView.setVisibility(true)
        fragmentTmCheckoutBinding.toolbar.toolbar.setVisibility(true)
        checkoutViewModel.onResume()
    }

    private fun setOnBackPressedDispatcher() {
        // Enabled from the start, so while this fragment is at least started every back press
        // shows the release dialog instead of popping the fragment.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showTicketReleaseCautionDialog()
            }
        }

        // Passing the fragment as lifecycle owner makes the dispatcher activate the callback only
        // while started and remove it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())
        // Each argument is looked up under its class's fully qualified name, the same keys used
        // when opening the ticket list; a missing or wrongly typed value throws
        // TmInvalidConfigurationException.
        checkoutParams = requireArguments().getParcelableCompat<CheckoutParams>(CheckoutParams::class.java.name)
            ?: throw TmInvalidConfigurationException()
        tmPurchaseWebsiteConfiguration = requireArguments().getParcelableCompat<TMPurchaseWebsiteConfiguration>(TMPurchaseWebsiteConfiguration::class.java.name)
            ?: throw TmInvalidConfigurationException()
        tmPurchase = requireArguments().getParcelableCompat<TMPurchase>(TMPurchase::class.java.name)
            ?: throw TmInvalidConfigurationException()
        tmAuthenticationParams = requireArguments().getParcelableCompat<TMAuthenticationParams>(TMAuthenticationParams::class.java.name)
            ?: throw TmInvalidConfigurationException()
        // Koin builds the discovery API with the API key and host type as parameters; inject
        // returns a Lazy and .value resolves it immediately.
        tmDiscoveryAPI = getKoin().inject<TMDiscoveryAPI> { parametersOf(tmPurchase.apiKey, tmPurchaseWebsiteConfiguration.hostType) }.value
        tmDiscoveryAPI.setContext(requireContext())
        // Uses the host app's package name, else the brand name, else an empty string.
        appInstallerID = context?.packageName ?: tmPurchaseWebsiteConfiguration.brandName.orEmpty()
        appID = "com.dranotix.retail"

        Timber.i("XXX-CheckoutFragment checkoutParams: $checkoutParams")
        Timber.i("XXX-CheckoutFragment tmPurchaseWebsiteConfiguration: $tmPurchaseWebsiteConfiguration")
        Timber.i("XXX-CheckoutFragment tmPurchase: $tmPurchase")
        Timber.i("XXX-CheckoutFragment tmAuthenticationParams: $tmAuthenticationParams")
        Timber.i("XXX-CheckoutFragment tmDiscoveryAPI: $tmDiscoveryAPI")
        Timber.i("XXX-CheckoutFragment appInstallerID: $appInstallerID")
        Timber.i("XXX-CheckoutFragment appID: $appID")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root.
        _fragmentTmCheckoutBinding = FragmentTmCheckoutBinding.inflate(inflater, container, false)
        setupToolbar(fragmentTmCheckoutBinding.toolbar.toolbar, tmPurchase.brandColor)
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(fragmentTmCheckoutBinding.toolbar.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setDisplayShowHomeEnabled(false)
        }
        return fragmentTmCheckoutBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The WebView clients and JavaScript interface are set up before onLoad receives the
        // WebView, so the first page load is already intercepted.
        setupWebView()
        setUpObservers()
        setupCartTimer()
        fragmentTmCheckoutBinding.toolbar.toolbar.apply {
            // The navigation icon is removed and the insets are zeroed so the custom navigation
            // view takes the leading edge of the toolbar.
            navigationIcon = null
            setContentInsetsRelative(0, 0)
        }
        fragmentTmCheckoutBinding.toolbar.navigationView.setVisibility(true)
        // Until a transaction completes, this click asks for confirmation the same way a back
        // press does.
        fragmentTmCheckoutBinding.toolbar.navigationView.setOnClickListener { showTicketReleaseCautionDialog() }
        val analyticsAppIDs = AnalyticsAppIDs(appInstallerID, appID)
        checkoutViewModel.onLoad(
            tmPurchase,
            tmPurchaseWebsiteConfiguration,
            checkoutParams,
            tmPurchaseNavigationListener,
            tmPurchaseUserAnalyticsListener,
            tmPurchaseWebAnalyticsListener,
            analyticsAppIDs,
            tmDiscoveryAPI,
            fragmentTmCheckoutBinding.webView,
        )

        // onViewCreated runs on every view creation, so this callback and the tracking below fire
        // again whenever the view is recreated.
        tmPurchaseUserAnalyticsListener?.onCheckoutStarted(checkoutParams.discoveryEvent)

        // The package name is sent as both installer ID and app name, the venue is the first
        // venue's name or null, and the outcome is only logged.
        getGoogleAnalyticsTracker().trackData(
            GoogleAnalyticsConfiguration(
                appInstallerId = appInstallerID,
                appName = appInstallerID,
                appPackage = appID,
                screenName = ScreenName.CHECKOUT_PAGE,
                event = Event.CHECKOUT,
                eventDate = checkoutParams.discoveryEvent.startDateTime,
                venueName = checkoutParams.discoveryEvent.venues?.firstOrNull()?.name,
                loginStatus = "Login Status: true"
            ),
            onSuccess = { Timber.i("Checkout Fragment - Google Analytics Succeeded") },
            onFailure = { Timber.i("Checkout Fragment - Google Analytics Failed") }
        )
    }

    override fun onPause() {
        super.onPause()
        // Dialogs are dismissed and dropped so none outlives the visible fragment; a later show
        // creates a new one.
        errorDialog?.dismiss()
        errorDialog = null
        warningDialog?.dismiss()
        warningDialog = null
        checkoutViewModel.onPause()
    }

    override fun onStop() {
        super.onStop()
        // After onPause both fields are normally already null, so these safe calls usually do
        // nothing here.
        errorDialog?.dismiss()
        errorDialog = null
        warningDialog?.dismiss()
        warningDialog = null
    }

    /**
     * Walks back in web history only when the WebView has history, the host is not an
     * international domain and the page is not a payments URL; otherwise checkout is cancelled.
     */
    internal fun goBack() {
        val currentURI = URI(fragmentTmCheckoutBinding.webView.url)
        val isInternationalSubdomain = currentURI.host.split(".").last()
            .lowercase() in internationalSubdomains
        if (fragmentTmCheckoutBinding.webView.canGoBack() && !isInternationalSubdomain &&
            !checkoutViewModel.isPaymentsUrl(currentURI.toString())
        ) {
            fragmentTmCheckoutBinding.webView.goBack()
        } else {
            Timber.i("XXX-CheckoutFragment goBack()")
            // What happens after cancellation, such as navigation or callbacks, is decided by the
            // view model.
            checkoutViewModel.onCheckoutCanceled()
        }
    }

    private fun setUpObservers() {
        checkoutViewModel.titleLiveData.observe(viewLifecycleOwner) {
            // A null title falls back to the centred default checkout title; a non-null title is
            // trimmed into the scrolling title field.
            if (it == null) {
                setGlobalCheckoutTitle(getString(R.string.tm_checkout))
            } else {
                fragmentTmCheckoutBinding.toolbar.title.text = it.trim()
            }
        }
        checkoutViewModel.appViewTitleLiveData.observe(viewLifecycleOwner) {
            // The !! requires the view model never to post null here.
            setGlobalCheckoutTitle(it!!)
        }
        // Both subtitle sources write the same view, so whichever emits last is shown.
        checkoutViewModel.subtitleTextLiveData.observe(viewLifecycleOwner) {
            fragmentTmCheckoutBinding.toolbar.subtitle.text =
                it.toString(requireContext())
        }
        checkoutViewModel.subtitleDateLiveData.observe(viewLifecycleOwner) {
            fragmentTmCheckoutBinding.toolbar.subtitle.text =
                it.toString(requireContext())
        }
        checkoutViewModel.loadUrlLiveData.observe(viewLifecycleOwner) { checkUrl ->
            Timber.i("XXXC-Loading checkout url -> $checkUrl")
            // The URL is stored before loading so error callbacks during this load report it.
            checkoutUrl = checkUrl
            fragmentTmCheckoutBinding.webView.loadUrl(checkoutUrl)
        }
        checkoutViewModel.loadUrlInAppBrowserLiveData.observe(viewLifecycleOwner) {
            // Null or empty URLs are ignored; others open in Custom Tabs outside the WebView.
            if (!it.isNullOrEmpty()) {
                openInCustomTabs(it)
            }
        }
        checkoutViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            // Both flags below are Boolean visibilities, and the !! requires them never to be
            // null.
            fragmentTmCheckoutBinding.progressBar.setVisibility(it!!)
        }
        checkoutViewModel.webpageLoadedLiveData.observe(viewLifecycleOwner) {
            fragmentTmCheckoutBinding.webView.setVisibility(it!!)
        }
        checkoutViewModel.pendingTimeLiveData.observe(viewLifecycleOwner) { timer->
            fragmentTmCheckoutBinding.toolbar.timer.text = timer
        }
        checkoutViewModel.timerFinishedLiveData.observe(viewLifecycleOwner) {
            // Only a non-null content from getContentIfNotHandled triggers onTimerFinished.
            if (it?.getContentIfNotHandled() != null) checkoutViewModel.onTimerFinished()
        }
        // Any emission shows the dialog whatever its value, and LiveData redelivers its latest
        // value to a new observer, so a recreated view shows it again.
        checkoutViewModel.showCartExpiredLiveData.observe(viewLifecycleOwner) { showExpiredTimerDialog() }
        checkoutViewModel.transactionCompletedLiveData.observe(viewLifecycleOwner) {
            // The page is forced visible, and the navigation view becomes Done, which now calls
            // onDoneClicked; back presses still open the release dialog.
            fragmentTmCheckoutBinding.webView.visibility = View.VISIBLE
            fragmentTmCheckoutBinding.toolbar.navigationView.setText(R.string.tm_done)
            fragmentTmCheckoutBinding.toolbar.navigationView.setOnClickListener { checkoutViewModel.onDoneClicked() }
        }
        checkoutViewModel.openTicketListLiveData.observe(viewLifecycleOwner) {
            // Replaces the activity content with a new purchase fragment carrying three of this
            // fragment's arguments, without CheckoutParams; a fragment factory of another type
            // throws TMFragmentFactoryNotFound.
            it.getContentIfNotHandled()?.let { _ ->
                val fragmentFactory =
                    requireActivity().supportFragmentManager.fragmentFactory as? TMPurchaseFragmentFactory
                        ?: throw TMFragmentFactoryNotFound("Please use TMPurchaseFragmentFactory")
                val tmPurchaseFragment =
                    fragmentFactory.instantiatePurchase(requireActivity().classLoader)
                tmPurchaseFragment.arguments = bundleOf(
                    TMPurchaseWebsiteConfiguration::class.java.name to tmPurchaseWebsiteConfiguration,
                    TMPurchase::class.java.name to tmPurchase,
                    TMAuthenticationParams::class.java.name to tmAuthenticationParams
                )
                Timber.i("XXX-CheckoutFragment opening ticket list fragment")
                requireActivity().supportFragmentManager
                    .beginTransaction()
                    .replace(
                        android.R.id.content,
                        tmPurchaseFragment
                    )
                    .commit()
            }
        }
        // Runs in the fragment's lifecycleScope, not the view's, so the collector lasts until the
        // fragment is destroyed; collectLatest cancels unfinished handling when a new intent
        // arrives, and intents without data are skipped.
        lifecycleScope.launch {
            tmPurchaseDeeplinkDelegate?.intentObserver?.filterNotNull()?.collectLatest {
                it.data?.let { uri ->
                    checkoutViewModel.handleThirdPartyPaymentCallback(uri)
                }
            }
        }
    }

    private fun setGlobalCheckoutTitle(checkoutTitle: String) {
        fragmentTmCheckoutBinding.toolbar.centerTitle.text = checkoutTitle
        fragmentTmCheckoutBinding.toolbar.centerTitle.visibility = View.VISIBLE
        // Showing the centred title hides the scroll view, so the two title areas are never
        // visible together.
        fragmentTmCheckoutBinding.toolbar.scrollView.visibility = View.GONE
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // JavaScript and DOM storage are on for the checkout page, file access is off, and
        // compatibility mode lets the WebView load some insecure subresources on secure pages.
        fragmentTmCheckoutBinding.webView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            allowFileAccess = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // The default user agent, or an empty string if none, is extended by the view model.
            userAgentString = checkoutViewModel.buildUserAgentString(userAgentString ?: "")
        }
        // The view model's object is exposed to page scripts under this name, and onDestroyView
        // removes it using the same name.
        fragmentTmCheckoutBinding.webView.addJavascriptInterface(
            checkoutViewModel.javascriptInterface,
            checkoutViewModel.javascriptInterfaceName
        )

        fragmentTmCheckoutBinding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A true result stops the WebView from loading the URL itself; the decision comes
                // from shouldOverrideUrl with a possibly null URL.
                return this@CheckoutFragment.shouldOverrideUrl(
                    request?.url,
                    checkoutViewModel,
                    checkoutParams,
                    fragmentTmCheckoutBinding
                )
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Timber.e("main page error -> ${request?.isForMainFrame}, error -> ${error?.errorCode}, url -> ${request?.url}")
                // The view model receives the main-frame flag, error code and description and
                // decides whether to surface an error.
                checkoutViewModel.onWebViewError(
                    checkoutUrl,
                    request?.isForMainFrame, error?.errorCode, error?.description
                )
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The base implementation's handling applies; this override only adds a log line.
                super.onReceivedSslError(view, handler, error)
                Timber.e("error -> ${error?.primaryError}")
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                // HTTP error statuses are only logged and never reach the view model.
                super.onReceivedHttpError(view, request, errorResponse)
                Timber.e("main page error -> ${request?.isForMainFrame}, error -> ${errorResponse?.statusCode} ${errorResponse?.mimeType}, url -> ${request?.url}")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The cookie service is started on both page start and page finish, so the call
                // must tolerate repeats.
                checkoutViewModel.startThirdPartyCookieService()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Timber.i("XXXC-CheckoutFragment onPageFinished url: $url")
                checkoutViewModel.startThirdPartyCookieService()
                checkoutViewModel.onPageLoaded()
            }
        }
        fragmentTmCheckoutBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // Returning true suppresses the WebView's default console logging; the result
                // comes from the view model.
                return checkoutViewModel.onConsoleMessage(
                    checkoutUrl,
                    consoleMessage.isError(), consoleMessage?.message()
                )
            }
        }
    }

    private fun showExpiredTimerDialog() {
        // The dialog is kept in errorDialog so onPause and onStop can dismiss it; OK dismisses it
        // and tells the view model the cart expired.
        errorDialog = this@CheckoutFragment.showErrorDialog(
            dismiss = R.string.tm_ok,
            positiveButtonListener = { dialogInterface, _ ->
                dialogInterface.dismiss()
                checkoutViewModel.onCartExpired()
            },
            title = R.string.tm_sorry,
            message = R.string.tm_timer_dialog_message
        )
        errorDialog?.show()
    }

    private fun showTicketReleaseCautionDialog() {
        // The confirm action dismisses the dialog and calls goBack; the cancel action only
        // dismisses it.
        warningDialog = this@CheckoutFragment.showWarningDialog(
            R.string.tm_release_tickets_message,
            R.string.tm_release_tickets,
            R.string.tm_cancel,
            { dialog, _ ->
                dialog.dismiss()
                goBack()
            },
            { dialog, _ -> dialog.dismiss() }
        )
        warningDialog?.show()
    }

    private fun setupCartTimer() {
        checkoutViewModel.showCartTimerLiveData.observe(viewLifecycleOwner) { showCartTimerEvent ->
            showCartTimerEvent?.getContentIfNotHandled()?.run {
                fragmentTmCheckoutBinding.toolbar.timer.visibility = if (this) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The chrome client and JavaScript interface are detached and the WebView is removed from
        // its parent before destroy is called.
        _fragmentTmCheckoutBinding?.webView?.setWebChromeClient(null)
        _fragmentTmCheckoutBinding?.webView?.removeJavascriptInterface(checkoutViewModel.javascriptInterfaceName)
        _fragmentTmCheckoutBinding?.root?.removeView(_fragmentTmCheckoutBinding?.webView)
        _fragmentTmCheckoutBinding?.webView?.removeAllViews()
        _fragmentTmCheckoutBinding?.webView?.destroy()
        // Clearing the binding makes any later use of fragmentTmCheckoutBinding throw.
        _fragmentTmCheckoutBinding = null
    }
}

// Reads a Parcelable argument, using the typed lookup on API 33 and above.
private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        // Before API 33 the untyped lookup is followed by a safe cast, so a value of the wrong
        // type becomes null and the callers in onCreate throw TmInvalidConfigurationException.
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as? T
    }
