package com.dranotix.authenticationsdk.ui.theme

import androidx.compose.ui.graphics.Color

/** The sign-in screens' accent, which the tickets screens take as their secondary colour. */
val teal400 = Color(0xFF26A69A)
