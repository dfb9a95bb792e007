/*
 * Picks the background, border and text colors for one poll choice and records a choice the user
 * taps. Each color function first asks whether the poll is closed or answers are locked; if so it
 * walks a fixed list of checks (correct answer, earlier pick, prompt), and the first match wins;
 * if not, it only highlights the current pick, or every item of a dropdown. All of them read one
 * FeedbackConvenience: its style supplies colors, its choice supplies correctness and the earlier
 * pick, and its feedback supplies the choice list and prompt.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Hands setSelectionChoiceId a lambda that builds the pair of id and its choice, instead of a
 * built pair. When the lambda runs, it throws if feedback or its choices are null, or if no choice
 * has this id.
 */
@Composable
internal fun SetSelection(id: String, feedbackConvenience: FeedbackConvenience) {
    // rememberCoroutineScope keeps one scope across recompositions and cancels it when this
    // composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    feedbackConvenience.choice.setSelectionChoiceId(
        context,
        coroutineScope,
        {
            id to feedbackConvenience.feedback?.choices!!.first { it.id == id }
        }
    )
}

/**
 * The earlier pick is found by looking up choices at previouslySelectedIndex and comparing its id
 * with id. An index out of range or a null id throws. Example, locked poll with choices a, b, c,
 * correct index 1, earlier pick index 0: b gets secondary tint, a gets tertiary text color
 * (secondary tint in a dropdown), and c falls through to the prompt check, then card background.
 */
internal fun getChoiceBackgroundColor(
    context: Context,
    index: Int?,
    id: String,
    feedbackConvenience: FeedbackConvenience,
    isDropdown: Boolean = false
): Color {
    // Poll closed or answers can no longer be changed
    if (feedbackConvenience.pollHasClosed || !feedbackConvenience.answersEditable) {
        // With no correct choice defined, every choice gets the plain card background, whatever
        // the user picked.
        if (feedbackConvenience.choice.correctChoiceIndex() == null) {
            return Color(feedbackConvenience.style.getCardBGColor(context))
        }
        // The user selected the correct option
        if (index != null && feedbackConvenience.choice.correctness.correct(index) &&
            feedbackConvenience.feedback!!.choices?.get(
                feedbackConvenience.choice.previouslySelectedIndex
            )?.id!! == id
        ) {
            // Runs only for the correct choice when it is also the user's earlier pick. The next
            // branch then catches every other correct index, so later branches only see wrong or
            // unindexed choices.
            return Color(feedbackConvenience.style.getCardSecondaryTintTextColor(context))
        }
        // Correct option always highlighted
        if (index != null && feedbackConvenience.choice.correctness.correct(index)) {
            return Color(feedbackConvenience.style.getCardSecondaryTintColor(context))
        }
        // Previously selected option
        if (index != null && !feedbackConvenience.choice.previousSelection.isNullOrEmpty() && feedbackConvenience.feedback!!.choices?.get(
                feedbackConvenience.choice.previouslySelectedIndex
            )?.id!! == id
        ) {
            // Dropdown and list styles differ only here; a dropdown shows the wrong earlier pick
            // in the same tint as the correct answer.
            return if (isDropdown) {
                Color(feedbackConvenience.style.getCardSecondaryTintColor(context))
            } else {
                Color(feedbackConvenience.style.getCardTertiaryTextColor(context))
            }

        }
        // Blank id on a correct option
        if (id.isBlank() && index != null && feedbackConvenience.choice.correctness.correct(index)) {
            return Color(feedbackConvenience.style.getCardSecondaryTintColor(context))
        }
        // Highlight prompt state
        if (id.isNotBlank() && id == feedbackConvenience.feedback!!.prompt) {
            return Color(feedbackConvenience.style.getCardSecondaryTintColor(context))
        }
        return Color(feedbackConvenience.style.getCardBGColor(context))
    }
    // Answers are still editable, so user can choose a different option
    return if (feedbackConvenience.feedback!!.choices?.get(
            feedbackConvenience.choice.previouslySelectedIndex
        )?.id!! == id || isDropdown
    ) {
        // Here index is not used: a dropdown always gets primary tint, and a list tints only the
        // choice whose id matches the earlier pick.
        Color(feedbackConvenience.style.getCardPrimaryTintColor(context))
    } else {
        Color(feedbackConvenience.style.getCardBGColor(context))
    }
}

/**
 * Follows the same order of checks as getChoiceBackgroundColor, so keep the two in step. Unmatched
 * borders fall back to tertiary tint text color, not card background.
 */
internal fun getChoiceBorderColor(
    context: Context,
    index: Int?,
    id: String,
    feedbackConvenience: FeedbackConvenience,
    isDropdown: Boolean = false
): Color {
    // Poll closed or answers can no longer be changed
    if (feedbackConvenience.pollHasClosed || !feedbackConvenience.answersEditable) {
        // With no correct choice, only the earlier pick gets a primary tint text border; the rest
        // get tertiary tint text.
        if (feedbackConvenience.choice.correctChoiceIndex() == null) {
            if (index != null && !feedbackConvenience.choice.previousSelection.isNullOrEmpty() && feedbackConvenience.feedback!!.choices?.get(
                    feedbackConvenience.choice.previouslySelectedIndex
                )?.id!! == id
            ) {
                return Color(feedbackConvenience.style.getCardPrimaryTintTextColor(context))
            }
            return Color(feedbackConvenience.style.getCardTertiaryTintTextColor(context))
        }
        // The user selected the correct option
        if (index != null && feedbackConvenience.choice.correctness.correct(index) &&
            feedbackConvenience.feedback!!.choices?.get(
                feedbackConvenience.choice.previouslySelectedIndex
            )?.id!! == id
        ) {
            return Color(feedbackConvenience.style.getCardSecondaryTintTextColor(context))
        }
        // Correct option always highlighted
        if (index != null && feedbackConvenience.choice.correctness.correct(index)) {
            return Color(feedbackConvenience.style.getCardSecondaryTintColor(context))
        }
        // Previously selected option
        if (index != null && !feedbackConvenience.choice.previousSelection.isNullOrEmpty() && feedbackConvenience.feedback!!.choices?.get(
                feedbackConvenience.choice.previouslySelectedIndex
            )?.id!! == id
        ) {
            return if (isDropdown) {
                Color(feedbackConvenience.style.getCardSecondaryTintColor(context))
            } else {
                Color(feedbackConvenience.style.getCardTertiaryTextColor(context))
            }

        }
        // Blank id on a correct option
        if (id.isBlank() && index != null && feedbackConvenience.choice.correctness.correct(index)) {
            return Color(feedbackConvenience.style.getCardSecondaryTintColor(context))
        }
        // Highlight prompt state
        if (id.isNotBlank() && id == feedbackConvenience.feedback!!.prompt) {
            return Color(feedbackConvenience.style.getCardSecondaryTintColor(context))
        }
        return Color(feedbackConvenience.style.getCardTertiaryTintTextColor(context))
    }
    // Answers are still editable, so user can choose a different option
    return if (feedbackConvenience.feedback!!.choices?.get(
            feedbackConvenience.choice.previouslySelectedIndex
        )?.id!! == id || isDropdown
    ) {
        Color(feedbackConvenience.style.getCardPrimaryTintColor(context))
    } else {
        Color(feedbackConvenience.style.getCardTertiaryTintTextColor(context))
    }
}

/**
 * Unlike the other two functions, this one compares id with the choice at this index, not with the
 * earlier pick. So the result depends on whether id names the choice at its own position. Example:
 * choices[1].id == id and index 1 is correct gives card background color; a correct index with
 * another id gives tertiary tint.
 */
internal fun getChoiceTextColor(
    context: Context,
    index: Int?,
    id: String,
    feedbackConvenience: FeedbackConvenience,
    isDropdown: Boolean = false
): Color {
    // Poll closed or answers can no longer be changed
    if (feedbackConvenience.pollHasClosed || !feedbackConvenience.answersEditable) {
        if (feedbackConvenience.choice.correctChoiceIndex() == null) {
            // With no correct choice, a choice whose id matches its own index gets primary tint
            // text color, and every other choice gets secondary text color.
            if (index != null && feedbackConvenience.feedback!!.choices?.get(
                    index
                )?.id!! == id
            ) {
                return Color(feedbackConvenience.style.getCardPrimaryTintTextColor(context))
            }
            return Color(feedbackConvenience.style.getCardSecondaryTextColor(context))
        }
        // Correct option whose id matches the choice at this index
        if (index != null && feedbackConvenience.choice.correctness.correct(index) &&
            feedbackConvenience.feedback!!.choices?.get(
                index
            )?.id!! == id
        ) {
            return Color(feedbackConvenience.style.getCardBGColor(context))
        }
        // Correct option whose id differs from the choice at this index
        if (index != null && feedbackConvenience.choice.correctness.correct(index) &&
            feedbackConvenience.feedback!!.choices?.get(
                index
            )?.id!! != id
        ) {
            return Color(feedbackConvenience.style.getCardTertiaryTintColor(context))
        }
        // Id matches the choice at this index
        if (index != null && feedbackConvenience.feedback!!.choices?.get(
                index
            )?.id!! == id
        ) {
            // A matching id on a wrong index also gets card background, the same as a matching
            // correct one.
            return Color(feedbackConvenience.style.getCardBGColor(context))
        }
        // Blank id on a correct option
        if (id.isBlank() && index != null && feedbackConvenience.choice.correctness.correct(index)) {
            return Color(feedbackConvenience.style.getCardTertiaryTintColor(context))
        }
        // Highlight prompt state
        if (id.isNotBlank() && id == feedbackConvenience.feedback!!.prompt) {
            return Color(feedbackConvenience.style.getCardTertiaryTintColor(context))
        }
        return Color(feedbackConvenience.style.getCardSecondaryTextColor(context))
    }
    // Answers are still editable, so user can choose a different option
    return if (index != null && feedbackConvenience.feedback!!.choices?.get(
            index
        )?.id!! == id || isDropdown
    ) {
        // The condition groups as (index != null && ids match) || isDropdown. A dropdown therefore
        // gets primary tint text even when index is null.
        Color(feedbackConvenience.style.getCardPrimaryTintTextColor(context))
    } else {
        Color(feedbackConvenience.style.getCardSecondaryTextColor(context))
    }
}
