/*
 * Builds one content lambda that places a DividerLayer between a red and a blue RectangleLayer and
 * wraps it in a VStackLayer. A second, identical content lambda is wrapped in an HStackLayer, so
 * the same divider is shown in a vertical and in a horizontal stack.
 */
package io.rover.sdk.experiences.rich.compose.ui.layers

import androidx.compose.runtime.Composable
import io.rover.sdk.experiences.rich.compose.model.values.ColorReference
import io.rover.sdk.experiences.rich.compose.model.values.Fill
import io.rover.sdk.experiences.rich.compose.ui.layers.stacks.HStackLayer
import io.rover.sdk.experiences.rich.compose.ui.layers.stacks.VStackLayer

val dividerContent: @Composable () -> Unit = {
    RectangleLayer(fill = Fill.FlatFill(colorReference = ColorReference.SystemColor("red")))

    DividerLayer()

    RectangleLayer(fill = Fill.FlatFill(colorReference = ColorReference.SystemColor("blue")))
}

val verticalDividerStack: @Composable () -> Unit = {
    VStackLayer(content = dividerContent )
}

/**
 * The layers match dividerContent exactly; only the HStackLayer that encloses them differs.
 */
val horizontalDividerContent: @Composable () -> Unit = {
    RectangleLayer(fill = Fill.FlatFill(colorReference = ColorReference.SystemColor("red")))

    DividerLayer()

    RectangleLayer(fill = Fill.FlatFill(colorReference = ColorReference.SystemColor("blue")))
}

val horizontalDividerStack: @Composable () -> Unit = {
    HStackLayer(content = horizontalDividerContent )
}
