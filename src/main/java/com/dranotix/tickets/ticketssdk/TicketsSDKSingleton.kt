package com.dranotix.tickets.ticketssdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.EventTicketsManager
import com.dranotix.tickets.EventsManager
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TicketsOrderDelegate
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.EventListBusManager
import com.dranotix.tickets.event_tickets.EventListBusManagerImpl
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.modules.InvitesBusManager
import com.dranotix.tickets.event_tickets.modules.InvitesBusManagerImpl
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.orderupgrade.OrderUpgrade
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.TMTicketsTheme

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object TicketsSDKSingleton {

    //region Variables
    private val TAG = TicketsSDKSingleton::class.java.name
    /**
     * Every client-backed call below returns null or does nothing until setTicketsSdkClient has
     * been called.
     */
    private var ticketsSDKClient: TicketsSDKClient? = null
    private var logoutMenuCallback: Function0<Unit>? = null
    var canShowHelp: Boolean = false
    /**
     * Held weakly so the singleton does not keep a listener (often a screen) alive; the referent
     * may already be gone when read.
     */
    var contextMenuListener: WeakReference<ContextMenuListener>? = null
    private val mDoInvalidateServerCache = AtomicBoolean(false)
    var moduleDelegate: TicketsModuleDelegate? = null
    private var _eventListBusManager: EventListBusManager? = null
    private var _invitesBusManager: InvitesBusManager? = null
    internal var hostEnvironment: HostEnvironment = HostEnvironment.US
    var orderDelegate: TicketsOrderDelegate? = null

    /**
     * Has no replay and no buffer, so emit suspends until collectors receive it and a collector
     * that subscribes later misses earlier session-expired signals.
     */
    internal val sessionExpiredMutableFlow =
        MutableSharedFlow<Unit>()
    val sessionExpiredDelegate: Flow<Unit> = sessionExpiredMutableFlow.asSharedFlow()

    /**
     * Created lazily on first use and recreated after resetBusManagers, so callers must fetch it
     * again rather than keep a reference across a logout. Never returns null in practice despite
     * the nullable type.
     */
    internal fun getEventListBusManager(): EventListBusManager? {
        if (_eventListBusManager == null) {
            _eventListBusManager = EventListBusManagerImpl()
        }
        return _eventListBusManager
    }

    /**
     * Created lazily on first use; resetInvites or resetBusManagers drops it and the next call
     * builds a fresh instance.
     */
    internal fun getInvitesBusManager(): InvitesBusManager? {
        if (_invitesBusManager == null) {
            _invitesBusManager = InvitesBusManagerImpl()
        }
        return _invitesBusManager
    }

    /**
     * Resets both managers; resetInvites alone leaves the event list manager intact.
     */
    internal fun resetBusManagers() {
        _eventListBusManager = null
        resetInvites()
    }

    internal fun resetInvites() {
        _invitesBusManager = null
    }

    internal var hasRegisteredNetworkCallback: Boolean = false

    //endregion
    fun init(application: Application) {
        TicketsSdkKoinContext.loadModules(application)


    }

    // region Functions
    fun getTMAuthentication(): TMAuthentication? =
        if (ticketsSDKClient != null) ticketsSDKClient!!.tmAuthentication else null

    fun getLoginIntent(
        activity: FragmentActivity,
        loginType: TMAuthentication.LoginType? = null
    ): Intent? {
        if (ticketsSDKClient != null) {
            // The landing page extra is added only when the client actually produced an intent; a
            // null client or null intent both yield null.
            val intent: Intent? = ticketsSDKClient!!.login(activity, loginType)
            if (intent != null) {
                // Value is "Tickets v" followed by the SDK version string, e.g. "Tickets v1.2.3"
                // when the version is "1.2.3".
                intent.putExtra("LOGIN_LANDING_PAGE_NAME_AND_VERSION", "Tickets v" + versionNumber)
                return intent
            }
        }
        return null
    }

    suspend fun logout(listener: Function0<Unit>? = null) {
        //drop the cached bus managers before logging out
        resetBusManagers()

        if (ticketsSDKClient != null) {
            ticketsSDKClient!!.logout(listener)
        }
    }

    fun setTicketsSdkClient(client: TicketsSDKClient) {
        ticketsSDKClient = client
    }

    fun getEventsFragment(context: Context): Fragment? {
        if (ticketsSDKClient != null) {
            return ticketsSDKClient!!.getEventsFragment()
        }
        return null
    }

    suspend fun getEventsFragmentByMemberId(memberId: String?): Fragment? {
        if (ticketsSDKClient != null) {
            return ticketsSDKClient!!.getEventsFragmentByMemberId(memberId ?: return null)
        }
        return null
    }

    suspend fun getDetails(): TMMemberInfo? {
        if (ticketsSDKClient != null) {
            return ticketsSDKClient!!.getDetails()
        }
        return null
    }

    fun getColors(): TicketsColors? {
        if (ticketsSDKClient != null) {
            return ticketsSDKClient!!.colors
        }
        return null
    }

    fun registerContextMenuListener(listener: ContextMenuListener) {
        contextMenuListener = WeakReference(listener)
    }

    fun unregisterContextMenuListener() {
        contextMenuListener = null
    }

    /**
     * Registers the callback of a logout menu item on the events screen
     * @param listener callback
     */
    fun addLogoutMenuItemToEventsScreen(listener: () -> Unit) {
        logoutMenuCallback = listener
    }

    fun getLogoutMenuItemCallback(): Function0<Unit>? {
        return logoutMenuCallback
    }

    fun setBrandingColors(
        context: Context,
        brandingColor: Int? = null,
        headerColor: Int? = null,
        ticketColor: Int? = null
    ) {
        if (ticketsSDKClient != null) {
            ticketsSDKClient!!.setBrandingColors(context, brandingColor, headerColor, ticketColor)
        }
    }

    /**
     * Set theme as light or dark
     */
    fun setThemeColor(context: Context, themeColor: TMTicketsTheme) {
        if (ticketsSDKClient != null) {
            ticketsSDKClient!!.setThemeColor(context, themeColor)
        }
    }

    /**
     * Get PrimaryColor from Theme Light/Dark
     */
    fun getPrimaryColor(): Int? {
        // Returns null when no client is set; otherwise the primary color for the client's current
        // light or dark theme.
        return ticketsSDKClient?.let { it.getPrimaryColorFromColors(it.tmTicketsTheme) }
    }

    fun presentOrderUpgrade(context: Context, forClientID: String?) {
        val orderUpgrade = OrderUpgrade()
        orderUpgrade.openOrderUpgradeWebView(context, forClientID)
    }

    /**
     * Jump to certain order or event in the SDK
     * @param context Current activity or fragment context
     * @param eventId EventId, order id, or keyword of the event you want to jump to
     */
    fun jumpToOrderOrEvent(context: Context, eventId: String) {
        jumpToOrderOrEvent(context, eventId, EventIdType.any)
    }

    /**
     * Jump to certain order or event in the SDK
     * @param context Current activity or fragment context
     * @param eventId EventId, order id, or keyword of the event you want to jump to
     * @param eventIdType Type of Event ID
     */
    fun jumpToOrderOrEvent(context: Context, eventId: String, eventIdType: EventIdType) {
        // A missing events fragment is only logged; the jump still goes ahead and just skips the
        // background refresh below.
        if (getEventsFragment(context) == null) {
            Log.i(
                TAG,
                "jumpToOrder but SDK is not started! It could be that JTO from Experience flow."
            )
        }
        Log.d(TAG, "jumpToOrder launched")
        // Must be set before the event list is refreshed and the activity started, so whichever
        // reader checks needInvalidateCache first sees the pending invalidation.
        mDoInvalidateServerCache.set(true)

        //invalidate cache here
        val fragmentByClass = TicketsSDKSingleton.getEventsFragment(context)?.let {
            getFragmentByClass(
                it,
                TmxEventListView::class.java.name
            )
        }
        if (fragmentByClass != null) {
            val eventListFragment: TmxEventListView? = if (fragmentByClass is TmxEventListView) {
                fragmentByClass as TmxEventListView?
            } else {
                null
            }
            if (eventListFragment != null) {
                Log.d(
                    TAG,
                    "EventListView is not found, launching in background to have the way to return"
                )
                //refresh the event list in the background
                eventListFragment.refreshEventList(false)
            }
        }

        val jumpToOrderIntent = Intent(context, EventTicketsView::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing EventTicketsView and delivers the new
        // extras to it instead of stacking a second copy.
        jumpToOrderIntent
            .setAction("android.intent.action.VIEW_EVENT")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("JUMPTOEVENT_search_string", eventId)
            .putExtra("JUMPTOEVENT_id_type", eventIdType.name)

        // Starting an activity from a non-Activity context (such as the application context)
        // requires FLAG_ACTIVITY_NEW_TASK, otherwise Android throws at startActivity.
        if (context !is Activity) {
            jumpToOrderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(jumpToOrderIntent)
    }

    /**
     * Jump to certain order or event in the SDK
     * @param context Current activity or fragment context
     * @param eventId EventId, order id, or keyword of the event you want to jump to
     * @param actionType action type
     */

    fun jumpToOrderOrEvent(context: Context, eventId: String?, actionType: ActionType) {
        if (getEventsFragment(context) == null) {
            Log.i(
                TAG,
                "jumpToOrder but SDK is not started! It could be that JTO from Experience flow."
            )
        }
        Log.d(TAG, "jumpToOrder launched")
        // Must be set before the event list is refreshed and the activity started, so whichever
        // reader checks needInvalidateCache first sees the pending invalidation.
        mDoInvalidateServerCache.set(true)

        //invalidate cache here
        val fragmentByClass = TicketsSDKSingleton.getEventsFragment(context)?.let {
            getFragmentByClass(
                it,
                TmxEventListView::class.java.name
            )
        }
        if (fragmentByClass != null) {
            val eventListFragment: TmxEventListView? = if (fragmentByClass is TmxEventListView) {
                fragmentByClass as TmxEventListView?
            } else {
                null
            }
            if (eventListFragment != null) {
                Log.d(
                    TAG,
                    "EventListView is not found, launching in background to have the way to return"
                )
                //refresh the event list in the background
                eventListFragment.refreshEventList(false)
            }
        }

        val jumpToOrderIntent = Intent(context, EventTicketsView::class.java)
        jumpToOrderIntent
            .setAction("android.intent.action.VIEW_EVENT")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("JUMPTOEVENT_search_string", eventId)
            .putExtra("JUMPTOEVENT_id_type", EventIdType.any.name)
            .putExtra("JUMPTOEVENT_action_type", actionType.name)

        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise Android throws at startActivity.
        if (context !is Activity) {
            jumpToOrderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(jumpToOrderIntent)
    }

    /**
     * Value to set the environment
     * @param env target environment
     * @param hostEnvironment target host environment
     */
    fun setEnvironment(context: Context, env: SDKEnvironment, hostEnvironment: HostEnvironment) {
        // Kept here as well as passed on, so internal code can read the host environment without
        // querying the global constants.
        this.hostEnvironment = hostEnvironment
        TmxGlobalConstants.setEnvironment(env, hostEnvironment, context)
    }

    /**
     * Value to set the webEnvironment
     * This function is deprecated and will be removed soon
     * @param webEnv target web environment
     */
    @Deprecated("This function is deprecated and will be removed soon")
    fun setWebEnvironment(webEnv: WebEnvironment) {
        TmxGlobalConstants.setWebEnvironment(webEnv)
    }

    /**
     * Version string of this SDK
     */
    val versionNumber: String
        get() = CommonUtils.getPsdkVersionString()

    /**
     * Provide caller with event lists that contains list of event id, sports, genre, subgenre, etc
     * By default, this function only support US and US Live Nation
     * @param context - application context
     * @return the event list
     */
    suspend fun getEvents(context: Context): Result<List<TmxEventListResponseBody.TmEvent>> {
        // Only the TM or LN app configurations are served; any other configuration gets a failed
        // Result rather than an exception.
        if (!CommonUtils.checkIfTmApp(context) && !CommonUtils.checkIfLnApp(context)) {
            return Result.failure(Exception("getEvents not supported for this configuration"))
        }
        // Resolved from the SDK Koin context, so init must have loaded the modules before this is
        // called.
        val eventsManager = TicketsSdkKoinContext.koin.get<EventsManager>()
        return eventsManager.getEvents()
    }

    /***
     * Get the active ticket details for US and LN order events
     * @param context application context
     * @param orderId order id of the order
     * @param tmEvent tickets manager event
     * @return an event ticket object
     */
    suspend fun getOrderTickets(
        context: Context,
        orderId: String?,
        tmEvent: TmxEventListResponseBody.TmEvent?
    ): Result<List<TmxEventTicketsResponseBody.EventTicket>> {
        // Only the TM or LN app configurations are served; any other configuration gets a failed
        // Result rather than an exception.
        if (!CommonUtils.checkIfTmApp(context) && !CommonUtils.checkIfLnApp(context)) {
            return Result.failure(Exception("getOrderTickets not supported for this configuration"))
        }
        if (tmEvent == null || orderId == null) return Result.failure(Exception("getOrderTickets needs an event and an order id"))
        val eventTicketsManager =
            EventTicketsManager()
        return eventTicketsManager.getOrderTickets(
            context.applicationContext, tmEvent, orderId
        )
    }
    //endregion

    // region SDKEnvironment
    /**
     * environment
     * staging, prod
     */
    enum class SDKEnvironment {
        Production, Staging, StagingK8s, Preprod, QA, FastlyProduction, FastlyStaging, FastlyPreprod, FastlyQA, TeamProduction, TeamStaging, TeamPreprod, TeamQA
    }

    enum class HostEnvironment {
        US, UK
    }

    enum class WebEnvironment {
        Production, Staging, Preprod, Preprod2, Preprod3, QA, Alpha, Beta, AppDemo
    }

    // endregion SDKEnvironment

    enum class EventIdType { event, order, any }
    enum class ActionType { view, sell, transfer }


    // Returns the last child fragment whose class name contains className
    private fun getFragmentByClass(parentFragment: Fragment, className: String): Fragment? {
        var foundFragment: Fragment? = null
        return try {
            val fragments = parentFragment.childFragmentManager.fragments
            for (fragment in fragments) {
                if (fragment.javaClass.name.contains(className)) {
                    foundFragment = fragment
                }
            }
            foundFragment
        } catch (e: Exception) {
            Log.e(
                TAG,
                "Fragment may be not attached"
            )
            foundFragment
        }
    }

    fun needInvalidateCache(): Boolean {
        // Reads and clears the flag in one atomic step: returns true only to the first caller
        // after a jump set it, so one jump triggers at most one cache invalidation even if several
        // callers check concurrently.
        return mDoInvalidateServerCache.compareAndSet(true, false)
    }
}
