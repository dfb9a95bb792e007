/*
 * Displays the add-to-wallet modal bottom sheet over a ConstraintLayout by adding a ComposeView
 * child that hosts AddToWalletBottomSheet. Each button runs the caller's callback and then hides
 * the sheet, and dismissing the sheet hides it too. The sheet starts hidden, and an effect shows
 * it after the first composition.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.dranotix.tickets.event_tickets.addtowalletsheet

import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.launch

internal fun ConstraintLayout.showAddToWalletBottomSheet(
    onAddAllTickets: () -> Unit,
    onAddMyTickets: () -> Unit
) {
    val context = context
    val composeView = ComposeView(context)
    addView(composeView)

    composeView.setContent {
        val scope = rememberCoroutineScope()
        val state = rememberModalBottomSheetState()

        val closeBottomSheet: () -> Unit = {
            scope.launch {
                state.hide()
                // hide() suspends until the slide-out animation ends, so the view is detached only
                // afterwards, and each shown sheet removes its own ComposeView.
                removeView(composeView)
            }
        }

        val addAllTicketsAndCloseBottomSheet: () -> Unit = remember(onAddAllTickets, closeBottomSheet) {
            {
                onAddAllTickets()
                closeBottomSheet()
            }
        }

        val addMyTicketsAndCloseBottomSheet: () -> Unit = remember(onAddMyTickets, closeBottomSheet) {
            {
                onAddMyTickets()
                closeBottomSheet()
            }
        }

        AddToWalletBottomSheet(
            sheetState = state,
            onAddAllTickets = addAllTicketsAndCloseBottomSheet,
            onAddMyTickets = addMyTicketsAndCloseBottomSheet,
            onDismiss = closeBottomSheet
        )

        // The Unit key runs this once for the life of the composition, so recomposition does not
        // reopen the sheet.
        LaunchedEffect(Unit) {
            scope.launch {
                state.show()
            }
        }
    }
}
