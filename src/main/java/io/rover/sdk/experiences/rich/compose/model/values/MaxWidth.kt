package io.rover.sdk.experiences.rich.compose.model.values

/** The largest width a frame may take: a number of points, or all that is offered. */
sealed class MaxWidth {
    data class Finite(val value: Float) : MaxWidth()

    class Infinite : MaxWidth()
}
