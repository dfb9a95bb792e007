/*
 * Holds the closed set of values that carry requests, reports and screen updates between the
 * events view model and the events list screens. Data objects are signals with no payload, while
 * data classes carry what each step needs, such as event lists, tab counts, refresh parameters,
 * polling settings or error details. Some reported states hold the EventsViewModel or its
 * NetworkHelper itself rather than plain data.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorFragment
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.EventsViewModel
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

/**
 * Every subclass is declared in this sealed class, so a `when` used as an expression over a state
 * must name each one or have an else branch. Adding a subclass breaks any such `when` until it is
 * handled.
 */
sealed class EventListState {
    data object Reset : EventListState()
    data class DisplayProgress(val isLoading: Boolean) : EventListState()
    data class ReportError(val error: ErrorFragment.Error) : EventListState()

    /**
     * Carries an EventData, while EventsLoaded below carries an EventsData; the two wrap different
     * types despite the similar names.
     */
    data class Events(
        val events: EventData
    ) : EventListState()

    data class EventsLoaded(
        val events: EventsData
    ) : EventListState()

    data class UpcomingEvents(
        val events: List<TmxEventListModel.EventInfo>
    ) : EventListState()

    data object NoUpcomingEvents : EventListState()

    data class PastEvents(
        val events: List<TmxEventListModel.EventInfo>
    ) : EventListState()

    data object NoPastEvents : EventListState()

    data object RequestPendingAssigns : EventListState()

    data class LoadInvites(val isEventsEmpty: Boolean) : EventListState()

    /**
     * Holds one count per tab, upcoming and past, delivered together in a single state.
     */
    data class EventTabCounters(
        val upcomingEvents: Int,
        val pastEvents: Int
    ) : EventListState()

    data object CheckIfShowWebURL : EventListState()

    data class RefreshEventsList(
        val params: EventRefreshParams
    ) : EventListState()

    /**
     * Every field defaults to null, so ShowSuspendedAccount() with no arguments carries no contact
     * details or message.
     */
    data class ShowSuspendedAccount(
        val phone: String? = null,
        val email: String? = null,
        val message: String? = null
    ) : EventListState()

    data object ShowExpiredSession : EventListState()

    /**
     * All four fields are required, so a polling request cannot be built without a key, a rate, an
     * invite id and its EventSource.
     */
    data class PollingRequired(
        val pollingKey: String,
        val pollingRate: Long,
        val inviteId: String,
        val source: EventSource
    ) : EventListState()

    data class DisplayLongErrorBanner(
        val line1: String,
        val line2: String,
        val codeError: Double,
        val buttonType: TmxSnackbar.ButtonType,
        val vShift: Int
    ) : EventListState()

    data object RemoveErrorBanner : EventListState()

    data class DisplayErrorBanner(
        val errorType: ErrorBannerHelper.ErrorType,
        val statusCode: Int,
        val error: String?,
        val repeated: Boolean
    ) : EventListState()

    data class ProcessTMXAlertMessages(
        val messages: List<TmxAlertMessageResponseObject>?
    ) : EventListState()

    data object LogLastUpdate : EventListState()

    /**
     * Takes the same EventRefreshParams as RefreshEventsList and StartRefreshing, so one parameter
     * object can be passed along each of these states.
     */
    data class ForceEventsRefresh(val params: EventRefreshParams) : EventListState()

    // Requests the events view model acts on.
    data object RequestNetwork : EventListState()
    data object StartProgress : EventListState()
    data class StartRefreshing(val refreshParams: EventRefreshParams) : EventListState()

    // What the events view model reports; the ones carrying it are finished by the view model
    // itself (see EventsViewModel's init).
    data class ExpiredSession(val viewModel: EventsViewModel) : EventListState()
    data class DisplayErrorFragment(val statusCode: Int, val error: String?) : EventListState()
    data class ShowSuspendedAccountDialog(
        val error: String?,
        val networkHelper: EventsViewModel.NetworkHelper
    ) : EventListState()
    data class MarkedEventsHadLoadedAtLeastOnce(val viewModel: EventsViewModel) : EventListState()
    data class EventsListLoaded(
        val data: List<TmxEventListModel.EventInfo>,
        val viewModel: EventsViewModel
    ) : EventListState()

    // What one events list screen shows (TmxEventListViewModel.state).
    data object DefaultState : EventListState()
    data object ShowProgress : EventListState()
    /**
     * With its defaults, StopProgress() means no account dialog and no contact data.
     */
    data class StopProgress(
        val showAccountDialog: Boolean = false,
        val phone: String? = null,
        val email: String? = null,
        val message: String? = null
    ) : EventListState() {
        // Turns blank values into null, not only missing ones. For example, phone "  " gives null
        // and phone "555" gives "555", so callers need a single null check.
        fun getPhoneOrDefault(): String? = phone?.takeIf { it.isNotBlank() }
        fun getEmailOrDefault(): String? = email?.takeIf { it.isNotBlank() }
    }
    data class DisplayRefreshButton(
        val statusCode: Int,
        val error: String?,
        val message: String? = null
    ) : EventListState()
    data class DisplayEmptyState(val screenType: EventsScreenType) : EventListState()
    data class DisplayNoEventsNoInvitesState(val screenType: EventsScreenType) : EventListState()
    data class DisplayEvents(val eventsList: List<TmxEventListModel.EventInfo>) : EventListState()
    data class DisplayInvites(val invitesList: List<InviteItem>) : EventListState()
    data object RemoveProgressPlaceHolderItem : EventListState()
    /**
     * Applies the same blank-to-null rule as StopProgress, for the email only; an empty email ""
     * yields null.
     */
    data class DisplaySuspendedAccountDialog(val email: String?) : EventListState() {
        fun getEmailOrDefault(): String? = email?.takeIf { it.isNotBlank() }
    }
    data class CheckInviteStateToBreakLoop(val shouldBreak: Boolean) : EventListState()
}
