/*
 * Holds a shared RowScope content lambda that renders the tickets_assign_ok string resource as
 * plain Text, looked up again on each composition.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R

internal object ComposableSingletonsNotificationSheetKt {
  internal var lambda_1 : @Composable RowScope.() -> Unit = {
      Text(stringResource(R.string.tickets_assign_ok))
    }
}
