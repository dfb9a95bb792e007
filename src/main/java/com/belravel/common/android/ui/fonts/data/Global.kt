/*
 * Global font choices: a list of default fonts and a titlebar font.
 */
package com.belravel.common.android.ui.fonts.data

data class Global(
    val defaultFont: MutableList<String> = mutableListOf(),
    val titlebarFont: String
)
