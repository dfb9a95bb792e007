/*
 * Shows one onboarding page, whose content comes from a web URL or from inline HTML, together with
 * up to three action buttons. newInstance puts the Page into the arguments, onAttach requires the
 * host to be the interaction listener, and onCreate reads the Page back and reports its launch
 * actions. Each emission of ModernOnboardingManager resolves the page style, rebinds the layout,
 * reloads the web content and rebuilds the buttons. Button clicks go to the host listener and to
 * analytics. A JavaScript bridge is exposed only to pages on the same origin as descriptionUrl,
 * and it is released when the page is restyled or the view is destroyed.
 */
package com.belravel.nba.mobile.onboarding.modern

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.belravel.common.android.activity.YinzActivity
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager
import com.belravel.common.android.onboarding.modern.Orientation
import com.belravel.common.android.onboarding.modern.Page
import com.belravel.common.android.onboarding.modern.Style
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.accounts.YinzWebViewClient
import com.belravel.nba.mobile.onboarding.modern.listener.OnboardingPageInteractionListener
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingHtmlPageBinding

import kotlin.text.Charsets

class OnboardingHTMLPageFragment: Fragment() {

    /**
     * Read from the arguments in onCreate, and later code dereferences it with !!, so it must be
     * set by then.
     */
    private var page : Page? = null

    /**
     * Re-resolved on every manager emission, and inline HTML reads it for its text color.
     */
    private var style: Style? = null

    private var pageNumber: Int = 0

    private var listener : OnboardingPageInteractionListener? = null

    /**
     * Holds the current bridge so that a restyle or onDestroyView can release it.
     */
    private var webInterface: OnboardingWebInterface? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the listener fails at once instead of losing
        // clicks silently.
        if (context is OnboardingPageInteractionListener) {
            listener = context
        } else {
            throw IllegalStateException("Parent Activity must implement OnboardingPageInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This callback is tied to the fragment's lifecycle, so it intercepts back presses while
        // the fragment is created. Hosts other than YinzActivity have the press consumed with no
        // further action.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (activity != null && activity is YinzActivity) {
                    (activity as YinzActivity).handleBackPress()
                }
            }
        })
        page = arguments?.getParcelable(ARG_1)

        // The page's launch actions are reported in every onCreate, before any view exists,
        // including when the fragment is recreated.
        if(page!!.actions != null) {
            listener?.onLaunchActions(page!!.nextPageId, page!!.actions)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding : FragmentOnboardingHtmlPageBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_html_page, container, false)

        // Because the observer is bound to viewLifecycleOwner, it stops when the view is
        // destroyed. Within one view it can still fire many times, so styleContent and
        // setupButtons must tolerate repeated calls.
        ModernOnboardingManager.getInstance().observe(viewLifecycleOwner, object : Observer<ModernOnboardingManager> {
            override fun onChanged(model: ModernOnboardingManager) {

                style = model.getStyleForPage(page)


                // If the manager has no style for this page, the view stays unbound and blank.
                if(page != null && style != null) {
                    binding.page = page
                    binding.style = style
                    styleContent(binding)
                    setupButtons(binding, model)
                }
            }
        })
        return binding.root
    }

    /**
     * The first two buttons come from the vertical or the horizontal pair, chosen by page
     * orientation, while the third is always buttonThree. The button count gates each block. For
     * example, two buttons show button1 and button2 and hide buttonThree.
     */
    private fun setupButtons(binding: FragmentOnboardingHtmlPageBinding, modernOnboardingManager: ModernOnboardingManager) {

        lateinit var button1: TextView
        lateinit var button2: TextView

        var numberOfButtons = 0

        // This return happens before button1 and button2 are assigned, and it hides only the
        // vertical widgets.
        if (page!!.buttons == null) {
            binding.buttonOne.visibility = View.GONE
            binding.buttonTwo.visibility = View.GONE
            binding.buttonThree.visibility = View.GONE
            return
        }

        if (page?.buttonOrientation === Orientation.VERTICAL) {
            button1 = binding.buttonOne
            button2 = binding.buttonTwo
        } else if (page?.buttonOrientation === Orientation.HORIZONTAL) {
            button1 = binding.buttonOneHorizontal
            button2 = binding.buttonTwoHorizontal
        }

        if(page!!.buttons == null){
            binding.buttonOne.visibility = View.GONE
            button2.visibility = View.GONE
            binding.buttonThree.visibility = View.GONE
            return
        }

        numberOfButtons = page!!.buttons!!.size
        if (numberOfButtons > 0) {
            //set button label
            button1.text = page!!.buttons?.get(0)?.text

            //logic to set OnClickListener
            button1.setOnClickListener {
                // The handler reads page.buttons when the click happens, not when it is set up.
                listener?.onButtonClick(page?.buttons?.get(0)?.targetPageId, page?.buttons?.get(0)?.actions)
                AnalyticsManager.registerAction("ONBOARDING_CLICK", page?.buttons?.get(0)?.id, "ONBOARDING", page?.id)
            }

            // A buttonType of "BAR" picks the rectangular background. mutate() keeps the color and
            // stroke changes below from leaking into other users of the same drawable resource.
            val style = modernOnboardingManager.getUnselectedStyleForButton(page!!.buttons?.get(0))
            val icon = ContextCompat.getDrawable(button1.context, if (style?.buttonType == "BAR") R.drawable.onboarding_button_background_rectangle else R.drawable.onboarding_button_background)?.mutate() as GradientDrawable
            // Without a style, the mutated drawable is discarded and the button keeps its layout
            // background.
            if (style != null) {
                styleButton(button1, icon, style)
            }

            // With exactly one button, the second and third are hidden here, and the later blocks
            // show them again when there are more.
            button1.visibility = View.VISIBLE
            button2.visibility = View.GONE
            binding.buttonThree.visibility = View.GONE
        }

        if (page!!.buttons!!.size > 1) {
            button2.visibility = View.VISIBLE
            button2.text = page!!.buttons?.get(1)?.text
            val styleButton1 = modernOnboardingManager.getUnselectedStyleForButton(page!!.buttons?.get(1))
            val icon2 = ContextCompat.getDrawable(button2.context, if (styleButton1?.buttonType == "BAR") R.drawable.onboarding_button_background_rectangle else R.drawable.onboarding_button_background)?.mutate() as GradientDrawable
            if (styleButton1 != null) {
                styleButton(button2, icon2, styleButton1)
            }

            button2.setOnClickListener {
                listener?.onButtonClick(page?.buttons?.get(1)?.targetPageId, page?.buttons?.get(1)?.actions)
                AnalyticsManager.registerAction("ONBOARDING_CLICK", page?.buttons?.get(1)?.id, "ONBOARDING", page?.id)

            }
            binding.buttonThree.visibility = View.GONE
        }
        if (page!!.buttons!!.size > 2) {
            binding.buttonThree.visibility = View.VISIBLE
            binding.buttonThree.text = page!!.buttons?.get(2)?.text
            val thirdStyle = modernOnboardingManager.getUnselectedStyleForButton(page!!.buttons?.get(2))
            val icon3 = ContextCompat.getDrawable(binding.buttonThree.context, if (thirdStyle?.buttonType == "BAR") R.drawable.onboarding_button_background_rectangle else R.drawable.onboarding_button_background)?.mutate() as GradientDrawable
            if (thirdStyle != null) {
                styleButton(binding.buttonThree, icon3, thirdStyle)
            }
            binding.buttonThree.setOnClickListener {
                listener?.onButtonClick(page?.buttons?.get(2)?.targetPageId, page?.buttons?.get(2)?.actions)
                AnalyticsManager.registerAction("ONBOARDING_CLICK", page?.buttons?.get(2)?.id, "ONBOARDING", page?.id)

            }
        }

    }

    /**
     * A side margin takes precedence for width. On a 1080 px screen with sideMargin 16, if
     * dpToPixels(32) gives 96, the width becomes 984 px. Without a margin, a "BAR" type spans the
     * full screen width.
     */
    private fun styleButton(textView: TextView, drawable: GradientDrawable, style: Style) {
        val layoutParams: LinearLayout.LayoutParams = textView.layoutParams as LinearLayout.LayoutParams
        val displayMetrics = context!!.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels

        if (style.sideMargin != null) {
            layoutParams.width = screenWidth - UiUtils.dpToPixels(style.sideMargin.toInt() * 2)
        } else if (style.buttonType != null && style.buttonType == "BAR") {
            layoutParams.width = screenWidth
        }

        // Only a positive height overrides the layout's height.
        if (style.buttonHeight != null && style.buttonHeight!! > 0) {
            layoutParams.height = UiUtils.dpToPixels(style.buttonHeight.toInt())
        }
        // A missing or unparsable color is skipped, and the drawable keeps its existing color.
        try {
            drawable.setColor(Color.parseColor(style.backgroundColor))
        } catch (e: Exception) {}
        try {
            val borderColor: Int = Color.parseColor(style.borderColor)
            // The border width is fixed at 3 dp, whatever the style says.
            drawable.setStroke(UiUtils.dpToPixels(3), borderColor)
        } catch (e: Exception) {}
        try {
            textView.setTextColor(Color.parseColor(style.textColor))
        } catch (e: Exception) {}
        if (style.cornerRadius != null) {
            // setCornerRadius takes pixels, so the value is used as given, with no dp conversion.
            drawable.setCornerRadius(style.cornerRadius.toFloat())
        }

        // Reassigning layoutParams makes the width and height changes take effect on the next
        // layout.
        textView.layoutParams = layoutParams
        textView.setBackground(drawable)
        textView.invalidate()
    }

    /**
     * descriptionUrl wins over descriptionHtml. If both are empty, only the transparent background
     * is applied.
     */
    private fun styleContent(binding: FragmentOnboardingHtmlPageBinding) {

        // This client stays in place for inline HTML but is replaced below when a URL is loaded.
        binding.contentViewHtml.webViewClient = YinzWebViewClient(activity, binding.contentViewHtml)

        if (!page!!.descriptionUrl.isNullOrEmpty()) {
            val ws = binding.contentViewHtml.settings
            // setWebContentsDebuggingEnabled is process-wide, and it is switched on only when the
            // app is built debuggable.
            val debuggable = (binding.contentViewHtml.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            WebView.setWebContentsDebuggingEnabled(debuggable);
            ws.javaScriptEnabled = true
            ws.domStorageEnabled = true
            ws.setSupportMultipleWindows(true)
            binding.contentViewHtml.webChromeClient = WebChromeClient()
            val baseUrl: String = page!!.descriptionUrl!!
            // A restyle replaces the page's interface, so the one it replaces lets go of the bus.
            webInterface?.release()
            // Each call creates a fresh bridge, and the client below captures it.
            val owi: OnboardingWebInterface = OnboardingWebInterface(activity, binding.contentViewHtml)
            webInterface = owi
            binding.contentViewHtml.webViewClient = object : WebViewClient() {
                // YC links go to the resolver, and returning true cancels the WebView load. Every
                // other URL loads in the WebView, with the bridge added for same-origin targets
                // and removed otherwise. Added interfaces appear to JavaScript only on the next
                // page load, which is the navigation now starting.
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    DLog.v("Onboarding Webview callback shouldOverride for url: $url")
                    // Returning false for a null or empty URL leaves the navigation to the WebView
                    // itself.
                    if (url.isNullOrEmpty()) {
                        return false
                    }

                    val ycUrl = YCUrl(url)

                    // When the fragment has no activity, a YC link falls through to the origin
                    // check and loads in the WebView.
                    if(ycUrl.isYCLink && activity != null) {
                        YCUrlResolver.get().resolveUrl(ycUrl, activity)
                        return true
                    } else {
                        if (isSameOrigin(url, baseUrl)) {
                            view.addJavascriptInterface(owi, "YinzNativeApplication")
                        } else {
                            view.removeJavascriptInterface("YinzNativeApplication")
                        }
                        return false
                    }
                }
            }
            // The bridge is attached before loadUrl so that the first page can see it.
            binding.contentViewHtml.addJavascriptInterface(owi, "YinzNativeApplication")
            binding.contentViewHtml.loadUrl(page!!.descriptionUrl)
        } else if(!page!!.descriptionHtml.isNullOrEmpty()) {
            // style is non-null here because onChanged calls this only after checking it. For
            // example, textColor "#FFFFFF" yields body{color: #FFFFFF; ...}.
            val textColor = style!!.textColor
            val htmlPage = "<html><head><style type=\"text/css\">body{color: " + textColor + "; " +
                    "font-family: 'San Francisco', 'Open Sans', 'Helvetica Neue', arial, sans-serif;}</style></head>" +
                    page!!.descriptionHtml +
                    "</html>"
            val enc: ByteArray = htmlPage.toByteArray(Charsets.UTF_8)
            // Base64 encoding sidesteps the escaping that loadData requires for '#' and '%' in
            // plain-text data.
            val base64EncHtml = Base64.encodeToString(enc, Base64.DEFAULT)
            binding.contentViewHtml.loadData(base64EncHtml, "text/html; charset=UTF-8", "base64");
        }

        // The WebView is made transparent so that the page background behind it shows through.
        binding.contentViewHtml.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun isSameOrigin(url: String, base: String): Boolean {
        val target = Uri.parse(url)
        val origin = Uri.parse(base)
        return target.scheme.equals(origin.scheme, ignoreCase = true) &&
                target.host.equals(origin.host, ignoreCase = true) &&
                target.port == origin.port
    }

    override fun onDestroyView() {
        // The bridge is released before super, each time the view goes away.
        webInterface?.release()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()

        // Once the listener is cleared, any later click or launch callback becomes a no-op through
        // the ?. calls.
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the page logs another view.
        AnalyticsManager.registerAction(
            "ONBOARDING_VIEW",
            page?.id,
            null,
            null
        )
    }


    companion object {

        private val ARG_1 = "onboarding page fragment onboarding page argument"

        /**
         * The only shown path that puts the Page where onCreate expects it.
         */
        fun newInstance(page: Page) : OnboardingHTMLPageFragment {
            val args = Bundle()
            args.putParcelable(ARG_1,page)
            val fragment = OnboardingHTMLPageFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
