package com.dranotix.tickets.eventlist.suspended_account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R

/**
 * Holds the button content as one shared lambda, so recomposition reuses the same instance and
 * never allocates a new one.
 */
object ComposableSingletonsSuspendedAccount {
    // Content of the sign-out button on the suspended account screen
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.suspended_account_sign_out_btn))
    }
}
