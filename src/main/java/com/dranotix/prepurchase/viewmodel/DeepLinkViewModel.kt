/*
 * A ViewModel that backs a discovery web view screen. It receives host listeners, the discovery
 * API and authentication in onLoad, then relays page events to analytics listeners, fetches
 * attraction, venue and category data, and turns access tokens into member info and auth cookies.
 * Results reach the UI through LiveData, with SingleLiveDataValue wrapping one-shot events.
 * Market, location payload and page-load limit are written into the PrePurchaseSDK singleton for
 * other code to read. tmDiscoveryAPI is lateinit and only onLoad sets it, so onLoad must run
 * before the fetch methods; the two cookie methods check initialization themselves.
 */
package com.dranotix.prepurchase.viewmodel

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.category.CategoryParams
import com.dranotix.cookie.datasource.SaveAuthCookieParams
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.CategoryImageMapper
import com.dranotix.discoveryapi.mfx.entity.MFXVenueInfoParams
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.discoveryapi.utils.getIDFromURL
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.foundation.getAccessToken
import com.dranotix.prepurchase.DiscoveryJsInterface
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMDiscoveryListener
import com.dranotix.prepurchase.TMDiscoveryWebView
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.discovery.delegate.MenuDelegate
import com.dranotix.prepurchase.internal.LocationMarketModel
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import com.dranotix.prepurchase.internal.mapper.UALUserActionMapper
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.util.TimeDuration
import com.dranotix.prepurchase.util.getCustomDomain
import com.dranotix.prepurchase.util.toMemberInfo
import com.dranotix.thirdparty.ThirdPartyCookieParams
import java.net.URL
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber
import com.dranotix.foundation.getAuthToken






/**
 * Implements TMDiscoveryListener and MenuDelegate by forwarding every member of those interfaces
 * to the constructor arguments; menuDelegate is kept only for that forwarding.
 */
internal class DeepLinkViewModel(
    private val timeDuration: TimeDuration,
    private val ualPageViewMapper: UALPageViewMapper,
    private val ualUserActionMapper: UALUserActionMapper,
    private val dataPrePurchaseDataStoreManager: PrePurchaseDataStore,
    private val discoveryJsInterface: DiscoveryJsInterface,
    menuDelegate: MenuDelegate,
    private val tmDiscoveryListener: TMDiscoveryListener,
    private val categoryImageMapper: CategoryImageMapper,
) : ViewModel(),
    TMDiscoveryListener by tmDiscoveryListener,
    MenuDelegate by menuDelegate {

    /**
     * Host configuration and listeners are set in onLoad and nulled in cleanupData, so each use
     * goes through ?. and does nothing before onLoad or after onCleared.
     */
    private var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration? = null
    private var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    private var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    /**
     * Written by onTokenSuccess or by the onLoginSuccess extension from fetched user details, and
     * cleared in cleanupData.
     */
    var tmMemberInfo: MemberInfo? = null
    var currentURL: String? = null
    internal var tmAuthentication: TMAuthentication? = null
    var artistEntity: DiscoveryAttraction? = null
    var venueEntity: DiscoveryVenue? = null
    var category: Category? = null
    /**
     * Holds the access token and hmacId, posted after a successful user-details fetch. It starts
     * as two empty strings, so observers get an empty pair before any login. It is internal so the
     * extension below can post to it.
     */
    internal val _token = MutableLiveData(Pair("", ""))
    val token: LiveData<Pair<String, String>> = _token
    /**
     * The browsing market is posted by onLoad, by the country picker callback and by
     * updateBrowsingMarket.
     */
    private val _browsingMarket = MutableLiveData<TMMarketDomain>()
    val browsingMarket: LiveData<TMMarketDomain> = _browsingMarket
    /**
     * The latest location, as Gson JSON of a LocationMarketModel. It starts empty and is posted by
     * the onLoad location callback and by setMarketModel.
     */
    private val _locationJSONString = MutableLiveData<String>("")
    val locationJSONString: LiveData<String> = _locationJSONString

    /**
     * Carries the one-shot result of getCategoryPage. The content can be null when the category
     * request succeeds with no data and the city-media fallback also fails.
     */
    private val categoryPageMutableLiveData = MutableLiveData<SingleLiveDataValue<Category?>>()
    private val _countryMarket = MutableLiveData<TMMarketDomain?>(null)
    val countryMarket: LiveData<TMMarketDomain?> = _countryMarket
    /**
     * Sends a one-shot signal when getOAuth finds no usable access token.
     */
    private val openLoginMutableLiveData = MutableLiveData<SingleLiveDataValue<Unit>>()
    /**
     * Errors from venue fetching and cookie saving, each paired with its DiscoveryAPIError kind.
     */
    private val errorMutableLiveData = MutableLiveData<Pair<Exception, DiscoveryAPIError>>()
    /**
     * Sends a one-shot signal after saveOAuthCookies succeeds.
     */
    private val cookiesSetMutableLiveData = MutableLiveData<SingleLiveDataValue<Unit>>()
    /**
     * Only onLoad sets this. Reading it earlier throws UninitializedPropertyAccessException, which
     * is why getThirdPartyCookies and saveOAuthCookies test isInitialized first.
     */
    internal lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    /**
     * Holds entities keyed by host ID; a later setAbstractEntity call with the same key replaces
     * the earlier entity.
     */
    private val abstractEntityMap = HashMap<String, DiscoveryAbstractEntity>()
    /**
     * Holds categories keyed by page URL; trackCategory keeps the first one seen for each URL.
     */
    private val categoryMap = HashMap<String, Category>()

    var showFavoritesState: Boolean = false

    var currentPage: TMDiscoveryState? = null
    /**
     * The prefixed agent stored by buildUserAgentString, read once at the end of onLoad.
     */
    private var userAgentString: String? = null
    var environment: TMEnvironment? = null

    /**
     * Must be called before any fetch, because it sets tmDiscoveryAPI. It stores the host objects,
     * makes the web view accept third-party cookies, passes the menu-related listeners to
     * setMenuListeners and posts the current market. It then registers two callbacks: one turns
     * location updates into a JSON payload, the other switches market when the country picker
     * reports a different one. The user agent is sent to the API last. So buildUserAgentString has
     * to run before onLoad for its value to be used; otherwise an empty string is sent.
     */
    fun onLoad(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?,
        tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener?,
        tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener?,
        tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener?,
        tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener?,
        tmPrePurchaseSharingListener: TMPrePurchaseSharingListener?,
        tmDiscoveryAPI: TMDiscoveryAPI,
        tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener?,
        tmAuthentication: TMAuthentication?,
        discoveryWebView: TMDiscoveryWebView
    ) {
        this.tmPrePurchaseWebsiteConfiguration = tmPrePurchaseWebsiteConfiguration
        this.tmPrePurchaseNavigationListener = tmPrePurchaseNavigationListener
        this.tmPrePurchaseUserAnalyticsListener = tmPrePurchaseUserAnalyticsListener
        this.tmPrePurchaseWebAnalyticsListener = tmPrePurchaseWebAnalyticsListener
        this.tmPrePurchaseFavoritesListener = tmPrePurchaseFavoritesListener
        this.tmAuthentication = tmAuthentication
        this.tmDiscoveryAPI = tmDiscoveryAPI
        this.tmPrePurchaseCountryPickerListener = tmPrePurchaseCountryPickerListener

        // Inside the class this resolves to the private member below, not to the suspend extension
        // of the same name at the end of the file.
        enableThirdPartyCookies(discoveryWebView)
        setMenuListeners(
            tmPrePurchaseWebsiteConfiguration,
            tmPrePurchaseFavoritesListener,
            tmPrePurchaseUserAnalyticsListener,
            tmPrePurchaseSharingListener
        )
        Timber.i("XXX-DeepLinkViewModel SDK onload() browsing market: ${PrePurchaseSDK.currentMarketDomain}")
        // postValue allows this to run off the main thread; observers receive the value on a later
        // main-thread pass.
        _browsingMarket.postValue(PrePurchaseSDK.currentMarketDomain)
        // Only updates that carry a location change anything; a null location leaves the payload,
        // the model and the page-load limit untouched.
        tmPrePurchaseNavigationListener?.updateCurrentLocation { locationCoordinates ->
            locationCoordinates.location?.let {
                val latitude = it.latitude.toString()
                val longitude = it.longitude.toString()
                val countryCode = it.countryCode
                val marketName = it.marketName
                val name = it.localizedName

                // Missing text fields become empty strings, and latitude and longitude are stored
                // as their toString text, so the JSON carries every field.
                val locationMarketModel = LocationMarketModel(
                    description = it.localizedName ?: "",
                    name = name ?: "",
                    marketId = it.marketID ?: "",
                    marketName = marketName ?: "",
                    latitude = latitude,
                    longitude = longitude,
                    countryCode = countryCode ?: ""
                )

                // A new Gson instance is made per update; the same JSON string goes to
                // PrePurchaseSDK and to locationJSONString.
                val jsonPayload: String = Gson().toJson(locationMarketModel)

                PrePurchaseSDK.currentLocationPayload = jsonPayload
                PrePurchaseSDK.locationMarketModel = locationMarketModel
                Timber.i(
                    "XXX-DeepLinkViewModel SDK updateCurrentLocation() callback invoked"
                    + " currentLocationPayload: ${PrePurchaseSDK.currentLocationPayload} "
                    + "currentMarketDomain: ${PrePurchaseSDK.currentMarketDomain}"
                )
                // Only CA raises the page-load limit, to DiscoveryWebPageLoads.CANADA. Other
                // markets keep whatever limit is already set, since nothing here resets it.
                PrePurchaseSDK.currentMarketDomain?.let { marketDomain ->
                    if (marketDomain == TMMarketDomain.CA) {
                        PrePurchaseSDK.pageLoadCountLimit = DiscoveryWebPageLoads.CANADA
                    }
                }
                _locationJSONString.postValue(jsonPayload)
            }
        }

        // Switches market only when the picked country's name differs from the current market's
        // name, ignoring case. The browsing market is posted in either case.
        tmPrePurchaseCountryPickerListener?.updateCountryMarket { tmCountryMarket ->
            if (!PrePurchaseSDK.currentMarketDomain.name.equals(tmCountryMarket.name, true)) {
                // valueOf needs the exact constant name and throws IllegalArgumentException
                // otherwise. So a name that differs from the current market must match a
                // TMMarketDomain constant exactly, case included.
                val updatedDomain = TMMarketDomain.valueOf(tmCountryMarket.name)
                PrePurchaseSDK.currentMarketDomain = updatedDomain
                DiscoveryUtils.domain = getDiscoveryHost(updatedDomain)
            }
            Timber.i(
                "XXX-DeepLinkViewModel SDK updateCountryMarket() " +
                    " currentMarketDomain: ${PrePurchaseSDK.currentMarketDomain}"
            )
            _browsingMarket.postValue(PrePurchaseSDK.currentMarketDomain)
        }
        tmDiscoveryAPI.setUserAgent(userAgentString ?: "")
    }

    /**
     * The launch runs on viewModelScope's main dispatcher, so the WebView is touched on the UI
     * thread.
     */
    private fun enableThirdPartyCookies(webView: WebView) {
        viewModelScope.launch {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        }
    }

    fun getDiscoveryJSInterface() = discoveryJsInterface
    val javascriptInterfaceName: String = "android"

    /**
     * Asks the third-party service to start for the current market; its result is not read. It
     * does nothing before onLoad has set tmDiscoveryAPI.
     */
    fun getThirdPartyCookies() {
        viewModelScope.launch {
            if (this@DeepLinkViewModel::tmDiscoveryAPI.isInitialized) {
                val thirdPartyParams = ThirdPartyCookieParams(
                    tmMarketDomain = PrePurchaseSDK.currentMarketDomain
                )
                tmDiscoveryAPI.thirdPartyService.startThirdParty(thirdPartyParams)
            } else {
                return@launch
            }
        }
    }

    fun getCategoryPageLiveData(): LiveData<SingleLiveDataValue<Category?>> =
        categoryPageMutableLiveData

    fun getOpenLoginLiveData(): LiveData<SingleLiveDataValue<Unit>> =
        openLoginMutableLiveData

    fun getErrorLiveData() : LiveData<Pair<Exception, DiscoveryAPIError>> =
        errorMutableLiveData

    fun getCookiesSetLiveData(): LiveData<SingleLiveDataValue<Unit>> = cookiesSetMutableLiveData

    /**
     * Reads the stored Boolean flag under this key from the data store as a Flow.
     */
    fun isNewFeatureInteracted(feature: Preferences.Key<Boolean>): Flow<Boolean> =
        dataPrePurchaseDataStoreManager.isNewFeatureInteracted(feature)

    suspend fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        dataPrePurchaseDataStoreManager.setNewFeatureInteracted(feature)
    }

    /**
     * Posts first, then writes PrePurchaseSDK. Because postValue delivers later, the singleton
     * already holds the new market by the time observers run.
     */
    fun updateBrowsingMarket(marketDomain: TMMarketDomain) {
        _browsingMarket.postValue(marketDomain)
        PrePurchaseSDK.currentMarketDomain = marketDomain
    }
    /**
     * Fetches the attraction for id in the current market and makes it the artist entity. When the
     * result holds no attraction, a placeholder carrying only the id is stored and made current
     * instead. It requires onLoad first, since it reads the lateinit tmDiscoveryAPI.
     */
    suspend fun fetchAttractionData(id: String) {
        val attractionResourceResult =
            tmDiscoveryAPI.run {
                // The return inside run is a non-local return: it ends fetchAttractionData itself,
                // not just the block.
                if (PrePurchaseSDK.currentMarketDomain != null) {
                    forMarket(PrePurchaseSDK.currentMarketDomain as TMMarketDomain)
                } else {
                    return
                }
            }.attractionService.getAttractionDetailsResult(id)

        // The as? cast gives null for a result that is not a list, which leads to the placeholder
        // branch; element types are not checked because of erasure.
        val attractions = attractionResourceResult.data as? List<DiscoveryAttraction>
        val firstAttraction = attractions?.firstOrNull()

        if (attractions != null && firstAttraction != null) {
            // The attraction is tagged with the market it was fetched for before it is stored.
            firstAttraction.tmMarketDomain = PrePurchaseSDK.currentMarketDomain ?: return
            artistEntity = firstAttraction
            // Passes the share URL when there is one, otherwise an empty string.
            firstAttraction.shareURL?.let { shareURL ->
                setDiscoveryAbstractData(
                    firstAttraction.run { this },
                    shareURL
                )
            } ?: setDiscoveryAbstractData(firstAttraction.run { this }, "")
            Timber.i("Got Attraction Details for AttractionID($id): $artistEntity")
            Timber.i(attractionResourceResult.data.toString())
        } else {
            // The placeholder has only discoveryID set, so later readers of artistEntity still get
            // the requested id.
            artistEntity = DiscoveryAttraction(
                discoveryID = id
            )
            setDiscoveryAbstractData(
                artistEntity as DiscoveryAttraction,
                ""
            )
        }
    }

    private fun showError(error: Pair<Exception, DiscoveryAPIError>) {
        errorMutableLiveData.postValue(error)
    }

    /**
     * Fetches venue details by id: from the MFX venue service in MFX markets, and from the regular
     * venue service otherwise. On success the result becomes venueEntity and is made current. On
     * failure an error of kind VenueDetails is posted, and venueEntity keeps its previous value.
     */
    suspend fun fetchVenueData(id: String, venueCode: String) {
        val venueResourceResult =
            tmDiscoveryAPI.run {
                if (PrePurchaseSDK.currentMarketDomain != null) {
                    forMarket(PrePurchaseSDK.currentMarketDomain as TMMarketDomain)
                } else {
                    return
                }
            }
                .run {
                    val domain = PrePurchaseSDK.currentMarketDomain
                    when (isMFXMarket(domain)) {
                        // In the MFX request, venueCode is sent as systemId and id is sent as
                        // venueCode.
                        true -> mfxVenueService.getVenueDetailsResult(
                            MFXVenueInfoParams(
                                systemId = venueCode,
                                venueCode = id,
                                market = domain
                            )
                        )

                        false -> venueService.getVenueDetails(venueId = id)
                    }
                }
        // A success with null data sets venueEntity to null and returns without posting an error.
        if (venueResourceResult.isSuccess) {
            venueEntity = venueResourceResult.data
            val venue = venueEntity ?: return
            venue.shareURL?.let { shareURL ->
                setDiscoveryAbstractData(
                    venue,
                    shareURL
                )
            } ?: setDiscoveryAbstractData(
                venue,
                ""
            )
            Timber.i("Got Venue Details for VenueID($id): $venueEntity")
            Timber.i(venueResourceResult.data.toString())
        } else {
            showError(Exception("Could not fetch venue details.") to DiscoveryAPIError.VenueDetails)
        }
    }

    /**
     * The event id is the part after the first slash: "x/123" gives "123", and an id with no slash
     * is passed whole. The event's first constructor argument is an empty string.
     */
    fun openEventDetails(eventDetail: EventDetail) {
        tmPrePurchaseNavigationListener?.let {
            it.openEventDetailsPage(
                getDiscoveryAbstractData(),
                DiscoveryEvent(
                    "",
                    id = eventDetail.eventID.substringAfter("/"),
                    countryCode = eventDetail.countryCode
                )
            )
        }
    }

    /**
     * Drops the host references so the ViewModel holds nothing from the host after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        cleanupData()
    }

    /**
     * Returns member info built from fetched user details and the current access token. It returns
     * null when there is no authentication, the token is null or empty, the fetch gives null, or
     * the result is an error, which is only logged.
     */
    suspend fun getMemberInfo(): MemberInfo? {
        val authentication = tmAuthentication ?: return null
        // Whether the token request is made for an MFX market depends on the current market.
        val mfxMarket = isMFXMarket(PrePurchaseSDK.currentMarketDomain)
        val token = getAccessToken(authentication, mfxMarket)
        var memberInfo: MemberInfo? = null
        token?.let { currentToken ->
            if (currentToken.isNotEmpty()) {
                // Reads tmAuthentication again after the suspending token call, returning null if
                // cleanupData has cleared it meanwhile.
                memberInfo =
                    (tmAuthentication ?: return null).fetchUserDetails()
                        ?.let {
                            when (it) {
                                is Either.Data -> it.data.toMemberInfo(currentToken)
                                is Either.Error -> {
                                    Timber.e("Error while fetching member details ${it.error.message}")
                                    null
                                }
                            }
                        }
            }
        }
        return memberInfo
    }

    /**
     * Stamps the start on the injected TimeDuration. onPageComplete must follow for the same page,
     * because overlapping loads overwrite each other's stamps.
     */
    fun onPageStarted(url: URL) {
        timeDuration.startTime = Date()
        tmPrePurchaseWebAnalyticsListener?.onLoadingPage(url)
    }

    /**
     * Stamps the end, then reports timeDuration.getTime() together with the URL.
     */
    fun onPageComplete(url: URL) {
        timeDuration.endTime = Date()
        tmPrePurchaseWebAnalyticsListener?.onPageLoadComplete(url, timeDuration.getTime())
    }

    /**
     * Page views are always forwarded, unlike user actions, which didPerformAction gates on the
     * host app.
     */
    fun onViewPage(pageView: Map<String, String>) {
        tmPrePurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(
            ualPageViewMapper.fromMap(pageView)
        )
    }

    fun didPerformAction(action: Map<String, String>, context: Context) {

        // checkIfTmApp compares the context's package name with two fixed names, so any other host
        // app gets no user-action analytics.
        val shouldTrackUAL = PrePurchaseSDK.checkIfTmApp(context)

        if (!shouldTrackUAL) {
            Timber.i("User Action Analytics Disabled")
            return
        }

        Timber.i("Perform Action: $action")
        tmPrePurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(
            ualUserActionMapper.fromMap(
                action
            )
        )
    }

    /**
     * Reports only when a URL is present. URL(url) throws MalformedURLException for a non-empty
     * string that is not a valid URL.
     */
    fun onError(url: String?, error: String) {
        if (!url.isNullOrEmpty()) {
            tmPrePurchaseWebAnalyticsListener?.errorOnWebpage(
                errorUrl = URL(url),
                error = Exception(error)
            )
        }
    }

    fun getDiscoveryHost(market: TMMarketDomain?): String {
        val baseUrl = when (market) {
            TMMarketDomain.CA -> MarketDomain.CA.domain
            TMMarketDomain.MX -> MarketDomain.MX.domain
            TMMarketDomain.AU -> MarketDomain.AU.domain
            TMMarketDomain.NZ -> MarketDomain.NZ.domain
            TMMarketDomain.UK -> MarketDomain.UK.domain
            TMMarketDomain.IE -> MarketDomain.IE.domain
            TMMarketDomain.BE -> MarketDomain.BE.domain
            TMMarketDomain.CZ -> MarketDomain.CZ.domain
            TMMarketDomain.DE -> MarketDomain.DE.domain
            TMMarketDomain.DK -> MarketDomain.DK.domain
            TMMarketDomain.ES -> MarketDomain.ES.domain
            TMMarketDomain.NL -> MarketDomain.NL.domain
            TMMarketDomain.NO -> MarketDomain.NO.domain
            TMMarketDomain.AT -> MarketDomain.AT.domain
            TMMarketDomain.PL -> MarketDomain.PL.domain
            TMMarketDomain.ZA -> MarketDomain.ZA.domain
            TMMarketDomain.FI -> MarketDomain.FI.domain
            TMMarketDomain.SE -> MarketDomain.SE.domain
            TMMarketDomain.CH -> MarketDomain.CH.domain
            TMMarketDomain.AE -> MarketDomain.AE.domain
            else -> MarketDomain.NA.domain
        }
        return "${MarketDomain.getScheme()}://$baseUrl"
    }

    /**
     * Takes the market from the authentication configuration's locale string when that converts,
     * otherwise from the website configuration's host type. When both are null, the NA host is
     * used. The host and the venue's discovery id then fill the default_image string resource.
     */
    fun getVenueImgSrcURL(context: Context): String {
        val market = tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain()
            ?: tmPrePurchaseWebsiteConfiguration?.hostType

        val discoveryHost = getDiscoveryHost(market)

        return context.getString(
            R.string.default_image,
            discoveryHost,
            venueEntity?.discoveryID
        )
    }

    /**
     * Stores the entity under the key, replacing any entity already there.
     */
    fun setAbstractEntity(abstractEntity: DiscoveryAbstractEntity, key: String) {
        abstractEntityMap[key] = abstractEntity
    }

    /**
     * Stores the entity under the key, then makes it current with its share URL, or an empty
     * string when there is none.
     */
    fun updateCurrentAbstractEntity(abstractEntity: DiscoveryAbstractEntity, key: String) {
        setAbstractEntity(abstractEntity, key)
        abstractEntity.shareURL?.let { shareURL ->
            setDiscoveryAbstractData(
                abstractEntity,
                shareURL
            )
        } ?: setDiscoveryAbstractData(abstractEntity, "")
    }

    /**
     * Returns null for a host ID that was never stored or was cleared by onCleared.
     */
    fun getAbstractEntity(hostID: String): DiscoveryAbstractEntity? {
        return abstractEntityMap[hostID]
    }

    fun postLocationJSON(locationModel: Location) {
        setMarketModel(locationModel)
    }

    /**
     * Stores the fixed app tag followed by the given agent, for onLoad to send, but returns the
     * argument unchanged. For example, " Foo" is stored as the tag plus " Foo", while " Foo"
     * itself is returned.
     */
    fun buildUserAgentString(userAgentString: String): String {
        this.userAgentString = "TM-Android-Mobile-App/1.0$userAgentString"
        return userAgentString
    }

    /**
     * The navigation listener answers with a location, which goes through setMarketModel just as
     * postLocationJSON does.
     */
    fun onRequestCurrentLocation() {
        tmPrePurchaseNavigationListener?.onDidRequestCurrentLocation(
            PrePurchaseSDK.currentMarketDomain
        ) { locationModel ->
            setMarketModel(locationModel)
        }
    }

    /**
     * Builds the location payload. The name falls back from localized name to market name to an
     * empty string. A null location yields latitude and longitude of "null", because toString runs
     * on a null receiver. The model and its JSON are written to PrePurchaseSDK, and the JSON is
     * then posted.
     */
    private fun setMarketModel(locationModel: Location?) {
        val latitude = locationModel?.latitude.toString()
        val longitude = locationModel?.longitude.toString()
        val countryCode = locationModel?.countryCode ?: ""
        val marketName = locationModel?.marketName ?: ""
        val marketID = locationModel?.marketID ?: ""
        // Unlike the onLoad callback, the name here falls back to the market name when there is no
        // localized name.
        val localizedName = locationModel?.localizedName ?: locationModel?.marketName ?: ""

        val locationMarketModel = LocationMarketModel(
            description = locationModel?.localizedName
                ?: locationModel?.marketName ?: "",
            name = localizedName,
            marketId = marketID,
            marketName = marketName,
            latitude = latitude,
            longitude = longitude,
            countryCode = countryCode
        )

        PrePurchaseSDK.locationMarketModel = locationMarketModel
        val jsonPayload: String = Gson().toJson(locationMarketModel)
        Timber.i(
            "XXX-DeepLinkViewModel onRequestCurrentLocation() invoked" +
                " jsonPaylaod: $jsonPayload, " +
                "currentMarketDomain: ${PrePurchaseSDK.currentMarketDomain}"
        )
        PrePurchaseSDK.currentLocationPayload = jsonPayload
        _locationJSONString.postValue(jsonPayload)
    }

    fun onRequestNativeLocationSelector() {
        tmPrePurchaseNavigationListener?.onDidRequestNativeLocationSelector()
    }

    fun onDidUpdateLocation(location: Location) {
        tmPrePurchaseNavigationListener?.onDidUpdateCurrentLocation(
            PrePurchaseSDK.currentMarketDomain,
            location
        )
    }

    /**
     * Nulls the host references and clears abstractEntityMap; categoryMap, category and the
     * LiveData values are left as they are.
     */
    private fun cleanupData() {
        tmPrePurchaseWebAnalyticsListener = null
        tmPrePurchaseUserAnalyticsListener = null
        tmPrePurchaseNavigationListener = null
        tmPrePurchaseWebsiteConfiguration = null
        tmPrePurchaseFavoritesListener = null
        tmPrePurchaseCountryPickerListener = null
        tmAuthentication = null
        tmMemberInfo = null
        artistEntity = null
        venueEntity = null
        abstractEntityMap.clear()
    }

    /**
     * Uses the token from the login result, or an empty string when it is absent; onTokenSuccess
     * still fetches user details in that case.
     */
    fun onLoginSuccess(accessTokenData: AccessTokenData) {
        viewModelScope.launch {
            onTokenSuccess(accessTokenData.accessToken.orEmpty())
        }
    }

    /**
     * Launches its own coroutine, so callers return before the user details arrive. The token pair
     * is posted only when authentication exists and the fetch yields data. Otherwise nothing is
     * posted, and tmMemberInfo keeps its previous value.
     */
    private fun onTokenSuccess(token: String) {
        viewModelScope.launch {
            Timber.i("XXX-DeepLinkViewModel onTokenSuccess called")
            tmAuthentication?.fetchUserDetails()
                ?.getOrNull()?.let { userDetails ->
                    tmMemberInfo = userDetails.toMemberInfo(token)
                    _token.postValue(
                        Pair(
                            token,
                            tmMemberInfo?.hmacId ?: ""
                        )
                    )
                }
        }
    }

    /**
     * Posts the auth cookies through the discovery API. Success sends the cookies-set event;
     * failure posts an error of kind Cookies with the result's error text. Before onLoad it only
     * logs.
     */
    fun saveOAuthCookies(savePrePurchaseCookieParams: SaveAuthCookieParams) {
        viewModelScope.launch {
            if (this@DeepLinkViewModel::tmDiscoveryAPI.isInitialized) {
                Timber.i("XXX-DeepLinkViewModel saveOAuthCookies called")
                val authCookieDataResult = tmDiscoveryAPI.authCookieService.postAuthCookie(
                    savePrePurchaseCookieParams
                )
                if (authCookieDataResult.isSuccess) {
                    cookiesSetMutableLiveData.postValue(SingleLiveDataValue(Unit))
                } else {
                    errorMutableLiveData.postValue(
                        Exception("Cookie Error: ${authCookieDataResult.error}") to DiscoveryAPIError.Cookies
                    )
                }
            } else {
                Timber.e("Finishing OAuthCookie Service tmDiscoveryAPI is not initialized")
            }
        }
    }

    /**
     * When a non-empty access token exists, it goes through onTokenSuccess to post the token pair.
     * With no authentication, or a null or empty token, the open-login event is sent instead.
     */
    fun getOAuth() {
        viewModelScope.launch {
            Timber.i("XXX-DeepLinkViewModel getOAuth called")
            val token =
                tmAuthentication?.let { authentication ->
                    getAccessToken(authentication, isMFXMarket(PrePurchaseSDK.currentMarketDomain))
                }
            token?.let {
                if (token.isNotEmpty()) {
                    onTokenSuccess(token)
                } else {
                    openLoginMutableLiveData.postValue(SingleLiveDataValue(Unit))
                }
            } ?: openLoginMutableLiveData.postValue(SingleLiveDataValue(Unit))
        }
    }

    private fun convertToHttps(url: String): String {
        return when {
            url.startsWith("http://") -> url.replace("http://", "https://")
            else -> url
        }
    }

    /**
     * Loads the category page for url in the current market and posts one SingleLiveDataValue. A
     * successful category that has both id and url is posted as is. Otherwise the city media for
     * the url's id is tried, and if that fails too, the earlier category or null is posted. The
     * non-local returns inside run end the method without posting. The method ends with setValue,
     * which must run on the main thread, so it has to resume there.
     */
    suspend fun getCategoryPage(url: String) {
        val nextUrl = convertToHttps(url)

        val languageCode = Locale.getDefault().language
        val marketCode = PrePurchaseSDK.currentMarketDomain.toString().lowercase()

        // Combines device language and market: a French device browsing a market whose string form
        // is CA gives "fr-ca".
        val locale = "$languageCode-$marketCode"

        val categoryParams = CategoryParams(
            locale, nextUrl,
            PrePurchaseSDK.currentMarketDomain
        )
        val categoryResourceResult =
            tmDiscoveryAPI.run {
                if (PrePurchaseSDK.currentMarketDomain != null) {
                    forMarket(PrePurchaseSDK.currentMarketDomain as TMMarketDomain)
                } else {
                    return
                }
            }.categoryService.getCategoryPage(categoryParams)

        var categoryData: Category? = if (categoryResourceResult.isSuccess) {
            // The stored category gets its first field replaced by the mapper's value for the url,
            // while the data is posted unchanged.
            category = categoryResourceResult.data?.copy(categoryImageMapper.fromCategoryType(nextUrl))
            categoryResourceResult.data
        } else {
            // A failed request becomes a Category holding the url. In MFX markets its id comes
            // from the mapper; elsewhere the id is empty, so non-MFX failures always reach the
            // city-media fallback below.
            val categoryId = if (isMFXMarket(PrePurchaseSDK.currentMarketDomain)) {
                categoryImageMapper.fromCategoryType(nextUrl)
            } else {
                ""
            }
            Category(categoryId, "", nextUrl)
        }

        // Without an id or url, fall back to the city media for this url
        if (categoryData?.id.isNullOrEmpty() || categoryData?.url.isNullOrEmpty()) {
            // Uses the custom domain for the current environment; with no environment set, the
            // city-media request goes out with an empty URL.
            val requestUrl = environment?.run {
                PrePurchaseSDK.currentMarketDomain.getCustomDomain(this)
            } ?: ""

            // The second argument is the id taken from the url, or an empty string when none is
            // found.
            val cityMediaRequestResult =
                tmDiscoveryAPI.run {
                    if (PrePurchaseSDK.currentMarketDomain != null) {
                        forMarket(PrePurchaseSDK.currentMarketDomain as TMMarketDomain)
                    } else {
                        return
                    }
                }.cityMediaUseCase.invoke(
                    requestUrl,
                    nextUrl.getIDFromURL() ?: ""
                )

            // On success, the city media yields a category with no id, the url, and the media's
            // name and images. That category also becomes the stored category.
            categoryData = if (cityMediaRequestResult.isSuccess) {
                Category(
                    null,
                    null,
                    nextUrl,
                    cityMediaRequestResult.data?.name,
                    cityMediaRequestResult.data?.largeImage,
                    cityMediaRequestResult.data?.smallImage
                ).also {
                    this@DeepLinkViewModel.category = it
                }
            } else {
                categoryData
            }
        }

        categoryPageMutableLiveData.setValue(SingleLiveDataValue(categoryData))
    }

    /**
     * Maps a category id string to its drawable; any id not listed gets
     * app_category_special_events.
     */
    fun getCategoryDrawable(id: String) = when (id) {
        "10001" -> R.drawable.app_category_concerts
        "10004" -> R.drawable.app_category_sports
        "10002" -> R.drawable.app_category_arts_theatre
        "10003" -> R.drawable.app_category_family
        "10005" -> R.drawable.app_category_miscellaneous
        "10101" -> R.drawable.app_category_festivals
        "10102" -> R.drawable.app_category_comedy
        "10006" -> R.drawable.app_football_sport
        "10007" -> R.drawable.app_baseball_sport
        "10008" -> R.drawable.app_basketball_sport
        "10009" -> R.drawable.app_hockey_sport
        else -> R.drawable.app_category_special_events
    }

    /**
     * The first category tracked for a url wins, and later calls for the same url are ignored.
     */
    fun trackCategory(category: Category, url: String) {
        if (!categoryMap.containsKey(url))
            categoryMap[url] = category
    }

    fun getCategory(url: String): Category? {
        return categoryMap[url]
    }

}

/**
 * Suspend variant that starts the third-party service with the current market and the web view.
 * Inside the class, the private member of the same name is chosen instead, so this extension is
 * what callers outside the class reach. It needs tmDiscoveryAPI to have been set by onLoad.
 */
internal suspend fun DeepLinkViewModel.enableThirdPartyCookies(webview: WebView) {
    val cookieParams = ThirdPartyCookieParams(
        PrePurchaseSDK.currentMarketDomain,
        webview
    )
    tmDiscoveryAPI.thirdPartyService.startThirdParty(cookieParams)
}

/**
 * Gets the auth token from getAuthToken, using the current market's MFX setting, or an empty
 * string when there is none. It then fetches user details and posts the token with the hmacId, or
 * with an empty hmacId. Nothing is posted when authentication is missing or the fetch gives no
 * data.
 */
internal suspend fun DeepLinkViewModel.onLoginSuccess(tmAccessTokenData: AccessTokenData) {
    val authToken = getAuthToken(
        tmAccessTokenData,
        tmAuthentication,
        PrePurchaseSDK.currentMarketDomain.isMFXMarket()
    ).orEmpty()
    val memberInfoApi = tmAuthentication?.fetchUserDetails()
    memberInfoApi?.getOrNull()?.let { tmMemberInfo ->
        this.tmMemberInfo = tmMemberInfo.toMemberInfo(authToken)
        _token.postValue(Pair(authToken, this.tmMemberInfo?.hmacId ?: ""))
    }
}
