/*
 * Renders a schedule card as a vertical stack of per-game rows inside a RecyclerView item. bind
 * first applies the card style, then either asks the loader to fetch the schedule list or, once
 * the card carries one, rebuilds every row from it. Each row is inflated fresh and filled with the
 * week label, the opponent, a vs/at label, the date and time, and either a final score or the
 * game's first button. Row taps go to a resolved clickthrough URL or the game stats screen, and
 * button taps go to a resolved link or a web screen. Colors for the card title, the header labels
 * and the separator under them come from three color overrides, while row colors are read from the
 * card style as each row is built.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.toTitleCase
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.data.ScheduleGameList
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R
import java.util.Locale

/**
 * The loader is nullable; with no loader, a card without schedule data triggers no fetch and no
 * rows are built.
 */
class CardScheduleListD20ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView) {
    private val scheduleGamesContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_list_games_container)
    private val cardTitle: FontTextView = itemView.findViewById(R.id.card_schedule_list_title)
    private val dateLabel: FontTextView = itemView.findViewById(R.id.card_schedule_list_date_label)
    private val gameLabel: FontTextView = itemView.findViewById(R.id.card_schedule_list_game_label)
    private val labelsGamesSeparator: View = itemView.findViewById(R.id.card_schedule_list_labels_data_separator)
    private val sponsorImage: ImageView = itemView.findViewById(R.id.card_sponsor_image)

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        // The schedule list is looked up twice, and the else branch binds only when the second
        // lookup is also non-null; the fetch gets the current adapterPosition so the loader can
        // refer back to this item.
        if (Card.getScheduleListItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getScheduleListItem(card)?.let {
                bindScheduleListData(it, card)
            }
        }
    }

    private fun bindScheduleListData(scheduleList: ScheduleGameList, card: ShadowCard) {
        // Holders are recycled, so rows from a previous bind are cleared first; without this, rows
        // would pile up on every rebind.
        scheduleGamesContainer.removeAllViews()
        // With an empty list the container stays empty and the title, sponsor image and analytics
        // override are left as they were.
        if(scheduleList.size > 0) {
            // The analytics minor type uses the team id of the first game only.
            overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                scheduleList[0].team.id
            ))
            // The card's innerTitle wins only when it is present and non-empty; otherwise the
            // default upcoming-games string is used.
            if(card.additionalCardData.containsKey("innerTitle") && !card.additionalCardData["innerTitle"].isNullOrEmpty()) {
                cardTitle.text = card.additionalCardData["innerTitle"]
            }
            else {
                cardTitle.text = context.resources.getString(R.string.card_schedule_upcoming_games)
            }
            // The sponsor logo is fetched with Glide only for a non-blank URL; a blank or null URL
            // hides the image view.
            if(card.style.sponsorLogoUrl.isNullOrBlank()) {
                sponsorImage.hide()
            }
            else {
                sponsorImage.show()
                Glide.with(context).load(card.style.sponsorLogoUrl).into(sponsorImage)
            }
            for ((i, game) in scheduleList.withIndex()) {
                // Each row is inflated without a parent and attached to the container by addView
                // at the end of the loop body.
                val gameLayout: LinearLayout = inflater.inflate(R.layout.card_schedule_d20_game_info_layout, null) as LinearLayout

                val txtOpponentName: FontTextView = gameLayout.findViewById(R.id.schedule_game_opponent_name)
                val imgOpponentLogo: ImageView = gameLayout.findViewById(R.id.schedule_game_opponent_logo)
                val txtResult: FontTextView = gameLayout.findViewById(R.id.schedule_game_result)
                val txtAtVs: FontTextView = gameLayout.findViewById(R.id.schedule_game_vs_text)
                val txtWeekNumber: FontTextView = gameLayout.findViewById(R.id.schedule_game_week)
                val txtDate: FontTextView = gameLayout.findViewById(R.id.schedule_game_date)
                val txtTime: FontTextView = gameLayout.findViewById(R.id.schedule_game_time)
                val separator: View = gameLayout.findViewById(R.id.schedule_game_separator)
                val buttonLayout: LinearLayout = gameLayout.findViewById(R.id.schedule_game_button)
                val buttonText: FontTextView = gameLayout.findViewById(R.id.schedule_game_button_title)
                val byeWeekText: FontTextView = gameLayout.findViewById(R.id.schedule_game_bye_week_text)

                txtWeekNumber.text = game.weekLabel

                // Styling
                txtWeekNumber.setTextColor(card.style.getCardPrimaryTextColor(context))
                txtDate.setTextColor(card.style.getCardTertiaryTextColor(context))
                separator.setBackgroundColor(card.style.getCardTertiaryTintColor(context))

                // Bye rows show only the week label and the bye text; the opponent name, button,
                // date and time are hidden, and no logo, result or click listener is set.
                if(game.type == ScheduleGame.Type.BYE) {
                    byeWeekText.text = context.resources.getString(R.string.bye_week_lower)
                    byeWeekText.setTextColor(card.style.getCardPrimaryTextColor(context))
                    byeWeekText.show()
                    txtOpponentName.hide()
                    buttonLayout.hide()
                    txtDate.hide()
                    txtTime.hide()
                }
                else {
                    byeWeekText.hide()
                    // The name is lowercased before title-casing, so all-caps names are normalized
                    // first.
                    txtOpponentName.text = game.opponent.name.lowercase(Locale.ROOT).toTitleCase()
                    txtOpponentName.show()
                    txtOpponentName.setTextColor(card.style.getCardPrimaryTextColor(context))

                    // The logo is loaded with Picasso only for a non-blank, trimmed URL, and with
                    // no placeholder the view stays empty until the image arrives.
                    val imageURL: String? = LogoFactory.logoUrl(game.opponent.tricode, LogoFactory.BackgroundType.LIGHT)
                    if (!imageURL.isNullOrBlank()) {
                        Picasso.get()
                            .load(imageURL.trim())
                            .noPlaceholder()
                            .into(imgOpponentLogo)
                    }
                    // Home games get the "vs" string and away games get the "at" string.
                    if (game.home) {
                        txtAtVs.text = context.resources.getString(R.string.card_schedule_vs_upper)
                    } else {
                        txtAtVs.text = context.resources.getString(R.string.card_schedule_at_upper)
                    }
                    txtAtVs.setTextColor(card.style.getCardPrimaryTextColor(context))

                    // Any exception from date formatting falls back to the game's preformatted
                    // date and time strings instead of failing the bind.
                    try {
                        if(game.isTBA) {
                            txtDate.text = context.resources.getString(R.string.card_schedule_tbd)
                            txtTime.text = context.resources.getString(R.string.card_schedule_tbd)
                        } else {
                            val formattedDate = DateFormatter.formatDate(
                                game.dateObject,
                                DateFormatter.DATE_FORMATTER_DOW_MONTH_DAY_ONLY_SEPARATOR
                            )
                            txtDate.text = formattedDate
                            txtTime.text =
                                DateFormatter.formatDate(game.dateObject, DateFormatter.TIME_FORMATTER_TZ)
                                    .uppercase(Locale.ROOT)
                        }
                    } catch (e: Exception) {
                        DLog.e("Invalid date format in Schedule NFL D4 Card. Using default format", e)
                        txtDate.text = game.date_formatted
                        txtTime.text = game.time_formatted
                    }

                    // A non-empty clickthroughURL goes to the URL resolver, and if the resolver is
                    // null the tap does nothing. Otherwise GameStatsTabActivity opens for this
                    // game id with the selected type extra set to 3.
                    gameLayout.setOnClickListener {
                        if (!TextUtils.isEmpty(game.cardData.clickthroughURL)) {
                            YCUrlResolver.get()?.resolveUrl(game.cardData.clickthroughURL, context)
                            return@setOnClickListener
                        }

                        val intent = Intent(context, GameStatsTabActivity::class.java)
                        intent.putExtra("YinzMenuActivity id param", game.id)
                        intent.putExtra("Game stats tab activity extra selected type", 3)
                        context.startActivity(intent)
                    }

                    // The score always lists this team's points first; for example, an away game
                    // with home_score 100, away_score 95 and resultToString "L" shows "L 95-100".
                    if (game.type == ScheduleGame.Type.FINAL) {
                        if (game.home) {
                            txtResult.text =
                                game.resultToString + " " + game.home_score + "-" + game.away_score
                        } else {
                            txtResult.text =
                                game.resultToString + " " + game.away_score + "-" + game.home_score
                        }
                        txtResult.show()
                        buttonLayout.hide()

                        // Styling
                        txtResult.setTextColor(card.style.getCardPrimaryTextColor(context))

                        // Final rows hide the time and overwrite the date set above with
                        // game.state.
                        txtTime.hide()
                        txtDate.text = game.state
                    } else {
                        // The button starts hidden and is shown again only when the first button
                        // has a non-blank title.
                        txtResult.hide()
                        buttonLayout.hide()
                        txtTime.show()

                        // Styling
                        if (game.type == ScheduleGame.Type.CURRENT) {
                            // A game in progress shows its state in place of the kickoff time, in
                            // the secondary tint color.
                            txtTime.text = game.state
                            txtTime.setTextColor(card.style.getCardSecondaryTintColor(context))
                        } else {
                            txtTime.setTextColor(card.style.getCardTertiaryTextColor(context))
                        }
                        // Only the first button is shown
                        if (game.buttons.size > 0) {
                            // Any buttons after index 0 are ignored.
                            val btn = game.buttons[0]
                            if (!btn.Title.isNullOrBlank()) {
                                buttonText.show()
                                buttonText.text = btn.Title
                                // The button's own text color is used when it is non-blank;
                                // otherwise the card's primary tint text color is used.
                                if (!btn.textColor
                                        .isNullOrBlank()
                                ) buttonText.setTextColor(btn.getButtonTextcolor(context))
                                else  buttonText.setTextColor(card.style.getCardPrimaryTintTextColor(context))
                                // A non-empty button background color fills both color arguments
                                // with 0 as the third argument; otherwise the card's primary tint
                                // is used with 1. Both pass 5 as the last argument.
                                if (btn.backgroundColor.isNotEmpty()){
                                    buttonLayout.background = GradientDrawable().getStyledRectangleDrawable(btn.getButtonBGcolor(context), btn.getButtonBGcolor(context), 0, 5)
                                } else {
                                    buttonLayout.background = GradientDrawable().getStyledRectangleDrawable(card.style.getCardPrimaryTintColor(context), card.style.getCardPrimaryTintColor(context), 1, 5)
                                }
                                buttonLayout.setOnClickListener {
                                    // YC links go through the resolver with PUSH_TOP, and a null
                                    // resolver ignores the tap; any other link opens WebActivity
                                    // with the URL as a string extra.
                                    if(btn.ycUrl.isYCLink()) {
                                        YCUrlResolver.get()?.resolveUrl(btn.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                                    } else {
                                        val intent = Intent(context, WebActivity::class.java)
                                        intent.putExtra("YinzMenuActivity url param", btn.ycUrl.toStringUrl())
                                        context.startActivity(intent)
                                    }
                                }
                                buttonLayout.show()
                            }
                        }
                    }
                }

                // Hide the final separator
                if(i == scheduleList.size -1) {
                    // With three games, only the row at index 2 hides its separator.
                    separator.hide()
                }
                else {
                    separator.show()
                }

                // Rows are added in list order, so the container shows games in the order of the
                // schedule list.
                scheduleGamesContainer.addView(gameLayout)
            }
        }
    }

    /**
     * The primary text color is applied only to the card title; row text colors come from the card
     * style during the build.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        cardTitle.setTextColor(color)
    }

    /**
     * The tertiary tint colors the separator between the header labels and the game rows.
     */
    override fun updateCardTertiaryTintColor(color: Int) {
        labelsGamesSeparator.setBackgroundColor(color)
    }

    /**
     * The base behavior runs first, and then the date and game header labels take the same color.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        dateLabel.setTextColor(color)
        gameLabel.setTextColor(color)
    }
}
