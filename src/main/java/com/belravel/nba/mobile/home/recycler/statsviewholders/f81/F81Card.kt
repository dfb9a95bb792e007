/*
 * Draws a single named stat as a centred column: an optional round icon, the value in large type
 * and the name in small type below it. The colours come from the card Style and are resolved
 * against the current Context. Both texts use AutoResizeTextView, which shrinks the font between
 * the given limits so long strings fit.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f81

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CircleShape
import coil.compose.AsyncImage
import com.belravel.common.android.util.FontService
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.statistics.team.NamedValueStat
import com.belravel.nba.mobile.ui.AutoResizeTextView

@Composable
fun F81Card(data: NamedValueStat, style: Style) {
    val context = LocalContext.current
    // Nothing to show without an image or a value
    if (data.imageUrl.isEmpty() && data.value.isEmpty())
        // The composable returns without emitting anything, so the card shows no content.
        return

    Column(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon appears only when there is a URL, so a stat with a value but no image shows
        // just the two text lines.
        if (data.imageUrl.isNotEmpty()) {
            // Draws a 64dp circle filled with the primary tint colour. The 4dp padding is applied
            // after the background, so the image sits 4dp inside the circle. The colour filter
            // recolours the image with the tint text colour.
            AsyncImage(
                modifier = Modifier
                    .size(64.dp)
                    .background(Color(style.getCardPrimaryTintColor(context)), CircleShape)
                    .padding(4.dp),
                model = data.imageUrl,
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color(style.getCardPrimaryTintTextColor(context)))
            )
        }
        // The value text starts at 42sp and can shrink to 32sp to fit. It is drawn even when the
        // value is empty, as long as there is an image.
        AutoResizeTextView(
            data.value,
            textStyle = TextStyle(
                color = Color(style.getCardPrimaryTextColor(context)),
                fontSize = 42.sp,
                fontWeight = FontWeight(900),
                fontFamily = FontFamily(FontService.primaryExtraBold()),
                letterSpacing = 1.sp,
                textAlign = TextAlign.Center
            ),
            maxFontSize = 42.sp,
            minFontSize = 32.sp,
            fontWeight = FontWeight(900),
            fontFamily = FontFamily(FontService.primaryExtraBold())
        )
        // The name can wrap to two lines and shrinks from 12sp to 10sp before it truncates.
        AutoResizeTextView(
            data.name,
            textStyle = TextStyle(
                color = Color(style.getCardSecondaryTextColor(context)),
                fontSize = 12.sp,
                fontWeight = FontWeight(500),
                fontFamily = FontFamily(FontService.primaryRegular()),
                letterSpacing = 1.sp,
                textAlign = TextAlign.Center
            ),
            maxLines = 2,
            maxFontSize = 12.sp,
            minFontSize = 10.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(FontService.primaryRegular())
        )
    }
}
