/*
 * Contract for a ticket screen's subtitle. The event overload fills either the venue-text stream
 * or the date stream, and the string overload feeds a separate direct-text stream.
 */
package com.dranotix.purchase.internal.ui.ticket

import androidx.lifecycle.LiveData

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleDate
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleVenue

internal interface SubtitleDateFormatter {
    fun setSubtitle(discoveryEvent: DiscoveryEvent)
    val subtitleTextLiveData: LiveData<SubtitleVenue>
    fun setSubtitle(title: String)
    val subtitleDirectTextLiveData : LiveData<String>
    val subtitleDateLiveData : LiveData<SubtitleDate>
}
