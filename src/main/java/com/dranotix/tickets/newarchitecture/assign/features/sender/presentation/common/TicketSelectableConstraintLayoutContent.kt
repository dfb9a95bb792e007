/*
 * Composes one ticket row inside a constraint-layout scope as a function object that takes a
 * Composer and a change mask. Unless the call can be skipped, it writes contentTracker, sets
 * compositionSource to Content if it is still Unknown, resets scope, composes the row, and records
 * a side effect remembered against scope and channel. The row reads only ticket, onClick and text,
 * while start, end and channel go to the side effect.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import kotlinx.coroutines.channels.Channel

class TicketSelectableConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val ticket: Ticket,
    private val onClick: (Ticket) -> Unit,
    private val text: String,
) :
  Function2<Composer, Int, Unit> {

  // Ticket row: icon, title, status line and action button.
  private val content: @Composable () -> Unit = {
    with(scope) {
      // References are created up front, so constraints can point at title and status before those
      // composables appear below.
      val (icon, title, status, button) = createRefs()
      // Attended tickets show the barcode drawable and the rest show the ticket drawable; the
      // status text and its color below follow the same flag.
      val painter = if (ticket.isAttended) {
        painterResource(R.drawable.barcode)
      } else {
        painterResource(R.drawable.ticket)
      }
      Image(
          painter = painter,
          contentDescription = "",
          modifier = Modifier
              .constrainAs(icon) {
                // The icon spans from the title's top to the status line's bottom, so its height
                // follows both texts.
                top.linkTo(title.top)
                bottom.linkTo(status.bottom)
                start.linkTo(parent.start)
              }
              .size(20.dp),
          contentScale = ContentScale.FillHeight,
      )
      Text(
          text = ticket.title,
          modifier = Modifier.constrainAs(title) {
            start.linkTo(icon.end)
            top.linkTo(parent.top)
            bottom.linkTo(status.top)
          },
          color = Color(AndroidColor.parseColor("#121212")),
          style = MaterialTheme.typography.titleSmall,
      )
      val statusText = if (ticket.isAttended) {
        stringResource(R.string.tickets_assign_scanned_venue)
      } else {
        stringResource(R.string.tickets_assign_available)
      }
      Text(
          text = statusText,
          modifier = Modifier.constrainAs(status) {
            start.linkTo(title.start)
            top.linkTo(title.bottom)
          },
          color = Color(if (ticket.isAttended) AndroidColor.parseColor("#646464") else AndroidColor.parseColor("#121212")),
          style = MaterialTheme.typography.bodySmall,
      )
      // Pinned to the parent's end, from the parent's top down to the status line's bottom; a
      // click passes this row's ticket to onClick.
      Button(
          onClick = { onClick(ticket) },
          modifier = Modifier.constrainAs(button) {
            top.linkTo(parent.top)
            bottom.linkTo(status.bottom)
            end.linkTo(parent.end)
          },
          shape = RoundedCornerShape(4.dp),
          colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primaryContainer),
      ) {
        Text(text = text)
      }
    }
  }

  @OptIn(InternalComposeApi::class)
  override operator fun invoke(composer: Composer, changed: Int) {
    // The body runs unless the low two bits of changed equal 2 and the composer can skip: changed
    // = 2 while skipping jumps to the group end, and changed = 0 always runs the body.
    if ((changed and 0x3 != 0x2 || !composer.skipping)) {
      if (isTraceInProgress()) {
        traceEventStart(-74958949, changed, -0x1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)");
      }
      // The value is always Unit, so readers see this write as a change only if the state's policy
      // treats equal values as changed.
      contentTracker.value = Unit;
      if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content;
      }
      // Reset before the content runs, so createRefs and constrainAs below start from a fresh
      // scope on each pass.
      scope.reset();
      // The content lambda is a composable; at runtime it is a Function2<Composer, Int, *>.
      @Suppress("UNCHECKED_CAST")
      (content as Function2<Composer, Int, Unit>).invoke(composer, 0);
      sourceInformationMarkerStart(composer, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp");
      // `or` does not short-circuit, so both changedInstance checks run on every pass and the
      // composer's slot reads keep the same order.
      val invalid = composer.changedInstance(scope) or composer.changedInstance(channel);
      var effect = composer.rememberedValue();
      // On the first pass rememberedValue returns Composer.Empty and a new effect is built; later
      // passes with the same scope and channel instances reuse the stored one.
      if (invalid || effect == Composer.Empty) {
        effect = TicketSelectableSideEffect(scope, start, end, channel);
        composer.updateRememberedValue(effect);
      }
      sourceInformationMarkerEnd(composer);
      @Suppress("UNCHECKED_CAST")
      composer.recordSideEffect(effect as () -> Unit);
      if (isTraceInProgress()) {
        traceEventEnd();
      }
      return;
    } else composer.skipToGroupEnd();
  }
}
