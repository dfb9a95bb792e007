/*
 * Mirrors the horizontal stack. Content goes in a Column with a fixed gap, and children learn
 * through localStackAxis that they sit in a vertical stack.
 */
package io.rover.sdk.experiences.rich.compose.ui.layers.stacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.rover.sdk.experiences.rich.compose.model.values.Alignment
import io.rover.sdk.experiences.rich.compose.model.values.Axis
import io.rover.sdk.experiences.rich.compose.ui.Environment

/** Lays its content top to bottom, spacing apart, aligned horizontally by alignment. */
@Composable
fun VStackLayer(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.CENTER,
    spacing: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    // Only the horizontal part of the alignment is used. TOP_LEADING maps to Start,
    // BOTTOM_TRAILING maps to End, and TOP, CENTER or BOTTOM map to CenterHorizontally.
    val horizontal = when (alignment) {
        Alignment.TOP_LEADING, Alignment.LEADING, Alignment.BOTTOM_LEADING -> androidx.compose.ui.Alignment.Start
        Alignment.TOP_TRAILING, Alignment.TRAILING, Alignment.BOTTOM_TRAILING -> androidx.compose.ui.Alignment.End
        else -> androidx.compose.ui.Alignment.CenterHorizontally
    }
    // Providing VERTICAL here overrides any outer value, so a divider inside is drawn level even
    // when this stack sits in a horizontal row.
    CompositionLocalProvider(Environment.localStackAxis provides Axis.VERTICAL) {
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(spacing), horizontalAlignment = horizontal) {
            content()
        }
    }
}
