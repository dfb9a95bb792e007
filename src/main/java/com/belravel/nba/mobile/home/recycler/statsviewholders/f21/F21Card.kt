/*
 * Renders a statistics-leaders card from the first section of the given data: one emphasized top
 * row, then plain rows for the following players. Each row is clickable and passes its own
 * player's clickthrough URL to onCardClick. F21Card chooses the top row's form from
 * cardDataFields: a plain row when emphasis is disabled, otherwise the expanded or compact header.
 * It then caps the remaining rows with limit. Every row draws its own part of a shared 1dp outline
 * by painting a border-colored rounded background, padding inward, then painting the row
 * background, so the stacked rows read as one bordered card.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f21

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.belravel.common.android.util.FontService
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobile.statistics.data.StatisticsSection
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobileapp.R

/**
 * Lays the rows out top to bottom in one Column. Layout and emphasis choices all come from
 * cardDataFields. Players flagged isClient get tint backgrounds and tint text colors in every row
 * form.
 */
@Composable
fun F21Card(
    data: List<StatisticsSection>,
    style: Style,
    cardDataFields: LeagueStatsLeadersCardDataFields,
    onCardClick: (String) -> Unit
) {
    // Indexing here means data must hold at least one section.
    val statisticsSection = data[0] // only the first section is used

    val statPlayers = statisticsSection.players
    // A null list and an empty list both return before the Column is emitted, so the card produces
    // no layout at all.
    if (statPlayers.isNullOrEmpty()) return // If there are no players, render nothing

    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The first player always takes the top slot. With emphasis disabled it is a plain row
        // with showDivider set, which adds the 1dp top border that plain rows otherwise leave out.
        // It is passed isLast false, so its bottom edge stays open and its inner corners stay
        // square.
        if (cardDataFields.emphasisDisabled) {
            PlayerRowRegular(
                player = statPlayers.first(),
                style = style,
                showLogo = cardDataFields.showLogos,
                onCardClick = onCardClick,
                isLast = false,
                showDivider = true
            )
        } else if (cardDataFields.useExpandedView) {
            // Expanded header; its content may extend above the drawn card background, as arranged
            // in PlayerRowHeaderExpanded.
            PlayerRowHeaderExpanded(
                player = statPlayers.first(),
                style = style,
                onCardClick = onCardClick
            )
        } else {
            // Compact header with a 72dp photo and a 32sp stat value.
            PlayerRowHeader(
                player = statPlayers.first(),
                style = style,
                onCardClick = onCardClick
            )
        }

        // limit counts the top row too. The slice runs from index 1 up to, but not including, the
        // smaller of limit and size. For example, 7 players with limit 5 give indices 1 to 4: four
        // plain rows plus the top row, five rows in all. With limit 10, all six remaining players
        // show. With limit 1 the slice is empty and only the top row is drawn.
        val slicedPlayerRows = statPlayers.subList(
            1,
            if (cardDataFields.limit < statPlayers.size) cardDataFields.limit else statPlayers.size
        )
        // Only the final row of the slice gets isLast. That row adds the 1dp bottom border and
        // rounds its bottom corners to close the outline. Earlier rows leave both square and open.
        slicedPlayerRows.forEachIndexed { index, row ->
            PlayerRowRegular(
                player = row,
                style = style,
                showLogo = cardDataFields.showLogos,
                onCardClick = onCardClick,
                isLast = index == slicedPlayerRows.lastIndex
            )
        }
    }
}

/**
 * Compact emphasized top row: rank, large circular photo, team logo with name and position, and
 * the heading above the stat value, all placed by a ConstraintLayout. Its outline has no bottom
 * edge and only its top corners are rounded, so the plain rows below continue the same border. The
 * click handler sits after both backgrounds, so it covers the area inside the border.
 */
@Composable
private fun PlayerRowHeader(
    player: StatisticsPlayer,
    style: Style,
    onCardClick: (String) -> Unit,
) {
    val context = LocalContext.current
    // Uses the DARK background variant of the logo, whereas plain rows ask for LIGHT.
    val teamLogoUrl = LogoFactory.logoUrl(player.teamLogoId, LogoFactory.BackgroundType.DARK)

    // border first
    ConstraintLayout (
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(
                color = Color(style.getCardBorderColor(context)),
                shape = RoundedCornerShape(style.cardCornerRadiusInDp.dp)
            )
            .padding(start = 1.dp, top = 1.dp, end = 1.dp) // border is here
            .background(
                color = Color(
                    if (player.isClient) style.getCardPrimaryTintColor(context)
                    else style.getCardBGColor(context)
                ),
                shape = RoundedCornerShape(
                    // only top corners of header row needs to be rounded!
                    topStart = style.getCardCornerRadiusInDp().dp,
                    topEnd = style.getCardCornerRadiusInDp().dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .clickable { onCardClick(player.cardData.clickthroughURL) }
    ) {
        // Each reference ties one child to a constraint set. The set for image is built from rank,
        // info's from image, and the heading's from value, so these children position against one
        // another. The heading Text uses the ref named team.
        val (info, team, value, image, rank) = createRefs()
        // Rank text switches to the tint text color for isClient players, matching the tint
        // background painted above.
        Text(
            text = player.number,
            modifier = Modifier
                .constrainAs(rank, playerRowHeaderNumberConstraints),
            style = TextStyle(
                color = Color(
                    if (player.isClient) style.getCardPrimaryTintTextColor(context)
                    else style.getCardPrimaryTextColor(context)
                ),
                fontFamily = FontFamily(FontService.primaryBold()),
                fontSize = 14.sp,
                fontWeight = FontWeight(700),
                lineHeight = 14.sp
            )
        )
        // While loading and on failure, the default player photo is shown. Padding comes before
        // size, so the 12dp vertical gap sits outside the 72dp circle that the clip and the
        // tertiary-tint background apply to.
        AsyncImage(
            model = player.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image, playerRowHeaderImageConstraints(rank))
                .padding(vertical = 12.dp)
                .size(72.dp)
                .clip(CircleShape)
                .background(Color(style.getCardTertiaryTintColor(context))),
            placeholder = painterResource(
                id = R.drawable.playerphoto_default
            ),
            error = painterResource(
                id = R.drawable.playerphoto_default
            ),
        )
        // The Row's position comes from the info constraints. Inside it, the weighted Column takes
        // whatever width remains after the logo and spacer.
        Row(
            modifier = Modifier
                .constrainAs(info, playerRowHeaderNameConstraints(image)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The logo occupies 54dp in total: 42dp plus 6dp padding on each side. The team-logo
            // icon stands in while loading or on error.
            AsyncImage(
                model = teamLogoUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(6.dp)
                    .size(42.dp),
                placeholder = painterResource(
                    id = R.drawable.icon_team_logo
                ),
                error = painterResource(
                    id = R.drawable.icon_team_logo
                ),
            )
            Spacer(modifier = Modifier.width(6.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Names may wrap to two lines. Line height equals font size, which keeps the two
                // lines tight.
                Text(
                    text = player.fullName,
                    modifier = Modifier.wrapContentHeight(),
                    style = TextStyle(
                        color = Color(
                            if (player.isClient) style.getCardPrimaryTintTextColor(context)
                            else style.getCardPrimaryTextColor(context)
                        ),
                        fontFamily = FontFamily(FontService.primaryBold()),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(700),
                        letterSpacing = 0.23.sp,
                        lineHeight = 14.sp
                    ),
                    maxLines = 2
                )
                // Position uses regular weight and the tertiary text color, except for isClient
                // players, who get the tint text color.
                Text(
                    text = player.position,
                    style = TextStyle(
                        color = Color(
                            if (player.isClient) style.getCardPrimaryTintTextColor(context)
                            else style.getCardTertiaryTextColor(context)
                        ),
                        fontFamily = FontFamily(FontService.primaryRegular()),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 14.sp
                    )
                )
            }
        }
        // Right-aligned so the heading lines up with the stat value placed under the same value
        // reference.
        Text(
            text = player.heading,
            modifier = Modifier
                .constrainAs(team, playerRowHeaderHeadingConstraints(value)),
            style = TextStyle(
                color = Color(
                    if (player.isClient) style.getCardPrimaryTintTextColor(context)
                    else style.getCardSecondaryTextColor(context)
                ),
                fontFamily = FontFamily(FontService.primaryRegular()),
                fontSize = 12.24.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Right
            )
        )
        // Shows the value stored at player[0][0] through StatisticsPlayer's indexing operator. At
        // 32sp it is the largest text in this file.
        Text(
            text = player[0][0].value,
            modifier = Modifier
                .constrainAs(value, playerRowHeaderValueConstraints),
            style = TextStyle(
                color = Color(
                    if (player.isClient) style.getCardPrimaryTintTextColor(context)
                    else style.getCardSecondaryTextColor(context)
                ),
                fontFamily = FontFamily(FontService.primaryBold()),
                fontSize = 32.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Expanded top row. The same border-then-background technique is drawn on a separate layer beneath
 * the content, starting 44dp below the top. This lets the content built by
 * playerRowHeaderExpandedContent rise above the card's visible top edge.
 */
@Composable
private fun PlayerRowHeaderExpanded(
    player: StatisticsPlayer,
    style: Style,
    onCardClick: (String) -> Unit,
) {
    val context = LocalContext.current
    val teamLogoUrl = LogoFactory.logoUrl(player.teamLogoId, LogoFactory.BackgroundType.DARK)

    // The transparent Surface only hosts the click target. Because clickable is on its modifier,
    // the whole area responds to taps, including the 44dp strip above the drawn background.
    Surface (
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clickable { onCardClick(player.cardData.clickthroughURL) },
        color = Color.Transparent
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
            ) {
                // matchParentSize sizes this layer to the outer Box after the ConstraintLayout has
                // been measured, without affecting that size, so the background always follows the
                // content height. As the first child, it draws beneath the ConstraintLayout.
                Box (
                    modifier = Modifier
                        .matchParentSize()
                        .padding(top = 44.dp)// to handle overlapping
                        .background(
                            color = Color(style.getCardBorderColor(context)),
                            shape = RoundedCornerShape(style.cardCornerRadiusInDp.dp)
                        )
                        .padding(start = 1.dp, top = 1.dp, end = 1.dp) // border is here
                        .background(
                            color = Color(
                                if (player.isClient) style.getCardPrimaryTintColor(context)
                                else style.getCardBGColor(context)
                            ),
                            shape = RoundedCornerShape(
                                // only top corners of header row needs to be rounded!
                                topStart = style.getCardCornerRadiusInDp().dp,
                                topEnd = style.getCardCornerRadiusInDp().dp,
                                bottomStart = 0.dp,
                                bottomEnd = 0.dp
                            )
                        )
                )
                // The ConstraintLayout scope is passed as this, together with the same player,
                // style, context and DARK logo URL used for the background layer.
                ConstraintLayout (
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                ) {
                    // All children of the expanded header are created inside
                    // playerRowHeaderExpandedContent rather than here.
                    playerRowHeaderExpandedContent(this, player, style, context, teamLogoUrl)
                }
            }
        }
    }
}

/**
 * Plain row for every player after the top one, and for the top one when emphasis is disabled.
 * Side borders are always drawn. The top border appears only with showDivider, and the bottom
 * border plus rounded bottom corners only with isLast, so consecutive rows stack with no line
 * between them. clickable is applied inside the border but before the 12dp/6dp content padding, so
 * that padding counts as touch area.
 */
@Composable
private fun PlayerRowRegular(
    player: StatisticsPlayer,
    style: Style,
    showLogo: Boolean,
    onCardClick: (String) -> Unit,
    isLast: Boolean,
    showDivider: Boolean = false
) {
    val context = LocalContext.current
    // Uses the LIGHT logo variant, in contrast to the DARK one in both header forms.
    val teamLogoUrl = LogoFactory.logoUrl(player.teamLogoId, LogoFactory.BackgroundType.LIGHT)

    // border first
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = Color(style.getCardBorderColor(context)),
                shape = RoundedCornerShape(style.cardCornerRadiusInDp.dp)
            )
            .padding(start = 1.dp, top = if (showDivider) 1.dp else 0.dp, end = 1.dp, bottom = if (isLast) 1.dp else 0.dp) // border is here
            .background(
                color = Color(
                    if (player.isClient) style.getCardPrimaryTintColor(context)
                    else style.getCardBGColor(context)
                ),
                shape = if (isLast) RoundedCornerShape(
                    // bottom-end and bottom-start
                    bottomEnd = style.getCardCornerRadiusInDp().dp,
                    bottomStart = style.getCardCornerRadiusInDp().dp
                ) else RoundedCornerShape(0.dp)
            )
            .clickable { onCardClick(player.cardData.clickthroughURL) }
            .padding(horizontal = 12.dp, vertical = 6.dp)
    ) {
        // End-aligned with a 24dp minimum width, so short ranks keep the photo at the same
        // x-position from row to row, as long as they fit that width.
        Text(
            text = player.number,
            modifier = Modifier.defaultMinSize(minWidth = 24.dp),
            textAlign = TextAlign.End,
            style = TextStyle(
                color = Color(
                    if (player.isClient) style.getCardPrimaryTintTextColor(context)
                    else style.getCardPrimaryTextColor(context)
                ),
                fontFamily = FontFamily(FontService.primaryBold()),
                fontSize = 14.sp,
                fontWeight = FontWeight(700),
                lineHeight = 14.sp
            )
        )
        Spacer(modifier = Modifier.width(12.dp))
        // A 48dp circle with the tertiary-tint background behind it; the default photo covers both
        // loading and failure.
        AsyncImage(
            model = player.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(Color(style.getCardTertiaryTintColor(context))),
            placeholder = painterResource(
                id = R.drawable.playerphoto_default
            ),
            error = painterResource(
                id = R.drawable.playerphoto_default
            ),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The logo and its trailing spacer are added together. Hiding logos removes 36dp, and the
        // name column starts that much further left.
        if (showLogo) {
            AsyncImage(
                model = teamLogoUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                placeholder = painterResource(
                    id = R.drawable.icon_team_logo
                ),
                error = painterResource(
                    id = R.drawable.icon_team_logo
                ),
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
        // The weight gives this column all leftover width, which pushes the stat value to the
        // row's trailing edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Same name styling as the compact header: bold 14sp, at most two lines, with tint
            // text for isClient players.
            Text(
                text = player.fullName,
                modifier = Modifier.wrapContentHeight(),
                style = TextStyle(
                    color = Color(
                        if (player.isClient) style.getCardPrimaryTintTextColor(context)
                        else style.getCardPrimaryTextColor(context)
                    ),
                    fontFamily = FontFamily(FontService.primaryBold()),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(700),
                    letterSpacing = 0.23.sp,
                    lineHeight = 14.sp
                ),
                maxLines = 2
            )
            Text(
                text = player.position,
                style = TextStyle(
                    color = Color(
                        if (player.isClient) style.getCardPrimaryTintTextColor(context)
                        else style.getCardTertiaryTextColor(context)
                    ),
                    fontFamily = FontFamily(FontService.primaryRegular()),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 14.sp
                )
            )
        }
        // Keeps a fixed 12dp gap between the name column and the value, even when the name fills
        // its weighted width.
        Spacer(modifier = Modifier.width(12.dp))
        // Same player[0][0] value as the header, but at 24sp on a single line. The 24dp minimum
        // width keeps short values from collapsing the end column.
        Text(
            text = player[0][0].value,
            modifier = Modifier.defaultMinSize(minWidth = 24.dp),
            style = TextStyle(
                color = Color(
                    if (player.isClient) style.getCardPrimaryTintTextColor(context)
                    else style.getCardSecondaryTextColor(context)
                ),
                fontFamily = FontFamily(FontService.primaryBold()),
                fontSize = 24.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center
            ),
            maxLines = 1
        )
    }
}
