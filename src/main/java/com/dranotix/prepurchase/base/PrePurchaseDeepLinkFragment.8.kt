package com.dranotix.prepurchase.base

import android.graphics.Color
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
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

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private var shareMenu: MenuItem? = null
    private var favoriteMenu: MenuItem? = null
    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private var brandColor: Int = Color.parseColor("#121212")
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private var isSearch: Boolean = false
    private var isHome: Boolean = false

    companion object {
        fun newInstance(): Fragment = PrePurchaseDeepLinkFragment()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.prepurchase_menu, menu)
        if (viewModel.currentPage != TMDiscoveryState.BrowsingArtistDetailsPage
            && viewModel.currentPage != TMDiscoveryState.BrowsingVenueDetailsPage
        ) {
            // The menu is inflated and then cleared, so share and favorite items exist only on
            // artist and venue detail pages; on other pages findItem returns null and
            // updateMenuVisibility returns early.
            menu.clear()
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        prepareFavoriteOptionsMenu(menu)
        super.onPrepareMenu(menu)
    }

    private fun prepareFavoriteOptionsMenu(menu: Menu?) {
        Timber.i("XXX-PrePurchaseDeepLinkFragment prepareFavoriteOptionsMenu called")
        shareMenu = menu?.findItem(R.id.prepurchase_menu_item_share)
        favoriteMenu = menu?.findItem(R.id.prepurchase_menu_item_favorite)
        val isTmApp = PrePurchaseSDK.checkIfTmApp(requireContext())
        updateMenuVisibility(
            favoriteMenu,
            shareMenu,
            isTmApp && !isHome && !isSearch,
            tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
        )
    }

    private fun setOnBackPressedDispatcher() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed; it is enabled from the start and consumes every back press.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    fun showBottomSheet() {
        setBottomSheetListener()
        binding.discoveryLayout.transparentBackground.visibility = View.VISIBLE
        binding.persistentBottomSheetLayout.root.visibility = View.VISIBLE
        binding.countryPickerLayout.pointerLayout.root.visibility = View.VISIBLE
        binding.discoveryLayout.transparentBackground.setOnClickListener {
            removeTutorialOverlay()
        }
        // Only added when a callback has been set; after removeTutorialOverlay clears it, later
        // calls expand the sheet without adding one.
        bottomSheetCallback?.let { countrySwitchBottomSheetBehavior?.addBottomSheetCallback(it) }
        countrySwitchBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Hides the overlay and bottom sheet, tells the listener the picker was dismissed, and records
     * the country dialog as interacted with, so the tutorial state is persisted once the user
     * dismisses it.
     */
    private fun removeTutorialOverlay() {
        binding.discoveryLayout.transparentBackground.visibility = View.GONE
        // Clearing the field only stops showBottomSheet from registering this callback again; a
        // callback already added to the behavior stays registered.
        bottomSheetCallback = null
        binding.discoveryLayout.transparentBackground.setOnClickListener(null)
        binding.persistentBottomSheetLayout.root.visibility = View.GONE
        tmPrePurchaseCountryPickerListener?.onCountryPickerDialogDismissed()
        setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
    }

    private fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        // Tied to the view lifecycle, so the write is cancelled if the view is destroyed before it
        // finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.setNewFeatureInteracted(feature)
        }
    }

    /**
     * Update the visibility for the share and favorite menu items.
     * The favorite item is visible only when requested and running inside the Ticketmaster app.
     *
     * @param favoriteItem The menu item that contain the favorite action item.
     * @param favoriteIsVisible Whether the favorite menu item should be shown.
     */
    private fun updateMenuVisibility(
        favoriteItem: MenuItem?,
        shareItem: MenuItem?,
        favoriteIsVisible: Boolean,
        shareIsVisible: Boolean
    ) {
        Timber.i("XXX-PrePurchaseDeepLinkFragment updateMenuVisibility called")
        // Both items must be present; if either is missing neither visibility changes and the
        // favorite icon is not refreshed.
        if (favoriteItem == null || shareItem == null) {
            return
        }

        shareItem.isVisible = shareIsVisible
        // The TM-app check is repeated here, so the favorite item is hidden outside that app even
        // when the caller asks to show it.
        favoriteItem.isVisible = if (!favoriteIsVisible) {
            false
        } else {
            PrePurchaseSDK.checkIfTmApp(requireActivity().applicationContext)
        }
        Timber.i("XXX-PrePurchaseDeepLinkFragment updateMenuVisibility isVisible: $favoriteIsVisible")
        // Runs after visibility is set, so the icon, checked state and content description match
        // the view model's current favorite state.
        updateFavoriteMenu(viewModel.showFavoritesState)
    }

    private fun updateFavoriteMenu(showAsFavorite: Boolean) {
        favoriteMenu?.apply {
            if (showAsFavorite) {
                // The checked state, icon and content description change together, so
                // accessibility text always describes the action the tap will take.
                isChecked = true
                setIcon(R.drawable.ignite_favorite_icon_filled)
                contentDescription = getString(R.string.remove_favorite)
            } else {
                isChecked = false
                setIcon(R.drawable.ignite_favorite_icon_empty)
                contentDescription = getString(R.string.add_favorite)
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                onActionPressed()
                return true
            }
            R.id.prepurchase_menu_item_favorite -> {
                Timber.i("XXX-PrePurchaseDeepLinkFragment onMenuItemSelected called")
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

    private fun setProgressColor() {
        val porterDuffColorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(brandColor, BlendModeCompat.SRC_IN)

        // createBlendModeColorFilterCompat may return null, in which case the progress bar keeps
        // its current tint.
        porterDuffColorFilter?.let {
            // Only the drawable matching the current mode is tinted; switching between determinate
            // and indeterminate afterwards needs another call.
            if (binding.progressBar.isIndeterminate) {
                binding.progressBar.indeterminateDrawable?.colorFilter = porterDuffColorFilter
            } else {
                binding.progressBar.progressDrawable?.colorFilter = porterDuffColorFilter
            }
        }
    }

    private fun updateICCPHeaderVisibility(isVisible: Boolean) {
        binding.discoveryLayout.iccpHomePageHeaderView.isVisible = isVisible
    }

    override fun onLocationReceived(location: Location) {
        viewModel.postLocationJSON(location)
    }

    private fun retainSpecialParams(attractionPage: String): String {
        return TMUrlBuilder(attractionPage)
            .apply {
                // A blank discrete or sub-channel id is skipped; values are trimmed before being
                // added.
                tmPrePurchaseWebsiteConfiguration.discreteId?.takeIf(String::isNotEmpty)?.run {
                    addDiscreteId(this.trim())
                }
                // The origin id is added only when both the value and its parameter name are
                // present.
                tmPrePurchaseWebsiteConfiguration.originId?.let { origin ->
                    tmPrePurchaseWebsiteConfiguration.originIdParamName?.let {
                        addOriginId(
                            it.trim(),
                            origin.trim()
                        )
                    }
                }
                tmPrePurchaseWebsiteConfiguration.subChannelId?.takeIf(String::isNotEmpty)?.run {
                    addSubChannelId(this.trim())
                }
            }
            .build()
    }

    private fun setupCountrySelector() {
        // The country selector appears only in the TM app on the home page; otherwise no click
        // listener is set and the bottom sheet behavior stays null.
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            val currentMarketDomain = PrePurchaseSDK.getCurrentMarketDomain()
            binding.countryPickerLayout.ivCountrySelector.apply {
                background =
                    CountrySelectorUtils.getCountryFlag(currentMarketDomain, requireContext())
                visibility = View.VISIBLE
            }.also {
                countryDropDownListener = CountryDropDownClickListener(
                    it,
                    this
                )

                it.setOnClickListener {
                    // The first tap also marks the pointer tutorial as interacted with; the
                    // pointer is hidden after every tap.
                    if (binding.countryPickerLayout.pointerLayout.root.visibility == View.VISIBLE) {
                        setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
                        binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
                    }
                    // Opening the picker while the tutorial sheet is expanded dismisses the
                    // tutorial first.
                    if (countrySwitchBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                        removeTutorialOverlay()
                    }
                    tmPrePurchaseCountryPickerListener?.onCountryPickerOpened()
                    binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
                }
            }
            // Set after the click listener is attached, but taps can only arrive later, so the
            // listener sees this behavior.
            countrySwitchBottomSheetBehavior =
                BottomSheetBehavior.from(binding.persistentBottomSheetLayout.bottomSheet)
        }
    }

    private fun setListeners() {
    }
}
