/*
 * Draws the primary action button in two forms that share one look. Each is a filled Material 3
 * button with 4 dp corners and a minimum height of 44 dp. It has white content on a container
 * colored with the branding color looked up from the current context. PrimaryButton shows an
 * optional leading icon, the text and an optional trailing icon. CustomPrimaryButton places
 * whatever row content the caller passes.
 */
package com.dranotix.tickets.eventlist.composables.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.util.TMTicketsBrandingColor

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    leadingIcon: Painter? = null,
    text: String,
    trailingIcon: Painter? = null,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // The lookup runs each time this composable executes, so the container takes whatever value
    // TMTicketsBrandingColor returns for this context.
    val brandingColor = TMTicketsBrandingColor.getBrandingColor(context)
    Button(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = 44.dp),
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(brandingColor),
            contentColor = Color.White
        ),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icons get a null content description, so accessibility services announce only the
            // text. A null icon adds no child and no extra 8 dp gap.
            leadingIcon?.let { Icon(painter = it, contentDescription = null) }
            Text(text = text)
            trailingIcon?.let { Icon(painter = it, contentDescription = null) }
        }
    }
}

/**
 * The RowScope receiver lets the content use row modifiers such as weight.
 */
@Composable
fun CustomPrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    val context = LocalContext.current
    val brandingColor = TMTicketsBrandingColor.getBrandingColor(context)
    Button(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = 44.dp),
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(brandingColor),
            contentColor = Color.White
        ),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}
