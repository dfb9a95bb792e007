package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dranotix.tickets.R

/** Regular 14 sp text, used for the event details line of a pending-transfer row. */
internal val headline3r14dp = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)

/** Grey of the event details line, readable on the white card. */
internal val eventInfoColor = Color(0xFF646F7A)

private val h2Medium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)

/** Image loaded from [url]; the event placeholder shows while loading and when it fails. */
@Composable
internal fun NetworkIcon(modifier: Modifier, url: String) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        placeholder = painterResource(R.drawable.tickets_placeholder_event_image),
        error = painterResource(R.drawable.tickets_placeholder_event_image),
        contentScale = ContentScale.Crop
    )
}

@Composable
internal fun H2BlackMedium(modifier: Modifier, text: String) {
    Text(modifier = modifier, text = text, style = h2Medium, color = Color.Black)
}

@Composable
internal fun H2RedMedium(modifier: Modifier, text: String) {
    Text(modifier = modifier, text = text, style = h2Medium, color = Color(0xFFD32F2F))
}

@Composable
internal fun IconResource(modifier: Modifier, @DrawableRes idDrawable: Int, contentDescription: String?) {
    Image(modifier = modifier, painter = painterResource(idDrawable), contentDescription = contentDescription)
}
