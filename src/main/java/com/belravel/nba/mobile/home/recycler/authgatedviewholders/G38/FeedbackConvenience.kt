package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.survey.model.feedback.Feedback
import com.belravel.nba.mobile.survey.model.feedback.FeedbackMetadata
import com.belravel.nba.mobile.survey.model.feedback.SubmitChoice
import com.belravel.nba.mobileapp.R

val Context.youDidNotAnswer: String
    get() = getString(R.string.g38_no_response)
val Context.youSaid: String
    get() = getString(R.string.g38_you_said)
val Context.incrementAction: String
    get() = getString(R.string.g38_increment)
val Context.decrementAction: String
    get() = getString(R.string.g38_decrement)

/**
 * Returns the value of the first entry whose key matches, or null when the list is null, holds
 * nulls only or has no match.
 */
fun List<FeedbackMetadata?>?.get(key: String): String? {
    return  this?.find { it?.key == key }?.value
}

/**
 * What one bind of the G38 card hands its composable: the survey, the card style, whether the card
 * sits in a carousel, its host view and analytics ids. The preview fields stand in for live data.
 */
class FeedbackConvenience(
    val feedback: Feedback? = null,
    val style: Style? = null,
    var inCarousel: Boolean = false,
    val composeView: ComposeView? = null,
    val major: String? = null,
    val minor: String? = null,
) {
    var previewMode = false
    var previewPollHasClosed = false
    var previewPreviousSelection: List<SubmitChoice>? = null

    /** The survey's own background image, from its "backgroundImageUrl" metadata entry. */
    val backgroundImageUrl: String?
        get() = feedback?.metadata.get("backgroundImageUrl")
}
