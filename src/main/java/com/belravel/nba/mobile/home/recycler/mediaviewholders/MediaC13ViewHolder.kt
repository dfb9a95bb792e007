/*
 * Binds a card's media item into a layout that shows either an HTML body in a WebView or the plain
 * title and description. It also shows an optional round author image and a single action button.
 * bind first installs the inline playback show/hide callbacks, then calls super.bind, then adjusts
 * views for the media item, and ends with updateStyling. Each visibility change has an opposite
 * branch, so a rebound holder does not keep views from an earlier card.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R
import com.belravel.residemenu.CircleTransformer

class MediaC13ViewHolder(itemView: View, provider: MiscDataProvider?): BaseMediaViewHolder(itemView, provider) {
    private val mediaHTML = itemView.findViewById<WebView>(R.id.card_media_html)
    private val mediaButton = itemView.findViewById<TextView>(R.id.card_media_button)
    private val authorImageView = itemView.findViewById<ImageView>(R.id.card_author_image)

    override fun bind(card: ShadowCard) {
        isDimensionUnbounded = true
        // While inline playback runs, the player container replaces the thumbnail, and the read
        // overlay and (when enabled) the live indicator are hidden. The pause action below undoes
        // each step, except that the read overlay comes back only if
        // Config.readMediaOverlayDisable is false.
        inlineMediaPlaybackPreAction = {
            inlineMediaViewContainer?.show()
            mediaImage?.hide()
            mediaReadOverlay?.hide()

            if (liveIndicatorEnabled) { mediaLiveIndicator?.hide() }
        }
        inlineMediaPlaybackPauseAction = {
            inlineMediaViewContainer?.hide()
            mediaImage?.show()

            if (!Config.readMediaOverlayDisable) {
                mediaReadOverlay?.show()
            }

            if (liveIndicatorEnabled) { mediaLiveIndicator?.show() }
        }
        super.bind(card)

        Card.getMediaItem(card)?.let { mediaItem ->
            val authorImage: String = mediaItem.authorImage
            // An empty authorImage string hides the view instead of loading an image, so no
            // picture from a previously bound card stays visible.
            if (authorImage.isNotEmpty()) {
                Picasso.get().load(mediaItem.authorImage).transform(CircleTransformer()).into(authorImageView)
                authorImageView.show()
            }
            else {
                authorImageView.hide()
            }

            //set inline video if applicable
            if (mediaItem.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) {
                // These listeners are set after super.bind, so they replace any click listener
                // that call may have put on mediaImage. If no condition matches, that earlier
                // listener stays.
                mediaImage?.setOnClickListener(inlineVideoAction)
            }

            // Blog items also play inline, but only when their video_type is not DEFAULT.
            if (mediaItem.type == MediaItem.Type.BLOG && mediaItem.video_type != MediaItem.VideoType.DEFAULT && card.style.inlineVideoEnabled) {
                mediaImage?.setOnClickListener(inlineVideoAction)
            }

            //set inline audio if applicable
            if (mediaItem.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) {
                mediaImage?.setOnClickListener(inlineAudioAction)
            }

            if (mediaItem.html.isNotEmpty()) {
                mediaHTML.setBackgroundColor(Color.TRANSPARENT)

                //prepend tertiary text color
                val tertiaryTextColor = card.style.getCardTertiaryTextColor(context)
                // The item's HTML is appended after a head whose CSS sets the body text color to
                // the card's tertiary color. The fragment's text then follows the card style
                // without the fragment itself being edited.
                val content = "<html><head><style type=\"text/css\">body{color:  " +
                        UiUtils.hexFromColorInt(tertiaryTextColor) +
                        "; font-family: 'San Francisco', 'Open Sans', 'Helvetica Neue', arial, sans-serif;}</style></head>" + mediaItem.html + "</html>"
                // The asset base URL lets relative references in the HTML resolve against the
                // app's bundled assets.
                mediaHTML.loadDataWithBaseURL("file:///android_asset/", content, "text/html; charset=UTF-8", "utf-8", null)
                mediaHTML.show()
                mediaTitle?.hide()
                mediaDescription?.hide()
            }
            else {
                mediaTitle?.show()
                mediaDescription?.show()
                mediaHTML.hide()
            }

            // Only the first button is used, and only when its title is non-empty. It is filled
            // and stroked with the primary tint, and a click resolves its ycUrl, doing nothing
            // when YCUrlResolver.get() returns null.
            if (mediaItem.buttons.isNotEmpty() && mediaItem.buttons[0].title.isNotEmpty()) {
                mediaButton.show()
                mediaButton.text = mediaItem.buttons[0].title
                mediaButton.background = GradientDrawable().getStyledRectangleDrawable(
                    card.style.getCardPrimaryTintColor(context), card.style.getCardPrimaryTintColor(context), 1, 4
                )
                mediaButton.setTextColor(card.style.getCardPrimaryTintTextColor(context))
                mediaButton.setOnClickListener(View.OnClickListener {
                    YCUrlResolver.get()?.resolveUrl(mediaItem.buttons[0].ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                })
            }
            else {
                mediaButton.hide()
            }
        }

        updateStyling(card.style)
    }

    override fun updateCardSecondaryTextColor(secondaryTextColor: Int) {
        mediaDate?.setTextColor(secondaryTextColor)
        mediaDescription?.setTextColor(secondaryTextColor)
    }

    /**
     * Left empty: in this layout the tertiary color reaches the page only through the CSS built in
     * bind.
     */
    override fun updateCardTertiaryTextColor(tertiaryTextColor: Int) {
    }
}
