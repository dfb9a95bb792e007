/*
 * Draws the sender's assign flow from the view model's single state stream. The screen sends its
 * start event, then redraws each time viewState emits. Every action in the step sections goes back
 * through viewModel.onEvent, so only the view model decides which steps exist. The navigator goes
 * to steps 1 and 3 and to the final button, which are the ways off this screen.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1.Step1Section
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2.Step2Section
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3Section

/**
 * The assign sheet: starts the flow with [startEvent] once, then shows the three steps that the
 * view model has reached.
 */
@Composable
fun AssignSheet(viewModel: AssignSenderViewModel, startEvent: AssignSenderEvents, navigator: AssignSenderNavigator) {
    // Keyed on startEvent, so a recomposition does not send it again; a different startEvent
    // cancels this effect and sends the new one.
    LaunchedEffect(startEvent) { viewModel.onEvent(startEvent) }
    val state by viewModel.viewState.collectAsState()
    Column(Modifier.verticalScroll(rememberScrollState())) {
        // Loading adds a spinner and Error adds its message above the steps; any other status adds
        // nothing, and the steps below are drawn in every case.
        when (val status = state.viewStatus) {
            AssignSenderState.ViewStatus.Loading -> CircularProgressIndicator()
            is AssignSenderState.ViewStatus.Error -> Text(status.msg)
            else -> Unit
        }
        Step1Section(state.step1, viewModel::onEvent, navigator)
        // Steps 2 and 3 show up only once the view model has put them in the state; until then
        // they are null and nothing is drawn.
        state.step2?.let { Step2Section(it, it.hasScannedTickets, viewModel::onEvent) }
        state.step3?.let { Step3Section(it, viewModel::onEvent, navigator) }
        // Comparing with true covers both a missing step 3 and one that is not yet completed; in
        // either case there is no exit button.
        if (state.step3?.isCompleted == true) {
            Button(onClick = navigator::toMyTicketsScreen, content = ComposableSingletonsAssignSheetKt.lambda_1)
        }
    }
}
