/*
 * Fills a standings card with one inflated row per team in the team's division and sets up a
 * click-through button. `bind` either requests the team stats through the loader or passes the
 * cached `TeamData` to `bindTeamStatsData`. That method clears the container, builds and colours
 * each row from the card style, and sets the button label and click action from the card's extra
 * data. Two overrides of the base styling hooks also colour the click-through label, its icon and
 * the title separator.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.standings.StandingsFilterActivity
import com.belravel.nba.mobile.statistics.team.data.TeamData
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R
import java.util.Locale

/**
 * Only the container and the click-through views are held as fields. The row views are looked up
 * again for each inflated team row.
 */
class CardStandingsF14ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView) {
    private val standingsContainer = itemView.findViewById<ViewGroup>(R.id.card_standings_container)
    private val titleSeparator = itemView.findViewById<View>(R.id.card_standings_title_separator)
    private val clickThroughLabel = itemView.findViewById<FontTextView>(R.id.card_standings_click_through_label)
    private val clickThroughContainer = itemView.findViewById<ViewGroup>(R.id.card_standings_click_through)
    private val clickThroughIcon = itemView.findViewById<ImageView>(R.id.card_standings_click_through_icon)

    /**
     * Same gating as the other stat cards: a load is requested only when stats are missing and a
     * loader exists, otherwise any cached stats are bound.
     */
    override fun bind(card: ShadowCard) {
        val style = card.style
        updateStyling(style)
        if (Card.getTeamStatsItem(card) == null && loader != null) {
            loader.loadDataFor(card, adapterPosition)
        } else {
            Card.getTeamStatsItem(card)?.let { teamData -> bindTeamStatsData(teamData, card) }
        }
    }

    private fun bindTeamStatsData(teamData: TeamData, card: ShadowCard) {
        val analyticsReporter = cardView.redesignAnalyticsReporter
        val analyticsTypeMinor = analyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, teamData.id)
        overrideAnalyticsTypeMinor(analyticsTypeMinor)

        // Holders are recycled, so old rows are removed first. Without this, each bind would
        // append another full set of teams.
        standingsContainer.removeAllViews()
        val standings = teamData.division.teams

        // An empty team list leaves the container empty, but the button below is still set up.
        if (standings.isNotEmpty()) {
            for ((teamLoopCount, team) in standings.withIndex()) {
                // The row is inflated without being attached so its views can be filled in before
                // `addView` appends it in list order.
                val teamLayout = inflater.inflate(R.layout.card_standings_team_info_layout, container, false) as ConstraintLayout
                val logo: ImageView = teamLayout.findViewById(R.id.team_logo)
                val locationNameLabel: FontTextView = teamLayout.findViewById(R.id.team_city_state_name)
                val nameLabel: FontTextView = teamLayout.findViewById(R.id.team_mascot_name)
                val nbaRecord: FontTextView = teamLayout.findViewById(R.id.team_div_record)
                val confRecord: FontTextView = teamLayout.findViewById(R.id.team_conf_record)
                val PCTValue: FontTextView = teamLayout.findViewById(R.id.team_PCT_value)
                val PCTLabel: FontTextView = teamLayout.findViewById(R.id.team_PCT_label)
                val separator: View = teamLayout.findViewById(R.id.team_separator)

                // No image is requested for a null or blank URL, and the URL is trimmed before
                // loading with no placeholder.
                val logoUrl = LogoFactory.logoUrl(team.triCode, LogoFactory.BackgroundType.LIGHT)
                if (!logoUrl.isNullOrBlank()) {
                    Picasso.get().load(logoUrl.trim()).noPlaceholder().into(logo)
                }

                // A blank city hides the label instead of showing empty text. `show` is called on
                // the other path because a recycled row view may have been hidden before.
                if (!TextUtils.isEmpty(team.city)) {
                    locationNameLabel.text = team.city.uppercase(Locale.ROOT)
                    locationNameLabel.setTextColor(card.style.getCardPrimaryTextColor(context))
                    locationNameLabel.show()
                } else {
                    locationNameLabel.hide()
                }

                nameLabel.text = team.mascot
                nameLabel.setTextColor(card.style.getCardPrimaryTextColor(context))

                // A record such as "3-1" is shown as "3-1 Div". An empty record hides the view.
                if (TextUtils.isEmpty(team.divRecord)) {
                    nbaRecord.hide()
                } else {
                    nbaRecord.show()
                    nbaRecord.text = "${team.divRecord} Div"
                }

                nbaRecord.setTextColor(card.style.getCardSecondaryTextColor(context))

                confRecord.text = team.leagueRecord
                confRecord.setTextColor(card.style.getCardPrimaryTextColor(context))

                PCTValue.text = team.pctStat
                PCTValue.setTextColor(card.style.getCardPrimaryTextColor(context))

                PCTLabel.setTextColor(card.style.getCardSecondaryTextColor(context))

                separator.setBackgroundColor(card.style.getCardBorderColor(context))

                // Rows alternate by index: rows 0, 2 and 4 get the card background and rows 1 and
                // 3 get the tertiary tint, giving striped rows.
                if (teamLoopCount % 2 != 0) {
                    teamLayout.setBackgroundColor(card.style.getCardTertiaryTintColor(context))
                } else {
                    teamLayout.setBackgroundColor(card.style.getCardBGColor(context))
                }

                standingsContainer.addView(teamLayout)
            }
        }

        // The label is replaced only by a non-blank `buttonlabel`, otherwise it keeps whatever
        // text it already had.
        if (card.additionalCardData.containsKey("buttonlabel") && !card.additionalCardData["buttonlabel"].isNullOrBlank()) {
            clickThroughLabel.text = card.additionalCardData["buttonlabel"]
        }

        // The extra data is read when the button is tapped. A non-blank `buttonUrl` goes to the
        // URL resolver, otherwise the standings filter screen is opened.
        clickThroughContainer.setOnClickListener {
            if (card.additionalCardData.containsKey("buttonUrl") && !card.additionalCardData["buttonUrl"].isNullOrBlank()) {
                val cardURL = YCUrl(card.additionalCardData["buttonUrl"].toString())
                YCUrlResolver.get().resolveUrl(cardURL, it.context)
            } else {
                context.startActivity(Intent(context, StandingsFilterActivity::class.java))
            }
        }
    }

    /**
     * Colours the click-through text and tints its icon with the same primary text colour.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        clickThroughLabel.setTextColor(color)
        clickThroughIcon.setColorFilter(color)
    }

    /**
     * Keeps the base background and border handling and also gives the title separator the border
     * colour.
     */
    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, topLeftBorderRadius: Int, topRightBorderRadius: Int, bottomRightBorderRadius: Int, bottomLeftBorderRadius: Int) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, topLeftBorderRadius, topRightBorderRadius, bottomRightBorderRadius, bottomLeftBorderRadius)
        titleSeparator.setBackgroundColor(cardBorderColor)
    }

}
