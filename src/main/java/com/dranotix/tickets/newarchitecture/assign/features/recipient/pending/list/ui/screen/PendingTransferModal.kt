/*
 * Shows a list of pending transfers and assigns that slides in, and opens a modal bottom sheet to
 * accept a chosen invite. Three pieces of state work together: contentVisible drives the list
 * animation, while selectedInvite and sheetState together decide whether the sheet is composed.
 * Picking an invite stores it first and then shows the sheet, and every close path hides the sheet
 * before clearing the invite. Accepting calls acceptTicket on the event details view model and
 * then hands the invite, scope and sheet state to onAcceptInvite, whose Boolean result sets list
 * visibility.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dranotix.tickets.eventlist.EventsViewModel
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PendingTransferModal(
    eventsViewModel: EventsViewModel,
    eventDetailsViewModel: EventDetailsViewModel,
    assignDetailsViewModel: AssignDetailsViewModel,
    transferList: List<Invite>,
    assignList: List<PendingAssign>,
    onAcceptInvite: (Invite, CoroutineScope, SheetState, (Boolean) -> Unit) -> Unit,
    psdkBridge: PSDKBridge
) {
    // Starts false so that the first effect below turns it true after composition, which gives
    // AnimatedVisibility a false-to-true change and lets the slide-in play.
    val contentVisible = remember { mutableStateOf(false) }
    val selectedInvite = remember { mutableStateOf<Invite?>(null) }
    val assignViewState = assignDetailsViewModel.viewState.collectAsState()
    // With skipPartiallyExpanded set to true, show() opens the sheet fully, with no half-height
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so it runs only once per entry into composition.
    LaunchedEffect(Unit) {
        contentVisible.value = true
    }

    // Once an assign has been accepted, close the sheet and hide the list.
    LaunchedEffect(assignViewState.value.accept) {
        // The effect also runs on first composition with the starting value, and again if accept
        // goes back to null; this check keeps either run from closing anything.
        if (assignViewState.value.accept != null) {
            sheetState.hide()
            contentVisible.value = false
        }
    }

    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {

        // initialOffsetY of it is the content's full height, so the list rises from below over 300
        // ms; leaving only fades out.
        AnimatedVisibility(
            visible = contentVisible.value,
            enter = slideInVertically(
                animationSpec = tween(300),
                initialOffsetY = { it }
            ),
            exit = fadeOut()
        ) {
            PendingTransfersAssignsScreen(
                assignDetailsViewModel = assignDetailsViewModel,
                invitesData = transferList,
                assignData = assignList,
                acceptPendingTransfer = { invite ->
                    selectedInvite.value = invite
                    coroutineScope.launch {
                        // The invite is stored before show() so that the sheet block below has an
                        // invite once the sheet reports visible.
                        sheetState.show()
                    }
                },
                onBackClick = {
                    contentVisible.value = false
                    coroutineScope.launch {
                        sheetState.hide()
                        // Clearing the invite only after hide() finishes keeps the sheet content
                        // from vanishing mid-animation.
                        selectedInvite.value = null
                    }

                },
                psdkBridge = psdkBridge
            )
        }

        // The sheet exists only while sheetState is visible and an invite is selected; if either
        // is false, nothing is drawn.
        if (sheetState.isVisible) {
            selectedInvite.value?.let { invite ->
                ModalBottomSheet(
                    sheetState = sheetState,
                    onDismissRequest = {
                        coroutineScope.launch {
                            sheetState.hide()
                            selectedInvite.value = null
                        }
                    },

                    ) {
                    AcceptTransferBottomSheetContent(
                        eventsViewModel = eventsViewModel,
                        invite = invite,
                        onDeclineCallback = {
                            coroutineScope.launch {
                                // Declining closes the sheet the same way a dismiss does: hide
                                // first, then clear the invite.
                                sheetState.hide()
                                selectedInvite.value = null
                            }
                        },
                        onClickAccept = {
                            eventDetailsViewModel.acceptTicket(
                                invite.inviteId,
                                invite.eventId,
                                invite.orderId,
                                invite.source
                            )
                            onAcceptInvite(invite, coroutineScope, sheetState) {
                                // Whatever Boolean onAcceptInvite reports becomes list visibility;
                                // false plays the fade-out exit.
                                contentVisible.value = it
                            }
                        },
                    )
                }
            }
        }
    }
}
