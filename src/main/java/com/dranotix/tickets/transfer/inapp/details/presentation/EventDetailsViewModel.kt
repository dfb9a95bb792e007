/*
 * Runs the AcceptTicket interactor in the view model's scope and turns each result into a screen
 * state in one LiveData the screen observes. The state starts as Idle, then moves through Loading
 * to Accepted, Error or PollingRequired, the last carrying the polling key, rate and source the
 * screen needs to keep checking.
 */
package com.dranotix.tickets.transfer.inapp.details.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicketResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

/**
 * Accepts the invite shown on the transfer details screen and reports each stage of it.
 */
@KoinViewModel
class EventDetailsViewModel(private val acceptTicket: AcceptTicket) : ViewModel() {

    /**
     * Written from viewModelScope, which runs on the main thread, so value is set directly rather
     * than posted.
     */
    private val _eventDetails = MutableLiveData<EventDetailsScreenState>(EventDetailsScreenState.Idle)
    val eventDetails: LiveData<EventDetailsScreenState> get() = _eventDetails

    /**
     * An invite without its id, event or source cannot be accepted and is reported as an error.
     */
    fun acceptTicket(inviteId: String?, eventId: String?, orderId: String?, source: EventSource?): Job =
        viewModelScope.launch {
            // orderId is not checked here: a null one is sent on as an empty string.
            if (inviteId == null || eventId == null || source == null) {
                // A null invite id becomes an empty string in the error state.
                _eventDetails.value = EventDetailsScreenState.Error("The invite is incomplete", inviteId.orEmpty())
                return@launch
            }
            acceptTicket.invoke(inviteId, eventId, orderId.orEmpty(), source).collect { result ->
                _eventDetails.value = when (result) {
                    AcceptTicketResult.Loading -> EventDetailsScreenState.Loading
                    AcceptTicketResult.Success -> EventDetailsScreenState.Accepted
                    is AcceptTicketResult.Error -> EventDetailsScreenState.Error(result.errorMsg, result.inviteId)
                    is AcceptTicketResult.PollingRequired -> EventDetailsScreenState.PollingRequired(
                        result.pollingKey, result.pollingRate, result.inviteId, result.source
                    )
                }
            }
        }
}
