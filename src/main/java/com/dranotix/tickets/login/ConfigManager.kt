/*
 * Holds SDK-wide settings taken from an Apigee configuration response and answers feature and
 * region questions from them. Nearly every property keeps its declared default until
 * setConfiguration runs. That call copies flags into properties that only this class can write,
 * and hands login settings, the brand logo, the analytics batch size and game-day settings on to
 * the collaborating managers. Reading loginServiceCombination before setConfiguration has finished
 * once throws, because it is lateinit. The locale and country checks below all read the locale
 * string that setConfiguration stores.
 */
package com.dranotix.tickets.login

import android.content.Context
import android.graphics.Color

import com.dranotix.authenticationsdk.LoginConfiguration
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.VenueSuppressionRule
import com.dranotix.authenticationsdk.getLoginServiceCombination
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi.BackendName
import com.dranotix.tickets.login.config.TMLoginConfiguration
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.HostEnvironment
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter
import com.dranotix.tickets.util.BrandLogoHelper
import com.dranotix.tickets.util.LocaleHelper

import java.util.Locale

import org.koin.core.annotation.Single

/**
 * Koin creates one instance per container, and the companion's getInstance resolves that same
 * instance from the root scope.
 */
@Single
class ConfigManager(
    context: Context,
    private val brandLogoHelper: BrandLogoHelper,
    private val proxyAnalyticsApi: TmxProxyAnalyticsApi,
    private val loginConfigManager: TmxLoginConfigManager
) : ApigeeSetter {

    /**
     * Built as the last step of init, after both banner colors hold their resource defaults.
     */
    val configurationWrapper: ConfigurationWrapper

    /**
     * Resolved on first use. Inside init the name context still refers to the constructor
     * parameter, not to this property.
     */
    private val context by lazy {
        context.applicationContext
    }

    var teamDisplayName: String? = null
        private set

    var teamConsumerKey: String? = null
        private set

    var isAccountSwitchEnabled = false
        private set

    var isResaleTipEnabled = false
        private set

    var isHostLoginEnabled = false
        private set

    var isMfxLoginEnabled = false
        private set

    /**
     * Both banner colors start as resource colors in init and are replaced only when the
     * configuration supplies a hex value that parses.
     */
    var addToPhoneBannerBackgroundColor = 0
        private set

    var addToPhoneBannerStrokeColor = 0
        private set

    var mIsAnalyticsEnabled = true
    var mPrefetchEnabled = false
    var mBarcodeV2Enabled = false
    /**
     * Replaced only by a non-empty localeString, so a later configuration without one keeps the
     * previous value.
     */
    var locale = "en-US"
        private set

    var isCreateGuestExternalUser = false
        private set

    var shouldUseICCPTicketsFetch = false
        private set

    var isSafetixDeviceBindingEnabled = false
        private set
    var isTransferEnabled = false
        private set
    var isSellButtonHidden = false
        private set

    var isForceHostWebTransfer = false
        private set
    var isForceArchticsWebTransfer = false
        private set
    var isForceMicroflexWebTransfer = false
        private set

    var venueUnsuppressRuleIdentifier: String? = null
        private set

    var venueSuppressionRule: List<VenueSuppressionRule> = emptyList()
        private set

    var assignFlowLearnMoreURLs: Map<String, String> = emptyMap()

    var sportsXRServiceSettings: SportsXRServiceSettings? = null
        private set

    var upsellAddOnsEnabled = false
        get() = field
        private set

    var sellManageListingsOverrideURL: String? = null
        private set

    /**
     * Assigned as the last step of setConfiguration; if an earlier step throws on the first call,
     * it stays uninitialized.
     */
    lateinit var loginServiceCombination: LoginConfiguration

    var isEventsRedesignEnabled = false
    var forceEventsDesignVersion: String? = null
        private set

    var enableCMSModules: Boolean = false
        private set

    /**
     * Set early in setConfiguration because setSportsXRConfiguration reads it to build the SportXR
     * host login.
     */
    private var requestedConsumerKey: String? = null

    /**
     * Each flag defaults to false when mfaConfiguration is null; isMfaEnabled ORs all four.
     */
    private var mMfaHostEnabled = false
    private var mMfaArchticsEnabled = false
    private var mMfaMicroflexEnabled = false
    private var mMfaBarcodeEnabled = false

    init {
        addToPhoneBannerBackgroundColor = context.resources.getColor(R.color.tickets_add_to_phone_banner_background_default)
        addToPhoneBannerStrokeColor = context.resources.getColor(R.color.tickets_add_to_phone_banner_stroke_default)
        configurationWrapper = ConfigurationWrapper(this)
    }

    /**
     * Order matters here: the mapper's host login configuration is stored first, so a SportXR
     * block with a non-empty consumer key later overwrites it.
     */
    override fun setConfiguration(apigeeConfigurationData: ApigeeSetter.ApigeeConfigurationData) {

        teamDisplayName = apigeeConfigurationData.clientName
        requestedConsumerKey = apigeeConfigurationData.consumerKey

        val configuration = apigeeConfigurationData.configuration

        // getApigeeLocale yields a value only for en-AU, compared ignoring case; every other
        // string, including null, passes null to saveForcedLocale.
        val newLocale = getApigeeLocale(configuration.base.localeString)
        LocaleHelper.saveForcedLocale(context, newLocale)

        // An empty string is passed when there is no Archtics consumer key.
        brandLogoHelper.setBrandLogoUrl(configuration.federated?.archtics?.consumerKey
                ?: "", configuration.base.logoURL)

        val apigeeResponseMapper = ApigeeResponseMapper()

        loginConfigManager.setHostLoginConfiguration(
            apigeeResponseMapper.buildHostTMLoginConfiguration(configuration))
        loginConfigManager.setArchticsLoginConfiguration(
            apigeeResponseMapper.buildArchticsTMLoginConfiguration(configuration,
                apigeeConfigurationData.clientName))

        // When sportXR is absent, sportsXRServiceSettings keeps whatever an earlier call set, or
        // null on the first call.
        configuration.sportXR?.let {
            setSportsXRConfiguration(it)
        }

        mBarcodeV2Enabled = configuration.base.barcodeV2Enabled

        mMfaHostEnabled = configuration.mfaConfiguration?.mfaHostEnabled ?: false
        mMfaArchticsEnabled = configuration.mfaConfiguration?.mfaArchticsEnabled ?: false
        mMfaMicroflexEnabled = configuration.mfaConfiguration?.mfaMicroflexEnabled ?: false
        mMfaBarcodeEnabled = configuration.mfaConfiguration?.mfaBarcodeEnabled ?: false

        mPrefetchEnabled = configuration.base.prefetchTicketsEnabled

        mIsAnalyticsEnabled = configuration.analytics.enabled
        proxyAnalyticsApi.setBatchSize(configuration.analytics.batchSize)

        // Account switching turns on only when more than one backend is listed; for example, host
        // plus Archtics gives a count of 2, so it is true.
        isAccountSwitchEnabled = configuration.getLoginServiceCombination().backendsToLogin.count() > 1
        isHostLoginEnabled = configuration.hostLoginEnabled
        isMfxLoginEnabled = configuration.mfxLoginEnabled

        val timePool = configuration.base.timePool
        // A null or empty timePool leaves the global NTP host unchanged.
        if (!timePool.isNullOrEmpty()) {
            TmxConstants.sNtpHost = timePool
        }

        isResaleTipEnabled = configuration.fanEducation.resaleTipEnabled
        isForceHostWebTransfer = configuration.forceHostWebTransfer
        isForceArchticsWebTransfer = configuration.forceArchticsWebTransfer
        isForceMicroflexWebTransfer = configuration.forceMicroflexWebTransfer

        configuration.base.localeString?.takeIf {
            it.isNotEmpty()
        }?.let { localeString ->
            locale = localeString
        }

        teamConsumerKey = configuration.federated?.archtics?.consumerKey

        // Prefixes a missing '#', so "FF0000" is parsed as "#FF0000". A value parseColor rejects
        // is ignored and the previous color stays.
        configuration.fanEducation.hexBackgroundColor?.let { bgColor ->
            if (bgColor.isNotEmpty()) {
                try {
                    addToPhoneBannerBackgroundColor = Color.parseColor(if (!bgColor.startsWith("#")) "#$bgColor" else bgColor)
                } catch (ignored: IllegalArgumentException) {
                    // This is when we are not able to parse the bg color provided
                }
            }
        }

        // Same rule as the background color: a '#' is added when missing, and an unparseable value
        // keeps the previous stroke color.
        configuration.fanEducation.hexTintColor?.let { strokeColor ->
            if (strokeColor.isNotEmpty()) {
                try {
                    addToPhoneBannerStrokeColor = Color.parseColor(if (!strokeColor.startsWith("#")) "#$strokeColor" else strokeColor)
                } catch (ignored: IllegalArgumentException) {
                    // This is when we are not able to parse the stroke color provided
                }
            }
        }

        // These configuration fields are nullable, and null maps to false.
        isCreateGuestExternalUser = configuration.createExternalGuestUser ?: false

        shouldUseICCPTicketsFetch = configuration.shouldUseICCPTicketsFetch ?: false
        isSafetixDeviceBindingEnabled = configuration.isSafetixDeviceBindingEnabled ?: false
        isTransferEnabled = configuration.isTransferEnabled ?: false
        isSellButtonHidden = configuration.isSellButtonHidden ?: false

        venueUnsuppressRuleIdentifier = configuration.venueUnsuppressRuleIdentifier
        venueSuppressionRule = configuration.venueSuppressionRule ?: emptyList()
        upsellAddOnsEnabled = configuration.upsellAddOnsEnabled ?: false
        assignFlowLearnMoreURLs = configuration.base.assignFlowLearnMoreURLs ?: emptyMap()

        // The first call here creates the lazy gameDayManager.
        gameDayManager.setApigeeGameDay(configuration.gameday.enabled, configuration.gameday.redirectURL)

        sellManageListingsOverrideURL = configuration.sellManageListingsOverrideURL

        forceEventsDesignVersion = configuration.forceEventsDesignVersion
        // The check ignores case, so "V2" or "v2" enables the redesign, while "v3" or null does
        // not.
        isEventsRedesignEnabled = forceEventsDesignVersion?.lowercase(Locale.ROOT) == "v2"
        enableCMSModules = configuration.enableCMSModules

        loginServiceCombination = configuration.getLoginServiceCombination()
    }

    // Only the Australian locale is forced on the app
    private fun getApigeeLocale(locale: String?): String? {
        // A null locale compares unequal here, so the method returns null.
        if (locale.equals("en-AU", true)) {
            return locale
        }
        return null
    }

    /**
     * With a non-empty consumer key, it builds settings whose identity URL ends in the tenant id
     * without its "tenant:" prefix; for example, "tenant:abc" gives ".../abc". Otherwise it stores
     * settings whose fields are all null, so isSportXR reports false.
     */
    private fun setSportsXRConfiguration(sportsXRConfiguration: SportXR) {
        sportsXRConfiguration.consumerKey?.takeIf {
            it.isNotEmpty()
        }?.let { consumerKey ->
            val sportsXRProviderId = sportsXRConfiguration.tenantId?.replace("tenant:", "")
            sportsXRServiceSettings = SportsXRServiceSettings(
                consumerKey,
                sportsXRConfiguration.tenantId,
                sportsXRConfiguration.redirectScheme,
                sportsXRConfiguration.scope,
                "${TmxGlobalConstants.SPORTSXR_IDENTITY_URL}/${sportsXRProviderId}",
                sportsXRConfiguration.cookieName,
                sportsXRConfiguration.cookieDomains
            )

            // The host login is replaced only if a consumer key was requested; its redirect
            // becomes "<redirectScheme>://login" and the remaining fields are empty or null.
            requestedConsumerKey?.let {
                loginConfigManager.setHostLoginConfiguration(TMLoginConfiguration(
                    it,
                    "",
                    "${sportsXRConfiguration.redirectScheme}://login",
                    "",
                    null,
                    null,
                    "",
                    "",
                    "",
                    BackendName.HOST))
            }
            // Leaves early so that the all-null settings below are not stored.
            return
        }

        sportsXRServiceSettings = SportsXRServiceSettings(null, null, null, null, null, null, null)
    }

    /**
     * Locks on this instance, as do consumerApiKey and getLoginConfiguration.
     */
    @Synchronized
    fun getArchticsApiKey(): String? {
        return loginConfigManager.getArchticsApiKey()
    }

    /**
     * A null key from the login config manager becomes an empty string.
     */
    val consumerApiKey: String
        @Synchronized get() {
        return loginConfigManager.getConsumerApiKey().orEmpty()
    }

    @Synchronized
    fun getLoginConfiguration(backendName: BackendName): TMLoginConfiguration? {
        return loginConfigManager.loadLoginConfiguration(backendName)
    }

    fun getClientId(backendName: BackendName): String? {
        return loginConfigManager.getClientId(backendName)
    }

    /**
     * The locale the SDK works in: the one forced by the configuration, else the device's.
     */
    @JvmName("getLocaleOfSdk")
    fun getLocale(): String = LocaleHelper.getLocale(context)

    companion object {
        @Deprecated(message = "Hook up host class with Koin and inject in constructor instead. If not possible, use `by inject()`")
        @Synchronized
        fun getInstance(): ConfigManager {
            return TicketsSdkKoinContext.koin.scopeRegistry.rootScope.get()
        }

        // Gives Java callers a static-style accessor that goes through getInstance.
        val instance: ConfigManager @JvmName("instance") get() = getInstance()
    }

    fun isSportXR(): Boolean {
        // True only after a SportXR block with a non-empty consumer key has been applied.
        return sportsXRServiceSettings?.consumerKey != null
    }

    private val gameDayManager by lazy {
        GameDayManager.getInstance()
    }

    fun isUKEnvironment(): Boolean {
        return TicketsSDKSingleton.hostEnvironment == HostEnvironment.UK
    }

    fun isAustralia(): Boolean {
        return locale.equals("en-AU", true)
    }

    fun isNewZealand(): Boolean {
        return locale.equals("en-NZ", true)
    }

    fun isMx(): Boolean {
        return locale.equals("es-MX", true)
    }

    fun isSweden(): Boolean {
        return locale.equals("sv-SE", true)
    }

    fun isUK(): Boolean {
        // Both conditions must hold: an en-GB locale in a non-UK host environment gives false.
        return isUKEnvironment() && locale.equals("en-GB", true)
    }

    fun isIE(): Boolean {
        return isUKEnvironment() && locale.equals("en-IE", true)
    }

    fun isNotNA(): Boolean {
        // Any UK host environment counts, whatever the locale.
        return isMx() || isAustralia() || isNewZealand() || isUKEnvironment()
    }

    fun isUS(): Boolean {
        // Splits on '-', so "en-US" gives ["en", "US"] and the country part is compared ignoring
        // case. A locale with no country part, such as "en", yields true.
        val countryCode =locale.split(Regex("-")).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (countryCode.size > 1) Locale.US.country.equals(countryCode[1], true) else true
    }

    fun isCanada(): Boolean {
        // Uses the same split as isUS, so "fr-CA" yields true and a bare "en" also yields true.
        val countryCode =locale.split(Regex("-")).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (countryCode.size > 1) Locale.CANADA.country.equals(countryCode[1], true) else true
    }

    fun isMfaEnabled(): Boolean {
        return mMfaHostEnabled || mMfaArchticsEnabled || mMfaMicroflexEnabled || mMfaBarcodeEnabled
    }

    fun isArchticsOnly(): Boolean {
        // True whenever the Archtics API key is non-empty; it takes the instance lock through
        // getArchticsApiKey.
        return !getArchticsApiKey().isNullOrEmpty()
    }

    fun isClippers(): Boolean {
        teamDisplayName?.let {
            // Matches "clippers" anywhere in the display name after lowercasing it with the
            // device's default locale.
            return it.lowercase(Locale.getDefault()).contains("clippers")
        }
        return false
    }

    fun isMfaEnabledForSource(source: EventSource): Boolean {
        // Any other source gives false; the barcode MFA flag affects only isMfaEnabled.
        return when (source) {
            EventSource.HOST -> mMfaHostEnabled
            EventSource.ARCHTICS -> mMfaArchticsEnabled
            EventSource.MICROFLEX -> mMfaMicroflexEnabled
            else -> false
        }
    }
}
