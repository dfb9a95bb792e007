/*
 * Passes integer toast messages through a buffered channel that is exposed as a flow, so each
 * message goes to one collector.
 */
package com.dranotix.tickets.transfer

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

internal object TransferToastMessageFlow {
    private val _transferToastMessage = Channel<Int>(Channel.BUFFERED)
    val transferToastMessage: Flow<Int> = _transferToastMessage.receiveAsFlow()

    suspend fun updateMessage(message: Int) {
        // trySend never suspends; a message that does not fit in the buffer is dropped.
        _transferToastMessage.trySend(message)
    }
}
