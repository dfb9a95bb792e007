/*
 * Composes three preview states of a G38Composeable with the RangeCircle type, through its
 * composePreviewPollOpen, composePreviewPollClosed and composePreviewPollClosedAnswered entry
 * points.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types

import androidx.compose.runtime.Composable

import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.FeedbackConvenience
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.G38Composeable

class CircularTest {

    /**
     * Each method constructs its own G38Composeable instead of sharing one.
     */
    @Composable
    fun composePreview() {
        G38Composeable().composePreviewPollOpen(type = FeedbackConvenience.Type.RangeCircle)
    }

    @Composable
    fun composePreviewClosedNoAnswer() {
        G38Composeable().composePreviewPollClosed(type = FeedbackConvenience.Type.RangeCircle)
    }

    @Composable
    fun composePreviewClosed() {
        G38Composeable().composePreviewPollClosedAnswered(type = FeedbackConvenience.Type.RangeCircle)
    }
}
