/*
 * Supplies the SDK's default light and dark Material 3 color schemes and a composable that wraps
 * content in MaterialTheme. The wrapper does not use these palettes directly. It reads whichever
 * pair TicketsTheme currently holds, so these values apply only until that pair is replaced.
 */
package com.dranotix.tickets.ticketssdk.internal.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.authenticationsdk.ui.theme.teal400

val DarkColorPalette: ColorScheme = darkColorScheme(
    primary = Color.Black,
    onPrimary = Color.White,
    primaryContainer = Color(0xFF4F4F4F),
    secondary = teal400
)

val LightColorPalette: ColorScheme = lightColorScheme(
    primary = Color.Black,
    onPrimary = Color.White,
    primaryContainer = Color(0xFF4F4F4F),
    secondary = teal400
)

@Composable
internal fun TicketsSDKTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // darkTheme defaults to the system setting, and a caller can pass it to force either scheme.
    val colors = if (darkTheme) {
        TicketsTheme.customColors.darkColorScheme
    } else {
        TicketsTheme.customColors.lightColorScheme
    }

    MaterialTheme(
        colorScheme = colors,
        shapes = com.dranotix.authenticationsdk.ui.theme.Shapes,
        typography = Typography,
        content = content,
    )
}
