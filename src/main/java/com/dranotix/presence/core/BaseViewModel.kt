/*
 * Keeps the UI state in one StateFlow and changes it only through invoke, which runs the
 * subclass's reduce on the current state and the intent. Observers read uiState, a read-only view
 * of the same flow.
 */
package com.dranotix.presence.core

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * A view model whose state changes only by reducing intents: `viewModel(intent)`.
 */
abstract class BaseViewModel<I : BaseIntent, S : BaseState>(defaultState: S) : ViewModel() {

    /**
     * Private, so outside code can change the state only by sending an intent.
     */
    private val _uiState = MutableStateFlow(defaultState)
    val uiState: StateFlow<S> = _uiState.asStateFlow()

    protected abstract fun reduce(state: S, intent: I): S

    operator fun invoke(intent: I) {
        // update retries reduce if another thread changed the state in the meantime, so reduce may
        // run more than once per intent and should have no side effects.
        _uiState.update { reduce(it, intent) }
    }
}
