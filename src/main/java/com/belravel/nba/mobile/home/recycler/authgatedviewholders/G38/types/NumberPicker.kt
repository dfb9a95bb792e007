/*
 * Renders a two-number prediction card, one number for each of two choices shown as images, plus
 * the result view once the poll has closed. The two entries live in the MutableState<String> pair
 * low and high, created in Compose2NumberPicker. When feedback.digits is above 1 they are edited
 * in text fields; otherwise they are edited with the NumberPicker steppers. Every edit writes its
 * state first, then calls checkChanges, which reads both states and submits them together through
 * choice.setSelectionMultipleChoices. After closing, the previous answer is read from
 * choice.previousSelection and colored through numberPickerIsCorrect.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.FeedbackConvenience
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.decrementAction
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.incrementAction
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.Convenience.LoadImage
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.Convenience.YouSaidBottomText
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.Convenience.YouSaidTopText
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.Convenience.ifCarousel
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.Convenience.ifElseCarousel
import com.belravel.nba.mobile.survey.model.feedback.SubmitChoice
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R
import kotlinx.coroutines.CoroutineScope
import kotlin.math.pow

/**
 * Number Picker
 */
object NumberPicker {
    /**
     * Vertical stepper: up arrow, current value, down arrow. It does not hold the value itself. It
     * reports the wanted value through onUpdate, and the caller must write it back into state for
     * the display to change. The index selects which correct value the number is checked against
     * after the poll closes.
     */
    @Composable
    fun RowScope.NumberPicker(
        f: FeedbackConvenience,
        value: Int,
        index: Int,
        onUpdate: (value: Int) -> Unit
    ) = with(f) {
        val context = LocalContext.current

        // In preview mode, load the app id from resources if it has not been set yet.
        if (isPreviewMode && Config.APP_ID == null) {
            // Config.APP_ID is assigned directly, so any later reader of it sees this value, not
            // only this composable.
            Config.APP_ID = context.getString(R.string.app_id)
        }

        // When answers can't be edited, the background comes from previewModeOr with red and
        // transparent. Otherwise it uses the card's primary tint from style. The same split picks
        // the arrow tints below.
        Column(
            modifier = Modifier
                .background(
                    if (!answersEditable) previewModeOr(Color.Red, Color.Transparent)
                    else Color(style.getCardPrimaryTintColor(context)),
                    RoundedCornerShape(7.dp)
                )
                .align(Alignment.CenterVertically)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.arrow_rank_change_up),
                contentDescription = context.incrementAction,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(10.dp)
                    .padding(vertical = 2.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = remember(f, value, onUpdate) {{
                            // The lambda is remembered with value as a key, so it is rebuilt
                            // whenever the value changes and always adds one to the current
                            // number. The upper bound comes from numberPickerMaxValue. For
                            // example, with 1 digit the max is 9, so a tap at 9 does nothing.
                            if(answersEditable && value < numberPickerMaxValue(feedback?.digits)) onUpdate(value + 1)
                        }}
                    ),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(
                    if (!answersEditable) previewModeOr(
                        Color.Green,
                        Color.Transparent
                    ) else Color(style.getCardPrimaryTintTextColor(context))
                ),
            )

            // Text color depends on state. While the poll is open it is the tint text color. Once
            // closed with a previous answer, it is the correct/incorrect color for this index and
            // value. Once closed with no answer, it is the primary text color.
            Text(
                text = "$value",
                modifier = Modifier.padding(vertical = 0.dp),
                color = Color(
                    if(!pollHasClosed) style.getCardPrimaryTintTextColor(context)
                    else {
                        if(choice.previousSelection?.isNotEmpty() == true) {
                            correctIncorrectColor(
                                numberPickerIsCorrect(index, value.toString()),
                                style.getCardPrimaryTintTextColor(context)
                            )
                        } else style.getCardPrimaryTextColor(context)
                    }),
                fontSize = 35.sp,
                fontWeight = FontWeight(800)
            )

            // Down arrow, built the same way as the up arrow but stepping the value down.
            Image(
                painter = painterResource(id = R.drawable.arrow_rank_change_down),
                contentDescription = context.decrementAction,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(10.dp)
                    .padding(vertical = 2.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = remember(f, value, onUpdate) {{
                            // Only a lower bound of 0 is checked here, so a tap at 0 is ignored
                            // and the value never goes negative through this arrow.
                            if (value > 0 && answersEditable) onUpdate(value - 1)
                        }}
                    ),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(
                    if (!answersEditable) previewModeOr(
                        Color.Green,
                        Color.Transparent
                    ) else Color(style.getCardPrimaryTintTextColor(context))
                )
            )

        }
    }

    /**
     * An answer counts as correct only when correctValue accepts the answer at that index and
     * correct(index) is also true.
     */
    private fun FeedbackConvenience.numberPickerIsCorrect(index: Int, answer: String): Boolean {
        return choice.correctness.correctValue(answer, index) && choice.correctness.correct(index)
    }

    /**
     * The largest number with the given digit count is 10^digits - 1, so 2 digits gives 99. Null
     * or 0 digits falls back to 999. Double.toInt clamps to Int.MAX_VALUE for very large digit
     * counts before the subtraction.
     */
    private fun numberPickerMaxValue(digits: Int?) =
        if (digits != null && digits != 0) 10.0.pow(digits).toInt() - 1 else 999

    private fun numberPickerMinValue(digits: Int?) =
        if (digits == null) "000" else "0".repeat(digits)

    /**
     * Lays out two layers of content. The first is a Box with both choice images, grayscaled and
     * faded. Below it is a Column with the small images, the number inputs and a footer. The
     * footer shows the competition and prompt while the poll is open, or "you said" text once it
     * has closed.
     */
    @Composable
    fun ColumnScope.Compose2NumberPicker(f: FeedbackConvenience) = with(f) {
        // Reads rangeInput from the first two previous selections. A null list, a missing entry or
        // a null rangeInput throws (through !! or the index), and any exception gives 0 to 0. For
        // example, a null previousSelection makes this?.get(0) null, !! throws, and the pair
        // becomes 0 to 0.
        val ensureRetrieved = try {
            with(choice.previousSelection) {
                this?.get(0)!!.rangeInput!! to this!![1].rangeInput!!
            }
        } catch (e: Exception) {
            0 to 0
        }
        // remember has no keys, so this initial text is computed once while the composable stays
        // in the composition. Later changes to pollHasClosed or previousSelection do not reset it.
        // When closed, it shows the correct value for index 0, or zeros as long as digits ("00"
        // for 2, "0" when digits is missing). When open, it shows the previous left answer.
        val low = remember {
            mutableStateOf(
                if(f.pollHasClosed) {
                    f.choice.correctValue(0) ?: "0".repeat(f.feedback?.digits ?: 1)
                } else {
                    ensureRetrieved.first.toString()
                }
            )
        }
        // Same rule as low, for the right side at index 1.
        val high = remember {
            mutableStateOf(
                if(f.pollHasClosed) {
                    f.choice.correctValue(1) ?: "0".repeat(f.feedback?.digits ?: 1)
                } else {
                    ensureRetrieved.second.toString()
                }
            )
        }
        // Handed to setSelectionMultipleChoices through checkChanges for each submission.
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        // Background layer. ifElseCarousel, given f, chooses between weight(1f) and a minimum
        // intrinsic height for this Box.
        Box(
            modifier = Modifier.fillMaxWidth().ifElseCarousel(
                f,
                { weight(1f) },
                { height(IntrinsicSize.Min) },
            ),
            contentAlignment = Alignment.TopStart,
            content = {
                Row (
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    LocalDensity.current.run { 1.dp.toPx() }
                    // Grayscale with the alpha scaled down to 5%.
                    val customColorMatrix = ColorMatrix()
                    customColorMatrix.setToSaturation(0f)
                    customColorMatrix[3, 3] = 0.05f
                    // One filter instance is built here and shared by both background images.
                    val customColorFilter = ColorFilter.colorMatrix(customColorMatrix)
                    // Both halves use the same fixed height, so the two cropped images line up.
                    val imageHeight = 248.dp

                    // Each half takes an equal share of the width through weight(1f). The left
                    // image is aligned CenterEnd and the right one CenterStart, so the crops keep
                    // the sides that meet in the middle. Indexing images[0] and images[1] fails if
                    // fewer than two images exist.
                    Box(Modifier.fillMaxHeight().weight(1f), contentAlignment = Alignment.TopStart) {
                        LoadImage(
                            url = choice.images[0],
                            isPreviewMode = isPreviewMode,
                            null,
                            modifier = Modifier.height(imageHeight),
                            colorFilter = customColorFilter,
                            contentScale = ContentScale.Crop,
                            imageAlignment = Alignment.CenterEnd
                        )
                    }
                    Box(Modifier.fillMaxHeight().weight(1f), contentAlignment = Alignment.TopStart) {
                        LoadImage(
                            url = choice.images[1],
                            isPreviewMode = isPreviewMode,
                            null,
                            modifier = Modifier.height(imageHeight),
                            colorFilter = customColorFilter,
                            contentScale = ContentScale.Crop,
                            imageAlignment = Alignment.CenterStart
                        )
                    }
                }
            }
        )

        // Foreground content. In a carousel it fills the height, and the weighted spacers at the
        // top, after the input row and at the end share the free space equally, which centers the
        // content vertically.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 70.dp, bottom = 16.dp)
                .ifCarousel(f) { fillMaxHeight() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                if(inCarousel) Spacer(modifier = Modifier.weight(1f))
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Together with the matching spacer at the end of the row, this centers the
                    // images and inputs horizontally.
                    Spacer(modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight())

                    // Left choice image, labeled with choice.text[0].
                    LoadImage(choice.images[0], isPreviewMode, choice.text[0],
                        modifier = Modifier
                            .height(76.dp)
                            .width(76.dp)
                            .align(Alignment.CenterVertically))

                    // Picks the input style. For example, digits 3 gives two text fields and
                    // digits 1 gives two steppers. feedback and digits must both be non-null here.
                    if(feedback!!.digits!! > 1) {
                        Row (modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            content = {
                                if(answersEditable) {
                                    // Editable left field. It shows low as is, so leading zeros
                                    // such as "07" stay visible.
                                    BasicTextField(
                                        value = leftText(low),
                                        onValueChange = remember(f, context, coroutineScope) {{
                                            // Input that is too long or not all digits is dropped
                                            // without touching state, so the field keeps its old
                                            // text. For example, with 2 digits "12" is accepted
                                            // but "123" and "1a" are not. An empty string passes
                                            // both checks, so the field can be cleared, and
                                            // leftValue then reads it as 0.
                                            if (it.length <= feedback!!.digits!!  && TextUtils.isDigitsOnly(it)) {
                                                // The state is written before checkChanges because
                                                // checkChanges reads low and high to build the
                                                // submission.
                                                setLeftText(low, it)
                                                checkChanges(f, context, coroutineScope, low, high)
                                            }
                                        }},
                                        modifier = Modifier
                                            .widthIn(0.dp, 76.dp)
                                            .fillMaxHeight()
                                            .background(
                                                Color(style.getCardPrimaryTintColor(context)),
                                                RoundedCornerShape(6.dp)
                                            )
                                            .padding(vertical = 16.dp),

                                        textStyle = TextStyle(
                                            color = Color(style.getCardPrimaryTintTextColor(context)),
                                            fontSize = 36.sp, fontWeight = FontWeight(800),
                                            letterSpacing = 0.33.sp, textAlign = TextAlign.Center
                                        ),
                                        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.NumberPassword),
                                        singleLine = true,
                                    )
                                } else Text(
                                    text = leftText(low),
                                    style = TextStyle(
                                        color = Color(
                                            if(!pollHasClosed) style.getCardPrimaryTintTextColor(context)
                                            else {
                                                // The shown text is low, which holds the correct
                                                // value once the poll has closed. The color,
                                                // however, is judged on the previous answer from
                                                // ensureRetrieved.
                                                if(choice.previousSelection?.isNotEmpty() == true) {
                                                    correctIncorrectColor(
                                                        f.numberPickerIsCorrect(0, ensureRetrieved.first.toString()),
                                                        style.getCardPrimaryTintTextColor(context)
                                                    )
                                                } else style.getCardPrimaryTextColor(context)
                                            }),
                                        fontSize = 36.sp, fontWeight = FontWeight(800), letterSpacing = 0.33.sp)
                                )
                                Spacer(Modifier.width(6.dp))
                                Text(
                                text = stringResource(R.string.card_schedule_vs_lower),
                                style = TextStyle(
                                    color = Color(
                                        if(choice.previousSelection?.isNotEmpty() == true) style.getCardPrimaryTextColor(context)
                                        else style.getCardSecondaryTextColor(context)), fontSize = 24.sp, fontWeight = FontWeight(800), letterSpacing = 0.33.sp
                                    )
                                )
                                Spacer(Modifier.width(6.dp))
                                if(answersEditable) {
                                    // Right field, with the same digit filter and submit order as
                                    // the left one but writing high.
                                    BasicTextField(
                                        value = rightText(high),
                                        onValueChange = remember(f, context, coroutineScope) {{
                                            if (it.length <= feedback!!.digits!!&& TextUtils.isDigitsOnly(it)) {
                                                setRightText(high, it)
                                                checkChanges(f, context, coroutineScope, low, high)
                                            }
                                        }},
                                        modifier = Modifier
                                            .widthIn(0.dp, 76.dp)
                                            .fillMaxHeight()
                                            .background(
                                                Color(style.getCardPrimaryTintColor(context)),
                                                RoundedCornerShape(6.dp)
                                            )
                                            .padding(vertical = 16.dp),

                                        textStyle = TextStyle(
                                            color = Color(style.getCardPrimaryTintTextColor(context)),
                                            fontSize = 36.sp, fontWeight = FontWeight(800),
                                            letterSpacing = 0.33.sp, textAlign = TextAlign.Center
                                        ),
                                        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.NumberPassword),
                                        singleLine = true
                                    )
                                } else Text(
                                    text = rightText(high),
                                    style = TextStyle(color = Color(
                                        if(!pollHasClosed) style.getCardPrimaryTintTextColor(context)
                                        else {
                                            if(choice.previousSelection?.isNotEmpty() == true) {
                                                correctIncorrectColor(
                                                    f.numberPickerIsCorrect(1, ensureRetrieved.second.toString()),
                                                    style.getCardPrimaryTintTextColor(context)
                                                )
                                            } else style.getCardPrimaryTextColor(context)
                                        }), fontSize = 36.sp, fontWeight = FontWeight(800), letterSpacing = 0.33.sp)
                                )
                            }
                        )
                    } else {
                        // Stepper path for a single digit. The int from onUpdate is written back
                        // as text, and both sides are then resubmitted.
                        NumberPicker(
                            f = f,
                            value = leftValue(low),
                            index = 0,
                            onUpdate = remember(f, context, coroutineScope) {{
                                setLeftText(low, it.toString())
                                checkChanges(f, context, coroutineScope, low, high)
                            }}
                        )
                        // Two dots between the steppers. They use the primary text color while the
                        // poll is open or when a previous answer exists, and the secondary color
                        // when closed without an answer.
                        Column(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(horizontal = 5.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            content = {
                                for (i in 0.until(2)){
                                    Box(
                                        Modifier
                                            .padding(2.dp)
                                            .background(
                                                Color(
                                                    if (choice.previousSelection?.isNotEmpty() == true || !pollHasClosed)
                                                        style.getCardPrimaryTextColor(context)
                                                    else {
                                                        style.getCardSecondaryTextColor(context)
                                                    }
                                                ),
                                                CircleShape
                                            )
                                            .size(6.dp))
                                }
                            })
                        // Right stepper, driven by high and checked against correct value index 1.
                        NumberPicker(
                            f = f,
                            value = rightValue(high),
                            index = 1,
                            onUpdate = remember(f, context, coroutineScope) {{
                                setRightText(high, it.toString())
                                checkChanges(f, context, coroutineScope, low, high)
                            }}
                        )
                    }

                    // Right choice image, labeled with choice.text[1].
                    LoadImage(choice.images[1], isPreviewMode, choice.text[1],
                        modifier = Modifier
                            .height(76.dp)
                            .width(76.dp)
                            .align(Alignment.CenterVertically))

                    Spacer(modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight())
                }

                if(inCarousel) Spacer(modifier = Modifier.weight(1f))
                if(pollHasClosed) {
                    // Result section. It always shows the top "you said" text, and the colored
                    // answer row only when a previous answer exists.
                    Column(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            YouSaidTopText(
                                f, modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .run {
                                        // Slightly less top padding when an answer exists, since
                                        // the answer row follows below.
                                        if(choice.previousSelection?.isNotEmpty() == true) padding(top = 23.dp)
                                        else padding(top = 25.dp)
                                    },
                                youSaidText =
                                if(choice.previousSelection?.isNotEmpty() == true) {
                                    // Only the left value is passed as youSaidText. Both values
                                    // appear in the row below.
                                    ensureRetrieved.first.toString()
                                } else null,
                                25.sp,
                                lowerText = 24.sp
                            )
                            if(choice.previousSelection?.isNotEmpty() == true) {
                                Row(
                                    modifier = Modifier.align(Alignment.CenterHorizontally),
                                    horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                                ) {
                                    // Each side of the previous answer is colored by its own
                                    // correctness, so one side can show as correct and the other
                                    // as incorrect.
                                    YouSaidBottomText(
                                        ensureRetrieved.first.toString(),
                                        color = Color(
                                            correctIncorrectColor(
                                                f.numberPickerIsCorrect(
                                                    0, ensureRetrieved.first.toString()
                                                ))))
                                    // The separator matches the input style: " - " between text
                                    // fields for multiple digits, ":" for single-digit steppers.
                                    YouSaidBottomText(
                                        text = if(feedback!!.digits!! > 1) " - " else ":",
                                        color = Color(style.getCardPrimaryTextColor(context)))
                                    YouSaidBottomText(
                                        ensureRetrieved.second.toString(),
                                        color = Color(
                                            correctIncorrectColor(
                                                f.numberPickerIsCorrect(
                                                    1, ensureRetrieved.second.toString()
                                                ))))
                                }
                            }
                        }
                    )
                }
                else {
                    // While the poll is open, the footer shows the competition and prompt instead
                    // of results.
                    Text(
                        text = f.competition,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 33.dp),
                        fontSize = 12.sp, fontWeight = FontWeight(600),
                        color = Color(style.getCardSecondaryTextColor(context))
                    )
                    Spacer(Modifier.height(3.dp))
                    Text(
                        text = prompt,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = 0.dp),
                        fontSize = 12.sp,
                        color = Color(style.getCardSecondaryTextColor(context))
                    )
                }

                if(inCarousel) Spacer(modifier = Modifier.weight(1f))
            })
    }

    private fun leftText(low: MutableState<String>) = low.value

    private fun rightText(high: MutableState<String>) = high.value

    /**
     * A blank text counts as 0, and "07" becomes 7. The edit paths in this object only write digit
     * strings or blank text.
     */
    private fun leftValue(low: MutableState<String>) = if(leftText(low).isNotBlank()) leftText(low).toInt() else 0

    private fun rightValue(high: MutableState<String>) = if(rightText(high).isNotBlank()) rightText(high).toInt() else 0

    /**
     * Resubmits both sides on every edit, so changing one number also resends the other's current
     * value. A missing choice sends an empty id. The submission is built lazily in the lambda from
     * the current low and high values. For example, a left text of "3" with an empty right text
     * gives (id0, 3) and (id1, 0), paired with an array of the two choice objects, either of which
     * may be null.
     */
    private fun checkChanges(
        f: FeedbackConvenience, context: Context, coroutineScope: CoroutineScope,
        low: MutableState<String>, high: MutableState<String>
    ) = with(f) {
        choice.setSelectionMultipleChoices(context, coroutineScope) {
            mutableListOf(
                SubmitChoice(feedback?.choices?.getOrNull(0)?.id ?: "", leftValue(low)),
                SubmitChoice(feedback?.choices?.getOrNull(1)?.id ?: "", rightValue(high))
            ) to listOf(feedback?.choices?.getOrNull(0), feedback?.choices?.getOrNull(1)).toTypedArray()
        }
    }

    /**
     * Writing the state value makes the composables that read low recompose with the new text.
     */
    private fun setLeftText(low: MutableState<String>, newValue: String) {
        low.value = newValue
    }

    /**
     * Counterpart of setLeftText for the right-hand state.
     */
    private fun setRightText(high: MutableState<String>, newValue: String) {
        high.value = newValue
    }
}
