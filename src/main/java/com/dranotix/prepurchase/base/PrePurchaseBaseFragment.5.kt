package com.dranotix.prepurchase.base

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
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

class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, MenuProvider {

    //region Private Members
    internal var attractionID: String? = null
    internal var clearHistory = false
    internal var venueCode: String? = null
    internal var venueID: String? = null

    private var heroTarget: BitmapImageViewTarget? = null
    private var expandAppBar = false
    private var brandColor = Color.parseColor("#121212")
    private var isSearch = false
    private var isHome = false
    private var isPageLoading = false

    private var venueKeyPath: String? = null
    private lateinit var domain: String

    private fun loadCategoryPage(category: Category) {
        binding.appbar.setExpanded(false, true)
        adjustTitleMargin(category.name)
        setUpCategoryHeroTarget(category)

        expandAppBar = true

        val categoryPath = category.url?.let { Uri.parse(it) }?.path.orEmpty()
        loadDiscoveryInterceptedUrl(categoryPath)
    }

    private fun setUpCategoryHero(category: Category) {
        when {
            !category.id.isNullOrEmpty() -> {
                val placeholderImage = viewModel.getCategoryDrawable(category.id.orEmpty())
                glide
                    .asBitmap()
                    .load(placeholderImage)
                    .error(R.drawable.app_category_miscellaneous)
                    .apply(RequestOptions.noTransformation())
                    .into(heroTarget!!)

                // The blurred copy sets default request options on the shared glide instance, so
                // the blur transformation stays in effect for later requests that do not override
                // it; the sharp loads apply noTransformation to opt out.
                glide
                    .setDefaultRequestOptions(RequestOptions().transform(BlurTransformation(100)))
                    .load(placeholderImage)
                    .error(R.drawable.app_category_miscellaneous)
                    .into(binding.collapsingHero.ivIgniteHeroImageBlur)
            }
            else -> {
                glide
                    .asBitmap()
                    .load(category.cityImageLarge)
                    .error(R.drawable.app_category_miscellaneous)
                    .apply(RequestOptions.noTransformation())
                    .into(heroTarget!!)

                glide
                    .setDefaultRequestOptions(RequestOptions().transform(BlurTransformation(100)))
                    .load(category.cityImageLarge)
                    .listener(CategoryHeroListener())
                    .error(R.drawable.app_category_miscellaneous)
                    .into(binding.collapsingHero.ivIgniteHeroImageBlur)
            }
        }

        // Falls back from cityName to name to an empty string so the title and content
        // descriptions never read "null".
        val categoryTitle = category.cityName ?: category.name ?: ""
        binding.globalDetailLayout.toolbarTitle.apply {
            contentDescription = getString(R.string.title_description, categoryTitle)
            text = categoryTitle
        }

        binding.collapsingHero.tvHeroTitle.apply {
            contentDescription = getString(R.string.hero_title_description, categoryTitle)
            text = categoryTitle
        }
        setScrollBehavior(binding, true)
        setWebviewTopMargin(0)
    }

    //endregion

    //region HeroTargets

    private fun setUpCategoryHeroTarget(category: Category) {
        heroTarget = object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                super.onResourceReady(resource, transition)
                binding.collapsingHero.ivIgniteHeroImage.apply {
                    contentDescription = getString(
                        R.string.image_description,
                        category.cityName ?: category.name ?: ""
                    )
                    setImageBitmap(resource)
                }
            }
        }
    }

    //endregion

    //region Discovery States

    private fun isFavoritesVisible(): Boolean {
        return (PrePurchaseSDK.checkIfTmApp(requireContext()) && !isHome && !isSearch)
    }

    private fun pageFinished(url: String) {

        Timber.i("XXX- Finished Loading URL: $url")

        setMemberInfo()
        setTMLogoVisibility()

        // Runs before viewModel.onPageComplete so the venue or attraction IDs and the entity
        // details reflect the page that just finished.
        checkIfNewId(url)
        checkIfCategoryPage(url)

        updateProgressBarVisibility(visibility = false)
        setWebViewVisibility(isVisible = true)

        // URL(url) throws MalformedURLException for a string with no known protocol, so a relative
        // or empty url aborts pageFinished here, before the tracking, dismissal, history and hero
        // steps below run and before isPageLoading is reset.
        viewModel.onPageComplete(URL(url))
        binding.discoveryLayout.discoveryWebView.trackURL(url)

        checkPointerDismissal()
        checkDialogDismissal()
        // clearHistory is a one-shot flag: it is lowered before the web view history is cleared,
        // so only the first finished page after it was set wipes history.
        shouldClearHistory()
        // Must run after checkIfCategoryPage, which may set expandAppBar, so a category page
        // finished in this call expands its hero in the same call.
        shouldExpandHero()

        isPageLoading = false

        // On the home screen, push the pending location to the web view once enough pages have loaded
        PrePurchaseSDK.apply {
            // pageLoadCount lives on PrePurchaseSDK, so the count carries across fragment
            // instances; it is reset to zero only when the home-screen branch fires, whether or
            // not a payload was pushed.
            pageLoadCount++
            if (isDiscoveryHomeScreen() && pageLoadCount > pageLoadCountLimit.count) {
                currentLocationPayload?.let {
                    Timber.i("XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished currentLocationPayload: $it")
                    // A blank payload or an international market domain is dropped without being
                    // sent, but the payload is still cleared below, so it is not retried on a
                    // later page.
                    if (it.isNotBlank() && !currentMarketDomain.isInternational()) {

                        binding.discoveryLayout.discoveryWebView.updateLocation(it)
                        Timber.i("XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished marketDomain: $currentMarketDomain")
                    }
                }
                pageLoadCount = 0
                currentLocationPayload = null
            }
        }
    }

    private fun checkIfCategoryPage(url: String) {
        if (viewModel.currentPage == TMDiscoveryState.BrowsingCategoryPage) {
            binding.appbar.setExpanded(false, true)
            expandAppBar = true
            viewModel.category?.let { viewModel.trackCategory(it, url) }
            viewModel.getCategory(url)?.let {
                adjustTitleMargin(it.cityName ?: it.name)
                setUpCategoryHeroTarget(it)
                setUpCategoryHero(it)
            }
        }
    }

    private fun interceptEvent(it: Pair<TMDiscoveryState, String>) {
        // An event URL with no "event/" segment yields an empty ID, which shows the event-details
        // error dialog instead of opening details.
        val eventID = it.second.getPathValue("event/").orEmpty()
        val eventDetails = EventDetail(eventID = eventID, market = PrePurchaseSDK.currentMarketDomain.name)
        setWebViewVisibility(true)
        updateProgressBarVisibility(false)

        when {
            eventID.isEmpty() -> displayErrorDialog(
                Pair(
                    Exception(getString(R.string.could_not_load_event_details)),
                    DiscoveryAPIError.EventDetails
                )
            )
            else -> viewModel.openEventDetails(eventDetails)
        }
    }

    private fun hideCountrySelector() {
        binding.countryPickerLayout.ivCountrySelector.visibility = View.GONE
        binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
    }

    private fun loadDiscoveryInterceptedUrl(interceptedPath: String) {
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            urlPath = interceptedPath,
            pageType = viewModel.currentPage ?: TMDiscoveryState.InterceptUrl
        )
    }

    private fun setBrowsingView(title: String) {
        val filterTitle = when {
            // The match ignores case, so "Search results" becomes the localized search label
            // followed by " results".
            title.contains("search", true) -> {
                title.replace("search", getString(R.string.tm_menu_label_search), true)
            }
            else -> {
                title
            }
        }
        Timber.i("XXX-PrePurchaseFragment setBrowsingView")
        binding.apply {
            appbar.setExpanded(false, true)
            setScrollBehavior(this, false)
            countryPickerLayout.apply {
                ivTmLogo.visibility = View.GONE
                toolbarTitle.text = filterTitle
                toolbarTitle.visibility = View.VISIBLE
            }
        }

        hideCountrySelector()
        cleanUpHero()
        viewModel.updateMenuVisibility(false)
        updateICCPHeaderVisibility(true)
    }

    /**
     * Clears all entity IDs so the next finished page counts as a new entity in checkIfNewId and
     * fetches its details again.
     */
    private fun cleanUpHero() {
        attractionID = null
        venueID = null
        venueCode = null
        venueKeyPath = null
        binding.apply {
            globalDetailLayout.toolbarTitle.text = null
            collapsingHero.tvHeroTitle.text = null
            collapsingHero.ivIgniteHeroImage.setImageDrawable(null)
            appbar.setExpanded(false, true)
        }
    }

    private fun shouldExpandHero() {
        if (expandAppBar) {
            setWebviewTopMargin(0)
            setScrollBehavior(binding, true)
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

    private fun setWebviewTopMargin(topMargin: Int) {
        // The cast assumes the discovery layout root sits in a parent whose layout params extend
        // MarginLayoutParams; reassigning the params makes the view lay out again with the new
        // margin.
        val mlp = binding.discoveryLayout.root.layoutParams as ViewGroup.MarginLayoutParams
        mlp.topMargin = topMargin
        binding.discoveryLayout.root.layoutParams = mlp
    }

    private fun getLegacyID(it: Pair<TMDiscoveryState, String>) {
        val legacyUrl = it.second
        // Attraction ID wins over venue ID when both are set. If the legacy URL already contains
        // the current entity ID, the page is reloaded as venue details without refetching the
        // entity.
        val entityId = attractionID ?: venueID
        if (legacyUrl.isNotEmpty()) {
            // The domain is reset first because the venue branch below cuts venueKeyPath from the
            // URL after "$domain/".
            setDomain(PrePurchaseSDK.currentMarketDomain) // Reset Domain
            when {
                (entityId != null && legacyUrl.contains(entityId)) -> {
                    val venuePath = retainSpecialParams(Uri.parse(legacyUrl).path.orEmpty())
                    binding.discoveryLayout.discoveryWebView.loadICCPPage(
                        urlPath = venuePath,
                        pageType = TMDiscoveryState.BrowsingVenueDetailsPage
                    )
                }
                legacyUrl.isVenue() -> {
                    venueID = legacyUrl.getIDFromURL().orEmpty()
                    venueCode = legacyUrl.extractSecondToLastPath()
                    // substringAfter returns the whole URL when "$domain/" is absent, so a URL on
                    // another host keeps its full text as the key path.
                    venueKeyPath = legacyUrl.substringAfter("$domain/")
                    attractionID = null
                    getDiscoveryDetails()
                }
                else -> {
                    attractionID = legacyUrl.getIDFromURL().orEmpty()
                    venueID = null
                    venueCode = null
                    venueKeyPath = null
                    getDiscoveryDetails()
                }
            }
        }
    }

    private fun checkIfNewId(url: String) {
        // Builds the cache key, for example "/venue/123" or "/artist/456", before branching so
        // retrieveEntityDetails looks up the same key that loadDiscovery stores.
        var newEntityId = url.getIDFromURL().orEmpty()
        val eventKey = when {
            url.isVenue() -> "/venue/$newEntityId"
            else -> "/artist/$newEntityId"
        }

        if (url.isVenue()) {
            // Details are fetched only when the ID changes and is non-empty, so reloading the same
            // venue or attraction page does not refetch or reset the hero.
            if (venueID != newEntityId && newEntityId.isNotEmpty()) {
                attractionID = null
                venueID = newEntityId
                venueCode = url.extractSecondToLastPath()
                venueKeyPath = url.substringAfter("$domain/")
                retrieveEntityDetails(eventKey)
            }
        } else if (url.isAttraction() && newEntityId != attractionID && newEntityId.isNotEmpty()) {
            // Unlike the venue branch and getLegacyID, venueKeyPath is not cleared here.
            venueID = null
            venueCode = null
            attractionID = newEntityId
            retrieveEntityDetails(eventKey)
        }
    }

    private fun retrieveEntityDetails(key: String) {
        val details = viewModel.getAbstractEntity(key)
        binding.discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.InterceptUrl)
        // Cached details are reused only when they belong to the current market domain; a missing
        // entry or one from another market triggers a fresh fetch.
        if (details?.tmMarketDomain == PrePurchaseSDK.currentMarketDomain) {
            viewModel.updateCurrentAbstractEntity(details, key)
        } else {
            getDiscoveryDetails()
        }
    }

    private fun loadDiscovery(abstractEntity: DiscoveryAbstractEntity) {
        binding.appbar.setExpanded(false, true)
        // Venue takes precedence; with both IDs null the key becomes "/artist/null".
        val eventID = venueID?.let { "/venue/$it" } ?: "/artist/$attractionID"
        viewModel.setAbstractEntity(abstractEntity, eventID)
        setUpAbstractHero(abstractEntity)
        expandAppBar = true
        when (abstractEntity) {
            is DiscoveryAttraction -> loadDiscoveryArtist(abstractEntity, brandColor)
            else -> loadDiscoveryVenue(abstractEntity, brandColor)
        }
    }

    private fun setUpAbstractHero(abstractEntity: DiscoveryAbstractEntity) {
        val imgUrl = when (abstractEntity) {
            is DiscoveryAttraction -> {
                abstractEntity.prismicImage ?: abstractEntity.imageMetadataList?.firstOrNull()?.url
            }
            else -> {
                viewModel.getVenueImgSrcURL(requireContext())
            }
        }

        adjustTitleMargin(abstractEntity.name)
        setHeroGlideTarget(abstractEntity)

        glide
            .asBitmap()
            .load(imgUrl)
            .error(R.drawable.venue_img)
            .apply(RequestOptions.noTransformation())
            .into(heroTarget!!)

        glide.setDefaultRequestOptions(
            RequestOptions().transform(BlurTransformation(100))
        ).load(imgUrl)
            .listener(AbstractHeroListener())
            .error(R.drawable.venue_img)
            .into(binding.collapsingHero.ivIgniteHeroImageBlur)

        binding.globalDetailLayout.toolbarTitle.apply {
            contentDescription = getString(R.string.title_description, abstractEntity.name ?: "")
            text = abstractEntity.name
            // The toolbar title starts fully transparent, leaving the hero title as the only
            // visible title until the title alpha is changed elsewhere.
            alpha = 0f
        }

        binding.collapsingHero.tvHeroTitle.apply {
            contentDescription = getString(
                R.string.hero_title_description, abstractEntity.name ?: ""
            )
            text = abstractEntity.name ?: ""
        }
        setScrollBehavior(binding, true)
        setWebviewTopMargin(0)
    }
    //endregion
}
