/*
 * Two fully opaque ARGB colours for the SDK's internal Compose theme.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import androidx.compose.ui.graphics.Color

val blue700 = Color(0xFF024DDF)
val grey200 = Color(0xFFEEEEEE)
