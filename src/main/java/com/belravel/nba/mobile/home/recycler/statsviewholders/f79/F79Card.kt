/*
 * Draws a player card in Compose as one full-width Row. A weighted Column on the left stacks
 * position, first name and last name. The number text sits on the right at its own measured width.
 * Fonts come from FontService, and every color is resolved from the given Style against the
 * current Android context, so the same layout follows the host card's styling.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f79

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belravel.common.android.util.FontService
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.statistics.player.data.PlayerCard

@Composable
fun F79Card(data: PlayerCard, style: Style) {

    // The Style color getters take an Android Context, so the context is read once here and reused
    // by every Text.
    val context = LocalContext.current

    Row(
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // With weight(1f), the Row measures the number first and gives this column all the width
        // that is left. Long names then wrap inside the column rather than pushing the number
        // aside, and the 12dp end padding keeps a gap between the names and the number.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp),
        ) {
            // Only the position uses the secondary text color, at the smallest size of the card.
            Text(
                text = data.position,
                style = TextStyle(
                    fontFamily = FontFamily(FontService.primaryRegular()),
                    fontWeight = FontWeight(400),
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    letterSpacing = 1.sp,
                    color = Color(style.getCardSecondaryTextColor(context))

                )
            )
            // The only gap in the column sits below the position; the first and last names stack
            // directly.
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = data.firstName,
                style = TextStyle(
                    fontFamily = FontFamily(FontService.primaryRegular()),
                    fontWeight = FontWeight(400),
                    fontSize = 24.sp,
                    letterSpacing= 1.sp,
                    color = Color(style.getCardPrimaryTextColor(context))
                )
            )
            // The last name pairs the bold font file with weight 600 at 30sp, so it stands out
            // above the first name at 24sp.
            Text(
                text = data.lastName,
                style = TextStyle(
                    fontFamily = FontFamily(FontService.primaryBold()),
                    fontWeight = FontWeight(600),
                    fontSize = 30.sp,
                    letterSpacing = 1.sp,
                    color = Color(style.getCardPrimaryTextColor(context))
                )
            )
        }
        // The 65sp line height is smaller than the 72sp font, which trims the line box so the
        // top-aligned number sits closer to the names' top edge.
        Text(
            text = data.number,
            style = TextStyle(
                fontFamily = FontFamily(FontService.primaryBold()),
                fontWeight = FontWeight(800),
                fontSize = 72.sp,
                letterSpacing= 1.sp,
                textAlign = TextAlign.Right,
                lineHeight = 65.sp,
                color = Color(style.getCardPrimaryTintColor(context))
            ),
        )
    }
}
