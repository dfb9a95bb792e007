/*
 * Fills a player-bio card whose plain text can be expanded and collapsed, keeping each position's
 * choice across view recycling. bind applies styling and then either defers to the loader or calls
 * bindPlayerStatsData, which sets the title. When the HTML bio is non-blank, it is shown in a
 * WebView; otherwise a plain bio is shown, either cut to four lines or in full. The expanded or
 * collapsed state lives in isSeeMoreActive for the current bind and in a per-position map from
 * ViewHolderCacheProvider. The see-more click handler writes to that map, so a later bind at the
 * same position restores the state.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.webkit.WebView
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobileapp.R

class CardPlayerStatsF19ViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    viewHolderCache: ViewHolderCacheProvider?
) : BaseViewHolder(itemView) {
    private val cardTitle: FontTextView = itemView.findViewById(R.id.card_player_stats_title)
    private val playerBio: FontTextView = itemView.findViewById(R.id.card_player_stats_bio)
    private val seeMoreButton: FontTextView =
        itemView.findViewById(R.id.card_player_stats_see_more_button)
    private val webBio: WebView = itemView.findViewById(R.id.web_bio)

    /**
     * Shared map from adapter position to see-more state. True means collapsed and false means
     * expanded, and a position with no entry starts collapsed.
     */
    private val bioCardsSeeMoreVisibilityCache: MutableMap<Int, Boolean>

    /**
     * True while the short bio is shown. It is reset from the map on every bind before it is read.
     */
    private var isSeeMoreActive: Boolean = true

    init {
        // The holder cannot keep state without the shared map, so a null provider or a null map
        // fails construction with IllegalArgumentException.
        bioCardsSeeMoreVisibilityCache = viewHolderCache?.bioCardsSeeMoreVisibilityCache
            ?: throw IllegalArgumentException("Must provide see more toggle cache")
    }

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)

        val playerStatsItem = Card.getPlayerStatsItem(card)

        if (playerStatsItem == null) {
            // With no stats on the card, the loader is asked to fetch data for this card at its
            // current adapter position.
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getPlayerStatsItem(card)?.run { bindPlayerStatsData(this, card) }
        }
    }

    fun bindPlayerStatsData(playerData: PlayerData, card: ShadowCard) {
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                playerData.id
            )
        )

        //Topic
        val innerTitle = card.additionalCardData["innerTitle"] as CharSequence?
        if (card.additionalCardData.containsKey("innerTitle") && innerTitle != null && !innerTitle.isEmpty()) {
            cardTitle.text = card.additionalCardData["innerTitle"] as CharSequence?
        } else {
            cardTitle.text = context.resources.getString(R.string.card_player_bio)
        }

        //bio
        if (bioCardsSeeMoreVisibilityCache.containsKey(adapterPosition)) {
            isSeeMoreActive = bioCardsSeeMoreVisibilityCache[adapterPosition]!!
        } else {
            isSeeMoreActive = true
        }

        var usesHtmlBio = false
        // htmlBio counts only when it is non-null and not blank, so a null or whitespace-only
        // value takes the plain-text path.
        playerData.player_card.htmlBio?.run {
            usesHtmlBio = this.isNotBlank()
        }

        if (usesHtmlBio) {
            //show html bio
            webBio.loadDataWithBaseURL(
                playerData.player_card.htmlBaseUrl,
                playerData.player_card.htmlBio,
                "text/html",
                "utf-8",
                null
            )
            // The base URL lets relative links and images in the HTML resolve. Showing the WebView
            // and hiding the text view keeps exactly one bio visible.
            webBio.show()
            playerBio.hide()
        } else {
            //Bio
            if (isSeeMoreActive) {
                // Collapsed state: the short bio is capped at four lines and the button offers
                // more.
                playerBio.text = playerData.player_card.bio
                playerBio.maxLines = 4
                seeMoreButton.text = context.resources.getString(R.string.card_player_see_more)
            } else {
                // maxLines is lifted here, so the expanded text does not keep a line limit the
                // view already had.
                playerBio.text = playerData.player_card.long_bio
                playerBio.maxLines = Integer.MAX_VALUE
                seeMoreButton.text = context.resources.getString(R.string.card_player_see_less)
            }

            webBio.hide()
            playerBio.show()
        }

        //See more button
        playerData.player_card.long_bio?.run {
            // The button is shown only when long_bio is non-null and not blank. A null long_bio
            // reaches the elvis branch and hides it as well.
            if (this.isBlank()) {
                seeMoreButton.hide()
            } else {
                seeMoreButton.show()
                // The listener is replaced on every bind and captures this bind's playerData. Each
                // tap flips the state, swaps the text, line limit and label, and stores the new
                // state under the current adapterPosition.
                seeMoreButton.setOnClickListener {
                    if (isSeeMoreActive) {
                        isSeeMoreActive = false
                        seeMoreButton.text = context.resources.getString(R.string.card_player_see_less)
                        playerBio.text = playerData.player_card.long_bio
                        playerBio.maxLines = Integer.MAX_VALUE
                        bioCardsSeeMoreVisibilityCache[adapterPosition] = false
                    } else {
                        isSeeMoreActive = true
                        seeMoreButton.text = context.resources.getString(R.string.card_player_see_more)
                        playerBio.text = playerData.player_card.bio
                        playerBio.maxLines = 4
                        bioCardsSeeMoreVisibilityCache[adapterPosition] = true
                    }

                }
            }
        } ?: run {
            seeMoreButton.hide()
        }
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        playerBio.setTextColor(color)
    }

    /**
     * The see-more button is coloured from the primary tint colour, not from a text colour.
     */
    override fun updateCardPrimaryTintColor(color: Int) {
        super.updateCardPrimaryTintColor(color)
        seeMoreButton.setTextColor(color)
    }

    /**
     * The title takes the secondary text colour while the bio takes the primary one.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        cardTitle.setTextColor(color)
    }
}
