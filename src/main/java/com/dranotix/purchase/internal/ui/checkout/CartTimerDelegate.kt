/*
 * Checkout countdown contract: setTimer starts it in the caller's scope, LiveData reports
 * remaining time and completion, and callers can check expiry or stop it.
 */
package com.dranotix.purchase.internal.ui.checkout

import androidx.lifecycle.LiveData

import com.dranotix.purchase.internal.util.Event

import kotlinx.coroutines.CoroutineScope

internal interface CartTimerDelegate {
    val pendingTimeLiveData: LiveData<String>
    val timerFinishedLiveData: LiveData<Event<Unit>>
    suspend fun setTimer(pendingTime: String, coroutineScope: CoroutineScope)
    fun isTimerExpired(): Boolean
    fun stopTimer()
}
