/*
 * Shows one centred, full-width line of localised text with 16dp of padding on every side.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

/**
 * The message shown inside the no-tickets card.
 */
@Composable
fun NoTicketsAvailableContent() {
    // The string comes from resources, so it follows the device language.
    Text(
        text = stringResource(R.string.tickets_assign_no_tickets_available),
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        color = Color(0xFF262626),
        textAlign = TextAlign.Center,
    )
}
