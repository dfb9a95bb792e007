/*
 * Holds one composable lambda that ignores its modifier and renders a fixed text label.
 */
package io.rover.sdk.experiences.rich.compose.ui.layers

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Modifier

val appBarLayerLambda: @Composable (Modifier) -> Unit = { modifier -> Text("AppBarLayer") }
