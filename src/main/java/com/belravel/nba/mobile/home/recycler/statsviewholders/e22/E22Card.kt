/*
 * Draws one side of a team stat: its value, the stat name and a rank strip, with the side picked
 * by stats.isHome and the colors taken from the card Style. The outer column records its laid-out
 * size, and each font size switches at a width of 400 pixels. The first composition sees a zero
 * width, so the text first draws small and recomposes larger once the card lays out 400 px wide or
 * more.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.e22

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belravel.common.android.ui.toNumberOrdinal
import com.belravel.common.android.util.FontService
import com.belravel.nba.mobile.home.cards.Style

@Composable
fun E22Card(e22CardDataModel: E22CardDataModel, style: Style) {
    val context = LocalContext.current

    val font = FontFamily(FontService.primaryBold())

    // isHome selects both this value and the rank below, so the two always describe the same side.
    val stat = run {
        if (e22CardDataModel.stats.isHome) e22CardDataModel.stats.home else e22CardDataModel.stats.away
    }

    val rank = run {
        if (e22CardDataModel.stats.isHome) e22CardDataModel.stats.homeRank else e22CardDataModel.stats.awayRank
    }

    // Remembered so the measured size survives recomposition. IntSize is in pixels, not dp, so the
    // 400 threshold depends on screen density.
    val statSize = remember { mutableStateOf(IntSize.Zero) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .onGloballyPositioned { statSize.value = it.size },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Column (
            modifier = Modifier
                .fillMaxWidth().wrapContentHeight()
                .padding(horizontal = 12.dp)
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stat,
                style = TextStyle(
                    color = Color(style.getCardPrimaryTintColor(context)),
                    fontSize = if (statSize.value.width < 400)                     24.sp
                    else 40.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = font,
                    textAlign = TextAlign.Center,
                ),
                onTextLayout = { }
            )

            Text(
                text = e22CardDataModel.stats.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                onTextLayout = { },
                style = TextStyle(
                    color = Color(style.getCardPrimaryTextColor(context)),
                    fontSize = if (statSize.value.width < 400) 12.sp else 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = font,
                    textAlign = TextAlign.Center
                )
            )
        }

        Text(
            text = rank.toNumberOrdinal(),
            modifier = Modifier
                .padding(1.dp)
                .background(
                    color = Color(style.getCardTertiaryTintColor(context)),
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = style.cardCornerRadiusInDp.dp,
                        bottomEnd = style.cardCornerRadiusInDp.dp
                    )
                )
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            style = TextStyle(
                color = Color(style.getCardTertiaryTintTextColor(context)),
                fontSize = if (statSize.value.width < 400) 12.sp else 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = font,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            ),
            onTextLayout = { }
        )
    }
}
