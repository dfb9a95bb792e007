/*
 * Shows a game's shot chart on a home-feed card: a court with one make or miss icon per shot, home
 * and away team buttons, quarter toggle buttons, a player spinner and a made/attempted table. bind
 * either asks the loader for missing data or hands the data to bindShotTrackerData, which builds
 * the spinner, icons and table and then enables the buttons. The view holder shares four pieces of
 * state: teamSelection, selectedQuarters, filterType and selectedPlayer. Each user action changes
 * that state and then calls restrictIcons, populateState and updateTableData, so the court, the
 * buttons and the table are redrawn from the same selections. bindShotTrackerData must run before
 * any handler, because mShotTrackerData, teamSelection and icons are lateinit.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import com.belravel.common.android.ui.AbsoluteIconView
import com.belravel.common.android.ui.fonts.FontButton
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.KeyValuePair
import com.belravel.nba.mobile.gamestats.shottracker.PlayerPopup
import com.belravel.nba.mobile.gamestats.shottracker.ShotTrackerActivity
import com.belravel.nba.mobile.gamestats.shottracker.ShotTrackerTable
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotBreakdown
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotRegion
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerData
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerPlayer
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerShot
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerShot.Quarter
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerShot.Quarter.OT
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerShot.Quarter.Q1
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerShot.Quarter.Q2
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerShot.Quarter.Q3
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerShot.Quarter.Q4
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerTeam
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerTeam.Team
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Acts as the PlayerPopup selection listener, and its own spinner listener calls onPlayerSelected
 * as well, so both routes share one player filter.
 */
class CardGameShotsG20ViewHolder(itemView: View, val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView),
    PlayerPopup.PlayerSelectionListener {

    /**
     * Assigned only in bindShotTrackerData. setupSpinnerArrays, populateIcons and updateTableData
     * read it, so calling them before that bind throws UninitializedPropertyAccessException.
     */
    private lateinit var mShotTrackerData: ShotTrackerData
    /**
     * Null means no player filter. bind does not clear it, so a player chosen earlier is used to
     * restore the spinner position on the next bind.
     */
    private var selectedPlayer: com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerPlayer? = null
    private lateinit var teamSelection: TeamSelection
    /**
     * Index 0 holds the "all" entry, whose value is the card_stats_all_value string. Each later
     * entry pairs a player name with that player's id.
     */
    private var awaySpinnerArray: ArrayList<KeyValuePair<String>> = arrayListOf()
    private var homeSpinnerArray: ArrayList<KeyValuePair<String>> = arrayListOf()
    /**
     * ALL shows every shot of the selected team. PLAYER limits the shots to selectedPlayer.
     */
    private var filterType: FilterType = FilterType.ALL
    /**
     * Drives both which icons are visible and which quarters are summed in the table. It starts
     * with all five quarters.
     */
    private var selectedQuarters: MutableSet<Quarter> = HashSet()
    private var spinnerFilter: Spinner = itemView.findViewById(R.id.filter_spinner)
    private var spinnerFilterClickThrough: ImageView = itemView.findViewById(R.id.filter_spinner_caret)
    private var spinnerFilterContainer: ViewGroup = itemView.findViewById(R.id.filter_spinner_container)
    private val buttonAway: FontButton = itemView.findViewById(R.id.st_button_team_away)
    private val buttonHome: FontButton = itemView.findViewById(R.id.st_button_team_home)
    private val button1st: FontButton = itemView.findViewById(R.id.st_button_1st)
    private val button2nd: FontButton = itemView.findViewById(R.id.st_button_2nd)
    private val button3rd: FontButton = itemView.findViewById(R.id.st_button_3rd)
    private val button4th: FontButton = itemView.findViewById(R.id.st_button_4th)
    private val buttonOT: FontButton = itemView.findViewById(R.id.st_button_ot)
    private val shotCourtImage: ImageView = itemView.findViewById(R.id.st_shot_court_image)
    private val shotCourt: AbsoluteIconView = itemView.findViewById(R.id.st_shot_court)
    private val table: ShotTrackerTable = itemView.findViewById(R.id.st_stat_table)

    private val flowPreviewText: FontTextView = itemView.findViewById(R.id.flow_preview_text)
    private val cardTitle: FontTextView = itemView.findViewById(R.id.card_stats_title)

    /**
     * Maps each shot to its court icon, so restrictIcons can toggle visibility without adding the
     * icons again.
     */
    private lateinit var icons: HashMap<ShotTrackerShot, AbsoluteIconView.Icon>

    init {
        // by default select all the quarters
        selectedQuarters.add(Q1)
        selectedQuarters.add(Q2)
        selectedQuarters.add(Q3)
        selectedQuarters.add(Q4)
        selectedQuarters.add(OT)
    }

    /**
     * The buttons stay disabled until bindShotTrackerData runs, so no click can reach a handler
     * that reads lateinit state before the data is set.
     */
    init {
        // by default disable the interactive buttons
        buttonAway.isEnabled = false
        buttonHome.isEnabled = false

        button1st.isEnabled = false
        button2nd.isEnabled = false
        button3rd.isEnabled = false
        button4th.isEnabled = false
        buttonOT.isEnabled = false
    }

    /**
     * Styling is applied before the data check. If the card has no shot tracker data yet, the
     * loader is asked for it at adapterPosition and the buttons stay disabled.
     */
    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        val shotTrackerData = Card.getShotTrackerItem(card)
        if(shotTrackerData == null) {
            loader?.loadDataFor(card, adapterPosition)
            return
        }
        bindShotTrackerData(shotTrackerData, card)
    }


    /**
     * Fills every view from one data set in a fixed order: spinner, button state, icons, then
     * table. Click listeners are attached and the buttons enabled only after that.
     */
    fun bindShotTrackerData(shotTrackerData: ShotTrackerData, card: ShadowCard) {
        // Let analytics know that this data is for a shot tracker card.
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, shotTrackerData.gameId)
        )

        cardTitle.text = context.resources.getString(R.string.card_stats_shot_chart)

        // Must be set before setupSpinnerArrays, populateIcons and updateTableData below, because
        // all three read it.
        mShotTrackerData = shotTrackerData

        // Get the selected team.
        val homeTeam: ShotTrackerTeam = shotTrackerData.homeTeam
        val awayTeam: ShotTrackerTeam = shotTrackerData.awayTeam

        val clientTeam = shotTrackerData.clientTeam
        // Every bind resets the team selection to the client team, whatever team was chosen
        // before.
        teamSelection = TeamSelection.fromShotTrackerTeam(clientTeam)

        // Manage the preview text.
        if (shotTrackerData.isAvailable) {
            flowPreviewText.visibility = View.GONE
        } else {
            // When the message is empty, the text view keeps whatever text it already had and is
            // still shown.
            if (!TextUtils.isEmpty(shotTrackerData.unavailable)) {
                flowPreviewText.text = shotTrackerData.unavailable
            }
            flowPreviewText.visibility = View.VISIBLE
        }

        // Fill the team selection buttons.
        buttonAway.text = awayTeam.name
        buttonHome.text = homeTeam.name

        // A disabled OT button means no OT data has been bound since init, or the previous data
        // had no OT. For example, a game without OT removes OT, and a later game with OT adds it
        // back. If the button is already enabled, a user's earlier OT choice is kept.
        if (!shotTrackerData.hasOT) {
            selectedQuarters.remove(Quarter.OT)
        } else if (!buttonOT.isEnabled) {
            selectedQuarters.add(Quarter.OT)
        }

        // Set the prompt for the filter spinner.

        spinnerFilter!!.prompt = context.resources.getString(R.string.card_stat_spinner_prompt)

        // Updates the player filter whenever the spinner selection changes
        val listener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The "all" entry is detected by its value string. Any other value is a player id,
            // looked up in the team that is currently selected, and the result goes to
            // onPlayerSelected.
            override fun onItemSelected(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
                val pair = spinnerFilter!!.selectedItem as KeyValuePair<String>
                DLog.v("Called Spinner onItemSelected: selected item: pair key: " + pair.key + " value: " + pair.value)
                if (context.resources.getString(R.string.card_stats_all_value) == pair.value) {
                    onPlayerSelected(null)
                } else {
                    val team = if (teamSelection === TeamSelection.AWAY) awayTeam else homeTeam
                    onPlayerSelected(team[pair.value])
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        // The arrays are rebuilt before the adapter is set. The selection then restores the
        // remembered player's row, and positionOfValue falls back to row 0, the "all" entry, when
        // that player is not in the list.
        setupSpinnerArrays()
        setAdapterArray(
            if (teamSelection === TeamSelection.AWAY) awaySpinnerArray else homeSpinnerArray,
            spinnerFilter!!
        )
        spinnerFilter!!.setSelection(
            if (selectedPlayer != null) positionOfValue(
                selectedPlayer!!.id!!,
                if (teamSelection === TeamSelection.AWAY) awaySpinnerArray else homeSpinnerArray
            ) else 0
        )
        // populateState and populateIcons need teamSelection and selectedQuarters to be settled
        // already. updateTableData runs last so the table uses the same selections.
        populateState()
        populateIcons()

        updateTableData()

        // The listener is attached only after the adapter and the first selection are set up.
        spinnerFilter!!.onItemSelectedListener = listener
        // A click anywhere in the container opens the spinner's dropdown.
        spinnerFilterContainer!!.setOnClickListener { spinnerFilter!!.performClick() }

        // that data has loaded make the buttons work
        buttonAway.isEnabled = true
        buttonHome.isEnabled = true

        button1st.isEnabled = true
        button2nd.isEnabled = true
        button3rd.isEnabled = true
        button4th.isEnabled = true

        // The assignment that follows overrides this one, so OT is enabled only when the game has
        // overtime.
        buttonOT.isEnabled = true

        // Might have diff values based on shot tracker object
        buttonOT.isEnabled = shotTrackerData.hasOT

        // Add the SelectionListeners for the button container.
        buttonHome.setOnClickListener {
            // Runs only when the team actually changes. resetFilter clears the player and rebuilds
            // the spinner for the new team, and updateSelections then redraws everything. The text
            // colors are set later by populateState.
            if (teamSelection !== TeamSelection.HOME) {
                teamSelection = TeamSelection.HOME
                buttonHome.setSelected(true)
                buttonAway.setSelected(false)
                resetFilter(TeamSelection.HOME)
                updateSelections()
            }
        }

        // Mirrors the home handler. The text colors are also set here before populateState sets
        // them again.
        buttonAway.setOnClickListener {
            if (teamSelection !== TeamSelection.AWAY) {
                teamSelection = TeamSelection.AWAY
                buttonHome.setTextColor(context.getColor(R.color.text_black))
                buttonAway.setTextColor(context.getColor(R.color.text_white))
                buttonHome.setSelected(false)
                buttonAway.setSelected(true)
                resetFilter(TeamSelection.AWAY)
                updateSelections()
            }
        }

        // SelectionListener for the quarter buttons.

        val listener1 = View.OnClickListener { view ->
            if (view.isSelected) {
                (view as TextView).setTextColor(context.getColor(R.color.text_black))
            } else {
                (view as TextView).setTextColor(context.getColor(R.color.text_white))
            }
            (view as TextView).setSelected(!view.isSelected())
            // The button's selected flag is flipped before this call, so updateSelections rebuilds
            // selectedQuarters from the new button states.
            updateSelections()
        }

        button1st.setOnClickListener(listener1)
        button2nd.setOnClickListener(listener1)
        button3rd.setOnClickListener(listener1)
        button4th.setOnClickListener(listener1)
        buttonOT.setOnClickListener(listener1)

    }


    /**
     * Each call creates a new adapter over the given list, so the spinner shows whichever team's
     * array is passed in.
     */
    private fun <T> setAdapterArray(arr: ArrayList<T>, spinner: Spinner) {
        val adapter = ArrayAdapter(context, R.layout.settings_spinner_shot_chart, arr)
        adapter.setDropDownViewResource(R.layout.settings_spinner_item_shot_chart)
        spinner.adapter = adapter
    }

    /**
     * Rebuilds both lists from the current data. The "all" entry is always first, at row 0, which
     * resetFilter and positionOfValue rely on. Players follow the iteration order of each team's
     * keys.
     */
    private fun setupSpinnerArrays() {
        awaySpinnerArray = ArrayList()
        awaySpinnerArray.add(
            KeyValuePair<String>(
                (context.resources.getString(R.string.card_stats_all_key_lower) + " " + ShotTrackerActivity.upperCaseToInitialCase(
                    mShotTrackerData.awayTeam.name
                )),
                context.resources.getString(R.string.card_stats_all_value)
            )
        )

        for (id in mShotTrackerData.awayTeam.keys!!) {
            awaySpinnerArray.add(KeyValuePair<String>((mShotTrackerData.awayTeam[id] as ShotTrackerPlayer).name, id))
        }
        homeSpinnerArray = ArrayList()
        homeSpinnerArray.add(
            KeyValuePair<String>(
                (context.resources.getString(R.string.card_stats_all_key_lower) + " " + ShotTrackerActivity.upperCaseToInitialCase(
                    mShotTrackerData.homeTeam.name
                )),
                context.resources.getString(R.string.card_stats_all_value)
            )
        )

        for (id in mShotTrackerData.homeTeam.keys!!) {
            homeSpinnerArray.add(KeyValuePair<String>((mShotTrackerData.homeTeam[id] as ShotTrackerPlayer).name, id))
        }
    }

    /**
     * Linear search by value, meaning the player id. It returns 0, the "all" row, when nothing
     * matches; for example, an id from the other team gives 0.
     */
    private fun positionOfValue(id: String, array: ArrayList<KeyValuePair<String>>): Int {
        var i = 0
        val n = array.count()
        while (i < n) {
            if (array[i].value == id) {
                return i
            }
            i++
        }

        return 0
    }

    /**
     * Syncs the selected flags to teamSelection and selectedQuarters, and sets the team text
     * colors. The quarter buttons' colors are left to their click handler.
     */
    private fun populateState() {
        // Update the state of the buttons themselves.
        buttonAway!!.isSelected = (teamSelection === TeamSelection.AWAY)
        buttonHome!!.isSelected = (teamSelection === TeamSelection.HOME)

        if (teamSelection === TeamSelection.HOME) {
            buttonHome.setTextColor(context.getColor(R.color.text_white))
            buttonAway.setTextColor(context.getColor(R.color.text_black))
        } else {
            buttonHome.setTextColor(context.getColor(R.color.text_black))
            buttonAway.setTextColor(context.getColor(R.color.text_white))
        }

        button1st.isSelected = selectedQuarters.contains(Q1)
        button2nd.isSelected = selectedQuarters.contains(Q2)
        button3rd.isSelected = selectedQuarters.contains(Q3)
        button4th.isSelected = selectedQuarters.contains(Q4)
        buttonOT.isSelected = selectedQuarters.contains(OT)

        // Update the table
        table.visibility = View.VISIBLE
    }

    // Sums made/attempted shots over the selected quarters.
    private fun regionFromBreakdown(breakdown: ShotBreakdown): ShotRegion {
        // Index 0 of each quarter's array is summed as made shots and index 1 as attempts. For
        // example, 7 made of 15 gives 0.4667, shown as "7/15" and "46.7%". With zero attempts, or
        // no quarters selected, the result is "0/0" and "0%".
        var totalShots = 0.0f
        var totalAttempts = 0.0f
        var percentage = 0.0f

        for (quarter in selectedQuarters) {
            totalShots += breakdown.getQuarter(quarter)[0]
            totalAttempts += breakdown.getQuarter(quarter)[1]
        }
        if (totalAttempts != (0).toFloat()) {
            percentage = totalShots / totalAttempts
        }

        val percentageFormatted =
            DecimalFormat("#.#").format((100 * percentage).toDouble())
        val totalShotsFormatted = DecimalFormat("#").format(totalShots.toDouble())
        val totalAttemptsFormatted = DecimalFormat("#").format(totalAttempts.toDouble())

        return ShotRegion("$totalShotsFormatted/$totalAttemptsFormatted", "$percentageFormatted%", percentage)
    }

    /**
     * Sums two breakdowns over the selected quarters before taking the percentage. For example,
     * paint 5/8 plus two 3/7 gives "8/15" and 53.3%, not an average of the two percentages.
     */
    private fun regionFromBreakdown(b1: ShotBreakdown, b2: ShotBreakdown): ShotRegion {
        var totalShots = 0.0f
        var totalAttempts = 0.0f
        var percentage = 0.0f

        for (quarter in selectedQuarters) {
            totalShots += b1.getQuarter(quarter)[0]
            totalAttempts += b1.getQuarter(quarter)[1]
        }
        for (quarter in selectedQuarters) {
            totalShots += b2.getQuarter(quarter)[0]
            totalAttempts += b2.getQuarter(quarter)[1]
        }

        if (totalAttempts != (0).toFloat()) {
            percentage = totalShots / totalAttempts
        }

        val percentageFormatted =
            DecimalFormat("#.#").format((100 * percentage).toDouble())
        val totalShotsFormatted = DecimalFormat("#").format(totalShots.toDouble())
        val totalAttemptsFormatted = DecimalFormat("#").format(totalAttempts.toDouble())

        return ShotRegion("$totalShotsFormatted/$totalAttemptsFormatted", "$percentageFormatted%", percentage)
    }

    /**
     * Adds one icon for every shot of both teams, using the make or the miss drawable, and records
     * it in icons. restrictIcons then hides the ones outside the current selection.
     */
    private fun populateIcons() {
        shotCourt.clearIcons()
        icons = HashMap()
        var icon: AbsoluteIconView.Icon

        for (shot in mShotTrackerData.homeTeam.shots!!) {
            val image = if (shot.type == ShotTrackerShot.Type.MAKE)
                R.drawable.tracker_make_mob
            else
                R.drawable.tracker_miss_mob
            icon = shotCourt!!.addIcon(image, shot.x, shot.y)
            icons[shot] = icon
        }
        for (shot in mShotTrackerData.awayTeam.shots!!) {
            val image = if (shot.type == ShotTrackerShot.Type.MAKE)
                R.drawable.tracker_make_mob
            else
                R.drawable.tracker_miss_mob
            icon = shotCourt!!.addIcon(image, shot.x, shot.y)
            icons[shot] = icon
        }

        restrictIcons()
    }

    /**
     * An icon is visible only when three things hold: its shot's team matches teamSelection, its
     * quarter is selected, and either the filter is ALL or the shot's player_id equals the
     * selected player's id. postInvalidate then asks the court to redraw.
     */
    private fun restrictIcons() {
        for (shot in icons.keys) {
            val icon = icons[shot]
            val shown = ((teamSelection === TeamSelection.fromShotTrackerTeam(shot.team)) &&
                    selectedQuarters.contains(shot.quarter) &&
                    (if (filterType == FilterType.ALL) true else (selectedPlayer != null && selectedPlayer!!.id == shot.player_id)))
            icon!!.visible = (shown)
        }
        shotCourt!!.postInvalidate()
    }

    /**
     * Reads the state back from the buttons. If neither team button is selected, teamSelection is
     * left unchanged. Each quarter is added to or removed from the set according to its button.
     */
    private fun updateSelections() {
        // Identify the current selections.
        if (buttonAway!!.isSelected) {
            teamSelection = TeamSelection.AWAY
        } else {
            if (buttonHome!!.isSelected) {
                teamSelection = TeamSelection.HOME
            }
        }

        if (button1st!!.isSelected) {
            selectedQuarters.add(Q1)
        } else {
            selectedQuarters.remove(Q1)
        }

        if (button2nd!!.isSelected) {
            selectedQuarters.add(Q2)
        } else {
            selectedQuarters.remove(Q2)
        }

        if (button3rd!!.isSelected) {
            selectedQuarters.add(Q3)
        } else {
            selectedQuarters.remove(Q3)
        }

        if (button4th!!.isSelected) {
            selectedQuarters.add(Q4)
        } else {
            selectedQuarters.remove(Q4)
        }

        if (buttonOT!!.isSelected) {
            selectedQuarters.add(OT)
        } else {
            selectedQuarters.remove(OT)
        }

        restrictIcons()
        populateState()

        updateTableData()
    }

    /**
     * Switches the filter between ALL and PLAYER, then refreshes the icons, the buttons and the
     * table, just as a button change does.
     */
    override fun onPlayerSelected(selectedPlayer: com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerPlayer?) {
        if (selectedPlayer == null) {
            // A null player means the "all" entry was chosen.
            filterType = FilterType.ALL
            this.selectedPlayer = null
        } else {
            filterType = FilterType.PLAYER
            this.selectedPlayer = selectedPlayer
        }

        restrictIcons()
        populateState()

        updateTableData()
    }

    /**
     * The team totals and the selected player's totals are all summed over the selected quarters,
     * combining paint and two-point shots into one region. Only line1, the "made/attempts" text,
     * is stored through setStatsForFilters. The data and the player are then passed to the table.
     */
    private fun updateTableData() {
        // Update stats for home/away teams
        val awayFreeThrowStats: ShotRegion =
            regionFromBreakdown(mShotTrackerData.awayTeam.freeThrowBreakdown!!)
        val awayPaintTwoStats: ShotRegion = regionFromBreakdown(
            mShotTrackerData.awayTeam.paintBreakdown!!,
            mShotTrackerData.awayTeam.twoBreakdown!!
        )
        val awayThreeStats: ShotRegion =
            regionFromBreakdown(mShotTrackerData.awayTeam.threeBreakdown!!)
        val homeFreeThrowStats: ShotRegion =
            regionFromBreakdown(mShotTrackerData.homeTeam.freeThrowBreakdown!!)
        val homePaintTwoStats: ShotRegion = regionFromBreakdown(
            mShotTrackerData.homeTeam.paintBreakdown!!,
            mShotTrackerData.homeTeam.twoBreakdown!!
        )
        val homeThreeStats: ShotRegion =
            regionFromBreakdown(mShotTrackerData.homeTeam.threeBreakdown!!)

        mShotTrackerData.awayTeam.setStatsForFilters(
            awayFreeThrowStats.line1,
            awayPaintTwoStats.line1,
            awayThreeStats.line1
        )
        mShotTrackerData.homeTeam.setStatsForFilters(
            homeFreeThrowStats.line1,
            homePaintTwoStats.line1,
            homeThreeStats.line1
        )


        // Update stats for selected player, if exists.

        if (selectedPlayer != null) {
            val freeThrowStats: ShotRegion = regionFromBreakdown(selectedPlayer!!.freeThrowBreakdown!!)
            val paintTwoStats: ShotRegion =
                regionFromBreakdown(selectedPlayer!!.paintBreakdown!!, selectedPlayer!!.twoBreakdown!!)
            val threeStats: ShotRegion = regionFromBreakdown(selectedPlayer!!.threeBreakdown!!)

            selectedPlayer!!.setStatsForFilters(freeThrowStats.line1, paintTwoStats.line1, threeStats.line1)
        }

        // Pass each team to the table
        if (table != null) {
            DLog.v("Passing player stats to table")
            table.setData(mShotTrackerData, selectedPlayer)
        }
    }

    /**
     * Clears the player filter and shows the new team's spinner list with row 0, the "all" entry,
     * selected.
     */
    private fun resetFilter(sel: TeamSelection) {
        teamSelection = sel
        filterType = FilterType.ALL
        selectedPlayer = null
        setupSpinnerArrays()
        setAdapterArray(
            if (teamSelection === TeamSelection.AWAY) awaySpinnerArray else homeSpinnerArray,
            spinnerFilter
        )
        spinnerFilter.setSelection(0)
    }

    /**
     * Any team other than Team.AWAY maps to HOME.
     */
    private enum class TeamSelection {
        AWAY,
        HOME;

        companion object {
            fun fromShotTrackerTeam(team: Team): TeamSelection {
                return if ((team === Team.AWAY)) AWAY else HOME
            }
        }
    }

    /**
     * PLAYER is used only together with a non-null selectedPlayer. ALL ignores it.
     */
    private enum class FilterType {
        ALL,
        PLAYER
    }
}
