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

/**
 * Preview helper: builds a standalone G38Composeable flagged as preview mode, so closed-poll and
 * previous-selection come from the arguments instead of live data.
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
    composeable.feedback.value.apply {
        previewMode = true
        this.inCarousel = inCarousel
        previewPollHasClosed = pollHasClosed
        previewPreviousSelection = previousSelection
    }

    // Fixed 355x401 dp frame with a red backdrop makes any gap left by the card visible.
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
            // An optional half-transparent overlay image drawn over the card, for comparing it
            // against a reference layout.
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
 * title, prompt and choices.
 */
class G38Composeable {
    val feedback: MutableState<FeedbackConvenience> = mutableStateOf(FeedbackConvenience())

    @Composable
    fun compose(convenience: FeedbackConvenience) {
        val survey = convenience.feedback ?: return
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            survey.title?.let { Text(it) }
            survey.prompt?.let { Text(it) }
            survey.choices.forEach { Text(it.choice, Modifier.padding(top = 8.dp)) }
        }
    }
}
