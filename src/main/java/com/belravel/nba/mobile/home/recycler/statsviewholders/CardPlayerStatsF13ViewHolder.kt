/*
 * Shows a player stats card with two bar graphs, career and season, of which only one is visible
 * at a time, switched by two selector labels. bind either asks the loader to fetch the data, when
 * the card carries no player stats yet, or fills the views through bindPlayerStatsData. The chosen
 * tab for each adapter position is kept in a map taken from the shared view holder cache, so a
 * recycled holder gets back the earlier choice. The selector backgrounds are rebuilt from the card
 * style on every switch.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.graphics.drawable.GradientDrawable
import android.view.View

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobile.statistics.player.RedesignedVerticalBarStatView
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobileapp.R

class CardPlayerStatsF13ViewHolder(itemView: View, val loader: RecyclerViewDataLoader?, viewHolderCache: ViewHolderCacheProvider?):
    BaseStatsViewHolder(itemView, loader) {

    /**
     * Both graph views stay in the layout, and only their visibility changes when the user
     * switches between career and season.
     */
    private val careerStatsContainer: RedesignedVerticalBarStatView
    private val seasonStatsContainer: RedesignedVerticalBarStatView

    private val careerStatsSelector: FontTextView
    private val seasonStatsSelector: FontTextView

    /**
     * Not owned by this holder: it is the cache's f13StatsSelectionCache, so entries outlive
     * recycling. Keys are adapter positions, and values are 1 for career and 0 for season.
     */
    private val statsSelectorToggleCache: MutableMap<Int, Int>

    private val cardHeader: FontTextView

    /**
     * The cache is required. A null viewHolderCache makes construction fail with
     * IllegalArgumentException before any view is looked up.
     */
    init{
        if(viewHolderCache != null) {
            careerStatsContainer = itemView.findViewById(R.id.card_player_stats_career_bar_stat_view)
            seasonStatsContainer = itemView.findViewById(R.id.card_player_stats_season_bar_stat_view)

            careerStatsSelector = itemView.findViewById(R.id.card_player_stats_career_stats_selector)
            seasonStatsSelector = itemView.findViewById(R.id.card_player_stats_season_stats_selector)

            statsSelectorToggleCache = viewHolderCache.f13StatsSelectionCache

            cardHeader = itemView.findViewById(R.id.card_stats_title)
        } else {
            throw IllegalArgumentException("Must provide team toggle cache")
        }
    }

    override fun bind(card: ShadowCard) {
        val cardStyle = card.style
        updateStyling(cardStyle)

        // With no stats yet, the loader is asked to fetch them for this position. If the loader is
        // null, nothing is drawn.
        if (Card.getPlayerStatsItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getPlayerStatsItem(card)?.let { bindPlayerStatsData(it, card) }
        }
    }

    fun bindPlayerStatsData(playerData: PlayerData, card: ShadowCard) {

        // A sponsor URL that is blank after trimming, such as "  ", hides the image rather than
        // loading it.
        cardStatsSponsorImage?.apply {
            if (card.style.sponsorLogoUrl.trim().isEmpty()) {
                hide()
            } else {
                Picasso.get().load(card.style.sponsorLogoUrl.trim()).into(this)
                show()
            }
        }

        val type = cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
            card.getContentType(), card.analyticsId, card.carouselPosition, playerData.id
        )

        overrideAnalyticsTypeMinor(type)

        // When the card already has its own header, this title is hidden. Otherwise it uses the
        // career graph's cardTitle, or the generic stats string if that title is empty.
        if(card.hasCardHeader()) {
            cardHeader.hide()
        } else {
            cardHeader.show()
            if(playerData.careerBarGraphData.cardTitle.isNotEmpty()){
                cardHeader.text = playerData.careerBarGraphData.cardTitle
            } else {
                cardHeader.text = context.resources.getString(R.string.card_stats_stats)
            }
        }

        // A position with no saved entry defaults to career. showDefaultStats writes the value
        // back, so after the first bind every bound position has an entry.
        if(statsSelectorToggleCache.containsKey(adapterPosition)) {
            showDefaultStats(card.style, statsSelectorToggleCache[adapterPosition]!!)
        } else {
            showDefaultStats(card.style, 1)
        }

        careerStatsSelector.text = playerData.careerBarGraphData.heading
        seasonStatsSelector.text = playerData.seasonBarGraphData.heading

        // Listeners are set again on each bind so that they capture this card's style. They read
        // adapterPosition when clicked, not when set.
        handleTeamSelection(card.style)

        // Both graphs get their data now, whichever is visible, so switching tabs needs no reload.
        careerStatsContainer.setData(
            playerData.careerBarGraphData,
            RedesignedVerticalBarStatView.Type.PLAYER_CAREER,
            card.style.getCardPrimaryTintColor(context),
            card.style.getCardSecondaryTextColor(context)
        )
        seasonStatsContainer.setData(
            playerData.seasonBarGraphData,
            RedesignedVerticalBarStatView.Type.PLAYER_SEASON,
            card.style.getCardPrimaryTintColor(context),
            card.style.getCardSecondaryTextColor(context)
        )
    }

    /**
     * Each click hides one graph, shows the other, restyles both selectors and records the choice
     * for the current position.
     */
    fun handleTeamSelection(style: Style) {
        careerStatsSelector.setOnClickListener {
            seasonStatsContainer.hide()
            careerStatsContainer.show()
            updateSelectorBackground(style, true)
            statsSelectorToggleCache[adapterPosition] = 1
        }

        seasonStatsSelector.setOnClickListener {
            careerStatsContainer.hide()
            seasonStatsContainer.show()
            updateSelectorBackground(style, false)
            statsSelectorToggleCache[adapterPosition] = 0
        }
    }

    /**
     * Only the value 1 selects career. Any other value, not just 0, shows season and is stored as
     * 0.
     */
    fun showDefaultStats(style: Style, isCareer: Int) {
        // 1 - Career selected, 0 - Season selected
        if(isCareer == 1) {
            careerStatsContainer.show()
            seasonStatsContainer.hide()
            updateSelectorBackground(style, true)
            statsSelectorToggleCache[adapterPosition] =  1
        } else {
            seasonStatsContainer.show()
            careerStatsContainer.hide()
            updateSelectorBackground(style,false)
            statsSelectorToggleCache[adapterPosition] = 0
        }
    }

    /**
     * isHomeSelected true means the career label is selected. The selected label is filled with
     * the tint colour and gets the tint text colour. The other label gets the card background with
     * a border-coloured stroke.
     */
    fun updateSelectorBackground(style: Style, isHomeSelected: Boolean) {
        // Left (career) and right (season) selector backgrounds
        val homeBackground = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
        }

        val corners: Float = UiUtils.dpToPixels(5).toFloat()
        val awayBackground = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
        }

        if(isHomeSelected) {
            // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left.
            // The career label rounds only its left corners (5dp) and season only its right
            // corners, so the two join as one segmented control.
            homeBackground.cornerRadii = floatArrayOf(
                corners, corners,
                0f, 0f,
                0f, 0f,
                corners, corners
            )
            homeBackground.setColor(
                style.getCardPrimaryTintColor(context)
            )
            homeBackground.setStroke(UiUtils.dpToPixels(2), style.getCardPrimaryTintColor(context))
            careerStatsSelector.background = homeBackground
            careerStatsSelector.setTextColor(style.getCardPrimaryTintTextColor(context))

            awayBackground.cornerRadii = floatArrayOf(
                0f, 0f,
                corners, corners,
                corners, corners,
                0f, 0f
            )
            awayBackground.setColor(
                style.getCardBGColor(context)
            )
            awayBackground.setStroke(UiUtils.dpToPixels(2), style.getCardBorderColor(context))
            seasonStatsSelector.background = awayBackground
            seasonStatsSelector.setTextColor(style.getCardPrimaryTextColor(context))
        } else {
            homeBackground.cornerRadii = floatArrayOf(
                corners, corners,
                0f, 0f,
                0f, 0f,
                corners, corners
            )
            homeBackground.setColor(
                style.getCardPrimaryTintColor(context)
            )
            // This later setColor replaces the tint set just above, so the unselected career label
            // ends up with the card background colour.
            homeBackground.setColor(
                style.getCardBGColor(context)
            )
            homeBackground.setStroke(UiUtils.dpToPixels(2), style.getCardBorderColor(context))
            careerStatsSelector.background = homeBackground
            careerStatsSelector.setTextColor(style.getCardPrimaryTextColor(context))

            awayBackground.cornerRadii = floatArrayOf(
                0f, 0f,
                corners, corners,
                corners, corners,
                0f, 0f
            )
            awayBackground.setColor(
                style.getCardPrimaryTintColor(context)
            )
            awayBackground.setStroke(UiUtils.dpToPixels(2), style.getCardPrimaryTintColor(context))
            seasonStatsSelector.background = awayBackground
            seasonStatsSelector.setTextColor(style.getCardPrimaryTintTextColor(context))
        }
    }

    /**
     * Only cardStatTitle takes this colour. The selector text colours come from
     * updateSelectorBackground.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        cardStatTitle.setTextColor(color)
    }
}
