/*
 * Emits one pending-transfer row inside a ConstraintLayoutScope: a round event image, a title, a
 * description, an "x" ticket count and a counter icon, linked to each other by references from the
 * scope. Each composition writes contentTracker, which ConstraintMeasurePolicy reads while
 * measuring, and resets the scope before it creates references. After the children are emitted, a
 * SideEffect runs SendConstraintSetAction to snapshot the recorded constraints.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import coil.compose.rememberAsyncImagePainter
import com.dranotix.tickets.R
import kotlinx.coroutines.channels.Channel

/**
 * icon is the model for Coil's async painter, and tickets is shown as "x" followed by the number,
 * so 3 is shown as x3.
 */
internal class PendingTransferConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val icon: String,
    private val eventTitle: String,
    private val eventInfo: String,
    private val tickets: Int,
) {
    @Composable
    operator fun invoke() {
        // Written on every composition; ConstraintMeasurePolicy reads the same state during
        // measure.
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; any other value that is already set is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before createRefs so that each composition builds its references and
        // constraints from scratch.
        scope.reset()
        val (img, header, description, counter, counterIcon) = scope.createRefs()
        // If the icon model fails to load, the painter shows the placeholder drawable instead.
        val painter = rememberAsyncImagePainter(
            model = icon,
            error = painterResource(id = R.drawable.tickets_placeholder_event_image),
        )
        Image(
            modifier = with(scope) {
                Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .constrainAs(img) {
                        // The image sits at the parent's start, centred vertically beside the header.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            },
            painter = painter,
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
        Text(
            modifier = with(scope) {
                Modifier.constrainAs(header) {
                    // The header starts at the image's end with no margin, and its bottom is tied
                    // to the description's top.
                    start.linkTo(img.end)
                    bottom.linkTo(description.top)
                }
            },
            text = eventTitle,
            color = Color(AndroidColor.parseColor("#121212")),
            style = MaterialTheme.typography.titleSmall,
        )
        Text(
            modifier = with(scope) {
                Modifier.constrainAs(description) {
                    // The description sits under the header and ends where the counter starts.
                    top.linkTo(header.bottom)
                    end.linkTo(counter.start)
                }
            },
            text = eventInfo,
            color = Color(AndroidColor.parseColor("#121212")),
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            modifier = with(scope) {
                Modifier.constrainAs(counter) {
                    end.linkTo(counterIcon.start)
                }
            },
            text = "x$tickets",
            color = Color(AndroidColor.parseColor("#121212")),
            style = MaterialTheme.typography.titleSmall,
        )
        Image(
            modifier = with(scope) {
                Modifier
                    .constrainAs(counterIcon) {
                        // The 20 dp counter icon sits against the parent's end and is centred
                        // vertically, and the counter text ends at its start.
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .size(size = 20.dp)
            },
            painter = painterResource(id = R.drawable.tickets_counter),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
        SideEffect(
            effect = remember(scope, channel) {
                SendConstraintSetAction(
                    scope = scope,
                    start = start,
                    end = end,
                    channel = channel,
                )
            },
        )
    }
}
