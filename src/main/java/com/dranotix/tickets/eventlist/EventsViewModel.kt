/*
 * Drives the events list screen through a shared event list bus. The init block collects bus
 * states and reacts by loading, refreshing or showing loaded data, and the view model posts
 * progress, banner, error and loaded states back onto the same bus. Loading goes through the
 * model, from cache when offline or from the network when online, and NetworkHelper turns the
 * outcome into a loaded list, an expired session, a suspended account dialog or an error fragment
 * state. Manual refreshes are throttled by the model's refresh count, while invite events and
 * ticket acceptance results are collected from their own streams alongside.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.EventData
import com.dranotix.tickets.event_tickets.EventListBusManager
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventsData
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.event_tickets.modules.InvitesBusManager
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicketResult
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicketResult
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.util.Log
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

/**
 * The three defaulted dependencies come from singletons, and the two bus managers use !!, so
 * constructing this without passing them throws if the SDK singleton has none set.
 */
@KoinViewModel
class EventsViewModel(
    internal val model: TmxEventListModel,
    internal val dataStorage: TmxListDataStorage<TmEvent>,
    internal val getInvites: GetInvites,
    internal val removeInvite: RemoveInvite,
    internal val areInvitesBeingAccepted: AreInvitesBeingAccepted,
    internal val getEventDetails: GetEventDetails,
    internal val acceptTicket: AcceptTicket,
    internal val subscribeAcceptTicket: SubscribeAcceptTicket,
    internal val configManager: ConfigManager,
    internal val eventsLoadingManager: EventsLoadingManager,
    internal val eventListBusManager: EventListBusManager = TicketsSDKSingleton.getEventListBusManager()!!,
    internal val invitesBusManager: InvitesBusManager = TicketsSDKSingleton.getInvitesBusManager()!!,
    internal val gameDayManager: GameDayManager = GameDayManager.getInstance()
) : ViewModel() {
    /**
     * This bus is both input and output here: states posted through eventListBusManager.setState
     * come back on this flow and are handled by the collector in init.
     */
    val eventsState: SharedFlow<EventListState> = eventListBusManager.state

    /**
     * Set to the game day URL whenever displayData finds that the upcoming events qualify; nothing
     * here clears it.
     */
    internal val _gameDayObservable = MutableLiveData<String>()
    val gameDayObservable: LiveData<String> get() = _gameDayObservable

    internal val _inviteDetails = MutableStateFlow<EventDetailUIModel?>(null)
    val inviteDetails: StateFlow<EventDetailUIModel?> = _inviteDetails

    /**
     * Has no replay buffer, so a result emitted while nothing collects acceptTicketResults is
     * dropped.
     */
    internal val _acceptTicketResults = MutableSharedFlow<AcceptTicketResult>()
    val acceptTicketResults = _acceptTicketResults.asSharedFlow()

    /**
     * One instance serves every load, so both the cache path and the network listener finish
     * through the same onFinishedLoading.
     */
    internal val networkHelper: NetworkHelper = NetworkHelper()

    init {
        viewModelScope.launch {
            // collectLatest cancels the handling of a previous state when a new one arrives, so a
            // suspended refresh can be cut short by a later bus state. States this view model
            // posts for the UI, such as DisplayProgress or Reset, fall to the else branch.
            eventsState.collectLatest { state ->
                when (state) {
                    is EventListState.RequestNetwork -> {
                        loadEvents()
                    }

                    is EventListState.StartRefreshing -> {
                        forceEventsRefresh(state.refreshParams)
                    }

                    // Handled the same as RequestNetwork: both start a full load.
                    EventListState.StartProgress -> {
                        loadEvents()
                    }

                    is EventListState.EventsListLoaded -> displayLoadedData(state.data)
                    is EventListState.ShowSuspendedAccountDialog -> showSuspendedAccount(state.error, state.networkHelper)
                    is EventListState.MarkedEventsHadLoadedAtLeastOnce -> setRequestPendingAssigns()
                    is EventListState.ForceEventsRefresh, is EventListState.RefreshEventsList ->
                        EventListStateHandler(this@EventsViewModel).handle(state)

                    else -> Unit
                }
            }
        }
        viewModelScope.launch {
            invitesBusManager.events.collectLatest { events ->
                handleInvitesEvents(events)
            }
        }
        viewModelScope.launch {
            // A successful accept also resets inviteDetails to null after the result is handled.
            subscribeAcceptTicket().collectLatest { result ->
                handleSubscribeAcceptTicketResult(result)
                if (result is SubscribeAcceptTicketResult.Success) {
                    clearInviteDetails()
                }
            }
        }
    }

    /**
     * Events sent here come back through the invitesBusManager.events collector in init, which
     * hands them to handleInvitesEvents.
     */
    fun dispatchInviteEvent(
        event: InvitesEvents
    ) {
        viewModelScope.launch {
            invitesBusManager.dispatchEvent(event)
        }
    }

    /**
     * Splits the list into upcoming and past and posts both in one EventsLoaded state. The body
     * runs in viewModelScope on the main dispatcher, which is why the LiveData can be set through
     * value directly.
     */
    internal fun displayData(events: List<TmxEventListModel.EventInfo>) {
        viewModelScope.launch {
            val upcomingEventsData =
                EventData(getEventsFilteredBy(events, EventsScreenType.UPCOMING), EventsScreenType.UPCOMING)
            val pastEventsData =
                EventData(getEventsFilteredBy(events, EventsScreenType.PAST), EventsScreenType.PAST)

            eventListBusManager.setState(EventListState.EventsLoaded(EventsData(upcomingEventsData, pastEventsData)))

            if (gameDayManager.shouldShowGameDay(upcomingEventsData)) {
                _gameDayObservable.value = gameDayManager.getGameDayUrl()
            }
        }
    }

    internal fun getEventsFilteredBy(
        eventInfoList: List<TmxEventListModel.EventInfo>,
        screenType: EventsScreenType
    ): MutableList<TmxEventListModel.EventInfo> = eventInfoList.filter {
        // This is true for the upcoming screen, so the check keeps events whose mIsPastEvent is
        // false; for PAST it is false and keeps the events marked past. Example: with events A
        // (past) and B (not past), UPCOMING gives [B] and PAST gives [A].
        val getPast = screenType == EventsScreenType.UPCOMING
        it.mIsPastEvent != getPast
    }.toMutableList()

    internal suspend fun refreshEventList(refreshParams: EventRefreshParams) {
        // Any old banner is removed first; a throttled refresh then shows its own banner instead.
        removeErrorBanner()
        val isDeviceConnected = refreshParams.isDeviceConnected
        if (isDeviceConnected) {
            val regetMemberInfoIfTokenExpired =
                refreshParams.regetMemberInfoIfDirty

            // When member info must be fetched again, only the spinner is stopped and no load
            // starts from here.
            if (regetMemberInfoIfTokenExpired) {
                viewModelScope.launch {
                    eventListBusManager.setState(EventListState.DisplayProgress(false))
                }
                return
            }
            // The first refresh after a reset, with count 0, is never throttled. After that the
            // wait is one minute when the count is 1 and five minutes when it is higher. Example:
            // count 2 and lastUpdated 90 seconds ago give an elapsed 90000 ms, which is below
            // 300000 ms, so the banner is shown and nothing loads.
            if (model.refreshCount > 0) {
                val currentMillis = System.currentTimeMillis()
                val refreshLimitMillis =
                    if (model.refreshCount>1) FIVE_MINUTES_MILLIS else ONE_MINUTE_MILLIS
                val elapsedTime = currentMillis - refreshParams.lastUpdated
                Log.d(
                    TAG,
                    "Refresh limit: " +
                        refreshLimitMillis / REFRESH_LIMIT_SECONDS +
                        " seconds. Time since last update: " +
                        elapsedTime / LAST_UPDATE_SECONDS + " seconds"
                )

                if (elapsedTime < refreshLimitMillis) {
                    showErrorBannerForListRefresh(refreshParams, elapsedTime)
                    return
                }
            }
            // Passing the limit allows the throttle banner again for the next early refresh, and
            // counting this refresh lengthens the next wait.
            model.isErrorBannerShown = false
            model.incrementRefreshCount()
            loadEvents()
        } else {
            // Offline, progress is stopped and the no-connection banner is shown; the refresh
            // count stays as it was.
            eventListBusManager.setState(EventListState.DisplayProgress(false))
            displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_NO_CONNECTION, 0, null)
        }
    }

    internal fun showErrorBannerForListRefresh(
        refreshParams: EventRefreshParams,
        elapsedTime: Long
    ) {
        // The flag keeps repeated early refreshes from stacking banners. It is set only after both
        // states are posted inside the coroutine, and it is cleared by the next refresh that
        // passes the limit.
        if (!model.isErrorBannerShown) {
            val intervalTimeText = refreshParams.makeIntervalTimeText(elapsedTime)
            val bannerLine1 =
                refreshParams.bannerLine1(intervalTimeText)

            viewModelScope.launch {
                eventListBusManager.setState(EventListState.DisplayProgress(false))
                eventListBusManager.setState(
                    EventListState.DisplayLongErrorBanner(
                        bannerLine1,
                        refreshParams.bannerLine2,
                        0.0,
                        TmxSnackbar.ButtonType.BUTTON_OK,
                        0
                    )
                )
                model.isErrorBannerShown=true
            }
        }
    }

    internal suspend fun forceEventsRefresh(
        refreshParams: EventRefreshParams
    ) {
        // Resetting the count to zero makes refreshEventList skip the time limit, so a forced
        // refresh loads whenever the device is online and member info is not to be fetched again.
        model.resetRefreshCount()
        refreshEventList(refreshParams)
    }

    fun requestPendingAssigns() {
        // The manager decides whether the callback runs; when it does, the whole list is reloaded.
        eventsLoadingManager.attemptRequestPendingAssigns {
            viewModelScope.launch {
                loadEvents()
            }
        }
    }

    fun updateEvent(eventInfo: TmxEventListModel.EventInfo) {
        // The model is updated first so that displayData rebuilds both tabs from the changed
        // eventInfoList.
        model.updateEvent(eventInfo)
        displayData(model.eventInfoList)
    }

    fun clearInviteDetails(){
        viewModelScope.launch {
            _inviteDetails.emit(null)
        }
    }

    fun updateAllEvents() {
        model.updateAllEvents()
        displayData(model.eventInfoList)
    }

    /**
     * Progress and Reset are posted before loading starts. The connection check then picks the
     * path: offline shows the banner and finishes at once with cached events, while online clears
     * the banner, tells eventsLoadingManager that loading started and hands off to the model.
     * CheckIfShowWebURL is posted on both paths.
     */
    fun loadEvents() {
        viewModelScope.launch {
            eventListBusManager.setState(EventListState.DisplayProgress(true))
            eventListBusManager.setState(EventListState.Reset)
        }
        val isDeviceConnected = TmxNetworkUtil.isDeviceConnected()
        if (!isDeviceConnected) {
            displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_NO_CONNECTION, 0, null)
            // loadDataFromCache by model will return upcoming and past events to display
            val loadedEvents = model.loadDataFromCache()
            networkHelper.onFinishedLoading(
                loadedEvents
            )
        } else {
            removeErrorBanner()
            eventsLoadingManager.startLoading()
            // Results arrive through EventsListener, which ends in onFinishedLoading on success
            // or in a session, suspension or error state on failure.
            model.startLoadingList(EventsListener(this, networkHelper))
        }
        viewModelScope.launch {
            eventListBusManager.setState(EventListState.CheckIfShowWebURL)
        }
    }

    internal fun removeErrorBanner() {
        viewModelScope.launch {
            eventListBusManager.setState(EventListState.RemoveErrorBanner)
        }
    }

    fun displayProgress() {
        viewModelScope.launch {
            eventListBusManager.setState(EventListState.DisplayProgress(true))
            eventListBusManager.setState(EventListState.Reset)
        }
    }

    /** Shows the alert messages that came with a failed events request. */
    internal suspend fun processErrorAlertMessages(alertMessages: List<TmxAlertMessageResponseObject>?) {
        eventListBusManager.setState(EventListState.ProcessTMXAlertMessages(alertMessages))
    }

    /** With no cached events to fall back on, the failed request's error screen is shown. */
    internal suspend fun processErrorState(statusCode: Int, error: String?) {
        eventListBusManager.setState(EventListState.DisplayProgress(false))
        eventListBusManager.setState(EventListState.DisplayErrorFragment(statusCode, error))
    }

    /**
     * alreadyRetried is read from the model when the coroutine runs, and it travels with the
     * banner state.
     */
    internal fun displayErrorBanner(errorType: ErrorBannerHelper.ErrorType, statusCode: Int, error: String?) {
        viewModelScope.launch {
            eventListBusManager.setState(EventListState.DisplayProgress(false))
            eventListBusManager.setState(
                EventListState.DisplayErrorBanner(
                    errorType,
                    statusCode,
                    error,
                    model.alreadyRetried
                )
            )
        }
    }

    /**
     * Turns network outcomes into bus states; as an inner class it posts on the outer view model's
     * bus and scope.
     */
    inner class NetworkHelper {
        val mEventsListener: TmxNetworkRequestListener = object : TmxNetworkRequestListener {
            override fun onResponse(response: String?) {
                // A null response is treated as an empty string. Parsed events go to the order
                // delegate, but the screen is fed from model.eventInfoList rather than from the
                // parsed list.
                val tmEventList = getEventsByResponse(response.orEmpty())
                sendEventsToPresenceOrderDelegate(tmEventList)
                onFinishedLoading(model.eventInfoList)
            }

            override fun onError(statusCode: Int, error: String?) {
                // A 401 becomes an expired session, a 403 the suspended account dialog, and any
                // other code the error fragment.
                when (statusCode) {
                    ERROR_STATUS_CODE -> onExpiredSession()
                    SUSPENDED_ACCOUNT -> showSuspendedAccountDialog(error)
                    else -> loadErrorFragment(statusCode, error)
                }
            }
        }

        internal fun onExpiredSession() {
            viewModelScope.launch {
                eventListBusManager.setState(EventListState.ExpiredSession(this@EventsViewModel))
            }
        }

        internal fun loadErrorFragment(statusCode: Int, error: String?) {
            viewModelScope.launch {
                eventListBusManager.setState(
                    EventListState.DisplayErrorFragment(
                        statusCode,
                        error
                    )
                )
            }
        }

        /**
         * The helper passes itself in the state so that the handler of the dialog can reach it
         * again.
         */
        internal fun showSuspendedAccountDialog(error: String?) {
            viewModelScope.launch {
                eventListBusManager.setState(EventListState.ShowSuspendedAccountDialog(error, this@NetworkHelper))
            }
        }

        fun onFinishedLoading(data: List<TmxEventListModel.EventInfo>) {
            // The manager decides whether this callback runs; when it does, the
            // loaded-at-least-once state is posted, which the init collector routes to
            // setRequestPendingAssigns. The loaded list itself is posted on every call.
            eventsLoadingManager.markEventsAsLoaded {
                viewModelScope.launch {
                    eventListBusManager.setState(EventListState.MarkedEventsHadLoadedAtLeastOnce(this@EventsViewModel))
                }
            }

            viewModelScope.launch {
                eventListBusManager.setState(EventListState.EventsListLoaded(data, this@EventsViewModel))
            }
        }

        internal fun sendEventsToPresenceOrderDelegate(tmEventList: List<TmEvent>?) {
            // The delegate is told only when one is registered and the list has at least one
            // event.
            val orderDelegate = TicketsSDKSingleton.orderDelegate
            if (orderDelegate != null) {
                if (!tmEventList.isNullOrEmpty()) {
                    orderDelegate.didUpdateEvents(tmEventList)
                }
            }
        }

        /**
         * Obtains a list of event models from json response
         */
        internal fun getEventsByResponse(
            response: String
        ): List<TmEvent> {
            val responseBody =
                TmxEventListResponseBody.fromJson(response)

            // A null parse result gives an empty list rather than failing.
            return responseBody?.let { responseBody.getEvents() } ?: listOf()
        }
    }

    /**
     * Holds the status codes matched in onError and the refresh throttle windows in milliseconds;
     * the two 1000 divisors turn milliseconds into seconds for the log line.
     */
    companion object {
        private const val TAG = "EventsViewModel"
        private const val ERROR_STATUS_CODE = 401
        private const val SUSPENDED_ACCOUNT = 403
        private const val ONE_MINUTE_MILLIS = 60 * 1000L
        private const val FIVE_MINUTES_MILLIS = ONE_MINUTE_MILLIS * 5
        private const val REFRESH_LIMIT_SECONDS = 1000
        private const val LAST_UPDATE_SECONDS = 1000.0
        private const val ERROR_UPSTREAM_REQUEST_TIMEOUT = 504
    }

    /**
     * The bus managers come from the SDK singleton, so they are reset here when this view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        //Reset bus managers
        TicketsSDKSingleton.resetBusManagers()
    }

    /**
     * Hands back the instance it wraps for every requested class; the cast is unchecked, so it
     * only fits requests for EventsViewModel.
     */
    class Factory(private val viewModel: EventsViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
