/*
 * Composes a warning sheet inside a ConstraintLayout scope: an icon beside a title, a subtitle
 * under the title, and a horizontally centred button below them. Each composition marks the
 * content tracker, clears the scope's previous constraints and builds fresh refs and links. After
 * the composition commits, it snapshots the scope's container into a RawConstraintSet. The first
 * snapshot seeds both the start and end states. Later snapshots go to the channel, so the caller
 * supplies the states and the channel that it shares with whatever consumes them.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

import kotlinx.coroutines.channels.Channel

@Composable
fun ConstraintLayoutScope.invoke(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    channel: Channel<RawConstraintSet>,
    startState: MutableState<RawConstraintSet?>,
    endState: MutableState<RawConstraintSet?>,
    iconPainter: Painter,
    titleText: String,
    subtitleText: String,
    onButtonClick: () -> Unit,
    buttonText: String,
) {
    contentTracker.value = Unit
    // Only an Unknown source is overwritten, so a source already set elsewhere is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clearing the scope before createRefs means each pass starts from a clean set of refs and
    // links, instead of adding to those of the previous pass.
    reset()
    val (mIcon, mTitleText, mTitleSubtitle, mCta1) = createRefs()
    Image(
        painter = iconPainter,
        contentDescription = "",
        modifier = Modifier
            .constrainAs(mIcon) {
                // With start at the parent and end at the title's start, the icon sits in the gap
                // left of the title, and its centre lines up vertically with the title's.
                end.linkTo(mTitleText.start)
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                centerVerticallyTo(mTitleText)
            }
            .size(28.dp),
        contentScale = ContentScale.Crop,
    )
    Text(
        text = titleText,
        modifier = Modifier.constrainAs(mTitleText) {
            top.linkTo(parent.top)
            start.linkTo(mIcon.end)
            bottom.linkTo(mTitleSubtitle.top)
        },
        color = Color(android.graphics.Color.parseColor("#121212")),
        style = MaterialTheme.typography.titleMedium
    )
    Text(
        text = subtitleText,
        modifier = Modifier.constrainAs(mTitleSubtitle) {
            top.linkTo(mTitleText.bottom)
            start.linkTo(mTitleText.start)
        },
        color = Color(android.graphics.Color.parseColor("#121212")),
        style = MaterialTheme.typography.bodyMedium
    )
    Button(
        onClick = { onButtonClick() },
        modifier = Modifier.constrainAs(mCta1) {
                top.linkTo(mTitleSubtitle.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = AssignTheme.colors.primaryContainer,
        )
    ) {
        Text(text = buttonText)
    }



    // SideEffect runs only after a successful composition, so containerObject holds this pass's
    // constraints; cloning keeps the snapshot apart from later resets.
    SideEffect {
        val cs = RawConstraintSet(containerObject.clone())
        // On the first pass both states are null, so start and end get the same snapshot; after
        // that, trySend hands each snapshot over without suspending.
        if (startState.value == null || endState.value == null) {
            startState.value = cs
            endState.value = startState.value
        } else {
            channel.trySend(cs)
        }
    }
}
