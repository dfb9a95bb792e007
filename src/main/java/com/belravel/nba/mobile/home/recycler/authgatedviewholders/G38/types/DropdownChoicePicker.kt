/*
 * Renders a single-choice feedback question as a tappable field that opens a dialog listing the
 * choices. DropdownChoicePicker owns two pieces of Compose state: the selected choice id (or the
 * prompt text as a placeholder) and whether the dialog is open. It hands both to
 * DropdownChoiceDialog, which writes the tapped option's id and closes itself. Each new selection
 * re-keys the picker body, which passes the id to SetSelection, recomputes the shown text and
 * colors and, once the poll is closed or answers are locked, adds a YouSaid line with whether the
 * pick matched the correct index.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.FeedbackConvenience
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.SetSelection
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.getChoiceBackgroundColor
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.getChoiceBorderColor
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.getChoiceTextColor

@Composable
fun DropdownChoicePicker(feedbackConvenience: FeedbackConvenience) {
    // Both feedback and its choices are force-unwrapped, so a null list throws here instead of
    // rendering an empty picker.
    val choices = feedbackConvenience.feedback!!.choices!!
    // remember seeds this only on first composition. A non-empty previousSelection restores the id
    // at previouslySelectedIndex; otherwise the prompt, or an empty string when the prompt is
    // null, stands in as placeholder text.
    val selectedOption = remember { mutableStateOf(
        if (!feedbackConvenience.choice.previousSelection.isNullOrEmpty()) {
            feedbackConvenience.feedback.choices!![feedbackConvenience.choice.previouslySelectedIndex].id
        }
        else {
            feedbackConvenience.feedback.prompt.orEmpty()
        }
    ) }
    // Dialog visibility flag shared with DropdownChoiceDialog, which clears it on dismiss or after
    // a pick.
    val openPickerDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The placeholder maps to null; any other value maps to the index of the first choice with
    // that id, and first throws if no choice has it. With choice ids a, b, c and "b" selected,
    // this gives 1.
    val selectedIndex = if (selectedOption.value == feedbackConvenience.feedback!!.prompt || selectedOption.value.isEmpty()) null else (choices.withIndex().first { it.value.id == selectedOption.value }.index)
    // Keying on the selected value discards the previous group when the pick changes, so the block
    // runs again for the new id.
    key(selectedOption.value) {
        // Skipped while the placeholder is showing, so the prompt text is never passed to
        // SetSelection as an answer.
        if (selectedOption.value.isNotEmpty() && selectedOption.value != feedbackConvenience.feedback!!.prompt) {
            SetSelection(selectedOption.value, feedbackConvenience)
        }
        // After the poll closes with a known correct index, the field shows the correct choice's
        // text whatever the user picked. Otherwise it shows the picked choice's text or the
        // placeholder itself.
        val textToShow = if (feedbackConvenience.pollHasClosed && feedbackConvenience.choice.correctChoiceIndex() != null) {
            choices[feedbackConvenience.choice.correctChoiceIndex()!!].choice
        }
        else {
            if (selectedIndex != null) {
                choices[selectedIndex].choice
            }
            else {
                selectedOption.value
            }
        }
        // The outer height is fixed at 244dp; the weighted inner column takes whatever the YouSaid
        // line leaves and centers the field in it.
        Column(modifier = Modifier.fillMaxWidth().height(244.dp)) {
            Column (modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                // A tap always raises openPickerDialog, but the dialog appears only while
                // answersEditable, so taps on locked answers show nothing. The text color uses the
                // correct index once closed, matching the text shown, while background and border
                // still use the user's selectedIndex.
                Text(
                    text =  textToShow,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { openPickerDialog.value = true }
                        .background(
                            getChoiceBackgroundColor(
                                context,
                                selectedIndex,
                                selectedOption.value,
                                feedbackConvenience,
                                true
                            )
                        )
                        .border(
                            width = 1.dp,
                            color = getChoiceBorderColor(
                                context,
                                selectedIndex,
                                selectedOption.value,
                                feedbackConvenience,
                                true
                            ),
                        )
                        .padding(start = 24.dp)
                        .padding(14.dp),
                    style = TextStyle(
                        color = getChoiceTextColor(
                            context,
                            if (feedbackConvenience.pollHasClosed) feedbackConvenience.choice.correctChoiceIndex() else selectedIndex,
                            selectedOption.value,
                            feedbackConvenience,
                            true
                        ),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(500)
                    )
                )

            }
            // Once the poll is closed or answers are locked, show the chosen answer below the picker
            if (feedbackConvenience.pollHasClosed || !feedbackConvenience.answersEditable) {
                // The placeholder yields an empty string; otherwise the picked choice's text is
                // looked up by id, which throws if the id is absent.
                val chosenText = if (selectedOption.value.isNotEmpty() && selectedOption.value != feedbackConvenience.feedback.prompt) {
                    feedbackConvenience.feedback.choices!!.first { it.id == selectedOption.value }.choice
                }
                else {
                    ""
                }
                val youSaidModifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 10.dp)
                // Without a correct index this is false; otherwise the correct choice's id is
                // compared with the selected value, so the placeholder never counts as correct.
                val isCorrect = if (feedbackConvenience.choice.correctChoiceIndex() != null) {
                    feedbackConvenience.feedback.choices?.get(feedbackConvenience.choice.correctChoiceIndex()!!)?.id == selectedOption.value
                }
                else {
                    false
                }
                Convenience.YouSaid(feedbackConvenience, chosenText, youSaidModifier, isCorrect, 20.sp)
            }
        }
    }
    // Both checks are needed because the flag stays true after a tap even when answers are not
    // editable.
    if (openPickerDialog.value && feedbackConvenience.answersEditable) {
        DropdownChoiceDialog(
            feedbackConvenience = feedbackConvenience,
            context = context,
            openPickerDialog = openPickerDialog,
            selectedOption = selectedOption
        )
    }
}

/**
 * Shows each choice as a full-width row inside an 85%-width dialog; tapping a row stores its id in
 * selectedOption and clears openPickerDialog, while dismissing only clears the flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownChoiceDialog(
    feedbackConvenience: FeedbackConvenience,
    context: Context,
    openPickerDialog: MutableState<Boolean>,
    selectedOption: MutableState<String>
) {
    val configuration = LocalConfiguration.current
    // The flag is checked again here, so calling this while closed renders nothing.
    if (openPickerDialog.value) {
        // Turning off the platform default width lets the explicit width apply: 85% of screen
        // width, so a 400dp screen gives 340dp.
        AlertDialog(
            onDismissRequest = { openPickerDialog.value = false },
            modifier = Modifier
                .width((configuration.screenWidthDp * 0.85).dp)
                .wrapContentHeight(),
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // The background is the style's card color, built from the value getCardBGColor
            // returns.
            Surface(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.extraSmall,
                color = Color(feedbackConvenience.style.getCardBGColor(context))
            ) {
                Column {
                    // A null feedback or choices list gives an empty column here, unlike the
                    // picker, which throws.
                    feedbackConvenience.feedback?.choices?.forEach { option ->
                        Text(
                            text = option.choice,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Setting the id re-keys the picker body; clearing the flag
                                    // removes the dialog on the next composition.
                                    selectedOption.value = option.id
                                    openPickerDialog.value = false
                                }
                                .padding(14.dp)
                        )
                    }
                }
            }
        }
    }
}
