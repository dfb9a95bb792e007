/*
 * Holds the latest cancel status in LiveData for the screen to observe. startPolling runs
 * pollCancelStatus in viewModelScope, so the work stops when the view model is cleared. The view
 * model is built through its own Factory, not through Koin.
 */
package com.dranotix.tickets.transfer.inapp.polling.cancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.launch

/**
 * Polls the status of a transfer this member cancelled (see [pollCancelStatus]).
 */
class CancelTransferPollingViewModel(
    val transferPollingRepository: TransferPollingRepository
) : ViewModel() {

    /**
     * Internal rather than private, so code elsewhere in the module can post into it; observers
     * read the read-only property below.
     */
    internal val _response = MutableLiveData<TransferPollingResponse.Cancel>()
    val response: LiveData<TransferPollingResponse.Cancel> get() = _response

    fun startPolling(pollingKey: String, pollingRate: Long, source: EventSource) {
        viewModelScope.launch { pollCancelStatus(pollingKey, pollingRate, source) }
    }

    /**
     * Ignores modelClass and always returns this view model, so use it only to request
     * CancelTransferPollingViewModel.
     */
    class Factory(private val transferPollingRepository: TransferPollingRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CancelTransferPollingViewModel(transferPollingRepository) as T
    }
}
