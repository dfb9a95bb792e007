/*
 * Groups a color, its on-color and a matching container pair into one value.
 */
package com.belravel.nba.mobile.ui.theme

import androidx.compose.ui.graphics.Color

data class ColorFamily(
    val color: Color,
    val onColor: Color,
    val colorContainer: Color,
    val onColorContainer: Color,
)
