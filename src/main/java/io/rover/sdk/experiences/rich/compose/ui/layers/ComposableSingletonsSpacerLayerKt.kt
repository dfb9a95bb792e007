/*
 * Defines a spacer as a childless Layout sized by ExpandMeasurePolicy, plus two sample lambdas
 * that place a SpacerLayer before text.
 */
package io.rover.sdk.experiences.rich.compose.ui.layers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp
import io.rover.sdk.experiences.rich.compose.model.values.Axis
import io.rover.sdk.experiences.rich.compose.model.values.ColorReference
import io.rover.sdk.experiences.rich.compose.model.values.Fill
import io.rover.sdk.experiences.rich.compose.ui.Environment
import io.rover.sdk.experiences.rich.compose.ui.layout.ExpandMeasurePolicy

/**
 * The Layout has no children, so its size comes only from ExpandMeasurePolicy, built with false
 * and 0.dp alongside the chosen axis.
 */
val spacerLayer: @Composable (Modifier) -> Unit = { modifier ->
    // expand along the enclosing stack's axis, or vertically when not inside a stack
    val behaviour = ExpandMeasurePolicy(
        false,
        Environment.localStackAxis.current ?: Axis.VERTICAL,
        0.dp
    )

    Layout(measurePolicy = behaviour, modifier = modifier, content = {})
}

val spacerWithText: @Composable () -> Unit = {
    SpacerLayer()
    TextLayer("Rover Rocks")
}
/**
 * This is the same as spacerWithText, with a blue rectangle placed ahead of the spacer.
 */
val rectangleSpacerText: @Composable () -> Unit = {
    RectangleLayer(fill = Fill.FlatFill(ColorReference.SystemColor("blue")))
    SpacerLayer()
    TextLayer("Rover Rocks")
}
