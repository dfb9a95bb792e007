package io.rover.sdk.experiences.rich.compose.ui.layers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.rover.sdk.experiences.rich.compose.model.values.ColorReference
import io.rover.sdk.experiences.rich.compose.model.values.Fill

/** A rectangle that fills the space it is given with its fill. */
@Composable
fun RectangleLayer(fill: Fill, modifier: Modifier = Modifier) {
    val color = when (fill) {
        is Fill.FlatFill -> fill.colorReference.toComposeColor()
    }
    Box(modifier = modifier.fillMaxSize().background(color))
}

/** The colour a reference names; an unknown system colour name shows as black. */
fun ColorReference.toComposeColor(): Color = when (this) {
    is ColorReference.SystemColor -> when (colorName.lowercase()) {
        "red" -> Color.Red
        "green" -> Color.Green
        "blue" -> Color.Blue
        "yellow" -> Color.Yellow
        "white" -> Color.White
        "gray", "grey" -> Color.Gray
        "clear" -> Color.Transparent
        else -> Color.Black
    }
}
