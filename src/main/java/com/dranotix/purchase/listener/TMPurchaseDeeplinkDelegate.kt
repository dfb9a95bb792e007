package com.dranotix.purchase.listener

import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Forwards intents received by an activity to the purchase components
 * through [intentObserver].
 *
 * @constructor Creates a new instance of [TMPurchaseDeeplinkDelegate].
 */
public class TMPurchaseDeeplinkDelegate {

    /**
     * Starts as null, so collectors see null until the first intent arrives.
     */
    private val stateFlow = MutableStateFlow<Intent?>(null)

    /**
     * Method that should be called from [android.app.Activity.onNewIntent]
     * providing the intent received by the activity.
     *
     * @param intent The intent from [android.app.Activity.onNewIntent]
     * @see android.app.Activity.onNewIntent
     */
    public fun onNewIntent(intent: Intent) {
        // Only the latest intent is kept; a collector that starts later receives just that one.
        stateFlow.value = intent
    }

    internal val intentObserver: StateFlow<Intent?>
        get() = stateFlow
}
