package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams

/** One entity looked up by id (legacy or discovery), or attractions found by [criteria]. */
data class GetDiscoveryDetailsParams(
    val id: String,
    val criteria: DiscoveryAttractionDetailsCriteria? = null,
    val discoveryParams: TMDiscoveryParams,
    val prismicImage: String? = null
)
