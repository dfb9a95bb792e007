/*
 * Renders a player game stats card with one panel of stat tables for each of the two teams and a
 * two-button toggle that shows one panel at a time. bind either asks the loader for missing data
 * or calls bindStatsCard, which sets the toggle, rebuilds both panels through populateStatsViews
 * and picks which panel is visible. Each stats group becomes a row: a fixed player column on the
 * left and a horizontally scrolling set of stat columns on the right. Each player's click handler
 * is shared by the name cell and every stat cell in that player's row. The chosen team for each
 * adapter position is stored in a map from the cache provider, so the choice survives recycling
 * and rebinding.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.data.PlayerGameStats
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.belravel.nba.mobile.statistics.player.data.PlayerStatSection
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * View holder for the F22 player game stats card, with a home/away team toggle
 */
class CardStatsF22ViewHolder(
        itemView: View, private val loader: RecyclerViewDataLoader?,
        viewHolderCache: ViewHolderCacheProvider?,
) : BaseViewHolder(itemView) {
    /**
     * Wraps both team selector buttons; bindStatsCard hides or shows it only when the card's data
     * has a "hideToggle" entry.
     */
    private val teamSelectorContainer: ViewGroup = itemView.findViewById(R.id.card_stats_f22_team_selector_container)
    /**
     * When Config.useHomeTeamOnLeft is set, the init block binds this field to the view with the
     * away id, and the three fields below are swapped the same way.
     */
    private val homeStatsContainer: ViewGroup
    private val awayStatsContainer: ViewGroup

    private val homeTeamSelector: FontTextView ;
    private val awayTeamSelector: FontTextView;

    /**
     * Comes from the cache provider, so it outlives this holder; it maps adapter position to the
     * chosen team, with 1 for home and 0 for away.
     */
    private val teamSelectorToggleCache: MutableMap<Int,Int>

    /**
     * Throws if no cache provider is given, because the toggle map is required. After that check
     * Kotlin treats viewHolderCache as non-null at the assignment below.
     */
    init{
        if(viewHolderCache==null)
            throw IllegalArgumentException("Must provide team toggle cache")

        if (Config.useHomeTeamOnLeft) {
            homeStatsContainer = itemView.findViewById(R.id.card_away_team_stats_container)
            awayStatsContainer = itemView.findViewById(R.id.card_home_team_stats_container)
            homeTeamSelector = itemView.findViewById(R.id.card_stats_f22_away_team_selector)
            awayTeamSelector = itemView.findViewById(R.id.card_stats_f22_home_team_selector)
        }else{
            homeStatsContainer = itemView.findViewById(R.id.card_home_team_stats_container)
            awayStatsContainer = itemView.findViewById(R.id.card_away_team_stats_container)
            homeTeamSelector = itemView.findViewById(R.id.card_stats_f22_home_team_selector)
            awayTeamSelector = itemView.findViewById(R.id.card_stats_f22_away_team_selector)
        }

        teamSelectorToggleCache=viewHolderCache.f22teamSelectionCache
    }

    /**
     * If the card has no player game stats yet, the load is handed to the loader with this
     * position; if the loader is null nothing is bound. Otherwise the stats are bound right away.
     */
    override fun bind(card: ShadowCard) {
        val style = card.style
        updateStyling(style)
        if(Card.getPlayerGameStatsItem(card)==null) loader?.loadDataFor(card,adapterPosition)
        else Card.getPlayerGameStatsItem(card)?.let { bindStatsCard(it,card) }
    }

    /**
     * Called on every bind and rebind, so it rebuilds both panels from scratch each time. Order
     * matters: it sets visibility and click listeners first, then clears and refills the
     * containers.
     */
    fun bindStatsCard(playerGameStats: PlayerGameStats, card: ShadowCard) {

        // A value of "true" (any letter case) hides the toggle; any other value shows it. With no
        // entry, the visibility from an earlier binding of this recycled view is kept.
        if(card.additionalCardData.containsKey("hideToggle")){
            if(card.additionalCardData["hideToggle"]!!.toBoolean()) hide(teamSelectorContainer)
            else show(teamSelectorContainer)
        }
        //region analytics
        overrideAnalyticsTypeMinor(
                cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType,card.analyticsId,card.carouselPosition,playerGameStats.gameId)
        )
    //endregion
        val style = card.style

        // Replaces both selector listeners so they capture the style of the current card.
        handleTeamSelection(style)

        // Scenario: user is scrolling and views are being recycled and re-bound
        // Need to cache the previously toggled view and show and hide appropriate views
        if(teamSelectorToggleCache.containsKey(adapterPosition)) {
            // showSelectedTeamStats writes this map as well, so once a position has been bound it
            // is always found here, and later binds ignore the data's selectedTeam.
            val team = PlayerGameStats.SelectedTeam.intToType(teamSelectorToggleCache.getValue(adapterPosition))
            showSelectedTeamStats(team, card.style)
        }
        else {
            val selectedTeam = playerGameStats.selectedTeam
            showSelectedTeamStats(selectedTeam, card.style)
        }

        // The names come from the data, but which button shows which name depends on how the init
        // block bound the fields.
        homeTeamSelector.text = playerGameStats.homeTeam.name
        awayTeamSelector.text = playerGameStats.awayTeam.name

        // Since this card gets rebound, we need cleared the container
        awayStatsContainer.removeAllViews()
        homeStatsContainer.removeAllViews()

        // Each call appends to a container that was just emptied, so the views do not stack. With
        // no stats, it adds a no-stats message instead.
        populateStatsViews(playerGameStats.awayTeam, awayStatsContainer, card, false,playerGameStats.unavailableText)
        populateStatsViews(playerGameStats.homeTeam, homeStatsContainer, card, true,playerGameStats.unavailableText)

    }

    /**
     * For each stats group it builds one horizontal row, adds the row to statsContainer, and uses
     * the row's players as the body rows. A null team or an empty gameStats list shows the
     * unavailable text instead.
     */
    fun populateStatsViews(team: PlayerGameStats.Team?, statsContainer: ViewGroup, card: ShadowCard, isHome: Boolean, unavailableText: String) {

            // Counts the groups built so far so the last group can be found. For example, with 3
            // groups the first two get a 20dp bottom margin and the third gets none.
            var sectionCount = 0
            if (team != null && team.gameStats.size > 0) {
                for (statsGroup in team.gameStats) {
                    val statsRowContainer = LinearLayout(context)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // don't add margin if last item
                    if(sectionCount != team.gameStats.size -1) {
                        layoutParams.setMargins(0,0,0, UiUtils.dpToPixels(20))
                    }
                    statsRowContainer.setLayoutParams(layoutParams)
                    statsRowContainer.setOrientation(LinearLayout.HORIZONTAL)
                    sectionCount++

                    // click handlers
                    val clickHandlers: MutableList<((View) -> Unit)> = mutableListOf()

                    // Player Info column
                    val teamsInfoColumn = inflater
                        .inflate(R.layout.card_stats_f22_column, null) as LinearLayout
                    // The view was inflated with no parent, so it has no layout params and they
                    // are set here. The weights split the row width 1.3 to 2, about 39% for
                    // players and 61% for the scrolling stats.
                    teamsInfoColumn.layoutParams = LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT, 1.3f)
                    teamsInfoColumn.addView(getPlayerColumnHeaderView(statsGroup.heading,card.style))

                    // Adds one handler per player, in player order, so clickHandlers[index] lines
                    // up with seasonIndex in the stat loop below.
                    for ((index, stats) in statsGroup.seasons.withIndex()) {
                        clickHandlers.add({
                            // A non-blank clickthrough URL is sent to the URL resolver, and the
                            // click does nothing if no resolver is returned; otherwise the player
                            // screen opens for the player's id.
                            if(stats.cardData.clickthroughURL.isNotBlank()) YCUrlResolver.get()?.resolveUrl(stats.cardData.clickthroughURL,context)
                            else context.startActivity(PlayerActivity.getIntent(context, stats.id))
                        })
                        // Prefers the long position name when it is non-empty. For example, number
                        // 23 with positionLong "Forward" gives the subtitle "#23 Forward".
                        var playerPosition = if (stats.positionLong?.isNotEmpty() == true) {
                            stats.positionLong
                        } else {
                            stats.position
                        }
                        teamsInfoColumn.addView(
                            getPlayerInfoView(
                                stats.name,
                                "#${stats.number} $playerPosition",
                                teamsInfoColumn,
                                card.style
                            ).apply {
                                setOnClickListener(clickHandlers[index])
                            }
                        )
                    }
                    statsRowContainer.addView(teamsInfoColumn)

                    // The horizontal scrollable view and layout container
                    val statsColumnContainer = HorizontalScrollView(context)
                    // Stretches the inner row to at least the visible width when its columns are
                    // narrower, so the weighted spacer column can take the leftover space.
                    statsColumnContainer.isFillViewport = true

                    statsColumnContainer.layoutParams = LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT, 2f)

                    statsRowContainer.addView(statsColumnContainer)

                    val statsColumnContainerChild = LinearLayout(context)
                    statsColumnContainerChild.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    statsColumnContainerChild.setOrientation(LinearLayout.HORIZONTAL)
                    statsColumnContainer.addView(statsColumnContainerChild)

                    // For every column
                    // each column has one stats header and n number of data rows
                    val gameCount = statsGroup.get(0).count
                    // Columns before card.startingColumnIndex are skipped. For example, a start of
                    // 1 and a count of 5 gives columns 1 to 4; a start at or past the count gives
                    // no stat columns, only the spacer.
                    for (index in card.startingColumnIndex  until gameCount) {

                        val statsColumn =
                            inflater.inflate(R.layout.card_stats_f22_column,statsColumnContainerChild,false) as LinearLayout

                        // Add the Stats Header View
                        statsColumn.addView(getStatsHeaderView(statsGroup.get(0).get(index).value,card.style))

                        for ((seasonIndex, statsForSeason) in statsGroup.seasons.withIndex()) {
                            // Each cell takes the value at the column index from the player's
                            // first stats entry. Its click handler is the one for the same player,
                            // so tapping any cell in a row acts like tapping the name.
                            statsColumn.addView(getStatsDataView(statsForSeason.get(0)[index].value,teamsInfoColumn,card.style).apply {
                                setOnClickListener(clickHandlers[seasonIndex])
                            })
                        }

                        statsColumnContainerChild.addView(statsColumn)
                    }
                    // Added after the last stat column so it fills the rest of the scrolling row.
                    addEndSpacerColumn(statsColumnContainerChild, teamsInfoColumn, card,statsGroup)

                    statsContainer.addView(statsRowContainer)
                }
            }
            else {
                showNoStatsIndicator(isHome,unavailableText,card.style)
            }
    }


    /**
     * Builds a blank column with one empty header and one empty cell per player. Its tinted header
     * and cell separators run on to the right edge.
     */
    private fun addEndSpacerColumn(
        headerParent: LinearLayout,
        bodyParent: LinearLayout,
        card: ShadowCard,
        statSection : PlayerStatSection
    ) {
        // Inflating with headerParent as the parent gives LinearLayout params, so the safe cast
        // succeeds and weight 1 lets the column take the free width.
        fun getSpacerColumn() = (inflater
            .inflate(R.layout.card_stats_f22_column, headerParent, false) as LinearLayout)
            .apply {
                (this.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    weight = 1f
                }
            }

        getSpacerColumn().apply {
            addView(getStatsHeaderView("",card.style))
            statSection.seasons.forEach { _ ->
                addView(getStatsDataView("",this,card.style))
            }
        }.let { headerParent.addView(it) }
    }



    /**
     * Inflates the row with teamsInfoColumn as the parent only to get matching layout params; the
     * caller does the actual adding. Both separators take the border color, and the name and
     * position take the primary and secondary text colors.
     */
    fun getPlayerInfoView(player: String, playerPos: String, teamsInfoColumn : ViewGroup, style: Style) : LinearLayout{
        val playerStatsRowContainer = inflater
            .inflate(
                R.layout.card_stats_f22_row_heading,
                teamsInfoColumn,
                false
            ) as LinearLayout
        val playerNameTextView: FontTextView = playerStatsRowContainer.findViewById<FontTextView>(R.id.card_stats_f22_row_heading_player_name)
        val playerPositionView: FontTextView =
            playerStatsRowContainer.findViewById<FontTextView>(R.id.card_stats_f22_row_heading_player_position)
        val separatorView: View = playerStatsRowContainer.findViewById<View>(R.id.card_stats_f22_row_heading_player_separator)
        val verticalSeparatorView: View = playerStatsRowContainer.findViewById(R.id.card_stats_f22_player_vertical_seperator)
        separatorView.setBackgroundColor(
            style.getCardBorderColor(context)
        )
        verticalSeparatorView.setBackgroundColor(
            style.getCardBorderColor(context)
        )
        playerNameTextView.text = player
        playerNameTextView.setTextColor(
            style.getCardPrimaryTextColor(
                context
            )
        )
        playerPositionView.text = playerPos
        playerPositionView.setTextColor(
            style.getCardSecondaryTextColor(
                context
            )
        )
        return playerStatsRowContainer
    }

    /**
     * Builds the tinted group heading in the player column. It has the same 10dp top and bottom
     * padding as getStatsHeaderView, but no right padding.
     */
    fun getPlayerColumnHeaderView(statName: String, style: Style) : LinearLayout{
        val statsRowContainer = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(UiUtils.dpToPixels(10),  UiUtils.dpToPixels(10), 0,  UiUtils.dpToPixels(10))
            orientation = LinearLayout.HORIZONTAL
            setBackgroundColor(style.getCardPrimaryTintColor(context))
        }

        statsRowContainer.addView(
            FontTextView(context).apply {
                setTextColor(style.getCardPrimaryTintTextColor(context))
                text= statName
                typeface = Typeface.DEFAULT_BOLD
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
            }
        )
        return statsRowContainer
    }

    /**
     * The textAlignment set inside the layout params block applies to the text view, because
     * LayoutParams has no such property and Kotlin uses the outer receiver.
     */
    fun getStatsHeaderView(header: String, style: Style) : LinearLayout {
        val statsRowContainer = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(UiUtils.dpToPixels(6), UiUtils.dpToPixels(10),  UiUtils.dpToPixels(7), UiUtils.dpToPixels(10))
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(style.getCardPrimaryTintColor(context))
        }

        statsRowContainer.addView(
            FontTextView(context).apply {
                text = header
                setTextColor(style.getCardPrimaryTintTextColor(context))
                typeface = Typeface.DEFAULT_BOLD
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
            }
        )
        return statsRowContainer
    }

    /**
     * Builds one stat cell with a border-colored separator. Inflating with teamsInfoColumn gives
     * LinearLayout params, which also suit the stat column it is added to.
     */
    fun getStatsDataView(statValue: String, teamsInfoColumn : ViewGroup, style: Style) : LinearLayout{
        val statsRowContainer = inflater
            .inflate(
                R.layout.card_stats_f22_row_data,
                teamsInfoColumn,
                false
            ) as LinearLayout
        val statsTextView: FontTextView = statsRowContainer.findViewById<FontTextView>(R.id.card_stats_f22_row_player_stat)
        val separatorView: View = statsRowContainer.findViewById<View>(R.id.card_stats_f22_row_player_data_separator)
        separatorView.setBackgroundColor(
            style.getCardBorderColor(context)
        )
        statsTextView.text = statValue
        statsTextView.setTextColor(
            style.getCardPrimaryTextColor(
                context
            )
        )
        return statsRowContainer
    }

    /**
     * Each tap swaps panel visibility, restyles both buttons and records the choice for the
     * current adapter position, so a rebind brings back the same panel.
     */
    fun handleTeamSelection(style: Style) {

        homeTeamSelector.setOnClickListener(View.OnClickListener {
            hide(awayStatsContainer)
            show(homeStatsContainer)
            updateSelectorBackground(style,true)
            teamSelectorToggleCache[adapterPosition]=1
        })

        awayTeamSelector.setOnClickListener(View.OnClickListener {
            hide(homeStatsContainer)
            show(awayStatsContainer)
            updateSelectorBackground(style,false)
            teamSelectorToggleCache[adapterPosition]=0
        })
    }

    /**
     * Uses the same 1 and 0 codes as the click listeners. Writing the code here means the first
     * bind of a position also records the data's default.
     */
    fun showSelectedTeamStats(defaultTeam: PlayerGameStats.SelectedTeam, style: Style) {
        when (defaultTeam) {
            PlayerGameStats.SelectedTeam.A -> {
                show(awayStatsContainer)
                hide(homeStatsContainer)
                updateSelectorBackground(style,false)
                teamSelectorToggleCache[adapterPosition] = 0
            }

            PlayerGameStats.SelectedTeam.H -> {
                show(homeStatsContainer)
                hide(awayStatsContainer)
                updateSelectorBackground(style,true)
                teamSelectorToggleCache[adapterPosition] = 1
            }
        }
    }

    /**
     * The first drawable rounds only its left corners and the second only its right corners. Each
     * corner takes an x,y pair in the order top-left, top-right, bottom-right, bottom-left.
     * Config.useHomeTeamOnLeft decides which shape each button gets, and isHomeSelected decides
     * which button gets the tint.
     */
    fun updateSelectorBackground(style: Style, isHomeSelected: Boolean) {
        val selectedBG = GradientDrawable()
        selectedBG.shape = GradientDrawable.RECTANGLE
        val cornerRadius = UiUtils.dpToPixels(20).toFloat()
        selectedBG.cornerRadii = floatArrayOf(
                cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius
        )

        val nonSelectedBG = GradientDrawable()
        nonSelectedBG.shape = GradientDrawable.RECTANGLE
        nonSelectedBG.cornerRadii = floatArrayOf(0f,0f,cornerRadius, cornerRadius, cornerRadius, cornerRadius,0f,0f)

        // For example, with home selected and the home team on the left, homeTeamSelector gets the
        // tinted left-rounded shape and awayTeamSelector gets the right-rounded shape with card
        // background and a 2dp border. The selected button's text uses the tint text color.
        if(isHomeSelected){
            if(Config.useHomeTeamOnLeft) {
                selectedBG.setColor(style.getCardPrimaryTintColor(context))
                selectedBG.setStroke(UiUtils.dpToPixels(2), style.getCardPrimaryTintColor(context))

                nonSelectedBG.setColor(style.getCardBGColor(context))
                nonSelectedBG.setStroke(UiUtils.dpToPixels(2),style.getCardBorderColor(context))

                homeTeamSelector.background=selectedBG
                awayTeamSelector.background=nonSelectedBG

            }else{
                selectedBG.setColor(style.getCardBGColor(context))
                selectedBG.setStroke(UiUtils.dpToPixels(2),style.getCardBorderColor(context))

                nonSelectedBG.setColor(style.getCardPrimaryTintColor(context))
                nonSelectedBG.setStroke(UiUtils.dpToPixels(2),style.getCardPrimaryTintColor(context))

                homeTeamSelector.background=nonSelectedBG
                awayTeamSelector.background=selectedBG
            }

            homeTeamSelector.setTextColor(style.getCardPrimaryTintTextColor(context))
            awayTeamSelector.setTextColor(style.getCardPrimaryTextColor(context))
        }else{
            // With away selected, the same shapes go to the same buttons as in the home branch,
            // but the tint moves to the away button.
            if(Config.useHomeTeamOnLeft){
                selectedBG.setColor(style.getCardBGColor(context))
                selectedBG.setStroke(UiUtils.dpToPixels(2),style.getCardBorderColor(context))

                nonSelectedBG.setColor(style.getCardPrimaryTintColor(context))
                nonSelectedBG.setStroke(UiUtils.dpToPixels(2),style.getCardPrimaryTintColor(context))

                homeTeamSelector.background=selectedBG
                awayTeamSelector.background=nonSelectedBG

            }else{
                selectedBG.setColor(style.getCardPrimaryTintColor(context))
                selectedBG.setStroke(UiUtils.dpToPixels(2), style.getCardPrimaryTintColor(context))

                nonSelectedBG.setColor(style.getCardBGColor(context))
                nonSelectedBG.setStroke(UiUtils.dpToPixels(2),style.getCardBorderColor(context))

                homeTeamSelector.background=nonSelectedBG
                awayTeamSelector.background=selectedBG
            }

            homeTeamSelector.setTextColor(style.getCardPrimaryTextColor(context))
            awayTeamSelector.setTextColor(style.getCardPrimaryTintTextColor(context))
        }
    }

    /**
     * Adds a centered bold 16sp message to the panel for the given side. The caller has just
     * emptied that panel, so only one message is shown.
     */
    fun showNoStatsIndicator(isHomeTeam: Boolean, text: String, style: Style ){
        val textView = FontTextView(context)
        textView.text=text
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(10),UiUtils.dpToPixels(10),UiUtils.dpToPixels(10) )
        textView.setTextColor(style.getCardPrimaryTextColor(context))
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        }

        if(isHomeTeam) homeStatsContainer.addView(textView) else awayStatsContainer.addView(textView)
    }
}
