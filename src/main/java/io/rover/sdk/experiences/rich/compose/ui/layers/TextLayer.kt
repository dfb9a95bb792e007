/*
 * Shows a string with the Material Text defaults and adds no font, colour or alignment of its own.
 */
package io.rover.sdk.experiences.rich.compose.ui.layers

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Shows a run of text. */
@Composable
fun TextLayer(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier)
}
