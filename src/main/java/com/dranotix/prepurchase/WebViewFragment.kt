/*
 * Hosts a WebView that shows an external page described by the ExternalWebParams passed through
 * newInstance and styles the screen with that brand. onCreate reads the params, onCreateView
 * inflates the layout and configures the WebView, and onViewCreated sets up the toolbar, back
 * handling, progress tint and status bar before loading the URL. While the view lives, toolbar and
 * system back first walk the WebView history and only then pop the fragment. onDestroyView tears
 * down the WebView, restores the saved status bar color and clears the binding, in that order.
 */
package com.dranotix.prepurchase

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import com.dranotix.prepurchase.base.ExternalWebParams
import com.dranotix.prepurchase.databinding.FragmentWebViewBinding

class WebViewFragment: Fragment() {

    /**
     * Cleared only after destroyWebView in onDestroyView, because destroyWebView reads binding and
     * would throw once this is null.
     */
    private var _binding: FragmentWebViewBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = checkNotNull(_binding)
    /**
     * Read in onCreate under the class-name key that newInstance writes; every use is null-safe.
     */
    private var externalParams: ExternalWebParams? = null
    /**
     * Captured in onViewCreated before the brand color overwrites it, and written back in
     * onDestroyView.
     */
    private var originalStatusBarColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        externalParams = arguments?.getParcelable(
            ExternalWebParams::class.java.name)
    }

    // Annotated @SuppressLint("SetJavaScriptEnabled") due the webview.settings.setJavaScriptEnabled(true) that is set in
    // the setupWebView() call.
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)
        // Runs before onViewCreated calls loadUrl, so settings and clients are in place for the
        // first load.
        setUpWebView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AppCompatActivity).apply {
            // Makes the layout's toolbar the activity's action bar so the up indicator and title
            // below apply to it.
            setSupportActionBar(binding.toolbarLayout.toolbarPrepurchase)

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(
                ResourcesCompat.getDrawable(resources,
                    R.drawable.tm_ic_arrow_back, theme))
        }

        // The up arrow shares the same history-first back logic as the system back button.
        binding.toolbarLayout.toolbarPrepurchase.setNavigationOnClickListener {
            onBackPressed()
        }

        // Registered against viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and cannot touch a cleared binding.
        setOnBackPressedDispatcher()
        setProgressColor()

        originalStatusBarColor = requireActivity().window.statusBarColor
        requireActivity().window.statusBarColor = externalParams?.brandColor?:R.color.black
        binding.toolbarLayout.toolbarPrepurchase.setBackgroundColor(externalParams?.brandColor?:R.color.black)
        binding.toolbarLayout.toolbarPrepurchase.title = externalParams?.brandName

        binding.webView.loadUrl(externalParams?.externalURL?:"")
    }

    /**
     * true maps to VISIBLE and false to GONE, so the bar takes no layout space while hidden.
     */
    private fun updateProgressBarVisibility(visibility: Boolean) {
        binding.progressBar.visibility = when (visibility) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before _binding is nulled, since destroyWebView reaches the WebView through
        // binding.
        destroyWebView()
        requireActivity().window.statusBarColor = originalStatusBarColor
        _binding = null
    }

    private fun destroyWebView() {
        binding.webView.apply {
            stopLoading() //stop loading
            clearCache(true)
            clearHistory()
            destroy()
        }
    }

    private fun setUpWebView() {
        binding.webView.apply {
            settings.apply {
                domStorageEnabled = true
                javaScriptEnabled = true
                allowFileAccess = false
                userAgentString = "Android-TM-Mobile-App/1.0" + settings.userAgentString
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // onPageStarted shows the progress bar and onPageFinished hides it, so it is visible
            // only while a page loads.
            webViewClient = object : WebViewClient() {

               override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                   super.onPageStarted(view, url, favicon)
                   updateProgressBarVisibility(true)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    updateProgressBarVisibility(false)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request?.url.toString()
                    // Only links with this prefix are offered to another app; every other URL gets
                    // the default WebViewClient handling.
                    return if (url.startsWith("https://maps.app.goo.gl")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // With no view or context there is no package manager, so it returns false
                        // and the WebView loads the link itself.
                        val componentName = intent.resolveActivity(view?.context?.packageManager ?: return false)
                        // A null component means no installed activity handles the intent, so
                        // false lets the WebView open the link in place.
                        if (componentName != null) {
                            view?.context?.startActivity(intent)
                            true
                        } else {
                            false
                        }
                    } else super.shouldOverrideUrlLoading(view, request)
                }
            }
            webChromeClient = object : WebChromeClient() {}
        }
    }

    /**
     * SRC_IN tints the drawable with the brand color. Which drawable receives the filter depends
     * on the bar's indeterminate mode at the moment this runs.
     */
    private fun setProgressColor() {
        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
        externalParams?.brandColor?:R.color.black,
        BlendModeCompat.SRC_IN
        )?.let { blendModeColorFilterCompat ->
            if(binding.progressBar.isIndeterminate) {
                binding.progressBar.indeterminateDrawable?.colorFilter = blendModeColorFilterCompat
            } else {
                binding.progressBar.progressDrawable?.colorFilter = blendModeColorFilterCompat
            }
        }
    }

    private fun setOnBackPressedDispatcher() {
        // Enabled from the start, so it takes every back press while the view exists.
        val callback = object : OnBackPressedCallback(true /** enabled by default */) {

            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner, callback)
    }

    /**
     * Back steps through page history first. For example, after following two links, two presses
     * return to the start page and a third pops the fragment.
     */
    private fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @param webParams data object used to build webview configuration/flow
         * @return A new instance of fragment WebViewFragment.
         */
        @JvmStatic
        fun newInstance(webParams: ExternalWebParams) =
            WebViewFragment().apply {
                // The key must match the one onCreate reads, or externalParams stays null.
                arguments = Bundle().apply {
                    putParcelable(ExternalWebParams::class.java.name, webParams)
                }
            }
    }
}
