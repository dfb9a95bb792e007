package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.survey.model.feedback.Feedback
import com.belravel.nba.mobile.survey.model.feedback.FeedbackMetadata
import com.belravel.nba.mobile.survey.model.feedback.FeedbackUIType
import com.belravel.nba.mobile.survey.model.feedback.SubmitChoice
import com.belravel.common.android.xml.Node
import com.belravel.nba.mobileapp.R
import com.google.gson.Gson
import java.time.Instant
import java.time.OffsetDateTime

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
    style: Style? = null,
    var inCarousel: Boolean = false,
    val composeView: ComposeView? = null,
    val major: String? = null,
    val minor: String? = null,
) {
    /** The question types the G38 card draws. */
    enum class Type { MultipleChoice, Dropdown, ImagePicker, RangeLine, RangeCircle, Field, Score }

    var previewMode = false
    var previewPollHasClosed = false
    var previewPreviousSelection: List<SubmitChoice>? = null

    private val cardStyle = style

    /** The card style, or the default card colours when the card has none. */
    val style: Style by lazy { cardStyle ?: Style(Node("Style")) }

    /** The context the card is drawn in; G38Composeable sets it on each composition. */
    var context: Context? = composeView?.context

    val choice = FeedbackChoiceState(this)

    val isPreviewMode: Boolean
        get() = previewMode

    fun <T> previewModeOr(previewValue: T, value: T): T = if (previewMode) previewValue else value

    /** The type named by the survey's "type" field (or its Style metadata), multiple choice by default. */
    val type: Type
        get() = Type.entries.firstOrNull { it.name.equals(feedback?.type, true) }
            ?: when (feedback?.uiType) {
                FeedbackUIType.DROPDOWN -> Type.Dropdown
                FeedbackUIType.CAROUSEL -> Type.ImagePicker
                FeedbackUIType.SLIDER -> Type.RangeLine
                else -> Type.MultipleChoice
            }

    /** The poll has closed once its timing's end has passed. */
    val pollHasClosed: Boolean
        get() = if (previewMode) previewPollHasClosed else isPast(feedback?.timing?.end)

    /** Answers can change while the poll is open, unless a single-entry question was already answered. */
    val answersEditable: Boolean
        get() = !pollHasClosed && !(feedback?.singleEntry == true && !choice.previousSelection.isNullOrEmpty())

    val prompt: String
        get() = feedback?.prompt.orEmpty()

    val competition: String
        get() = feedback?.metadata.get("competition") ?: feedback?.title.orEmpty()

    /** The unit shown after slider values, from the "unit" metadata entry. */
    val unit: String
        get() = feedback?.metadata.get("unit").orEmpty()

    fun getHighlightColor(): Int = context?.let { style.getCardPrimaryTintColor(it) } ?: android.graphics.Color.BLUE

    @get:JvmName("highlightColorValue")
    val highlightColor: Int
        get() = getHighlightColor()

    /**
     * While the poll is open, or when the question has no right answer, [colorText]; once closed,
     * green for a right answer and red for a wrong one.
     */
    fun correctIncorrectColor(isCorrect: Boolean, colorText: Int = getHighlightColor()): Int = when {
        !pollHasClosed || !choice.hasCorrectAnswer -> colorText
        isCorrect -> CORRECT_COLOR
        else -> INCORRECT_COLOR
    }

    /** The survey's own background image, from its "backgroundImageUrl" metadata entry. */
    val backgroundImageUrl: String?
        get() = feedback?.metadata.get("backgroundImageUrl")

    companion object {
        const val CORRECT_COLOR = 0xFF2E9E4F.toInt()
        const val INCORRECT_COLOR = 0xFFD8343B.toInt()

        /** The sample question the previews show. */
        internal val previewFeedback: Feedback by lazy {
            Gson().fromJson(
                """{"id":"preview","title":"Preview","prompt":"Pick one","digits":2,"choices":[""" +
                    """{"id":"a","choice":"A","metadata":[{"key":"correct","value":"true"},{"key":"correctValue","value":"3"}]},""" +
                    """{"id":"b","choice":"B","metadata":[{"key":"correctValue","value":"1"}]}]}""",
                Feedback::class.java
            )
        }

        /** Reads an ISO-8601 instant or epoch milliseconds; an absent or unreadable time is not past. */
        private fun isPast(time: String?): Boolean {
            if (time.isNullOrBlank()) return false
            val millis = time.toLongOrNull()
                ?: runCatching { Instant.parse(time).toEpochMilli() }.getOrNull()
                ?: runCatching { OffsetDateTime.parse(time).toInstant().toEpochMilli() }.getOrNull()
                ?: return false
            return millis < System.currentTimeMillis()
        }
    }
}
