/*
 * Rebuilds a card as a stack of rows, one per non-null media item from Card.getMediaItems, each
 * with a title, a type icon tinted by the card style and its own click handler. An optional inner
 * title is read from the card's additionalCardData. The rows are cleared and inflated again on
 * every bind, so a recycled holder shows only the current card's items. A row click reports a card
 * click, then either resolves the item's clickthrough URL or registers a media click and starts
 * playback through MediaActivity.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.media.MediaActivity
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * Corresponds to Style B Type 11 ViewType
 *
 * Media view holder that shows the card's media items as a stack of rows
 */
class MediaB11ViewHolder(itemView: View, miscDataProvider: MiscDataProvider?) : BaseMediaViewHolder(itemView, miscDataProvider) {
    /**
     * Receives one inflated row per media item and is emptied at the start of each bind that has
     * items.
     */
    private val stack: ViewGroup = itemView.findViewById(R.id.card_media_stack_container)
    private val cardTitle: FontTextView = itemView.findViewById(R.id.card_media_stack_title)

    override fun bind(card: ShadowCard) {
        /*
        * Handle stack binding
        */
        val items = Card.getMediaItems(card)
        // When getMediaItems returns null, the title and any rows from an earlier bind are left
        // untouched, and only updateStyling runs below.
        if (items != null) {
            // The title shows only when the key exists and its value is a non-empty CharSequence.
            // A missing key, null or "" hides it.
            if (card.additionalCardData.containsKey("innerTitle")
                    && !(card.additionalCardData["innerTitle"] as CharSequence?).isNullOrEmpty()) {
                cardTitle.text = card.additionalCardData["innerTitle"] as CharSequence?
                cardTitle.show()
            } else {
                cardTitle.hide()
            }
            // The holder is reused for other cards, so without this call the rows would pile up
            // across binds.
            stack.removeAllViews()
            // Null entries are skipped, so a list of three items with one null gives two rows.
            items.forEach { item ->
                item?.let {
                    // With attachToRoot false, the row gets layout params from the stack but is
                    // attached only by the addView call at the end of this block.
                    val stackView = inflater.inflate(R.layout.card_media_b11_stack_item,
                            stack, false) as ConstraintLayout
                    val icon: ImageView = stackView.findViewById(R.id.card_media_stack_item_type_icon)
                    val title: FontTextView = stackView.findViewById(R.id.card_media_stack_item_title)
                    title.text = it.title
                    title.setTextColor(card.style.getCardPrimaryTextColor(context))
                    icon.setColorFilter(card.style.getCardPrimaryTintColor(context))
                    // Any type other than these four falls back to the news icon.
                    when(it.type) {
                        MediaItem.Type.VIDEO -> icon.setImageResource(R.drawable.icon_video_stack)
                        MediaItem.Type.NEWS -> icon.setImageResource(R.drawable.icon_news_stack)
                        MediaItem.Type.PHOTOS -> icon.setImageResource(R.drawable.icon_photo_stack)
                        MediaItem.Type.AUDIO -> icon.setImageResource(R.drawable.icon_audio_stack)
                        else -> icon.setImageResource(R.drawable.icon_news_stack)
                    }
                    // The listener captures this bind's card and item, so each row reports and
                    // opens its own item. The card click event is always reported first.
                    stackView.setOnClickListener { _ ->
                        cardView.redesignAnalyticsReporter.reportCardClickEvent(
                                resourceMajor = cardView.major,
                                resourceMinor = cardView.minor,
                                typeMinor = cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                                        contentType = Card.ContentType.Media,
                                        analyticsId = card.analyticsId,
                                        carouselPosition = -1,
                                        itemId = it.id),
                                teamId = Config.APP_ID
                        )
                        // A non-empty clickthroughURL takes precedence, so no media click event is
                        // registered and no playback starts. If YCUrlResolver.get() returns null,
                        // the click does nothing after the report.
                        if (!TextUtils.isEmpty(it.cardData.clickthroughURL)) {
                            YCUrlResolver.get()?.resolveUrl(it.cardData.clickthroughURL, context)
                        } else {
                            AnalyticsManager.registerMediaItemClickEvent(
                                    it.resourceMajor,
                                    it.resourceMinor,
                                    it.id,
                                    null
                            )
                            // Video items pass "VOD" as the third argument, and every other type
                            // passes null.
                            MediaActivity.playMediaItem(
                                    context,
                                    it,
                                    if (it.type == MediaItem.Type.VIDEO) "VOD" else null,
                                    null)
                        }
                    }
                    stack.addView(stackView)
                }
            }
        }
        // Runs whether or not the item list was null.
        updateStyling(card.style)
    }

    /**
     * Keeps the inner title in the secondary text color on top of what the base implementation
     * applies.
     */
    override fun updateCardSecondaryTextColor(textColor: Int) {
        super.updateCardSecondaryTextColor(textColor)
        cardTitle.setTextColor(textColor)
    }
}
