/*
 * Lays out one pending-transfer row inside a ConstraintLayout owned by the caller: a round event
 * image, then the title and info text stacked beside it, then a ticket count ending at a small
 * counter icon on the right edge. The class holds the row data, the layout scope and a change
 * callback. Calling it as a composable first writes the tracker state, then reads the scope's
 * helper hash and resets the scope, then creates and constrains five refs. Last, it compares the
 * hash with the earlier value and calls the callback only if the two differ.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import coil.compose.rememberAsyncImagePainter

internal class PendingTransferItemConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val icon: String,
    private val eventTitle: String,
    private val eventInfo: String,
    private val tickets: Int
) {
    @Composable
    operator fun invoke() {

        // Writes the shared tracker on every composition; whether this notifies readers depends on
        // the state's equality policy, which the caller sets.
        contentTracker.value = Unit

        // Captured before reset so the comparison at the end measures what this pass changed.
        val helpersHashCode = scope.helpersHashCode
        // Clears the refs and helpers from the previous pass, so createRefs below hands out a
        // fresh set each time.
        scope.reset()

        with(scope) {
            val (
                addressIconRef,
                addressNameRef,
                introTextRef,
                numberRef,
                counterRef
            ) = scope.createRefs()

            // Event image
            Image(
                painter = rememberAsyncImagePainter(
                    model = icon,
                    error = painterResource(R.drawable.tickets_placeholder_event_image)
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .constrainAs(addressIconRef) {
                        // Top and bottom both link to the parent, so the 40 dp image is vertically
                        // centred in the row.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(addressNameRef.start)
                    },
                contentScale = ContentScale.Crop
            )

            // Event title
            Text(
                modifier = Modifier.constrainAs(addressNameRef) {
                    // Aligns the title with the image top and pulls it toward the info text below.
                    top.linkTo(addressIconRef.top)
                    start.linkTo(addressIconRef.end)
                    bottom.linkTo(introTextRef.top)
                },
                text = eventTitle,
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall
            )

            // Event info
            Text(
                modifier = Modifier.constrainAs(introTextRef) {
                    top.linkTo(addressNameRef.bottom)
                    start.linkTo(addressNameRef.start)
                    end.linkTo(numberRef.start)

                    // The info width stretches from the title start to the count text, so long
                    // text wraps before it reaches the count.
                    width = Dimension.fillToConstraints
                },
                text = eventInfo,
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.bodyMedium
            )

            //Ticket number text
            val numText = "x$tickets"
            // With tickets = 3 this shows "x3", vertically centred on the counter icon and ending
            // where that icon starts.
            Text(
                text = numText,
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.constrainAs(numberRef) {
                    top.linkTo(counterRef.top)
                    bottom.linkTo(counterRef.bottom)
                    end.linkTo(counterRef.start)
                }
            )

            Image(
                painter = painterResource(R.drawable.tickets_counter),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(counterRef) {
                        // Pins the 20 dp counter icon to the parent end, vertically centred, as
                        // the anchor for the count text.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                    .size(20.dp),
                contentScale = ContentScale.Crop
            )
        }

        // SideEffect runs the callback only after this composition succeeds, and only when the
        // helper hash differs from the value read before reset.
        if (helpersHashCode != scope.helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
