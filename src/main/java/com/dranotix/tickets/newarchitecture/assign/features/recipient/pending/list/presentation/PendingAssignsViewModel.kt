/*
 * Holds the pending assigns list state and refreshes it on each GetPendingAssigns event by calling
 * the use case with forceUpdate set to true. Each result replaces the whole state, so a success
 * clears an earlier error and an error clears the earlier list.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.AssignResult
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

/**
 * Lists the assigns waiting for the member's acceptance, fresh from the server each time.
 */
@KoinViewModel
class PendingAssignsViewModel(private val getPendingAssigns: GetPendingAssigns) : ViewModel() {

    /**
     * Both fields null means nothing has loaded yet.
     */
    data class ViewState(val assigns: List<PendingAssign>? = null, val error: String? = null)

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> get() = _viewState

    fun onEvent(event: PendingAssignEvents) {
        when (event) {
            PendingAssignEvents.GetPendingAssigns -> viewModelScope.launch {
                _viewState.value = when (val result = getPendingAssigns(forceUpdate = true)) {
                    is AssignResult.Success -> ViewState(assigns = result.data)
                    is AssignResult.Error -> ViewState(error = result.errorMsg)
                    // Ignore keeps the current state as it is, so the screen goes on showing its
                    // last list or error.
                    AssignResult.Ignore -> _viewState.value
                }
            }
        }
    }
}
