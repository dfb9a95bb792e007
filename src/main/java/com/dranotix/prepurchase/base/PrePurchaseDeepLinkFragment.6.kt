package com.dranotix.prepurchase.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.internal.extensions.showErrorDialog
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.util.updateMaxWidth
import com.dranotix.prepurchase.util.updateVisibility
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.launch
import timber.log.Timber

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {

    private var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    private var deepLinkPath: String? = null
    private var attractionID: String? = null
    private var venueID: String? = null
    private var venueCode: String? = null
    private var isSearch = false
    private var brandColor: Int = Color.parseColor("#121212")
    private var isHome = false
    private var mBrandHomeAsUpIndicator: Drawable? = null
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var statusBarInsets: Insets? = null

    private fun adjustTitleMargin(title: String?) {
        binding.collapsingHero.tvHeroTitle.updateMaxWidth(true)
        // Titles longer than 30 characters drop to 24sp; for example, a 31-character title gets
        // 24sp and a 30-character one keeps 32sp.
        binding.collapsingHero.tvHeroTitle.textSize =
            if (title.orEmpty().length > 30) 24f else 32f
    }

    private fun displayErrorDialog(message: Pair<Exception, DiscoveryAPIError>) {
        errorDialog = showErrorDialog(
            message.second.name,
            R.string.sorry,
            R.string.error_retrieving_data,
            R.string.tm_ok,
            message.first.message
        ) { dialog, _ ->
            dialog.dismiss()
            // Closing the dialog leaves the screen through onActionPressed unless the failure was
            // an event-details lookup or the home page is showing; in those cases the user stays
            // where they are.
            if (message.second.code != DiscoveryAPIError.EventDetails.code && !isHome) {
                onActionPressed()
            }
        }
        errorDialog?.show()
    }

    private fun checkDialogDismissal() {
        // Dismissal events are collected only inside the TM app and only on the home page; every
        // other screen skips the collector.
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The collector runs while the view lifecycle is at least CREATED, restarts if
                // that state is re-entered, and is cancelled along with the view lifecycle, so a
                // destroyed view never handles a dismissal.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    collectDialogDismissal()
                }
            }
        }
    }

    private fun checkPointerDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    collectPointerDismissal()
                }
            }
        }
    }

    fun showCountryPointer() = with(binding.countryPickerLayout) {
        pointerLayout.root.visibility = View.VISIBLE
    }

    private fun updateToolbarVisibility(hasToolbar: Boolean) =
        with(binding) { toolbarPrepurchase.visibility = if (hasToolbar) View.VISIBLE else View.GONE }

    private fun updateProgressBarVisibility(hasProgress: Boolean) =
        with(binding) { progressBar.visibility = if (hasProgress) View.VISIBLE else View.GONE }

    private fun setIgniteLayoutVisibility() = with(binding) {
        val visibility =
            if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
        collapsingHero.vTitleBackground.updateVisibility(visibility)
        appbar.setExpanded(false)
    }

    // Uses a cached entity when present; otherwise fetches attraction or venue data,
    // or falls back to loading the deep link page.
    private fun getDiscoveryDetails() {
        // This runs on the fragment's own lifecycleScope rather than the view's, so the coroutine
        // can outlive the view that binding points to.
        lifecycleScope.launch {
            val url: String?
            val urlKey: String?
            setToolbarNotHome(true)

            // A venue ID takes precedence over an attraction ID when building the cache key. If
            // both are null, the key becomes "/artist/null" and the lookup goes ahead with it.
            if (venueID != null) {
                urlKey = "/venue/$venueID"
                url = viewModel.getAbstractEntity(urlKey)
            } else {
                urlKey = "/artist/${attractionID}"
                url = viewModel.getAbstractEntity(urlKey)
            }

            // A cached entity replaces all network fetching, so none of the branches below runs
            // for it.
            if (url != null) {
                viewModel.updateCurrentAbstractEntity(url, urlKey)
            } else {
                when {
                    // Branch order sets priority on a cache miss: attraction, then venue, then the
                    // deep link path. This is the reverse of the cache-key order above.
                    attractionID.orEmpty().isNotEmpty() -> {
                        viewModel.fetchAttractionData(attractionID.orEmpty())
                    }

                    venueID.orEmpty().isNotEmpty() -> {
                        venueID?.let {
                            viewModel.fetchVenueData(it, venueCode.orEmpty())
                        }
                    }

                    // With no IDs and no path there is nothing to load, so the coroutine ends
                    // after the toolbar has already been switched into its non-home state.
                    deepLinkPath.isNullOrEmpty() -> {
                        Timber.i("XXX-PrePurchaseDeepLinkFragment getDiscoveryDetails() called and returned")
                        return@launch
                    }

                    else -> {
                        deepLinkPath?.let { path ->
                            binding.discoveryLayout.discoveryWebView.loadICCPPage(
                                retainSpecialParams(
                                    path
                                ), TMDiscoveryState.BrowsingDeepLink
                            )
                        }
                    }
                }
            }
        }
    }

    private fun setToolbarNavigation() = with(binding) {
        toolbarPrepurchase.setNavigationOnClickListener { onActionPressed() }
    }

    private fun setupBaseToolbar() {
        (activity as? AppCompatActivity)?.also { appCompatActivity ->
            mBrandHomeAsUpIndicator =
                ResourcesCompat.getDrawable(
                    appCompatActivity.resources,
                    R.drawable.ignite_back_button,
                    activity?.theme
                )
            appCompatActivity.setSupportActionBar(binding.toolbarPrepurchase)
            appCompatActivity.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            appCompatActivity.supportActionBar?.setDisplayShowHomeEnabled(true)
            appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun setUpMenu() {
        (requireActivity() as? MenuHost)?.also {
            // This forces the host to rebuild its menu before this provider is added.
            it.invalidateMenu()
            // Tying the provider to viewLifecycleOwner at CREATED means it is removed
            // automatically when the view is destroyed, so repeated view creation doesn't stack
            // duplicate providers.
            it.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        }
    }

    private fun setBrandColor(brandColor: Int) {
        this.brandColor = brandColor
    }

    private fun setupToolbarHome(@DrawableRes drawableRes: Int?) {
        // A finishing activity must not have its toolbar, status bar or SDK home flag changed.
        if (activity?.isFinishing == true) return
        tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(true)
        // The SDK-wide home flag is set before any view work, so it stays set even if a later step
        // throws.
        PrePurchaseSDK.setDiscoveryHomeScreen(true)
        cleanUpHero()
        updateToolbarVisibility(true)
        mBrandHomeAsUpIndicator =
            ResourcesCompat.getDrawable(resources, drawableRes ?: R.drawable.tm_menu, activity?.theme)
        mActionBarBackgroundDrawable =
            ColorDrawable(brandColor)
        isHome = true
        isSearch = false
        setScrollBehavior(binding, false)
        // Without status bar insets the web view gets no top margin.
        setWebViewTopMargin(topMargin = statusBarInsets?.top ?: 0)
        Timber.i("XXX-PrePurchaseDeepLinkFragment setupToolbarHome")
        updateICCPHeaderVisibility(true)
        binding.countryPickerLayout.also {
            it.root.visibility = View.VISIBLE
            it.ivCountrySelector.visibility =
                if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
            it.toolbarTitle.text = null
            it.toolbarTitle.visibility = View.GONE
        }
        // The status bar takes the brand color, which defaults to #121212 until setBrandColor
        // changes it; a later color change doesn't reach an already-shown home toolbar until this
        // runs again.
        requireActivity().window.statusBarColor = brandColor
        viewModel.updateMenuVisibility(false)
        (activity as? AppCompatActivity)?.also {
            // The toolbar is reattached as the action bar so the new indicator and background
            // apply to the instance currently in use.
            it.setSupportActionBar(binding.toolbarPrepurchase)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.supportActionBar?.setDisplayShowHomeEnabled(true)
            it.supportActionBar?.setDisplayShowTitleEnabled(false)
            it.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            it.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
        }
    }
}
