/*
 * Draws a one-value slider for a feedback choice and reports the chosen value.
 * ComposeLineNumberPicker keeps a 0..1 fraction in remembered state. It draws a rounded track with
 * a filled part of that width, shows the current value in a StreetSign and the earlier answer
 * through YouSaid. Drags on the Canvas turn the x position into a fraction and pass it to
 * setSpinnerPosition. That method clamps the fraction and submits a (value, first feedback choice)
 * pair only when it differs from the pair kept in a Ref shared with the composable.
 * LinearSliderIsCorrect checks the first earlier selection, and its result tints the filled part
 * and the answer text.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types

import android.content.Context

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belravel.common.android.ui.UiUtils
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.FeedbackConvenience
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.Convenience.drawCircleWithShadow
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.Convenience.ifCarousel
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.Convenience.nestedGesture
import com.belravel.nba.mobile.survey.model.feedback.FeedbackChoice

import kotlin.Pair
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

object LinearSlider {

    /*
    A selection is correct when the choice's correctness accepts the previous selection
     */
    fun FeedbackConvenience.LinearSliderIsCorrect(): Boolean {
        // Only index 0 of previousSelection is checked; when there is none, the null rangeInput
        // becomes the text "null" before it reaches correctValue.
        return choice.correctness.correctValue(choice.previousSelection?.getOrNull(0)?.rangeInput.toString(), 0)
    }

    @Composable
    fun ColumnScope.ComposeLineNumberPicker(f : FeedbackConvenience) {

        // A missing correct value falls back to 0.
        val correctAnswer = f.choice.correctValue( 0)?.toFloat() ?: 0F
        // Preview mode puts the marker at the middle (0.5); otherwise the correct answer becomes a
        // fraction of the choice's range, using 0 until 100 when the range is null.
        val correctValue = f.previewModeOr(.5f, f.choice.selectionToPercent(correctAnswer, f.choice.range?: 0 until 100)) as Float

        val typeColor = f.getHighlightColor()
        //The 0..1 representation of the current slider percentage

        val previousSelectionPercentage = f.choice.previousSelectionPercentage()
        // remember has no key, so later changes to f or pollHasClosed do not reset the fraction;
        // an open poll starts at the earlier selection and a closed one at the correct value.
        val percentage = remember { mutableStateOf(if (!f.pollHasClosed) previousSelectionPercentage else correctValue) }
        val previousAnswer = Ref.ObjectRef<Pair<Int?, FeedbackChoice?>>()
        // Rebuilt on each composition from the current fraction, so a drag that lands on the value
        // already shown does not submit again.
        previousAnswer.element = Pair(Convenience.getSpinnerValue(f, percentage.value), f.feedback?.choices?.getOrNull(0))
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current

        // Top padding is 65dp for an open poll outside a carousel, 50dp for a closed unanswered
        // one outside a carousel, and 20dp otherwise.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(top = when {
                (!f.pollHasClosed && !f.inCarousel) -> 65.dp
                (f.choice.previousSelection?.get(0) == null  && !f.inCarousel) -> 50.dp
                else -> 20.dp
            }, bottom = 0.dp)
            .ifCarousel(f) {
                // In a carousel the column takes the parent column's leftover height, which the
                // weighted spacers below then share.
                weight(1f)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //Amount of padding to put below the slider
            val spacerPadding = if (!f.inCarousel) 50f else 5f
            //Amount of padding to put above the slider
            val sliderPadding =  if (f.pollHasClosed) if(f.choice.previousSelection?.get(0) == null) 5f else 0f  else 25f

            if (f.inCarousel){
                Spacer( Modifier.weight(1f))
            }
            //The current selection is visible in a StreetSign
            Convenience.StreetSign(Convenience.getSpinnerValue(f, percentage.value).toString(), f.unit, f,
                Modifier.align(Alignment.CenterHorizontally))

            //In a closed carousel poll, add a spacer before the answer
            if (f.inCarousel && f.pollHasClosed) {
                Spacer( Modifier.weight(1f))
            }

            val saidText = f.choice.previousSelection?.get(0)?.rangeInput?.toString()
            val yousaidModifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 10.dp)
            // The correctness flag and a 20sp text size go to YouSaid with the earlier answer's
            // text.
            Convenience.YouSaid(f, saidText, yousaidModifier, f.LinearSliderIsCorrect(),20.sp)

            //In a carousel, add a spacer before the slider
            if (f.inCarousel) {
                Spacer( Modifier.weight(1f))
            }

            //The color of the active slider
            val sliderColor = Color( f.correctIncorrectColor(f.LinearSliderIsCorrect(), typeColor))
            //The actual size of the slider Composable

            val boxSize = remember { mutableStateOf(IntSize.Zero) }

            Box(modifier = Modifier
                .padding(start = 15.dp, top = sliderPadding.dp, end = 15.dp, bottom = spacerPadding.dp),
                contentAlignment = Alignment.TopStart)   {

            // The canvas is 45dp tall with 14dp vertical padding, so the track itself is about
            // 17dp high.
            Canvas(modifier = Modifier
                .height(45.dp)
                .fillMaxWidth()
                .padding(vertical = 14.dp)
                .onSizeChanged { newSize ->
                    boxSize.value = newSize
                }
                .nestedGesture(f) { offset: Offset, _: Int ->
                    val xPosition = offset.x / boxSize.value.width
                    // Runs on every gesture event; it does nothing when answers are not editable.
                    setSpinnerPosition(f, previousAnswer, context, coroutineScope, percentage, xPosition)
                    val xRadius = boxSize.value.width.toFloat()
                    val yRadius = boxSize.value.height.toFloat()
                    // Accepts the touch inside an enlarged area: one track height past each end
                    // horizontally, two heights above and three below. For example, a 300px wide,
                    // 17px high track accepts x from -17 to 317.
                    return@nestedGesture (offset.x < xRadius+yRadius && offset.x > -yRadius && offset.y > -yRadius * 2 && offset.y < yRadius * 3)
                })
            {
                // The dot's radius is the track height minus 3dp, so the dot is wider than the
                // track.
                val dotRadius = size.height - UiUtils.dpToPixels(3)

                val baseColor = Color(f.style.getCardTertiaryTintTextColor(context))
                var fullWidth = baseColor
                // A closed poll with no answer shows the track at half opacity.
                if (f.pollHasClosed && f.choice.previousSelection?.get(0)?.rangeInput == null) fullWidth = baseColor.copy(alpha=.50F)

                //Draw the full line in its base color
                drawRoundRect(color = fullWidth, topLeft = Offset.Zero,size = Size(size.width, size.height), cornerRadius = CornerRadius(center.y))

                // The fill uses the correct or incorrect tint while the poll is open or once an
                // answer exists; otherwise it blends into the track.
                val partialWidthColor = if (!f.pollHasClosed || f.choice.previousSelection?.get(0)?.rangeInput != null) sliderColor else baseColor

                //Draw the partial width in its color
                drawRoundRect(color = partialWidthColor, topLeft = Offset.Zero,size = Size(size.width*percentage.value, size.height), cornerRadius = CornerRadius(center.y, center.y))
                //If answers are editable, draw a dot at the end of the line
                if (f.answersEditable)  drawCircleWithShadow(Offset(size.width*percentage.value, center.y), dotRadius)
            }
        }

        // This is the last carousel spacer inside the column; with the ones above, it splits the
        // leftover height evenly.
        if (f.inCarousel) {
            Spacer( Modifier.weight(1f))
        }

        }

    }

    /**
     * Changes state only when answers are editable, so a closed poll keeps its displayed fraction.
     */
    private fun setSpinnerPosition(convenience : FeedbackConvenience, previousAnswer: Ref.ObjectRef<Pair<Int?, FeedbackChoice?>>, context: Context, coroutineScope: CoroutineScope, percentage: MutableState<Float>, xPosition: Float) {
        if (convenience.answersEditable) {
            percentage.value = xPosition
            // Clamps drags past either end, so x = -20 gives 0 and a point past the right edge
            // gives 1.
            if (percentage.value > 1) percentage.value = 1f
            if (percentage.value < 0) percentage.value = 0f
            // The fraction is turned into the slider's value and paired with the first feedback
            // choice; this pair is the unit of comparison and submission.
            val answer = Pair(Convenience.getSpinnerValue(convenience, percentage.value), convenience.feedback?.choices?.getOrNull(0))
            //Only submit when the selected answer changes
            if (previousAnswer.element != answer) {
                previousAnswer.element = answer
                // The pair is stored before submitting, so repeated events with the same value
                // within this composition send nothing more.
                convenience.choice.setSelectionInt(context, coroutineScope) { answer }
            }
        }
    }

}
