/*
 * Shows the details of a pending ticket assignment and lets the user accept it. The screen
 * collects the view model's state, asks it to load the details once, and sends user actions back
 * to it as events. Two independent sections are drawn from that state. The details section shows
 * the sheet, an error toast and a loading dialog. The accept section shows a success toast and
 * then leaves through onAccepted, or shows a warning sheet on error, plus its own loading dialog.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import android.widget.Toast
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.ProgressDialog
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssignDetailsScreen(
    viewModel: AssignDetailsViewModel = koinViewModel(),
    isArchtics: Boolean,
    eventId: String,
    assignId: String,
    onAccepted: (eventId: String) -> Unit,
    onLearnMoreClick: (url: String) -> Unit,
    onCancelClick: () -> Unit,
) {
    val viewState by viewModel.viewState.collectAsState()

    // Keyed on Unit, so LoadDetails is sent once when the screen enters composition and never on
    // recomposition; a later change to eventId or assignId will not reload the details.
    LaunchedEffect(key1 = Unit) {
        viewModel.onEvent(
            AssignDetailsEvents.LoadDetails(
                isArchtics = isArchtics,
                eventId = eventId,
                assignId = assignId,
            )
        )
    }

    // The details and accept sections are each null-checked on their own within the same content,
    // so the details sheet and any accept overlay (progress, warning) can be on screen together.
    Scaffold { paddingValues ->
        viewState.details?.let { details ->
            details.data?.let { data ->
                val learnMoreLink = stringResource(R.string.tickets_assign_learn_more_link_prod)
                AssignDetailsSheet(
                    data = data,
                    onCloseClick = { onCancelClick() },
                    onAcceptClick = {
                        viewModel.onEvent(
                            AssignDetailsEvents.AcceptAssign(
                                isArchtics = isArchtics,
                                eventId = eventId,
                                assignId = assignId,
                            )
                        )
                    },
                    modifier = Modifier.padding(paddingValues),
                    onLearnMoreClick = {
                        onLearnMoreClick(learnMoreLink)
                    },
                )
            }
            // The effect is keyed on the error text, so a recomposition with the same message does
            // not show a second toast, while a different message shows a new one.
            details.error?.let { error ->
                val context = LocalContext.current
                LaunchedEffect(error) {
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                }
            }

            // The dialog is drawn after the sheet, so it sits above it while the details load.
            if (details.isLoading()) {
                ProgressDialog()
            }
        }

        viewState.accept?.let { acceptState ->
            acceptState.isAccepted()?.let { accept ->
                val context = LocalContext.current
                // ticketsCount is passed twice: first to pick the plural form, then as the format
                // argument filling the number into the text.
                val acceptedMessage = pluralStringResource(
                    R.plurals.tickets_assign_assigned_tickets,
                    accept.ticketsCount,
                    accept.ticketsCount
                )
                // This runs in an effect keyed on the accepted state, so it runs once per
                // accepted result; Finish is sent right after the callback.
                LaunchedEffect(accept) {
                    Toast.makeText(
                        context,
                        acceptedMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                    // The same eventId the screen received is handed back to the caller, not a
                    // value from the accept result.
                    onAccepted(eventId)
                    viewModel.onEvent(AssignDetailsEvents.Finish)
                }
            }

            // Confirm and dismiss both send OnCloseErrorMessage, and the sheet stays composed for
            // as long as acceptState.error is non-null.
            acceptState.error?.let { error ->
                WarningSheet(sheetState = rememberModalBottomSheetState(
                    skipPartiallyExpanded = false
                ),
                    title = stringResource(id = R.string.tickets_assign_something_went_wrong),
                    description = stringResource(id = R.string.tickets_assign_resubmit_form),
                    cancelLabel = stringResource(id = R.string.tickets_assign_ok),
                    onConfirmClick = {
                        viewModel.onEvent(
                            AssignDetailsEvents.OnCloseErrorMessage
                        )
                    },
                    onDismissClick = { viewModel.onEvent(AssignDetailsEvents.OnCloseErrorMessage) },
                    modifier = Modifier.padding(paddingValues),
                )
            }

            // The accept progress is drawn last, so it covers the warning sheet and the details
            // while the accept request runs.
            if (acceptState.isLoading()) {
                ProgressDialog()
            }
        }
    }
}
