package com.dranotix.discoveryapi.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.getISO8601GMTStringFromDate(): String {
    val iso8601Format = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    val simpleDateFormat = SimpleDateFormat(iso8601Format, Locale.US)

    return simpleDateFormat.format(this)
}
