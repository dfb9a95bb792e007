package com.dranotix.tickets.event_tickets.modules

import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Carries transfer invites between the event list screens and their view model: the events the
 * screens send, and the invite states they show.
 */
interface InvitesBusManager {
    val events: SharedFlow<InvitesEvents>
    val state: SharedFlow<InvitesState>

    suspend fun dispatchEvent(event: InvitesEvents)

    suspend fun setState(state: InvitesState)
}

internal class InvitesBusManagerImpl : InvitesBusManager {
    private val _events = MutableSharedFlow<InvitesEvents>(extraBufferCapacity = 16)
    override val events: SharedFlow<InvitesEvents> = _events.asSharedFlow()

    private val _state = MutableSharedFlow<InvitesState>(extraBufferCapacity = 16)
    override val state: SharedFlow<InvitesState> = _state.asSharedFlow()

    override suspend fun dispatchEvent(event: InvitesEvents) {
        _events.emit(event)
    }

    override suspend fun setState(state: InvitesState) {
        _state.emit(state)
    }
}
