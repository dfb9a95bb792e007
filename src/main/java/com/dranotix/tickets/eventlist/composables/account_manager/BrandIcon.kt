package com.dranotix.tickets.eventlist.composables.account_manager

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * The team's brand logo in a circle of [size] dp: the image at [imageUrl] when there is one (the
 * bundled [resourceId] logo while it loads or when it fails), else the bundled logo; nothing when
 * neither is known.
 */
@Composable
internal fun BrandIcon(size: Int, teamName: String?, imageUrl: String?, resourceId: Int?) {
    val modifier = Modifier.size(size.dp).clip(CircleShape)
    val fallback = resourceId?.takeIf { it != 0 }?.let { painterResource(it) }
    if (!imageUrl.isNullOrEmpty()) {
        AsyncImage(
            model = imageUrl,
            contentDescription = teamName,
            modifier = modifier,
            placeholder = fallback,
            error = fallback,
            contentScale = ContentScale.Crop
        )
    } else if (fallback != null) {
        Image(painter = fallback, contentDescription = teamName, modifier = modifier)
    }
}
