/*
 * Binds a two-slot media card: up to two media items from a ShadowCard fill slot 1 and slot 2,
 * each with a title, date, image, type overlay, live badge, click handler and share or bookmark
 * button. bind reads the item list, registers a paired impression report when there are exactly
 * two items, calls bindMediaItem once per available slot and then applies the card style. The
 * color and background overrides below always restyle both slots together, and both containers
 * share one background drawable.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.media.MediaActivity
import com.belravel.nba.mobile.media.MediaIconFactory
import com.belravel.nba.mobile.media.cache.SavedMediaCache
import com.belravel.nba.mobile.ui.YCShareButtonView
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

import java.text.ParseException

class MediaA14ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider) {

    /**
     * Slot 1 views are looked up once when the holder is created and reused on every bind. The
     * slot 2 block mirrors them with ids ending in 2.
     */
    private val card1Container: ViewGroup = itemView.findViewById(R.id.card_media_container1)
    private val cardView1: CardView = itemView.findViewById(R.id.card_media_cardview1)
    private val card1mediaTitle: TextView = itemView.findViewById(R.id.card_media_title1)
    private val card1mediaImage: ImageView = itemView.findViewById(R.id.card_media_image1)
    private val card1LiveIndicator: ImageView = itemView.findViewById(R.id.card_media_live_indicator1)
    private val card1mediaIconOverlay: ImageView = itemView.findViewById(R.id.card_media_overlay_icon1)
    private val card1date: TextView = itemView.findViewById(R.id.card_media_date1)
    private val card1ShareButton: YCShareButtonView = itemView.findViewById(R.id.card_media_share_button1)
    private val card1mediaReadOverlay: View = itemView.findViewById(R.id.card_media_read_overlay1)

    private val card2Container: ViewGroup = itemView.findViewById(R.id.card_media_container2)
    private val cardView2: CardView = itemView.findViewById(R.id.card_media_cardview2)
    private val card2mediaTitle: TextView = itemView.findViewById(R.id.card_media_title2)
    private val card2mediaImage: ImageView = itemView.findViewById(R.id.card_media_image2)
    private val card2LiveIndicator: ImageView = itemView.findViewById(R.id.card_media_live_indicator2)
    private val card2mediaIconOverlay: ImageView = itemView.findViewById(R.id.card_media_overlay_icon2)
    private val card2date: TextView = itemView.findViewById(R.id.card_media_date2)
    private val card2ShareButton: YCShareButtonView = itemView.findViewById(R.id.card_media_share_button2)
    private val card2mediaReadOverlay: View = itemView.findViewById(R.id.card_media_read_overlay2)

    override fun bind(card: ShadowCard) {
        val mediaItems = Card.getMediaItems(card)

        if (mediaItems != null) {
            // Only a list of exactly two items registers the impression action that reports both
            // item ids together. Other sizes skip this step here.
            if (mediaItems.size == 2) {
                cardView.setCardImpCustomAction {
                    cardView.redesignAnalyticsReporter.reportA14CardImpressionEvent(
                            cardView.major, cardView.minor, mediaItems[0].id, mediaItems[1].id, Config.APP_ID, card.analyticsId)
                }
            }

            mediaItems.let {
                if (it.isNotEmpty()) {
                    val mediaItem1 = it[0]
                    bindMediaItem(mediaItem1, card1mediaTitle, card1date, card1mediaImage, card1ShareButton,
                            card1Container, card.analyticsId, card1mediaIconOverlay, card1LiveIndicator, card1mediaReadOverlay, card.style)
                }
                // Items beyond the second are ignored. With a single item, slot 2 is not bound.
                if (it.size > 1) {
                    val mediaItem2 = it[1]
                    bindMediaItem(mediaItem2, card2mediaTitle, card2date, card2mediaImage, card2ShareButton,
                            card2Container, card.analyticsId, card2mediaIconOverlay, card2LiveIndicator, card2mediaReadOverlay, card.style)
                }

                // An unused slot 2 is made INVISIBLE rather than GONE, so it keeps its space and
                // slot 1 keeps its width.
                cardView2.visibility = if (it.size > 1) View.VISIBLE else View.INVISIBLE
            }
        }
        // Styling is applied even when the card has no media item list.
        updateStyling(card.style)
    }

    /**
     * Fills one slot from one item. It writes the card's major into the item first, so the later
     * click analytics, media playback and share data carry this card's major. Views that are
     * optional in a layout (share button, overlay) are nullable and are skipped when absent.
     */
    private fun bindMediaItem(mediaItem: MediaItem,
                              titleView: TextView,
                              dateView: TextView,
                              mediaImage: ImageView,
                              shareButton: YCShareButtonView?,
                              container: View,
                              analyticsId: String,
                              mediaOverlay: ImageView?,
                              liveIndicator: ImageView,
                              mediaReadOverlay: View,
                              style: Style) {
        //set title
        mediaItem.resourceMajor = cardView.major
        titleView.text = mediaItem.title
        //set date
        try {
            // If formatting throws ParseException, the raw date_string is shown instead. The text
            // is set even when the style hides the date view.
            dateView.text = DateFormatter.formatDate(mediaItem.dateObject, DateFormatter.DATE_FORMATTER_MONTH_SHORT)
        } catch (e: ParseException) {
            dateView.text = mediaItem.date_string
        }

        if (style.showDate) dateView.show() else dateView.hide()

        // The badge shows only when the item is live, the style enables it and the config flag is
        // on. Any other combination hides it.
        if (mediaItem.live_now && style.liveIndicatorEnabled && Config.USE_LIVE_ASSET_MEDIA_CARDS) liveIndicator.show() else liveIndicator.hide()

        // Safety- set to default image to begin
        Glide.with(context).clear(mediaImage)
        // Clearing the view's Glide request first stops an earlier load for a recycled row from
        // landing in this slot. The generic bitmap for the item type stays visible when the URL is
        // blank or whitespace-only.
        mediaImage.setImageBitmap(MediaIconFactory.getGenericBitmap(context, mediaItem.type))

        if (mediaItem.fullImageUrl.trim().isNotEmpty()) {
            Glide.with(context).load(mediaItem.fullImageUrl.trim()).into(mediaImage)
        }

        // Only audio and video items get a play-style overlay. Every other type hides it.
        if (mediaOverlay != null) {
            when (mediaItem.type) {
                MediaItem.Type.AUDIO -> {
                    mediaOverlay.setImageResource(R.drawable.audio_button_alt)
                    mediaOverlay.show()
                }
                MediaItem.Type.VIDEO -> {
                    mediaOverlay.setImageResource(R.drawable.video_play_button_alt)
                    mediaOverlay.show()
                }
                else -> mediaOverlay.hide()
            }
        }

        // Each tap reports a card click with position -1. A non-empty clickthrough URL is then
        // handed to the URL resolver. Otherwise the item is logged as a media click and played
        // directly, with "VOD" passed only for video.
        container.setOnClickListener {
            cardView.redesignAnalyticsReporter.reportCardClickEvent(cardView.major, cardView.minor,
                    cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(Card.ContentType.Media, analyticsId, -1, mediaItem.id), Config.APP_ID)
            if (!TextUtils.isEmpty(mediaItem.cardData.clickthroughURL)) {
                YCUrlResolver.get()?.resolveUrl(mediaItem.cardData.clickthroughURL, context)
            } else {
                AnalyticsManager.registerMediaItemClickEvent(mediaItem.resourceMajor, mediaItem.resourceMinor, mediaItem.id, null)
                MediaActivity.playMediaItem(context, mediaItem,
                        if (mediaItem.type == MediaItem.Type.VIDEO) "VOD" else null, null)
            }
        }

        // Decision table: style off hides the button. With media options on, shareable items open
        // the action sheet and others get a bookmark toggle. With media options off, shareable
        // items get the plain share button and others hide it.
        if (style.showShareButton) {
            if (Config.USE_CARDS_MEDIA_OPTIONS) {
                if (mediaItem.social.isShareable) {
                    shareButton?.setImageResource(R.drawable.icon_more_vertical)
                    shareButton?.setOnClickListener {
                        provider?.showCardMediaActionSheet(mediaItem, style)
                    }
                } else {
                    // The initial icon reflects the current saved state in the cache.
                    shareButton?.setImageResource(if (SavedMediaCache.getInstance(context).isMediaItemSaved(mediaItem.id)) R.drawable.icon_bookmark_fill else R.drawable.icon_bookmark)
                    shareButton?.setOnClickListener {
                        //Ensure button matches selection
                        if (SavedMediaCache.getInstance(context).isMediaItemSaved(mediaItem.id)) {
                            // The saved state is read again at tap time rather than captured at
                            // bind, so repeated taps alternate between remove and store and keep
                            // the icon in sync.
                            shareButton?.setImageResource(R.drawable.icon_bookmark)
                            //Remove from saved!
                            SavedMediaCache.getInstance(context).removeMediaItem(mediaItem.id, context)
                        } else {
                            shareButton?.setImageResource(R.drawable.icon_bookmark_fill)
                            //Store for later!
                            SavedMediaCache.getInstance(context).storeSelectedMedia(mediaItem, context)
                        }
                    }
                }
                shareButton?.show()
            } else if (mediaItem.social.isShareable) {
                shareButton?.setImageResource(R.drawable.icon_share)
                shareButton?.setShareData(mediaItem, mediaItem.resourceMajor, mediaItem.resourceMinor)
                shareButton?.show()
            } else {
                shareButton?.hide()
            }
        } else {
            shareButton?.hide()
        }

    }

    /**
     * The primary color covers both titles and also tints both share buttons.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        card1mediaTitle.setTextColor(color)
        card2mediaTitle.setTextColor(color)
        card1ShareButton.setColorFilter(color)
        card2ShareButton.setColorFilter(color)
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        card1date.setTextColor(color)
        card2date.setTextColor(color)
    }

    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int,
                                                topLeftBorderRadius: Int, topRightBorderRadius: Int,
                                                bottomRightBorderRadius: Int, bottomLeftBorderRadius: Int) {
        // Both CardViews take only the top-left radius as their uniform corner radius. The
        // drawable below receives all four radii and a border width of 1.
        cardView1.radius = UiUtils.dpToPixels(topLeftBorderRadius).toFloat()
        cardView2.radius = UiUtils.dpToPixels(topLeftBorderRadius).toFloat()

        val cardBackground = GradientDrawable()
                .getStyledRectangleDrawable(
                        cardBGColor, cardBorderColor, 1,
                        topLeftBorderRadius, topRightBorderRadius, bottomRightBorderRadius, bottomLeftBorderRadius)

        // The same GradientDrawable instance is assigned to both containers.
        card1Container.background = cardBackground
        card2Container.background = cardBackground
    }
}
