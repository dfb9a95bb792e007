/*
 * Runs the MFA step in a WebView: a caller builds the launch Intent with getIntent, and onCreate
 * uses the API key extra to find the component that injects the view-model factory. When online,
 * the activity resolves the web host, asks the view model to set cookies, requests an MFA token,
 * and loads an inline page that pulls the host's adapter script once a non-blank token arrives.
 * View-model LiveData then decide the result: a verification token finishes with RESULT_OK, while
 * an error state or a close signal finishes with RESULT_CANCELED.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.MFAConfiguration
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.databinding.MfaLayoutBinding
import com.dranotix.authenticationsdk.databinding.MfaLayoutErrorBinding
import com.dranotix.authenticationsdk.internal.bundleFromMap
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.mfa.domain.WebHostResolver
import com.dranotix.authenticationsdk.internal.networking.NetworkUtils
import com.dranotix.authenticationsdk.internal.toMap
import javax.inject.Inject
import timber.log.Timber

/**
 * [MFAActivity] hosts the MFA web widget and is used to start the MFA flow.
 */
internal class MFAActivity : FragmentActivity() {

    /**
     * Filled by injectMFAActivity in onCreate; the viewModel delegate reads it, so nothing may
     * touch viewModel before injection.
     */
    @Inject
    lateinit var viewModelFactory: MFAViewModel.Factory

    private val binding: MfaLayoutBinding by lazy {
        MfaLayoutBinding.inflate(layoutInflater)
    }

    private val errorBinding: MfaLayoutErrorBinding by lazy {
        MfaLayoutErrorBinding.inflate(layoutInflater)
    }

    private val viewModel: MFAViewModel by viewModels { viewModelFactory }
    /**
     * Set only in createView when online and read by setWebView, so it stays uninitialized on the
     * offline path.
     */
    private lateinit var host: String
    private val webHostResolver = WebHostResolver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the API key extra is missing or maps to a component of another type, only an error is
        // logged and the activity stays open with no content.
        intent?.getStringExtra(EXTRA_API_KEY)?.let { apiKey ->
            if (SingletonComponentProvider.componentsMap[apiKey] is ModernAccountsComponent) {
                val mfaComponent = ((SingletonComponentProvider.componentsMap[apiKey]) as ModernAccountsComponent)
                    .modernAccountsMFAComponent().build()
                mfaComponent.injectMFAActivity(this@MFAActivity)
                // Injection must come first because createView already uses viewModel through the
                // injected factory.
                createView()
                viewCreated()
            } else {
                Timber.e("ParentComponent is wrong configured")
            }
        } ?: Timber.e("ApiKey is not found")
    }

    private fun createView() {
        // Offline shows the error layout and leaves host unset; viewCreated repeats the check so
        // it skips all work on this path.
        if (!NetworkUtils.isInternetConnected(applicationContext)) {
            setContentView(errorBinding.root)
            return
        }

        // A missing environment extra falls back to Production.
        val deploymentEnvironment =
            intent?.getParcelableExtra<TMXDeploymentEnvironment>(EXTRA_ENVIRONMENT) ?: TMXDeploymentEnvironment.Production
        host = webHostResolver.getWebHost(deploymentEnvironment)

        // Called before the layout is set and before any page load in setWebView.
        viewModel.setCookies(host)
        setContentView(binding.root)
    }

    private fun viewCreated() {
        if (!NetworkUtils.isInternetConnected(applicationContext)) {
            return
        }

        // System-bar insets become margins on the root, and returning CONSUMED stops them from
        // being passed further down the view tree.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root
        ) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val marginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = insets.top
            marginLayoutParams.leftMargin = insets.left
            marginLayoutParams.bottomMargin = insets.bottom
            marginLayoutParams.rightMargin = insets.right
            v.layoutParams = marginLayoutParams
            WindowInsetsCompat.CONSUMED
        }

        // The spinner stays visible until the loading LiveData emits false.
        binding.mfaProgressBar.visibility = View.VISIBLE

        // A missing configuration or member id returns here with the spinner showing and no
        // observers or token request.
        val configuration =
            intent?.getParcelableExtra<MFAConfiguration?>(EXTRA_MFA_CONFIGURATION) ?: return
        val memberId = intent?.getStringExtra(EXTRA_MEMBER_ID) ?: return
        val bundleAdditionalProperties = intent?.getBundleExtra(EXTRA_ADDITIONAL_PROPERTIES)
            ?: Bundle()
        val additionalProperties = bundleAdditionalProperties.toMap()
        val smartQueue = intent?.getBooleanExtra(EXTRA_SMART_QUEUE, false) ?: false

        observeMfaToken(configuration, additionalProperties, smartQueue)
        observeDeviceVerifiedToken()
        observeMFAErrorState()
        observeCloseMFA()
        observeLoadingState()

        // The observers above are attached before the request starts; a null language is sent as
        // an empty string.
        viewModel.getMFAToken(configuration.language ?: "", memberId, additionalProperties)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView(
        mfaConfiguration: MFAConfiguration,
        extraProperties: Map<String, Any>,
        mfaToken: String,
        isSmartQueue: Boolean
    ) {
        binding.mfaWebview.apply {
            // JavaScript and DOM storage are enabled for the remote adapter script; local file
            // access is disabled.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = false
            val client =
                MFAWebViewClient(viewModel, isSmartQueue, mfaConfiguration, extraProperties, mfaToken)
            webViewClient = client
            // The same client object handles navigation and is exposed to page JavaScript under
            // the name PresenceSDK.
            addJavascriptInterface(client, "PresenceSDK")
            val baseUrl = "https://base.$host"
            // The inline page only holds an empty div with id mfaWidget and the async script tag.
            val mfaHtml = "<html><head></head><body>" +
                    "<div id=\"mfaWidget\"></div>" +
                    "</body>" +
                    "<script type=\"text/javascript\" src=\"https://$host/mfa/tmmfaadapter.js\" async=\"true\"></script>" +
                    "</html>"
            loadDataWithBaseURL(baseUrl, mfaHtml, "text/html; charset=utf-8", "utf-8", "")
        }
    }

    private fun observeMfaToken(
        mfaConfiguration: MFAConfiguration,
        extraProperties: Map<String, Any>,
        isSmartQueue: Boolean
    ) {
        viewModel.getMfaTokenLiveData().observe(this) {
            // Null or blank tokens are ignored; every non-blank emission builds a new client and
            // reloads the page.
            if (!it.isNullOrBlank()) {
                setWebView(mfaConfiguration, extraProperties, it, isSmartQueue)
            }
        }
    }

    private fun observeDeviceVerifiedToken() {
        viewModel.getDeviceVerificationTokenLiveData().observe(this) {
            if (!it.isNullOrBlank()) {
                // The verification token goes back to the caller under the DEVICE_VERIFIED_TOKEN
                // key with RESULT_OK.
                val intent = Intent().also { intent ->
                    intent.putExtra("DEVICE_VERIFIED_TOKEN", it)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun observeMFAErrorState() {
        viewModel.getMfaErrorStateLiveData().observe(this) { errorState ->
            errorState?.let {
                // A non-null error state goes back under MFA_ERROR with RESULT_CANCELED.
                val extras = Intent().also { intent ->
                    intent.putExtra("MFA_ERROR", it)
                }
                setResult(RESULT_CANCELED, extras)
                finish()
            }
        }
    }

    private fun observeCloseMFA() {
        viewModel.getCloseMfaLiveData().observe(this) {
            // Only an explicit true closes; false and null are ignored, and no result data is
            // attached.
            if (it == true) {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun observeLoadingState() {
        viewModel.getLoadingStatusLiveData().observe(this) {
            it?.let { isLoading ->
                binding.mfaProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
    }

    companion object {
        private const val EXTRA_API_KEY = "EXTRA_API_KEY"
        private const val EXTRA_ADDITIONAL_PROPERTIES = "EXTRA_ADDITIONAL_PROPERTIES"
        private const val EXTRA_MEMBER_ID = "EXTRA_MEMBER_ID"
        private const val EXTRA_MFA_CONFIGURATION = "EXTRA_MFA_CONFIGURATION"
        private const val EXTRA_SMART_QUEUE = "EXTRA_SMART_QUEUE"
        private const val EXTRA_ENVIRONMENT = "EXTRA_ENVIRONMENT"

        /**
         * Builds the launch Intent, storing each value under a private extra key that onCreate,
         * createView and viewCreated read back.
         */
        fun getIntent(
            from: Activity,
            apiKey: String,
            additionalProperties: Map<String, *>,
            memberId: String,
            fromSmartQueue: Boolean,
            mfaConfiguration: MFAConfiguration,
            environment: TMXDeploymentEnvironment
        ) = Intent(from, MFAActivity::class.java).also {
            val bundleAdditionalProperties = Bundle()
            // The map is flattened into a Bundle here and turned back into a map with toMap in
            // viewCreated.
            bundleAdditionalProperties.bundleFromMap(additionalProperties)
            it.putExtra(EXTRA_API_KEY, apiKey)
            it.putExtra(EXTRA_ADDITIONAL_PROPERTIES, bundleAdditionalProperties)
            it.putExtra(EXTRA_MEMBER_ID, memberId)
            it.putExtra(EXTRA_MFA_CONFIGURATION, mfaConfiguration)
            it.putExtra(EXTRA_SMART_QUEUE, fromSmartQueue)
            it.putExtra(EXTRA_ENVIRONMENT, environment)
        }
    }
}
