package com.dranotix.prepurchase.discovery.entity

/** A page view a discovery page reported (unified analytics layer), with all its fields. */
data class UALPageView(
    val pageName: String,
    val attributes: Map<String, String>
)

/** A user action a discovery page reported. */
data class UALUserAction(
    val action: String,
    val category: String,
    val label: String,
    val value: String,
    val attributes: Map<String, String>
)
