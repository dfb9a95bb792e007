/*
 * Loads an image URL into an ImageView through Picasso. A null or blank URL, or a failed load,
 * shows the defaultImage drawable instead.
 */
package com.dranotix.tickets.util

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso

fun ImageView.loadWithPicasso(imageUrl: String?, defaultImage: Int) {
    if (!imageUrl.isNullOrBlank()) {
        // On a screen 1080 pixels wide the target is 1080×540. Because of onlyScaleDown, images
        // smaller than that keep their own size.
        val px = this.context.resources.displayMetrics.widthPixels
        Picasso.get().load(imageUrl)
            .error(defaultImage)
            .resize(px, px.div(2))
            .onlyScaleDown()
            .into(this)
    } else {
        this.setImageDrawable(
            ContextCompat.getDrawable(
                this.context,
                defaultImage
            )
        )
    }
}
