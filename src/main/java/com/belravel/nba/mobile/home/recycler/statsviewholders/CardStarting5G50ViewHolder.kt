/*
 * Binds a game's box score into a card that shows the starting five of both teams, with two
 * selector tabs that switch which team's lineup is visible. bind pulls the box score from the card
 * and passes it to bindStatsCard. That method reports analytics, fills both lineups, picks the
 * team to show, sets the selector labels and the title, and wires the selector clicks last. The
 * chosen team is kept per adapter position in a toggle cache shared through the
 * ViewHolderCacheProvider, so whichever holder later binds that position reads the stored choice.
 * isInfoAvailable, set during binding, decides whether a selector change may reveal a lineup
 * container or must leave the no-info message in place.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * Construction fails unless a ViewHolderCacheProvider with a team selection cache is supplied. The
 * loader is handed straight to BaseStatsViewHolder.
 */
class CardStarting5G50ViewHolder(itemView: View, loader: RecyclerViewDataLoader?, viewHolderCache: ViewHolderCacheProvider?) : BaseStatsViewHolder(itemView, loader) {
    /**
     * Once starters are available, only one of these two containers is visible at a time.
     * showSelectedTeamStats and the selector listeners swap them.
     */
    private val homeTeamContainer: ViewGroup = itemView.findViewById(R.id.card_starting_5_home_team_container)
    private val awayTeamContainer: ViewGroup = itemView.findViewById(R.id.card_starting_5_away_team_container)

    /**
     * These tabs are labelled with the team names in bindStatsCard. updateSelectorBackground
     * recolours their fill, stroke and text to mark the selected side.
     */
    private val homeTeamSelector: FontTextView = itemView.findViewById(R.id.card_starting_5_home_team_selector)
    private val awayTeamSelector: FontTextView = itemView.findViewById(R.id.card_starting_5_away_team_selector)

    /**
     * Each team has five image, name and position views. They are filled in order from its
     * starters list, so slot N shows players[N-1].
     */
    private val homeTeamPlayer1Image: ImageView = itemView.findViewById(R.id.card_starting_5_home_team_player_1)
    private val homeTeamPlayer1Name: FontTextView = itemView.findViewById(R.id.card_starting_5_home_team_player_1_name)
    private val homeTeamPlayer1Pos: FontTextView = itemView.findViewById(R.id.card_starting_5_home_team_player_1_pos)
    private val homeTeamPlayer2Image: ImageView = itemView.findViewById(R.id.card_starting_5_home_team_player_2)
    private val homeTeamPlayer2Name: FontTextView = itemView.findViewById(R.id.card_starting_5_home_team_player_2_name)
    private val homeTeamPlayer2Pos: FontTextView = itemView.findViewById(R.id.card_starting_5_home_team_player_2_pos)
    private val homeTeamPlayer3Image: ImageView = itemView.findViewById(R.id.card_starting_5_home_team_player_3)
    private val homeTeamPlayer3Name: FontTextView = itemView.findViewById(R.id.card_starting_5_home_team_player_3_name)
    private val homeTeamPlayer3Pos: FontTextView = itemView.findViewById(R.id.card_starting_5_home_team_player_3_pos)
    private val homeTeamPlayer4Image: ImageView = itemView.findViewById(R.id.card_starting_5_home_team_player_4)
    private val homeTeamPlayer4Name: FontTextView = itemView.findViewById(R.id.card_starting_5_home_team_player_4_name)
    private val homeTeamPlayer4Pos: FontTextView = itemView.findViewById(R.id.card_starting_5_home_team_player_4_pos)
    private val homeTeamPlayer5Image: ImageView = itemView.findViewById(R.id.card_starting_5_home_team_player_5)
    private val homeTeamPlayer5Name: FontTextView = itemView.findViewById(R.id.card_starting_5_home_team_player_5_name)
    private val homeTeamPlayer5Pos: FontTextView = itemView.findViewById(R.id.card_starting_5_home_team_player_5_pos)

    /**
     * The away slots mirror the home slots and are filled by populateAwayTeamInfo.
     */
    private val awayTeamPlayer1Image: ImageView = itemView.findViewById(R.id.card_starting_5_away_team_player_1)
    private val awayTeamPlayer1Name: FontTextView = itemView.findViewById(R.id.card_starting_5_away_team_player_1_name)
    private val awayTeamPlayer1Pos: FontTextView = itemView.findViewById(R.id.card_starting_5_away_team_player_1_pos)
    private val awayTeamPlayer2Image: ImageView = itemView.findViewById(R.id.card_starting_5_away_team_player_2)
    private val awayTeamPlayer2Name: FontTextView = itemView.findViewById(R.id.card_starting_5_away_team_player_2_name)
    private val awayTeamPlayer2Pos: FontTextView = itemView.findViewById(R.id.card_starting_5_away_team_player_2_pos)
    private val awayTeamPlayer3Image: ImageView = itemView.findViewById(R.id.card_starting_5_away_team_player_3)
    private val awayTeamPlayer3Name: FontTextView = itemView.findViewById(R.id.card_starting_5_away_team_player_3_name)
    private val awayTeamPlayer3Pos: FontTextView = itemView.findViewById(R.id.card_starting_5_away_team_player_3_pos)
    private val awayTeamPlayer4Image: ImageView = itemView.findViewById(R.id.card_starting_5_away_team_player_4)
    private val awayTeamPlayer4Name: FontTextView = itemView.findViewById(R.id.card_starting_5_away_team_player_4_name)
    private val awayTeamPlayer4Pos: FontTextView = itemView.findViewById(R.id.card_starting_5_away_team_player_4_pos)
    private val awayTeamPlayer5Image: ImageView = itemView.findViewById(R.id.card_starting_5_away_team_player_5)
    private val awayTeamPlayer5Name: FontTextView = itemView.findViewById(R.id.card_starting_5_away_team_player_5_name)
    private val awayTeamPlayer5Pos: FontTextView = itemView.findViewById(R.id.card_starting_5_away_team_player_5_pos)

    /**
     * This is shown in place of both lineups when either team has no starters. The selectors stay
     * visible and clickable.
     */
    private val noInfoContainer: ViewGroup = itemView.findViewById(R.id.card_starting_5_no_info_container)
    private val noInfoText: FontTextView = itemView.findViewById(R.id.card_starting_5_no_info_text)

    /**
     * This map is shared with other holders through the provider and maps an adapter position to
     * TEAM_TOGGLE_HOME or TEAM_TOGGLE_AWAY. The elvis throws when either the provider or its cache
     * is null, so a holder never exists without somewhere to store the selection.
     */
    private val teamSelectorToggleCache = viewHolderCache?.g50teamSelectionCache ?: throw IllegalArgumentException("Must provide team toggle cache")
    /**
     * bindStatsCard sets this on every bind. It gates every container swap, so that in the no-info
     * state a tab click only recolours the selectors and never shows an empty lineup.
     */
    private var isInfoAvailable = false

    /**
     * When the card carries no game stats item, only super.bind runs and none of this holder's
     * views are touched.
     */
    override fun bind(card: ShadowCard) {
        super.bind(card)
        Card.getGameStatsItem(card)?.let {
            bindStatsCard(it, card)
        }
    }

    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard) {
        // The minor analytics type is built from the card's content type, analytics id and
        // carousel position, with the game id as item id. It replaces the one set up by the base
        // class.
        this.cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                itemId = boxScore.gameId
        ).let {
            overrideAnalyticsTypeMinor(it)
        }

        // Both lists must be non-empty. If only one team has starters, the card falls to the
        // no-info state for both. This branch does not show either container;
        // showSelectedTeamStats below reveals exactly one of them.
        if(boxScore.awayTeamStarters.size > 0 && boxScore.homeTeamStarters.size > 0) {
            populateAwayTeamInfo(players = boxScore.awayTeamStarters)

            populateHomeTeamInfo(players = boxScore.homeTeamStarters)

            noInfoContainer.hide()
            isInfoAvailable = true
        } else {
            awayTeamContainer.hide()
            homeTeamContainer.hide()
            noInfoContainer.show()
            isInfoAvailable = false
        }

        // Selection precedence runs from a stored choice for this position, to the home team when
        // boxScore.isHome, to the away team otherwise. For example, with an empty cache at
        // position 4 and isHome true, home is shown and cache[4] becomes 1. A later rebind of
        // position 4 then reads 1 even if the user never tapped.
        if (teamSelectorToggleCache.containsKey(adapterPosition)) {
            showSelectedTeamStats(selectedTeam = teamSelectorToggleCache.getValue(adapterPosition), style = card.style)
        } else if (boxScore.isHome) {
            showSelectedTeamStats(selectedTeam = TEAM_TOGGLE_HOME, style = card.style)
        } else {
            showSelectedTeamStats(selectedTeam = TEAM_TOGGLE_AWAY, style = card.style)
        }

        homeTeamSelector.text = boxScore.homeTeam.name
        awayTeamSelector.text = boxScore.awayTeam.name

        // When the card has its own header, the stat title is hidden. Otherwise the title shows
        // the feed's startersHeader, or the card_player_starting_5 string when that header is
        // empty.
        if (!card.hasCardHeader()) {
            if (boxScore.startersHeader.isNotEmpty()) {
                cardStatTitle.text = boxScore.startersHeader
            } else {
                cardStatTitle.text = context.resources.getString(R.string.card_player_starting_5)
            }
        } else {
            cardStatTitle.hide()
        }

        // The listeners are attached after isInfoAvailable and the initial selection are settled,
        // because the click handlers read that state when they run.
        handleTeamSelection(card.style)
    }

    /**
     * This fills the five away slots in order from players[0] to players[4]. With fewer than five
     * players, the slots before the missing index are filled, and the IndexOutOfBoundsException is
     * caught and logged. Later slots are then cleared of names, positions, images and click
     * targets. Players beyond the fifth are ignored.
     */
    fun populateAwayTeamInfo(players: ArrayList<StatisticsPlayer>) {
        try {
            awayTeamPlayer1Name.text = players[0].shortName
            awayTeamPlayer1Pos.text = players[0].position
            // No image is requested for an empty URL, so the ImageView keeps whatever drawable it
            // already had.
            if (players[0].imageUrl.isNotEmpty()) {
                Picasso.get().load(players[0].imageUrl).into(awayTeamPlayer1Image)
            }
            // The lambda looks up players[0] when tapped. A non-blank clickthrough URL is handed
            // to YCUrlResolver, which is skipped if get() returns null. Otherwise PlayerActivity
            // opens for the player's id.
            awayTeamPlayer1Image.setOnClickListener {
                if (players[0].cardData.clickthroughURL.isNotBlank()) {
                    YCUrlResolver.get()?.resolveUrl(players[0].cardData.clickthroughURL, context)
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, players[0].id))
                }
            }

            awayTeamPlayer2Name.text = players[1].shortName
            awayTeamPlayer2Pos.text = players[1].position
            if (players[1].imageUrl.isNotEmpty()) {
                Picasso.get().load(players[1].imageUrl).into(awayTeamPlayer2Image)
            }
            awayTeamPlayer2Image.setOnClickListener {
                if (players[1].cardData.clickthroughURL.isNotBlank()) {
                    YCUrlResolver.get()?.resolveUrl(players[1].cardData.clickthroughURL, context)
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, players[1].id))
                }
            }

            awayTeamPlayer3Name.text = players[2].shortName
            awayTeamPlayer3Pos.text = players[2].position
            if (players[2].imageUrl.isNotEmpty()) {
                Picasso.get().load(players[2].imageUrl).into(awayTeamPlayer3Image)
            }
            awayTeamPlayer3Image.setOnClickListener {
                if (players[2].cardData.clickthroughURL.isNotBlank()) {
                    YCUrlResolver.get()?.resolveUrl(players[2].cardData.clickthroughURL, context)
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, players[2].id))
                }
            }

            awayTeamPlayer4Name.text = players[3].shortName
            awayTeamPlayer4Pos.text = players[3].position
            if (players[3].imageUrl.isNotEmpty()) {
                Picasso.get().load(players[3].imageUrl).into(awayTeamPlayer4Image)
            }
            awayTeamPlayer4Image.setOnClickListener {
                if (players[3].cardData.clickthroughURL.isNotBlank()) {
                    YCUrlResolver.get()?.resolveUrl(players[3].cardData.clickthroughURL, context)
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, players[3].id))
                }
            }

            awayTeamPlayer5Name.text = players[4].shortName
            awayTeamPlayer5Pos.text = players[4].position
            if (players[4].imageUrl.isNotEmpty()) {
                Picasso.get().load(players[4].imageUrl).into(awayTeamPlayer5Image)
            }
            awayTeamPlayer5Image.setOnClickListener {
                if (players[4].cardData.clickthroughURL.isNotBlank()) {
                    YCUrlResolver.get()?.resolveUrl(players[4].cardData.clickthroughURL, context)
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, players[4].id))
                }
            }
        } catch (error: IndexOutOfBoundsException) {
            DLog.e("Card Staring 5", "Not enough players")
            // The list size is the first slot index with no player, so only the slots after the
            // last filled one are cleared.
            clearMissingSlots(players.size,
                    listOf(awayTeamPlayer1Name, awayTeamPlayer2Name, awayTeamPlayer3Name, awayTeamPlayer4Name, awayTeamPlayer5Name),
                    listOf(awayTeamPlayer1Pos, awayTeamPlayer2Pos, awayTeamPlayer3Pos, awayTeamPlayer4Pos, awayTeamPlayer5Pos),
                    listOf(awayTeamPlayer1Image, awayTeamPlayer2Image, awayTeamPlayer3Image, awayTeamPlayer4Image, awayTeamPlayer5Image))
        }
    }

    /**
     * Mirrors populateAwayTeamInfo for the home slots: it fills slots in order, catches the
     * out-of-range index when fewer than five players exist, and clears the rest.
     */
    fun populateHomeTeamInfo(players: ArrayList<StatisticsPlayer>) {
        try {
            homeTeamPlayer1Name.text = players[0].shortName
            homeTeamPlayer1Pos.text = players[0].position
            if (players[0].imageUrl.isNotEmpty()) {
                Picasso.get().load(players[0].imageUrl).into(homeTeamPlayer1Image)
            }
            homeTeamPlayer1Image.setOnClickListener {
                if (players[0].cardData.clickthroughURL.isNotBlank()) {
                    YCUrlResolver.get()?.resolveUrl(players[0].cardData.clickthroughURL, context)
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, players[0].id))
                }
            }

            homeTeamPlayer2Name.text = players[1].shortName
            homeTeamPlayer2Pos.text = players[1].position
            if (players[1].imageUrl.isNotEmpty()) {
                Picasso.get().load(players[1].imageUrl).into(homeTeamPlayer2Image)
            }
            homeTeamPlayer2Image.setOnClickListener {
                if (players[1].cardData.clickthroughURL.isNotBlank()) {
                    YCUrlResolver.get()?.resolveUrl(players[1].cardData.clickthroughURL, context)
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, players[1].id))
                }
            }

            homeTeamPlayer3Name.text = players[2].shortName
            homeTeamPlayer3Pos.text = players[2].position
            if (players[2].imageUrl.isNotEmpty()) {
                Picasso.get().load(players[2].imageUrl).into(homeTeamPlayer3Image)
            }
            homeTeamPlayer3Image.setOnClickListener {
                if (players[2].cardData.clickthroughURL.isNotBlank()) {
                    YCUrlResolver.get()?.resolveUrl(players[2].cardData.clickthroughURL, context)
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, players[2].id))
                }
            }

            homeTeamPlayer4Name.text = players[3].shortName
            homeTeamPlayer4Pos.text = players[3].position
            if (players[3].imageUrl.isNotEmpty()) {
                Picasso.get().load(players[3].imageUrl).into(homeTeamPlayer4Image)
            }
            homeTeamPlayer4Image.setOnClickListener {
                if (players[3].cardData.clickthroughURL.isNotBlank()) {
                    YCUrlResolver.get()?.resolveUrl(players[3].cardData.clickthroughURL, context)
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, players[3].id))
                }
            }

            homeTeamPlayer5Name.text = players[4].shortName
            homeTeamPlayer5Pos.text = players[4].position
            if (players[4].imageUrl.isNotEmpty()) {
                Picasso.get().load(players[4].imageUrl).into(homeTeamPlayer5Image)
            }
            homeTeamPlayer5Image.setOnClickListener {
                if (players[4].cardData.clickthroughURL.isNotBlank()) {
                    YCUrlResolver.get()?.resolveUrl(players[4].cardData.clickthroughURL, context)
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, players[4].id))
                }
            }
        } catch (error: IndexOutOfBoundsException) {
            DLog.e("Card Staring 5", "Not enough players")
            clearMissingSlots(players.size,
                    listOf(homeTeamPlayer1Name, homeTeamPlayer2Name, homeTeamPlayer3Name, homeTeamPlayer4Name, homeTeamPlayer5Name),
                    listOf(homeTeamPlayer1Pos, homeTeamPlayer2Pos, homeTeamPlayer3Pos, homeTeamPlayer4Pos, homeTeamPlayer5Pos),
                    listOf(homeTeamPlayer1Image, homeTeamPlayer2Image, homeTeamPlayer3Image, homeTeamPlayer4Image, homeTeamPlayer5Image))
        }
    }

    /**
     * This clears slot indices from count up to five. For example, with 3 players the populate
     * method fills slots 1 to 3 and throws on players[3]. This then runs with count 3 and clears
     * indices 3 and 4, which are slots 4 and 5. A count of 5 or more clears nothing.
     */
    private fun clearMissingSlots(count: Int, names: List<FontTextView>, positions: List<FontTextView>, images: List<ImageView>) {
        for (i in count until names.size) {
            names[i].text = ""
            positions[i].text = ""
            // Cancelling first stops a pending Picasso load, possibly from an earlier bind of this
            // recycled holder, from filling the view after it is cleared.
            Picasso.get().cancelRequest(images[i])
            images[i].setImageDrawable(null)
            // Removing the listener stops a tap on an emptied slot from opening a player bound
            // earlier.
            images[i].setOnClickListener(null)
        }
    }

    /**
     * These click handlers repeat the container swap and cache write of showSelectedTeamStats.
     * They capture the style passed at bind time, and they read adapterPosition when clicked, so
     * the choice is stored under the holder's current position.
     */
    fun handleTeamSelection(style: Style) {
        homeTeamSelector.setOnClickListener {
            if (isInfoAvailable) {
                awayTeamContainer.hide()
                homeTeamContainer.show()
            }

            updateSelectorBackground(style = style, isHomeSelected = true)
            teamSelectorToggleCache[adapterPosition] = TEAM_TOGGLE_HOME
        }

        awayTeamSelector.setOnClickListener {
            if (isInfoAvailable) {
                homeTeamContainer.hide()
                awayTeamContainer.show()
            }

            updateSelectorBackground(style = style, isHomeSelected = false)
            teamSelectorToggleCache[adapterPosition] = TEAM_TOGGLE_AWAY
        }
    }

    /**
     * The stored value is written back even when it was just read from the cache, so a default
     * choice becomes sticky for this position. A value other than the two constants matches
     * neither branch and leaves the containers, colours and cache unchanged.
     */
    fun showSelectedTeamStats(selectedTeam: Int, style: Style) {
        when (selectedTeam) {
            TEAM_TOGGLE_HOME -> {
                if (isInfoAvailable) {
                    homeTeamContainer.show()
                    awayTeamContainer.hide()
                }
                updateSelectorBackground(style = style, isHomeSelected = true)
                teamSelectorToggleCache[adapterPosition] = TEAM_TOGGLE_HOME
            }
            TEAM_TOGGLE_AWAY -> {
                if (isInfoAvailable) {
                    awayTeamContainer.show()
                    homeTeamContainer.hide()
                }
                updateSelectorBackground(style = style, isHomeSelected = false)
                teamSelectorToggleCache[adapterPosition] = TEAM_TOGGLE_AWAY
            }
        }
    }

    /**
     * The selected tab gets the style's primary tint for both fill and stroke, with the tint text
     * colour. The other tab gets the card background fill, the card border stroke and the primary
     * text colour.
     */
    fun updateSelectorBackground(style: Style, isHomeSelected: Boolean) {
        // A new drawable is built for each tab on every call, so the two selectors never share a
        // mutable background.
        val homeTeamSelectorBackground = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
        }
        val awayTeamSelectorBackground = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
        }

        if (isHomeSelected) {
            homeTeamSelectorBackground.apply {
                this.setColor(style.getCardPrimaryTintColor(context))
                this.setStroke(
                    UiUtils.dpToPixels(BACKGROUND_STROKE_SIZE_DP),
                    style.getCardPrimaryTintColor(context)
                )
            }
            homeTeamSelector.background = homeTeamSelectorBackground
            homeTeamSelector.setTextColor(style.getCardPrimaryTintTextColor(context))

            awayTeamSelectorBackground.apply {
                this.setColor(style.getCardBGColor(context))
                this.setStroke(
                    UiUtils.dpToPixels(BACKGROUND_STROKE_SIZE_DP),
                    style.getCardBorderColor(context)
                )
            }
            awayTeamSelector.background = awayTeamSelectorBackground
            awayTeamSelector.setTextColor(style.getCardPrimaryTextColor(context))
        } else {
            homeTeamSelectorBackground.apply {
                this.setColor(style.getCardBGColor(context))
                this.setStroke(
                    UiUtils.dpToPixels(BACKGROUND_STROKE_SIZE_DP),
                    style.getCardBorderColor(context)
                )
            }
            homeTeamSelector.background = homeTeamSelectorBackground
            homeTeamSelector.setTextColor(style.getCardPrimaryTextColor(context))

            awayTeamSelectorBackground.apply {
                this.setColor(style.getCardPrimaryTintColor(context))
                this.setStroke(
                    UiUtils.dpToPixels(BACKGROUND_STROKE_SIZE_DP),
                    style.getCardPrimaryTintColor(context)
                )
            }
            awayTeamSelector.background = awayTeamSelectorBackground
            awayTeamSelector.setTextColor(style.getCardPrimaryTintTextColor(context))
        }
    }

    /**
     * This applies the colour to the title, to every name and position label and to the no-info
     * text. Selector text colours are left alone, since updateSelectorBackground sets them
     * according to the selection.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        cardStatTitle.setTextColor(color)
        homeTeamPlayer1Name.setTextColor(color)
        homeTeamPlayer2Name.setTextColor(color)
        homeTeamPlayer3Name.setTextColor(color)
        homeTeamPlayer4Name.setTextColor(color)
        homeTeamPlayer5Name.setTextColor(color)
        homeTeamPlayer1Pos.setTextColor(color)
        homeTeamPlayer2Pos.setTextColor(color)
        homeTeamPlayer3Pos.setTextColor(color)
        homeTeamPlayer4Pos.setTextColor(color)
        homeTeamPlayer5Pos.setTextColor(color)


        awayTeamPlayer1Name.setTextColor(color)
        awayTeamPlayer2Name.setTextColor(color)
        awayTeamPlayer3Name.setTextColor(color)
        awayTeamPlayer4Name.setTextColor(color)
        awayTeamPlayer5Name.setTextColor(color)
        awayTeamPlayer1Pos.setTextColor(color)
        awayTeamPlayer2Pos.setTextColor(color)
        awayTeamPlayer3Pos.setTextColor(color)
        awayTeamPlayer4Pos.setTextColor(color)
        awayTeamPlayer5Pos.setTextColor(color)

        noInfoText.setTextColor(color)
    }

    /**
     * The toggle values are the ones stored in the shared cache: 0 for away and 1 for home. The
     * stroke width is in dp and is converted to pixels with UiUtils.dpToPixels on each use.
     */
    private companion object {
        private const val TEAM_TOGGLE_AWAY = 0
        private const val TEAM_TOGGLE_HOME = 1
        private const val BACKGROUND_STROKE_SIZE_DP = 2
    }
}
