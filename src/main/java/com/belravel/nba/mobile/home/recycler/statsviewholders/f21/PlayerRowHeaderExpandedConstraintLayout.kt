/*
 * Draws the expanded header of a player stats row inside a ConstraintLayoutScope supplied by the
 * caller: the player photo, the shirt number, a team row with logo, name and position, and a large
 * stat value with its heading. The class is itself a composable lambda, so the owner calls
 * invoke() within its layout pass. Each call resets the scope and creates five fresh references.
 * It then places each child through a constraint helper, and two of those blocks are tied to
 * another child's reference. Text colours are picked per call from Style, and the isClient flag
 * switches all of them to the tint colour.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f21

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.belravel.common.android.util.FontService
import com.belravel.common.android.util.tablet.SortStat
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobileapp.R

/**
 * The scope and tracker belong to the enclosing layout and are only borrowed here, so invoke must
 * run inside that layout's content for the references it creates to be measured.
 */
class PlayerRowHeaderExpandedConstraintLayout(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val statisticsPlayer: StatisticsPlayer,
    private val style: Style,
    private val context: Context,
    private val logoUrl: String,
) : @Composable ()->Unit {
    @Composable
    override fun invoke() {
        // The tracker is written before anything else, so the enclosing layout treats this pass's
        // content as touched even when none of the children change.
        contentTracker.value = Unit
        // Clearing the scope drops the references and helpers from the previous pass, so
        // createRefs below starts from an empty set instead of adding to the old one.
        scope.reset()
        // The five names are bound by position, so reordering them would move each constraint onto
        // the wrong child.
        val (teamRow, heading, statValue, playerPhoto, playerNumber) = scope.createRefs()
        with(scope) {
            // The photo has a fixed size of 180 by 140 dp, and the default drawable is shown both
            // while the image loads and when it fails.
            AsyncImage(model = statisticsPlayer.imageUrl,
                contentDescription = null,
                modifier = Modifier.constrainAs(playerPhoto, playerPhotoConstraints()).width(180.dp).height(140.dp),
                placeholder = painterResource(id = R.drawable.playerphoto_default),
                error = painterResource(id = R.drawable.playerphoto_default))

            // The start padding goes after constrainAs, so it insets the number inside its
            // constrained box and does not move the box itself.
            Text(statisticsPlayer.number,
                Modifier
                    .constrainAs(playerNumber, numberConstraints())
                    .padding(start = 12.dp),
                style= TextStyle(color = playerColor(),
                    fontSize = 14.sp, fontWeight = FontWeight(700), fontFamily = FontFamily(FontService.primaryBold()),
                    lineHeight = 14.sp))

            // The team row is placed relative to the photo reference. The logo is 42 dp plus 6 dp
            // padding on each side, and with the 6 dp spacer the name column begins 60 dp from the
            // row's start.
            Row(modifier = Modifier.constrainAs(teamRow, rowConstraints(playerPhoto)), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, content = {
                AsyncImage(model = logoUrl, contentDescription = null, modifier = Modifier
                    .padding(6.dp)
                    .size(42.dp),
                    placeholder = painterResource(id = R.drawable.icon_team_logo),
                    error = painterResource(id = R.drawable.icon_team_logo))

                Spacer(modifier = Modifier.width(6.dp))

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                    // The full name may wrap to at most two lines within the column's width.
                    Text(statisticsPlayer.fullName, modifier = Modifier.fillMaxWidth(), maxLines = 2, style = TextStyle(color = playerColor(),
                        fontSize = 14.sp, fontWeight = FontWeight(700), fontFamily = FontFamily(FontService.primaryBold()), letterSpacing = 0.23.sp,
                        lineHeight = 14.sp))

                    Text(statisticsPlayer.position, style= TextStyle(color = tertiaryColor(),
                        fontSize = 12.sp, fontWeight = FontWeight(400), fontFamily = FontFamily(FontService.primaryRegular()),
                        lineHeight = 14.sp))
                }
            })

            // The heading's position comes from the stat value's reference, so it follows wherever
            // the value is placed.
            Text(statisticsPlayer.heading, Modifier
                .constrainAs(heading, headingConstraints(statValue)),
                style= TextStyle(color = secondaryPlayerColor(),
                    fontSize = 12.24.sp, fontWeight = FontWeight(400), fontFamily = FontFamily(FontService.primaryRegular()),
                    textAlign = TextAlign.Right))

            // The value shown is the first entry of the first group of the player's stats, cast to
            // SortStat.
            Text((statisticsPlayer[0][0] as SortStat).value,
                Modifier
                    .constrainAs(statValue, valueConstraints())
                    .padding(end = 12.dp),
                style= TextStyle(color = valueColor(),
                    fontSize = 32.sp, fontWeight = FontWeight(700), fontFamily = FontFamily(FontService.primaryBold()),
                    textAlign = TextAlign.Center))
        }

        // The enclosing ConstraintLayout compares the helpers of this pass and re-measures them
    }

    /**
     * Each colour helper reads Style again on every call, so a change in style or context shows on
     * the next composition.
     */
    private fun playerColor() = Color(if (statisticsPlayer.isClient) style.getCardPrimaryTintTextColor(context) else style.getCardPrimaryTextColor(context))
    private fun tertiaryColor() = Color(if (statisticsPlayer.isClient) style.getCardPrimaryTintTextColor(context) else style.getCardTertiaryTextColor(context))

    /**
     * The heading and the value share the same colour choice, secondary text or the tint for a
     * client.
     */
    private fun secondaryPlayerColor()  = Color(if (statisticsPlayer.isClient) style.getCardPrimaryTintTextColor(context) else style.getCardSecondaryTextColor(context))
    private fun valueColor() = Color(if (statisticsPlayer.isClient) style.getCardPrimaryTintTextColor(context) else style.getCardSecondaryTextColor(context))

    /**
     * Three helpers return the same block every time, while rowConstraints and headingConstraints
     * build their block from the reference passed in.
     */
    private fun playerPhotoConstraints() = playerPhotoConstraintBlock
    private fun numberConstraints() = numberConstraintBlock
    private fun rowConstraints(playerPhotoRef: ConstrainedLayoutReference) = rowConstraintBlock(playerPhotoRef)
    private fun headingConstraints(statValueRef: ConstrainedLayoutReference) = headingConstraintBlock(statValueRef)
    private fun valueConstraints() = valueConstraintBlock
}
