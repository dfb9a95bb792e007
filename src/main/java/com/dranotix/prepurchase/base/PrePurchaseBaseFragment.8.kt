package com.dranotix.prepurchase.base

import android.graphics.Color
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.internal.TMUrlBuilder
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.launch
import timber.log.Timber

class PrePurchaseBaseFragment : BaseFragment(), MenuProvider, LocationUpdate {
    lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private var brandColor: Int = Color.parseColor("#121212")
    private var isHome = false
    private var isSearch = false
    private var shareMenu: MenuItem? = null
    private var favoriteMenu: MenuItem? = null

    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Listener notified when the country picker is opened or dismissed.
     */
    private var tmPrePurchaseCountryPickerListener:
        TMPrePurchaseCountrySelectorListener? = null

    companion object {
        val TAG = "PrePurchaseBaseFragment"
        fun newInstance(): Fragment = PrePurchaseBaseFragment()
    }

    /**
     * Build url with the special parameters.
     */
    private fun retainSpecialParams(attractionPath: String): String {
        // Keep DiscreteId, OriginId and SubChannelId in the url
        TMUrlBuilder(attractionPath).run {
            // Empty ids are skipped; the check runs before trimming, so a value of only spaces is
            // still added as an empty parameter.
            tmPrePurchaseWebsiteConfiguration.discreteId?.let {
                if (it.isNotEmpty()) addDiscreteId(it.trim())
            }

            // The origin id is added only when both the value and its parameter name are present;
            // unlike the other two ids, an empty value is not skipped here.
            tmPrePurchaseWebsiteConfiguration.originId?.let { value ->
                tmPrePurchaseWebsiteConfiguration.originIdParamName?.let {
                    addOriginId(it.trim(), value.trim())
                }
            }

            tmPrePurchaseWebsiteConfiguration.subChannelId?.let {
                if (it.isNotEmpty()) addSubChannelId(it.trim())
            }

            return this.build()
        }
    }

    private fun setProgressColor() {
        BlendModeColorFilterCompat
            .createBlendModeColorFilterCompat(brandColor, BlendModeCompat.SRC_IN)?.let {
                // The filter goes on the drawable that is actually drawn, which depends on whether
                // the bar is indeterminate; a null drawable leaves the bar uncoloured.
                if (binding.progressBar.isIndeterminate) {
                    binding.progressBar.indeterminateDrawable?.let { indeterminateDrawable ->
                        indeterminateDrawable.colorFilter = it
                    }
                } else {
                    binding.progressBar.progressDrawable?.let { progressDrawable ->
                        progressDrawable.colorFilter = it
                    }
                }
            }
    }

    private fun prepareFavoriteOptionsMenu(menu: Menu?) {
        Timber.i("XXX-PrePurchaseFragment prepareFavoriteOptionsMenu called")
        shareMenu = menu?.findItem(R.id.prepurchase_menu_item_share)
        favoriteMenu = menu?.findItem(R.id.prepurchase_menu_item_favorite)
        // Favorite is hidden on the home and search pages even inside the TM app; share visibility
        // follows the website configuration alone.
        updateMenuVisibility(
            favoriteItem = favoriteMenu,
            shareItem = shareMenu,
            isVisible = PrePurchaseSDK.checkIfTmApp(requireContext())
                    && !isHome && !isSearch,
            isShareVisible = tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
        )
    }

    private fun updateICCPHeaderVisibility(isVisible: Boolean) {
        binding.discoveryLayout.iccpHomePageHeaderView.isVisible = isVisible
    }

    private fun updateFavoriteMenu(isFavorite: Boolean) {
        Timber.i("XXX-PrePurchaseFragment updateMenuVisibility isFavorite: $isFavorite favoriteMenu: $favoriteMenu")
        favoriteMenu?.let {
            if (isFavorite) {
                it.isChecked = true
                this.favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_filled)
                this.favoriteMenu?.contentDescription = getString(
                    R.string.remove_favorite
                )
            } else {
                it.isChecked = false
                this.favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_empty)
                this.favoriteMenu?.contentDescription = getString(
                    R.string.add_favorite
                )
            }
        }
    }

    private fun updateMenuVisibility(
        favoriteItem: MenuItem?,
        shareItem: MenuItem?,
        isVisible: Boolean,
        isShareVisible: Boolean
    ) {
        Timber.i("XXX-PrePurchaseFragment updateMenuVisibility called")
        // Both items must exist before either visibility is set; on pages where the menu was
        // cleared the lookups return null and nothing changes.
        if (favoriteItem == null || shareItem == null) return

        shareItem.isVisible = isShareVisible
        // The favorite item is shown only when the caller allows it and the host is confirmed
        // again as the TM app through the application context.
        val isAppVisible = if (isVisible) {
            PrePurchaseSDK.checkIfTmApp(requireActivity().applicationContext)
        } else false
        Timber.i("XXX-PrePurchaseFragment updateMenuVisibility isVisible: $isVisible")
        favoriteItem.isVisible = isAppVisible

        // The icon and description are synced to the current favorite state each time the menu is
        // prepared, so a page change does not show a stale heart.
        updateFavoriteMenu(viewModel.showFavoritesState)
    }

    /**
     * Called when menu is created.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.prepurchase_menu, menu)
        // Only the artist and venue detail pages keep the inflated items; every other page clears
        // the menu so no favorite or share action is shown.
        if (viewModel.currentPage == TMDiscoveryState.BrowsingArtistDetailsPage ||
            viewModel.currentPage == TMDiscoveryState.BrowsingVenueDetailsPage
        ) {
        } else {
            menu.clear()
        }
    }

    /**
     * Called when preparing menu items after navigation event.
     */
    override fun onPrepareMenu(menu: Menu) {
        // Menu references are refreshed on every prepare because inflation and clearing replace
        // the items.
        prepareFavoriteOptionsMenu(menu)
        super.onPrepareMenu(menu)
    }

    /**
     * Called when Menu item is selected.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                onActionPressed()
                return true
            }

            R.id.prepurchase_menu_item_favorite -> {
                Timber.i("XXX-PrePurchaseFragment onMenuItemSelected called")

                viewModel.onFavoriteMenuItemClicked()
                return true
            }

            R.id.prepurchase_menu_item_share -> {
                viewModel.onShareMenuItemClicked()
                return true
            }

            else -> return false
        }
    }

    private fun setOnBackPressedDispatcher() {
        // The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed; it is always enabled and sends every back press to onBackPressed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )
    }

    fun showBottomSheet() {
        setBottomSheetListener()
        binding.discoveryLayout.transparentBackground.visibility = VISIBLE
        binding.persistentBottomSheetLayout.root.visibility = VISIBLE
        binding.countryPickerLayout.pointerLayout.root.visibility = VISIBLE

        binding.discoveryLayout.transparentBackground.setOnClickListener {
            removeTutorialOverlay()
        }

        // The callback is attached only if one was set by setBottomSheetListener; the sheet is
        // expanded even when the behavior has no callback.
        bottomSheetCallback?.let {
            countrySwitchBottomSheetBehavior?.addBottomSheetCallback(it)
        }
        countrySwitchBottomSheetBehavior?.let {
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Showing the sheet records that the country dialog was seen, so the feature is stored as
        // interacted with.
        setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
    }

    private fun removeTutorialOverlay() {
        binding.discoveryLayout.transparentBackground.visibility = GONE
        // Clearing the reference and the click listener keeps a dismissed overlay from reacting to
        // a later tap on the hidden background.
        bottomSheetCallback = null
        binding.discoveryLayout.transparentBackground.setOnClickListener(null)
        binding.persistentBottomSheetLayout.root.visibility = GONE
        tmPrePurchaseCountryPickerListener?.onCountryPickerDialogDismissed()
    }

    private fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        // The write runs in the view lifecycle scope, so it is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.setNewFeatureInteracted(feature)
        }
    }

    private fun setupCountrySelector() {
        // The country selector is set up only on the home page inside the TM app; elsewhere the
        // flag stays in its layout default state.
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            val currentDomain = PrePurchaseSDK.getCurrentMarketDomain()

            binding.countryPickerLayout.ivCountrySelector.apply {
                background = CountrySelectorUtils.getCountryFlag(
                    currentDomain,
                    requireContext()
                )

                visibility = VISIBLE
                countryDropDownListener = CountryDropDownClickListener(this, this@PrePurchaseBaseFragment)
                setOnClickListener {
                    // A tap while the pointer hint is showing records the pointer as seen before
                    // hiding it.
                    if (binding.countryPickerLayout.pointerLayout.root.visibility == VISIBLE) {
                        setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
                        binding.countryPickerLayout.pointerLayout.root.visibility = GONE
                    }

                    // A tap while the sheet is expanded closes the tutorial overlay before the
                    // picker opens.
                    countrySwitchBottomSheetBehavior?.let {
                        // If the bottom sheet is expanded, dismiss the overlay.
                        if (it.state == BottomSheetBehavior.STATE_EXPANDED) {
                            removeTutorialOverlay()
                        }
                    }

                    tmPrePurchaseCountryPickerListener?.onCountryPickerOpened()
                    binding.countryPickerLayout.pointerLayout.root.visibility = GONE
                }
                // The behavior is bound after the click listener is set, and a tap cannot run
                // before setup ends, so the listener sees a non-null behavior.
                countrySwitchBottomSheetBehavior = BottomSheetBehavior.from(binding.persistentBottomSheetLayout.bottomSheet)
            }
        }
    }

    override fun onLocationReceived(location: Location) {
        viewModel.postLocationJSON(location)
    }

    override fun onStop() {
        super.onStop()
        // The progress bar is hidden on stop so it does not stay visible when the fragment
        // returns.
        updateProgressBarVisibility(false)
    }
}
