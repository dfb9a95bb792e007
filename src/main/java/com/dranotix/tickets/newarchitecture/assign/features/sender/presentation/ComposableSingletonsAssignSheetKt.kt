/*
 * Holds a shared RowScope content lambda that renders the tickets_assign_return_to_my_tickets
 * string as plain Text, looked up from resources on each composition.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R

internal object ComposableSingletonsAssignSheetKt {
  internal var lambda_1 : @Composable RowScope.() -> Unit = {
      Text(stringResource(R.string.tickets_assign_return_to_my_tickets))
    }
}
