package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Carries event-list states between the event list screens and their view model.
 */
interface EventListBusManager {
    val state: SharedFlow<EventListState>

    suspend fun setState(state: EventListState)
}

class EventListBusManagerImpl : EventListBusManager {
    private val _state = MutableSharedFlow<EventListState>(extraBufferCapacity = 16)
    override val state: SharedFlow<EventListState> = _state.asSharedFlow()

    override suspend fun setState(state: EventListState) {
        _state.emit(state)
    }
}
