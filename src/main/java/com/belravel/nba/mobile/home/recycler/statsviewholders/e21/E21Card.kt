/*
 * Lays out a stats card as a column: an optional centered heading with a divider under it, then a
 * row of stat cells. Each cell stacks a value above its name. Thin vertical separators sit between
 * the cells. All colors come from the given Style resolved against the current Context, and one
 * bold font family is shared by every text.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.e21

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belravel.common.android.util.FontService
import com.belravel.nba.mobile.home.cards.Style

@Composable
fun E21Card(
    e21CardDataModel: E21CardDataModel,
    style: Style,
) {
    // The Style color getters take a Context, so it is read once here and reused for every color
    // below.
    val context = LocalContext.current

    // Built once per composition and passed to the heading and to both texts in every stat cell.
    val font = FontFamily(FontService.primaryBold())

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp * 2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null heading and an empty heading both skip the heading text and its divider, so the
        // stat row then starts right under the top padding.
        e21CardDataModel.heading?.let { heading ->
            if (heading.isNotEmpty()) {
                Text(
                    text = heading,
                    style = TextStyle(
                        color = Color(style.getCardPrimaryTextColor(context)),
                        fontSize = 12.sp,
                        fontFamily = font,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 22.sp,
                    ),
                    modifier = Modifier
                        .fillMaxWidth(),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                    onTextLayout = {}
                )

                // Uses the tertiary tint, the same color as the vertical separators between stats.
                Divider(
                    color = Color(style.getCardTertiaryTintColor(context)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp * 2),
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(horizontal = 6.dp * 2),
            horizontalArrangement = Arrangement.Absolute.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Show at most the first five stats
            val list = if (e21CardDataModel.overViewStats.size > 5) {
                // With seven stats, subList(0, 5) keeps indices 0 through 4, and the rest are not
                // drawn.
                e21CardDataModel.overViewStats.subList(0, 5)
            } else {
                e21CardDataModel.overViewStats
            }
            list.forEach {
                // Each cell is at most 84.dp wide, so long text wraps and is ellipsized after two
                // lines.
                Column(
                    modifier = Modifier
                        .widthIn(0.dp, 84.dp)
                        .padding(horizontal = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The value text sets no alignment of its own, while the name below it centers
                    // its lines through its TextStyle.
                    Text(
                        text = it.value,
                        style = TextStyle(
                            color = Color(style.getCardPrimaryTintColor(context)),
                            fontSize = 16.sp,
                            fontFamily = font,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 22.sp,
                        ),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        onTextLayout = {}
                    )
                    Text(
                        text = it.name,
                        style = TextStyle(
                            color = Color(style.getCardSecondaryTextColor(context)),
                            fontSize = 16.sp,
                            fontFamily = font,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 22.sp,
                            textAlign = TextAlign.Center
                        ),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        onTextLayout = {}
                    )
                }

                // Vertical separator between stats, not after the last one
                if (it != list.last()) {
                    // The separator is 1.dp wide and as tall as the row. The padding comes before
                    // background, so the bottom 12.dp stays uncolored and the line stops short of
                    // the row's bottom edge.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(bottom = 6.dp * 2)
                            .background(
                                color = Color(style.getCardTertiaryTintColor(context))
                            )
                            .width(1.dp)
                    )
                }
            }
        }
    }
}
