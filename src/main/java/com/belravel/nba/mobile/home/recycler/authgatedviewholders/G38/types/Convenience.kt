package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types

import androidx.compose.runtime.Composable

import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.FeedbackConvenience
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.G38Composeable

@Composable
fun streetSign() {
    // The local name shadows the class name; calls below refer to this instance.
    val G38Composeable = G38Composeable()
    Convenience.StreetSign(
        name1 = "mama",
        name2 = "mia",
        feedbackConvenience = G38Composeable.feedback.value as FeedbackConvenience

    )
}
