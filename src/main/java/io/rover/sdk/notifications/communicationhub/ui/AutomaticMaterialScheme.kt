package io.rover.sdk.notifications.communicationhub.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * A material colour scheme made from one seed colour: the seed as primary with black or white text
 * on it (whichever reads better), on the light or dark base; high contrast makes the background
 * pure white or black.
 */
fun automaticMaterialScheme(seed: Color, darkTheme: Boolean, highContrast: Boolean): ColorScheme {
    val onSeed = if (seed.luminance() > 0.5f) Color.Black else Color.White
    val base = if (darkTheme) darkColorScheme() else lightColorScheme()
    val scheme = base.copy(primary = seed, onPrimary = onSeed, secondary = seed, onSecondary = onSeed)
    if (!highContrast) return scheme
    val background = if (darkTheme) Color.Black else Color.White
    val text = if (darkTheme) Color.White else Color.Black
    return scheme.copy(background = background, surface = background, onBackground = text, onSurface = text)
}
