/*
 * A versioned set of fonts together with their global font settings.
 */
package com.belravel.common.android.ui.fonts.data

data class FontConfig(
    val version: Double,
    val fonts: MutableList<Font> = mutableListOf(),
    val global: Global
)
