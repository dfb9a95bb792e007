/*
 * Shows a modal bottom sheet with a title, a message and one full-width button. The button and a
 * dismiss gesture both go to onClose, so the sheet never removes itself. It stays up until the
 * caller stops composing it in onClose. A button tap reaches onClose without first animating the
 * sheet away.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A sheet that tells [title] and [message]; its OK button and dismissing both call [onClose]. */
@Composable
fun NotificationSheet(sheetState: SheetState, title: String, message: String, onClose: () -> Unit) {
    // The white container replaces the theme's default sheet colour.
    ModalBottomSheet(onDismissRequest = onClose, sheetState = sheetState, containerColor = Color.White) {
        Column(Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, bottom = 32.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            // Its 32dp bottom padding separates the message from the button, which fills the
            // width.
            Text(message, Modifier.padding(top = 12.dp, bottom = 32.dp))
            Button(onClick = onClose, modifier = Modifier.fillMaxWidth(), content = ComposableSingletonsNotificationSheetKt.lambda_1)
        }
    }
}
