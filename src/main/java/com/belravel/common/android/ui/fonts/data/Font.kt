/*
 * Holds one font entry: its identity, source, license, and styling such as weight, italics,
 * spacing and size.
 */
package com.belravel.common.android.ui.fonts.data

data class Font(
    val id: String,
    val name: String,
    val source: String,
    val license: String,
    val weight: Int,
    val italics: Boolean,
    val smallCaps: Boolean,
    val leading: String,
    val strikethrough: Boolean,
    val underline: Boolean,
    var kerning: Double = 0.0,
    val size: Int,
)
