/*
 * Renders one media card as two stacked child holders built fresh on every bind inside this
 * holder's container: an A3 holder for the first media item and a carousel holder for the rest.
 * Each child gets an anonymous ShadowCard that forwards most values from the outer card but
 * replaces the data list, the style and the resolved preset. The loader, cache and provider given
 * to the constructor are only passed on to these children. Styling of the outer holder is applied
 * last, whether or not any child was built.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import android.view.ViewGroup
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.UiUtils
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.Layout
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.NewCarouselViewHolder
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobileapp.R

class MediaA11ViewHolder(itemView: View,
                         private val loader: RecyclerViewDataLoader?,
                         private val viewHolderCache: ViewHolderCacheProvider?,
                         private val provider: MiscDataProvider?): BaseViewHolder(itemView) {

    /**
     * New child holders are inflated on every call instead of being kept between binds; when the
     * container is null or the media list is null or empty, only updateStyling runs.
     */
    override fun bind(card: ShadowCard) {
        val mediaItems = Card.getMediaItems(card)
        // Clears views from an earlier bind so a recycled holder does not stack a second A3
        // card and carousel, nor keep them for a card without media items.
        container?.removeAllViews()
        // With exactly one media item both children are still added: the A3 holder shows that item
        // and the carousel gets an empty list, because 1 until 1 yields no indices.
        if (container != null && !mediaItems.isNullOrEmpty()) {
            // The first media item is shown as an A3 card, the remaining ones in a carousel below it
            val mediaA3ViewHolder =
                MediaA3ViewHolder(inflater.inflate(R.layout.card_media_a3, container, false), provider)
            // The date and author area is hidden here, and the style given below also turns off
            // showDate and showMediaAuthor.
            mediaA3ViewHolder.hideDateAuthorContainer()
            container.addView(mediaA3ViewHolder.itemView)
                mediaA3ViewHolder.bind(object : ShadowCard {
                    override fun getPersistOnRefresh(): Boolean = card.persistOnRefresh

                    override fun hasCardHeader(): Boolean = card.hasCardHeader()

                    override fun getContentType(): Card.ContentType  = card.contentType

                    override fun getAnalyticsId(): String = card.analyticsId

                    // A new single-element list holding mediaItems[0], which the guard above makes
                    // sure exists.
                    override fun getData(): List<MediaItem> = ArrayList<MediaItem>().apply {
                        add(mediaItems[0])
                    }

                    override fun getInternalName(): String = card.internalName

                    override fun getStartingColumnIndex(): Int  = card.startingColumnIndex

                    override fun getLayout(): Layout = card.layout

                    // The outer card's style is passed to the Style constructor, and the resulting
                    // object then has the media type label, share button, author, date, shadow and
                    // corner radius switched off.
                    override fun getStyle(): Style = Style(card.style).apply {
                        showMediaTypeLabel = false
                        showShareButton = false
                        showMediaAuthor = false
                        showDate = false
                        shadowVisible = false
                        cardCornerRadius = Style.CardCornerRadius.NONE
                        cardCornerRadiusValue = -1
                    }

                    // The preset is fixed to A3 whatever preset the outer card resolved to.
                    override fun getResolvedPreset(): String = "A3"

                    override fun getDateFormat(): String = card.dateFormat

                    override fun getTimeFormat(): String = card.timeFormat

                    override fun getParameters(): Card.Parameters = card.parameters

                    override fun getCarouselPosition(): Int = card.carouselPosition

                    override fun getAdditionalCardData(): HashMap<String, String> = card.additionalCardData

                    override fun getCardType(): Card.CardType = card.cardType
                })
                // The same outer background color is passed as both color arguments, together with
                // the outer style's four corner radii in top-left, top-right, bottom-right,
                // bottom-left order.
                mediaA3ViewHolder.updateBackgroundAndBorderColor(
                    card.style.getCardBGColor(context),
                    card.style.getCardBGColor(context),
                    card.style.cardTopLeftCornerRadiusInDp,
                    card.style.cardTopRightCornerRadiusInDp,
                    card.style.cardBottomRightCornerRadiusInDp,
                    card.style.cardBottomLeftCornerRadiusInDp
                )

            // Inflating with the container as parent but without attaching gives the view layout
            // params from the container; the casts below then require those to be
            // MarginLayoutParams, or they throw ClassCastException. Margins are set to 10dp at
            // start, end and bottom and 16dp on top before the view is added.
            val newCarouselViewHolder = NewCarouselViewHolder(inflater.inflate(R.layout.card_media_carousel, container, false), loader, viewHolderCache, provider)
            (newCarouselViewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = UiUtils.dpToPixels(10)
            (newCarouselViewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = UiUtils.dpToPixels(10)
            (newCarouselViewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = UiUtils.dpToPixels(10)
            (newCarouselViewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = UiUtils.dpToPixels(16)
            container.addView(newCarouselViewHolder.itemView)
            newCarouselViewHolder.bind(object : ShadowCard {
                override fun getPersistOnRefresh(): Boolean = card.persistOnRefresh

                override fun hasCardHeader(): Boolean {
                    return card.hasCardHeader()
                }

                override fun getContentType(): Card.ContentType {
                    return card.contentType
                }

                override fun getAnalyticsId(): String {
                    return card.analyticsId
                }

                // Copies every item after the first; for five media items, indices 1 to 4 give a
                // four-item carousel.
                override fun getData(): List<MediaItem> = ArrayList<MediaItem>().apply {
                    for (i in 1 until mediaItems.size) {
                        add(mediaItems[i])
                    }
                }

                override fun getInternalName(): String {
                    return card.internalName
                }

                override fun getStartingColumnIndex(): Int {
                    return card.startingColumnIndex
                }

                override fun getLayout(): Layout {
                    return card.layout
                }

                // Same switches as the A3 style, except that showDate is left as the outer card
                // has it and showPageControl is also turned off.
                override fun getStyle(): Style = Style(card.style).apply {
                    showMediaTypeLabel = false
                    showShareButton = false
                    showMediaAuthor = false
                    shadowVisible = false
                    cardCornerRadius = Style.CardCornerRadius.NONE
                    cardCornerRadiusValue = -1
                    showPageControl = false
                }

                // The preset is fixed to A5 for the carousel child.
                override fun getResolvedPreset(): String = "A5"

                override fun getDateFormat(): String = card.dateFormat

                override fun getTimeFormat(): String = card.timeFormat

                override fun getParameters(): Card.Parameters = card.parameters

                override fun getCarouselPosition(): Int = card.carouselPosition

                override fun getAdditionalCardData(): HashMap<String, String> = card.additionalCardData

                override fun getCardType(): Card.CardType = card.cardType

            })
        }

        // Runs after the children are added, and also for cards that built no children.
        updateStyling(card.style)
    }
}
