/*
 * Builds and holds the tickets SDK client. A Builder collects authentication, colors and theme.
 * Its build() loads Koin modules and pushes configuration into older singletons. It then
 * constructs the client, whose constructor checks authentication and sets the global theme colors,
 * an app observer and the events cache file name. After construction, build() applies branding and
 * theme colors. The client then offers login, logout, member lookups and events fragments, all
 * driven by the stored TMAuthentication, and forwards empty-events button settings to
 * TicketsUiSingleton.
 */
package com.dranotix.tickets.ticketssdk

import android.content.Context
import android.content.Intent

import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.AppObserver
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ConfigurationAbstractFactory
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ConfigurationSetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.UserInfoUpdaterWithSingleton
import com.dranotix.tickets.ticketssdk.internal.theme.TicketsTheme
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsTheme
import com.dranotix.tickets.util.TMTicketsThemeUtil
import com.dranotix.tickets.util.addObserverOnMainThread

class TicketsSDKClient {

    /**
     * Copied from the builder; verifyClientState rejects null, but the type stays nullable, so the
     * methods below use safe calls.
     */
    internal val tmAuthentication: TMAuthentication?
    internal val colors: TicketsColors
    internal val tmTicketsTheme: TMTicketsTheme

    /**
     * Order matters here. The null check and the global colors run first, so an
     * IllegalStateException from checkNotNull stops construction before the observer is added or
     * the file name is set.
     */
    constructor(builder: TicketsSDKClient.Builder) {
        tmAuthentication = builder.tmAuthentication
        colors = builder.colors
        tmTicketsTheme = builder.tmTicketsTheme
        verifyClientState()
        setAppObserver()
        setEventsFileName()
    }

    constructor() : this(TicketsSDKClient.Builder())

    private fun setTimber() {
    }

    private fun verifyClientState() {
        setTimber()
        checkNotNull(tmAuthentication) { return@checkNotNull "TMAuthentication cannot be null" }
        TicketsTheme.customColors = colors
    }

    private fun setAppObserver() {
        addObserverOnMainThread(AppObserver())
    }

    private fun setEventsFileName() {
        // With an apiKey of "abc" this yields "abc_events.ser", so the file name depends on the
        // key.
        TmxConstants.Events.EVENTLIST_SER_FILENAME = "${tmAuthentication?.apiKey}_events.ser"
    }

    /**
     * Each color argument left null falls back to the primary color of the scheme picked by
     * tmTicketsTheme. Because build() passes none, branding, header and ticket colors all get that
     * primary. The background color is set only when TicketsColors carries one.
     */
    fun setBrandingColors(context: Context,
                          brandingColor: Int? = null,
                          headerColor: Int? = null,
                          ticketColor: Int? = null) {
        val colorThemePrimary: Int = getPrimaryColorFromColors(tmTicketsTheme)

        TMTicketsBrandingColor.setBrandingColor(
                context,
                brandingColor ?: colorThemePrimary
        )
        TMTicketsBrandingColor.setHeaderColor(
                context,
                headerColor ?: colorThemePrimary
        )
        TMTicketsBrandingColor.setTicketColor(
                context,
                ticketColor ?: colorThemePrimary
        )
        colors.backgroundColor?.let {
            TMTicketsBrandingColor.setBackgroundColor(context, it.toArgb())
        }
    }

    fun setEmptyEventsButton(text: String, destination: (Context) -> Unit) {
        TicketsUiSingleton.setNoEventButton(text, destination)
    }

    fun setThemeColor(
            context: Context,
            ticketsTheme: TMTicketsTheme = tmTicketsTheme) {
        TMTicketsThemeUtil.setTheme(context, ticketsTheme)
    }

    /**
     * LIGHT picks the light scheme's primary, and every other theme value picks the dark scheme's,
     * converted to an ARGB Int.
     */
    fun getPrimaryColorFromColors(tmTicketsTheme: TMTicketsTheme): Int {
        return if (tmTicketsTheme == TMTicketsTheme.LIGHT) {
            colors.lightColorScheme.primary.toArgb()
        } else colors.darkColorScheme.primary.toArgb()
    }

    /**
     * Returns null when there is no authentication or it has no configuration; the returns inside
     * let exit login itself.
     */
    internal fun login(activity: FragmentActivity, loginType: TMAuthentication.LoginType? = null): Intent? {
        return tmAuthentication?.let {
            if (it.configuration != null) {
                return it.getLoginIntent(activity, loginType)
            }
            return null
        }
    }

    /**
     * Signs out the authentication client first, then logs out the login API and clears game-day
     * state, and calls listener last. An exception from any step propagates and skips the
     * listener.
     */
    internal suspend fun logout(listener: (() -> Unit)? = null) {
        tmAuthentication?.logout()
        TMLoginApi.getInstance().logOutAll()
        GameDayManager.getInstance().clear()
        listener?.invoke()
    }

    /**
     * Looks up member info by id first and returns null when that lookup yields null; otherwise it
     * returns an events fragment for that member.
     */
    internal suspend fun getEventsFragmentByMemberId(memberId: String): Fragment? {
        val tmMemberInfo = getDetailsByMemberId(memberId)
        return tmMemberInfo?.let {
            return EventsContainerFragment.newInstance(it)
        }
    }

    internal fun getEventsFragment(): Fragment {
        return EventsContainerFragment.newInstance()
    }

    /**
     * A new UserInfoUpdaterWithSingleton is created on each call, and the method returns null
     * without authentication.
     */
    internal suspend fun getDetails(): TMMemberInfo? {
        tmAuthentication?.let { auth ->
            val tmUserInfoUpdaterWithSingleton = UserInfoUpdaterWithSingleton()
            return tmUserInfoUpdaterWithSingleton.getUserInfoUpdater().updateUserInfo(auth)
        }
        return null
    }

    /**
     * Same path as getDetails, but passes memberId, which defaults to an empty string, to
     * updateUserInfoByMemberId.
     */
    internal suspend fun getDetailsByMemberId(memberId: String = ""): TMMemberInfo? {
        tmAuthentication?.let { auth ->
            val tmUserInfoUpdaterWithSingleton = UserInfoUpdaterWithSingleton()
            return tmUserInfoUpdaterWithSingleton.getUserInfoUpdater().updateUserInfoByMemberId(auth, memberId)
        }
        return null
    }

    /**
     * Fields are writable only through the fluent setters, each returning this for chaining. The
     * defaults are a default TicketsColors, the LIGHT theme and no authentication.
     */
    class Builder {
        internal var colors: TicketsColors = TicketsColors()
            private set
        internal var tmTicketsTheme = TMTicketsTheme.LIGHT
            private set
        internal var tmAuthentication: TMAuthentication? = null
            private set

        constructor()

        /**
         * Copies only the authentication, so colors and theme fall back to their defaults.
         */
        constructor(ticketsSDKClient: TicketsSDKClient) {
            this.tmAuthentication = ticketsSDKClient.tmAuthentication
        }

        fun authenticationSDKClient(tmAuthentication: TMAuthentication): Builder {
            this.tmAuthentication = tmAuthentication
            return this
        }

        fun colors(colors: TicketsColors): Builder {
            this.colors = colors
            return this
        }

        fun theme(theme: TMTicketsTheme): Builder {
            this.tmTicketsTheme = theme
            return this
        }

        /**
         * Koin modules load before anything else. The older singletons are fed only when
         * authentication and its configuration are both present. Then the client is constructed,
         * which throws if authentication is null, and branding and theme colors are applied to
         * context.
         */
        fun build(context: Context): TicketsSDKClient {
            loadKoinModules(context)
            tmAuthentication?.configuration?.let {
                // The !! is needed because tmAuthentication is a mutable property, so the compiler
                // cannot smart-cast it inside let.
                setDataOnOldSdkSingletons(context, it, tmAuthentication!!)
            }
            val ticketsSDKClient = TicketsSDKClient(this)
            ticketsSDKClient.setBrandingColors(context)
            ticketsSDKClient.setThemeColor(context)
            return ticketsSDKClient
        }

        private fun loadKoinModules(context: Context) {
            TicketsSdkKoinContext.loadModules(context)
        }

        /**
         * Configuration, the analytics API key and the secure-entry clock sync run in this order,
         * using the same apiKey as the client's events file name.
         */
        private fun setDataOnOldSdkSingletons(context: Context, tmApigeeConfig: TMApigeeConfig, tmAuthentication: TMAuthentication) {
            setConfigurationOnOldSdk(context, tmApigeeConfig, tmAuthentication)
            TmxProxyAnalyticsApi.getInstance().setApiKey(tmAuthentication.apiKey)
            CommonUtils.getSecureEntryClock(context).syncTime()
        }

        private fun setConfigurationOnOldSdk(context: Context, tmApigeeConfig: TMApigeeConfig, tmAuthentication: TMAuthentication) {

            val configurationSetter: ConfigurationSetter = ConfigurationAbstractFactory.OldConfigurationFactory().createConfigurationFactory()

            // The configurator receives the application context rather than context itself, along
            // with the Apigee config, client name and apiKey.
            configurationSetter.getConfigurator(context.applicationContext).setConfiguration(
                ApigeeSetter.ApigeeConfigurationData(
                    tmApigeeConfig,
                    tmAuthentication.clientName,
                    tmAuthentication.apiKey,
                )
            )
        }
    }
}
