/*
 * Shows one loyalty achievement on a recycled card, including its badge image, name, description,
 * points, optional share button and a list of action buttons. `bind` either asks the loader for
 * the achievement or fills the views from it, then applies the card style in both cases. Each
 * field is shown only when its data is present and hidden otherwise. Because the holder is reused,
 * every view is explicitly shown or hidden on each bind, and the button list is rebuilt from
 * scratch. The button colours come from the card style at bind time, while the colour overrides
 * restyle the name, description, share icon and points badge.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.makeInvisible
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.YCUrl
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.newloyalty.model.achievement.LoyaltyAchievement
import com.belravel.nba.mobile.ui.YCShareButtonView
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

class CardLoyaltyH45ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView) {

    private val badgeName = itemView.findViewById<FontTextView>(R.id.achievement_badge_name)
    private val badgeDescription = itemView.findViewById<FontTextView>(R.id.achievement_badge_description)
    private val badgePoints = itemView.findViewById<FontTextView>(R.id.achievement_badge_points)
    private val badgeImage = itemView.findViewById<ImageView>(R.id.achievement_badge_image)
    private val buttonsContainer = itemView.findViewById<ViewGroup>(R.id.button_container)
    private val shareButton = itemView.findViewById<YCShareButtonView>(R.id.card_share_button)

    override fun bind(card: ShadowCard) {
        if (Card.getLoyaltyAchievement(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getLoyaltyAchievement(card)?.let { data ->
                bindLoyaltyAchievement(data, card)
            }
        }
        // Applied after binding and also while the achievement is still missing, so a card waiting
        // for data is still styled.
        updateStyling(card.style)
    }

    private fun bindLoyaltyAchievement(data : LoyaltyAchievement, card: ShadowCard) {

        // The image uses `makeInvisible` where the text fields use `hide`.
        if (data.badgeImageUrl.isNullOrEmpty().not()) {
            badgeImage.show()
            Picasso.get().load(data.badgeImageUrl).into(badgeImage)
        } else {
            badgeImage.makeInvisible()
        }

        if (data.name.isNullOrEmpty().not()) {
            badgeName.text = data.name
            badgeName.show()
        } else {
            badgeName.hide()
        }

        if (data.description.isNullOrEmpty().not()) {
            badgeDescription.text = data.description
            badgeDescription.show()
        } else {
            badgeDescription.hide()
        }

        // Points already earned take precedence over the achievement's value; e.g. pointsEarned 0
        // and pointValue 50 shows the `loyalty_card_points` text with 50, and both at 0 hides the
        // badge.
        if (data.pointsEarned > 0) {
            badgePoints.text = context.getString(R.string.loyalty_points_earned, data.pointsEarned)
            badgePoints.show()
        } else if (data.pointValue > 0) {
            badgePoints.text = context.getString(R.string.loyalty_card_points, data.pointValue)
            badgePoints.show()
        } else {
            badgePoints.hide()
        }

        // Needs both the style flag and the achievement's own shareable flag; the share button
        // view may be absent, hence the safe calls.
        if (card.style.showShareButton && data.social.isShareable) {
            shareButton?.setShareData(data, null, null)
            shareButton?.show()
        } else {
            shareButton?.hide()
        }

        val buttons = data.buttons
        if (buttons.isNullOrEmpty().not()) {
            // Cleared first so that buttons from the previous bind of this recycled holder are not
            // duplicated.
            buttonsContainer.removeAllViews()
            buttonsContainer.show()
            // The `!!` cannot fail here, because the branch is only entered when the list is
            // neither null nor empty.
            for (button in buttons!!) {
                // Inflating against the container without attaching gives the view layout params
                // generated by `buttonsContainer`, which the cast below relies on.
                val buttonView = LayoutInflater.from(context).inflate(R.layout.card_new_button, buttonsContainer, false) as LinearLayout
                val buttonLayoutParams = buttonView.layoutParams as LinearLayout.LayoutParams
                // Adds a 10dp gap below each button, converted to pixels.
                buttonLayoutParams.bottomMargin = UiUtils.dpToPixels(10)
                buttonView.layoutParams = buttonLayoutParams
                val buttonText = buttonView.findViewById<FontTextView>(R.id.card_new_button_title)
                val buttonIcon = buttonView.findViewById<ImageView>(R.id.card_new_button_image)
                val buttonHolder = buttonView.findViewById<ViewGroup>(R.id.card_new_button_holder)
                buttonIcon.hide()
                buttonText.show()
                buttonText.text = button.label
                buttonText.typeface = Typeface.DEFAULT

                buttonHolder.setOnClickListener {
                    // An empty link makes the button inert; if `YCUrlResolver.get()` returns null
                    // the click also does nothing.
                    if (button.link.isNotEmpty()) {
                        val destinationUrl = YCUrl(button.link)
                        YCUrlResolver.get()?.resolveUrl(destinationUrl, context, URLResolver.LaunchType.PUSH_TOP)
                    }
                }

                // Filled buttons use the primary tint for both fill and outline; outlined buttons
                // have a transparent fill with a tertiary-tint outline and matching text colour.
                if (button.filled) {
                    buttonText.setTextColor(card.style.getCardPrimaryTintTextColor(context))
                    buttonHolder.background = GradientDrawable().getStyledRectangleDrawable(card.style.getCardPrimaryTintColor(context), card.style.getCardPrimaryTintColor(context), 1, 20)
                } else {
                    buttonText.setTextColor(card.style.getCardTertiaryTintTextColor(context))
                    buttonHolder.background = GradientDrawable().getStyledRectangleDrawable(Color.TRANSPARENT, card.style.getCardTertiaryTintColor(context), 1, 20)
                }

                buttonsContainer.addView(buttonView)
            }
        } else {
            buttonsContainer.removeAllViews()
            buttonsContainer.hide()
        }
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        badgeName.setTextColor(color)
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        badgeDescription.setTextColor(color)
        // The share icon is tinted with the same colour as the description text.
        shareButton?.setColorFilter(color)
    }

    override fun updateCardSecondaryTintColor(color: Int) {
        // The points badge becomes an outline in the tint colour over a transparent fill, with its
        // text coloured by `updateCardSecondaryTintTextColor`.
        badgePoints.background = GradientDrawable().getStyledRectangleDrawable(Color.TRANSPARENT, color, 1, 20)
    }

    override fun updateCardSecondaryTintTextColor(color: Int) {
        badgePoints.setTextColor(color)
    }
}
