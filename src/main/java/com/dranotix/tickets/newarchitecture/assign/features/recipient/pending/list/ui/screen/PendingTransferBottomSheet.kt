/*
 * Renders the content of a bottom sheet for accepting a pending ticket transfer.
 * AcceptTransferBottomSheetContent runs inside the SDK's own Koin context and calls
 * fetchInviteDetails whenever the Invite changes. It calls onInviteDetailsDisposed when it leaves
 * composition, and it draws nothing while the view model's inviteDetails state is null.
 * InviteDetailsContent builds the sender, event, location and seat text from that
 * EventDetailUIModel and wires up two buttons. Accepting is guarded by both the isLoading flag
 * from acceptTicketResults and a local acceptClicked flag, so onClick fires at most once per
 * loading cycle.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.EventsViewModel
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite
import kotlinx.coroutines.flow.map
import org.koin.compose.viewmodel.koinViewModel
import org.koin.compose.KoinContext

/**
 * The default viewModel is resolved from the Koin context around the caller, because default
 * arguments are evaluated before the KoinContext block below is entered.
 */
@Composable
fun AcceptTransferBottomSheetContent(
    viewModel: EventsViewModel = koinViewModel(),
    model: Invite,
    onDismiss: () -> Unit,
    onClick: () -> Unit
) {
    val koinApp = TicketsSdkKoinContext.koin
    // Makes the SDK's Koin instance the one used for Koin lookups inside this block.
    KoinContext(koin = koinApp) {

        // Keyed on model, so a different Invite cancels the running effect and fetches again,
        // while recompositions with the same Invite do not.
        LaunchedEffect(model) {
            fetchInviteDetails(viewModel, model)
        }

        // The Unit key means the dispose callback runs once, when this content leaves composition,
        // not on each recomposition.
        DisposableEffect(Unit) {
            onDispose {
                onInviteDetailsDisposed(viewModel)
            }
        }

        val inviteItem = viewModel.inviteDetails.collectAsState().value
        // This returns only from the KoinContext lambda, so the sheet stays empty until
        // inviteDetails emits a non-null value, and collectAsState then triggers a recomposition.
        if (inviteItem == null) return@KoinContext

        InviteDetailsContent(
            viewModel = viewModel,
            inviteItem = inviteItem,
            onDismiss = onDismiss,
            onClick = onClick
        )
    }
}

@Composable
private fun InviteDetailsContent(
    viewModel: EventsViewModel,
    inviteItem: EventDetailUIModel,
    onDismiss: () -> Unit,
    onClick: () -> Unit
) {
    // Only the loading flag of each result is kept. The initial value of false leaves the accept
    // button enabled before acceptTicketResults emits anything.
    val isLoading by viewModel.acceptTicketResults
        .map { it.isLoading }
        .collectAsState(initial = false)

    // Closes the gap between a tap and isLoading turning true, so a quick double tap cannot call
    // onClick twice.
    var acceptClicked by remember { mutableStateOf(false) }

    // Runs each time isLoading changes and on first composition. For example, a tap sets
    // acceptClicked, isLoading goes true, and when it returns to false the flag is cleared and the
    // button is enabled again.
    LaunchedEffect(isLoading) {
        if (!isLoading) acceptClicked = false
    }

    // The default texts identify the sender by email. The branch below replaces both texts when a
    // full name is available.
    var title: String = stringResource(R.string.tickets_bottom_sheet_sender_message, inviteItem.senderEmail.toString())
    var subtitle: String = stringResource(R.string.tickets_bottom_sheet_pending_transfers, inviteItem.ticketCount.toString(), inviteItem.senderEmail.toString())

    // Both names must be non-empty. With name "Ana" and last name "", the email version is kept.
    // With "Ana" and "Ruiz", the subtitle receives "Ana Ruiz".
    if (inviteItem.senderName.isNullOrEmpty().not() && inviteItem.senderLastName.isNullOrEmpty().not()) {
        title = stringResource(R.string.tickets_bottom_sheet_sender_message_full, inviteItem.senderName.toString(), inviteItem.senderLastName.toString())
        subtitle = stringResource(
            R.string.tickets_bottom_sheet_pending_transfers,
            inviteItem.ticketCount.toString(),
            "${inviteItem.senderName} ${inviteItem.senderLastName}"
        )
    }

    // One painter serves as placeholder, error and fallback, so the same image shows while
    // loading, when the load fails and when eventImageLink is null.
    val placeholderId = R.drawable.tickets_placeholder_event_image
    val placeholderModel = painterResource(id = placeholderId)

    KoinContext(koin = TicketsSdkKoinContext.koin) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Event image
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                AsyncImage(
                    model = inviteItem.eventImageLink,
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = placeholderModel,
                    error = placeholderModel,
                    fallback = placeholderModel
                )
            }

            //Pending transfer details
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {

                    Text(
                        text = stringResource(R.string.accept_transfer),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )

                    //Ticket count
                    Row(
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Shows the count with an x prefix, for example "x3" for three tickets.
                        Text(
                            text = "x${inviteItem.ticketCount}",
                            style = MaterialTheme.typography.labelLarge
                        )
                        //ticket icon
                        Icon(
                            painter = painterResource(id = R.drawable.ticket),
                            contentDescription = null,
                            modifier = Modifier.size(19.dp)
                        )
                    }
                }
                //Sender
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodyMedium
                )
                //Event name
                Text(
                    text = inviteItem.eventName.toString(),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium
                )
                //Venue, city, and date
                val eventLocation = listOfNotNull(inviteItem.eventVenue, inviteItem.eventCity)
                    .takeIf { pieces -> pieces.isNotEmpty() }
                    ?.joinToString(" - ")
                // Venue "Arena" with a null city gives "Arena". A display date "Fri 8 PM" then
                // gives "Fri 8 PM • Arena". When the date, venue and city are all null, takeIf
                // yields null and orEmpty turns the text into "".
                val locationAndDate = listOfNotNull(inviteItem.date?.mDisplayDateTime, eventLocation)
                    .takeIf { pieces -> pieces.isNotEmpty() }
                    ?.joinToString(" \u2022 ")
                    .orEmpty()
                Text(
                    text = locationAndDate,
                    style = MaterialTheme.typography.bodyMedium
                )

                //Seat number
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color(0xFFF2F2F2), shape = RoundedCornerShape(8.dp))
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ticket),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Seat labels come from every ticket, with null labels dropped and the rest
                    // joined with " - ". Section and row come from the first ticket only. If
                    // tickets is null, all three are empty, so the text reads "Sec , Row , Seat ".
                    val seatNumbers = inviteItem.tickets?.mapNotNull { it.mSeatLabel }?.joinToString(" - ") ?: ""
                    val sectionNumber = inviteItem.tickets?.firstOrNull()?.mSectionLabel ?: ""
                    val rowNumber = inviteItem.tickets?.firstOrNull()?.mRowLabel ?: ""
                    Text(
                        text = "Sec $sectionNumber, Row $rowNumber, Seat $seatNumbers",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.SansSerif,
                        style = MaterialTheme.typography.bodyMedium

                    )
                }

                //Message
                if (inviteItem.note.isNullOrEmpty().not()) {
                    //Sender Name
                    Text(
                        text = title,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    //Message
                    Text(
                        text = inviteItem.note.toString(),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The invite details are cleared before onDismiss, so the null check above
                    // hides the content if it is shown again before a new fetch completes.
                    OutlinedButton(
                        onClick = {
                            viewModel.clearInviteDetails()
                            onDismiss()
                        },
                        modifier = Modifier.weight(1f)
                    ) {
                        dismissButtonLabel()
                    }
                    // The guard inside onClick repeats the enabled condition, so a click delivered
                    // before recomposition applies enabled = false still cannot call onClick a
                    // second time.
                    Button(
                        onClick = {
                            if (!isLoading && !acceptClicked) {
                                // The flag is set before onClick so that any recomposition started
                                // by the callback already sees the button as disabled.
                                acceptClicked = true
                                onClick()
                            }
                        },
                        modifier = Modifier.weight(1f),
                        enabled = !(isLoading || acceptClicked)
                    ) {
                        acceptButtonLabel()
                    }
                }
            }
        }
    }
}
