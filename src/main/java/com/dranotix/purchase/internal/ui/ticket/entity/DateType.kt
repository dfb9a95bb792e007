package com.dranotix.purchase.internal.ui.ticket.entity

/** Which date pattern the toolbar subtitle of an event uses. */
internal enum class DateType {
    DEFAULT_DATE,
    START_DATE_WITH_TBA,
    TIMED_ENTRY
}
