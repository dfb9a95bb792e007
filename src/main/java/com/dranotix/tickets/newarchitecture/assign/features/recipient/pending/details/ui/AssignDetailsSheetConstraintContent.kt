/*
 * Builds the body of the pending-assignment details sheet inside a ConstraintLayout scope: a
 * title, a ticket count with icon, the event title and description, a learn-more card, a
 * confirmation card and a cancel/confirm button row. The invoke operator runs as the layout's
 * content. It first updates the shared tracking state, resets the scope and creates eight
 * references, then emits each child constrained against another reference. After composition, a
 * SideEffect receives the scope, the start and end states and the channel. Taps go straight to the
 * callbacks passed in.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import kotlinx.coroutines.channels.Channel

// Content of the assign details sheet's ConstraintLayout.
private class AssignDetailsSheetConstraintContent(
  private val contentTracker: MutableState<Unit>,
  private val compositionSource: Ref<CompositionSource>,
  private val scope: ConstraintLayoutScope,
  private val channel: Channel<Unit>,
  private val start: MutableState<Any?>,
  private val end: MutableState<Any?>,
  private val assignDetails: AssignDetails,
  private val onLearnMore: () -> Unit,
  private val onCancel: () -> Unit,
  private val onConfirm: () -> Unit,
) {

  /**
   * Emits the sheet's children into the scope. The bookkeeping steps at the top run on every
   * composition and must stay ahead of createRefs and the emitted composables.
   */
  @Composable
  operator fun invoke() {
    // Writes the shared tracker on each composition of this content, before any child is emitted,
    // so whoever holds contentTracker can observe that the content ran.
    contentTracker.value = Unit
    // Only an Unknown source is promoted to Content; any other value already stored is left
    // unchanged.
    if (compositionSource.value === CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }
    // Clears the references from the previous composition so createRefs hands out a fresh set;
    // skipping it would let each recomposition build on the old references.
    scope.reset()
    // Destructures eight references in order. Each one is bound to exactly one constrainAs call
    // below, so adding a child means adding a name here.
    val (title, ticketCount, ticketIcon, eventTitle, eventDesc, viewTickets, confirmCard, actionRow) =
      scope.createRefs()
    with(scope) {
      Text(
        text = stringResource(R.string.tickets_assign_accept_assigned_tickets),
        modifier = Modifier.constrainAs(title, TitleConstraint),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge,
        color = Color(android.graphics.Color.parseColor("#121212")),
      )
      // Shows the ticket list size prefixed with x: three tickets give "x3" and an empty list
      // gives "x0". It is constrained against ticketIcon, which is emitted later but already
      // exists as a reference.
      Text(
        text = "x" + assignDetails.tickets.size,
        modifier = Modifier.constrainAs(ticketCount, TicketCountConstraint(ticketIcon)),
        color = Color(android.graphics.Color.parseColor("#121212")),
        style = MaterialTheme.typography.titleSmall
      )
      // Decorative icon with no content description, fixed at 20 dp and cropped to fill that box;
      // it is placed against the title reference.
      Image(
        painter = painterResource(R.drawable.tickets_counter),
        contentDescription = null,
        modifier = Modifier.constrainAs(ticketIcon, TicketIconConstraint(title)).size(20.dp),
        contentScale = ContentScale.Crop,
      )
      Text(
        text = assignDetails.eventTitle,
        modifier = Modifier.constrainAs(eventTitle, EventTitleConstraint(title)),
        color = Color(android.graphics.Color.parseColor("#121212")),
        style = MaterialTheme.typography.titleSmall
      )
      Text(
        text = assignDetails.eventDescription,
        modifier = Modifier.constrainAs(eventDesc, EventDescriptionConstraint(eventTitle)),
        color = Color(android.graphics.Color.parseColor("#302f30")),
        style = MaterialTheme.typography.bodyMedium
      )
      // Full-width card placed against the event description reference, with an 8 dp rounded
      // outline.
      Card(
        modifier = Modifier
          .fillMaxWidth()
          .wrapContentHeight()
          .constrainAs(viewTickets, ViewTicketsCardConstraint(eventDesc)),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
          containerColor = Color.White
        ),
        border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#646464"))),
      ) {
        // Forwards the learn-more callback unchanged.
        LearnMoreCardContent(onLearnMore)
      }
      // Placed against the viewTickets reference, with 8 dp of top padding in its modifier chain.
      Card(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp).constrainAs(confirmCard, ConfirmCardConstraint(viewTickets)),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
          containerColor = Color.White
        ),
        border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6"))),
      ) {
        // Receives the whole AssignDetails model rather than single fields.
        ConfirmCardContent(assignDetails)
      }
      // Cancel and confirm each take weight 1f, so they split the width left after the 8 dp spacer
      // equally: on a 360 dp row each button gets (360 - 8) / 2 = 176 dp.
      Row(
        modifier = Modifier.fillMaxWidth().constrainAs(actionRow, ActionRowConstraint(confirmCard)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
      ) {
        OutlinedButton(
          onClick = onCancel,
          modifier = Modifier.weight(1f),
          shape = RoundedCornerShape(4.dp),
          border = BorderStroke(1.dp, AssignTheme.colors.primaryContainer),
          content = {
            Text(
              modifier = Modifier.padding(start = 4.dp, end = 4.dp),
              text = stringResource(R.string.tickets_assign_cancel)
            )
          })
        Spacer(Modifier.width(8.dp))
        Button(
          onClick = onConfirm,
          modifier = Modifier.weight(1f),
          shape = RoundedCornerShape(4.dp),
          colors = ButtonDefaults.buttonColors(
            containerColor = AssignTheme.colors.primaryContainer
          ),
          content = {
            Text(
              modifier = Modifier.padding(start = 4.dp, end = 4.dp),
              text = stringResource(R.string.tickets_assign_confirm)
            )
          })
      }
    }
    // Wrapped in SideEffect so the constraint work built from scope, start, end and channel runs
    // after this composition is applied, not while it is still running.
    SideEffect(constraintSideEffectNoTransition(scope, start, end, channel))
  }
}
