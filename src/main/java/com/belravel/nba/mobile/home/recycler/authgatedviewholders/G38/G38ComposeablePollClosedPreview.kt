/*
 * Renders the G38Composeable's current feedback with the type given at construction; the feedback
 * value must be a FeedbackConvenience.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38

import androidx.compose.runtime.Composable

internal class G38ComposeablePollClosedPreview (private val type : FeedbackConvenience.Type) {
    @Composable
    operator fun invoke(c : G38Composeable) {
        c.compose(c.feedback.value as FeedbackConvenience, type)
    }
}
