/*
 * Shows a warning as a modal bottom sheet with an icon, a title, a subtitle and one full-width
 * button, placed by constraints inside a padded layout. The caller owns the SheetState. Dismiss
 * requests from the sheet go to onDismiss, while the button only calls onButtonClick, so hiding
 * the sheet after a click is left to the caller. The second overload passes its arguments to the
 * first and swaps the order of the two callbacks. The opt-in covers the experimental Material 3
 * sheet APIs.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R

/**
 * The painter default is resolved during composition and only when the caller passes none.
 */
@Composable
fun WarningSheet(
    sheetState: SheetState,
    titleText: String,
    subtitleText: String,
    buttonText: String,
    onDismiss: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    painter: Painter = painterResource(R.drawable.warning)
) {
    ModalBottomSheet(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White,
    ) {
        // The 32dp bottom padding keeps the button clear of the sheet's lower edge; the top
        // padding is zero.
        ConstraintLayout(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 0.dp,
                    end = 12.dp,
                    bottom = 32.dp
                )
                .fillMaxWidth()
        ) {
            val (icon, title, subtitle, button) = createRefs()
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(icon) {
                        // The icon and title tops are linked to each other, so the two start on
                        // the same line.
                        top.linkTo(title.top)
                        start.linkTo(parent.start)
                    }
            )
            Text(
                text = titleText,
                modifier = Modifier
                    .constrainAs(title) {
                        start.linkTo(icon.end, 8.dp)
                        top.linkTo(icon.top)
                        // With both top and bottom linked, the title sits between the icon's top
                        // and the subtitle's top.
                        bottom.linkTo(subtitle.top)
                    }
            )
            Text(
                text = subtitleText,
                modifier = Modifier
                    .constrainAs(subtitle) {
                        top.linkTo(title.bottom, 12.dp)
                        start.linkTo(title.start)
                        end.linkTo(parent.end)
                        // The subtitle spans from the title's start to the parent's end, so long
                        // text wraps inside that width.
                        width = Dimension.fillToConstraints
                    }
            )
            Button(
                onClick = onButtonClick,
                modifier = Modifier
                    .constrainAs(button) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(subtitle.bottom, 32.dp)
                        // The button spans the full padded width, 32dp below the subtitle.
                        width = Dimension.fillToConstraints
                    },
            ) {
                Text(text = buttonText)
            }
        }
    }
}

/** The sheet in the argument names that the assign steps call it with. */
@Composable
fun WarningSheet(
    state: SheetState,
    title: String,
    description: String,
    okBtnText: String,
    onOkbtnClick: () -> Unit,
    onDismiss: () -> Unit,
    warningPainter: Painter = painterResource(R.drawable.warning)
) = WarningSheet(state, title, description, okBtnText, onDismiss, onOkbtnClick, painter = warningPainter)
