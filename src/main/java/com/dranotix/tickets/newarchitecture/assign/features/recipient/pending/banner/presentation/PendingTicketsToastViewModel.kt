/*
 * Backs a pending-tickets toast: it loads pending assignments and transfer invites into a single
 * state flow and decides where a click should navigate. onEvent starts a coroutine in
 * viewModelScope and sends the event to one of three suspend handlers. Each handler updates
 * _viewState by copying its current value, so fields set by the other handlers are kept. A click
 * emits a navigation target and then resets it to Idle after a short delay. When the redesign flag
 * is on, assignments and invites are merged; when it is off, only assignments count.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.AssignResult
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.InviteResult
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class PendingTicketsToastViewModel(
    private val getPendingAssigns: GetPendingAssigns,
    private val getPendingTransfers: GetInvites,
) : ViewModel() {
    /**
     * Every write copies the current value, so the pending lists and the navigation field change
     * independently of each other.
     */
    private val _viewState = MutableStateFlow(PendingTicketsToastState())
    val viewState: StateFlow<PendingTicketsToastState> = _viewState

    /**
     * Resolved lazily, so the singleton is first fetched on the first click rather than when the
     * view model is built.
     */
    private val configManager: ConfigManager by lazy {
        ConfigManager.getInstance()
    }

    /**
     * Each event gets its own coroutine, so a click can run while a load is still in progress. The
     * returned Job is the launched coroutine.
     */
    fun onEvent(event: PendingTicketsToastEvents) = viewModelScope.launch {
        when (event) {
            PendingTicketsToastEvents.ViewClicked -> {
                onViewClicked()
            }

            PendingTicketsToastEvents.GetPendingAssigns -> {
                getPendingAssigns()
            }

            PendingTicketsToastEvents.GetPendingTransfers -> {
                getPendingTransfers()
            }
        }
    }

    @VisibleForTesting
    internal suspend fun onViewClicked() {
        if (configManager.isEventsRedesignEnabled) {

            // Passes false, whereas the loaders below pass true. Error and Ignore both become an
            // empty list, so a failed fetch leads to Idle rather than surfacing an error.
            val listOfAssigns = when (val result = getPendingAssigns.invoke(false)) {
                is AssignResult.Error -> {
                    emptyList()
                }

                is AssignResult.Success -> result.data

                AssignResult.Ignore -> emptyList()
            }

            val listOfTransfers = when (val result = getPendingTransfers.invoke(false)) {
                is InviteResult.Error -> {
                    emptyList()
                }

                is InviteResult.Success -> result.data

                InviteResult.Ignore -> emptyList()
            }

            // Example: two assignments plus three invites, one of which has a blank event name,
            // gives four items.
            val allPendingAssigns : List<PendingAssign> = listOfAssigns + listOfTransfers.toPendingAssignList()
            // In this branch even a single item opens the list, never the details screen.
            val navigation = if (allPendingAssigns.isNotEmpty()) {
                PendingTicketsToastState.Navigation.ToPendingAssignsList
            } else {
                PendingTicketsToastState.Navigation.Idle
            }
            _viewState.emit(
                value = viewState.value.copy(
                    navigation = navigation
                )
            )
            // Resetting to Idle after 500 ms matters because a StateFlow does not re-emit a value
            // equal to the current one. Without the reset, a second click with the same target
            // would not be seen.
            delay(DELAY)
            _viewState.emit(
                value = viewState.value.copy(
                    navigation = PendingTicketsToastState.Navigation.Idle
                )
            )
        } else {
            val pendingAssigns = when (val result = getPendingAssigns.invoke(false)) {
                is AssignResult.Error -> {
                    emptyList()
                }

                is AssignResult.Success -> {
                    result.data
                }

                AssignResult.Ignore -> emptyList()
            }

            // Example: exactly one assignment opens its details using its eventId, assignId and
            // source. Three assignments open the list.
            val navigation = when {
                pendingAssigns.isEmpty() -> PendingTicketsToastState.Navigation.Idle
                pendingAssigns.size == SINGLE_ASSIGNMENT -> {
                    with(pendingAssigns.first()) {
                        PendingTicketsToastState.Navigation.ToPendingAssignDetails(
                            eventId = eventId,
                            assignId = assignId,
                            source = source,
                        )
                    }
                }

                else -> PendingTicketsToastState.Navigation.ToPendingAssignsList
            }
            _viewState.emit(
                value = viewState.value.copy(
                    navigation = navigation
                )
            )
            delay(DELAY)
            _viewState.emit(
                value = viewState.value.copy(
                    navigation = PendingTicketsToastState.Navigation.Idle
                )
            )
        }
    }

    /**
     * Invites whose event name is null or blank are dropped. The rest are mapped so that inviteId
     * becomes assignId and null strings become empty, which lets them be counted alongside real
     * assignments.
     */
    private fun List<Invite>.toPendingAssignList(): List<PendingAssign> {
        return this.filter {
            !it.eventName.isNullOrBlank()
        }.map {
            PendingAssign(
                eventId = it.eventId,
                assignId = it.inviteId,
                eventTitle = it.eventName ?: "",
                imageUrl = it.eventImage ?: "",
                ticketCount = it.ticketCount,
                time = it.eventDate?.date + it.eventDate?.time,
                venueName = it.eventPlace ?: "",
                city = it.eventCity ?: "",
                source = it.source.toString(),
                date = null
            )
        }
    }

    @VisibleForTesting
    internal suspend fun getPendingAssigns() {
        // Forces a fresh load. On success, pendingAssigns is replaced. On error, the message is
        // logged and the state is left unchanged. Ignore does nothing.
        when (val result = getPendingAssigns.invoke(forceUpdate = true)) {
            is AssignResult.Success -> {
                _viewState.emit(
                    value = viewState.value.copy(
                        pendingAssigns = result.data,
                    )
                )
            }

            is AssignResult.Error -> {
                com.dranotix.tickets.util.Log.e(
                    "Pending tickets for toast",
                    result.errorMsg
                )
            }

            AssignResult.Ignore -> Unit
        }
    }

    @VisibleForTesting
    internal suspend fun getPendingTransfers() {
        // Mirrors the assignment loader, but stores the raw invites in pendingTransfers without
        // filtering or conversion.
        when (val result = getPendingTransfers.invoke(forceRefresh = true)) {
            is InviteResult.Success -> {
                _viewState.emit(
                    value = viewState.value.copy(
                        pendingTransfers = result.data,
                    )
                )
            }

            is InviteResult.Error -> {
                com.dranotix.tickets.util.Log.e(
                    "Pending tickets for toast",
                    result.errorMsg
                )
            }

            InviteResult.Ignore -> Unit
        }
    }

    companion object {
        /**
         * Time in milliseconds that a navigation target stays in the state before it is reset to
         * Idle.
         */
        private const val DELAY = 500L
        private const val SINGLE_ASSIGNMENT = 1
    }
}
