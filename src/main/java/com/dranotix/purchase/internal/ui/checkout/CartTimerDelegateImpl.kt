/*
 * Runs a countdown in a coroutine launched on the caller's scope, stepping once per second. Each
 * step posts the formatted remaining time to one LiveData, and reaching zero posts a one-shot
 * Event to another. The single job field ties the calls together: setTimer replaces it, stopTimer
 * cancels it, and isTimerExpired reads its state.
 */
package com.dranotix.purchase.internal.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dranotix.purchase.internal.util.Event

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CartTimerDelegateImpl : CartTimerDelegate {

    private var job: Job? = null

    private val pendingTimeMutableLiveData = MutableLiveData<String>()
    override val pendingTimeLiveData: LiveData<String> = pendingTimeMutableLiveData

    private val timerFinishedMutableLiveData = MutableLiveData<Event<Unit>>()
    override val timerFinishedLiveData: LiveData<Event<Unit>> = timerFinishedMutableLiveData

    override suspend fun setTimer(pendingTime: String, coroutineScope: CoroutineScope) {
        // Cancelling the previous job first keeps two countdowns from posting into the same
        // LiveData.
        job?.cancel()
        job = coroutineScope.launch {
            // Missing, zero, negative or too large values fall back to the default duration
            var pendingTimeInSeconds = pendingTime.toIntOrNull()?.takeIf { it > 0 }
                ?.takeIf { it <= DEFAULT_TIME } ?: DEFAULT_TIME

            while (pendingTimeInSeconds != 0) {
                val pendingTimeForUser = formatTime(pendingTimeInSeconds)
                pendingTimeMutableLiveData.postValue(pendingTimeForUser)
                delay(DELAY)
                pendingTimeInSeconds -= 1
            }

            pendingTimeMutableLiveData.postValue("00: 00")
            timerFinishedMutableLiveData.postValue(Event(Unit))
        }
    }

    /**
     * This is false before any setTimer call, because job is null. It becomes true once the
     * countdown has finished or stopTimer has cancelled it.
     */
    override fun isTimerExpired() = job?.isActive == false

    override fun stopTimer() {
        job?.cancel()
    }

    private fun formatTime(pendingTimeInSeconds: Int): String {
        val minutes = pendingTimeInSeconds / SECONDS
        val seconds = pendingTimeInSeconds % SECONDS

        // Example: 125 seconds gives 2 minutes and 5 seconds, formatted as 02 : 05.
        return String.format(Locale.getDefault(), "%02d : %02d", minutes, seconds)
    }

    companion object {
        private const val DELAY = 1000L
        private const val SECONDS = 60
        private const val DEFAULT_TIME = 600
    }
}
