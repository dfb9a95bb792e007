/*
 * Renders a bordered white card summarising a ticket assignment: one row for the main ticket, then
 * one row per dependant ticket. TicketsSelectionSummary decides each row's text, colours, icon and
 * whether a divider follows it, based on the ticket's isAttended flag and its position in the
 * list. It passes those choices to the private TicketItem. TicketItem lays out the icon, title,
 * optional subtitle and optional divider with ConstraintLayout. The vertical constraints differ
 * depending on whether a subtitle and a divider are present.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import android.annotation.SuppressLint
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * A null dependant list and an empty one give the same result: only the main ticket row is shown,
 * with no divider under it.
 */
@SuppressLint("ResourceType")
@Composable
fun TicketsSelectionSummary(
    mainTicket: Ticket,
    dependantTickets: List<Ticket>?
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        border = BorderStroke(1.dp, Color(AndroidColor.parseColor("#d6d6d6"))),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Column(
            modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The main ticket gets a subtitle only when attended. When unattended, both subtitle
            // and subtitleColor are null, so TicketItem uses its title-only layout with 8.dp above
            // and below the title.
            TicketItem(
                titleText = mainTicket.title,
                titleColor = Color(
                    if (mainTicket.isAttended) {
                        AndroidColor.parseColor("#646464")
                    } else {
                        AndroidColor.parseColor("#121212")
                    }
                ),
                subtitle = if (mainTicket.isAttended) {
                    stringResource(R.string.tickets_assign_scanned_venue)
                } else {
                    null
                },
                subtitleColor = if (mainTicket.isAttended) {
                    Color(AndroidColor.parseColor("#999999"))
                } else {
                    null
                },
                icon = if (mainTicket.isAttended) {
                    painterResource(R.drawable.barcode)
                } else {
                    painterResource(R.drawable.tick)
                },
                showBottomDivider = !dependantTickets.isNullOrEmpty()
            )

            // Every dependant ticket but the last one is followed by a divider
            dependantTickets?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, ticket ->
                TicketItem(
                    titleText = ticket.title,
                    titleColor = Color(
                        if (ticket.isAttended) {
                            AndroidColor.parseColor("#646464")
                        } else {
                            AndroidColor.parseColor("#121212")
                        }
                    ),
                    subtitle = if (ticket.isAttended) {
                        stringResource(R.string.tickets_assign_scanned_venue)
                    } else {
                        stringResource(R.string.tickets_assign_dependant
                        )
                    },
                    subtitleColor = Color(
                        if (ticket.isAttended) {
                            AndroidColor.parseColor("#999999")
                        } else {
                            AndroidColor.parseColor("#646464")
                        }
                    ),
                    icon = if (ticket.isAttended) {
                        painterResource(R.drawable.barcode)
                    } else {
                        painterResource(R.drawable.tick)
                    },
                    showBottomDivider = index < (dependantTickets.lastIndex)
                )
            }
        }
    }
}


/**
 * Lays out a single row. The vertical chain runs from the parent top through the title, then the
 * subtitle if it is not blank, then the divider if showBottomDivider is true, and ends at the
 * parent bottom.
 */
@Composable
@Suppress("ResourceType")
private fun TicketItem(
    titleText: String,
    titleColor: Color,
    subtitle: String?,
    subtitleColor: Color?,
    icon: Painter,
    showBottomDivider: Boolean,
) {
    ConstraintLayout(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp)
            .fillMaxWidth()
    ) {
        // All four references are created on every call, even when the subtitle or divider is not
        // composed. Each constraint that names subtitleRef or divider sits behind the same blank
        // check or flag that decides whether that element is composed.
        val (iconRef, title, subtitleRef, divider) = createRefs()
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(iconRef) {
                    // The icon's top and bottom are tied to the top and bottom of the text block,
                    // so the 20.dp icon is centred against the title alone or the title plus
                    // subtitle.
                    top.linkTo(title.top)
                    bottom.linkTo(
                        if (subtitle.isNullOrBlank()) title.bottom else subtitleRef.bottom
                    )
                    start.linkTo(parent.start)
                }
                .size(20.dp),
            contentScale = ContentScale.Crop
        )
        Text(
            text = titleText,
            color = titleColor,
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(iconRef.end, 10.dp)
                    // Without a subtitle, the title carries 8.dp margins on both top and bottom,
                    // which gives the row its height. With a subtitle, both margins are 0.
                    top.linkTo(parent.top, if (subtitle.isNullOrBlank()) 8.dp else 0.dp)
                    bottom.linkTo(
                        when {
                            // The subtitle check comes first because, when a subtitle exists, the
                            // divider hangs below the subtitle rather than the title.
                            !subtitle.isNullOrBlank() -> subtitleRef.top
                            showBottomDivider -> divider.top
                            else -> parent.bottom
                        },
                        if (subtitle.isNullOrBlank()) 8.dp else 0.dp
                    )
                }
        )
        // A blank subtitle is treated the same as null, which matches the isNullOrBlank checks
        // used in the constraints above.
        subtitle?.takeIf { it.isNotBlank() }?.let {
            Text(
                text = it,
                color = subtitleColor ?: Color.White,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier
                    .constrainAs(subtitleRef) {
                        top.linkTo(title.bottom)
                        start.linkTo(title.start)
                        // With a divider present, the subtitle's bottom is tied 8.dp above the
                        // divider's top, and the divider's top is tied 8.dp below the subtitle.
                        bottom.linkTo(
                            if (showBottomDivider) {
                                divider.top
                            } else {
                                parent.bottom
                            },
                            if (showBottomDivider) 8.dp else 0.dp
                        )
                    }
            )
        }
        // The divider is placed 8.dp below whichever text element is lowest, and its bottom is
        // pinned to the parent so it closes the row.
        if (showBottomDivider) {
            Divider(
                modifier = Modifier
                    .constrainAs(divider) {
                        top.linkTo(
                            if (subtitle.isNullOrBlank()) {
                                title.bottom
                            } else {
                                subtitleRef.bottom
                            }, 8.dp
                        )
                        // Starting the divider at the title's start keeps it from running under
                        // the icon. fillToConstraints then stretches it to 4.dp short of the
                        // parent's end.
                        start.linkTo(title.start)
                        end.linkTo(parent.end, 4.dp)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                color = Color(AndroidColor.parseColor("#ebebeb"))
            )
        }
    }
}
