package com.dranotix.tickets.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * This object will keep track, emit and collect if the user has finished the member
 * transaction flow and this has been reported by the javascript bridge
 */
object AppTransactionJSInterfaceFlow {

    /**
     * A StateFlow drops equal values, so once true is emitted, later true emits reach no
     * collector; new collectors get the current value immediately.
     */
    private val _transactionEventState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val transactionEventState: SharedFlow<Boolean> = _transactionEventState.asSharedFlow()
    suspend fun orderUpgraded(upgrade: Boolean) {
        _transactionEventState.emit(upgrade)
    }
}
