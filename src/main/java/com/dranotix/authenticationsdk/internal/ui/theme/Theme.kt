/*
 * Builds the Material 3 theme: the default light and dark schemes share one accent colour, and the
 * composable applies a given theme's light or dark scheme with the shared shapes.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.authenticationsdk.TMAuthentication

val darkColorScheme: ColorScheme = darkColorScheme(
    primary = blue700,
    onPrimary = Color.White,
    primaryContainer = blue700,
    secondary = blue700
)

val lightColorScheme: ColorScheme = lightColorScheme(
    primary = blue700,
    onPrimary = Color.White,
    primaryContainer = blue700,
    secondary = blue700

)

@Composable
fun AuthenticationTheme(
    theme: TMAuthentication.ColorTheme = AuthenticationTheme.customColors,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {

    // darkTheme defaults to the system setting, so a device in dark mode gets theme.darkColors
    // unless the caller passes a flag.
    val colors = if (darkTheme) { theme.darkColors } else { theme.lightColors }

    MaterialTheme(
        colorScheme = colors,
        shapes = shapes,
        content = content
    )
}
