/*
 * Reusable RowScope content for a logout button, showing the tickets_logout string as bold 14sp
 * text with slight letter spacing.
 */
package com.dranotix.tickets.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R

internal val logoutButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.tickets_logout),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.02.em,
        lineHeight = 18.sp
    )
}
