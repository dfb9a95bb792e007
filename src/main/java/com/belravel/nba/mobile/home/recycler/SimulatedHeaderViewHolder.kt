/*
 * Fills a card header row from a Card.Header. It loads the icon with Picasso, sets the title, link
 * label and description, and makes the link label open the header's link URL through the URL
 * resolver. Each of those four views is hidden when its source string is empty. The row's content
 * description uses the style's accessibility text and falls back to the header's internal name
 * when that text is empty.
 */
package com.belravel.nba.mobile.home.recycler

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver

class SimulatedHeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    private val headerTitle: FontTextView = itemView.findViewById(coil.gif.R.id.title)
    private val linkLabel: FontTextView = itemView.findViewById(com.belravel.nba.mobileapp.R.id.link)
    private val headerDescription: FontTextView = itemView.findViewById(io.rover.ticketmaster.R.id.subtitle)
    private val headerImage: ImageView = itemView.findViewById(com.belravel.nba.mobileapp.R.id.rightImage)

    fun bind(header: Card.Header, style: Style) {

        val context = itemView.context

        // An empty URL skips loading, and adjustVisibility below then hides the image.
        if (header.iconUrl.isNotEmpty()) {
            Picasso.get().load(header.iconUrl).into(headerImage)
        }

        headerTitle.text = header.title
        // This marks the title as a heading for accessibility services.
        headerTitle.setAccessibilityHeading(true)

        linkLabel.text = header.link.label
        headerDescription.text = header.description

        linkLabel.setOnClickListener {
            // get() may return null, and in that case a tap does nothing.
            YCUrlResolver.get()?.resolveUrl(header.link.url, context)
        }

        adjustVisibility(headerTitle, header.title)
        adjustVisibility(linkLabel, header.link.label)
        adjustVisibility(headerDescription, header.description)
        adjustVisibility(headerImage, header.iconUrl)

        // TextUtils.isEmpty treats null and "" alike, so either case falls back to internalName.
        if (TextUtils.isEmpty(style.getAccessibilityText()))
            itemView.contentDescription = header.internalName
        else
            itemView.contentDescription = style.getAccessibilityText()

        applyStyling(style)
    }

    private fun applyStyling(style: Style) {

        headerTitle.setTextColor(style.getCardHeaderTextColor(itemView.context))
        linkLabel.setTextColor(style.getCardTertiaryTextColor(itemView.context))

    }

    /**
     * Views are hidden with GONE, so an empty field takes no space in the layout. For example, an
     * empty description collapses its row.
     */
    private fun adjustVisibility(view: View, value: String) {
        view.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
    }
}
