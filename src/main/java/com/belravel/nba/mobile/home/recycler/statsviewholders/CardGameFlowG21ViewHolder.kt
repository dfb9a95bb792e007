/*
 * Shows a game-flow chart card in a recycler list and decides whether its chart can be touched.
 * The constructor looks up the views and builds a GameFlowCoordinator with a detail-view listener
 * and a score-view listener, then hides the chart. bind either asks the loader for data or hands
 * the card's GameFlowData to bindStatsCard. bindStatsCard reports analytics, sets the title, and
 * gives the data to the coordinator, which it then shows. It then chooses between a no-content
 * message with touches off and a live chart that forwards touches to the coordinator.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.text.TextUtils
import android.view.View

import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.gamestats.gameflow.DetailViewGameFlowListener
import com.belravel.nba.mobile.gamestats.gameflow.GameFlowCoordinator
import com.belravel.nba.mobile.gamestats.gameflow.ScoreViewGameFlowListener
import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobileapp.R

/**
 * The loader is only used when a card has no game-flow item yet; if it is null, such a card just
 * stays hidden.
 */
internal class CardGameFlowG21ViewHolder(
    mItemView: View,
    val loader: RecyclerViewDataLoader?,
    miscDataProvider: MiscDataProvider?
) : BaseViewHolder(mItemView) {
    private val mNoContentText: FontTextView
    private val mGameFlowView: View
    private val cardTitle: FontTextView
    private val coordinator: GameFlowCoordinator
    // Forwards touches on the flow chart to the coordinator
    private val mOnTouchListener = View.OnTouchListener { v, event ->
        coordinator.handleTouchEvent(event)
        // Returning true consumes the touch, so under Android's touch rules the view keeps getting
        // the move and up events of the same gesture.
        true
    }

    init {
        mNoContentText = mItemView.findViewById(R.id.no_content_text) as FontTextView
        mGameFlowView = mItemView.findViewById(R.id.game_flow_view)
        cardTitle = mItemView.findViewById(R.id.card_stats_title) as FontTextView
        // If miscDataProvider is null, a null activity reference goes to both the coordinator and
        // the score listener.
        coordinator = GameFlowCoordinator(miscDataProvider?.activityRef, mItemView, true)
        coordinator.addListener(DetailViewGameFlowListener(mItemView, R.id.game_flow_detail_view))
        coordinator.addListener(
            ScoreViewGameFlowListener(
                miscDataProvider?.activityRef,
                mItemView,
                R.id.game_flow_score_view,
                false
            )
        )
        // The chart stays hidden from construction until bindStatsCard calls showView.
        coordinator.hideView()
    }

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        // Hiding first matters because a recycled holder may still show the chart of an earlier
        // card while this card's data is requested for its adapter position.
        if (Card.getGameFlowItem(card) == null) {
            coordinator.hideView()
            loader?.loadDataFor(card, adapterPosition)
        } else {
            // let only runs for a non-null item, so a value that turns null between the two
            // lookups binds nothing.
            Card.getGameFlowItem(card)?.let { bindStatsCard(it, card) }
        }
    }

    fun bindStatsCard(data: GameFlowData, card: ShadowCard) {
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                data.id
            )
        )
        cardTitle.text = context.resources.getString(R.string.card_stats_game_flow)
        coordinator.setData(data)
        coordinator.showView()
        // In preview state or with empty data, the coordinator still gets the data and is shown,
        // but the message covers it and touches are removed.
        if (data.box_state === BoxScoreData.BoxState.PREVIEW || data.isEmpty()) {
            // A null or empty unavailable string leaves the text view's previous text in place,
            // such as the layout default or an earlier card's message.
            if (!TextUtils.isEmpty(data.unavailable)) {
                mNoContentText.text = data.unavailable
            }
            mNoContentText.visibility = View.VISIBLE
            mGameFlowView.setOnTouchListener(null)
        } else {
            mNoContentText.visibility = View.GONE
            // The listener is set here and cleared for preview or empty cards.
            mGameFlowView.setOnTouchListener(mOnTouchListener)
        }
    }
}
