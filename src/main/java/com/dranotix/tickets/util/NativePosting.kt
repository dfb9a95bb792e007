package com.dranotix.tickets.util

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.ConfigManager

/**
 * Postings are shown among an event's tickets when selling is offered (the sell button is not hidden) and the
 * event's tickets come from Archtics, the only source that serves postings beside its tickets.
 */
fun isNativePostingEnabledInCurrentMarketPlace(configManager: ConfigManager, eventInfo: EventInfo): Boolean =
    !configManager.isSellButtonHidden && eventInfo.mSource == EventSource.ARCHTICS
