package io.rover.sdk.experiences.rich.compose.ui.layers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Takes up the free space along the enclosing stack's axis. */
@Composable
fun SpacerLayer(modifier: Modifier = Modifier) {
    spacerLayer(modifier)
}
