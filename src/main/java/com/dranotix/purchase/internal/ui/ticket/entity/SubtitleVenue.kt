/*
 * Joins a date string resource with an optional venue name, appending " - " and the venue only
 * when the name is not blank.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

import android.content.Context
import androidx.annotation.StringRes

internal data class SubtitleVenue(
    @StringRes private val dateId: Int,
    val venueName: String? = null
    ) {
    fun toString(context: Context): String {
        val dateTime = context.getString(dateId)
        val venue =
            if (!venueName.isNullOrBlank()) " - $venueName" else ""
        return "$dateTime$venue"
    }
}
