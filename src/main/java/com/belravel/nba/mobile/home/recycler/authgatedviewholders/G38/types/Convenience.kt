/*
 * Shared Compose helpers for the G38 question cards, each reading its flags, style and colours
 * from the FeedbackConvenience it is handed. Modifier helpers branch on whether the card sits in a
 * carousel, and a pointer handler claims touches inside a question's zone away from the scrolling
 * parent. Slider values map a 0..1 fraction onto the choice's range, or 0..100 if it has none, so
 * 0.25 over 10..50 gives 20. Drawing, image and text helpers cover the handle, pictures, the value
 * sign and the user's answer. The @JvmName functions give each extension a plain form taking the
 * receiver as its first argument.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.youDidNotAnswer
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.youSaid
import com.belravel.nba.mobileapp.R
import kotlin.math.roundToInt

import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.FeedbackConvenience
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.G38Composeable

/**
 * Preview of the sign with fixed text; the cast throws ClassCastException if a new
 * G38Composeable's feedback value is not a FeedbackConvenience.
 */
@Composable
fun streetSign() {
    // This local shadows the class name, so G38Composeable.feedback below reads the instance's
    // property.
    val G38Composeable = G38Composeable()
    Convenience.StreetSign(
        name1 = "mama",
        name2 = "mia",
        feedbackConvenience = G38Composeable.feedback.value as FeedbackConvenience

    )
}

/** Pieces shared by the G38 question types: images, the "you said" answer lines, the value sign, gestures. */
object Convenience {

    /** The value at [percentage] (0 to 1) of [range]. */
    fun getSpinnerValue(f: FeedbackConvenience, percentage: Float, range: IntRange = f.choice.range ?: 0..100): Int =
        (range.first + percentage * (range.last - range.first)).roundToInt()

    /**
     * Runs block on this modifier only for carousel cards; otherwise returns the chain unchanged
     * so callers can keep chaining.
     */
    fun Modifier.ifCarousel(f: FeedbackConvenience, block: Modifier.() -> Modifier): Modifier =
        if (f.inCarousel) block() else this

    /**
     * Both blocks get this modifier as receiver, so whichever runs extends the existing chain.
     */
    fun Modifier.ifElseCarousel(f: FeedbackConvenience, ifBlock: Modifier.() -> Modifier, elseBlock: Modifier.() -> Modifier): Modifier =
        if (f.inCarousel) ifBlock() else elseBlock()

    /**
     * Hands each touch (its position, and 0 for the press, 1 for a move) to [isWithinBoundsCannon];
     * while it answers true the touch is the question's, and the list or carousel around the card
     * may not take it over.
     */
    fun Modifier.nestedGesture(question: FeedbackConvenience, isWithinBoundsCannon: (Offset, Int) -> Boolean): Modifier =
        pointerInput(question) {
            // awaitEachGesture runs this block afresh for every gesture once all pointers are up,
            // so each press is judged on its own.
            awaitEachGesture {
                val down = awaitFirstDown()
                // A press outside the zone is neither consumed nor locked, so the parent list or
                // carousel handles the whole gesture as usual.
                if (!isWithinBoundsCannon(down.position, 0)) return@awaitEachGesture
                down.consume()
                // Stops the Android parent view, such as a RecyclerView or pager, from
                // intercepting the drag; with no composeView only consumption applies.
                question.composeView?.parent?.requestDisallowInterceptTouchEvent(true)
                while (true) {
                    // Only the first finger is followed; once it drops out of the event the loop
                    // ends.
                    val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                    if (!change.pressed) break
                    // Moves that leave the zone go unconsumed, yet the parent still cannot
                    // intercept until the finger lifts.
                    if (isWithinBoundsCannon(change.position, 1)) change.consume()
                }
                // Releases the parent after the loop ends, so later gestures can scroll it again.
                question.composeView?.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }

    /**
     * The extension and this function compile to the same JVM parameters, so the separate JvmName
     * keeps them from clashing.
     */
    @JvmName("nestedGestureOf")
    fun nestedGesture(modifier: Modifier, question: FeedbackConvenience, isWithinBoundsCannon: (Offset, Int) -> Boolean): Modifier =
        modifier.nestedGesture(question, isWithinBoundsCannon)

    /** The slider handle: a white dot over a soft shadow. */
    fun DrawScope.drawCircleWithShadow(center: Offset, radius: Float) {
        // The shadow is the same circle moved down by an eighth of the radius and drawn first, so
        // only its lower edge shows; radius 16 shifts it 2 px.
        drawCircle(Color.Black.copy(alpha = 0.25f), radius, center + Offset(0f, radius / 8))
        drawCircle(Color.White, radius, center)
    }

    /**
     * Same JVM clash as nestedGestureOf; the DrawScope is passed as a plain parameter.
     */
    @JvmName("drawCircleWithShadowOn")
    fun drawCircleWithShadow(scope: DrawScope, center: Offset, radius: Float) = scope.drawCircleWithShadow(center, radius)

    @Composable
    fun LoadImage(
        url: String?,
        isPreviewMode: Boolean,
        text: String?,
        modifier: Modifier = Modifier,
        colorFilter: ColorFilter? = null,
        contentScale: ContentScale = ContentScale.Fit,
        imageAlignment: Alignment = Alignment.Center,
    ) {
        // Preview mode and a null, empty or blank URL all show the bundled app icon; only other
        // URLs are loaded through Coil's AsyncImage, with text as the content description.
        if (isPreviewMode || url.isNullOrBlank()) {
            Image(painterResource(R.drawable.app_icon), text, modifier, imageAlignment, contentScale, colorFilter = colorFilter)
        } else {
            AsyncImage(url, text, modifier, alignment = imageAlignment, contentScale = contentScale, colorFilter = colorFilter)
        }
    }

    /** The value in a rounded sign, with its unit. */
    @Composable
    fun StreetSign(valueToDisplay: String, unitStyle: String, feedbackConvenience: FeedbackConvenience, modifier: Modifier = Modifier) {
        // Background comes from the question's highlight colour and text from the style's primary
        // tint, each wrapped in a Compose Color.
        val context = LocalContext.current
        Row(
            modifier.background(Color(feedbackConvenience.getHighlightColor()), RoundedCornerShape(8.dp))
                .padding(horizontal = 14.dp, vertical = 6.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            val color = Color(feedbackConvenience.style.getCardPrimaryTintTextColor(context))
            Text(valueToDisplay, color = color, fontSize = 32.sp, fontWeight = FontWeight(800))
            // With an empty unit only the value shows; otherwise a space separates the smaller
            // unit, and Alignment.Bottom lines both texts up at the bottom.
            if (unitStyle.isNotEmpty()) Text(" $unitStyle", color = color, fontSize = 16.sp, fontWeight = FontWeight(600))
        }
    }

    /**
     * Positional adapter used by streetSign: name1 becomes the value, name2 the unit, with the
     * default Modifier.
     */
    @Composable
    fun StreetSign(name1: String, name2: String, feedbackConvenience: FeedbackConvenience) =
        StreetSign(valueToDisplay = name1, unitStyle = name2, feedbackConvenience = feedbackConvenience)

    /** "You said" over the answer, or "you did not answer" when there is none. */
    @Composable
    fun YouSaidTopText(f: FeedbackConvenience, modifier: Modifier, youSaidText: String?, upperText: TextUnit, lowerText: TextUnit) {
        val context = LocalContext.current
        // Both the wording and the font size follow only whether youSaidText is null; its contents
        // are never drawn here.
        Text(
            if (youSaidText != null) context.youSaid else context.youDidNotAnswer,
            modifier,
            color = Color(f.style.getCardSecondaryTextColor(context)),
            fontSize = if (youSaidText != null) upperText else lowerText,
            fontWeight = FontWeight(500)
        )
    }

    /**
     * Draws the text at a fixed 24 sp and weight 700 in the colour the caller passes.
     */
    @Composable
    fun YouSaidBottomText(text: String, color: Color) {
        Text(text, color = color, fontSize = 24.sp, fontWeight = FontWeight(700))
    }

    /**
     * The user's answer, coloured right or wrong once the poll has closed; "you did not answer" on a
     * closed poll without one.
     */
    @Composable
    fun YouSaid(
        f: FeedbackConvenience,
        stringVal: String?,
        modifier: Modifier,
        choiceCorrect: Boolean,
        maxTextSizeLabel: TextUnit,
        maxTextSizeValue: TextUnit = maxTextSizeLabel,
    ) {
        val context = LocalContext.current
        // Null and empty answers are treated alike.
        if (stringVal.isNullOrEmpty()) {
            // On an open poll an unanswered question renders nothing.
            if (f.pollHasClosed) {
                Text(context.youDidNotAnswer, modifier, color = Color(f.style.getCardSecondaryTextColor(context)), fontSize = maxTextSizeLabel)
            }
            return
        }
        // Centred label over value; maxTextSizeValue defaults to the label size, so both match
        // unless a caller sets it.
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
            Text(context.youSaid, color = Color(f.style.getCardSecondaryTextColor(context)), fontSize = maxTextSizeLabel, fontWeight = FontWeight(500))
            // The answer's colour comes from f.correctIncorrectColor, given choiceCorrect and the
            // style's primary text colour.
            Text(
                stringVal,
                color = Color(f.correctIncorrectColor(choiceCorrect, f.style.getCardPrimaryTextColor(context))),
                fontSize = maxTextSizeValue,
                fontWeight = FontWeight(700)
            )
        }
    }
}
