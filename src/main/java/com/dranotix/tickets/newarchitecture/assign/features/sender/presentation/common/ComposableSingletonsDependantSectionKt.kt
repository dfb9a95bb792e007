/*
 * Holds a shared RowScope content lambda that shows the localized cancel label, tinted with
 * AssignTheme's primaryContainer so that it follows the branding color from PSDKBridge.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

internal object ComposableSingletonsDependantSectionKt {
  /**
   * Each composition reads AssignTheme.colors, which builds a fresh scheme.
   */
  internal var lambda_1 : @Composable RowScope.() -> Unit = {
      Text(
        text = stringResource(R.string.tickets_assign_cancel),
        color = AssignTheme.colors.primaryContainer,
        style = MaterialTheme.typography.titleMedium
      )
    }
}
