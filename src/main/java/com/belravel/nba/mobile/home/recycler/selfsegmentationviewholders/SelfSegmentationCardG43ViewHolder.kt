/*
 * A concrete self-segmentation card that inflates card_segment_g43 and adds an image. bind runs
 * the base binding, then loads the segment button's image with Glide and remembers its URL. The
 * base class later calls onSelected or onUnSelected. These restyle the container and label with
 * the style's tint colours or base colours, and show the image only when a URL was remembered.
 */
package com.belravel.nba.mobile.home.recycler.selfsegmentationviewholders

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.CardsActionProvider
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobileapp.R

class SelfSegmentationCardG43ViewHolder(
    parent: ViewGroup,
    val actionProvider: CardsActionProvider?,
    private val provider: MiscDataProvider?
) :
    BaseSelfSegmentationCardViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.card_segment_g43, parent, false)
    ) {

    val image: ImageView = itemView.findViewById(R.id.segment_image)

    private var imageLink: String = ""

    override fun bind(card: ShadowCard) {
        // The base bind queues its selection check with post, so that check runs after imageLink
        // is set below and sees the current URL.
        super.bind(card)
        Card.getSegmentButton(card)?.imageUrl?.let { url ->
            Glide.with(context)
                .load(url)
                .into(image)

            // Remembered so the selection callbacks can decide whether to show the image.
            imageLink = url
        } ?: run {
            // With no button or no imageUrl, the link is cleared so a recycled holder hides the
            // previous card's image.
            imageLink = ""
        }
    }

    override fun onSelected() {
        // The selected look uses the outer background from cardBackgroundImageUrl, then the
        // per-corner fill and border, then a container rectangle filled with the primary tint
        // colour, a border width of 1 and one corner radius.
        card?.style?.let { style ->
            updateCardOuterBackground(style.cardBackgroundImageUrl, style.cardCornerRadiusInDp)
        }
        card?.style?.let { style ->
            updateBackgroundAndBorderColorAndWidth(
                cardBGColor = style.getCardPrimaryTintColor(context),
                cardBorderColor = style.getCardBorderColor(context),
                borderWidth = 1,
                topLeftBorderRadius = style.cardTopLeftCornerRadiusInDp,
                topRightBorderRadius = style.cardTopRightCornerRadiusInDp,
                bottomRightBorderRadius = style.cardBottomRightCornerRadiusInDp,
                bottomLeftBorderRadius = style.cardBottomLeftCornerRadiusInDp
            )
            container?.background = GradientDrawable().getStyledRectangleDrawable(
                style.getCardPrimaryTintColor(context),
                style.getCardBorderColor(context),
                1,
                style.cardCornerRadiusInDp
            )
            // The label takes the primary tint text colour to match the tint fill; onUnSelected
            // uses the primary text colour instead.
            label.setTextColor(style.getCardPrimaryTintTextColor(context))
            if (imageLink.isNotEmpty()) {
                image.show()
            } else {
                image.hide()
            }
        }
    }

    override fun onUnSelected() {
        card?.style?.let { style ->
            if (style.cardImage.isNotEmpty()) {
                updateCardBackgroundImage(
                    cardBackgroundImageUrl = style.cardImage,
                    cardBGColor = style.getCardBGColor(context),
                    cardBorderColor = style.getCardBorderColor(context),
                    topLeftRadius = style.cardTopLeftCornerRadiusInDp,
                    topRightRadius = style.cardTopRightCornerRadiusInDp,
                    bottomRightRadius = style.cardBottomRightCornerRadiusInDp,
                    bottomLeftRadius = style.cardBottomLeftCornerRadiusInDp
                )
            } else {
                container?.background = GradientDrawable().getStyledRectangleDrawable(
                    style.getCardBGColor(context),
                    style.getCardBorderColor(context),
                    1,
                    style.cardCornerRadiusInDp
                )
            }
            label.setTextColor(style.getCardPrimaryTextColor(context))
            if (imageLink.isNotEmpty()) {
                image.show()
            } else {
                image.hide()
            }
        }
    }

    /**
     * Overridden with an empty body, so calls to this method on this holder change nothing.
     */
    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
    }
}
