/*
 * Draws the first step of the assign-sender flow as a card: a step label, an attendance question
 * with the event name, yes/no options, up to four warning sheets, and a confirmed view. Everything
 * shown is read from AssignSenderState.Step1, and every user action goes out as an
 * AssignSenderEvents value through onEvent instead of changing local state. A sheet stays visible
 * while its flag in viewState.options stays true, so clearing that flag is what hides it. The one
 * direct side effect is navigation to the transfer flow, run in a LaunchedEffect and followed by a
 * reset event. The file-level opt-in covers the experimental Material3 bottom-sheet state API used
 * below.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

/**
 * Renders a single Step1 state. viewState is only read, onEvent receives every yes/no, dismiss,
 * continue and reset action, and navigator is used only to open the transfer flow.
 */
@Composable
fun Step1Section(viewState: AssignSenderState.Step1,
                 onEvent: (AssignSenderEvents) -> Unit,
                 navigator: AssignSenderNavigator) {

    // One sheet state is created here and passed to every WarningSheet below, so all four sheets
    // share the same expansion state. Passing false for skipPartiallyExpanded keeps the partially
    // expanded stop available.
    val warningSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    Card(Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(3.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
    ) {
        Column {

            // The coloured strip across the top of the card is drawn only once the step is
            // completed. Otherwise the inner Column begins directly with the padded content.
            if (viewState.isCompleted) {
                Box(
                        Modifier
                                .height(6.dp)
                                .fillMaxWidth()
                                .background(Color(0xFF19a469)))
            }
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.tickets_assign_step1),
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color(0xFF646464))
                Spacer(Modifier.height(8.dp))
                // The event name fills the placeholder in the formatted string resource.
                Text(stringResource(R.string.tickets_assign_step1_attendance_message, viewState.eventName),
                        style = MaterialTheme.typography.titleMedium,
                        color = Color(0xFF121212))

                Spacer(Modifier.height(20.dp))


                // When options is null, the yes/no options, all warning sheets and the navigation
                // effect are skipped together. Only the confirmed block can still appear.
                viewState.options?.let { options ->

                    Options(onYesCallback = {
                        onEvent(AssignSenderEvents.OnAttending.Yes)
                    }, onNoCallback = {
                        onEvent(AssignSenderEvents.OnAttending.No)

                    })

                    // Each show flag is checked on its own, so two or more sheets can be composed
                    // in the same pass if several flags are true at once.
                    if (options.showTransferDisabled) {
                        // Dismissing the sheet and tapping OK send the same event. The visible
                        // result depends only on how the state handler clears
                        // showTransferDisabled.
                        WarningSheet(state = warningSheetState,
                                title = stringResource(R.string.tickets_assign_transfer_disabled_title),
                                description = stringResource(R.string.tickets_assign_transfer_disabled_msg),
                                okBtnText = stringResource(id = R.string.tickets_assign_ok),
                                onDismiss = {
                                    onEvent(AssignSenderEvents.OnAttending.DismissTransferDisabledWarning)
                                },
                                onOkbtnClick = {
                                    onEvent(AssignSenderEvents.OnAttending.DismissTransferDisabledWarning)
                                })
                    }

                    if (options.showUnableToUnassign) {
                        WarningSheet(state = warningSheetState,
                                title = stringResource(R.string.tickets_assign_step1_unable_unassign),
                                description = stringResource(R.string.tickets_assign_step1_unable_unassign_msg),
                                okBtnText = stringResource(id = R.string.tickets_assign_ok_gotit),
                                onDismiss = {
                                    onEvent(AssignSenderEvents.OnAttending.DismissUnableToUnassignWarning)
                                },
                                onOkbtnClick = {
                                    onEvent(AssignSenderEvents.OnAttending.DismissUnableToUnassignWarning)


                                })
                    }

                    if (options.showHasAssignedTickets) {
                        WarningSheet(state = warningSheetState,
                                title = stringResource(R.string.tickets_assign_step1_unable_to_cancel),
                                description = stringResource(R.string.tickets_assign_step1_unable_to_cancel_msg),
                                okBtnText = stringResource(id = R.string.tickets_assign_ok_gotit),
                                onDismiss = {
                                    onEvent(AssignSenderEvents.OnAttending.DismissHasTicketsAssignedWarning)

                                },
                                onOkbtnClick = {
                                    onEvent(AssignSenderEvents.OnAttending.DismissHasTicketsAssignedWarning)

                                })
                    }

                    // This is the only sheet whose two actions differ. OK sends BulkCancel, while
                    // dismissing sends DismissBulkCancelSheet. It also passes an attention icon,
                    // which the other sheets leave to WarningSheet's default.
                    if (options.showBulkCancelAssignSheet) {
                        WarningSheet(state = warningSheetState,
                                title = stringResource(R.string.tickets_assign_bulk_cancel_sheet_title),
                                description = stringResource(R.string.tickets_assign_bulk_cancel_sheet_message),
                                okBtnText = stringResource(id = R.string.tickets_assign_bulk_cancel_sheet_continue),
                                warningPainter = painterResource(R.drawable.ic_attention),
                                onDismiss = {
                                    onEvent(AssignSenderEvents.OnAttending.DismissBulkCancelSheet)


                                },
                                onOkbtnClick = {
                                    onEvent(AssignSenderEvents.OnAttending.BulkCancel)


                                })
                    }

                    // Navigate to the transfer flow, then clear the pending navigation.
                    LaunchedEffect(options.goToTransferFlow) {
                        // The effect is keyed on the flag, so it restarts whenever
                        // goToTransferFlow changes. That includes the change back to false after
                        // the reset, and this check keeps that relaunch from navigating a second
                        // time.
                        if (options.goToTransferFlow) {
                            navigator.toTransfer()
                            // This call runs in an effect after composition. Without this reset,
                            // goToTransferFlow would stay true and a later effect could call
                            // toTransfer again.
                            onEvent(AssignSenderEvents.OnResetNavigations)
                        }
                    }
                }

                // confirmed is independent of options. If both are non-null, the options block and
                // the confirmed view are drawn one after the other in the same column.
                viewState.confirmed?.let {
                    Confirmed{
                        // Reset is the only event sent from the confirmed view. It is passed as
                        // Confirmed's trailing lambda.
                        onEvent(AssignSenderEvents.OnAttending.Reset)
                    }
                }


            }

        }
    }
}
