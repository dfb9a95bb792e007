/*
 * Draws a light gray line one dp thick. Its direction follows the axis that the enclosing stack or
 * scroll container publishes through Environment.localStackAxis, so the same layer works inside
 * rows and columns.
 */
package io.rover.sdk.experiences.rich.compose.ui.layers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.rover.sdk.experiences.rich.compose.model.values.Axis
import io.rover.sdk.experiences.rich.compose.ui.Environment

/** A thin line across the enclosing stack: upright inside a horizontal stack, level otherwise. */
@Composable
fun DividerLayer(modifier: Modifier = Modifier) {
    // Only HORIZONTAL gives an upright line. VERTICAL and null, which means outside any stack,
    // both give a level one.
    val line = if (Environment.localStackAxis.current == Axis.HORIZONTAL) {
        modifier.fillMaxHeight().width(1.dp)
    } else {
        modifier.fillMaxWidth().height(1.dp)
    }
    Box(modifier = line.background(Color.LightGray))
}
