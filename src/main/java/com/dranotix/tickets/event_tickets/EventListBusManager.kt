package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Carries event-list states between the event list screens and their view model.
 */
interface EventListBusManager {
    val state: SharedFlow<EventListState>

    suspend fun setState(state: EventListState)
}

/**
 * Keeps the last events loaded: a list that starts listening after them (the Past tab, created when
 * it is first shown) is given them first.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class EventListBusManagerImpl : EventListBusManager {
    private val _state = MutableSharedFlow<EventListState>(extraBufferCapacity = 16)
    private var lastLoaded: EventListState.EventsLoaded? = null
    override val state: SharedFlow<EventListState> = object : SharedFlow<EventListState> by _state {
        override suspend fun collect(collector: FlowCollector<EventListState>): Nothing {
            lastLoaded?.let { collector.emit(it) }
            _state.collect(collector)
        }
    }

    override suspend fun setState(state: EventListState) {
        if (state is EventListState.EventsLoaded) lastLoaded = state
        _state.emit(state)
    }
}
