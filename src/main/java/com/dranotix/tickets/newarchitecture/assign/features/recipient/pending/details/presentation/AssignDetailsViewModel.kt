/*
 * Turns LoadDetails and AcceptAssign events into runs of the GetAssignDetails and AcceptAssign use
 * cases, folding each emitted Result into one ViewState flow. Details and accept states sit side
 * by side, so accepting leaves the loaded details on screen, and the accepted ticket count is read
 * from those details.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.AcceptAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.GetAssignDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

/**
 * Loads an assign sent to the member and accepts it; the sheet shows [viewState].
 */
@KoinViewModel
class AssignDetailsViewModel(
    private val getAssignDetails: GetAssignDetails,
    private val acceptAssign: AcceptAssign,
    @Suppress("unused") configManager: ConfigManager
) : ViewModel() {

    /**
     * A null part means that step has not started; each part is replaced whole on every emission,
     * never merged.
     */
    data class ViewState(val details: DetailsState? = null, val accept: AcceptState? = null)

    /**
     * Each Result branch builds a fresh DetailsState, so only one of data, error or loading is set
     * at a time.
     */
    data class DetailsState(val data: AssignDetails? = null, val error: String? = null, private val loading: Boolean = false) {
        fun isLoading() = loading
    }

    data class AcceptState(val accepted: Accepted? = null, val error: String? = null, private val loading: Boolean = false) {
        fun isLoading() = loading
        /**
         * Returns the Accepted value, not a Boolean; null means the assign is not accepted yet.
         */
        fun isAccepted() = accepted
    }

    /**
     * The size of the loaded ticket list at the moment of acceptance, or 0 when no details were
     * loaded; three loaded tickets give ticketsCount 3.
     */
    data class Accepted(val ticketsCount: Int)

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> get() = _viewState

    fun onEvent(event: AssignDetailsEvents) {
        when (event) {
            is AssignDetailsEvents.LoadDetails -> viewModelScope.launch {
                // Each LoadDetails launches a new collection without cancelling earlier ones, so
                // two loads in a row run side by side and whichever emits last sets details.
                getAssignDetails(GetAssignDetails.Params(event.isArchtics, event.eventId, event.assignId)).collect { result ->
                    _viewState.value = _viewState.value.copy(details = when (result) {
                        is Result.Success -> DetailsState(data = result.data)
                        is Result.Error -> DetailsState(error = result.error.message ?: result.error.toString())
                        Result.Loading -> DetailsState(loading = true)
                    })
                }
            }
            is AssignDetailsEvents.AcceptAssign -> viewModelScope.launch {
                // Loading shows at once, before the use case emits anything.
                _viewState.value = _viewState.value.copy(accept = AcceptState(loading = true))
                acceptAssign(AcceptAssign.Params(event.isArchtics, event.eventId, event.assignId)).collect { result ->
                    _viewState.value = _viewState.value.copy(accept = when (result) {
                        is Result.Success -> AcceptState(accepted = Accepted(_viewState.value.details?.data?.tickets?.size ?: 0))
                        is Result.Error -> AcceptState(error = result.error.message ?: result.error.toString())
                        Result.Loading -> AcceptState(loading = true)
                    })
                }
            }
            // Clears only the accept part, so the error goes away while the details stay.
            AssignDetailsEvents.OnCloseErrorMessage -> _viewState.value = _viewState.value.copy(accept = null)
            // Resets everything, including the loaded details, back to an empty ViewState.
            AssignDetailsEvents.Finish -> _viewState.value = ViewState()
        }
    }
}
