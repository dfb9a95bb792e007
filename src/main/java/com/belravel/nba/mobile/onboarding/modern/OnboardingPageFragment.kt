/*
 * Shows one onboarding page that arrives as a parcelled Page argument, styles it from the shared
 * ModernOnboardingManager, and passes the user's choices to the host activity. newInstance stores
 * the page in the fragment arguments. onAttach requires the host to implement
 * OnboardingPageInteractionListener. onCreate reads the page back and hands any page-level actions
 * to that listener. onCreateView observes the manager, and on each emission resolves the page's
 * Style and then applies the gradient, the HTML content, the buttons and the skip handler. Clicks
 * report target page ids and actions to the listener and are logged through AnalyticsManager.
 */
package com.belravel.nba.mobile.onboarding.modern

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.belravel.common.android.activity.YinzActivity
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.onboarding.modern.Button
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager
import com.belravel.common.android.onboarding.modern.Orientation
import com.belravel.common.android.onboarding.modern.Page
import com.belravel.common.android.onboarding.modern.Style
import com.belravel.common.android.ui.UiUtils
import com.belravel.nba.mobile.accounts.YinzWebViewClient
import com.belravel.nba.mobile.onboarding.modern.listener.OnboardingPageInteractionListener
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingPageBinding

class OnboardingPageFragment : Fragment() {
    
    /**
     * page is set in onCreate. style is replaced on every manager emission. listener lives from
     * onAttach until onDetach.
     */
    private var page: Page? = null
    private var style: Style? = null
    private var listener: OnboardingPageInteractionListener? = null
    private var pageNumber = 0
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host context does not implement the listener, attaching fails with
        // IllegalStateException, so every listener call between attach and detach reaches the
        // host.
        listener = if(context !is OnboardingPageInteractionListener) {
            throw IllegalStateException("Parent Activity must implement OnboardingPageInteractionListener")
        } else {
            context
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle and is created enabled. It takes over
        // back presses while the fragment is active, and for a host that is not a YinzActivity the
        // press is consumed with no effect.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (activity is YinzActivity) {
                    (activity as YinzActivity).handleBackPress()
                }
            }
        })

        // The page is read back from the arguments written by newInstance.
        page = arguments?.getParcelable(ARG_1)
        // Page-level actions go to the listener once per onCreate, before any view exists,
        // together with the page's nextPageId. A recreated fragment hands them over again.
        if (page!!.actions != null) listener?.onLaunchActions(page!!.nextPageId, page!!.actions)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentOnboardingPageBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_onboarding_page, container, false
        )
        
        // Observing with viewLifecycleOwner limits updates to the current view. Each emission
        // reapplies all styling and replaces the click listeners instead of adding more. If no
        // style is found for the page, the bound views are left as they were.
        ModernOnboardingManager.getInstance().observe(viewLifecycleOwner) {
            style = it.getStyleForPage(page)
            if (page != null && style != null) {
                binding.page = page
                binding.style = style
                
                // TextUtils.isEmpty treats null as empty, so the gradient is drawn only for a
                // non-blank color string.
                if (!TextUtils.isEmpty(style!!.gradientColor)) {
                    styleGradient(binding.view, style!!.gradientColor)
                }
                
                styleContent(binding)
                
                setupButtons(binding, it)
                
                binding.skipButton.setOnClickListener {
                    // Skip sends the same nextPageId that onCreate passed along with the page
                    // actions.
                    listener?.onSkipClick(page?.nextPageId)
                    AnalyticsManager.registerAction("ONBOARDING_SKIP", page?.id, null, null)
                }
            }
        }
        
        return binding.root
    }
    
    /**
     * The first and third buttons use fixed slots. The second slot depends on orientation:
     * buttonTwo for VERTICAL and buttonTwoHorizontal for HORIZONTAL. Visibility builds up across
     * the blocks. With two buttons, the first block hides slots two and three, and the second
     * block then shows slot two again. An empty list runs no block and leaves the layout's own
     * visibility. Entries past the third are ignored.
     */
    private fun setupButtons(binding: FragmentOnboardingPageBinding, modernOnboardingManager: ModernOnboardingManager) {
        lateinit var button1: TextView
        lateinit var button2: TextView
        if (page!!.buttons == null) {
            binding.buttonOne.visibility = View.GONE
            binding.buttonTwo.visibility = View.GONE
            binding.buttonThree.visibility = View.GONE
        } else {
            if (page?.buttonOrientation == Orientation.VERTICAL) {
                button1 = binding.buttonOne
                button2 = binding.buttonTwo
            } else if (page?.buttonOrientation == Orientation.HORIZONTAL) {
                button1 = binding.buttonOne
                button2 = binding.buttonTwoHorizontal
            }
            if (page!!.buttons == null) {
                binding.buttonOne.visibility = View.GONE
                button2.visibility = View.GONE
                binding.buttonThree.visibility = View.GONE
            } else {
                val buttonList: List<Button> = page!!.buttons!!
                if (buttonList.isNotEmpty()) {
                    button1.text = buttonList[0]?.text
                    button1.setOnClickListener {
                        // The handler reads page.buttons again at click time instead of using the
                        // captured buttonList.
                        listener?.onButtonClick(page?.buttons?.get(0)?.targetPageId, page?.buttons?.get(0)?.actions)
                        AnalyticsManager.registerAction(
                            "ONBOARDING_CLICK", 
                            page?.buttons?.get(0)?.id, 
                            "ONBOARDING", 
                            page?.id
                        )
                    }
                    
                    val buttonOneStyle: Style? =
                        modernOnboardingManager.getUnselectedStyleForButton(buttonList[0])
                    
                    // mutate() gives this button its own drawable state, so the color and stroke
                    // changes below do not spread to other views that load the same resource.
                    val innerBackground = ContextCompat.getDrawable(
                        button1.context, R.drawable.onboarding_button_background
                    )?.mutate() as GradientDrawable
                    
                    if (buttonOneStyle != null) {
                        styleButton(button1, innerBackground, buttonOneStyle)
                    }
                    button1.visibility = View.VISIBLE
                    button2.visibility = View.GONE
                    binding.buttonThree.visibility = View.GONE
                }
                // Example: with three buttons, all three later blocks run and every slot ends up
                // visible.
                if (buttonList.size > 1) {
                    button2.visibility = View.VISIBLE
                    button2.text = buttonList[1]?.text
                    
                    val buttonTwoStyle: Style? = modernOnboardingManager.getUnselectedStyleForButton(buttonList[1])
                    val innerBackground = ContextCompat.getDrawable(
                        button2.context, R.drawable.onboarding_button_background
                    )?.mutate() as GradientDrawable
                    if (buttonTwoStyle != null) {
                        styleButton(button2, innerBackground, buttonTwoStyle)
                    }
                    
                    button2.setOnClickListener {
                        listener?.onButtonClick(page?.buttons?.get(1)?.targetPageId, page?.buttons?.get(1)?.actions)
                        AnalyticsManager.registerAction(
                            "ONBOARDING_CLICK", 
                            page?.buttons?.get(1)?.id, 
                            "ONBOARDING", 
                            page?.id
                        )
                    }
                    
                    binding.buttonThree.visibility = View.GONE
                }
                if (buttonList.size > 2) {
                    binding.buttonThree.visibility = View.VISIBLE
                    binding.buttonThree.text = buttonList[2]?.text
                    
                    val buttonThreeStyle: Style? =
                        modernOnboardingManager.getUnselectedStyleForButton(buttonList[2])
                    val background = ContextCompat.getDrawable(
                        binding.buttonThree.context, R.drawable.onboarding_button_background
                    )?.mutate() as GradientDrawable
                    if (buttonThreeStyle != null) {
                        styleButton(binding.buttonThree, background, buttonThreeStyle)
                    }
                    
                    binding.buttonThree.setOnClickListener {
                        listener?.onButtonClick(page?.buttons?.get(2)?.targetPageId, page?.buttons?.get(2)?.actions)
                        AnalyticsManager.registerAction(
                            "ONBOARDING_CLICK", 
                            page?.buttons?.get(2)?.id, 
                            "ONBOARDING", 
                            page?.id
                        )
                    }
                }
            }
        }
    }
    
    private fun styleButton(view: TextView, background: GradientDrawable, style: Style) {
        // A "BAR" button spans the full parent width, drops its horizontal margins and gets square
        // corners.
        if (style.buttonType == "BAR") {
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            val params = view.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.leftMargin = 0
                params.rightMargin = 0
            }
            background.cornerRadius = 0f
        }
        // Each color is parsed on its own. A value that fails to parse leaves only that property
        // unchanged, and the others still apply.
        try {
            background.setColor(Color.parseColor(style.backgroundColor))
        } catch (e: Exception) {
        }
        try {
            val border = Color.parseColor(style.borderColor)
            // The border is 3 dp, converted to pixels for the current screen.
            background.setStroke(UiUtils.dpToPixels(3), border)
        } catch (e: Exception) {
        }
        try {
            val color = Color.parseColor(style.textColor)
            view.setTextColor(color)
        } catch (e: Exception) {
        }
        // The background is assigned even when every color fails to parse, so the button still
        // gets the resource's shape.
        view.background = background
        view.invalidate()
    }
    
    private fun styleContent(binding: FragmentOnboardingPageBinding) {
        binding.contentViewHtml.webViewClient =
            YinzWebViewClient(activity, binding.contentViewHtml)
        
        // descriptionHtml is wrapped in a full document whose inline CSS sets the body text to the
        // style's textColor and a fallback font stack.
        if (!page!!.descriptionHtml.isNullOrEmpty()) {
            val blackTextColor = style!!.textColor
            val htmlVal = "<html><head><style type=\"text/css\">body{color: $blackTextColor;" +
                    " font-family: 'San Francisco', 'Open Sans', 'Helvetica Neue', " +
                    "arial, sans-serif;}</style></head>${page!!.descriptionHtml}</html>"
            // Encoding as base64 stops loadData from reading characters such as # or % in the
            // markup as URL syntax.
            val encodedHtml = Base64.encodeToString(htmlVal.toByteArray(), Base64.DEFAULT)
            binding.contentViewHtml.loadData(encodedHtml, "text/html; charset=UTF-8", "base64")
        }
        
        // A transparent WebView lets the gradient behind it show through.
        binding.contentViewHtml.setBackgroundColor(Color.TRANSPARENT)
        
        // binding.style was set just before this call, so the title color follows the current
        // emission.
        binding.style?.let { style ->
            if (style.titleColor != null) {
                binding.title.setTextColor(Color.parseColor(style.titleColor))
            }
        }
    }
    
    private fun styleGradient(view: View, color: String) {
        try {
            // The gradient runs from the given color at the bottom to fully transparent at the
            // top. An unparseable color leaves the existing background in place.
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
                    Color.parseColor(color),
                    Color.TRANSPARENT
                )
            )
            view.background = gradient
        } catch (e: Exception) {
        }
    }
    
    override fun onDetach() {
        super.onDetach()
        // Once the listener is cleared, later clicks or emissions reach no host, because every
        // call goes through listener?.
        listener = null
    }
    
    override fun onResume() {
        super.onResume()
        // A view is logged on every resume, including a return from the background, not only on
        // first display.
        AnalyticsManager.registerAction("ONBOARDING_VIEW", page?.id, null, null)
    }
    
    companion object {
        /**
         * This key is shared by newInstance and onCreate. The page travels in the fragment
         * arguments, so it is still there when the fragment is recreated.
         */
        private const val ARG_1 = "onboarding page fragment onboarding page argument"
        
        fun newInstance(page: Page): OnboardingPageFragment {
            val arguments = Bundle()
            arguments.putParcelable(ARG_1, page)
            val fragment = OnboardingPageFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
