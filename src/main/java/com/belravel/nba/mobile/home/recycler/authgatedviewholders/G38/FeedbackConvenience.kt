package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38

import android.content.Context
import com.belravel.nba.mobile.survey.model.feedback.FeedbackMetadata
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
