/*
 * Shows a modal bottom sheet with a title, a message and up to two full-width buttons. The
 * outlined first button is always shown. The filled second button is shown only when onSecond is
 * non-null, so secondText is unused without it. The default onDismiss is taken from onFirst at the
 * call, so a dismiss gesture acts like the first button.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A two-choice sheet: [firstText] calls [onFirst], [secondText] calls [onSecond] and is left out
 * when that is null; dismissing calls [onDismiss], which is [onFirst] unless given.
 */
@Composable
fun CancelTransferDialog(
    sheetState: SheetState,
    title: String,
    message: String,
    firstText: String,
    secondText: String,
    onFirst: () -> Unit,
    onSecond: (() -> Unit)?,
    onDismiss: () -> Unit = onFirst
) {
    // Dismissing goes to onDismiss and never to onSecond, whatever the caller passes for onSecond.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, containerColor = Color.White) {
        Column(Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, bottom = 32.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(message, Modifier.padding(top = 12.dp, bottom = 32.dp))
            OutlinedButton(onClick = onFirst, modifier = Modifier.fillMaxWidth()) { Text(firstText) }
            // Without onSecond the sheet offers only the first action, so that action is both the
            // button and the dismiss.
            if (onSecond != null) {
                Button(onClick = onSecond, modifier = Modifier.fillMaxWidth()) { Text(secondText) }
            }
        }
    }
}
