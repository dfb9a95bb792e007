/*
 * Binds a coach biography card with an expandable text bio, or with an HTML bio rendered in a
 * WebView when one is provided. The expanded or collapsed state is remembered per adapter position
 * in a map supplied by the view holder cache provider. A recycled holder therefore restores the
 * state of the position it is bound to, not the one it showed before. The see-more button toggles
 * between the short and long bio and writes each change back to that map.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.webkit.WebView
import androidx.annotation.ColorInt
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobile.roster.coaches.CoachBioData
import com.belravel.nba.mobileapp.R

class CardCoachDetailF19CViewHolder(
        itemView: View,
        private val loader: RecyclerViewDataLoader?,
        viewHolderCache: ViewHolderCacheProvider?
) : BaseViewHolder(itemView) {
    private val cardTitle = itemView.findViewById<FontTextView>(R.id.card_player_stats_title)
    private val coachBio = itemView.findViewById<FontTextView>(R.id.card_player_stats_bio)
    private val webBio = itemView.findViewById<WebView>(R.id.web_bio)
    private val seeMoreButton = itemView.findViewById<FontTextView>(R.id.card_player_stats_see_more_button)

    /**
     * Keyed by adapter position; true means collapsed and false means expanded, matching
     * isSeeMoreActive.
     */
    private val bioCardsSeeMoreVisibilityCache: MutableMap<Int, Boolean>

    /**
     * True shows the short bio capped at four lines with the see-more label; false shows the long
     * bio with no line limit and the see-less label. It is reset from the cache on every bind.
     */
    private var isSeeMoreActive: Boolean = true

    init {
        // Construction fails immediately when no provider or no cache is given, so every bind can
        // rely on the map being present.
        bioCardsSeeMoreVisibilityCache = viewHolderCache?.bioCardsSeeMoreVisibilityCache ?: throw IllegalArgumentException("Must provide see more toggle cache")
    }

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        if (Card.getCoachBioDataItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getCoachBioDataItem(card)?.let { bindPlayerStatsData(it, card) }
        }
    }

    fun bindPlayerStatsData(coachData: CoachBioData, card: ShadowCard) {
        val analyticsTypeMinor = cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, coachData.id)
        overrideAnalyticsTypeMinor(analyticsTypeMinor)

        if (card.additionalCardData.containsKey("innerTitle") && card.additionalCardData["innerTitle"] != null && !(card.additionalCardData["innerTitle"] as CharSequence).isEmpty()) {
            cardTitle.text = card.additionalCardData["innerTitle"] as CharSequence
        } else {
            cardTitle.text = context.resources.getString(R.string.card_player_bio)
        }

        // Restore the expanded/collapsed state remembered for this position
        if (bioCardsSeeMoreVisibilityCache.containsKey(adapterPosition)) {
            // Without a cached entry the card starts collapsed.
            isSeeMoreActive = bioCardsSeeMoreVisibilityCache[adapterPosition]!!
        } else {
            isSeeMoreActive = true
        }

        // A non-blank HTML bio takes precedence over the plain text bios. It is loaded with the
        // coach's base URL, so relative links and resources resolve against it.
        if (coachData.htmlBio != null && !coachData.htmlBio!!.isBlank()) {
            webBio.loadDataWithBaseURL(coachData.htmlBaseUrl, coachData.htmlBio!!, "text/html", "utf-8", null)
            webBio.show()
            coachBio.hide()
        } else {
            if (isSeeMoreActive) {
                coachBio.text = coachData.shortBio
                coachBio.maxLines = 4
                seeMoreButton.text = context.resources.getString(R.string.card_player_see_more)
            } else {
                coachBio.text = coachData.longBio
                coachBio.maxLines = Int.MAX_VALUE
                seeMoreButton.text = context.resources.getString(R.string.card_player_see_less)
            }
            webBio.hide()
            coachBio.show()
        }

        // The toggle is offered only when a non-blank long bio exists. The listener is replaced on
        // every bind and captures this bind's coach data, while adapterPosition is read at click
        // time. Example: tapping a collapsed card at position 3 shows the long bio and stores
        // false for 3, so position 3 opens expanded when bound again.
        if (coachData.longBio != null && !coachData.longBio!!.isBlank()) {
            seeMoreButton.show()
            seeMoreButton.setOnClickListener {
                if (isSeeMoreActive) {
                    isSeeMoreActive = false
                    seeMoreButton.text = context.resources.getString(R.string.card_player_see_less)
                    coachBio.text = coachData.longBio
                    coachBio.maxLines = Int.MAX_VALUE
                    bioCardsSeeMoreVisibilityCache[adapterPosition] = false
                } else {
                    isSeeMoreActive = true
                    seeMoreButton.text = context.resources.getString(R.string.card_player_see_more)
                    coachBio.text = coachData.shortBio
                    coachBio.maxLines = 4
                    bioCardsSeeMoreVisibilityCache[adapterPosition] = true
                }
            }
        } else {
            seeMoreButton.hide()
        }
    }

    override fun updateCardPrimaryTextColor(@ColorInt color: Int) {
        super.updateCardPrimaryTextColor(color)
        coachBio.setTextColor(color)
    }

    /**
     * The see-more button takes the tint colour rather than a text colour; the title takes the
     * secondary text colour below.
     */
    override fun updateCardPrimaryTintColor(@ColorInt color: Int) {
        super.updateCardPrimaryTintColor(color)
        seeMoreButton.setTextColor(color)
    }

    override fun updateCardSecondaryTextColor(@ColorInt color: Int) {
        super.updateCardSecondaryTextColor(color)
        cardTitle.setTextColor(color)
    }
}
