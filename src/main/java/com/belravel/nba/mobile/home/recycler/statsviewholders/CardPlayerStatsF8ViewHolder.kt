/*
 * Binds a player-profile card in the home recycler. When the card has no player stats item yet, it
 * asks the loader to fetch data for the card's adapter position; otherwise it fills the
 * label/value rows, the short bio, a row of social badges and a "view more" button from
 * PlayerData. bind applies the card style before any data, and the four colour overrides extend
 * the base holder's hooks to repaint this card's own labels, values and button. All view
 * references are looked up once in the constructor and reused on every rebind, so each bind must
 * set or hide every row itself.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.statistics.player.PlayerBioDialogFragment
import com.belravel.nba.mobile.statistics.player.data.PlayerCard
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * Both collaborators are nullable: with no loader, a card without data is never requested, and
 * with no provider, the view-more button does nothing when tapped.
 */
class CardPlayerStatsF8ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?, private val provider: MiscDataProvider?) : BaseViewHolder(itemView) {
    /**
     * Views come in label/text pairs, and bindPlayerStatsData always shows or hides both members
     * of a pair together.
     */
    private val playerNameLabel = itemView.findViewById<FontTextView>(R.id.card_player_name_label)
    private val playerNameText = itemView.findViewById<FontTextView>(R.id.card_player_name_text)
    private val playerAgeLabel = itemView.findViewById<FontTextView>(R.id.card_player_age_label)
    private val playerAgeText = itemView.findViewById<FontTextView>(R.id.card_player_age_text)
    private val playerBirthdayLabel = itemView.findViewById<FontTextView>(R.id.card_player_birthday_label)
    private val playerBirthdayText = itemView.findViewById<FontTextView>(R.id.card_player_birthday_text)
    private val playerPositionLabel = itemView.findViewById<FontTextView>(R.id.card_player_position_label)
    private val playerPositionText = itemView.findViewById<FontTextView>(R.id.card_player_position_text)
    private val playerProfileLabel = itemView.findViewById<FontTextView>(R.id.card_player_profile_label)
    private val playerProfileText = itemView.findViewById<FontTextView>(R.id.card_player_profile_text)
    private val playerExpLabel = itemView.findViewById<FontTextView>(R.id.card_player_exp_label)
    private val playerExpText = itemView.findViewById<FontTextView>(R.id.card_player_exp_text)
    private val playerCollegeLabel = itemView.findViewById<FontTextView>(R.id.card_player_college_label)
    private val playerCollegeText = itemView.findViewById<FontTextView>(R.id.card_player_college_text)
    private val playerShortBio = itemView.findViewById<FontTextView>(R.id.card_player_short_bio)
    private val viewMoreButton = itemView.findViewById<FontTextView>(R.id.card_player_view_more_button)
    private val playerSocialInfoContainer = itemView.findViewById<ViewGroup>(R.id.card_player_social_container)


    override fun bind(card: ShadowCard) {
        val style = card.style
        // The style is force-unwrapped, so a card without a style throws before any data is bound.
        updateStyling(style!!)

        if (Card.getPlayerStatsItem(card) == null) {
            // Nothing is reset on this path, so a recycled holder keeps whatever an earlier bind
            // set until data arrives and the card is bound again.
            loader?.loadDataFor(card,adapterPosition)
        } else
            Card.getPlayerStatsItem(card)?.let {
                bindPlayerStatsData(it,card)
            }
    }

    fun bindPlayerStatsData(playerData: PlayerData, card: ShadowCard) {
        // The analytics minor type is rebuilt with the player's id, so reports from this card name
        // the specific player.
        cardView.redesignAnalyticsReporter.run {
            overrideAnalyticsTypeMinor(buildAnalyticsTypeMinor(contentType = card.contentType, analyticsId = card.analyticsId, carouselPosition = card.carouselPosition,
                itemId = playerData.id))
        }
        // An empty field hides both its value and its label, so no label is left without a value.
        if (playerData.player_card.name.isNotEmpty()) {
            playerNameText.text = playerData.player_card.name
            show(playerNameText)
            show(playerNameLabel)
        } else {
            hide(playerNameText)
            hide(playerNameLabel)
        }
        if (playerData.player_card.birthDate.isNotEmpty()) {
            playerBirthdayText.text = playerData.player_card.birthDate
            show(playerBirthdayText)
            show(playerBirthdayLabel)
        } else {
            hide(playerBirthdayText)
            hide(playerBirthdayLabel)
        }
        if (playerData.player_card.age.isNotEmpty()) {
            playerAgeText.text = playerData.player_card.age
            show(playerAgeText)
            show(playerAgeLabel)
        } else {
            hide(playerAgeText)
            hide(playerAgeLabel)
        }
        // The row needs both parts; for example, height "6-8" and weight "250 lbs" give "6-8 / 250
        // lbs", while either being empty hides the whole row.
        if (playerData.player_card.height.isNotEmpty() && playerData.player_card.weight.isNotEmpty()) {
            playerProfileText.text = playerData.player_card.height+" / "+playerData.player_card.weight
            show(playerProfileText)
            show(playerProfileLabel)
        } else {
            hide(playerProfileText)
            hide(playerProfileLabel)
        }
        if (playerData.player_card.exp.isNotEmpty()) {
            playerExpText.text = playerData.player_card.exp
            show(playerExpText)
            show(playerExpLabel)
        } else {
            hide(playerExpText)
            hide(playerExpLabel)
        }
        if (playerData.player_card.college.isNotEmpty()) {
            playerCollegeText.text = playerData.player_card.college
            show(playerCollegeText)
            show(playerCollegeLabel)
        } else {
            hide(playerCollegeText)
            hide(playerCollegeLabel)
        }
        if (playerData.player_card.position.isNotEmpty()) {
            playerPositionText.text = playerData.player_card.position
            show(playerPositionText)
            show(playerPositionLabel)
        } else {
            hide(playerPositionText)
            hide(playerPositionLabel)
        }
        // The short bio is always assigned, even when empty, and this view is never hidden.
        playerShortBio.text = playerData.player_card.bio
        // With no social links the container is hidden; it is only cleared and rebuilt when links
        // exist.
        if (playerData.player_card.socialLinks.size > 0) {
            show(playerSocialInfoContainer)
            // Clearing first stops badges from an earlier bind of this recycled holder from piling
            // up.
            playerSocialInfoContainer.removeAllViews()
            for (item in playerData.player_card.socialLinks) {
                val style = card.style
                // The style is force-unwrapped again for each link, so a missing style throws here
                // as well.
                addSocialItem(item, style!!)
            }
        } else {
            hide(playerSocialInfoContainer)
        }
        // Null or blank long bio hides the button; when present the button is shown.
        if (!playerData.player_card.long_bio.isNullOrBlank()) {
            show(viewMoreButton)
            // The listener is reassigned on each bind and captures this playerData, so the dialog
            // opens with the current player's long bio.
            viewMoreButton.setOnClickListener {
                // If there is no provider or activity, the tap is ignored without an error.
                val fragmentManager = provider?.getActivityRef()?.getSupportFragmentManager()
                if (fragmentManager != null) {
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    val bioDialog = PlayerBioDialogFragment.newInstance(playerData.player_card.long_bio)
                    // The dialog is shown through a new transaction under the tag "Bio".
                    bioDialog.show(fragmentTransaction, "Bio")
                }
            }
        } else {
            // Hide View More button if there isn't any long bio text to display.
            hide(viewMoreButton)
        }

    }

    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        // Values and the short bio take the primary text colour, while the labels take the
        // secondary colour in the method below.
        playerNameText.setTextColor(color) ; playerBirthdayText.setTextColor(color) ; playerAgeText.setTextColor(color)
        playerProfileText.setTextColor(color) ; playerExpText.setTextColor(color) ; playerCollegeText.setTextColor(color)
        playerShortBio.setTextColor(color) ; playerPositionText.setTextColor(color)

    }

    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        playerNameLabel.setTextColor(color) ; playerBirthdayLabel.setTextColor(color) ; playerPositionLabel.setTextColor(color) ;
        playerProfileLabel.setTextColor(color) ; playerExpLabel.setTextColor(color) ; playerCollegeLabel.setTextColor(color) ;
        playerAgeLabel.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        super.updateCardPrimaryTintColor(color)
        val gradientDrawable = GradientDrawable()
        // The tint is passed for both colour arguments and the remaining values are zero,
        // including the corner radius, so the button gets a square background in a single colour.
        viewMoreButton.background = gradientDrawable.getStyledRectangleDrawable(color, color, 0, cornerRadiusInDp = 0)
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        super.updateCardPrimaryTintTextColor(color)
        // The button text takes its own tint-text colour so it stays readable on the tinted
        // background set above.
        viewMoreButton.setTextColor(color)
    }

    private fun addSocialItem(social: PlayerCard.SocialInfo, style: Style) {
        // Each badge reuses the category item layout; it is inflated without attaching and is
        // added to the container at the end of this method.
        val badgeView = inflater.inflate(R.layout.card_f6_category_item, playerSocialInfoContainer, false) as ConstraintLayout
        val categoryImageView = badgeView.findViewById<ImageView>(R.id.card_top_5_menu_item_icon)
        val categoryTextView = badgeView.findViewById<FontTextView>(R.id.card_top_5_menu_item_name)

        // performing width/weight configurations on the View
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
            marginStart = UiUtils.dpToPixels(10)
        }
       // The name view is hidden, so each badge shows only its icon.
       hide(categoryTextView)
        badgeView.layoutParams = params
        // A null or blank URL skips loading and leaves the image view as inflated; otherwise the
        // URL is trimmed before Picasso loads it.
        if (!social.iconUrl.isNullOrBlank()) {
            val picasso = Picasso.get()
            picasso.load(social.iconUrl.trim()).into(categoryImageView)
        }

        badgeView.setOnClickListener {
            // A null or empty deep link makes the tap do nothing, and the safe call also skips
            // resolution when get returns null.
            if (!social.deepLinkUrl.isNullOrEmpty()) {
                YCUrlResolver.get()?.resolveUrl(social.deepLinkUrl, context)
            }
        }
        playerSocialInfoContainer.addView(badgeView)
    }
}
