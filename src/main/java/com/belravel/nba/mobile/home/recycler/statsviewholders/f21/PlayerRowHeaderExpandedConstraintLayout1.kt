/*
 * Draws the expanded header of a player row as children of a ConstraintLayoutScope that the caller
 * supplies. The children are the player photo, the shirt number, a row with the team logo, name
 * and position, a heading, and the first stat value. Each invocation writes the tracker state,
 * resets the scope and creates five references, then binds one child to each reference. It ends by
 * scheduling a remembered side effect built from the scope, the start and end state holders and
 * the channel.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f21

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import coil.compose.AsyncImage
import com.belravel.common.android.util.FontService
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobileapp.R
import kotlinx.coroutines.channels.Channel

// Content of the expanded player row header, laid out inside a ConstraintLayout.
class PlayerRowHeaderExpandedConstraintLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val statisticsPlayer: StatisticsPlayer,
    private val style: Style,
    private val context: Context,
    private val logoUrl: String
){
    @Composable
    operator fun invoke() {
        // Assigned on every invocation, so each composition of this content performs a write to
        // the shared tracker state.
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; any other value already set is left alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset before createRefs so each composition starts the scope's references again rather
        // than adding five more to the ones made last time.
        scope.reset()
        // Five references, one for each child the scope constrains; the logo, name and position
        // sit inside the entity Row and are positioned by it.
        val (entity, heading, value, icon, number) = (scope.createRefs())
        // Fixed 180 by 140 dp photo; the default player drawable is shown both while loading and
        // when the image URL fails.
        AsyncImage(model = statisticsPlayer.imageUrl, contentDescription = null,
            modifier = with(scope) {
                Modifier
                    .constrainAs(
                        icon,
                        imageConstraints
                    )
            }
                .width(180.dp)
                .height(140.dp),
            placeholder = painterResource(id = R.drawable.playerphoto_default),
            error = painterResource(id = R.drawable.playerphoto_default))
        // When isClient is true, every text in this header uses the tint colour. Otherwise each
        // text takes its own primary, secondary or tertiary colour from style.
        Text(statisticsPlayer.number,
            modifier = with(scope) {
                Modifier
                    .constrainAs(
                        number,
                        numberConstraints
                    )
            }
                .padding(start = 12.dp),
            style = TextStyle(
                color = Color(if (statisticsPlayer.isClient) style.getCardPrimaryTintTextColor(context) else style.getCardPrimaryTextColor(context)), fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(FontService.primaryBold()),  lineHeight = 14.sp
            )
        )
        // The name row gets its constraints from the photo reference, passed in as icon.
        Row(
            modifier = with(scope) {
                Modifier.constrainAs(entity,
                    nameLineConstraints(icon)
                )
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 6 dp padding around the 42 dp logo makes it take 54 dp of the row, plus the 6 dp
            // spacer after it.
            AsyncImage(
                model = logoUrl, contentDescription = null,
                modifier = Modifier.padding(6.dp).size(42.dp),
                placeholder = painterResource(id = R.drawable.icon_team_logo),
                error = painterResource(id = R.drawable.icon_team_logo),
            )
            Spacer(modifier = Modifier.width(6.dp))
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The full name fills the column width and wraps to at most two lines.
                Text(statisticsPlayer.fullName, modifier = Modifier.fillMaxWidth(), maxLines = 2, style = TextStyle(
                    color = Color(if (statisticsPlayer.isClient) style.getCardPrimaryTintTextColor(context) else style.getCardPrimaryTextColor(context)), fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(FontService.primaryBold()), letterSpacing = 0.23.sp,  lineHeight = 14.sp
                ))
                Text(statisticsPlayer.position, style = TextStyle(
                    color = Color(if (statisticsPlayer.isClient) style.getCardPrimaryTintTextColor(context) else style.getCardTertiaryTextColor(context)), fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily(FontService.primaryRegular()),  lineHeight = 14.sp
                ))
            }
        }
        // The heading's constraints take the value reference, so the heading is placed in relation
        // to the large stat number.
        Text(statisticsPlayer.heading, style = TextStyle(
            color = Color(if (statisticsPlayer.isClient) style.getCardPrimaryTintTextColor(context) else style.getCardSecondaryTextColor(context)), fontSize = 12.24.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily(FontService.primaryRegular()), textAlign = TextAlign.Right
        ), modifier = with(scope) {
            Modifier.constrainAs(
                heading,
                headingConstraints(value)
            )
        })
        // Indexes statisticsPlayer at 0, then the result at 0, to get the single stat shown here
        // in 32 sp bold, centred.
        Text(statisticsPlayer[0][0].value, style = TextStyle(
            color = Color(if (statisticsPlayer.isClient) style.getCardPrimaryTintTextColor(context) else style.getCardSecondaryTextColor(context)), fontSize = 32.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(FontService.primaryBold()), textAlign = TextAlign.Center
        ), modifier = with(scope) {
            Modifier
                .constrainAs(
                    value,
                    valueConstraints
                )
        }
            .padding(end = 12.dp))
        // Keyed only on scope and channel, so the effect is built once and reused until one of
        // those changes; start and end come from the build made for that key.
        val sideEffect = remember(
            scope,
            channel,
        ) {
            playerRowSideEffect(
                scope,
                start,
                end,
                channel,
            )
        }
        // SideEffect runs the remembered effect after every successful composition of this
        // content, not only after it is rebuilt.
        SideEffect(sideEffect)
    }
}
