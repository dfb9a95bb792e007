/*
 * Wraps content in a scrolling Row or Column, chosen by axis. It also publishes that axis to the
 * content, so dividers and spacers inside follow the scroll direction.
 */
package io.rover.sdk.experiences.rich.compose.ui.layers

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import io.rover.sdk.experiences.rich.compose.model.values.Axis
import io.rover.sdk.experiences.rich.compose.ui.Environment

/** Lays its content along axis and scrolls it when it is longer than the room given. */
@Composable
fun ScrollContainerLayer(
    content: @Composable () -> Unit,
    axis: Axis = Axis.VERTICAL,
    modifier: Modifier = Modifier
) {
    // The provider wraps both branches, so children read this axis rather than the axis of any
    // outer stack.
    CompositionLocalProvider(Environment.localStackAxis provides axis) {
        if (axis == Axis.HORIZONTAL) {
            // rememberScrollState keeps the scroll offset across recompositions. A change of axis
            // switches branch, so the offset starts over.
            Row(modifier = modifier.horizontalScroll(rememberScrollState())) { content() }
        } else {
            Column(modifier = modifier.verticalScroll(rememberScrollState())) { content() }
        }
    }
}
