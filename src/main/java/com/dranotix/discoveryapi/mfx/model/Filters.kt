/*
 * Holds untyped, nullable category and product type lists that default to empty lists when not
 * passed to the constructor.
 */
package com.dranotix.discoveryapi.mfx.model

data class Filters(
    val categories: List<Any>? = emptyList(),
    val productTypes: List<Any>? = emptyList()
)
