package com.dranotix.purchase.internal.ui.webview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs a callback once a page has had its time to load, so a stuck progress bar is hidden. */
interface ProgressBarTimer {
    fun startProgressBarTimer(onTimeout: () -> Unit, coroutineScope: CoroutineScope)
}

internal class ProgressBarTimerImpl : ProgressBarTimer {
    private var job: Job? = null

    override fun startProgressBarTimer(onTimeout: () -> Unit, coroutineScope: CoroutineScope) {
        job?.cancel()
        job = coroutineScope.launch {
            delay(TIMEOUT)
            onTimeout()
        }
    }

    private companion object {
        const val TIMEOUT = 10_000L
    }
}
