/*
 * Defines small composable lambdas for exercising ScrollContainerLayer: fixed-size rectangles,
 * very long text and short text blocks. Several lambdas are used only as content for others.
 * loremTextLayerAlt feeds rectangleWithScrollContainer, threeTextLayers feeds the horizontal
 * container, and greenBackgroundText feeds the default-axis container. The remaining lambdas are
 * standalone.
 */
package io.rover.sdk.experiences.rich.compose.ui.layers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.rover.sdk.experiences.rich.compose.model.values.Axis
import io.rover.sdk.experiences.rich.compose.model.values.ColorReference
import io.rover.sdk.experiences.rich.compose.model.values.Fill

/**
 * requiredHeight forces a height of 50dp even when the parent's constraints differ, and the width
 * is left to the parent.
 */
val blueHeightRectangle: @Composable () -> Unit = {
    RectangleLayer(
        modifier = Modifier.requiredHeight(50.dp),
        fill = Fill.FlatFill(
            colorReference =
            ColorReference.SystemColor(colorName = "blue")
        )
    )
}

/**
 * Each repeat is 27 characters, so 500 repeats give 13,500 characters, far more than one screen
 * can hold.
 */
val loremTextLayer: @Composable () -> Unit = {
    TextLayer("Lorem ipsum dolor sit amet ".repeat(500))
}

/**
 * This uses the material Text rather than TextLayer. With requiredWidth fixed at 50dp, the 13,500
 * characters wrap into a very tall, narrow column.
 */
val loremTextWithWidth: @Composable () -> Unit = {
    Text(modifier = Modifier.requiredWidth(50.dp), text = "Lorem ipsum dolor sit amet ".repeat(500))
}

val loremTextLayerAlt: @Composable () -> Unit = {
    TextLayer("Lorem ipsum dolor sit amet ".repeat(500))
}

/**
 * The rectangle and the scroll container are emitted side by side into whatever layout calls this
 * lambda, so their arrangement depends on that caller.
 */
val rectangleWithScrollContainer: @Composable () -> Unit = {
    RectangleLayer(
        fill = Fill.FlatFill(
            colorReference =
            ColorReference.SystemColor(colorName = "blue")
        )
    )

    ScrollContainerLayer(content = loremTextLayerAlt)

}

val threeTextLayers: @Composable () -> Unit = {
    TextLayer("Hello I am some text.\n\nYou should be able to read all of me.")

    TextLayer("I am some more text")

    TextLayer("And another")
}

/**
 * Axis.HORIZONTAL makes the three text layers scroll sideways rather than along the default axis
 * used by the other containers here.
 */
val horizontalScrollContainer: @Composable () -> Unit = {
    ScrollContainerLayer(content = threeTextLayers, axis = Axis.HORIZONTAL)
}

val greenBackgroundText: @Composable () -> Unit = {
    TextLayer("Heo", modifier = Modifier.background(Color.Green))
}

val scrollContainerWithGreenText: @Composable () -> Unit = {
    ScrollContainerLayer(content = greenBackgroundText)
}

/**
 * requiredSize fixes both width and height at 50dp, regardless of the incoming constraints.
 */
val blueSizeRectangle: @Composable () -> Unit = {
    RectangleLayer(
        fill = Fill.FlatFill(ColorReference.SystemColor("blue")),
        modifier = Modifier.requiredSize(50.dp)
    )
}
