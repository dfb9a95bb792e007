/*
 * Composes the event hero card inside a ConstraintLayoutScope: a cropped event image, plus an
 * optional status label, a third-party resale logo and an uppercase date label. The function
 * writes contentTracker, resets the scope, emits the children and then reports a constraint
 * snapshot through a side effect. The private class does the same work as a Composer-driven
 * content lambda and calls onHelpersChanged when the helpers hash changes.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import coil.compose.AsyncImage
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.transfer.StatusLabelResource
import kotlinx.coroutines.channels.Channel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Composable
internal fun HeroCardConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    eventInfo: TmxEventListModel.EventInfo,
    imagePlaceholder: Painter,
    eventStatus: StatusLabelResource?,
    formattedDate: String?
) {
    // The write marks the content as recomposed. The measure policy reads this state, so
    // measurement follows.
    contentTracker.value = Unit
    // Only a source still at Unknown is moved to Content; any other value is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }

    // Reset before createRefs so each recomposition builds its references and constraints anew
    // instead of adding to the previous pass.
    scope.reset()

    with(scope) {
        // All four references are created even when a child below is skipped; an unused reference
        // is never passed to constrainAs.
        val (eventStatusLabel, ticketmasterLogo, image, dateLabel) = createRefs()

        // One painter serves as placeholder, error and fallback, so loading, failed and null-link
        // images all look the same.
        AsyncImage(
            model = eventInfo.mEventImageLink,
            contentScale = ContentScale.Crop,
            contentDescription = null,
            placeholder = imagePlaceholder,
            error = imagePlaceholder,
            fallback = imagePlaceholder,
            modifier = Modifier.constrainAs(image, EventImageConstraints),
        )

        eventStatus?.let {
            EventStatusLabel(
                modifier = Modifier.constrainAs(eventStatusLabel, EventStatusConstraints),
                resource = it
            )
        }

        if (eventInfo.mThirdPartyResale) {
            Image(
                painter = painterResource(id = R.drawable.tickets_link_account_ticketmaster),
                contentDescription = "Brand Logo",
                modifier = Modifier
                    .constrainAs(
                        ticketmasterLogo,
                        TicketmasterLogoConstraints
                    )
                    .size(24.dp)
            )
        }

        // Null or empty dates emit nothing; otherwise the text is uppercased, so "abc" becomes
        // "ABC".
        if (!formattedDate.isNullOrEmpty()) {
            // Remembered per image reference, so recompositions pass the same constraints instance
            // to constrainAs while the reference is unchanged.
            val dateLabelConstraints = remember(image) { DateLabelConstraints(image) }
            // The background comes before the padding, so the cosmos color also fills the 16dp by
            // 10dp padding around the text.
            Text(
                text = formattedDate.uppercase(),
                modifier = Modifier
                    .constrainAs(dateLabel, dateLabelConstraints)
                    .background(colorResource(id = R.color.tickets_cosmos))
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center
            )
        }
    }

    // Runs after every child is emitted, so the snapshot reflects the full set of constraints from
    // this pass.
    reportSnapshot(
        scope = scope,
        start = start,
        end = end,
        channel = channel
    )
}

@Composable
private fun reportSnapshot(
    scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet>
) {
    // SideEffect runs the action after the composition is applied. Remembering it on scope and
    // channel reuses one action instance across recompositions.
    SideEffect(
        remember(scope, channel) {
            ConstraintSetSnapshotAction(
                scope = scope,
                start = start,
                end = end,
                channel = channel
            )
        }
    )
}

/**
 * Content-lambda form of the card, invoked by the Composer with a changed bitmask. It emits the
 * same children as the function above, but calls onHelpersChanged instead of reporting snapshots.
 */
private class HeroCardConstraintContent(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    private val info: TmxEventListModel.EventInfo,
    private val imagePlaceholder: Painter,
    private val eventStatus: StatusLabelResource?,
    private val formattedDate: String?
): Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Composes unless the changed bits and the composer's skipping flag both allow a skip; in
        // that case the else branch skips the group.
        if ((changed and 3) != 2 || !composer.skipping) {
            // Trace events are emitted only while a trace is in progress. The end call below has
            // the same guard, so start and end stay paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    1200550679,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
                )
            }
            val localContentTracker = contentTracker
            localContentTracker.value = Unit
            val localConstraintLayoutScope = scope
            // Captured before the reset so the hash after composition can be compared with it.
            val helpersHash = localConstraintLayoutScope.helpersHashCode
            localConstraintLayoutScope.reset()
            localConstraintLayoutScope.run {
                // component1 to component4 serve the status label, logo, image and date label, in
                // that order.
                val createRefs = localConstraintLayoutScope.createRefs()
                val component1 = createRefs.component1()
                val component2 = createRefs.component2()
                val component3 = createRefs.component3()
                val component4 = createRefs.component4()
                AsyncImage(
                    model = info.mEventImageLink,
                    contentDescription = null,
                    modifier = Modifier.constrainAs(component3, ImageConstraint),
                    placeholder = imagePlaceholder,
                    error = imagePlaceholder,
                    fallback = imagePlaceholder,
                    contentScale = ContentScale.Crop
                )

                eventStatus?.let {
                    EventStatusLabel(
                        Modifier.constrainAs(component1, StatusConstraint),
                        it
                    )
                }

                if (info.mThirdPartyResale) {
                    Image(
                        painterResource(id = R.drawable.tickets_link_account_ticketmaster),
                        contentDescription = "Ticketmaster Logo",
                        Modifier
                            .constrainAs(component2, ThirdPartyConstraint)
                            .size(24.dp)
                    )
                }


                if (!formattedDate.isNullOrEmpty()) {
                    // Keyed on the image reference, so the same DateConstraint instance is reused
                    // while component3 is unchanged.
                    val dateConstraint = remember(component3) { DateConstraint(component3) }
                    Text(
                        formattedDate.uppercase(),
                        Modifier
                            .constrainAs(component4, dateConstraint)
                            .background(colorResource(id = R.color.tickets_cosmos))
                            .padding(16.dp, 10.dp),
                        Color.White, 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.SansSerif,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // If composing the children changed the scope's helpers hash, onHelpersChanged is
            // scheduled as a side effect that runs after the composition is applied.
            if (localConstraintLayoutScope.helpersHashCode != helpersHash) {
                SideEffect(onHelpersChanged)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
