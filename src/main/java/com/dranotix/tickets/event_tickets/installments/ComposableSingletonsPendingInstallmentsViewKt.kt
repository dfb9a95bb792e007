/*
 * Stores a composable lambda in an object property, so one instance is created and reused rather
 * than a new one on every composition. lambda_1 draws the go-to-installments label as bold
 * titleMedium text in AssignTheme's primaryContainer colour, with a RowScope receiver for
 * row-based content slots.
 */
package com.dranotix.tickets.event_tickets.installments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

internal object ComposableSingletonsPendingInstallmentsViewKt {
    // Label shown inside the "go to installments" outlined button
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.go_to_installments),
            color = AssignTheme.colors.primaryContainer,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
