package io.rover.sdk.experiences.rich.compose.model.values

/** The largest height a frame may take: a number of points, or all that is offered. */
sealed class MaxHeight {
    data class Finite(val value: Float) : MaxHeight()

    class Infinite : MaxHeight()
}
