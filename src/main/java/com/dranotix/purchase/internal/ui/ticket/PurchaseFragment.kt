/*
 * Hosts the ticket selection web page and hands over to checkout. onCreate reads the website
 * configuration, purchase and sign-in params from the arguments and resolves the discovery API.
 * onCreateView inflates the web view, progress bar and branded toolbar. onViewCreated configures
 * the web view and subscribes to the view model, then builds TMAuthentication in a coroutine and
 * hands everything to onLoad. From then on the view model drives the screen through LiveData:
 * URLs, toolbar text, loading state, and requests to sign in, open browsers or go to checkout.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.exception.TMFragmentFactoryNotFound
import com.dranotix.purchase.exception.TmInvalidConfigurationException
import com.dranotix.purchase.internal.extension.openInBrowser
import com.dranotix.purchase.internal.extension.openInCustomTabs
import com.dranotix.purchase.internal.extension.parcelable
import com.dranotix.purchase.internal.extension.setVisibility
import com.dranotix.purchase.internal.ui.BaseFragment
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.ticket.delegate.LoginLauncherDelegate
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.dranotix.retail.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * The ticket selection screen: the event's page in a web view, with sign-in, the URL handlers and
 * the hand-over to checkout.
 */
class PurchaseFragment : BaseFragment() {
    /**
     * Resolved through Koin and scoped to this fragment; it also supplies the bridge object and
     * name added to the web view.
     */
    private val purchaseViewModel: PurchaseViewModel by viewModel()
    /**
     * These four are set in onCreate and read afterwards; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    private lateinit var tmPurchase: TMPurchase
    private lateinit var tmAuthenticationParams: TMAuthenticationParams
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    /**
     * Stays null until the coroutine in onViewCreated builds it, and stays null for good if that
     * build fails; sign-in requests need it.
     */
    private var tmAuthentication: TMAuthentication? = null
    /**
     * View references, cleared in onDestroyView so that the fragment holds no views between view
     * lifecycles.
     */
    private var webView: WebView? = null
    private var toolbar: Toolbar? = null
    private var progressBar: ProgressBar? = null

    /**
     * Set by the host. The view model receives whatever listeners are set when onLoad runs, while
     * close() reads the navigation listener afresh on each call.
     */
    var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    var tmPurchaseShareListener: TMPurchaseSharingListener? = null
    var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null
    var tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null
    /**
     * Read on each sign-in launch and passed to the delegate even when null.
     */
    var tmExternalTokenProvider: ExternalTokenProvider? = null

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment starts. Every returned result, whatever its code, triggers
     * onLoginSuccess.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        lifecycleScope.launch { purchaseViewModel.onLoginSuccess() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())
        // requireArguments throws IllegalStateException when there is no bundle, and each missing
        // parcelable throws TmInvalidConfigurationException, so a bad launch fails here in
        // onCreate.
        val arguments = requireArguments()
        tmPurchaseWebsiteConfiguration = arguments.parcelable(TMPurchaseWebsiteConfiguration::class.java.name)
            ?: throw TmInvalidConfigurationException()
        tmPurchase = arguments.parcelable(TMPurchase::class.java.name) ?: throw TmInvalidConfigurationException()
        tmAuthenticationParams = arguments.parcelable(TMAuthenticationParams::class.java.name)
            ?: throw TmInvalidConfigurationException()
        // The discovery API is built with the purchase's API key and host type; .value resolves
        // the lazy injection at once.
        tmDiscoveryAPI = getKoin().inject<TMDiscoveryAPI> { parametersOf(tmPurchase.apiKey, tmPurchaseWebsiteConfiguration.hostType) }.value
        tmDiscoveryAPI.setContext(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_tm_purchase, container, false)
        webView = root.findViewById<View>(R.id.web_view) as WebView
        progressBar = root.findViewById<View>(R.id.progress_bar) as ProgressBar
        val bar = root.findViewById<View>(R.id.toolbar) as Toolbar
        // A null brand colour leaves the layout's own toolbar colour.
        setupToolbar(bar, tmPurchase.brandColor)
        (activity as? AppCompatActivity)?.setSupportActionBar(bar)
        bar.setNavigationOnClickListener { close() }
        toolbar = bar
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView always sets webView, so this return only guards against a null field.
        val webView = webView ?: return
        setupWebView(webView)
        setUpObservers(webView)
        lifecycleScope.launch {
            val builder = getKoin().get<TMAuthentication.Builder> { parametersOf(tmAuthenticationParams) }
            // On failure getOrElse logs the error, reports it through errorOnEventDetailsPage and
            // returns early, so onLoad never runs.
            val authentication = builder.build(requireContext()).getOrElse {
                Timber.e(it, "Purchase sign-in could not start")
                tmPurchaseNavigationListener?.errorOnEventDetailsPage(Exception(it))
                return@launch
            }
            tmAuthentication = authentication
            // Passes the host's listeners as they are at this moment, plus analytics IDs made from
            // the host's package name and a fixed SDK identifier.
            purchaseViewModel.onLoad(
                authentication, tmPurchase, tmPurchaseWebsiteConfiguration,
                tmPurchaseNavigationListener, tmPurchaseWebAnalyticsListener, tmPurchaseUserAnalyticsListener,
                tmPurchaseFavoritesListener, tmPurchaseShareListener, tmDiscoveryAPI,
                AnalyticsAppIDs(requireContext().packageName, "com.dranotix.retail"), webView
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView = null
        toolbar = null
        progressBar = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        // JavaScript and DOM storage are needed by the page and its bridge, and file access is
        // switched off. The user agent extends the WebView's default string.
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = false
            userAgentString = purchaseViewModel.buildUserAgentString(userAgentString ?: "")
        }
        // Only methods annotated @JavascriptInterface on that object are callable from the page,
        // under the name the view model provides.
        webView.addJavascriptInterface(purchaseViewModel.javascriptInterface, purchaseViewModel.javascriptInterfaceName)
        webView.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the URL and leaves it to the view
            // model. A missing request or URL returns false, so the WebView loads it as usual.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                request?.url?.toString()?.let { purchaseViewModel.shouldHandleUrl(it) } ?: false

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs on every finished page load, restarting the cookie service and stopping the
                // animation each time.
                purchaseViewModel.startThirdPartyCookieService()
                purchaseViewModel.stopAnimation()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // All four values are forwarded as they are, and any of them may be null.
                purchaseViewModel.onWebViewError(request?.url?.toString(), request?.isForMainFrame, error?.errorCode, error?.description)
            }
        }
    }

    private fun setUpObservers(webView: WebView) {
        // Every observer uses viewLifecycleOwner so it stops with the view. LiveData hands its
        // latest value to each new observer, including after the view is recreated.
        purchaseViewModel.loadUrlLiveData.observe(viewLifecycleOwner) { webView.loadUrl(it) }
        purchaseViewModel.titleLiveData.observe(viewLifecycleOwner) { toolbar?.title = it }
        // Four sources write the same subtitle, and whichever delivers last is what is shown.
        purchaseViewModel.subtitleTextLiveData.observe(viewLifecycleOwner) { toolbar?.subtitle = it.toString(requireContext()) }
        purchaseViewModel.subtitleDateLiveData.observe(viewLifecycleOwner) { toolbar?.subtitle = it.toString(requireContext()) }
        purchaseViewModel.subtitleDirectTextLiveData.observe(viewLifecycleOwner) { toolbar?.subtitle = it }
        purchaseViewModel.loadingLiveData.observe(viewLifecycleOwner) { progressBar?.setVisibility(it) }
        purchaseViewModel.errorLiveData.observe(viewLifecycleOwner) { Timber.e(it) }
        // Any value here replaces this screen with the not-found page.
        purchaseViewModel.loadUrlHttpErrorLiveData.observe(viewLifecycleOwner) { showEventNotFound() }
        // Event-wrapped values are acted on only when getContentIfNotHandled returns content.
        purchaseViewModel.openInCustomTabsLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { openInCustomTabs(it) }
        }
        purchaseViewModel.openInExternalBrowserLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { openInBrowser(it) }
        }
        purchaseViewModel.openLoginLiveData.observe(viewLifecycleOwner) { event ->
            val authentication = tmAuthentication
            // The content check runs first, so a sign-in request that arrives before
            // authentication is built is consumed and then dropped without opening sign-in.
            if (event.getContentIfNotHandled() != null && authentication != null) openLogin(authentication)
        }
        purchaseViewModel.openCheckoutLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { openCheckout(it) }
        }
    }

    private fun openLogin(authentication: TMAuthentication) {
        // success runs onLoginSuccess just as the launcher callback does; a failure is only
        // logged.
        getKoin().get<LoginLauncherDelegate>().launchLoginScreen(
            tmAuthenticationParams, authentication, loginLauncher, tmExternalTokenProvider, requireActivity(),
            success = { lifecycleScope.launch { purchaseViewModel.onLoginSuccess() } },
            failure = { code, message -> Timber.e("Sign-in failed: $code $message") }
        )
    }

    private fun openCheckout(checkoutParams: CheckoutParams) {
        // Checkout requires the host to have installed TMPurchaseFragmentFactory on the parent
        // fragment manager; otherwise this throws.
        val fragmentFactory = parentFragmentManager.fragmentFactory as? TMPurchaseFragmentFactory
            ?: throw TMFragmentFactoryNotFound("Please use TMPurchaseFragmentFactory")
        val checkoutFragment = fragmentFactory.instantiateCheckout(requireActivity().classLoader)
        // The keys are class names, the same scheme onCreate reads, so checkout receives this
        // screen's configuration, purchase and sign-in params.
        checkoutFragment.arguments = bundleOf(
            CheckoutParams::class.java.name to checkoutParams,
            TMPurchaseWebsiteConfiguration::class.java.name to tmPurchaseWebsiteConfiguration,
            TMPurchase::class.java.name to tmPurchase,
            TMAuthenticationParams::class.java.name to tmAuthenticationParams
        )
        // id is this fragment's container, so checkout takes its place; the back stack entry lets
        // back return to ticket selection.
        parentFragmentManager.beginTransaction().replace(id, checkoutFragment).addToBackStack(null).commit()
    }

    private fun showEventNotFound() {
        // Without the factory, the not-found screen is silently skipped.
        val fragmentFactory = parentFragmentManager.fragmentFactory as? TMPurchaseFragmentFactory ?: return
        val notFound = fragmentFactory.instantiateNotFoundEvent(requireActivity().classLoader)
        notFound.arguments = bundleOf(TMPurchaseWebsiteConfiguration::class.java.name to tmPurchaseWebsiteConfiguration)
        // Unlike checkout there is no back stack entry here, so back does not return to this
        // screen.
        parentFragmentManager.beginTransaction().replace(id, notFound).commit()
    }

    private fun close() {
        // The view model is told first, and only then is the host notified that purchase closed.
        purchaseViewModel.onBackPressed()
        tmPurchaseNavigationListener?.onPurchaseClosed()
    }
}
