package com.dranotix.prepurchase.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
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
import com.dranotix.prepurchase.internal.extensions.showErrorDialog
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.util.updateMaxWidth
import com.dranotix.prepurchase.util.updateVisibility
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.launch
import timber.log.Timber

class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, MenuProvider {
    private var brandColor: Int = Color.parseColor("#121212")
    private var homeActionDrawable: Int? = null
    private var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    private var isHome: Boolean = false
    private var mBrandHomeAsUpIndicator: Drawable? = null
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var isSearch: Boolean = false
    private var statusBarInsets: Insets? = null

    private var isBottomNavEnabled: Boolean = false

    private fun adjustTitleMargin(title: String?) {
        binding.collapsingHero.tvHeroTitle.updateMaxWidth(true)
        // A title longer than 30 characters drops to 24sp so it fits the hero. A null title counts
        // as length 0 and gets 32sp.
        val textSize = if ((title?.length ?: 0) > 30) 24F else 32F
        binding.collapsingHero.tvHeroTitle.textSize = textSize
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
            // Dismissing the dialog navigates back only when the error is not an event-details
            // error and the fragment is not showing home. On the home screen, or for event-details
            // failures, the dialog simply closes.
            if (message.second.code != DiscoveryAPIError.EventDetails.code && !isHome) {
                onActionPressed()
            }
        }
        errorDialog?.show()
    }

    private fun checkDialogDismissal() {
        // The dismissal collector is only started inside the TM app while showing home. Elsewhere
        // these events are never collected.
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection restarts each time the view lifecycle reaches CREATED and is
                // cancelled when that view is destroyed, so a recreated view does not keep a stale
                // collector.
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

    internal fun showCountryPointer() {
        binding.countryPickerLayout.pointerLayout.root.visibility = View.VISIBLE
    }

    private fun updateToolbarVisibility(visibility: Boolean) {
        binding.toolbarPrepurchase.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    private fun updateProgressBarVisibility(visibility: Boolean) {
        binding.progressBar.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    private fun setIgniteLayoutVisibility() {
        val visbility = if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
        binding.collapsingHero.vTitleBackground.updateVisibility(visbility)
        binding.appbar.setExpanded(false)
    }

    internal fun getDiscoveryDetails() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectDiscoveryDetails()
            }
        }
    }

    private fun setToolbarNavigation() {
        binding.toolbarPrepurchase.setNavigationOnClickListener { onActionPressed() }
    }

    private fun setupBaseToolbar() {
        (activity as? AppCompatActivity)?.let {
            mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(
                it.resources,
                homeActionDrawable ?: R.drawable.tm_menu,
                activity?.theme
            )

            // With the non-discovery home screen, the indicator comes only from homeActionDrawable
            // and is null when none was set. Otherwise it uses mBrandHomeAsUpIndicator, which
            // falls back to the tm_menu drawable.
            val homeIndicator: Drawable? = when (PrePurchaseSDK.launchingNonDiscoveryHomeScreen) {
                false -> mBrandHomeAsUpIndicator
                true -> homeActionDrawable?.let { symbol ->
                    ResourcesCompat.getDrawable(
                        it.resources,
                        symbol,
                        activity?.theme
                    )
                }
            }

            it.setSupportActionBar(binding.toolbarPrepurchase)
            it.supportActionBar?.setHomeAsUpIndicator(homeIndicator)
            // The indicator is set, but home/up display stays off here; setupToolbarHome turns it
            // on when the bottom nav is disabled.
            it.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            it.supportActionBar?.setDisplayShowHomeEnabled(false)
            it.supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun setUpMenu() {
        (requireActivity() as? MenuHost)?.let { menuHost ->
            menuHost.invalidateMenu()
            // The provider is tied to viewLifecycleOwner, so menu callbacks stop with the view and
            // are not registered twice across view recreation.
            menuHost.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        }
    }

    private fun setBrandColor(@ColorInt color: Int) {
        brandColor = color
    }

    private fun setupToolbarHome(@DrawableRes symbol: Int?) {
        // This returns early while the activity is finishing, which avoids touching resources,
        // window and action bar during teardown.
        if (activity?.isFinishing == true) return
        tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(true)
        PrePurchaseSDK.discoveryHomeScreen = true
        cleanUpHero()
        updateToolbarVisibility(true)
        mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(
            resources,
            symbol ?: R.drawable.tm_menu,
            activity?.theme
        )

        // The background is built from the current brandColor, so setBrandColor must run before
        // this for a new color to take effect.
        mActionBarBackgroundDrawable = ColorDrawable(brandColor)
        // The later error dialog and dismissal collectors read isHome, so it must be set before
        // they run.
        isHome = true
        isSearch = false
        binding.setScrollBehavior(false)
        // With no insets recorded yet the top margin is 0.
        setWebViewTopMargin(statusBarInsets?.top ?: 0)

        Timber.i("XXX-PrePurchaseFragment setupToolbarHome")
        updateICCPHeaderVisibility(true)
        with(binding.countryPickerLayout) {
            root.visibility = View.VISIBLE
            ivCountrySelector.visibility =
                if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
            toolbarTitle.text = null
            toolbarTitle.visibility = View.GONE
        }

        requireActivity().window.statusBarColor = brandColor

        viewModel.updateMenuVisibility(false)

        (activity as? AppCompatActivity)?.let {
            // The toolbar is installed as the support action bar before the indicator and flags
            // are applied, because those calls act on whichever action bar is current.
            it.setSupportActionBar(binding.toolbarPrepurchase)
            it.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            // The home/up button is shown only when the bottom nav is disabled; with bottom nav it
            // is hidden.
            it.supportActionBar?.setDisplayHomeAsUpEnabled(!isBottomNavEnabled)
            it.supportActionBar?.setDisplayShowHomeEnabled(!isBottomNavEnabled)
            it.supportActionBar?.setDisplayShowTitleEnabled(false)
            it.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
        }
    }

}
