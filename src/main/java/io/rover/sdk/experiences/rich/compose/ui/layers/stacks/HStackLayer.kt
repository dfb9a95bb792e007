/*
 * Lays content in a Row with a fixed gap between children. It tells the children, through
 * localStackAxis, that they sit in a horizontal stack.
 */
package io.rover.sdk.experiences.rich.compose.ui.layers.stacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.rover.sdk.experiences.rich.compose.model.values.Alignment
import io.rover.sdk.experiences.rich.compose.model.values.Axis
import io.rover.sdk.experiences.rich.compose.ui.Environment

/** Lays its content side by side, spacing apart, aligned vertically by alignment. */
@Composable
fun HStackLayer(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.CENTER,
    spacing: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    // Only the vertical part of the nine-way alignment matters in a row. For example,
    // BOTTOM_TRAILING becomes Bottom, and LEADING, CENTER or TRAILING fall through to
    // CenterVertically.
    val vertical = when (alignment) {
        Alignment.TOP_LEADING, Alignment.TOP, Alignment.TOP_TRAILING -> androidx.compose.ui.Alignment.Top
        Alignment.BOTTOM_LEADING, Alignment.BOTTOM, Alignment.BOTTOM_TRAILING -> androidx.compose.ui.Alignment.Bottom
        else -> androidx.compose.ui.Alignment.CenterVertically
    }
    CompositionLocalProvider(Environment.localStackAxis provides Axis.HORIZONTAL) {
        // Arrangement.spacedBy puts spacing only between children, so three children with 8.dp
        // spacing add 16.dp in total, not 24.
        Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(spacing), verticalAlignment = vertical) {
            content()
        }
    }
}
