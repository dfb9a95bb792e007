/*
 * Draws the given string in the theme's titleMedium style; declared on RowScope, so it can be
 * called only inside a Row scope such as a button's content.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ConfirmButtonText(
    confirmButtonText: String,
) {
    Text(
        text = confirmButtonText,
        style = MaterialTheme.typography.titleMedium,
    )
}
