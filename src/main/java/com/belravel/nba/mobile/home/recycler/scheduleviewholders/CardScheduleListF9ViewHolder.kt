/*
 * Shows a team's most recent games as a vertical list of rows inside one card. `bind` either
 * clears the list and calls the loader when the card has no schedule list yet, or hands the list
 * to `bindScheduleListData`. `bindScheduleListData` rebuilds the rows from an empty container on
 * every call, inflating one row per game. Each row gets the opponent tricode, the logo, a
 * home/away marker, a colored result and a click action. The click action opens a URL or the game
 * stats screen.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.data.ScheduleGameList
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

class CardScheduleListF9ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?): BaseViewHolder(itemView) {

    private val scheduleListContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_list_container)
    private val cardTitle: FontTextView = itemView.findViewById(R.id.card_schedule_list_title)

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)

        // With no list on the card, rows left by a previously bound card are removed before the
        // loader is asked; when `loader` is null no request is made and the list stays empty.
        if(Card.getScheduleListItem(card) == null) {
            scheduleListContainer.removeAllViews()
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getScheduleListItem(card)?.let {
                bindScheduleListData(it, card)
            }
        }
    }

    fun bindScheduleListData(scheduleList: ScheduleGameList, card: ShadowCard) {
        // Clearing first keeps a rebind of the same holder from stacking a second copy of every
        // row.
        scheduleListContainer.removeAllViews()

        // An empty list leaves the container empty and does not touch the title. The analytics
        // value below uses the first game's team id, and the cast assumes that element is a
        // `ScheduleGame`.
        if(scheduleList.lastNGames.size > 0) {
            //Override Analytics Type Minor
            overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, (scheduleList.lastNGames[0] as ScheduleGame).team.id))

            // Title wording by count: a list of 1 gives "LAST GAME" and a list of 5 gives "LAST 5
            // GAMES".
            cardTitle.setText(if(scheduleList.lastNGames.size != 1 ) "LAST ${scheduleList.lastNGames.size} GAMES" else "LAST GAME")

            scheduleList.lastNGames.forEach { game ->
                val gameContainer = inflater.inflate(R.layout.card_schedule_item_layout, null) as ConstraintLayout
                val opponentName: FontTextView = gameContainer.findViewById(R.id.card_schedule_item_opponent_name)
                val opponentLogo: ImageView = gameContainer.findViewById(R.id.card_schedule_item_opponent_logo)
                val result: FontTextView = gameContainer.findViewById(R.id.card_schedule_item_result)
                val vsText: FontTextView = gameContainer.findViewById(R.id.card_schedule_item_vs_text)
                val line: View = gameContainer.findViewById(R.id.card_schedule_item_separator)

                opponentName.text = game.opponent.tricode
                opponentName.setTextColor(card.style.getCardPrimaryTextColor(context))

                //Load opponent logo
                val logoUrl = LogoFactory.logoUrl(game.opponent.tricode, LogoFactory.BackgroundType.LIGHT)
                // The logo is requested only for a non-null, non-blank URL, trimmed first;
                // otherwise the freshly inflated image view stays empty.
                logoUrl?.let {
                    if(!it.isBlank()){
                        Picasso.get().load(it.trim()).noPlaceholder().into(opponentLogo)
                    }
                }

                // Home games show the lower-case "vs" string, and away games show the at-symbol
                // string followed by a space.
                if(game.home){
                    vsText.text = context.resources.getString(R.string.card_schedule_vs_lower)
                } else {
                    vsText.text = context.resources.getString(R.string.card_schedule_at_symb) + " "
                }
                vsText.setTextColor(card.style.getCardPrimaryTextColor(context))

                result.text = game.result
                // The color comes from `resultToString`, not from the `result` text shown in the
                // view.
                styleGameResult(result, game.resultToString)

                line.setBackgroundColor(card.style.getCardBorderColor(context))

                // A non-empty clickthrough URL is passed to `YCUrlResolver`, and nothing happens
                // if `get()` returns null. Otherwise the game stats screen opens with the game id
                // and selected type 3.
                gameContainer.setOnClickListener{
                    if (!TextUtils.isEmpty(game.cardData.clickthroughURL)) {
                        YCUrlResolver.get()?.resolveUrl(game.cardData.clickthroughURL, context)
                    } else {
                        val intent = Intent(context, GameStatsTabActivity::class.java)
                        intent.putExtra("YinzMenuActivity id param", game.id)
                        intent.putExtra("Game stats tab activity extra selected type", 3)
                        context.startActivity(intent)
                    }
                }

                scheduleListContainer.addView(gameContainer)
            }
        }
    }

    /**
     * Matching is exact and case-sensitive: "W" is green and "L" is red. "T", "w", an empty string
     * or any other value is black.
     */
    fun styleGameResult(gameResult: FontTextView, result: String) {
        when (result) {
            ("T") -> gameResult.setTextColor(Color.BLACK)
            ("W") -> gameResult.setTextColor(Color.GREEN)
            ("L") -> gameResult.setTextColor(Color.RED)
            else -> gameResult.setTextColor(Color.BLACK)
        }
    }

    /**
     * Only the title follows the card's primary color here; row text colors are taken from
     * `card.style` during `bindScheduleListData`.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        cardTitle.setTextColor(color)
    }
}
