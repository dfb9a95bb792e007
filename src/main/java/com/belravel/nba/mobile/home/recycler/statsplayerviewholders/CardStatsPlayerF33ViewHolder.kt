/*
 * Shows a player card's short bio with a read-more button that swaps in the long bio, keeping each
 * position's expanded state in a map shared through the cache provider. The bind method sets the
 * short bio, hides the button when the long bio is null or blank, and otherwise attaches a toggle.
 * It then restores any cached state before applying styling. The styling overrides keep the
 * button's text in the card background color and its fill in the tint color.
 */
package com.belravel.nba.mobile.home.recycler.statsplayerviewholders

import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.View

import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobileapp.R

class CardStatsPlayerF33ViewHolder(itemView: View, cacheProvider: ViewHolderCacheProvider?) : BaseViewHolder(
    itemView
) {

    val bioTextView = itemView.findViewById<FontTextView>(R.id.card_player_short_bio)
    val buttonReadMore = itemView.findViewById<FontTextView>(R.id.card_player_read_more_button)
    /**
     * Keyed by adapter position and taken from the provider, so a toggled state outlives this
     * holder being recycled for another row.
     */
    private val expandedStateCache: MutableMap<Int, Boolean>

    init {
        // The cache is required, so construction fails at once when no provider is given.
        if (cacheProvider == null) throw IllegalArgumentException("Must provide bio toggle cache")
        expandedStateCache = cacheProvider.f33PlayerBioExpandedCache
    }

    override fun bind(card: ShadowCard) {
        val playerStatsItem = Card.getPlayerStatsItem(card)
        if (playerStatsItem != null) {
            // This is written as raw text; HTML is parsed only when collapseBio or expandBio runs.
            bioTextView.text = playerStatsItem.player_card.bio
            if (playerStatsItem.player_card.long_bio == null || playerStatsItem.player_card.long_bio.isBlank()) {
                buttonReadMore.hide()
            } else {
                buttonReadMore.visibility = View.VISIBLE
                buttonReadMore.setOnClickListener {
                    // The state is read at click time, so each click flips from whatever was last
                    // restored or clicked, and the new value is stored under the current position.
                    if (playerStatsItem.player_card.isExpanded) collapseBio(playerStatsItem.player_card.bio)
                    else expandBio(playerStatsItem.player_card.long_bio)

                    // Move the state to the opposite of current state
                    playerStatsItem.player_card.isExpanded = !playerStatsItem.player_card.isExpanded
                    expandedStateCache[adapterPosition] = playerStatsItem.player_card.isExpanded
                }
                // With no cache entry, the bio set above stays and isExpanded keeps the model's
                // value. For example, a cached true sets isExpanded to true, shows the long bio
                // and switches the label to read less.
                if (expandedStateCache.containsKey(adapterPosition)) {
                    playerStatsItem.player_card.isExpanded = expandedStateCache[adapterPosition]!!
                    if (playerStatsItem.player_card.isExpanded) expandBio(playerStatsItem.player_card.long_bio)
                    else collapseBio(playerStatsItem.player_card.bio)
                }
            }
            updateStyling(card.style)
        }
    }

    fun collapseBio(bio: String) {
        bioTextView.text = Html.fromHtml(bio, Html.FROM_HTML_MODE_LEGACY)
        buttonReadMore.text = context.getString(R.string.f33_read_more_button_label)
    }

    fun expandBio(longBio: String) {
        bioTextView.text = Html.fromHtml(longBio, Html.FROM_HTML_MODE_LEGACY)
        buttonReadMore.text = context.getString(R.string.f33_read_less_button_label)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        bioTextView.setTextColor(color)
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
        // Button text takes the card background color, so it stands out against the tinted fill
        // set in updateCardPrimaryTintColor.
        buttonReadMore.setTextColor(cardBGColor)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        super.updateCardPrimaryTintColor(color)
        // The tint is passed as both colors of a rectangle drawable, so the button is filled in
        // the tint color.
        buttonReadMore.background = GradientDrawable().getStyledRectangleDrawable(
            color,
            color,
            0,
            0
        )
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
        // This repeats the background-color text so the button stays readable when the card uses a
        // background image.
        buttonReadMore.setTextColor(cardBGColor)
    }
}
