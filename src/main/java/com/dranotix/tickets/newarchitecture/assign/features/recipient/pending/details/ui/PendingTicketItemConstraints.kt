/*
 * Composes a pending ticket row in a ConstraintLayout scope: an icon, a title and a status text
 * linked by inline constraints. Each run resets the scope, recreates the three references and
 * declares the links again. A SideEffect then snapshots the resulting constraint set: the first
 * snapshot seeds the start and end states, and every later one goes to the channel.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.dranotix.tickets.R
import kotlinx.coroutines.channels.Channel

private class PendingTicketItemConstraints(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val titleText: String,
    private val statusText: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writes the state that PendingTicketItemMeasurePolicy reads while measuring, so every run
        // of this content touches it.
        contentTracker.value = Unit
        val snapshot = compositionSource.value
        // Only an Unknown source is changed to Content; any other value is kept.
        if (snapshot == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the previous run's references and constraints, so createRefs below hands out
        // fresh references.
        scope.reset()
        val (
            icon,
            title,
            status
        ) = scope.createRefs()
        Image(
            painter = painterResource(R.drawable.ticket),
            contentDescription = "",
            modifier = with(scope) {
                // The icon spans from the title's top to the status's bottom, covering both text
                // lines, while its size stays fixed at 20 dp.
                Modifier.constrainAs(icon) {
                    top.linkTo(title.top)
                    bottom.linkTo(status.bottom)
                    start.linkTo(parent.start)
                }
            }.size(20.dp),
            contentScale = ContentScale.FillHeight,
        )

        Text(
            text = titleText,
            with(scope) {
                Modifier.constrainAs(title) {
                    // The title sits 10 dp after the icon and is linked between the parent top and
                    // the status top.
                    start.linkTo(icon.end, margin = 10.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(status.top)
                }
            },
            color = Color(AndroidColor.parseColor("#121212")),
            style = MaterialTheme.typography.titleSmall,
        )

        Text(
            text = statusText,
            modifier = with(scope) {
                Modifier.constrainAs(status) {
                    // The status sits under the title and shares its start, so both texts line up
                    // beside the icon.
                    top.linkTo(title.bottom)
                    start.linkTo(title.start)
                }
            },
            color = Color(AndroidColor.parseColor("#646464")),
            style = MaterialTheme.typography.bodySmall,
        )

        // Publishes the freshly built constraint set once both start and end are known
        SideEffect {
            val newValue = RawConstraintSet(scope.containerObject.clone())
            // Trace: on the first run start and end are null, so nothing is sent and both get this
            // snapshot. On later runs both are non-null, so the snapshot goes to trySend, which
            // does not suspend, and the states keep the first snapshot.
            if (start.value != null && end.value != null) {
                channel.trySend(newValue)
                return@SideEffect
            }
            start.value = newValue
            end.value = start.value
        }
    }
}
