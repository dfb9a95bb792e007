package io.rover.sdk.experiences.rich.compose.ui.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import io.rover.sdk.experiences.rich.compose.model.values.Alignment
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.MaxHeight
import io.rover.sdk.experiences.rich.compose.model.values.MaxWidth

/**
 * Sizes the node by its frame and aligns the node inside it: a fixed width or height is taken as
 * is; otherwise the node's own size, raised to the minimum and cut to the maximum, where an
 * infinite maximum takes all the room offered. All within the incoming constraints.
 */
fun Modifier.experiencesFrame(frame: Frame): Modifier = layout { measurable, constraints ->
    fun bound(fixed: Float?, min: Float?, finiteMax: Float?, lower: Int, upper: Int): Pair<Int, Int> {
        if (fixed != null) return fixed.dp.roundToPx().coerceIn(lower, upper).let { it to it }
        val from = (min?.dp?.roundToPx() ?: lower).coerceIn(lower, upper)
        val to = (finiteMax?.dp?.roundToPx() ?: upper).coerceIn(from, upper)
        return from to to
    }
    val (minW, maxW) = bound(frame.width, frame.minWidth, (frame.maxWidth as? MaxWidth.Finite)?.value, constraints.minWidth, constraints.maxWidth)
    val (minH, maxH) = bound(frame.height, frame.minHeight, (frame.maxHeight as? MaxHeight.Finite)?.value, constraints.minHeight, constraints.maxHeight)
    val placeable = measurable.measure(Constraints(0, maxW, 0, maxH))
    val width = if (frame.maxWidth is MaxWidth.Infinite && maxW != Constraints.Infinity) maxW else placeable.width.coerceIn(minW, maxW)
    val height = if (frame.maxHeight is MaxHeight.Infinite && maxH != Constraints.Infinity) maxH else placeable.height.coerceIn(minH, maxH)
    layout(width, height) {
        placeable.place(frame.alignment.offsetIn(IntSize(placeable.width, placeable.height), IntSize(width, height), layoutDirection))
    }
}

/** Where a child of size inner sits inside outer for this alignment. */
fun Alignment.offsetIn(inner: IntSize, outer: IntSize, direction: LayoutDirection): IntOffset {
    val compose = when (this) {
        Alignment.TOP_LEADING -> androidx.compose.ui.Alignment.TopStart
        Alignment.TOP -> androidx.compose.ui.Alignment.TopCenter
        Alignment.TOP_TRAILING -> androidx.compose.ui.Alignment.TopEnd
        Alignment.LEADING -> androidx.compose.ui.Alignment.CenterStart
        Alignment.CENTER -> androidx.compose.ui.Alignment.Center
        Alignment.TRAILING -> androidx.compose.ui.Alignment.CenterEnd
        Alignment.BOTTOM_LEADING -> androidx.compose.ui.Alignment.BottomStart
        Alignment.BOTTOM -> androidx.compose.ui.Alignment.BottomCenter
        Alignment.BOTTOM_TRAILING -> androidx.compose.ui.Alignment.BottomEnd
    }
    return compose.align(inner, outer, direction)
}

/** A plain red box of a given size, to see where a frame puts a layer. */
@Composable
internal fun TestBox(modifier: Modifier = Modifier, width: Dp = 24.dp, height: Dp = 24.dp) {
    Box(modifier = modifier.background(Color.Red).size(width, height))
}

/** Hands composable a modifier that offers it an unbounded height, as a vertical scroll does. */
@Composable
internal fun ManipulateProposal(composable: @Composable (Modifier) -> Unit) {
    composable(Modifier.layout { measurable, constraints ->
        val placeable = measurable.measure(constraints.copy(maxHeight = Constraints.Infinity))
        layout(placeable.width, minOf(placeable.height, constraints.maxHeight)) { placeable.place(0, 0) }
    })
}
