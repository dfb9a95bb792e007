package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types

import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belravel.common.android.ui.UiUtils
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.FeedbackConvenience
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object CircularSlider {
    //returns true if the previous selection for the question is correct, false otherwise.
    fun FeedbackConvenience.CircleSliderisCorrect(): Boolean {
        val correctness = choice.correctness
        val previousSelection = choice.previousSelection
        // Only the first previous selection is checked; with none, the string "null" is passed to
        // the comparison.
        return correctness.correctValue(previousSelection?.get(0)?.rangeInput.toString(), 0)
    }

    @Composable
    fun ComposeCircleNumberPicker(f: FeedbackConvenience) {
        val correctSelectionPercentage = f.choice.correctValue(0)?.toFloat() ?: 0f
        // Falls back to a 0..359 range when the choice supplies none.
        val correctRange: IntRange = f.choice.range ?: (+0..+359)
        val selectionPercentage = f.choice.selectionToPercent(correctSelectionPercentage, correctRange)
        // Like the correct answer, the previous selection is converted against the choice's own
        // range.
        val previousSelectionPercentage = f.choice.previousSelectionPercentage(correctRange)

        // The initial angle is captured once per composition entry; later changes to pollHasClosed
        // or the selections do not reset it, only touches do.
        val angle = remember {
            val percentToUse = if (!f.pollHasClosed) {
                previousSelectionPercentage
            } else {
                selectionPercentage
            }
            // Percent is scaled by 360 here and reads divide by 360, so a stored 100% yields an
            // angle of 360 and reads back as exactly 1.
            mutableStateOf(percentToUse * 360)
        }

        //pair to provide the ability to compare if the value has changed
        var pair = Pair(Convenience.getSpinnerValue(f, percentage = angle.value / 360f), f.feedback?.choices?.getOrNull(0))
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        val stroke = Stroke(width = UiUtils.dpToPixels(15).toFloat())
        val modifier = Modifier
            .fillMaxWidth()
            .padding(start = 14.dp, top = 25.dp, end = 14.dp, bottom = 20.dp)

        fun setSpinnerPosition(
            offset: Offset,
            width: Int,
        ) {
            if (f.answersEditable) {
                // Coordinates are shifted so the canvas center is the origin and y points up;
                // width is used for both axes because the canvas is forced square by
                // aspectRatio(1f).
                val x: Float = offset.x - (width / 2).toFloat()
                val y: Float = (width / 2).toFloat() - offset.y
                // At the exact center the hypotenuse is 0 and x / hypotenuse is NaN, but the hit
                // test only calls this for touches at least 0.6 of the radius away.
                val hypotenuse = sqrt((x * x).toDouble() + y * y)
                var rawDegrees = (180 * asin(x / hypotenuse) / Math.PI).toFloat()

                // below the center, mirror the angle across the horizontal axis
                if (y < 0) {
                    // asin only yields -90..90, so for touches below the center the angle is
                    // reflected: e.g. asin gives 30 at lower right, which becomes 150.
                    rawDegrees = 180 - rawDegrees;
                }
                // 4th quadrant
                if (rawDegrees < 0) {
                    // After mirroring, only the upper-left quadrant remains negative (-90..0);
                    // adding 360 maps it to 270..360, so the stored angle stays in 0..360 measured
                    // clockwise from 12 o'clock.
                    rawDegrees += 360;
                }
                angle.value = rawDegrees;

                //pair to provide the ability to compare if the value has changed
                val newPair = Pair(Convenience.getSpinnerValue(f, angle.value / 360f), f.feedback?.choices?.getOrNull(0))
                // The selection callback only runs when the displayed value or the first choice
                // differs, so dragging within one value step sends no repeated updates.
                if (pair != newPair) {
                    pair = newPair
                    //update UI and api
                    f.choice.setSelectionInt(context, scope) {
                        //return the newPair value to update api and UI
                        newPair
                    }
                }
            }
        }

        // container for canvas + text
        Box(modifier = modifier) {
            // Holds the measured canvas width in pixels; it is 0 until onSizeChanged first fires,
            // so hit testing before layout treats every touch as out of bounds.
            var width: Int by remember {
                mutableStateOf(0)
            }
            // Correctness is recomputed on each composition of the box, so the arc color follows
            // the latest previous selection.
            val choiceCorrect = f.CircleSliderisCorrect()
            val arcColor = Color(f.correctIncorrectColor(isCorrect = choiceCorrect, colorText = f.highlightColor))

            // canvas section
            Canvas(
                modifier = Convenience.nestedGesture(
                    Modifier
                        .width(210.dp)
                        .align(Alignment.Center)
                        .aspectRatio(ratio = 1f)
                        .onSizeChanged { width = it.width },
                    question = f,
                    isWithinBoundsCannon = { offset, _ ->

                        // Extract the coordinates of the tap event
                        val xPressed = offset.x
                        val yPressed = offset.y

                        // Calculate the x, y offsets from the center
                        val xOffset = xPressed - width / 2.0
                        val yOffset = yPressed - width / 2.0

                        val distanceFromMiddle = sqrt((xOffset * xOffset) + (yOffset * yOffset)) // distance from the center, use pythagorean theorem
                        val isWithinBounds = distanceFromMiddle < (width / 2) * 1.20 // Slightly larger than sphere?
                                && distanceFromMiddle > (width / 2) * .6             //Slightly smaller than sphere?

                        if (isWithinBounds) {
                            //Compute the angle to draw the ball at
                            setSpinnerPosition(offset, width)
                        }
                        Log.e("G38", "within bounds: $isWithinBounds")
                        isWithinBounds
                    }
                ),
                onDraw = {
                    val backgroundColor = Color(f.style.getCardTertiaryTintTextColor(context))
                    val isPollClosed = f.pollHasClosed
                    val previousSelection = if (isPollClosed) f.choice.previousSelection?.get(0)?.rangeInput else null

                    // Draw the background circle, lowering opacity for closed poll, since unanswered
                    val circleColor = if(isPollClosed && previousSelection == null) backgroundColor.copy(alpha = 0.5f) else backgroundColor

                    drawCircle(
                        color = circleColor,
                        radius = size.width / 2 - stroke.width / 2,
                        style = stroke
                    )

                    val isCorrectArcPortion = if(isPollClosed) {
                        // Once the poll has closed, an unanswered question draws its arc in the
                        // background color so no answer appears marked as right or wrong.
                        if(previousSelection != null) {
                            arcColor // if there is a previous selection, draw it based on if correct or not
                        } else {
                            backgroundColor // if there is no previous selection and the poll is closed, default to the background color
                        }
                    } else {
                        arcColor
                    }

                    // Draw the arc (progress)
                    drawArc(
                        color = isCorrectArcPortion,
                        startAngle = -90f,
                        sweepAngle = angle.value,
                        useCenter = false,
                        topLeft = Offset(stroke.width / 2, stroke.width / 2),
                        size = Size(size.width - stroke.width, size.height - stroke.width),
                        style = stroke
                    )

                    // if editable, draw the position marker
                    if (f.answersEditable) {
                        //Trigonometric position on the ring, inset by half the stroke, to determine X and Y
                        val markerX =
                            center.x + (sin(angle.value * Math.PI / 180) * (center.x - stroke.width / 2)).toFloat()
                        // The marker sits on the ring's centerline, radius inset by half the
                        // stroke, with 0 degrees at the top and angles increasing clockwise to
                        // match the arc's -90 start.
                        val markerY =
                            center.y - ((center.y - stroke.width / 2) * cos(angle.value * Math.PI / 180)).toFloat()
                        // The marker is drawn only while answers are editable, so a closed or
                        // locked question shows the arc alone.
                        Convenience.drawCircleWithShadow(this, Offset(markerX, markerY), stroke.width)
                    }
                }
            )

            // Street sign section
            Column (
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The displayed value uses the same angle / 360 conversion as the submitted value,
                // keeping the label and the stored selection in step.
                Convenience.StreetSign(
                    valueToDisplay = Convenience.getSpinnerValue(f, percentage = angle.value/360f).toString(),
                    unitStyle = f.unit,
                    feedbackConvenience = f,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )

                // Read without checking poll state, so the previous answer is shown even while the
                // poll is open.
                val previousSelection = f.choice.previousSelection?.get(0)?.rangeInput
                Convenience.YouSaid(
                    f,
                    stringVal = previousSelection?.toString(),
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .align(Alignment.CenterHorizontally)
                        .width(160.dp)
                    ,
                    choiceCorrect = f.CircleSliderisCorrect(),
                    maxTextSizeLabel = 20.sp,
                    maxTextSizeValue = 24.sp
                )
            }

        }
    }
}
