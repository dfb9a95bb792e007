/*
 * Hosts the ticketing SDK inside an activity whose base class loads the configuration,
 * authentication, tokens and target ids that this code reads. setUpYCConfig turns the
 * configuration into SDK host and environment values and can install a module delegate.
 * handleSuccessfulConfiguration then starts analytics observation and builds the SDK client. After
 * that, either stored tokens or the login screen's result lead to onLoginSuccessful. From there
 * the flow ends a gate, posts a login event, or shows an event, an order, the events list, or
 * closes. Logout clears local data, signs out of the SDK and shows the login screen again.
 */
package com.belravel.integrations.ticketmaster.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.squareup.picasso.Picasso
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.pres.sdk.v1.R
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.DirectionsModule
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.SeatUpgradesModule
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.ticketssdk.TicketsColors
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.venuenext.VenueNextAction
import com.dranotix.tickets.venuenext.VenueNextModule
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.application.BaseApplication
import com.belravel.common.android.bus.events.TMSSOLogoutEvent
import com.belravel.common.android.thirdparty.TicketingProviderType
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.RxBus
import com.belravel.common.integration.util.URLResolver
import com.belravel.integrations.ticketmaster.IgniteIntegration
import com.belravel.integrations.ticketmaster.TMConfigManager
import com.belravel.integrations.ticketmaster.analytics.events.ticketing.AnalyticsEventTMPresenceTicketScreenShown
import com.belravel.integrations.ticketmaster.data.TMConfiguration
import com.belravel.integrations.ticketmaster.data.TMModule
import com.belravel.integrations.ticketmaster.listeners.TMIgniteAnalyticsObserver
import kotlinx.coroutines.launch

class TicketmasterTicketsLauncherActivity : TicketmasterIgniteBaseActivity() {

    /**
     * One tag is shared by the Log and DLog calls, so both kinds of output can be filtered
     * together.
     */
    private val TAG = TicketmasterTicketsLauncherActivity::class.simpleName

    /**
     * The same instance is added in configureAnalyticsReceiver and removed in onDestroy, because
     * removeObserver only detaches the exact object that was registered.
     */
    private val observer: TMIgniteAnalyticsObserver = TMIgniteAnalyticsObserver()
    /**
     * These defaults apply unless setUpYCConfig replaces them, and setupTicketsSDKClient passes
     * whatever values are current to the SDK.
     */
    private var hostEnvironment = TicketsSDKSingleton.HostEnvironment.US
    private var sdkEnvironment = TicketsSDKSingleton.SDKEnvironment.Production

    /**
     * Handles the result of the login screen.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // onResultOk is a suspend function, so it runs in lifecycleScope and is cancelled if
            // the activity is destroyed. A result code other than OK or CANCELED matches neither
            // branch and leaves the activity open with nothing new shown.
            lifecycleScope.launch {
                onResultOk(this@TicketmasterTicketsLauncherActivity)
            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            //User clicked on back button.
            finish()
        }
    }

    override fun onDestroy() {
        Log.d(TAG, "Inside onDestroy ")
        DLog.v(TAG, "Destroying Analytics observer")
        val observable: LiveData<UserAnalyticsDelegate.AnalyticsData> =
            UserAnalyticsDelegate.getHandler().getLiveData()
        // observeForever is not tied to a lifecycle, so without this removal the observer would
        // stay registered after the activity is gone.
        observable.removeObserver(observer)

        super.onDestroy()
    }

    override fun setUpYCConfig() {
        DLog.v(TAG, "Setting up TM Configs")
        // config must already be set, or the !! throws. The module delegate is installed only when
        // at least one module is configured, and this happens before the base setup runs.
        if (config!!.getModules().size > 0) {
            setUpModules()
        }
        super.setUpYCConfig()
        // Only the UK region selects the UK host; every other region falls back to US.
        hostEnvironment =
            if (config!!.deploymentRegion == TMConfiguration.TMDeploymentRegion.UK) TicketsSDKSingleton.HostEnvironment.UK else TicketsSDKSingleton.HostEnvironment.US
        // Both DEVELOPMENT and TEST go to the QA environment, while PRODUCTION and any other value
        // fall to Production. For example, TEST gives SDKEnvironment.QA.
        sdkEnvironment = when (config!!.deploymentEnvironment) {
            TMConfiguration.TMDeploymentEnvironment.PREPRODUCTION -> TicketsSDKSingleton.SDKEnvironment.Preprod
            TMConfiguration.TMDeploymentEnvironment.DEVELOPMENT -> TicketsSDKSingleton.SDKEnvironment.QA
            TMConfiguration.TMDeploymentEnvironment.STAGING -> TicketsSDKSingleton.SDKEnvironment.Staging
            TMConfiguration.TMDeploymentEnvironment.TEST -> TicketsSDKSingleton.SDKEnvironment.QA
            else -> TicketsSDKSingleton.SDKEnvironment.Production
        }
    }

    /**
     * The base handling runs first, then the analytics observer is attached before the client is
     * built. The call throws if authentication is still null at this point.
     */
    override suspend fun handleSuccessfulConfiguration() {
        super.handleSuccessfulConfiguration()
        Log.d(TAG, "Inside onConfigSuccessful, but not really...")
        configureAnalyticsReceiver()
        setupTicketsSDKClient(authentication!!)
    }

    private fun setupTicketsSDKClient(authentication: TMAuthentication) {
        DLog.v(TAG, "Requesting Tickets builder")
        val builder = TicketsSDKClient.Builder()
            .authenticationSDKClient(authentication)
            .colors(createTicketsColors(brandingColor))
        // The client is stored on the singleton before the environment is set, and the same
        // branding color then fills the branding, ticket and header slots.
        val ticketsSDKClient = builder.build(this@TicketmasterTicketsLauncherActivity)
        TicketsSDKSingleton.setTicketsSdkClient(ticketsSDKClient)
        TicketsSDKSingleton.setEnvironment(this@TicketmasterTicketsLauncherActivity, sdkEnvironment, hostEnvironment)
        TMTicketsBrandingColor.setBrandingColor(this@TicketmasterTicketsLauncherActivity, brandingColor)
        TMTicketsBrandingColor.setTicketColor(this@TicketmasterTicketsLauncherActivity, brandingColor)
        TMTicketsBrandingColor.setHeaderColor(this@TicketmasterTicketsLauncherActivity, brandingColor)

        // A non-empty tokenMap means a session is already known, so the login screen is skipped.
        // If getLoginIntent returns null, nothing is launched and the activity stays open without
        // tickets.
        if (tokenMap.isNotEmpty()) {
            onLoginSuccessful()
        } else {
            TicketsSDKSingleton.getLoginIntent(this@TicketmasterTicketsLauncherActivity)?.let { resultLauncher.launch(it) }
        }
    }

    /**
     * The single branding color fills primary, primaryContainer and secondary in both the light
     * and dark schemes, with white text on primary. For example, 0xFF0055AA becomes an opaque
     * Compose Color in all six slots.
     */
    private fun createTicketsColors(color: Int): TicketsColors {
        fun Int.composeColor() =
            Color(this)

        return TicketsColors(
            lightColorScheme(
                primary = color.composeColor(),
                onPrimary = Color.White,
                primaryContainer = color.composeColor(),
                secondary = color.composeColor(),
            ), darkColorScheme(
                primary = color.composeColor(),
                onPrimary = Color.White,
                primaryContainer = color.composeColor(),
                secondary = color.composeColor(),
            )
        )
    }

    /**
     * Sets up the pre-built modules
     */
    private fun setUpModules() {
        DLog.v(TAG, "Setting up pre-built modules")
        // The delegate is global to the singleton and holds a reference to this activity, so
        // config is read again each time the SDK asks for modules.
        TicketsSDKSingleton.moduleDelegate = object : TicketsModuleDelegate {

            override fun userDidPressActionButton(
                buttonTitle: String?,
                callbackValue: String?,
                eventOrders: EventOrders?
            ) {
                DLog.v(TAG, "Inside userDidPressActionButton")
            }

            // The list is built synchronously and set once with value, so the LiveData already
            // holds it when returned. setValue must be called on the main thread. Modules appear
            // in the order the configuration lists them.
            override fun getCustomModulesLiveData(order: TicketsModuleDelegate.Order): LiveData<List<TicketsSDKModule>> {
                val modulesLiveData: MutableLiveData<List<TicketsSDKModule>> = MutableLiveData()
                val modules: MutableList<TicketsSDKModule> = mutableListOf()

                for (module in config!!.getModules()) {
                    // The type string decides the module. UNKNOWN adds nothing, and a module whose
                    // conditions below fail is left out.
                    when (TMModule.Module.moduleFromString(module.getType())) {
                        TMModule.Module.TICKET_ACTIONS -> {
                            modules.add(
                                MoreTicketActionsModule(
                                    order.eventId
                                )
                            )
                        }

                        TMModule.Module.SEAT_UPGRADES -> {
                            // The source is taken from the first ticket, or is null when the order
                            // has no tickets.
                            var source = if (order.tickets.isNotEmpty()) {
                                order.tickets[0].source
                            } else null
                            modules.add(
                                SeatUpgradesModule(
                                    NAMWebPageSettings(this@TicketmasterTicketsLauncherActivity, source), null, null, order.eventId
                                )
                            )
                        }

                        TMModule.Module.CONCESSIONS -> {
                            // Concessions are added only when a VenueNext instance is configured;
                            // the cast assumes that value is a String.
                            if (!TextUtils.isEmpty(TMConfigManager.getInstance().vnInstance)) {
                                val builder = VenueNextModule.Builder(
                                    TMConfigManager.getInstance().vnInstance as String
                                )

                                val venueNextModule = builder.build()

                                // The view callback maps the action to this module's orderUrl or
                                // walletUrl and hands it to the URL resolver with PUSH_TOP. The
                                // ModuleBase returned by createVenueNextView is what .also adds to
                                // the list.
                                venueNextModule.createVenueNextView(
                                    this@TicketmasterTicketsLauncherActivity
                                ) {
                                    var url = ""
                                    url =
                                        when (it.venueNextAction) {
                                            VenueNextAction.ORDER -> {
                                                module.parameters.orderUrl
                                            }

                                            VenueNextAction.WALLET -> {
                                                module.parameters.walletUrl
                                            }
                                        }
                                    BaseApplication.urlResolver.intentForUrl(
                                        url,
                                        this@TicketmasterTicketsLauncherActivity,
                                        URLResolver.LaunchType.PUSH_TOP
                                    )

                                }.also { moduleBase -> modules.add(moduleBase) }
                            }
                        }
                        TMModule.Module.DIRECTIONS -> {
                            // Directions are offered only for orders that carry coordinates.
                            order.orderInfo.latLng?.let {
                                val builder = DirectionsModule(
                                    this@TicketmasterTicketsLauncherActivity,
                                    it.latitude,
                                    it.longitude
                                )
                                modules.add(builder.build())
                            }
                        }
                        TMModule.Module.CUSTOM_THUMBNAIL -> {
                            modules.add(getCustomThumbnailModule(module))
                        }
                        TMModule.Module.UNKNOWN -> {
                            //unknown
                        }
                    }
                }
                modulesLiveData.value = modules
                return modulesLiveData
            }
        }
    }

    /**
     * Sets up the Custom Modules
     */
    private fun getCustomThumbnailModule(customModule: TMModule): ModuleBase {
        // Picasso loads the thumbnail asynchronously, so the header ImageView may be empty until
        // the download finishes.
        DLog.v(TAG, "Setting up custom modules")
        val moduleBase = ModuleBase(this@TicketmasterTicketsLauncherActivity)
        val headerView = ImageView(this@TicketmasterTicketsLauncherActivity)
        Picasso.get().load(customModule.parameters.thumbnailImageUrl).into(headerView)
        moduleBase.setHeader(headerView)
        // Button positions 0, 1 and 2 map to the left, middle and right slots. Any buttons past
        // the third are ignored, and with fewer buttons the remaining slots stay unset.
        for (buttonIndex in 0 until customModule.buttons.size) {
            when (buttonIndex) {
                0 -> {
                    val button = customModule.buttons[buttonIndex]
                    moduleBase.setLeftButtonText(button.label)
                    // Each tap records the button id, the module id and the order's event id,
                    // which is null without a presence order. It then posts a screen-shown event
                    // on the named analytics bus and opens the button's link.
                    moduleBase.setLeftClickListenerWithOrderSelector {
                        DLog.v(TAG, "Analytic Event: Module Button [0] tapped.")
                        AnalyticsManager.registerTMPresenceModuleButtonClick(
                            button.id, customModule.id, it.presenceOrder?.eventId
                        )
                        RxBus.getNamedInstance("ANALYTICS_BUS")
                            .post(AnalyticsEventTMPresenceTicketScreenShown())
                        BaseApplication.urlResolver.intentForUrl(
                            button.linkUrl,
                            this@TicketmasterTicketsLauncherActivity,
                            URLResolver.LaunchType.PUSH_TOP
                        )
                    }
                }

                1 -> {
                    val button = customModule.buttons[buttonIndex]
                    moduleBase.setMiddleButtonText(button.label)
                    moduleBase.setMiddleClickListenerWithOrderSelector {
                        DLog.v(TAG, "Analytic Event: Module Button [1] tapped.")
                        AnalyticsManager.registerTMPresenceModuleButtonClick(
                            button.id, customModule.id, it.presenceOrder?.eventId
                        )
                        RxBus.getNamedInstance("ANALYTICS_BUS")
                            .post(AnalyticsEventTMPresenceTicketScreenShown())
                        BaseApplication.urlResolver.intentForUrl(
                            button.linkUrl,
                            this@TicketmasterTicketsLauncherActivity,
                            URLResolver.LaunchType.PUSH_TOP
                        )
                    }
                }

                2 -> {
                    val button = customModule.buttons[buttonIndex]
                    moduleBase.setRightButtonText(button.label)
                    moduleBase.setRightClickListenerWithOrderSelector {
                        DLog.v(TAG, "Analytic Event: Module Button [2] tapped.")
                        AnalyticsManager.registerTMPresenceModuleButtonClick(
                            button.id, customModule.id, it.presenceOrder?.eventId
                        )
                        RxBus.getNamedInstance("ANALYTICS_BUS")
                            .post(AnalyticsEventTMPresenceTicketScreenShown())
                        BaseApplication.urlResolver.intentForUrl(
                            button.linkUrl,
                            this@TicketmasterTicketsLauncherActivity,
                            URLResolver.LaunchType.PUSH_TOP
                        )
                    }
                }
            }
        }
        return moduleBase
    }

    /** After the login screen: keeps the tokens of the new session and goes on as a signed-in user. */
    private suspend fun onResultOk(activity: TicketmasterTicketsLauncherActivity) {
        // Merging the validated tokens into tokenMap keeps the map non-empty for later checks,
        // such as the one in setupTicketsSDKClient. The call throws if authentication is null.
        activity.tokenMap.putAll(activity.validateAuthToken(activity.authentication!!))
        activity.onLoginSuccessful()
    }

    override fun launchTicketsView() {
        DLog.v(TAG, "Trying to launch tickets view")
        // The checks go in order of precedence: eventId, then orderId, then the events list. Only
        // when none applies does the activity finish with RESULT_OK.
        if (!TextUtils.isEmpty(eventId)) {
            Log.d(TAG, "jumpToTMEventOrOrder() called, event id : [" + eventId + "]")
            TicketsSDKSingleton.jumpToOrderOrEvent(
                applicationContext, eventId!!, TicketsSDKSingleton.EventIdType.event
            )
        } else if (!TextUtils.isEmpty(orderId)) {
            DLog.v(TAG, "Trying to order view")
            TicketsSDKSingleton.jumpToOrderOrEvent(
                applicationContext, orderId!!, TicketsSDKSingleton.EventIdType.order
            )
        } else if (showTicketsScreen) {
            DLog.v(TAG, "Launching Tickets fragment")
            // When the SDK returns no fragment, nothing is shown and the activity stays open.
            TicketsSDKSingleton.getEventsFragment(this)?.apply {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.ticketmaster_fragment_container, this).commit()
            }
        } else {
            DLog.v(TAG, "Setting result to okay and closing")
            // RESULT_OK tells the caller the sign-in flow completed even though no tickets screen
            // opened.
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun configureAnalyticsReceiver() {
        DLog.v(TAG, "Configuring Analytics observer")
        val observable: LiveData<UserAnalyticsDelegate.AnalyticsData> =
            UserAnalyticsDelegate.getHandler().getLiveData()
        observable.observeForever(observer)
    }

    override fun logout() {
        // Local ticketing data is cleared before the asynchronous SDK logout starts, and its
        // callback continues in onLogoutSuccessful.
        IgniteIntegration.clearTMInfoOnLogOut()
        lifecycleScope.launch {
            TicketsSDKSingleton.logout {
                onLogoutSuccessful()
            }
        }
    }

    override fun onLoginSuccessful() {
        Log.d(TAG, "Inside onLoginSuccessful")
        // Ending a presence gate does not stop the flow; one of the branches below still runs.
        if (presenceGate) {
            endPresenceGate()
        }
        DLog.v(TAG, "new logins")
        // An SSO gate login takes precedence over linking to SSO, and the tickets view opens only
        // when neither applies.
        if (ssoGateLogin) {
            endSSOGateLogin()
        } else if (config!!.isLogInToSSO) {
            DLog.v(TAG, "link existing logins to our SSO")
            postLoginEvent()
        } else {
            launchTicketsView()
        }
    }

    override fun onLogoutSuccessful() {
        Log.d(TAG, "Inside onLogoutSuccessful")
        // false reports the Ticketmaster provider as signed out, with no account details attached.
        YinzThirdPartyIntegrationManager.notifyTicketingListeners(
            TicketingProviderType.TICKETMASTER,
            false,
            null,
            null,
            null,
            null,
            null,
            null
        )
        if (config!!.isLogInToSSO) {
            // This event is posted only when the configuration links Ticketmaster logins to SSO.
            RxBus.getInstance().post(TMSSOLogoutEvent())
        }
        // The login screen is shown again so a new session can start, and the tickets fragment is
        // removed so no old content stays behind it.
        TicketsSDKSingleton.getLoginIntent(this)?.let { resultLauncher.launch(it) }
        supportFragmentManager.findFragmentById(R.id.ticketmaster_fragment_container)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    //======================================================//
    // 				OVERRIDDEN MENU METHODS					//
    //======================================================//
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_logout) {
            // The menu is refreshed before logout starts.
            this.invalidateOptionsMenu()
            logout()
            return true
        }
        // Returning false leaves other items to be handled elsewhere.
        return false
    }

    //======================================================//
    // 			OVERRIDDEN ANALYTICS V2 METHODS				//
    //======================================================//
    override fun getAnalyticsMajorString(): String {
        // This fixed major string groups every screen from this activity under one analytics
        // category.
        return "TM_PRESENCE"
    }

    override fun getAnalyticsMinorString(): String {
        // An empty string is returned when config is null or has no team display name.
        return if (config != null && !TextUtils.isEmpty(config!!.getTeamDisplayName())) {
            config!!.getTeamDisplayName()
        } else {
            ""
        }
    }
}
