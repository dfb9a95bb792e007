/*
 * Draws the G38 survey card in Compose and provides preview harnesses for it. G38Composeable keeps
 * the current bind's FeedbackConvenience in a MutableState. compose reads that state, stores the
 * composition's context on it, draws the title, and passes the question to the drawer for its
 * Type; multiple choice is drawn here. composeFeedbackwithState wraps the sample survey in a
 * composeable set to preview mode, so the three preview functions can show a type open, closed, or
 * closed with answers.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belravel.nba.mobile.survey.model.feedback.SubmitChoice
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.CircularSlider
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.DropdownChoicePicker
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.ImagePicker
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.ImageSlider
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.LinearSlider
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.NumberPicker

/**
 * previewMode makes pollHasClosed return the preview flag set below instead of comparing the
 * survey's end time with the clock.
 */
@Composable
fun composeFeedbackwithState(
    inCarousel: Boolean = false,
    pollHasClosed: Boolean = false,
    previousSelection: List<SubmitChoice>? = null,
    @DrawableRes imageRes: Int? = null,
    callback:  @Composable G38Composeable.() -> Unit,
) {
    val composeable = G38Composeable()
    // previewFeedback has choices a and b with correctValue 3 and 1 and no timing, so outside
    // preview mode its poll would never count as closed.
    composeable.feedback.value = FeedbackConvenience(FeedbackConvenience.previewFeedback)
    composeable.feedback.value.apply {
        previewMode = true
        this.inCarousel = inCarousel
        previewPollHasClosed = pollHasClosed
        previewPreviousSelection = previousSelection
    }

    // Red shows through wherever the grey content does not fill the fixed 355 by 401 dp frame.
    Box(
        Modifier
            .background(Color.Red)
            .width(355.dp)
            .height(401.dp)
    ) {
        Box(
            Modifier
                .background(Color(0xFF555555))
        ) {
            composeable.callback()
            // Drawn after the callback in the same Box, the optional image is layered on top of
            // the card at half opacity.
            imageRes?.let {
                Image(
                    painter= painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                    alpha = .5f)
            }
        }
    }
}

/**
 * The G38 survey card's content. [feedback] holds the state of the current bind; [compose] draws its
 * title and the question in the form its type asks for.
 */
class G38Composeable {
    /**
     * Starts with an empty FeedbackConvenience, whose null survey makes compose draw nothing until
     * the first bind.
     */
    val feedback: MutableState<FeedbackConvenience> = mutableStateOf(FeedbackConvenience())

    @Composable
    fun compose(convenience: FeedbackConvenience) = compose(convenience, convenience.type)

    @Composable
    fun compose(convenience: FeedbackConvenience, type: FeedbackConvenience.Type) {
        // Setting the context on every composition lets style-based helpers such as
        // getHighlightColor resolve colours; without a context they fall back to blue.
        val context = LocalContext.current
        convenience.context = context
        // With no survey the function returns before emitting any layout, leaving the card empty.
        val survey = convenience.feedback ?: return
        Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
            survey.title?.let {
                Text(it, Modifier.padding(horizontal = 16.dp), color = Color(convenience.style.getCardPrimaryTextColor(context)),
                    fontSize = 18.sp, fontWeight = FontWeight(700))
            }
            // The when covers every Type, so a new entry won't compile until it is given a drawer
            // here.
            when (type) {
                FeedbackConvenience.Type.RangeLine -> with(LinearSlider) { ComposeLineNumberPicker(convenience) }
                FeedbackConvenience.Type.RangeCircle -> CircularSlider.ComposeCircleNumberPicker(convenience)
                FeedbackConvenience.Type.Field -> with(ImageSlider) { ComposePercentImagePicker(convenience) }
                FeedbackConvenience.Type.Score -> with(NumberPicker) { Compose2NumberPicker(convenience) }
                FeedbackConvenience.Type.ImagePicker -> with(ImagePicker) { composeImagePicker(convenience) }
                FeedbackConvenience.Type.Dropdown -> DropdownChoicePicker(convenience)
                FeedbackConvenience.Type.MultipleChoice -> MultipleChoice(convenience)
            }
        }
    }

    /** One row per choice; a tap answers with it. */
    @Composable
    private fun MultipleChoice(convenience: FeedbackConvenience) {
        val context = LocalContext.current
        // Keyed on convenience, so each new bind starts with no pending selection; a tap stores
        // the chosen id here.
        val selected = remember(convenience) { mutableStateOf<String?>(null) }
        // key(it) gives SetSelection a new identity for each chosen id, so any state it remembers
        // starts over when another row is tapped.
        selected.value?.let { key(it) { SetSelection(it, convenience) } }
        Text(convenience.prompt, Modifier.padding(horizontal = 16.dp), color = Color(convenience.style.getCardSecondaryTextColor(context)))
        // The colour helpers take the answered index (the right one for the text of a closed poll), as the dropdown gives
        // them; before an answer (none, as the dropdown's null) no row is drawn chosen: each has the card's own colours.
        val answered = convenience.choice.previouslySelectedIndex.takeUnless { convenience.choice.previousSelection.isNullOrEmpty() }
        // Rows take taps only while answersEditable holds, meaning the poll is open and a
        // single-entry question has no previous answer. Once the poll closes, text colour is
        // computed from the correct choice's index rather than the answered one. A survey without
        // choices draws only the prompt.
        convenience.feedback?.choices?.forEach { choice ->
            Text(
                choice.choice,
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
                    .border(1.dp, if (answered == null) Color(convenience.style.getCardTertiaryTintTextColor(context))
                        else getChoiceBorderColor(context, answered, choice.id, convenience))
                    .background(if (answered == null) Color(convenience.style.getCardBGColor(context))
                        else getChoiceBackgroundColor(context, answered, choice.id, convenience))
                    .clickable(enabled = convenience.answersEditable) { selected.value = choice.id }
                    .padding(14.dp),
                color = getChoiceTextColor(context, if (convenience.pollHasClosed) convenience.choice.correctChoiceIndex() else answered, choice.id, convenience)
            )
        }
    }

    /**
     * G38ComposeablePollOpenPreview(type) yields something that is called with this composeable as
     * its argument; the poll stays open because pollHasClosed defaults to false.
     */
    @Composable
    fun composePreviewPollOpen(type: FeedbackConvenience.Type) =
        composeFeedbackwithState { G38ComposeablePollOpenPreview(type)(this) }

    @Composable
    fun composePreviewPollClosed(type: FeedbackConvenience.Type) =
        composeFeedbackwithState(pollHasClosed = true) { G38ComposeablePollClosedPreview(type)(this) }

    /**
     * The two answers use the sample's choice ids a and b with values 3 and 1, matching each
     * choice's correctValue metadata.
     */
    @Composable
    fun composePreviewPollClosedAnswered(type: FeedbackConvenience.Type) =
        composeFeedbackwithState(pollHasClosed = true, previousSelection = listOf(SubmitChoice("a", 3), SubmitChoice("b", 1))) {
            G38ComposeablePollClosedAnsweredPreview(type)(this)
        }
}
