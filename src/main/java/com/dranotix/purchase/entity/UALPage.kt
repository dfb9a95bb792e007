package com.dranotix.purchase.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A page view the web page reported (unified analytics layer), with all its fields. */
data class UALPageView(
    val pageName: String,
    val attributes: Map<String, String>
)

/** A user action the web page reported. */
data class UALUserAction(
    val action: String,
    val category: String,
    val label: String,
    val value: String,
    val attributes: Map<String, String>
)

/** Install source and package of the host app, sent with checkout analytics. */
@Parcelize
data class AnalyticsAppIDs(
    val appInstallerID: String?,
    val appID: String?
) : Parcelable
