package com.dranotix.prepurchase.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What WebViewFragment needs to show a page no app can open: its URL and the brand's name and colour. */
@Parcelize
data class ExternalWebParams(val externalURL: String, val brandName: String?, val brandColor: Int?) : Parcelable
