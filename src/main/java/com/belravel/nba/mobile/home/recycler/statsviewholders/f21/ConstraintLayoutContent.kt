/*
 * Builds a single player's statistics card inside a ConstraintLayout scope supplied by the caller.
 * The shirt number sits at the bottom right and a circular photo sits beside it. Above them, a row
 * holds the team logo, name and position, with a heading placed just left of a large stat value.
 * The function marks the tracker and composition source, resets the scope and creates fresh refs
 * before emitting any child. It ends by scheduling a side effect that snapshots the scope's
 * constraint objects after each successful composition: the first snapshot fills both start and
 * end, and later ones go to the channel.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f21

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import coil.compose.AsyncImage

import com.belravel.common.android.util.FontService
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobileapp.R

import kotlinx.coroutines.channels.Channel

/**
 * Every text colour switches to the card's primary tint text colour when statisticsPlayer.isClient
 * is true, so a client's card is tinted throughout.
 */
@Composable
fun ConstraintLayoutContent(contentTracker: MutableState<Unit>, compositionSource: Ref<CompositionSource>, scope: ConstraintLayoutScope, channel: Channel<RawConstraintSet>, start: MutableState<RawConstraintSet?>, end: MutableState<RawConstraintSet?>,
                            statisticsPlayer: StatisticsPlayer, style: Style, context: Context, logoUrl:String){
    contentTracker.value = Unit
    // Only an Unknown source is changed to Content; any other value the caller has already set is
    // left alone.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    with(scope) {
        // Clears the scope's earlier state so the refs below are created fresh on each pass.
        scope.reset()
        // These are five fresh refs, and each child below claims one through constrainAs.
        val (row, heading, value, photo, number) = createRefs()
        // The number is pinned to the parent's bottom-right corner, and the photo's end constraint
        // is measured from it.
        Text(
            statisticsPlayer.number,
            style = TextStyle(
                color = Color(if (statisticsPlayer.isClient) style.getCardPrimaryTintTextColor(context) else style.getCardPrimaryTextColor(context)),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(FontService.primaryBold()),
                lineHeight = 14.sp
            ),
            modifier = Modifier.constrainAs(number) {
                this.end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
        )
        AsyncImage(
            model = statisticsPlayer.imageUrl, contentDescription = null,
            placeholder = painterResource(R.drawable.playerphoto_default),
            error = painterResource(R.drawable.playerphoto_default),
            modifier = Modifier
                .constrainAs(photo) {
                    // Because both its start and its end are linked, the photo is centred
                    // horizontally between the parent's start and the number's start, and it rests
                    // on the parent's bottom.
                    this.start.linkTo(parent.start); this.end.linkTo(number.start); bottom.linkTo(parent.bottom); this.end.linkTo(
                    number.start
                )
                }
                .padding(vertical = 12.dp)
                .size(72.dp)
                .clip(CircleShape)
                .background(Color(style.getCardTertiaryTintColor(context)))
        )

        // The row and the value both span from the parent's top to the photo's top, so they share
        // the band above the photo.
        Row(
            Modifier
                .constrainAs(row) {
                    top.linkTo(parent.top)
                    bottom.linkTo(photo.top)
                    width = Dimension.fillToConstraints
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With 6dp padding on every side of a 42dp image, the logo takes a 54dp square.
            AsyncImage(model = logoUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(6.dp)
                    .size(42.dp),
                placeholder = painterResource(R.drawable.icon_team_logo),
                error = painterResource(R.drawable.icon_team_logo))
            Spacer(Modifier.width(6.dp))
            // The weight gives the column whatever width is left after the logo and the 6dp
            // spacer.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The name may wrap to two lines, and its height follows its content.
                Text(
                    statisticsPlayer.fullName,
                    Modifier.wrapContentHeight(),
                    maxLines = 2,
                    style = TextStyle(
                        color = Color(if (statisticsPlayer.isClient) style.getCardPrimaryTintTextColor(context) else style.getCardPrimaryTextColor(context)),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(FontService.primaryBold()),
                        letterSpacing = 0.23.sp,
                        lineHeight = 14.sp
                    )
                )
                // Unless the player is a client, the position uses the tertiary text colour, which
                // sets it apart from the bold name.
                Text(
                    statisticsPlayer.position,
                    style = TextStyle(
                        color = Color(if (statisticsPlayer.isClient) style.getCardPrimaryTintTextColor(context) else style.getCardTertiaryTextColor(context)),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily(FontService.primaryRegular()),
                        lineHeight = 14.sp
                    )
                )
            }
        }
        Text(
            statisticsPlayer.heading,
            style = TextStyle(
                color = Color(if (statisticsPlayer.isClient) style.getCardPrimaryTintTextColor(context) else style.getCardSecondaryTextColor(context)),
                fontSize = 12.24.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(FontService.primaryRegular()),
                textAlign = TextAlign.Right
            ),
            modifier = Modifier
                .constrainAs(heading) {
                    // Matching the value's top and bottom centres the heading vertically on the
                    // large number, and the end link keeps it immediately to the left of that
                    // number.
                    top.linkTo(value.top)
                    bottom.linkTo(value.bottom)
                    this.end.linkTo(value.start)
                }
        )
        Text(
            statisticsPlayer[0][0].value,
            style = TextStyle(
                color = Color(if (statisticsPlayer.isClient) style.getCardPrimaryTintTextColor(context) else style.getCardSecondaryTextColor(context)),
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(FontService.primaryBold()),
                textAlign = TextAlign.Center
            ),
            modifier = Modifier
                .constrainAs(value) {
                    // Top links to the parent's top and bottom to the photo's top, so the value is
                    // centred in the space above the photo, level with the row.
                    top.linkTo(parent.top)
                    bottom.linkTo(photo.top)
                    // The value is right-aligned to the parent, so it sits above the shirt number.
                    this.end.linkTo(parent.end)
                }
        )
        // The side-effect object is rebuilt only when the scope or the channel changes; if only
        // start or end changes, the earlier object and the states it holds are kept.
        val function = remember(scope, channel) {
            ConstraintLayoutSideEffect(
                scope,
                start,
                end,
                channel
            )
        }
        // The function runs after every successful composition. On the first run both states are
        // null, so each receives the same cloned snapshot. On every later run it hands a new clone
        // to the channel with trySend, which never suspends.
        SideEffect(function)

    }
}
