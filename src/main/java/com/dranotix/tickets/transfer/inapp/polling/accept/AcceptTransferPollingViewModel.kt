package com.dranotix.tickets.transfer.inapp.polling.accept

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

/**
 * Polls the status of an accepted invite once per [startPolling] call, after waiting the polling
 * rate; observers start the next poll while the status is still ACCEPTED. A failed poll publishes
 * nothing.
 */
@KoinViewModel
class AcceptTransferPollingViewModel(
    private val transferPollingRepository: TransferPollingRepository
) : ViewModel() {

    private val _response = MutableLiveData<TransferPollingResponse.Accept>()
    val response: LiveData<TransferPollingResponse.Accept> get() = _response

    fun startPolling(pollingKey: String, pollingRate: Long, inviteId: String, source: EventSource) {
        viewModelScope.launch {
            delay(pollingRate)
            try {
                val status = transferPollingRepository.getPollingStatus(source, TransferPollingType.Accept(pollingKey))
                (status as? TransferPollingResponse.Accept)?.let {
                    _response.value = it.copy(
                        pollingKey = (it.pollingKey as String?)?.ifEmpty { pollingKey } ?: pollingKey,
                        pollingRate = if (it.pollingRate > 0) it.pollingRate else pollingRate,
                        inviteId = inviteId,
                        source = source
                    )
                }
            } catch (e: Throwable) {
                // No answer: nothing is published, so no further poll is started.
            }
        }
    }
}
