package com.dranotix.tickets.newarchitecture.core.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** An intent a screen sends to its view model. */
interface BaseIntent

/** The state a view model shows. */
interface BaseState

/**
 * Intent-driven view model: each intent first changes the state (reduce), then may do async work
 * (process) whose result is the next intent.
 */
abstract class BaseViewModel<I : BaseIntent, S : BaseState>(initialState: S) : ViewModel() {
    private val _uiState = MutableStateFlow(initialState)
    val uiState: StateFlow<S> = _uiState.asStateFlow()

    protected abstract fun reduce(state: S, intent: I): S

    protected abstract suspend fun process(state: S, intent: I): I?

    operator fun invoke(intent: I) {
        val newState = reduce(_uiState.value, intent)
        _uiState.value = newState
        viewModelScope.launch {
            process(newState, intent)?.let { invoke(it) }
        }
    }
}
