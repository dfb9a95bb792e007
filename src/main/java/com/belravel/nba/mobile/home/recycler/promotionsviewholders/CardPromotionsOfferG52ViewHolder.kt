/*
 * Binds a promotion offer card in a home list row. It shows the sponsor, the first code's title
 * and expiry or else the offer title, a thumbnail, an optional feature background image, and one
 * corner button. That button shares the offer, opens a media action sheet, or toggles a saved
 * coupon, depending on the offer's shareability and whether its first code has expired. Saved
 * state is read from SavedPromotionsCache both when binding and when clicked. The BaseViewHolder
 * styling hooks below color the texts and the button, and on newer Android versions they swap the
 * container background for a coupon cutout drawable.
 */
package com.belravel.nba.mobile.home.recycler.promotionsviewholders

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.utils.CouponCutoutDrawable
import com.belravel.nba.mobile.promotions.PromotionsOfferDetailActivity
import com.belravel.nba.mobile.promotions.cache.SavedPromotionsCache
import com.belravel.nba.mobile.ui.YCShareButtonView
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.resolvers.SnackbarResolver
import com.belravel.nba.mobileapp.R
import java.io.Serializable

/**
 * The loader may be null, in which case a card with no offer is never fetched from here; the
 * provider may also be null, and then the action-sheet click does nothing.
 */
class CardPromotionsOfferG52ViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    protected val provider: MiscDataProvider?
) : BaseViewHolder(
    itemView
) {

    private var offerLabel: FontTextView = itemView.findViewById(R.id.card_offer_label)
    private var offerDescription: FontTextView = itemView.findViewById(R.id.card_offer_description)
    private var offerExpiry: FontTextView = itemView.findViewById(R.id.card_offer_expiry)
    private var offerImage: ImageView = itemView.findViewById(R.id.offer_image)
    private var innerCardBG: ImageView = itemView.findViewById(R.id.inner_card_image_bg)
    private val shareButton: YCShareButtonView? = itemView.findViewById(R.id.card_share_button)

    override fun bind(card: ShadowCard) {

        // When no offer is attached, the loader is asked for it with this row's adapter position.
        // The offer is looked up again just below, so data the loader attaches synchronously is
        // used in this same bind; otherwise the offer block is skipped, but the feature image and
        // styling still apply.
        if (Card.getOfferPromotions(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        }

        Card.getOfferPromotions(card)?.let {
            val style = card.style
            updateStyling(style)

            offerLabel.text = it.sponsor

            // True only when a first code exists and is expired; it picks the share icon for
            // shareable offers and hides the save button for non-shareable ones.
            var toggleShareables = false
            if (!it.codes.isNullOrEmpty()) {
                // Only the first code is shown, even when the offer carries several.
                val code = it.codes.elementAt(0)
                offerDescription.text = code.title
                offerExpiry.text = code.getOfferExpireText(context)
                toggleShareables = code.isOfferExpired()
            } else {
                offerDescription.text = it.title
            }

            if (!it.thumbUrl.isNullOrBlank()) {
                Glide.with(context).load(it.thumbUrl).into(offerImage)
            } else {
                // Clearing the Glide request keeps a recycled row from showing the previous
                // offer's thumbnail or receiving its late load.
                Glide.with(context).clear(offerImage)
                offerImage.setImageDrawable(null)
            }

            // The button appears only when both the card style and the global config allow it;
            // otherwise it is hidden.
            if (card.style.showShareButton && Config.USE_CARDS_MEDIA_OPTIONS) {

                if (it.social.isShareable) {
                    if (toggleShareables) {
                        shareButton?.setImageResource(R.drawable.icon_share_media)
                        shareButton?.setShareData(it, null, null)
                    } else {
                        shareButton?.setImageResource(R.drawable.icon_more_vertical)
                        shareButton?.setOnClickListener { _ ->
                            provider?.showCardMediaActionSheet(it, card.style)
                        }
                    }
                    shareButton?.show()
                } else {
                    // Non-shareable offers turn the button into a save toggle, whose filled icon
                    // means the offer is already in the cache.
                    if (SavedPromotionsCache.getInstance(context).isOfferSaved(it.id)) {
                        shareButton?.setImageResource(R.drawable.icon_coupon_discount_fill)
                    } else {
                        shareButton?.setImageResource(R.drawable.icon_coupon_discount)
                    }

                    // The cache is checked again at click time rather than captured at bind, so
                    // repeated taps alternate between removing and storing, each with its own
                    // snackbar.
                    shareButton?.setOnClickListener { _ ->
                        if (SavedPromotionsCache.getInstance(context).isOfferSaved(it.id)) {
                            shareButton?.setImageResource(R.drawable.icon_coupon_discount)
                            SavedPromotionsCache.getInstance(context)
                                .removeStoredOffer(it.id, context)
                            SnackbarResolver.showSnackbar(
                                context.getString(R.string.remove_from_coupon),
                                context
                            )
                        } else {
                            shareButton?.setImageResource(R.drawable.icon_coupon_discount_fill)
                            SavedPromotionsCache.getInstance(context)
                                .storeSelectedOffer(it, context)
                            SnackbarResolver.showSnackbar(
                                context.getString(R.string.save_for_coupon),
                                context
                            )
                        }
                    }

                    // Expired non-shareable offers get no save button.
                    if (toggleShareables) shareButton?.hide() else shareButton?.show()

                }

            } else {
                shareButton?.hide()
            }


            setCardOnClickAction { view ->
                Intent(context, PromotionsOfferDetailActivity::class.java).apply {
                    // The cast throws ClassCastException if the offer object does not implement
                    // Serializable.
                    putExtra("promotions offer detail activity param offer", it as Serializable)
                    context.startActivity(this)
                }
            }
        }

        card.style.cardFeatureImageUrl.let {
            // isNullOrBlank covers null, so the !! below only runs on a non-null, non-blank URL;
            // trim strips surrounding whitespace before loading.
            if (it.isNullOrBlank()) {
                innerCardBG.hide()
            } else {
                card.style.cardFeatureImageUrl!!.trim().let {
                    Glide.with(context).load(
                        it
                    ).into(innerCardBG)
                }
                innerCardBG.show()
            }
        }

        // Runs even when no offer is attached, so styling is applied to every bound row; with an
        // offer present it runs twice.
        updateStyling(card.style)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        offerLabel.setTextColor(color)
        offerDescription.setTextColor(color)

        // The share button follows the primary text color through a color filter.
        shareButton?.setColorFilter(color)
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        offerExpiry.setTextColor(color)
    }


    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int,
    ) {
        // Only API 31 and above get the cutout drawable; clipToOutline makes the container clip
        // its children to that drawable's outline. Older versions use the base class background.
        if (Build.VERSION.SDK_INT > 30) {
            val backgroundDrawable = CouponCutoutDrawable(
                cardBGColor, cardBorderColor, topLeftBorderRadius,
                topRightBorderRadius,
                bottomRightBorderRadius,
                bottomLeftBorderRadius
            )
            container?.let {
                it.clipToOutline = true
                it.background = backgroundDrawable
            }
        } else {
            super.updateBackgroundAndBorderColor(
                cardBGColor,
                cardBorderColor,
                topLeftBorderRadius,
                topRightBorderRadius,
                bottomRightBorderRadius,
                bottomLeftBorderRadius
            )
        }
    }

}
