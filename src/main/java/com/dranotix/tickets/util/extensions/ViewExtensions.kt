package com.dranotix.tickets.util.extensions

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dranotix.tickets.R

/**
 * When using a wrapper , to create a bottomSheetAlert
 * We need to differentiate that lifecycle,
 * when dismiss, is being triggered to filter up that event from a view, to send that signal back to the
 * compose side
 *
 */
fun BottomSheetDialog.show(
    content: @Composable (onDismiss: () -> Unit) -> Unit
) {
    this.setContentView(
        ComposeView(context).apply {
            setContent {
                BottomSheetWrapper(
                    content = content
                ) {
                    // Closing the sheet from Compose must dismiss the hosting dialog too, or the
                    // empty dialog window stays on screen.
                    this@show.dismiss()
                }
            }
        }
    )
    // Content is set before showing so the dialog opens with the sheet already composed.
    show()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomSheetWrapper(
    content: @Composable (onDismiss: () -> Unit) -> Unit,
    onDismiss: () -> Unit
) {
    val isDarkMode = isSystemInDarkTheme()
    // Skipping the partial state makes the sheet open fully expanded and never rest half-open.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val containerColor = if (isDarkMode) {
        colorResource(id = R.color.tickets_obsidian)
    } else {
        Color.White
    }
    ModalBottomSheet(
        onDismissRequest = {
            onDismiss.invoke()
        },
        sheetState = bottomSheetState,
        containerColor = containerColor
    ) {
        // The lambda handed to content forwards to onDismiss, so content can close the sheet
        // and the hosting dialog itself.
        content.invoke { onDismiss.invoke() }
    }
}
