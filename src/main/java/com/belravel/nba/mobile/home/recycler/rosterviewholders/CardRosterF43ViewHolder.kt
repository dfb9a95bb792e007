/*
 * Renders a roster card as a horizontal row of favorite players, an edit button, an optional
 * prompt text and an optional action button. Binding either asks the loader to fetch the card's
 * roster or, once roster data is attached to the card, rebuilds the row from scratch. Players are
 * picked by matching the stored favorite IDs against the roster, and the matched list is kept in a
 * field so that the edit popup opened later receives the current selection. Clicks report
 * analytics through the card view's reporter before opening URLs, the player screen or the edit
 * popup.
 */
package com.belravel.nba.mobile.home.recycler.rosterviewholders

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import com.belravel.common.android.bus.events.YCLoginCompleteEvent
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopupType
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.data.RosterData
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.personalization.FavoritePlayersSingleton
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

import de.hdodenhof.circleimageview.CircleImageView

import rx.subscriptions.CompositeSubscription

class CardRosterF43ViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    private val editPopup: RedesignCardsListPopup?
) : BaseViewHolder(itemView) {

    /**
     * Views are looked up once per holder and reused across every bind of a recycled holder.
     */
    private val cardTitle = itemView.findViewById<FontTextView>(R.id.card_title)
    private val rosterListContainer = itemView.findViewById<LinearLayout>(R.id.roster_list_container)
    private val cardButton = itemView.findViewById<FontTextView>(R.id.card_button)
    private val sponsorImage = itemView.findViewById<ImageView>(R.id.card_sponsor_image)

    /**
     * Holds the login-event registration; it is cleared after the event is handled and again when
     * the holder leaves the window.
     */
    private val subscription = CompositeSubscription()
    /**
     * Players shown in the row, in stored-favorite order; the edit popup gets this same list
     * object, so it sees whatever the last bind left in it.
     */
    private var currentSelectedCategories = arrayListOf<StatisticsPlayer>()

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        // With no roster items the loader fetches them for this position, and the card is expected
        // to be bound again once data arrives; nothing in the row is rebuilt meanwhile.
        if (Card.getRosterItemsCardItems(card) == null) {
            loader?.loadDataFor(card, absoluteAdapterPosition)
        } else {
            Card.getRosterItemsCardItems(card)?.let { bindFavoriteRosterCardData(it, card) }
        }
    }

    /**
     * Appends the eight card style colors as query parameters, each written with toString(),
     * keeping any parameters already in the URL.
     */
    private fun addQueryParamsToUrl(url: String, style: Style, c: Context): String {
        val uriBuilder = Uri.parse(url).buildUpon()
        mapOf(
            "card-borderColor" to style.getCardBorderColor(c),
            "card-backgroundColor" to style.getCardBGColor(c),
            "card-tintColor" to style.getCardPrimaryTintColor(c),
            "card-primaryTextColor" to style.getCardPrimaryTextColor(c),
            "card-secondaryTextColor" to style.getCardSecondaryTextColor(c),
            "card-secondaryTintColor" to style.getCardSecondaryTintColor(c),
            "card-tertiaryTintColor" to style.getCardTertiaryTintColor(c),
            "card-tertiaryTextColor" to style.getCardTertiaryTextColor(c)
        ).forEach { (key, value) -> uriBuilder.appendQueryParameter(key, value.toString()) }
        return uriBuilder.build().toString()
    }

    private fun bindFavoriteRosterCardData(rosterListData: RosterData, card: ShadowCard) {
        // An empty roster hides the whole card container, but the rest of the bind still runs and
        // rebuilds the hidden row.
        if (rosterListData.players.isEmpty()) {
            container?.hide()
        } else {
            container?.show()
        }

        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinorForTopCategoryCardImp(card.analyticsId)
        )

        // Every branch sets visibility explicitly, because a recycled holder may still show the
        // previous card's logo.
        if (card.style.sponsorLogoUrl.isNotBlank()) {
            sponsorImage.show()
            Glide.with(context).load(card.style.sponsorLogoUrl).into(sponsorImage)
        } else {
            sponsorImage.hide()
        }

        if (card.additionalCardData.containsKey("title")) {
            cardTitle.text = card.additionalCardData["title"]
            cardTitle.visibility = View.VISIBLE
        } else {
            // Hides the title; the branch above shows it again when a recycled holder gets one.
            cardTitle.visibility = View.GONE
        }

        // Clears the previous card's children, then adds the edit button first, so it always sits
        // at the start of the row.
        rosterListContainer.removeAllViews()
        addEditItem(rosterListData.players, card)

        // The default label is used when the extra data is empty or lacks a buttonLabel key; a
        // present key with an empty value yields an empty label, which hides the button further
        // down.
        val buttonLabel = if (card.additionalCardData.isNullOrEmpty()) {
            context.resources.getString(R.string.card_f43_button_text_non_zero)
        } else {
            if (card.additionalCardData.containsKey("buttonLabel")) {
                card.additionalCardData.get("buttonLabel")
            } else {
                context.resources.getString(R.string.card_f43_button_text_non_zero)
            }
        }

        if (FavoritePlayersSingleton.canAddFavoritePlayer(context)) {
            // A missing favorites list is treated as empty, so the loops below add nothing and the
            // prompt text is shown.
            val selectedCategoryIds = FavoritePlayersSingleton.getPrefsFavoritePlayerIds(context).orEmpty()
            currentSelectedCategories.clear()

            // Center the list while only a few players are shown, otherwise align it to the start
            val layoutParams =
                itemView.findViewById<HorizontalScrollView>(R.id.scroll_view).getChildAt(0).layoutParams as? FrameLayout.LayoutParams
            // Counts stored IDs, not matched players: 3 IDs center the row even if only 1 matches,
            // while 0 or 5 IDs align it to the start.
            if (selectedCategoryIds.size > 0 && selectedCategoryIds.size < 4) {
                layoutParams?.gravity = Gravity.CENTER_HORIZONTAL
            } else {
                layoutParams?.gravity = Gravity.START
            }

            // Outer loop over stored IDs keeps the user's favorite order; a player is added once
            // for each stored ID equal to its own id, so a duplicated ID adds it twice.
            selectedCategoryIds.forEach { playerId ->
                rosterListData.players.forEach {
                    if (it.id == playerId) {
                        addCategoryItem(it, card)
                        currentSelectedCategories.add(it)
                    }
                }
            }

            if (currentSelectedCategories.isEmpty()) {
                addCTATextView(card.additionalCardData, card.style)
            }

            // The button needs both a non-empty label and a buttonUrl entry; here its click only
            // resolves that URL.
            if (!buttonLabel.isNullOrEmpty()
                && card.additionalCardData != null
                && card.additionalCardData.containsKey("buttonUrl")
            ) {
                cardButton.text = buttonLabel
                cardButton.setOnClickListener {
                    YCUrlResolver.get()?.resolveUrl(card.additionalCardData["buttonUrl"], context)
                }
                cardButton.show()
            } else {
                cardButton.hide()
            }
        } else {
            // Here the selection is left empty and the prompt text always follows the edit button.
            currentSelectedCategories.clear()
            addCTATextView(card.additionalCardData, card.style)

            if (!buttonLabel.isNullOrEmpty()
                && card.additionalCardData != null
                && card.additionalCardData.containsKey("buttonUrl")
            ) {
                cardButton.text = buttonLabel
                cardButton.setOnClickListener {
                    YCUrlResolver.get()?.resolveUrl(card.additionalCardData["buttonUrl"], context)

                    // In this branch the button click does three things in order: opens the URL,
                    // reports an EDIT click, then opens the edit popup with the full roster.
                    cardView.redesignAnalyticsReporter.reportCardClickEvent(
                        cardView.major, cardView.minor,
                        cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinorForTopCategoryCardClick(
                            card.analyticsId,
                            "EDIT"
                        ),
                        Config.APP_ID
                    )

                    editPopup?.showEditCategoriesPopup(
                        rosterListData.players, currentSelectedCategories, card.style,
                        adapterPosition, RedesignCardsListPopupType.F43,
                        card.additionalCardData, card.internalName
                    )
                }
                cardButton.show()
            } else {
                cardButton.hide()
            }
        }
    }

    private fun addEditItem(players: ArrayList<StatisticsPlayer>, card: ShadowCard) {
        // Inflated with the container as parent, so its layout params fit, but not attached;
        // addView at the end attaches it.
        val view = inflater.inflate(R.layout.card_f43_roster_edit_button, rosterListContainer, false)
        val constraintLayout = view as ConstraintLayout
        val editButton = constraintLayout.findViewById<RelativeLayout>(R.id.card_top_5_edit_item_container)
        val iconView = constraintLayout.findViewById<FontTextView>(R.id.card_top_5_edit_item_plus)

        // The tint is applied to a mutated copy of the background, so other views sharing the
        // same resource keep their own colors.
        editButton.background.mutate().setTint(card.style.getCardTertiaryTintColor(context))
        iconView.setTextColor(card.style.getCardTertiaryTintTextColor(context))

        editButton.setOnClickListener {

            // Reports the click before opening the popup, using the same EDIT label as the action
            // button.
            cardView.redesignAnalyticsReporter.reportCardClickEvent(
                cardView.major, cardView.minor,
                cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinorForTopCategoryCardClick(
                    card.analyticsId,
                    "EDIT"
                ),
                Config.APP_ID
            )

            // Passes currentSelectedCategories by reference, so the popup gets the selection as
            // filled in by the bind that ran last, not the state at the time the button was
            // created.
            editPopup?.showEditCategoriesPopup(
                players, currentSelectedCategories, card.style,
                absoluteAdapterPosition, RedesignCardsListPopupType.F43,
                card.additionalCardData, card.internalName
            )
        }
        rosterListContainer.addView(view)
    }

    private fun addCategoryItem(category: StatisticsPlayer, card: ShadowCard) {
        val view = inflater.inflate(R.layout.card_f43_roster_item, rosterListContainer, false)
        val constraintLayout = view as ConstraintLayout
        val iconImageView = constraintLayout.findViewById<CircleImageView>(R.id.card_roster_menu_item_icon)
        val favoriteImageView = constraintLayout.findViewById<ImageView>(R.id.card_roster_menu_item_favorite)

        // Blank or null image URLs skip loading, and the freshly inflated icon keeps its layout
        // default; the URL is trimmed before loading.
        if (!category.imageUrl.isNullOrBlank()) {
            Picasso.get().load(category.imageUrl.trim()).into(iconImageView)
        }

        // Both backgrounds are tinted from the card style, one from the secondary tint text color
        // and one from the secondary tint color.
        iconImageView.background.setTint(card.style.getCardSecondaryTintTextColor(context))
        favoriteImageView.background.setTint(card.style.getCardSecondaryTintColor(context))

        iconImageView.setOnClickListener {

            // The player's id becomes the analytics label, so each player's clicks are reported
            // separately from the EDIT clicks.
            cardView.redesignAnalyticsReporter.reportCardClickEvent(
                cardView.major, cardView.minor,
                cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinorForTopCategoryCardClick(
                    card.analyticsId,
                    category.id
                ),
                Config.APP_ID
            )
            // A non-blank clickthrough URL takes priority; otherwise the player screen opens for
            // this player's id.
            if (category.cardData.clickthroughURL.isNotBlank()) {
                YCUrlResolver.get()?.resolveUrl(category.cardData.clickthroughURL, context)
            } else {
                context.startActivity(PlayerActivity.getIntent(context, category.id))
            }
        }

        rosterListContainer.addView(view)
    }

    private fun addCTATextView(additionalCardData: java.util.HashMap<String, String>, style: Style) {
        // Uses the card's label text if present, otherwise the default prompt string resource.
        val cta =
            if (additionalCardData.containsKey("label")) additionalCardData.get("label") else context.resources.getString(
                R.string.card_f43_cta
            )
        val ctaView = FontTextView(context)
        ctaView.text = cta
        ctaView.textSize = 12f
        ctaView.setTextColor(style.getCardPrimaryTextColor(context))
        ctaView.gravity = Gravity.CENTER_VERTICAL
        ctaView.maxLines = 3
        ctaView.ellipsize = TextUtils.TruncateAt.END

        // Fixed 239x40 dp box with a 12 dp start margin; up to three lines fit before the text is
        // cut with an ellipsis.
        val params = LinearLayout.LayoutParams(UiUtils.dpToPixels(239), UiUtils.dpToPixels(40))
        params.gravity = Gravity.CENTER_VERTICAL
        params.marginStart = UiUtils.dpToPixels(12)
        ctaView.layoutParams = params

        rosterListContainer.addView(ctaView)
    }

    private fun handleUserSSOLoginEvent(
        allCategories: ArrayList<StatisticsPlayer>, selectedCategories: ArrayList<StatisticsPlayer>,
        card: ShadowCard
    ) {
        // Waits for a login-complete event and then opens the edit popup with the lists captured
        // at registration time.
        subscription.add(
            RxBus.getInstance().register(YCLoginCompleteEvent::class.java) {
                try {
                    editPopup?.showEditCategoriesPopup(
                        allCategories, selectedCategories, card.style,
                        absoluteAdapterPosition, RedesignCardsListPopupType.F43,
                        card.additionalCardData, card.internalName
                    )
                    // Clearing after the first successful event drops this registration, so one
                    // login opens the popup once; an exception skips the clear and is only
                    // printed.
                    subscription.clear()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any pending login registration so an event arriving after detach does not open the
        // popup.
        subscription.clear()
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        cardTitle.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        // The primary tint colors the action button's background through a tint list, while the
        // next override sets its text color.
        cardButton.backgroundTintList = ColorStateList.valueOf(color)
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        cardButton.setTextColor(color)
    }
}
