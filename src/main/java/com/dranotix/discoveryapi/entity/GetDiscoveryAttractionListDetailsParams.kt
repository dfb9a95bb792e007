/*
 * Holds an optional attraction details criteria, which is null when none is given.
 */
package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria

data class GetDiscoveryAttractionListDetailsParams(val criteria: DiscoveryAttractionDetailsCriteria? = null)
