/*
 * Lays out a warning row inside an enclosing ConstraintLayout: an icon and a title/subtitle pair
 * on the start side, and an action button on the end side. It is an extension on
 * ConstraintLayoutScope, so it can only be called from a ConstraintLayout content block, and it
 * holds no state of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

@Composable
fun ConstraintLayoutScope.WarningSheetContent(
    iconPainter: Painter,
    titleText: String,
    subtitleText: String,
    buttonText: String,
    onButtonClick: () -> Unit
) {
    // Each composable below claims one of these four references through constrainAs, and a
    // constraint may point at a sibling that is declared later, as the title does with the
    // subtitle.
    val (imageRef, mainTextRef, subTextRef, buttonRef) = createRefs()

    Image(
        painter = iconPainter,
        contentDescription = "",
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .constrainAs(imageRef) {
                // Tying both the top and the bottom to the title centres the 28dp icon on the
                // title line rather than on the whole text block.
                top.linkTo(mainTextRef.top)
                bottom.linkTo(mainTextRef.bottom)
                start.linkTo(parent.start)
            }
            .size(28.dp)
    )

    Text(
        text = titleText,
        style = MaterialTheme.typography.titleMedium,
        color = Color(AndroidColor.parseColor("#121212")),
        modifier = Modifier.constrainAs(mainTextRef) {
            top.linkTo(parent.top)
            // The subtitle aligns its start with the title's start, so both text lines share this
            // 10dp indent after the icon.
            start.linkTo(imageRef.end, 10.dp)
            bottom.linkTo(subTextRef.top)
        }
    )

    Text(
        text = subtitleText,
        style = MaterialTheme.typography.bodyMedium,
        color = Color(AndroidColor.parseColor("#121212")),
        modifier = Modifier.constrainAs(subTextRef) {
            top.linkTo(mainTextRef.bottom)
            start.linkTo(mainTextRef.start)
        }
    )

    // The click is passed straight to the caller's callback, so any dismiss or navigation logic
    // lives with the caller.
    Button(
        onClick = onButtonClick,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primaryContainer),
        content = { Text(text = buttonText) },
        modifier = Modifier.constrainAs(buttonRef) {
            // The button spans from the parent top to the subtitle bottom, which centres it
            // vertically beside both text lines at the end edge.
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(subTextRef.bottom)
        }
    )
}
