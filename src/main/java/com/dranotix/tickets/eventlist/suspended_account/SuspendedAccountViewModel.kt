/*
 * Holds whether the suspended-account dialog is visible as Compose state, so composables reading
 * isDialogShown recompose when showSuspendedAccountDialog or onDismissDialog flips it.
 */
package com.dranotix.tickets.eventlist.suspended_account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class SuspendedAccountViewModel : ViewModel() {
    // Internal observable state
    private val dialogShownState = mutableStateOf(false)

    fun setDialogShown(dialogShown: Boolean) {
        dialogShownState.value = dialogShown
    }

    val isDialogShown: Boolean
        get() = dialogShownState.value

    fun showSuspendedAccountDialog() {
        setDialogShown(true)
    }

    fun onDismissDialog() {
        setDialogShown(false)
    }
}
