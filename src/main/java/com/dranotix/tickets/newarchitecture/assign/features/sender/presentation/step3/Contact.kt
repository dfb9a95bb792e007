/*
 * Renders one contact as a white card with a light border, and tapping anywhere on the card passes
 * that contact to onClick. Inside, a constraint layout puts an icon beside a name line and an info
 * line. A trailing edit image is added only when onUnselect is non-null, and the name's end
 * constraint checks the same condition, so the text stops before that image.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * The onUnselect parameter is nullable on purpose, because its presence alone switches the layout
 * between two-column and three-column arrangements.
 */
@Composable
fun Contact(
    contact: Contact,
    onClick: (Contact) -> Unit,
    onUnselect: (() -> Unit)?,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Hands back the same contact this composable received, so the caller knows which
                // row was tapped without keeping any extra state.
                onClick(contact)
            },
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6"))),
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
        ) {
            // All four references are created every time, but removeIcon is attached to a
            // composable only when onUnselect is non-null.
            val (icon, title, subtitle, removeIcon) = createRefs()
            Image(
                modifier = Modifier
                    .constrainAs(icon) {
                        // Linking to the title's top and the subtitle's bottom centres the 24dp
                        // icon vertically across both text lines.
                        top.linkTo(title.top)
                        bottom.linkTo(subtitle.bottom)
                        start.linkTo(parent.start)
                    }
                    .size(24.dp),
                painter = painterResource(id = R.drawable.contact),
                contentDescription = "",
                contentScale = ContentScale.Crop,
            )
            Text(
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(icon.end, margin = 10.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(subtitle.top)
                    // With fillToConstraints, the title's width runs from 10dp past the icon to
                    // either the remove image's start or the parent's end, so a long name cannot
                    // overlap the image.
                    if (onUnselect != null) {
                        end.linkTo(removeIcon.start)
                    } else {
                        end.linkTo(parent.end)
                    }
                    width = Dimension.fillToConstraints
                },
                text = contact.firstName + " " + contact.lastName,
                style = MaterialTheme.typography.titleMedium,
                color = Color(android.graphics.Color.parseColor("#121212"))
            )
            Text(
                modifier = Modifier
                    .constrainAs(subtitle) {
                        top.linkTo(title.bottom)
                        // Sharing the title's start and end gives the info line the same left edge
                        // and width as the name.
                        start.linkTo(title.start)
                        end.linkTo(title.end)
                        width = Dimension.fillToConstraints
                    },
                text = contact.info,
                style = MaterialTheme.typography.bodyMedium,
                color = Color(android.graphics.Color.parseColor("#646464"))
            )
            // This check must stay in step with the one in the title's constraints, or the title
            // would link to a reference with nothing laid out.
            if (onUnselect != null) {
                Image(
                    modifier = Modifier
                        .constrainAs(removeIcon) {
                            top.linkTo(title.top)
                            bottom.linkTo(subtitle.bottom)
                            end.linkTo(parent.end)
                        }
                        .size(20.dp)
                        .clickable {
                            // The callback takes no argument, unlike the card's onClick, which
                            // passes the contact.
                            onUnselect()
                        },
                    painter = painterResource(id = R.drawable.edit),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
