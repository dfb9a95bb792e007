package com.dranotix.authenticationsdk.internal.mfa.presentation

internal class MFAUIStates {
    /** The MFA screen shows its progress bar until the widget reports that it is ready. */
    data class UiState(val loading: Boolean = true)
}
