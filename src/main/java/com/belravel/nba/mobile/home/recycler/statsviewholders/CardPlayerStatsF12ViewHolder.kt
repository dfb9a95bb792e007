/*
 * Renders a player's recent game log on a home card. bind either fills the card from the player
 * stats already attached to it or asks the loader to fetch them. From the first game log entry it
 * builds one row made of two parts. On the left is a fixed column of dates and opponent logos, and
 * on the right is a horizontally scrollable set of stat columns. Every column holds one heading
 * plus one cell per game in the same order, so rows line up across both parts. The helper methods
 * build each heading, team and stat cell, colored from the card's Style, and the container is
 * emptied before each fill.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.tablet.SortStat
import com.belravel.common.android.util.tablet.StatsGroup
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobile.statistics.player.data.PlayerRecentGameStats
import com.belravel.nba.mobile.statistics.player.data.RecentGameStats
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobileapp.R

/* ktlint-disable
complexity:TooManyFunctions,
experimental:CanBeNonNullable
, max-line-length */

class CardPlayerStatsF12ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView) {

    /**
     * Every generated view lives here; bindPlayerStatsData empties it and rebuilds it on each data
     * bind.
     */
    private val playerStatsContainer: ViewGroup = itemView.findViewById(R.id.card_player_stats_container)
    /**
     * This title is shown only when the card has no header of its own, and
     * updateCardPrimaryTextColor recolors it.
     */
    private val cardHeader: FontTextView = itemView.findViewById(R.id.card_player_stats_title)

    override fun bind(card: ShadowCard) {
        val style = card.style
        // Styling is applied before either branch, so a card still waiting on data already shows
        // its style.
        updateStyling(style)
        if (Card.getPlayerStatsItem(card) != null) {
            Card.getPlayerStatsItem(card)?.let {
                val hasHeader = card.hasCardHeader()
                bindPlayerStatsData(it, card, hasHeader);
            }
        }
        else {
            // With a null loader nothing happens, and the container keeps whatever views it held
            // from an earlier bind.
            loader?.loadDataFor(card, adapterPosition)
        }
    }

    fun bindPlayerStatsData(
        playerData: PlayerData,
        card: ShadowCard,
        hasHeader: Boolean
    ) {
        // The analytics type is rebuilt on every bind from the card's content type, id and
        // carousel position plus this player's id, so a recycled holder reports the current
        // player.
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                playerData.id
            )
        )

        // The container is cleared before the size check, so a player with an empty game log
        // leaves it empty instead of showing the previous card's rows.
        playerStatsContainer.removeAllViews()

        if (playerData.game_log_data.size > 0 ) {
            // Only the first game log entry is drawn, and any further entries are ignored.
            val recentGameStat = playerData.game_log_data[0]
            val style = card.style
            populateStatsViews(recentGameStat, playerStatsContainer, style, hasHeader)
        }
    }

    fun populateStatsViews(
        recentGameStat: RecentGameStats,
        statsContainer: ViewGroup,
        style: Style,
        hasHeader: Boolean
    ) {
        // With no games nothing is added, and the header keeps its previous visibility and text.
        if (recentGameStat.games.size > 0) {
            if (!hasHeader) {
                cardHeader.visibility = View.VISIBLE
                // An empty heading falls back to the game log string resource.
                if (recentGameStat.heading.length > 0) {
                    cardHeader.text = recentGameStat.heading
                }
                else {
                    cardHeader.text = context.resources.getString(R.string.card_stat_game_log)
                }
            }
            else {
                // The header is hidden here; the branch above shows it again when a recycled
                // holder is bound later to a card without a header.
                cardHeader.hide()
            }

            val containerLayout = LinearLayout(context)
            val containerLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            containerLayout.layoutParams = containerLayoutParams
            containerLayout.orientation = LinearLayout.HORIZONTAL

            // Inflating with a null parent drops the XML root's layout params, which is why params
            // are set explicitly next.
            val teamsInfoColumn = inflater.inflate(R.layout.card_stats_f22_column, null) as LinearLayout
            // Width 0 with weight 1.3 here and weight 2 for the scroll view splits the row at
            // about 39% and 61% (1.3/3.3 and 2/3.3). The team column keeps its width while the
            // stats scroll.
            val teamsInfoLayoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.3f
            )
            teamsInfoColumn.layoutParams = teamsInfoLayoutParams

            val teamHeaderData = context.resources.getString(R.string.card_stats_team)
            teamsInfoColumn.addView(getPlayerColumnHeaderView(teamHeaderData, style))
            for (game in recentGameStat.games) {
                val date = game.date
                // A logo URL is built per game from the opponent tri-code for a light background,
                // and getPlayerInfoView skips loading when the URL is empty.
                var logoURL = LogoFactory.logoUrl(game.opponentTriCode, LogoFactory.BackgroundType.LIGHT)
                teamsInfoColumn.addView(getPlayerInfoView(date, logoURL, teamsInfoColumn, style))
            }
            containerLayout.addView(teamsInfoColumn)

            // Have the stats section inside a horizontal scroll view
            val horizontalScrollView = HorizontalScrollView(context)
            val scrollParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                2f
            )
            horizontalScrollView.layoutParams = scrollParams
            containerLayout.addView(horizontalScrollView)

            val statColumn = LinearLayout(context)
            // Set the layout parameters for the stat field
            val statColumnParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            statColumn.layoutParams = statColumnParams
            statColumn.orientation = LinearLayout.HORIZONTAL

            horizontalScrollView.addView(statColumn)

            // The number of stat columns comes from the entry's first StatsGroup, whose items also
            // supply the column names. The casts throw if the stored items are of another type.
            for (index in 0 until (recentGameStat.get(0) as StatsGroup).count) {
                val statDataColumn = inflater.inflate(R.layout.card_stats_f22_column, null) as LinearLayout
                val statName = (recentGameStat.get(0).get(index) as SortStat).value
                statDataColumn.addView(getStatsHeaderView(statName, style))

                for (game in recentGameStat.games) {
                    // Each game's own first group is read at the same index, so its order must
                    // match the heading group. One cell per game keeps row i of every stat column
                    // beside row i of the team column.
                    val statInfo = (game.get(0).get(index) as SortStat).value
                    // teamsInfoColumn only supplies LinearLayout params for inflation. The cell is
                    // added to statDataColumn, which is also a LinearLayout, so the params type
                    // fits.
                    statDataColumn.addView(getStatsDataView(statInfo , teamsInfoColumn, style))
                }

                statColumn.addView(statDataColumn)
            }

            // The row is attached to the container only after it is fully built.
            statsContainer.addView(containerLayout);
        }
    }

    fun getPlayerInfoView(dateText: String, logoURL: String, teamsInfoColumn: ViewGroup, style: Style): LinearLayout {
        // The row is inflated against the team column without attaching, so it gets LinearLayout
        // params from that parent while the caller decides where to add it.
        var player_info_container = inflater.inflate(R.layout.card_player_stats_f12_row_heading, teamsInfoColumn, false) as LinearLayout;
        val dateView = player_info_container.findViewById<FontTextView>(R.id.card_player_stats_f12_row_heading_date)
        val opponentView = player_info_container.findViewById<ImageView>(R.id.card_player_stats_f12_row_heading_opponent)
        val rowHeadingView = player_info_container.findViewById<View>(R.id.card_stats_f22_row_heading_player_separator)
        val verticalSeparator = player_info_container.findViewById<View>(R.id.card_stats_f22_player_vertical_seperator)

        // Picasso loads the logo asynchronously into the view, and an empty URL leaves the image
        // view blank.
        if (logoURL.length > 0) {
            Picasso.get().load(logoURL).into(opponentView);
        }

        // Both separators use the border color, drawing the grid lines between rows and between
        // the team and stat parts.
        rowHeadingView.setBackgroundColor(style.getCardBorderColor(context))
        verticalSeparator.setBackgroundColor(style.getCardBorderColor(context))

        dateView.setText(dateText)
        dateView.setTextColor(style.getCardPrimaryTextColor(context))
        return player_info_container
    }

    /**
     * Builds the team column's heading cell, padded 10dp on the left, top and bottom and not at
     * all on the right.
     */
    fun getPlayerColumnHeaderView(statName: String, style: Style): LinearLayout {
        val headingContainer = LinearLayout(context)
        // Set the layout parameters for the stat field
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        headingContainer.layoutParams = params
        headingContainer.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(10), 0, UiUtils.dpToPixels(10))
        headingContainer.orientation = LinearLayout.HORIZONTAL;
        headingContainer.setBackgroundColor(style.getCardPrimaryTintColor(context))

        val statNameView = FontTextView(context)
        statNameView.setTextColor(style.getCardPrimaryTintTextColor(context));
        statNameView.text = statName;
        statNameView.typeface = Typeface.DEFAULT_BOLD;

        val statNameParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        statNameParams.gravity = Gravity.CENTER_VERTICAL
        statNameView.layoutParams = statNameParams;
        headingContainer.addView(statNameView)
        return headingContainer
    }

    /**
     * Builds the heading cell for one stat column, with 6dp and 7dp side padding. It shares the
     * team heading's 10dp top and bottom padding, so the heading row stays level when the text
     * heights match.
     */
    fun getStatsHeaderView(header: String, style: Style): LinearLayout {
        val headingContainer = LinearLayout(context)
        // Set the layout parameters for the stat field
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        headingContainer.layoutParams = params
        headingContainer.setPadding(UiUtils.dpToPixels(6), UiUtils.dpToPixels(10), UiUtils.dpToPixels(7), UiUtils.dpToPixels(10))
        headingContainer.orientation = LinearLayout.VERTICAL;
        headingContainer.setBackgroundColor(style.getCardPrimaryTintColor(context))

        val statHeading = FontTextView(context)
        statHeading.text = header;
        statHeading.setTextColor(style.getCardPrimaryTintTextColor(context));
        statHeading.typeface = Typeface.DEFAULT_BOLD;

        val statHeadingParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        statHeadingParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Gravity centers the text view within its container, while textAlignment centers the text
        // inside the view, so multi-line names also stay centered.
        statHeading.textAlignment = View.TEXT_ALIGNMENT_CENTER;
        statHeading.layoutParams = statHeadingParams;
        headingContainer.addView(statHeading)
        return headingContainer;
    }

    fun getStatsDataView(statValue: String, teamsInfoColumn: ViewGroup, style: Style): LinearLayout {
        // The cell is inflated without attaching, as in getPlayerInfoView; the caller adds it to
        // its stat column.
        var  statDataContainer = inflater.inflate(R.layout.card_stats_f22_row_data, teamsInfoColumn, false) as LinearLayout;

        val statView = statDataContainer.findViewById<FontTextView>(R.id.card_stats_f22_row_player_stat)
        val dataRowSeparator = statDataContainer.findViewById<View>(R.id.card_stats_f22_row_player_data_separator)

        dataRowSeparator.setBackgroundColor(style.getCardBorderColor(context))
        statView.setText(statValue)
        statView.setTextColor(style.getCardPrimaryTextColor(context))
        return statDataContainer;
    }

    /**
     * Only the card title follows this color; generated cells take their text colors from Style
     * when they are built.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        cardHeader.setTextColor(color)
    }
}
