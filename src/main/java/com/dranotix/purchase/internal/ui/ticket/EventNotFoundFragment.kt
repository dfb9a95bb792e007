/*
 * Shows a fallback screen whose button opens the event's web page in a browser. onCreate reads the
 * required TMPurchaseWebsiteConfiguration from the arguments, onCreateView builds the toolbar, and
 * onViewCreated wires the button and the navigation icon. A back press and the toolbar's
 * navigation icon both lead to goBack, which calls onPurchaseClosed on the navigation listener if
 * the host has set one.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.exception.TmInvalidConfigurationException
import com.dranotix.purchase.internal.ui.BaseFragment
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.dranotix.retail.R
import com.dranotix.retail.databinding.FragmentTmEventNotFoundBinding

class EventNotFoundFragment : BaseFragment() {

    private lateinit var binding: FragmentTmEventNotFoundBinding
    var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    var tmPurchaseShareListener: TMPurchaseSharingListener? = null
    var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null
    var tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null
    var tmExternalTokenProvider: ExternalTokenProvider? = null
    private var eventId: String = ""
    private var eventUrl: String = ""

    private lateinit var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())
        val bundle = requireArguments()
        val name = TMPurchaseWebsiteConfiguration::class.java.name
        // getParcelable with a class argument exists only from API 33; older versions use the
        // untyped call with a safe cast, so a missing entry or wrong type throws
        // TmInvalidConfigurationException.
        val configuration = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(name, TMPurchaseWebsiteConfiguration::class.java)
        } else {
            bundle.getParcelable<Parcelable>(name) as? TMPurchaseWebsiteConfiguration
        })
            ?: throw TmInvalidConfigurationException()

        tmPurchaseWebsiteConfiguration = configuration
        eventId = configuration.eventId
        eventUrl = "${configuration.eventUrl}"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentTmEventNotFoundBinding.inflate(inflater, container, false)
        binding.toolbar.title = ""
        // Tints the overflow icon white; the toolbar setup gets the black colour, or null when the
        // fragment has no activity.
        val iconBackArrowTintColor =
            ContextCompat.getColor(requireContext(), R.color.white)
        binding.toolbar.overflowIcon?.setTint(iconBackArrowTintColor)
        setupToolbar(
            binding.toolbar,
            activity?.let { ContextCompat.getColor(it, R.color.global_black) })
        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener {
            // An empty URL is replaced once and stored, so later clicks reuse the fallback.
            if (eventUrl.isEmpty()) {
                eventUrl =
                    "https://www.eventsite.example" //make sure we have some url to launch even if empty
            }
            // Nothing is launched while the fragment is detached from an activity.
            activity?.let { activity ->
                launchBrowser(activity, eventUrl)
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            goBack()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering with this fragment as lifecycle owner ties the back callback to the
        // fragment's lifecycle, so it is removed when the fragment is destroyed.
        setOnBackPressedDispatcher()
    }

    private fun goBack(){
        tmPurchaseNavigationListener?.onPurchaseClosed()
    }

    private fun setOnBackPressedDispatcher() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling the callback first means a second back press falls through to the
                // dispatcher's other handlers instead of calling goBack again.
                isEnabled = false
                this.let {
                    goBack()
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun launchBrowser(activity: Activity, url: String?) {
        // TextUtils.isEmpty treats null and empty alike, which is what lets the !! calls below
        // hold.
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (isChromeEnabled(activity)) {
            launchWithChrome(activity, url!!)
        } else {
            // Launch with default browser
            launchWithDefaultBrowser(activity, url!!)
        }
    }


    /**
     * Any lookup failure, such as Chrome not being installed, counts as not enabled.
     */
    private fun isChromeEnabled(context: Context): Boolean {
        try {
            val applicationInfo =
                context.packageManager.getApplicationInfo("com.android.chrome", 0)
            return applicationInfo.enabled
        } catch (e: Exception) {
        }
        return false
    }


    private fun launchWithChrome(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Pinning the package sends the URL to Chrome rather than the user's default browser;
        // NEW_TASK starts it in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage("com.android.chrome")
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

    private fun launchWithDefaultBrowser(context: Context, url: String) {
        val launchBrowser = Intent(Intent.ACTION_VIEW)
        // With no package set, Android resolves any app that handles the URL and may show a
        // chooser.
        launchBrowser.data = Uri.parse(url)
        context.startActivity(launchBrowser)
    }

}
