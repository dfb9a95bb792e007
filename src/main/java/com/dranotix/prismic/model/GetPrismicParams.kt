/*
 * Carries an optional legacy identifier used as a Prismic lookup parameter.
 */
package com.dranotix.prismic.model

data class GetPrismicParams(
    val legacyID: String?,
)
