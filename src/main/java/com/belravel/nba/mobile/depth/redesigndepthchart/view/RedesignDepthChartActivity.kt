package com.belravel.nba.mobile.depth.redesigndepthchart.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.depth.data.Position
import com.belravel.nba.mobile.depth.redesigndepthchart.viewmodel.RedesignDepthChartViewModel
import com.belravel.nba.mobile.depth.redesigndepthchart.viewmodel.ViewModelFactory
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.ActivityRedesignDepthChartBinding

//Binds the data visually to the view and communicates data to and from the ViewModel
class RedesignDepthChartActivity : YinzMenuActivity(), TabLayout.OnTabSelectedListener {
    private lateinit var depthChartViewModel: RedesignDepthChartViewModel
    private lateinit var inflater: LayoutInflater
    private lateinit var binding: ActivityRedesignDepthChartBinding
    //possible values to indicate type of info
    enum class PlayerPositionInfo {
        POSITION, FIRST, SECOND, THIRD, FOURTH
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        //Binding and set view
        binding = ActivityRedesignDepthChartBinding.inflate(inflater) // Inflate ViewBinding
        setContentView(binding.root) // Set the root view as the content view

        // "DEPTH" is used only when no analytics major was already set, so a value supplied
        // earlier is kept. getAnalyticsMajorString returns this value.
        if (analyticsMajorRes.isNullOrEmpty())
            analyticsMajorRes = "DEPTH"
        //Set UI and vm values
        setupUI()
        // setupViewModel must run before setupVMObservers and before the fetch, because both read
        // the lateinit view model.
        setupViewModel()
        setupVMObservers()
        //start data source
        depthChartViewModel.fetchDepthChartData()
    }

    private fun setupUI() {
        // The same listener is set again after the tabs are added. Both calls pass this activity,
        // so selection events reach onTabSelected whichever registration applies.
        binding.redesignDepthChartTabLayout.setOnTabSelectedListener(this)
        //Setup the tabs of the top filter
        val offense = binding.redesignDepthChartTabLayout.newTab()
        offense.text = resources.getString(R.string.offense_lower)
        val defense = binding.redesignDepthChartTabLayout.newTab()
        defense.text = resources.getString(R.string.defense_lower)
        val specialTeams = binding.redesignDepthChartTabLayout.newTab()
        specialTeams.text = resources.getString(R.string.special_teams_lower)
        binding.redesignDepthChartTabLayout.addTab(offense)
        binding.redesignDepthChartTabLayout.addTab(defense)
        binding.redesignDepthChartTabLayout.addTab(specialTeams)
        binding.redesignDepthChartTabLayout.setOnTabSelectedListener(this)
    }

    private fun setupViewModel() {
        depthChartViewModel = ViewModelProvider(this, ViewModelFactory(application))[RedesignDepthChartViewModel::class.java]
    }

    private fun setupVMObservers() {
        //view model observer to display incoming data
        depthChartViewModel.selectedDepthChartTeam.observe(this) { selectedTeamDepthChart ->
            if (selectedTeamDepthChart != null) {
                // Each emission rebuilds the whole chart, so old columns are cleared first;
                // without this a tab change would append a second chart below the first.
                binding.redesignDepthChart.removeAllViews()
                //filter screen is added in the column layout
                binding.redesignDepthChart.addView(getPlayerPositionInfoColumn(selectedTeamDepthChart.positionsList, selectedTeamDepthChart.headers, PlayerPositionInfo.POSITION))
                addVerticalSeparator() //separate the filter the players
                val scrollView = HorizontalScrollView(this)
                scrollView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                binding.redesignDepthChart.addView(scrollView)
                //columns layout is added under it
                val mainLayout = LinearLayout(this)
                mainLayout.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                mainLayout.orientation = LinearLayout.HORIZONTAL
                scrollView.addView(mainLayout)


                //Add the player positions for every needed column to the column wrapper
                mainLayout.addView(getPlayerPositionInfoColumn(selectedTeamDepthChart.positionsList, selectedTeamDepthChart.headers, PlayerPositionInfo.FIRST))
                mainLayout.addView(getPlayerPositionInfoColumn(selectedTeamDepthChart.positionsList, selectedTeamDepthChart.headers, PlayerPositionInfo.SECOND))
                mainLayout.addView(getPlayerPositionInfoColumn(selectedTeamDepthChart.positionsList, selectedTeamDepthChart.headers, PlayerPositionInfo.THIRD))
                mainLayout.addView(getPlayerPositionInfoColumn(selectedTeamDepthChart.positionsList, selectedTeamDepthChart.headers, PlayerPositionInfo.FOURTH))
            }
        }
        //spinner function
        depthChartViewModel.spinnerAction.observe(this) { showSpinner ->
            if (showSpinner != null) {
                if (showSpinner)
                    postShowSpinner()
                else
                    postHideSpinner()
            }
        }
    }

    //author function to add players for stated column based on header
    private fun getPlayerPositionInfoColumn(
        positions: List<Position>, headers: List<String>,
        requestedInfo: PlayerPositionInfo
    ): LinearLayout {
        //create a column wrapper from the column layout to add everything into it
        val inflatedRowWrapper =
            inflater.inflate(R.layout.card_stats_f22_column, binding.redesignDepthChart, false) as LinearLayout
        //Settings for the row wrapper layout
        inflatedRowWrapper.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        //add header
        inflatedRowWrapper.addView(
            getHeaderItem(
                getPlayerPositionInfoHeader(
                    requestedInfo,
                    headers
                )
            )
        )
        // Every column walks the same positions list in the same order, so row N lines up across
        // all five columns. Each column also begins with a header row of the same layout, which
        // keeps the offset equal.
        positions.forEachIndexed { index, position ->
            // Inflating layout for each row
            val rowLayout =
                inflater.inflate(
                    R.layout.activity_redesign_injuries_row_data,
                    inflatedRowWrapper,
                    false
                ) as LinearLayout
            //Initialize the Text Views
            val rowPlayerStatValueTv =
                rowLayout.findViewById<FontTextView>(R.id.activity_redesign_injuries_row_player_stat)
            val positionValue =
                getPlayerPositionInfo(position, requestedInfo)
            //set the players position
            rowPlayerStatValueTv.text = positionValue
            //make every other position Gray for readability
            if (index % 2 == 0)
                rowLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.activity_redesign_injuries_BG_gray
                    )
                )
            //add row
            inflatedRowWrapper.addView(rowLayout)
        }
        return inflatedRowWrapper

    }

    //author function to set Redesign injury row inflated view as a header
    private fun getHeaderItem(headerText: String): LinearLayout {
        //Add the injury header, which looks like it has the same layout as a row layout with different background
        val headerLayout =
            inflater.inflate(R.layout.activity_redesign_injuries_row_data, null, false) as LinearLayout
        val headerValueTv =
            headerLayout.findViewById<FontTextView>(R.id.activity_redesign_injuries_row_player_stat)
        headerValueTv.text = headerText
        headerValueTv.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.cards_BG_color
            )
        )
        headerLayout.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.cards_tint_primary_color
            )
        )
        return headerLayout
    }

    //Decides on what data to fill the row based on the passed in row
    private fun getPlayerPositionInfo(
        position: Position,
        requestedInfo: PlayerPositionInfo
    ): String {
        return when (requestedInfo) {
            PlayerPositionInfo.POSITION -> {
                position.name
            }
            PlayerPositionInfo.FIRST -> {
                // A player with an empty name also yields "", which looks the same as a missing
                // slot.
                if (position.players.isNotEmpty() && position.players[0].name.isNotEmpty()) {
                    position.players[0].name
                } else {
                    ""
                }
            }
            PlayerPositionInfo.SECOND -> {
                if (position.players.size > 1 && position.players[1].name.isNotEmpty()) {
                    position.players[1].name
                } else {
                    ""
                }
            }
            PlayerPositionInfo.THIRD -> {
                if (position.players.size > 2 && position.players[2].name.isNotEmpty()) {
                    position.players[2].name
                } else {
                    ""
                }
            }
            PlayerPositionInfo.FOURTH -> {
                if (position.players.size > 3 && position.players[3].name.isNotEmpty()) {
                    position.players[3].name
                } else {
                    ""
                }
            }
        }
    }

    //Decides on what data to fill the header based on the passed in row
    private fun getPlayerPositionInfoHeader(
        requestedInfo: PlayerPositionInfo, headers: List<String>,
    ): String {
        return when (requestedInfo) {
            PlayerPositionInfo.POSITION -> {
                "Position" //Title of the filter
            }
            PlayerPositionInfo.FIRST -> {
                if (headers.isNotEmpty() && headers[0].isNotEmpty())
                    headers[0] else ""
            }
            PlayerPositionInfo.SECOND -> {
                if (headers.size > 1 && headers[1].isNotEmpty())
                    headers[1] else ""
            }
            PlayerPositionInfo.THIRD -> {
                if (headers.size > 2 && headers[2].isNotEmpty())
                    headers[2] else ""
            }
            PlayerPositionInfo.FOURTH -> {
                if (headers.size > 3 && headers[3].isNotEmpty())
                    headers[3] else ""
            }
        }
    }

    //Cute vertical line to create clear separation between the filter and player columns
    private fun addVerticalSeparator() {
        val separatorView = View(this)
        // The width is 3 dp, converted to pixels. MATCH_PARENT height stretches the line to the
        // height of the depth chart container.
        val width = UiUtils.dpToPixels(3)
        separatorView.layoutParams = LinearLayout.LayoutParams(
            width,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        separatorView.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.activity_redesign_injuries_vertical_separator_bg
            )
        )
        binding.redesignDepthChart.addView(separatorView)
    }

    override fun getAnalyticsMajorString(): String {
        return analyticsMajorRes
    }

    /**
     * TabLayout selects the first tab added (and calls this listener) while setupUI runs, which is
     * before setupViewModel assigns the view model. The isInitialized check stops that early call
     * from touching an unset lateinit, so the initial tab data must come from fetchDepthChartData
     * instead.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        //tabs get selected while being added, before the view model exists
        if (tab != null && ::depthChartViewModel.isInitialized)
            depthChartViewModel.depthChartSelectedTabAction(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        //not used
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        //not used
    }
}
