/*
 * Binds a single-player card: a player photo, a gradient overlay and a row or column of social
 * buttons built from the player stats item. bind stores the card first, because the
 * buttonOrientation getter reads that card's additionalCardData. It then sizes the button
 * container for that orientation and calls inflateButtons to rebuild the buttons. Tint changes
 * arrive through updateCardPrimaryTintColor, which repaints the gradient behind the photo.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.google.android.flexbox.FlexboxLayout
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.CardsActionProvider
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

class CardPlayerF78ViewHolder(parent: ViewGroup, val actionProvider: CardsActionProvider?, val provider: MiscDataProvider?) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_player_f78, parent, false)) {
    private val playerImage: ImageView
    private val gradientBG: View
    private val buttonsContainer: FlexboxLayout

    /**
     * Set at the start of bind; until the first bind it is null, and buttonOrientation then
     * reports HORIZONTAL.
     */
    private var card: ShadowCard? = null
    private val buttonOrientation: String
        get() {
            this.card?.let { card ->
                card.additionalCardData?.let {
                    // Any stored value is returned as is; for example "vertical" passes through
                    // and bind matches it case-insensitively. A key absent from the map, or no map
                    // at all, yields the HORIZONTAL default.
                    val buttonOrientationType = it["buttonOrientation"]
                    if(buttonOrientationType != null) {
                        return buttonOrientationType
                    }
                }
            }
            return "HORIZONTAL"
        }

    init {
        playerImage = itemView.findViewById(R.id.card_player_image)
        gradientBG = itemView.findViewById(R.id.f78_gradient)
        buttonsContainer = itemView.findViewById(R.id.f78_social_buttons)
    }

    override fun bind(card: ShadowCard) {
        // This must come before buttonOrientation is read below, or the getter would see the
        // previous card's data.
        this.card = card
        Card.getPlayerStatsItem(card)?.let { playerStatsData ->
            overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, playerStatsData.id))

            // An empty image_url sets the default photo directly instead of loading; a non-empty
            // one shows the same default as a placeholder until Picasso finishes.
            if(playerStatsData.player_card.image_url.isNotEmpty()) {
                Picasso.get().load(playerStatsData.player_card.image_url).placeholder(R.drawable.playerphoto_default).into(playerImage)
            }
            else {
                playerImage.setImageResource(R.drawable.playerphoto_default)
            }

            val buttonsLP = buttonsContainer.layoutParams
            // Vertical fixes the width at dpToPixels(40) and lets the column grow in height. Any
            // other value, including an unknown string, takes the horizontal branch, which fixes
            // the height instead.
            if(this.buttonOrientation.equals("VERTICAL", true)) {
                buttonsLP.width = UiUtils.dpToPixels(40)
                buttonsLP.height = ViewGroup.LayoutParams.WRAP_CONTENT
                inflateButtons(playerStatsData.socialButtons, true, card.style)
            }
            else {
                buttonsLP.height = UiUtils.dpToPixels(40)
                buttonsLP.width = ViewGroup.LayoutParams.WRAP_CONTENT
                inflateButtons(playerStatsData.socialButtons, false, card.style)
            }
            // The modified params are assigned back so the container is laid out again with the
            // new size.
            buttonsContainer.layoutParams = buttonsLP
        }

        // Styling runs even when the card has no player stats item.
        updateStyling(card.style)
    }

    private fun inflateButtons(headlineButtons: ArrayList<BoxScoreData.HeadlineButton>, vertical: Boolean, style: Style) {
        // Cleared first so a recycled holder does not keep the previous card's buttons.
        buttonsContainer.removeAllViews()
        for (button in headlineButtons) {
            // A button without an icon URL produces no view.
            if (button.ImageURL.isEmpty()) {
                continue
            }
            val buttonView = LayoutInflater.from(context).inflate(R.layout.f78_social_button, buttonsContainer, false) as ViewGroup
            val imageView = buttonView.findViewById<ImageView>(R.id.f78_social_icon)
            Picasso.get().load(button.ImageURL).into(imageView)
            // mutate() gives each button its own copy of the inflated background. The stroke uses
            // the same color as the fill, so the border does not show as a separate color.
            val bg = buttonView.background.mutate() as GradientDrawable
            // An empty color string falls back to the style's secondary tint color; a non-empty
            // hex goes through colorFromHex with that same tint as its default.
            val bgColor = if (button.buttonBGColor.isEmpty()) {
                style.getCardSecondaryTintColor(context)
            } else {
                UiUtils.colorFromHex(context, button.buttonBGColor, style.getCardSecondaryTintColor(context))
            }
            bg.setColor(bgColor)
            bg.setStroke(2, bgColor)
            buttonView.background = bg
            if (button.buttonTextColor.isEmpty()) {
                imageView.setColorFilter(style.getCardSecondaryTintTextColor(context))
            } else {
                imageView.setColorFilter(UiUtils.colorFromHex(context, button.buttonTextColor, style.getCardSecondaryTintTextColor(context)))
            }
            // A click opens the button's ycUrl with PUSH_TOP; if no resolver instance is
            // available, the tap does nothing.
            buttonView.setOnClickListener { view: View? -> YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP) }
            buttonsContainer.addView(buttonView)
            // A spacer follows each button unless that button is the final element of the list;
            // with three buttons, spacers come after the first and second. The spacer's shape
            // matches the container: full width and dpToPixels(8) tall when vertical,
            // dpToPixels(8) wide and full height when horizontal.
            if (headlineButtons.lastIndexOf(button) != headlineButtons.size - 1) {
                val spacing = View(context)
                val lp: ViewGroup.LayoutParams
                lp = if (vertical) {
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPixels(8))
                } else {
                    ViewGroup.LayoutParams(UiUtils.dpToPixels(8), ViewGroup.LayoutParams.MATCH_PARENT)
                }
                spacing.layoutParams = lp
                buttonsContainer.addView(spacing)
            }
        }
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        super.updateCardPrimaryTintColor(color)
        // Each call replaces the background with a new drawable; with the default top-to-bottom
        // orientation it fades from transparent at the top to the tint color at the bottom.
        val bg = GradientDrawable()
        bg.shape = GradientDrawable.RECTANGLE
        bg.colors = intArrayOf(Color.TRANSPARENT, color)
        gradientBG.background = bg
    }
}
