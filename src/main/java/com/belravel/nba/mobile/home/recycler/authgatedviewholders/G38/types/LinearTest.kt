/*
 * Three composable previews of the G38 poll content in its range-line form, each calling a
 * G38Composeable preview in one state: open, closed with no answer, and closed with an answer.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types

import androidx.compose.runtime.Composable
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.FeedbackConvenience
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.G38Composeable

class LinearTest {

    @Composable
    fun composePreview() {
        G38Composeable().composePreviewPollOpen(FeedbackConvenience.Type.RangeLine)
    }

    @Composable
    fun composePreviewClosedNoAnswer() {
        G38Composeable().composePreviewPollClosed(FeedbackConvenience.Type.RangeLine)
    }

    @Composable
    fun composePreviewClosed() {
        G38Composeable().composePreviewPollClosedAnswered(FeedbackConvenience.Type.RangeLine)
    }
}
