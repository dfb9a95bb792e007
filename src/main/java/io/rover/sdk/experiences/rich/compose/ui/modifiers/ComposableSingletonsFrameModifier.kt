package io.rover.sdk.experiences.rich.compose.ui.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.rover.sdk.experiences.rich.compose.model.values.Alignment
import io.rover.sdk.experiences.rich.compose.model.values.ColorReference
import io.rover.sdk.experiences.rich.compose.model.values.Fill
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.MaxHeight
import io.rover.sdk.experiences.rich.compose.model.values.MaxWidth
import io.rover.sdk.experiences.rich.compose.ui.layers.RectangleLayer
import io.rover.sdk.experiences.rich.compose.ui.layers.stacks.HStackLayer

/**
 * Each composable is held in a val on an object, so it is built once and the same lambda instance
 * is returned on every read.
 */
internal object ComposableSingletonsFrameModifier {

    // ----- Frames with a single Layer child.

    /**
     * Frame with a non-null Alignment (center) that will align the child layer
     * within the parent.
     */
    val centeredFrame: @Composable () -> Unit = @Composable {
        TestBox(
            modifier = Modifier.experiencesFrame(
                Frame(
                    alignment = Alignment.CENTER
                )
            )
        )
    }

    /**
     * Frame with a height of 100 and an Alignment.BOTTOM
     * that will align the child layer within the parent.
     */
    val bottomAlignedFixedHeightFrame: @Composable () -> Unit = @Composable {
        TestBox(
            modifier = Modifier.experiencesFrame(
                Frame(
                    height = 100f,
                    alignment = Alignment.BOTTOM
                )
            )
        )
    }

    /**
     * Rectangle layer with a flat fill inside a 100 x 100 frame.
     */
    val fixedSizeRectangle: @Composable (Modifier) -> Unit = @Composable { modifier ->
        val fill = Fill.FlatFill(colorReference = ColorReference.SystemColor(colorName = "blue"))
        RectangleLayer(
            modifier = modifier.experiencesFrame(
                Frame(
                    width = 100f,
                    height = 100f,
                    alignment = Alignment.TOP_LEADING
                )
            ),
            fill = fill
        )
    }

    /**
     * The fixed-size rectangle, given its modifier by ManipulateProposal.
     */
    val manipulatedProposalRectangle: @Composable () -> Unit = @Composable {
        // fixedSizeRectangle chains its 100 x 100 frame onto whatever modifier ManipulateProposal
        // passes in, so that modifier always comes before the frame.
        ManipulateProposal(composable = fixedSizeRectangle)
    }

    /**
     * Frame with a width and height of 100 and an Alignment.BOTTOM_TRAILING
     * that will align the child layer within the parent.
     */
    val bottomTrailingFixedSizeFrame: @Composable () -> Unit = @Composable {
        TestBox(
            modifier = Modifier.experiencesFrame(
                Frame(
                    width = 100f,
                    height = 100f,
                    alignment = Alignment.BOTTOM_TRAILING
                )
            )
        )
    }

    /**
     * Only a finite maximum height of 48 with center alignment; no width, fixed height or minimum
     * is set.
     */
    val centeredFiniteMaxHeightFrame: @Composable () -> Unit = @Composable {
        TestBox(
            modifier = Modifier.experiencesFrame(
                Frame(
                    maxHeight = MaxHeight.Finite(48f),
                    alignment = Alignment.CENTER
                )
            )
        )
    }

    /**
     * Frame with a minimum height of 48px that should be aligned to the trailing center.
     */
    val trailingMinHeightFrame: @Composable () -> Unit = @Composable {
        // Only a minimum height is given, so width and maximum height are left unset.
        TestBox(
            modifier = Modifier.experiencesFrame(
                frame = Frame(
                    minHeight = 48f,
                    alignment = Alignment.TRAILING
                )
            )
        )
    }

    /**
     * Frame with a minimum height of 48px and a maximum height of 100
     * that should be aligned to the trailing center.
     */
    val trailingMinAndMaxHeightFrame: @Composable () -> Unit = @Composable {
        TestBox(
            modifier = Modifier.experiencesFrame(
                frame = Frame(
                    minHeight = 48f,
                    maxHeight = MaxHeight.Finite(100f),
                    alignment = Alignment.TRAILING
                )
            )
        )
    }

    /**
     * Frame depicting an infinite width "maxWidth" so that the TestBox will grow
     * to fill the parent's remaining unallocated space.
     */
    val trailingInfiniteMaxWidthFrame: @Composable () -> Unit = @Composable {
        TestBox(
            modifier = Modifier.experiencesFrame(
                frame = Frame(
                    maxWidth = MaxWidth.Infinite(),
                    alignment = Alignment.TRAILING
                )
            )
        )
    }

    /**
     * Frame depicting an infinite height "maxHeight" so that the TestBox will grow
     * to fill the parent's remaining unallocated space.
     */
    val trailingInfiniteMaxHeightFrame: @Composable () -> Unit = @Composable {
        TestBox(
            modifier = Modifier.experiencesFrame(
                frame = Frame(
                    maxHeight = MaxHeight.Infinite(),
                    alignment = Alignment.TRAILING
                )
            )
        )
    }

    /**
     * Same frame as centeredFiniteMaxHeightFrame, but TestBox is given a width of 100 dp, so the
     * two differ only in the child's width.
     */
    val wideCenteredFiniteMaxHeightFrame: @Composable () -> Unit = @Composable {
        TestBox(
            width = 100.dp,
            modifier = Modifier.experiencesFrame(
                frame = Frame(
                    maxHeight = MaxHeight.Finite(48f),
                    alignment = Alignment.CENTER
                )
            )
        )
    }

    /**
     * The clip and red background sit between the two frames, so moving them before the 100 x 200
     * frame or after the 70 x 70 frame changes which frame's size the circle is drawn at.
     */
    val nestedFramesWithClippedBackground: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier.experiencesFrame(
                frame = Frame(
                    width = 100f,
                    height = 200f,
                    alignment = Alignment.BOTTOM_TRAILING
                )
            ).clip(CircleShape).background(Color.Red).experiencesFrame(
                frame = Frame(
                    width = 70f,
                    height = 70f,
                    alignment = Alignment.CENTER
                )
            )
        )
    }

    /**
     * requiredSize ignores the constraints passed in, so the 200 dp circle is wider than the
     * frame's width of 150 and does not shrink to fit it.
     */
    val requiredSizeOverFramedBackground: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier.experiencesFrame(
                frame = Frame(
                    width = 150f,
                    height = 200f,
                    alignment = Alignment.TRAILING
                )
            ).clip(CircleShape).background(Color.Blue).requiredSize(
                size = 200.dp
            )
        )
    }

    // ----- Frames with Layer children.

    /**
     * Hugging content for an HStack layer.
     */
    val finiteMaxWidthHStackContent: @Composable () -> Unit = @Composable {
        // The first TestBox has no frame, so only the second child's width is limited by maxWidth.
        TestBox()
        TestBox(
            modifier = Modifier.experiencesFrame(
                frame = Frame(
                    maxWidth = MaxWidth.Finite(100f),
                    alignment = Alignment.TRAILING
                )
            )
        )
    }

    /**
     * Differs from infiniteMaxWidthHStack only in its content, which uses a finite maxWidth of 100
     * instead of an infinite one.
     */
    val finiteMaxWidthHStack: @Composable () -> Unit = @Composable {
        HStackLayer(
            alignment = Alignment.CENTER,
            content = finiteMaxWidthHStackContent
        )
    }

    val infiniteMaxWidthHStackContent: @Composable () -> Unit = @Composable {
        TestBox()
        TestBox(
            modifier = Modifier.experiencesFrame(
                frame = Frame(
                    maxWidth = MaxWidth.Infinite(),
                    alignment = Alignment.TRAILING
                )
            )
        )
    }

    /**
     * Same stack as finiteMaxWidthHStack; only the second child's maxWidth is infinite here.
     */
    val infiniteMaxWidthHStack: @Composable () -> Unit = @Composable {
        HStackLayer(
            alignment = Alignment.CENTER,
            content = infiniteMaxWidthHStackContent
        )
    }
}
