package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.survey.SurveyManager
import com.belravel.nba.mobile.survey.model.feedback.FeedbackChoice
import com.belravel.nba.mobile.survey.model.feedback.SubmitChoice
import com.belravel.nba.mobile.survey.network.SurveyRequestUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The choices of one G38 question: their labels, images and right answers (the "correct" and
 * "correctValue" metadata entries), the user's saved answer, and the submission of a new answer.
 */
class FeedbackChoiceState(private val convenience: FeedbackConvenience) {

    private val choices: List<FeedbackChoice>
        get() = convenience.feedback?.choices.orEmpty()

    /** The answer given on this card since it was bound; null until the user answers here. */
    private val localSelection = mutableStateOf<List<SubmitChoice>?>(null)

    val count: Int
        get() = choices.size

    val text: List<String>
        get() = choices.map { it.choice }

    val images: List<String?>
        get() = choices.map { it.imageUrl ?: it.metadata.get("imageUrl") }

    val imageUrls: List<String?>
        get() = images

    /** The side of a two-sided slider that shows the slider's own value. */
    val defaultIndex: Int
        get() = convenience.feedback?.metadata.get("defaultIndex")?.toIntOrNull() ?: 0

    /** The value range of a slider question, from its "min" and "max" metadata entries. */
    val range: IntRange?
        get() {
            val metadata = convenience.feedback?.metadata
            val min = metadata.get("min")?.toIntOrNull() ?: return null
            val max = metadata.get("max")?.toIntOrNull() ?: return null
            return min..max
        }

    /** The user's answer: the one given here, else the one saved on this device, else the server's. */
    val previousSelection: List<SubmitChoice>?
        get() {
            if (convenience.isPreviewMode) return convenience.previewPreviousSelection
            val feedback = convenience.feedback ?: return null
            return localSelection.value
                ?: SurveyManager.getInstance()?.getSelectedFeedbackChoices(feedback.id)
                ?: feedback.responses
        }

    /** Index of the choice answered, the first choice when there is no answer. */
    val previouslySelectedIndex: Int
        get() {
            val id = previousSelection?.firstOrNull()?.choiceId ?: return 0
            return choices.indexOfFirst { it.id == id }.coerceAtLeast(0)
        }

    val previousSelectionValue: Int?
        get() = previousSelection?.firstOrNull()?.rangeInput

    val hasCorrectAnswer: Boolean
        get() = correctChoiceIndex() != null || choices.any { it.metadata.get("correctValue") != null }

    fun correctChoiceIndex(): Int? = choices.indexOfFirst { isCorrectChoice(it) }.takeIf { it >= 0 }

    val correctChoiceValue: Int?
        get() = choices.firstOrNull { isCorrectChoice(it) }?.metadata.get("correctValue")?.toIntOrNull()

    /** The right value of the choice at [index], for range and score questions. */
    fun correctValue(index: Int): String? = choices.getOrNull(index)?.metadata.get("correctValue")

    val correctness = Correctness()

    inner class Correctness {
        fun correct(index: Int): Boolean = choices.getOrNull(index)?.let { isCorrectChoice(it) } == true

        fun correctValue(answer: String, index: Int): Boolean = this@FeedbackChoiceState.correctValue(index) == answer
    }

    private fun isCorrectChoice(choice: FeedbackChoice) =
        choice.metadata.get("correct").equals("true", ignoreCase = true)

    /** [value] as a fraction of [range], between 0 and 1. */
    fun selectionToPercent(value: Float, range: IntRange): Float {
        val span = (range.last - range.first).toFloat()
        if (span <= 0f) return 0f
        return ((value - range.first) / span).coerceIn(0f, 1f)
    }

    fun previousSelectionPercentage(range: IntRange = this.range ?: 0..100): Float =
        previousSelectionValue?.let { selectionToPercent(it.toFloat(), range) } ?: 0f

    fun setSelectionChoiceId(context: Context, scope: CoroutineScope, selection: () -> Pair<String, FeedbackChoice>) {
        val (id, _) = selection()
        submit(context, scope, listOf(SubmitChoice(id)))
    }

    fun setSelectionInt(context: Context, scope: CoroutineScope, selection: () -> Pair<Int?, FeedbackChoice?>) {
        val (value, choice) = selection()
        submit(context, scope, listOf(SubmitChoice(choice?.id ?: "", value)))
    }

    fun setSelectionMultipleChoices(
        context: Context,
        scope: CoroutineScope,
        selection: () -> Pair<MutableList<SubmitChoice>, Array<FeedbackChoice?>>
    ) {
        submit(context, scope, selection().first)
    }

    /**
     * Keeps the answer on the card and on this device, and posts it to the survey server. An
     * answer equal to the current one, a closed poll and previews post nothing.
     */
    private fun submit(context: Context, scope: CoroutineScope, answer: List<SubmitChoice>) {
        val feedback = convenience.feedback ?: return
        if (!convenience.answersEditable || answer == previousSelection) return
        localSelection.value = answer
        if (convenience.isPreviewMode) return
        SurveyManager.getInstance()?.apply {
            addFeedbacktoPrefs(feedback.id)
            addFeedbackChoicestoPrefs(feedback.id, answer)
        }
        scope.launch(Dispatchers.IO) {
            val result = runCatching { SurveyRequestUtil.submitSurveyFeedback(answer, feedback.id) }
            DLog.v("G38", "survey ${feedback.id} answer sent from ${context.packageName}: ${result.isSuccess}")
        }
    }
}
