/*
 * Draws a Compose stats-leaders card from the first StatisticsSection: a centered heading, then up
 * to cardDataFields.limit player rows, each followed by a one-dp divider. F70Card trims the player
 * list and hands each player, the style and the click callback to RowRegular. RowRegular lays out
 * rank, an optional team logo, the name or tricode and the stat value, and it switches colors when
 * the player is flagged isClient.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f70

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.belravel.common.android.util.FontService
import com.belravel.common.android.util.tablet.SortStat
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.statsviewholders.f21.LeagueStatsLeadersCardDataFields
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobile.statistics.data.StatisticsSection
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobileapp.R
import java.util.Locale
import kotlin.math.min

@Composable
fun F70Card(
    data: List<StatisticsSection>,
    style: Style?,
    cardDataFields: LeagueStatsLeadersCardDataFields,
    onCardClick: (String) -> Unit
) {
    // Only the first section is read; any further sections in data are ignored.
    val players = data[0].players
    // With a null or empty player list the card draws nothing at all, not even the heading.
    if (players.isNullOrEmpty()) {
        return
    }
    Column {
        // The number of rows is the smaller of limit and the list size: a limit of 5 with 3
        // players gives 3 rows, and with 10 players gives the first 5.
        val rows: List<StatisticsPlayer> =
            players.subList(0, min(cardDataFields.limit, players.size))

        val headings = data[0].heading
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            text = headings,
            style = TextStyle(
                color = Color(style!!.getCardPrimaryTextColor(LocalContext.current)),
                fontWeight = FontWeight(600),
                fontSize = 12.sp,
                fontFamily = FontFamily(FontService.primaryRegular())
            ),
            textAlign = TextAlign.Center,
        )

        for (row in rows) {
            // The !! in the heading smart-casts style to non-null, so it can be passed here as
            // Style. Rounded is always false from this call, so the bottom corners stay square.
            // Grid or carousel layouts show the team tricode instead of the player name.
            RowRegular(
                row, style, onCardClick, cardDataFields.showLogos,
                false,
                cardDataFields.isGridOrCarousal
            )
            Divider(
                thickness = 1.dp,
                color = Color(style.getCardBorderColor(LocalContext.current))
            )
        }
    }
}

@Composable
private fun RowRegular(
    player: StatisticsPlayer,
    style: Style,
    onCardClick: (String) -> Unit,
    showLogo: Boolean,
    rounded: Boolean,
    useTricode: Boolean
) {
    val ctx = LocalContext.current
    val logoUrl = LogoFactory.logoUrl(player.teamLogoId, LogoFactory.BackgroundType.LIGHT)
    // The radius applies only to the bottom two corners; the top corners are always 0.dp.
    val bottomCornerRadius = if (rounded) {
        style.getCardCornerRadiusInDp().toFloat().dp
    } else {
        0.dp
    }
    // The isClient row is highlighted with the primary tint background, and its text colors below
    // switch the same way.
    val backgroundColor = if (player.isClient) {
        style.getCardPrimaryTintColor(ctx)
    } else {
        style.getCardBGColor(ctx)
    }
    // Modifier order matters: the background is drawn inside the 1dp horizontal inset, the click
    // area matches that background, and the 12dp by 6dp padding then insets only the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 52.dp)
            .padding(horizontal = 1.dp)
            .background(
                Color(backgroundColor),
                RoundedCornerShape(
                    0.dp, 0.dp, bottomCornerRadius, bottomCornerRadius
                )
            )
            .clickable { onCardClick(player.cardData.clickthroughURL) }
            .padding(12.dp, 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val rank = (player[0][0] as SortStat).value
        Text(
            modifier = Modifier.defaultMinSize(24.dp),
            text = rank,
            style = TextStyle(
                color = Color(
                    if (player.isClient) {
                        style.getCardSecondaryTextColor(ctx)
                    } else {
                        style.getCardTertiaryTextColor(ctx)
                    }
                ),
                fontWeight = FontWeight(600),
                fontSize = 12.sp,
                fontFamily = FontFamily(FontService.primaryRegular())
            ),
            textAlign = TextAlign.End
        )
        Spacer(Modifier.width(12.dp))
        if (showLogo) {
            // The same default drawable is shown while the logo loads and if loading fails.
            val ph = painterResource(R.drawable.playerphoto_default)
            AsyncImage(
                logoUrl,
                null,
                placeholder = ph,
                error = ph,
                modifier = Modifier.size(40.dp),
            )
            Spacer(Modifier.width(12.dp))
        }
        // weight(1f) gives the name all of the remaining width, which pushes the value text to the
        // row's end. Long names wrap to at most two lines.
        Text(
            modifier = Modifier.weight(1f),
            text = if (useTricode) {
                // Locale.ROOT keeps the uppercasing the same on every device locale.
                player.teamTricode.uppercase(Locale.ROOT)
            } else {
                player.name
            },
            style = TextStyle(
                color = Color(
                    if (player.isClient) {
                        style.getCardSecondaryTextColor(ctx)
                    } else {
                        style.getCardTertiaryTextColor(ctx)
                    }
                ),
                fontWeight = FontWeight(600),
                fontSize = 12.sp,
                fontFamily = FontFamily(FontService.primaryRegular())
            ),
            maxLines = 2,
        )

        val value = (player[0][1] as SortStat).value
        Text(
            text = value,
            style = TextStyle(
                color = Color(
                    if (player.isClient) {
                        style.getCardPrimaryTintTextColor(ctx)
                    } else {
                        style.getCardTertiaryTextColor(ctx)
                    }
                ),
                fontWeight = FontWeight(600),
                fontSize = 12.sp,
                fontFamily = FontFamily(FontService.primaryRegular())
            ),
            maxLines = 1,
        )
    }
}
