/*
 * A ViewModel that drives the pre-purchase discovery screen. onLoad receives the host listeners, a
 * nullable discovery API and authentication. The class then forwards web page events to analytics,
 * loads attraction, venue, category and promoted-ad data, and turns access tokens into member info
 * and auth cookies. Results are exposed as LiveData, with SingleLiveDataValue wrapping one-shot
 * events such as open-login and cookies-set. Market, location payload and page-load limit are
 * shared through the PrePurchaseSDK singleton. Every API call goes through the nullable
 * tmDiscoveryAPI, so calls made before onLoad, or with a null API, skip the request.
 */
package com.dranotix.prepurchase.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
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
import com.dranotix.discoveryapi.models.DiscoveryCityMedia
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.discoveryapi.utils.LocaleUtils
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
import com.dranotix.promoted.model.PromotedJSON
import com.dranotix.thirdparty.ThirdPartyCookieParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.net.URL
import java.util.Date

/**
 * Forwards every TMDiscoveryListener and MenuDelegate member to the constructor arguments.
 */
@SuppressLint("StaticFieldLeak")
internal class PrePurchaseViewModel(
    private val timeDuration: TimeDuration,
    private val ualPageViewMapper: UALPageViewMapper,
    private val ualUserActionMapper: UALUserActionMapper,
    private val dataPrePurchaseDataStoreManager: PrePurchaseDataStore,
    private val discoveryJsInterface: DiscoveryJsInterface,
    menuDelegate: MenuDelegate,
    private val tmDiscoveryListener: TMDiscoveryListener,
    private val categoryImageMapper: CategoryImageMapper
) : ViewModel(), TMDiscoveryListener by tmDiscoveryListener,
    MenuDelegate by menuDelegate {

    val javascriptInterfaceName: String = "android"

    /**
     * Holds the access token and hmacId, which stay null until the first successful user-details
     * fetch.
     */
    private val _token = MutableLiveData<Pair<String, String>?>(null)
    val token: LiveData<Pair<String, String>?> = _token

    /**
     * Posted by onLoad, the country picker callback and updateBrowsingMarket.
     */
    private val _browsingMarket = MutableLiveData<TMMarketDomain>()
    val browsingMarket: LiveData<TMMarketDomain> = _browsingMarket

    /**
     * Holds Gson JSON of the latest LocationMarketModel; it starts empty.
     */
    private val _locationJSONString = MutableLiveData<String>("")
    val locationJSONString: LiveData<String> = _locationJSONString

    /**
     * Discovery request to TM in order to build the category page
    */
    private val categoryPageMutableLiveData = MutableLiveData<SingleLiveDataValue<Category?>>()
    val categoryPageLiveData: LiveData<SingleLiveDataValue<Category?>> = categoryPageMutableLiveData

    private val _countryMarket = MutableLiveData<TMMarketDomain?>(null)
    val countryMarket: LiveData<TMMarketDomain?> = _countryMarket

    //Login data
    private val openLoginMutableLiveData = MutableLiveData<SingleLiveDataValue<Unit>>()
    val openLoginLiveData: LiveData<SingleLiveDataValue<Unit>> = openLoginMutableLiveData

    /**
     * Errors from venue fetching and cookie saving, each paired with its DiscoveryAPIError kind.
     */
    private val errorMutableLiveData = MutableLiveData<Pair<Exception, DiscoveryAPIError>>()
    val errorLiveData: LiveData<Pair<Exception, DiscoveryAPIError>> = errorMutableLiveData

    private val cookiesSetMutableLiveData =
        MutableLiveData<SingleLiveDataValue<Unit>>()
    val cookiesSetLiveData: LiveData<SingleLiveDataValue<Unit>> =
        cookiesSetMutableLiveData

    /**
     * Host objects are set in onLoad and nulled in cleanupData, so each use goes through ?. and
     * does nothing outside that window.
     */
    private var tmAuthentication: TMAuthentication? = null
    private var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    private var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    private var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration? = null
    private var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    /**
     * Nullable and set only in onLoad; every use is null-safe, so calls before onLoad skip the
     * request instead of throwing.
     */
    internal var tmDiscoveryAPI: TMDiscoveryAPI? = null
    var tmMemberInfo: MemberInfo? = null

    /**
     * The prefixed agent from buildUserAgentString, read once at the end of onLoad.
     */
    private var userAgentString: String? = null
    /**
     * Holds entities keyed by host ID; a later set for the same key replaces the earlier entity.
     */
    private val abstractEntityMap = hashMapOf<String, DiscoveryAbstractEntity>()
    /**
     * Holds categories keyed by page URL; trackCategory never replaces an entry.
     */
    private val categoryMap = hashMapOf<String, Category>()

    var artistEntity: DiscoveryAttraction? = null
        set(value) {
            field = value
        }
    var venueEntity: DiscoveryVenue? = null
        set(value) {
            field = value
        }

    fun getDiscoveryJSInterface() = discoveryJsInterface

    var currentURL: String? = null
    var showFavoritesState: Boolean = false
    var environment: TMEnvironment? = null
    var currentPage: TMDiscoveryState? = null
    var category: Category? = null

    /**
     * The launch runs on viewModelScope's main dispatcher, so the WebView is touched on the UI
     * thread.
     */
    private fun enableThirdPartyCookies(webView: WebView) {
        viewModelScope.launch {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        }
    }

    /**
     * Stores the host objects, makes the web view accept third-party cookies, passes the
     * menu-related listeners on and posts the current market. It then registers the location and
     * country callbacks. The user agent is sent last, so buildUserAgentString must come before
     * onLoad for its prefixed value to be used; a null API skips that call.
     */
    fun onLoad(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?,
        tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener?,
        tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener?,
        tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener?,
        tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener?,
        tmPrePurchaseSharingListener: TMPrePurchaseSharingListener?,
        tmDiscoveryAPI: TMDiscoveryAPI?,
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
        // Resolves to the private member above, not to the suspend extension at the end of the
        // file.
        enableThirdPartyCookies(discoveryWebView)
        setMenuListeners(
            tmPrePurchaseWebsiteConfiguration, tmPrePurchaseFavoritesListener,
            tmPrePurchaseUserAnalyticsListener, tmPrePurchaseSharingListener
        )
        Timber.i("XXX-PrePurchaseViewModel SDK onload() browsing market: ${PrePurchaseSDK.currentMarketDomain}")
        _browsingMarket.postValue(PrePurchaseSDK.currentMarketDomain)

        // Location updates without a location are ignored. Missing names and codes become empty
        // strings, and coordinates are kept as their toString text.
        this.tmPrePurchaseNavigationListener?.updateCurrentLocation { updateLocationInfo ->
            updateLocationInfo.location?.let { location ->
                val marketModel = LocationMarketModel(
                    name = location.localizedName ?: "",
                    description = location.localizedName ?: "",
                    marketId = location.marketID ?: "",
                    marketName = location.marketName ?: "",
                    latitude = location.latitude.toString(),
                    longitude = location.longitude.toString(),
                    countryCode = location.countryCode ?: ""
                )
                // The same JSON goes to PrePurchaseSDK and to locationJSONString.
                val jsonPayload = Gson().toJson(marketModel)
                PrePurchaseSDK.currentLocationPayload = jsonPayload
                PrePurchaseSDK.locationMarketModel = marketModel
                Timber.i("XXX-PrePurchaseViewModel SDK updateCurrentLocation() callback invoked " +
                        "currentLocationPayload: ${PrePurchaseSDK.currentLocationPayload} " +
                        "currentMarketDomain: ${PrePurchaseSDK.currentMarketDomain}")
                // Only CA changes the page-load limit; nothing here sets it back for other
                // markets.
                if (PrePurchaseSDK.currentMarketDomain == TMMarketDomain.CA) {
                    PrePurchaseSDK.pageLoadCountLimit = DiscoveryWebPageLoads.CANADA
                }
                _locationJSONString.postValue(jsonPayload)
            }
        }

        // Switches market only when the picked name differs from the current one, ignoring case.
        // valueOf then throws IllegalArgumentException unless the name is exactly a TMMarketDomain
        // constant. The browsing market is posted in both cases.
        this.tmPrePurchaseCountryPickerListener?.updateCountryMarket { market ->
            if (!PrePurchaseSDK.currentMarketDomain.name.equals(market.name, ignoreCase = true)) {
                val domain = TMMarketDomain.valueOf(market.name)
                PrePurchaseSDK.currentMarketDomain = domain
                DiscoveryUtils.domain = getDiscoveryHost(domain)
            }
            Timber.i("XXX-PrePurchaseViewModel SDK updateCountryMarket()  currentMarketDomain: ${PrePurchaseSDK.currentMarketDomain}")
            _browsingMarket.postValue(PrePurchaseSDK.currentMarketDomain)
        }

        tmDiscoveryAPI?.setUserAgent(userAgentString ?: "")
    }

    /**
     * Reads the stored Boolean flag under this key from the data store as a Flow.
     */
    fun isNewFeatureInteracted(feature: Preferences.Key<Boolean>): Flow<Boolean> {
        return dataPrePurchaseDataStoreManager.isNewFeatureInteracted(feature)
    }

    suspend fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        dataPrePurchaseDataStoreManager.setNewFeatureInteracted(feature)
    }

    /**
     * Posts first, then writes PrePurchaseSDK, so the singleton already holds the new market when
     * observers run.
     */
    fun updateBrowsingMarket(marketDomain: TMMarketDomain) {
        _browsingMarket.postValue(marketDomain)
        PrePurchaseSDK.currentMarketDomain = marketDomain
    }


    /**
     * Fetches the first attraction for id in the current market, tags it with that market and
     * makes it artistEntity and current. With no result, a placeholder holding only the id takes
     * its place. Without an API it returns and leaves artistEntity as it was.
     */
    suspend fun fetchAttractionData(id: String) {
        val discoveryAPI = tmDiscoveryAPI ?: return
        val resource =
            discoveryAPI.forMarket(PrePurchaseSDK.currentMarketDomain).attractionService.getAttractionDetailsResult(
                id
            )
        (resource.data?.firstOrNull() as DiscoveryAttraction?)?.let { attractionEntity ->
            attractionEntity.apply { tmMarketDomain = PrePurchaseSDK.currentMarketDomain }
            this.artistEntity = attractionEntity
            setDiscoveryAbstractData(
                attractionEntity,
                attractionEntity.shareURL ?: ""
            )
            Timber.i("Got Attraction Details for AttractionID(${id}): $artistEntity")
            Timber.i(resource.data.toString())
        } ?: DiscoveryAttraction(discoveryID = id).apply {
            artistEntity = this
            setDiscoveryAbstractData(this, "")
        }
    }

    private fun showError(error: Pair<Exception, DiscoveryAPIError>) {
        errorMutableLiveData.postValue(error)
    }

    /**
     * Starts the third-party service for the current market; the result is discarded, and with no
     * API nothing is sent.
     */
    fun getThirdPartyCookies() {
        viewModelScope.launch {
            val resource = tmDiscoveryAPI?.thirdPartyService?.startThirdParty(
                ThirdPartyCookieParams(PrePurchaseSDK.currentMarketDomain)
            )
        }
    }

    /**
     * Fetches venue details from the MFX venue service in MFX markets and from the regular venue
     * service otherwise. On success the venue becomes venueEntity and is made current. On failure
     * an error of kind VenueDetails is posted, and venueEntity keeps its previous value.
     */
    suspend fun fetchVenueData(id: String, venueCode: String) {

        val discoveryAPI = tmDiscoveryAPI ?: return

        val resource = if (isMFXMarket(PrePurchaseSDK.currentMarketDomain)) {
            // venueCode is sent as systemId, and id is sent as venueCode.
            val params = MFXVenueInfoParams(systemId = venueCode,
                venueCode = id, market = PrePurchaseSDK.currentMarketDomain)
            discoveryAPI.forMarket(PrePurchaseSDK.currentMarketDomain).mfxVenueService.getVenueDetailsResult(params)
        } else {
            discoveryAPI.forMarket(PrePurchaseSDK.currentMarketDomain).venueService.getVenueDetails(
                id
            )
        }

        if (resource.isSuccess) {
            val venueEntity = resource.data as DiscoveryVenue?
            this.venueEntity = venueEntity
            // A success with null data clears venueEntity and returns without posting an error.
            if (venueEntity == null) return
            setDiscoveryAbstractData(venueEntity, venueEntity.shareURL ?: "")
            Timber.i("Got Venue Details for VenueID(${id}): $venueEntity")
            Timber.i(resource.data.toString())
        } else {
            showError(Pair(Exception("Could not fetch venue details."), DiscoveryAPIError.VenueDetails))
        }
    }

    /**
     * The event id is the text after the first slash: "x/123" gives "123", and an id with no slash
     * is passed whole.
     */
    fun openEventDetails(eventDetail: EventDetail) {
        tmPrePurchaseNavigationListener?.openEventDetailsPage(
            discoveryAbstractData,
            DiscoveryEvent("", id = eventDetail.eventID.substringAfter("/"), countryCode = eventDetail.countryCode))
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        cleanupData()
    }

    /**
     * Returns null without authentication, for a null or empty token, for a null fetch result, or
     * for an error result, which is logged. Otherwise it builds member info from the user details
     * and the token.
     */
    suspend fun getMemberInfo(): MemberInfo? {
        val authentication = tmAuthentication ?: return null
        val authToken = authentication.getAccessToken(isMFXMarket(PrePurchaseSDK.currentMarketDomain))
        if (authToken.isNullOrEmpty()) {
            return null
        }
        return when (val result = tmAuthentication?.fetchUserDetails()) {
            is Either.Error ->  {
                Timber.e("Error while fetching member details ${result.error.message}")
                null
            }
            is Either.Data -> {
                // The cast throws ClassCastException if the data is not a TMMemberInfo.
                val tmMemberInfo = result.data as TMMemberInfo
                tmMemberInfo.toMemberInfo(authToken)
            }
            else -> null
        }
    }

    /**
     * Stamps the start on the injected TimeDuration; overlapping page loads overwrite each other's
     * stamps.
     */
    fun onPageStarted(url: URL) {
        timeDuration.startTime = Date()
        tmPrePurchaseWebAnalyticsListener?.onLoadingPage(url)
    }

    /**
     * Stamps the end, then reports timeDuration.time together with the URL.
     */
    fun onPageComplete(url: URL) {
        timeDuration.endTime = Date()
        tmPrePurchaseWebAnalyticsListener?.onPageLoadComplete(
            url, timeDuration.time
        )
    }

    /**
     * Page views are always forwarded, with no host-app check.
     */
    fun onViewPage(pageView: Map<String, String>) {
        tmPrePurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(
            ualPageViewMapper.fromMap(pageView)
        )
    }

    fun didPerformAction(action: Map<String, String>, context: Context) {
        // checkIfTmApp compares the package name with two fixed names; any other host app gets no
        // user-action analytics.
        if (!PrePurchaseSDK.checkIfTmApp(context)) {
            Timber.i("User Action Analytics Disabled")
            return
        }
        Timber.i("Perform Action: $action")

        tmPrePurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(
            ualUserActionMapper.fromMap(action)
        )
    }

    /**
     * Reports only when a URL is present; URL(url) throws MalformedURLException for a malformed
     * non-empty string.
     */
    fun onError(url: String?, error: String) {
        if (!url.isNullOrEmpty()) {
            tmPrePurchaseWebAnalyticsListener?.errorOnWebpage(URL(url), Exception(error))
        }
    }

    /**
     * Each listed market maps to the MarketDomain constant of the same name. Null and every
     * unlisted market, US included, get the NA domain, and the result is always prefixed with
     * MarketDomain's scheme.
     */
    fun getDiscoveryHost(market: TMMarketDomain?): String {

        val host = when (market) {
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

        return "${MarketDomain.getScheme()}://${host}"
    }

    fun getVenueImgSrcURL(context: Context): String {
        // Uses the market from the authentication configuration's locale string when that
        // converts, otherwise the website configuration's host type; when both are null, the NA
        // host is used.
        val market = tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain() ?: tmPrePurchaseWebsiteConfiguration?.hostType
        val discoveryHost = getDiscoveryHost(market)
        return context.getString(R.string.default_image, discoveryHost, venueEntity?.discoveryID)
    }

    fun setAbstractEntity(abstractEntity: DiscoveryAbstractEntity, key: String) {
        abstractEntityMap[key] = abstractEntity
    }

    /**
     * Stores the entity under the key, then makes it current with its share URL or an empty
     * string.
     */
    fun updateCurrentAbstractEntity(abstractEntity: DiscoveryAbstractEntity, key: String) {
        setAbstractEntity(abstractEntity, key)
        setDiscoveryAbstractData(abstractEntity, abstractEntity.shareURL ?: "")
    }

    fun getAbstractEntity(hostID: String): DiscoveryAbstractEntity? {
        return abstractEntityMap[hostID]
    }

    fun postLocationJSON(locationModel: Location) {
        setMarketModel(locationModel)
    }

    /**
     * Stores the fixed app tag followed by the argument for onLoad to send, but returns the
     * argument without the tag.
     */
    fun buildUserAgentString(userAgentString: String): String {
        this.userAgentString = "TM-Android-Mobile-App/1.0${userAgentString}"
        return userAgentString
    }

    /**
     * The navigation listener's location answer goes through setMarketModel, like
     * postLocationJSON.
     */
    fun onRequestCurrentLocation() {
        tmPrePurchaseNavigationListener?.onDidRequestCurrentLocation(PrePurchaseSDK.currentMarketDomain) { location ->
            setMarketModel(location)
        }
    }

    /**
     * Name and description both fall back from localized name to market name to an empty string. A
     * null location yields "null" coordinates, because toString runs on a null receiver.
     */
    private fun setMarketModel(locationMarketModel: Location?){
        val marketModel = LocationMarketModel(
            name = locationMarketModel?.localizedName ?: locationMarketModel?.marketName ?: "",
            description = locationMarketModel?.localizedName ?: locationMarketModel?.marketName ?: "",
            marketId = locationMarketModel?.marketID ?: "",
            marketName = locationMarketModel?.marketName ?: "",
            latitude = locationMarketModel?.latitude.toString(),
            longitude = locationMarketModel?.longitude.toString(),
            countryCode = locationMarketModel?.countryCode ?: ""
        )

        PrePurchaseSDK.locationMarketModel = marketModel

        // The JSON is stored in PrePurchaseSDK and also posted to locationJSONString.
        val jsonPayload = Gson().toJson(marketModel)
        Timber.i("XXX-PrePurchaseViewModel onRequestCurrentLocation() invoked " +
                "jsonPaylaod: $jsonPayload, currentMarketDomain: ${PrePurchaseSDK.currentMarketDomain}")
        PrePurchaseSDK.currentLocationPayload = jsonPayload
        _locationJSONString.postValue(jsonPayload)
    }

    fun onRequestNativeLocationSelector() {
        tmPrePurchaseNavigationListener?.onDidRequestNativeLocationSelector()
    }

    fun onDidUpdateLocation(location: Location) {
        tmPrePurchaseNavigationListener?.onDidUpdateCurrentLocation(
            PrePurchaseSDK.currentMarketDomain, location
        )
    }

    /**
     * Nulls the host references and clears abstractEntityMap; categoryMap, category and
     * tmDiscoveryAPI are left as they are.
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
     * Uses the login result's token, or an empty string when it is absent.
     */
    fun onLoginSuccess(accessTokenData: AccessTokenData) {
        viewModelScope.launch {
            onTokenSuccess(accessTokenData.accessToken.orEmpty())
        }
    }

    /**
     * Launches its own coroutine, so callers return before the user details arrive. The pair is
     * posted only when authentication exists and the fetch yields data; otherwise token keeps its
     * previous value.
     */
    private fun onTokenSuccess(authToken: String) {
        // execute OAuth Callback
        viewModelScope.launch {
            Timber.i("XXX-PrePurchaseViewModel onTokenSuccess called")
            tmAuthentication?.let { authentication ->
                authentication.fetchUserDetails()?.getOrNull()?.let { memberInfo ->
                    tmMemberInfo = memberInfo.toMemberInfo(authToken)
                    val hmacId = tmMemberInfo?.hmacId ?: ""
                    _token.postValue(Pair(authToken, hmacId))
                }
            }
        }
    }

    /**
     * Posts the auth cookies. Success sends the cookies-set event. A failed result posts a Cookies
     * error with its error text, and a missing API posts one whose text ends in "null".
     */
    fun saveOAuthCookies(savePrePurchaseCookieParams: SaveAuthCookieParams) {

        viewModelScope.launch {

            Timber.i("XXX-PrePurchaseViewModel saveOAuthCookies called")

            val resource = tmDiscoveryAPI?.authCookieService?.postAuthCookie(
                savePrePurchaseCookieParams
            )

            resource?.let { cookieResult ->
                if (cookieResult.isSuccess) {
                    cookiesSetMutableLiveData.postValue(SingleLiveDataValue(Unit))
                }
                else {
                    errorMutableLiveData.postValue(Pair(Exception("Cookie Error: ${resource.error}"), DiscoveryAPIError.Cookies))
                }
            } ?: run {
                errorMutableLiveData.postValue(Pair(Exception("Cookie Error: ${resource?.error}"), DiscoveryAPIError.Cookies))
            }
        }
    }

    /**
     * Passes a non-empty access token to onTokenSuccess. With no authentication, or a null or
     * empty token, it sends the open-login event instead.
     */
    fun getOAuth() {
        viewModelScope.launch {
            Timber.i("XXX-PrePurchaseViewModel getOAuth called")
            val authToken =
                tmAuthentication?.getAccessToken(isMFXMarket(PrePurchaseSDK.currentMarketDomain))
            if (!authToken.isNullOrEmpty()) {
                onTokenSuccess(authToken)
            } else {
                openLoginMutableLiveData.postValue(SingleLiveDataValue(Unit))
            }
        }
    }

    private fun convertToHttps(url: String): String {
        return if (url.startsWith("http://")) {
            url.replace("http://", "https://")
        } else {
            url
        }
    }

    /**
     * Loads the category page for url and posts one SingleLiveDataValue. A successful category
     * with both id and url is posted directly. Otherwise the city media for the url's id is tried,
     * and if that fails, the earlier category or null is posted. With a null API the first result
     * is null, so a Category holding the url is built. In non-MFX markets its empty id leads to
     * the fallback, which also has no API, so that category is posted.
     */
    suspend fun getCategoryPage(url: String) {

        val urlUpdated = convertToHttps(url)

        val language = LocaleUtils.getCurrentLanguage(PrePurchaseSDK.currentMarketDomain)
        val categoryParams = CategoryParams(language, urlUpdated, PrePurchaseSDK.currentMarketDomain)

        val result = tmDiscoveryAPI?.forMarket(PrePurchaseSDK.currentMarketDomain)?.categoryService?.getCategoryPage(categoryParams)

        val category = if (result != null && result.isSuccess) {
            // The stored category gets its first field replaced by the mapper's value for the url,
            // while the posted category is the unmodified data.
            this.category = (result.data as Category?)?.copy(categoryImageMapper.fromCategoryType(
                url = urlUpdated))
            result.data as Category?
        }
        else {
            // A failed request keeps the url. In MFX markets the id comes from the mapper;
            // elsewhere it is empty, which sends the request to the city-media fallback.
            val categoryImageUrl = if (isMFXMarket(PrePurchaseSDK.currentMarketDomain)) {
                categoryImageMapper.fromCategoryType(
                    url = urlUpdated)
            } else ""
            Category(categoryImageUrl, "", urlUpdated)
        }

        if (category == null || category.id.isNullOrEmpty() || category.url.isNullOrEmpty()) {

                // With no environment set, the city-media request goes out with an empty domain.
                val customDomain = environment?.let { env ->
                    PrePurchaseSDK.currentMarketDomain.getCustomDomain(env)
                } ?: ""

                val result = tmDiscoveryAPI?.forMarket(PrePurchaseSDK.currentMarketDomain)?.cityMediaUseCase?.invoke(
                    customDomain, urlUpdated.getIDFromURL() ?: "")

                // On success, the city media yields a category with no id, the url, and the
                // media's name and images, and it becomes the stored category as well.
                if (result != null && result.isSuccess) {
                    val cityCategory = with (result.data as DiscoveryCityMedia?) {
                        Category(null, null, urlUpdated, this?.name, this?.largeImage, this?.smallImage)
                    }
                    this.category = cityCategory
                    // setValue must run on the main thread, so getCategoryPage has to resume
                    // there.
                    categoryPageMutableLiveData.value = SingleLiveDataValue(cityCategory)
                }
                else categoryPageMutableLiveData.value = SingleLiveDataValue(category)
        }
        else categoryPageMutableLiveData.value = SingleLiveDataValue(category)
    }

    /**
     * Maps a category id string to its drawable; any id not listed gets
     * app_category_special_events.
     */
    @DrawableRes
    internal fun getCategoryDrawable(id: String): Int {
        return when (id) {
            "10001" -> R.drawable.app_category_concerts
            "10002" -> R.drawable.app_category_arts_theatre
            "10003" -> R.drawable.app_category_family
            "10004" -> R.drawable.app_category_sports
            "10005" -> R.drawable.app_category_miscellaneous
            "10006" -> R.drawable.app_football_sport
            "10007" -> R.drawable.app_baseball_sport
            "10008" -> R.drawable.app_basketball_sport
            "10009" -> R.drawable.app_hockey_sport
            "10101" -> R.drawable.app_category_festivals
            "10102" -> R.drawable.app_category_comedy
            else -> R.drawable.app_category_special_events
        }
    }

    /**
     * The first category tracked for a url wins; later calls for the same url are ignored.
     */
    fun trackCategory(category: Category, url: String) {
        if (!categoryMap.containsKey(url)) {
            categoryMap[url] = category
        }
    }

    fun getCategory(url: String): Category? {
        return categoryMap[url]
    }

    /**
     * Registers the promoted ad's tracking URL with the API, then requests the ad; the result is
     * only logged. A missing tracking URL is sent as an empty string, and without an API nothing
     * happens.
     */
    suspend fun getPromotedAdCall(promotedJSON: PromotedJSON) {

        val discoveryAPI = tmDiscoveryAPI ?: return

        discoveryAPI.setTMPromotedAdLink(promotedJSON.trackingUrl ?: "")

        val resource = discoveryAPI.promotedAdService.getPromotedAd(promotedJSON.trackingUrl ?: "")

        Timber.i("XXX-PrePurchaseViewModel TM Promoted Ad Link: ${promotedJSON.trackingUrl}")
        Timber.i(
            "XXX-PrePurchaseViewModel TM Promoted Ad Link " +
                    "is Successful: ${resource.isSuccess}  Error Message: ${resource.error}"
        )
    }
}

/**
 * Suspend variant that starts the third-party service with the market and the web view. Inside the
 * class, the private member of the same name wins; callers outside the class reach this extension,
 * and a null API makes it a no-op.
 */
internal suspend fun PrePurchaseViewModel.enableThirdPartyCookies(webView: WebView) {
    val cookieParams = ThirdPartyCookieParams(
        PrePurchaseSDK.currentMarketDomain,
        webView
    )
    tmDiscoveryAPI?.thirdPartyService?.startThirdParty(cookieParams)
}
