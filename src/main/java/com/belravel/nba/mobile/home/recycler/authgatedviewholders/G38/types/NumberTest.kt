/*
 * Shows three preview states of the G38 poll for the Score feedback type: open, closed without an
 * answer, and closed with an answer. Each method builds a new G38Composeable and calls its
 * matching preview method.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types

import androidx.compose.runtime.Composable
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.FeedbackConvenience
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.G38Composeable

class NumberTest
{
    @Composable
    fun composePreview()
    {
        G38Composeable().composePreviewPollOpen(FeedbackConvenience.Type.Score)
    }

    @Composable
    fun composePreviewClosedNoAnswer()
    {
        G38Composeable().composePreviewPollClosed(FeedbackConvenience.Type.Score)
    }

    @Composable
    fun composePreviewClosed()
    {
        G38Composeable().composePreviewPollClosedAnswered(FeedbackConvenience.Type.Score)
    }
}
