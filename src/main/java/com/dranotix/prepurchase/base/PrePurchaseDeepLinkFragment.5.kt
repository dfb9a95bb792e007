package com.dranotix.prepurchase.base

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.extractSecondToLastPath
import com.dranotix.discoveryapi.utils.getIDFromURL
import com.dranotix.discoveryapi.utils.getPathValue
import com.dranotix.discoveryapi.utils.isAttraction
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import java.net.URL
import jp.wasabeef.glide.transformations.BlurTransformation
import timber.log.Timber

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {

    private var heroTarget: BitmapImageViewTarget? = null

    private lateinit var domain: String
    private var isPageLoading = false
    private var clearHistory = false
    private var expandAppBar = false
    private var attractionID: String? = null

    private var venueID: String? = null
    private var venueCode: String? = null
    private var venueKeyPath: String? = null

    /**
     * The brand colour passed to the artist and venue pages.
     */
    private var brandColor = Color.parseColor("#121212")

    private fun loadCategoryPage(category: Category) {
        binding.appbar.setExpanded(false, true)
        adjustTitleMargin(category.name)
        setUpCategoryHeroTarget(category)
        setUpCategoryHero(category)
        expandAppBar = true
        // Everything up to and including "<domain>/" is stripped to leave a relative path. If the
        // domain is missing from the URL, substringAfter returns the whole URL.
        loadDiscoveryInterceptedUrl(category.url.toString().substringAfter("$domain/"))
    }

    private fun setUpCategoryHero(category: Category) {
        if (category.id?.isNotEmpty() == true) {
            // Both loads use the same source. The sharp bitmap goes through heroTarget, so
            // setUpCategoryHeroTarget must run first or the cast fails on null. The second load
            // feeds the blurred backdrop.
            glide.asBitmap().load(viewModel.getCategoryDrawable(category.id ?: "")).error(R.drawable.app_category_miscellaneous).apply(RequestOptions.noTransformation()).into(heroTarget as BitmapImageViewTarget)
            // setDefaultRequestOptions changes the shared glide instance, so the blur applies to
            // later requests unless they override it, which is why the sharp loads use
            // noTransformation.
            glide.setDefaultRequestOptions(RequestOptions().transform(BlurTransformation(100))).load(viewModel.getCategoryDrawable(category.id ?: "")).error(R.drawable.app_category_miscellaneous).into(binding.collapsingHero.ivIgniteHeroImageBlur)
        } else {
            glide.asBitmap().load(category.cityImageLarge).error(R.drawable.app_category_miscellaneous).apply(RequestOptions.noTransformation()).into(heroTarget as BitmapImageViewTarget)
            glide.setDefaultRequestOptions(RequestOptions().transform(BlurTransformation(100))).load(category.cityImageLarge).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
            }).error(R.drawable.app_category_miscellaneous).into(binding.collapsingHero.ivIgniteHeroImageBlur)
        }

        // The city name is preferred over the category name; an empty title is used when both are
        // null.
        val title = category.cityName ?: category.name ?: ""
        binding.globalDetailLayout.toolbarTitle.apply {
            contentDescription = getString(R.string.title_description, title)
            text = title
        }

        binding.collapsingHero.tvHeroTitle.apply {
            contentDescription = getString(R.string.hero_title_description, title)
            text = title
        }
        binding.setScrollBehavior(true)
        setWebViewTopMargin(0)
    }

    private fun setUpCategoryHeroTarget(category: Category) {
        heroTarget = object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage){
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                super.onResourceReady(resource, transition)
                binding.collapsingHero.ivIgniteHeroImage.apply {
                    contentDescription = getString(R.string.image_description, category.cityName
                        ?: category.name
                        ?: "")
                    setImageBitmap(resource)
                }
            }
        }
    }

    private fun pageFinished(url: String) {
        Timber.i("XXX- Finished Loading URL: $url")
        setMemberInfo()
        setTMLogoVisibility()
        checkIfNewId(url)
        checkIfCategoryPage(url)
        updateProgressBarVisibility(false)
        setWebViewVisibility(true)

        viewModel.onPageComplete(URL(url))
        binding.discoveryLayout.discoveryWebView.trackURL(url)
        checkPointerDismissal()
        checkDialogDismissal()
        // Clearing happens only after the page has finished, so the history dropped includes the
        // page that requested it; the flag is reset first so a later load does not clear again.
        shouldClearHistory()
        shouldExpandHero()
        isPageLoading = false

        // Every finished page raises the shared count; once past the limit while on the discovery
        // home screen, a waiting location payload is pushed to the page, then the count and
        // payload reset. Because the payload is cleared even when blank or the market is
        // international, that location is dropped rather than retried.
        PrePurchaseSDK.apply {
            pageLoadCount++
            if (isDiscoveryHomeScreen && pageLoadCount > pageLoadCountLimit.count) {
                currentLocationPayload?.apply {
                    Timber.i("XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished currentLocationPayload: $this")
                    if (this.isNotBlank() && !currentMarketDomain.isInternational()) {
                        binding.discoveryLayout.discoveryWebView.updateLocation(this)
                        Timber.i("XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished marketDomain: ${currentMarketDomain}")
                    }
                }
                pageLoadCount = 0
                currentLocationPayload = null
            }
        }
    }

    private fun checkIfCategoryPage(url: String) {
        // Category pages collapse the app bar now and mark it for expansion once the page has
        // finished.
        if (viewModel.currentPage == TMDiscoveryState.BrowsingCategoryPage) {
            binding.appbar.setExpanded(false, true)
            expandAppBar = true

            viewModel.category?.let { category ->
                viewModel.trackCategory(category, url)
            }

            // The hero is built only when the URL maps to a known category.
            viewModel.getCategory(url)?.let { category ->
                adjustTitleMargin(category.cityName ?: category.name)
                setUpCategoryHeroTarget(category)
                setUpCategoryHero(category)
            }
        }
    }

    /**
     * A URL with no path segment after "event/" shows an error dialog instead of opening event
     * details.
     */
    private fun interceptEvent(it: Pair<TMDiscoveryState, String>) {
        val pathValue = it.second.getPathValue("event/").orEmpty()
        val eventDetail = EventDetail(pathValue, PrePurchaseSDK.currentMarketDomain.name)

        setWebViewVisibility(true)
        updateProgressBarVisibility(false)

        if (pathValue.isEmpty()) {
            displayErrorDialog(Exception(getString(R.string.could_not_load_event_details)) to DiscoveryAPIError.EventDetails)
            return
        }

        viewModel.openEventDetails(eventDetail)
    }

    private fun hideCountrySelector() {
        binding.countryPickerLayout.ivCountrySelector.visibility = View.GONE
        binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
    }

    private fun loadDiscoveryInterceptedUrl(interceptedPath: String) {
        binding.discoveryLayout.discoveryWebView.loadICCPPage(interceptedPath, viewModel.currentPage ?: TMDiscoveryState.InterceptUrl)
    }

    private fun setBrowsingView(title: String) {
        // Every "search" in any letter case is replaced by the localized label.
        val correctedTitle = title.replace("search", getString(R.string.tm_menu_label_search), ignoreCase = true)
        binding.apply {
            appbar.setExpanded(false, true)
            setScrollBehavior(false)
            countryPickerLayout.apply {
                ivTmLogo.visibility = View.GONE
                toolbarTitle.text = correctedTitle
                toolbarTitle.visibility = View.VISIBLE
            }
        }

        hideCountrySelector()
        cleanUpHero()
        viewModel.updateMenuVisibility(false)
        Timber.i("XXX-PrePurchaseDeepLinkFragment setBrowsingView")
        updateICCPHeaderVisibility(true)
    }

    /**
     * Clears the cached entity IDs, so the next venue or artist page counts as new in
     * checkIfNewId.
     */
    private fun cleanUpHero() {
        attractionID = null
        venueID = null
        venueCode = null
        venueKeyPath = null
        binding.globalDetailLayout.toolbarTitle.text = null
        binding.collapsingHero.tvHeroTitle.text = null
        binding.collapsingHero.ivIgniteHeroImage.setImageDrawable(null)
        binding.appbar.setExpanded(false, true)
    }

    /**
     * The hero is expanded only after the load finishes, and the flag is reset so later page loads
     * inside the same entity leave the app bar as the user set it.
     */
    private fun shouldExpandHero() {
        if (expandAppBar) {
            setWebViewTopMargin(0)
            binding.setScrollBehavior(true)
            binding.appbar.setExpanded(expandAppBar, true)
            expandAppBar = false
        }
    }

    private fun shouldClearHistory() {
        if (clearHistory) {
            clearHistory = false
            binding.discoveryLayout.discoveryWebView.clearHistory()
        }
    }

    /**
     * The layout params are assigned again so the margin change triggers a relayout.
     */
    private fun setWebViewTopMargin(topMargin: Int) {
        (binding.discoveryLayout.root.layoutParams as ViewGroup.MarginLayoutParams).let { layoutParams ->
            layoutParams.topMargin = topMargin
            binding.discoveryLayout.root.layoutParams = layoutParams
        }
    }

    /**
     * An ID that is already loaded and appears in the URL reloads just that path in the web view.
     * Any other URL resets the venue/attraction state to one kind, so only one of attractionID and
     * venueID is non-null, then fetches details.
     */
    private fun getLegacyID(it: Pair<TMDiscoveryState, String>) {
        val urlToCheck = it.second
        val id = attractionID ?: venueID
        if (urlToCheck.isNotEmpty()) {
            // The domain is set before substringAfter uses it below; it is lateinit, so reading it
            // earlier would throw.
            setDomain(PrePurchaseSDK.currentMarketDomain)
            if (id?.let { urlToCheck.contains(it) } == true) {
                val path = retainSpecialParams(Uri.parse(urlToCheck).path ?: "")
                binding.discoveryLayout.discoveryWebView.loadICCPPage(path, TMDiscoveryState.BrowsingVenueDetailsPage)
            } else {
                if (urlToCheck.isVenue()) {
                    // A URL with no readable ID stores an empty string, not null, so the key in
                    // loadDiscovery becomes "/venue/" rather than "/artist/...".
                    venueID = urlToCheck.getIDFromURL() ?: ""
                    venueCode = urlToCheck.extractSecondToLastPath()
                    venueKeyPath = urlToCheck.substringAfter("$domain/")
                    attractionID = null
                    getDiscoveryDetails()
                } else {
                    attractionID = urlToCheck.getIDFromURL() ?: ""
                    venueID = null
                    venueCode = null
                    venueKeyPath = null
                    getDiscoveryDetails()
                }
            }
        }
    }

    /**
     * The hero is rebuilt only when the finished URL names a different, non-empty venue or
     * attraction ID than the one shown. Same ID, empty ID, or a URL that is neither returns early,
     * so reloads and in-page navigation keep the current hero.
     */
    private fun checkIfNewId(url: String) {
        val id = url.getIDFromURL() ?: ""
        // The key is built before the state checks and must match the form used in loadDiscovery,
        // so cached entities are found under "/venue/<id>" or "/artist/<id>".
        val key = if (url.isVenue()) "/venue/$id" else "/artist/$id"

        if (url.isVenue()) {
            if (venueID == id) {
                return
            } else {
                if (id.isNotEmpty()) {
                    attractionID = null
                    venueID = id
                    venueCode = url.extractSecondToLastPath()
                    venueKeyPath = url.substringAfter("$domain/")
                } else {
                    return
                }
            }
        } else {
            // Unlike the venue branch, venueKeyPath is left as it was here.
            if (url.isAttraction() && id != attractionID) {
                if (id.isNotEmpty()) {
                    venueID = null
                    venueCode = null
                    attractionID = id
                } else {
                    return
                }
            } else {
                return
            }
        }

        retrieveEntityDetails(key)
    }

    /**
     * A cached entity is reused only if it came from the current market domain; otherwise, or on a
     * cache miss, details are fetched again so a market switch never shows data from another
     * market.
     */
    private fun retrieveEntityDetails(key: String) {
        val abstractEntity = viewModel.getAbstractEntity(key)
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            domain,
            TMDiscoveryState.InterceptUrl
        )

        abstractEntity?.let { entity ->
            if (entity.tmMarketDomain == PrePurchaseSDK.currentMarketDomain) {
                viewModel.updateCurrentAbstractEntity(entity, key)
            } else {
                getDiscoveryDetails()
            }
        } ?: run {
            getDiscoveryDetails()
        }
    }

    private fun loadDiscovery(abstractEntity: DiscoveryAbstractEntity) {
        binding.appbar.setExpanded(false, true)
        // venueID takes priority: the artist key is used only when no venue ID is set.
        val key = if (venueID != null) "/venue/$venueID" else "/artist/$attractionID"
        viewModel.setAbstractEntity(abstractEntity, key)

        setUpAbstractHero(abstractEntity)
        expandAppBar = true

        when (abstractEntity) {
            is DiscoveryAttraction -> loadDiscoveryArtist(abstractEntity, brandColor)
            else -> loadDiscoveryVenue(abstractEntity, brandColor)
        }
    }

    private fun setUpAbstractHero(abstractEntity: DiscoveryAbstractEntity) {
        val url = when (abstractEntity) {
            is DiscoveryAttraction -> abstractEntity.prismicImage
                ?: abstractEntity.imageMetadataList?.firstOrNull()?.url
            else -> viewModel.getVenueImgSrcURL(requireContext())
        }
        // For attractions, the Prismic image is tried first and then the first metadata image.
        // Venues use the view model's URL, and venue_img is the fallback when loading fails.
        adjustTitleMargin(abstractEntity.name)
        setHeroGlideTarget(abstractEntity)
        glide.asBitmap().load(url).error(R.drawable.venue_img).apply(RequestOptions.noTransformation()).into(heroTarget as BitmapImageViewTarget)
        glide.setDefaultRequestOptions(RequestOptions().transform(BlurTransformation(100))).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
        }).error(R.drawable.venue_img).into(binding.collapsingHero.ivIgniteHeroImageBlur)
        binding.globalDetailLayout.toolbarTitle.apply {
            contentDescription = getString(R.string.title_description, abstractEntity.name ?: "")
            text = abstractEntity.name
            // The toolbar title starts hidden; it presumably fades in as the hero collapses.
            alpha = 0f
        }
        binding.collapsingHero.tvHeroTitle.apply {
            contentDescription = getString(R.string.hero_title_description, abstractEntity.name ?: "")
            text = abstractEntity.name ?: ""
        }
        binding.setScrollBehavior(true)
        setWebViewTopMargin(0)
    }
}
