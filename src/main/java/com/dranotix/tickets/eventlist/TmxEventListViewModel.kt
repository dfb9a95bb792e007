/*
 * Adapts the shared event-list and invites buses into a stream for one events screen. Two
 * collectors started in init translate bus states and re-emit them on state. The screen's refresh
 * and invite requests go back onto the buses from viewModelScope. Each instance is bound to one
 * EventsScreenType, which decides which half of a loaded result it shows and whether it passes
 * invite loading on. Factory returns a prebuilt instance, so whoever creates it chooses the buses
 * and the screen type.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.event_tickets.EventListBusManager
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.event_tickets.modules.InvitesBusManager
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * View model of one events list screen (upcoming or past): it turns what the shared event list and
 * invites buses carry into what this screen shows, and sends the screen's requests back on them.
 */
class TmxEventListViewModel(
    private val eventListBusManager: EventListBusManager,
    private val invitesBusManager: InvitesBusManager,
    private val screenType: EventsScreenType,
) : ViewModel() {

    /**
     * replay = 1 gives a late collector the latest screen state. With no collector, emissions
     * never suspend and only the newest is kept. With a slow collector, up to 16 more states queue
     * before emit suspends.
     */
    private val _state = MutableSharedFlow<EventListState>(replay = 1, extraBufferCapacity = 16)
    val state: SharedFlow<EventListState> = _state.asSharedFlow()

    private var inviteEventJob: Job? = null

    init {
        // Seeds the replay cache so a screen that collects before any bus state arrives starts
        // from DefaultState. tryEmit cannot fail here because there is no subscriber yet.
        _state.tryEmit(EventListState.DefaultState)
        viewModelScope.launch {
            // Bus states that toScreenState maps to null are dropped, not emitted.
            eventListBusManager.state.collect { busState -> toScreenState(busState)?.let { _state.emit(it) } }
        }
        viewModelScope.launch {
            // One invites state can emit up to four screen states, in this order.
            // CheckInviteStateToBreakLoop is emitted every time and carries true only when an
            // invite error is set.
            invitesBusManager.state.collect { invitesState ->
                invitesState.invites?.let { _state.emit(EventListState.DisplayInvites(it)) }
                if (invitesState.showEmptyView) _state.emit(EventListState.DisplayNoEventsNoInvitesState(screenType))
                if (invitesState.showEvents) _state.emit(EventListState.RemoveProgressPlaceHolderItem)
                _state.emit(EventListState.CheckInviteStateToBreakLoop(invitesState.errorInviteType != null))
            }
        }
    }

    /**
     * Bus states for the other screen, and those the events view model finishes itself, give null.
     */
    internal fun toScreenState(busState: EventListState): EventListState? = when (busState) {
        is EventListState.DisplayProgress ->
            if (busState.isLoading) EventListState.ShowProgress else EventListState.StopProgress()
        is EventListState.ShowSuspendedAccount ->
            EventListState.StopProgress(true, busState.phone, busState.email, busState.message)
        is EventListState.ShowExpiredSession -> busState
        is EventListState.ExpiredSession -> EventListState.DisplayRefreshButton(SESSION_EXPIRED, null)
        is EventListState.DisplayErrorFragment -> EventListState.DisplayErrorBanner(
            ErrorBannerHelper.ErrorType.ERROR_BANNER_GET_EVENTS_FAILED, busState.statusCode, busState.error, false
        )
        is EventListState.EventsLoaded -> {
            // Picks the half of the loaded events that belongs to this screen. A missing half and
            // an empty list both give DisplayEmptyState: a result whose pastEvents is null shows
            // the empty state on the past screen.
            val events = when (screenType) {
                EventsScreenType.UPCOMING -> busState.events.upcomingEvents
                EventsScreenType.PAST -> busState.events.pastEvents
            }?.events
            if (events.isNullOrEmpty()) EventListState.DisplayEmptyState(screenType) else EventListState.DisplayEvents(events)
        }
        // Invites are loaded once, by the upcoming screen's view (when transfer is on).
        is EventListState.LoadInvites -> busState.takeIf { screenType == EventsScreenType.UPCOMING }
        is EventListState.UpcomingEvents, is EventListState.PastEvents,
        is EventListState.DisplayErrorBanner, is EventListState.DisplayLongErrorBanner,
        is EventListState.ProcessTMXAlertMessages -> busState
        else -> null
    }

    fun dispatchInviteEvent(event: InvitesEvents) {
        // Only the latest job is kept. Each dispatch overwrites the reference, so
        // cancelInviteEvent stops only the most recent send while earlier ones run on.
        inviteEventJob = viewModelScope.launch { invitesBusManager.dispatchEvent(event) }
    }

    /**
     * Stops an invite event still being sent.
     */
    fun cancelInviteEvent() {
        inviteEventJob?.cancel()
        inviteEventJob = null
    }

    fun refreshEventsList(params: EventRefreshParams) {
        // Refreshes are not done here but requested on the bus, so whichever component handles
        // EventListBusManager's states does the loading.
        viewModelScope.launch { eventListBusManager.setState(EventListState.RefreshEventsList(params)) }
    }

    fun forceEventsRefresh(params: EventRefreshParams) {
        viewModelScope.launch { eventListBusManager.setState(EventListState.ForceEventsRefresh(params)) }
    }

    companion object {
        /**
         * The status code sent with DisplayRefreshButton when the bus reports an expired session;
         * 401 is HTTP Unauthorized.
         */
        private const val SESSION_EXPIRED = 401
    }

    /**
     * Returns the instance it was built with for any requested class, so the caller supplies the
     * view model's dependencies rather than ViewModelProvider.
     */
    class Factory(private val viewModel: TmxEventListViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
