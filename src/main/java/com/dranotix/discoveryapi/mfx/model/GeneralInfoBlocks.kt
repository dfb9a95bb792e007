/*
 * Groups optional text blocks about a place, each null unless set.
 */
package com.dranotix.discoveryapi.mfx.model

data class GeneralInfoBlocks(
    val info: String? = null,
    val howToGetThere: String? = null,
    val map: String? = null,
)
