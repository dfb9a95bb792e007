/*
 * Shows the recipient's pending ticket transfers as a column of rows under a dark top bar with a
 * close button. PendingTransfersScreen reads the view model's state and asks it once for the
 * pending assigns when it first appears. It then draws one PendingTransferItem per assign,
 * formatting the date through the PSDKBridge into a string resource. Tapping a row passes that
 * assign to the caller, and the close button finishes the hosting activity.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * Top bar with a fixed English title and a close icon on dark colours, and white title and icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(onClose: () -> Unit) {
    TopAppBar(
        title = { Text(text = "Pending Transfers") },
        navigationIcon = {
            IconButton(onClick = remember(onClose) { { onClose() } }) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color(0xFF1F262E),
            navigationIconContentColor = Color.White,
            titleContentColor = Color.White
        )
    )
}

@Composable
fun PendingTransfersScreen(
    model: PendingAssignsViewModel = koinViewModel(),
    onPendingAssignClick: (PendingAssign) -> Unit,
    psdkBridge: PSDKBridge,
) {
    // Delegated state, so each new viewState value recomposes this screen.
    val viewState by model.viewState.collectAsState()

    val context = LocalContext.current
    // getActivity returns a nullable value, so the close action uses a safe call and does nothing
    // when no activity is found.
    val activity = context.getActivity()

    // Request the pending assigns once when the screen enters composition
    LaunchedEffect(Unit) {
        // The Unit key makes this run once per entry into composition, not on every recomposition.
        model.onEvent(PendingAssignEvents.GetPendingAssigns)
    }

    Scaffold(topBar = {
        Surface(shadowElevation = 8.dp) {
            AppBar(onClose = { activity?.finish() })
        }
    }) { scaffoldPadding ->
        Column(
            modifier = Modifier
                .padding(all = 16.dp)
                .padding(scaffoldPadding),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Nothing is drawn while assigns is null or empty.
            viewState.assigns?.forEach { assign ->
                PendingTransferItem(
                    icon = assign.imageUrl,
                    eventTitle = assign.eventTitle,
                    eventInfo = stringResource(
                        com.dranotix.tickets.R.string.tickets_assign_pending_transfers_event_details,
                        psdkBridge.getFormattedDate(assign.date),
                        assign.venueName,
                        assign.city
                    ),
                    tickets = assign.ticketCount,
                    onClick = remember(onPendingAssignClick, assign) { { onPendingAssignClick.invoke(assign) } }
                )
            }
        }
    }
}
