/*
 * Builds poll questions from JSON with Gson, wraps them in FeedbackConvenience, and picks choices
 * through its choice object with an unconfined coroutine scope. The open poll's pick is read back
 * from the SurveyManager instance, then polled for on the server's submit path. For the closed
 * poll, the pick is checked against the earlier selection, the correct-answer metadata and the
 * incorrect colour.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38

import com.belravel.nba.mobile.application.ContentServerTest
import com.belravel.nba.mobile.survey.SurveyManager
import com.belravel.nba.mobile.survey.model.feedback.Feedback
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A G38 poll answer is kept by the SurveyManager that the app's start set up and sent to the survey server (the
 * content stand-in), locked once the poll closes, and then marked right or wrong.
 */
@RunWith(RobolectricTestRunner::class)
class G38SurveyTest : ContentServerTest() {

    /**
     * Choice a carries correct=true metadata and b has none; a non-null end adds timing.end, for
     * example "2020-01-01T00:00:00Z", while null leaves the poll with no end.
     */
    private fun question(end: String?): Feedback = Gson().fromJson(
        """{"id":"q1","choices":[{"id":"a","choice":"A","metadata":[{"key":"correct","value":"true"}]},{"id":"b","choice":"B"}]""" +
            (end?.let { ""","timing":{"end":"$it"}""" } ?: "") + "}",
        Feedback::class.java
    )

    @Test
    fun answerIsKeptThenLockedAndMarkedWhenThePollCloses() {
        val context = RuntimeEnvironment.getApplication()
        val scope = CoroutineScope(Dispatchers.Unconfined)

        val open = FeedbackConvenience(question(null))
        assertTrue(open.answersEditable)
        open.choice.setSelectionChoiceId(context, scope) { "b" to open.feedback!!.choices[1] }
        assertEquals("b", SurveyManager.getInstance()!!.getSelectedFeedbackChoices("q1")!!.single().choiceId)
        var sent = ""
        // The submission may arrive after the call returns, so the test tries up to 50 times at
        // 100 ms, about five seconds, and treats a failed get as not yet sent.
        for (i in 0 until 50) {
            sent = runCatching { ContentServerTest.get("/media/feedback/submit/q1") }.getOrDefault("")
            if (sent.isNotEmpty()) break
            Thread.sleep(100)
        }
        assertTrue(sent, sent.contains(""""choiceId":"b""""))

        val closed = FeedbackConvenience(question("2020-01-01T00:00:00Z"))
        assertTrue(closed.pollHasClosed)
        assertFalse(closed.answersEditable)
        closed.choice.setSelectionChoiceId(context, scope) { "a" to closed.feedback!!.choices[0] }
        // The closed poll still holds index 1, the b picked while it was open; choice 0 is correct
        // by its metadata, so index 1 takes the incorrect colour.
        assertEquals(1, closed.choice.previouslySelectedIndex)
        assertEquals(0, closed.choice.correctChoiceIndex())
        assertEquals(FeedbackConvenience.INCORRECT_COLOR, closed.correctIncorrectColor(closed.choice.correctness.correct(1)))
    }
}
