/*
 * Fills a card with up to five of a player's overview stats, one fixed name-and-value slot per
 * index from 0 to 4. bind asks the loader for data when the card has none; otherwise
 * bindPlayerStatsData reports analytics and fills the slots in order. Each slot is shown only when
 * the list is long enough to reach its index. The separator after a slot is shown only by the next
 * slot's block, so dividers appear only between visible slots. Every block sets visibility in both
 * its branches, so a recycled holder drops the slots and dividers of an earlier, longer list.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.view.ViewGroup

import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobileapp.R

/**
 * With a null loader, a card that has no player-stats item leaves its views exactly as they were
 * last bound.
 */
internal class CardPlayerStatsF37ViewHolder(mItemView: View, private val loader: RecyclerViewDataLoader?) :
        BaseViewHolder(mItemView) {

    private val teamStatsContainer: ViewGroup
    private val teamStat1Name: FontTextView
    private val teamStat1Value: FontTextView
    /**
     * Separator n sits between slot n and slot n+1, and slot 5 has none of its own.
     */
    private val teamStatSeparator1: View
    private val teamStatContainer1: ViewGroup
    private val teamStat2Name: FontTextView
    private val teamStat2Value: FontTextView
    private val teamStatSeparator2: View
    private val teamStatContainer2: ViewGroup
    private val teamStat3Name: FontTextView
    private val teamStat3Value: FontTextView
    private val teamStatSeparator3: View
    private val teamStatContainer3: ViewGroup
    private val teamStat4Name: FontTextView
    private val teamStat4Value: FontTextView
    private val teamStatSeparator4: View
    private val teamStatContainer4: ViewGroup
    private val teamStat5Name: FontTextView
    private val teamStat5Value: FontTextView
    private val teamStatContainer5: ViewGroup

    init {
        teamStatsContainer = mItemView.findViewById(R.id.card_team_stats_container) as ViewGroup

        teamStat1Name = mItemView.findViewById(R.id.card_team_stats_stat1_name) as FontTextView
        teamStat1Value = mItemView.findViewById(R.id.card_team_stats_stat1_value) as FontTextView
        teamStatSeparator1 = mItemView.findViewById(R.id.card_team_stats_separator1)
        teamStatContainer1 = mItemView.findViewById(R.id.card_team_stats_container1) as ViewGroup

        teamStat2Name = mItemView.findViewById(R.id.card_team_stats_stat2_name) as FontTextView
        teamStat2Value = mItemView.findViewById(R.id.card_team_stats_stat2_value) as FontTextView
        teamStatSeparator2 = mItemView.findViewById(R.id.card_team_stats_separator2)
        teamStatContainer2 = mItemView.findViewById(R.id.card_team_stats_container2) as ViewGroup

        teamStat3Name = mItemView.findViewById(R.id.card_team_stats_stat3_name) as FontTextView
        teamStat3Value = mItemView.findViewById(R.id.card_team_stats_stat3_value) as FontTextView
        teamStatSeparator3 = mItemView.findViewById(R.id.card_team_stats_separator3)
        teamStatContainer3 = mItemView.findViewById(R.id.card_team_stats_container3) as ViewGroup

        teamStat4Name = mItemView.findViewById(R.id.card_team_stats_stat4_name) as FontTextView
        teamStat4Value = mItemView.findViewById(R.id.card_team_stats_stat4_value) as FontTextView
        teamStatSeparator4 = mItemView.findViewById(R.id.card_team_stats_separator4)
        teamStatContainer4 = mItemView.findViewById(R.id.card_team_stats_container4) as ViewGroup

        teamStat5Name = mItemView.findViewById(R.id.card_team_stats_stat5_name) as FontTextView
        teamStat5Value = mItemView.findViewById(R.id.card_team_stats_stat5_value) as FontTextView
        teamStatContainer5 = mItemView.findViewById(R.id.card_team_stats_container5) as ViewGroup
    }

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        // When the item is missing, nothing is hidden or cleared before the request, so a recycled
        // holder keeps the previous player's stats until this card is bound.
        if(Card.getPlayerStatsItem(card) == null){
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getPlayerStatsItem(card)?.let { bindPlayerStatsData(it, card)  }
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
        // Worked example with three stats: slots 1 to 3 are filled, separators 1 and 2 are shown
        // by the blocks for slots 2 and 3, separators 3 and 4 are hidden by the else branches of
        // slots 4 and 5, and slots 4 and 5 are hidden. Entries beyond index 4 are never shown.
        if (playerData.overviewStats.size > 0){
            teamStat1Value.text = playerData.overviewStats[0].value
            teamStat1Value.setTextColor(card.style.getCardPrimaryTextColor(context))
            teamStat1Name.text = playerData.overviewStats[0].name
            teamStat1Name.setTextColor(card.style.getCardPrimaryTextColor(context))
            // Here the separator only gets its color; the block for slot 2 decides whether it is
            // visible.
            teamStatSeparator1.setBackgroundColor(card.style.getCardBorderColor(context))
            teamStatContainer1.show()
        } else {
            teamStatContainer1.hide()
            // With an empty list every else branch runs, so all five slots and all four separators
            // end up hidden.
            teamStatSeparator1.hide()
        }

        if (playerData.overviewStats.size > 1){
            teamStat2Value.text = playerData.overviewStats[1].value
            teamStat2Value.setTextColor(card.style.getCardPrimaryTextColor(context))
            teamStat2Name.text = playerData.overviewStats[1].name
            teamStat2Name.setTextColor(card.style.getCardPrimaryTextColor(context))
            teamStatSeparator2.setBackgroundColor(card.style.getCardBorderColor(context))
            // Separator 1 is shown here, not with slot 1, so a single stat has no divider after
            // it; with exactly one stat separator 1 is hidden below.
            teamStatSeparator1.show()
            teamStatContainer2.show()
        } else {
            teamStatContainer2.hide()
            // When there is exactly one stat, this is the line that leaves slot 1 without a
            // trailing divider.
            teamStatSeparator1.hide()
            teamStatSeparator2.hide()
        }

        if (playerData.overviewStats.size > 2){
            teamStat3Value.text = playerData.overviewStats[2].value
            teamStat3Value.setTextColor(card.style.getCardPrimaryTextColor(context))
            teamStat3Name.text = playerData.overviewStats[2].name
            teamStat3Name.setTextColor(card.style.getCardPrimaryTextColor(context))
            teamStatSeparator3.setBackgroundColor(card.style.getCardBorderColor(context))
            // Separator 2 appears only when a third stat follows it.
            teamStatSeparator2.show()
            teamStatContainer3.show()
        } else {
            // Separator 3 is hidden here as well as in the else branch of slot 4, so it is hidden
            // whenever fewer than four stats exist.
            teamStatContainer3.hide()
            teamStatSeparator2.hide()
            teamStatSeparator3.hide()
        }

        // The blocks must run in this order, because each one may show the separator that belongs
        // to the slot before it.
        if (playerData.overviewStats.size > 3){
            teamStat4Value.text = playerData.overviewStats[3].value
            teamStat4Value.setTextColor(card.style.getCardPrimaryTextColor(context))
            teamStat4Name.text = playerData.overviewStats[3].name
            teamStat4Name.setTextColor(card.style.getCardPrimaryTextColor(context))
            teamStatSeparator4.setBackgroundColor(card.style.getCardBorderColor(context))
            teamStatSeparator3.show()
            teamStatContainer4.show()
        } else {
            teamStatContainer4.hide()
            teamStatSeparator3.hide()
            teamStatSeparator4.hide()
        }

        // Slot 5 sets no separator color of its own, because it is always the last slot.
        if (playerData.overviewStats.size > 4){
            teamStat5Value.text = playerData.overviewStats[4].value
            teamStat5Value.setTextColor(card.style.getCardPrimaryTextColor(context))
            teamStat5Name.text = playerData.overviewStats[4].name
            teamStat5Name.setTextColor(card.style.getCardPrimaryTextColor(context))
            // Separator 4 is colored in the slot 4 block but is only made visible here, when a
            // fifth stat exists.
            teamStatSeparator4.show()
            teamStatContainer5.show()
        } else {
            teamStatContainer5.hide()
            teamStatSeparator4.hide()
        }
    }

}
