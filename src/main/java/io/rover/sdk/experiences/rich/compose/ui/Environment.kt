package io.rover.sdk.experiences.rich.compose.ui

import androidx.compose.runtime.compositionLocalOf
import io.rover.sdk.experiences.rich.compose.model.values.Axis

/** Values that a layer hands down to the layers inside it. */
object Environment {
    /** The axis of the enclosing stack, or null outside any stack. */
    val localStackAxis = compositionLocalOf<Axis?> { null }
}
