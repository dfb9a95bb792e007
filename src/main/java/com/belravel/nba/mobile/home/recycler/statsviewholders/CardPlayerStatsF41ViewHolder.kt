/*
 * Renders a player card in a list: the name, the position, the jersey number and a row of social
 * link icons. bind first applies the card's style, then binds only if the card already carries a
 * player stats item; otherwise it asks the loader to fetch one. Once data exists,
 * bindPlayerStatsData sets the analytics value and fills the views. The colour overrides extend
 * the base class hooks so this holder's own views follow the card style. The position label is
 * drawn as a solid block of the primary tint, with its text in the card background colour.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.player.data.PlayerCard
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * loader is nullable, so with no loader a card that lacks data is simply never filled.
 */
class CardPlayerStatsF41ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) :
    BaseViewHolder(itemView) {

    private val playerName = itemView.findViewById<FontTextView>(R.id.card_player_stats_name)
    private val playerPosition =
        itemView.findViewById<FontTextView>(R.id.card_player_stats_position)
    private val playerNumber = itemView.findViewById<FontTextView>(R.id.card_player_stats_number)
    private val playerSocialInfoContainer =
        itemView.findViewById<ViewGroup>(R.id.card_player_social_container)

    override fun bind(card: ShadowCard) {

        val style = card.style
        updateStyling(style)

        // Lazy Loading the data once ViewHolder Binds data
        if (Card.getPlayerStatsItem(card) == null) {
            // In this branch nothing is bound, so a recycled holder keeps its previous texts until
            // bindPlayerStatsData is called with the loaded data.
            loader?.loadDataFor(card, adapterPosition)
        } else {
            // The item is read a second time, and the ?.let skips binding if this read returns
            // null.
            Card.getPlayerStatsItem(card)?.let {
                bindPlayerStatsData(it, card)
            }
        }
    }

    /**
     * The analytics value joins the card's content type, analytics id and carousel position with
     * the player id, and it replaces the holder's value before any view is filled.
     */
    fun bindPlayerStatsData(playerData: PlayerData, card: ShadowCard) {
        val analyticsTypeMinor =
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                playerData.id
            )
        overrideAnalyticsTypeMinor(analyticsTypeMinor)

        playerName.text = playerData.player_card.name
        playerPosition.text = playerData.player_card.position
        // The number goes in through a string resource that takes one argument, so the resource
        // sets how it is shown around the number.
        playerNumber.text =
            context.resources.getString(
                R.string.card_player_stat_1_arg,
                playerData.player_card.number
            )
        if (playerData.player_card.socialLinks.isNotEmpty()) {
            playerSocialInfoContainer.show()
            // addSocialItem only appends, so the old items must be cleared first; without this, a
            // recycled holder would pile up the links of earlier players.
            playerSocialInfoContainer.removeAllViews()
            playerData.player_card.socialLinks.forEach {
                addSocialItem(it, card.style)
            }
        } else {
            playerSocialInfoContainer.hide()
        }
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        playerName.setTextColor(color)
    }

    override fun updateCardTertiaryTextColor(color: Int) {
        super.updateCardTertiaryTextColor(color)
        playerNumber.setTextColor(color)
    }

    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
        super.updateBackgroundAndBorderColor(
            cardBGColor,
            cardBorderColor,
            topLeftBorderRadius,
            topRightBorderRadius,
            bottomRightBorderRadius,
            bottomLeftBorderRadius
        )
        // The position text takes the card background colour so it stands out against the tinted
        // block set in updateCardPrimaryTintColor.
        playerPosition.setTextColor(cardBGColor)
    }

    override fun updateCardBackgroundImage(
        cardBackgroundImageUrl: String,
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomRightRadius: Int,
        bottomLeftRadius: Int
    ) {
        super.updateCardBackgroundImage(
            cardBackgroundImageUrl,
            cardBGColor,
            cardBorderColor,
            topLeftRadius,
            topRightRadius,
            bottomRightRadius,
            bottomLeftRadius
        )
        // This matches the plain background path, so the position text gets the same colour when
        // the card uses a background image.
        playerPosition.setTextColor(cardBGColor)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        super.updateCardPrimaryTintColor(color)
        // The fill and the border both use the tint, so the label reads as one solid block of that
        // colour.
        playerPosition.background = GradientDrawable().getStyledRectangleDrawable(
            color,
            color,
            0,
            4
        )
    }

    /**
     * The item is inflated with attachToRoot false so the LinearLayout params set below take
     * effect before addView.
     */
    private fun addSocialItem(socialInfo: PlayerCard.SocialInfo, style: Style) {
        val itemBinding =
            inflater.inflate(
                R.layout.card_f41_social_item,
                playerSocialInfoContainer,
                false
            ) as ConstraintLayout

        val socialItemIcon = itemBinding.findViewById<ImageView>(R.id.card_social_item_icon)
        val socialItemName = itemBinding.findViewById<FontTextView>(R.id.card_social_item_name)

        // A width of 0 with weight 1 makes the items share the container's width equally, so three
        // links each get a third, less their 12dp start margins.
        itemBinding.layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        ).also {
            it.marginStart = UiUtils.dpToPixels(12)
        }

        // Only the icon shows, because the name label is hidden on every item.
        socialItemName.hide()

        // A blank icon URL skips loading, and the freshly inflated icon keeps its layout default.
        if (!socialInfo.iconUrl.isNullOrBlank()) {
            Picasso.get().load(socialInfo.iconUrl.trim()).into(socialItemIcon)
        }
        // The tint is set even when no image loads, so a loaded icon is recoloured to the style's
        // secondary tint.
        socialItemIcon.imageTintList =
            ColorStateList.valueOf(style.getCardSecondaryTintColor(context))
        itemBinding.setOnClickListener {
            // An empty deep link, or a null resolver from get(), makes the tap do nothing.
            if (!TextUtils.isEmpty(socialInfo.deepLinkUrl)) {
                YCUrlResolver.get()?.resolveUrl(socialInfo.deepLinkUrl, context)
            }
        }

        playerSocialInfoContainer.addView(itemBinding)
    }
}
