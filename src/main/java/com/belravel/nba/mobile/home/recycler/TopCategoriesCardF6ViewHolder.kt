/*
 * Shows a card listing categories as tappable rows, followed by a final edit row. bind either asks
 * the loader to fetch the card's data or passes the attached items to bindTopCategoriesCardData,
 * which rebuilds every row from scratch. The user's cached selection is shown when it is
 * non-empty; otherwise the helper's default pick is used. Tapping edit opens the edit popup. For
 * an SSO feature that is not yet authenticated, it first registers a login-complete listener on
 * the RxBus and starts the login landing page. That listener sits in a CompositeSubscription that
 * is cleared on detach.
 */
package com.belravel.nba.mobile.home.recycler

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import com.squareup.picasso.Picasso
import com.belravel.common.android.bus.events.YCLoginCompleteEvent
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopupType
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.data.TopCategoriesCardItem
import com.belravel.nba.mobile.home.data.TopCategoriesCardItems
import com.belravel.nba.mobile.home.recycler.utils.TopCategoriesCardOperationsHelper
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R
import rx.subscriptions.CompositeSubscription

/**
 * loader and editPopup are nullable, so when either is absent, data loading or the edit popup
 * silently does nothing.
 */
class TopCategoriesCardF6ViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    private val editPopup: RedesignCardsListPopup?
) : BaseViewHolder(itemView) {

    /**
     * Set by each bindTopCategoriesCardData call; the edit click handler reads this property when
     * tapped, so it always sees the latest bind's list.
     */
    private var currentSelectedCategories: ArrayList<TopCategoriesCardItem> = arrayListOf()
    private val categoriesSelectionHelper = TopCategoriesCardOperationsHelper(this.context)

    override fun bind(card: ShadowCard) {
        val style = card.style
        updateStyling(style)

        // When the card carries no items, no rows are built here; only the loader request is made,
        // with the current adapter position.
        if (Card.getTopCategoriesCardItems(card) == null) {
            loader?.loadDataFor(card, this.adapterPosition)
        } else {
            Card.getTopCategoriesCardItems(card)?.apply {
                bindTopCategoriesCardData(this, card)
            }
        }
    }

    fun bindTopCategoriesCardData(categoryData: TopCategoriesCardItems, card: ShadowCard) {
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinorForTopCategoryCardImp(card.analyticsId))
        // Holders are recycled, so old rows are removed first; without this each bind would append
        // another full set of rows.
        container?.removeAllViews()

        // An empty or null internal name leaves the helper with whatever name it already had
        // before its cached selection is read.
        if (!card.internalName.isNullOrEmpty()) {
            categoriesSelectionHelper.setInternalName(card.internalName)

        }

        // A non-empty cached selection wins. For example, three cached items produce three rows
        // and the defaults are ignored. Otherwise getDefaultNCategories is given the full list and
        // a count of 5.
        currentSelectedCategories = if (categoriesSelectionHelper.getCachedUserSelectedCategories().size > 0) {
            categoriesSelectionHelper.getCachedUserSelectedCategories().forEach { addCategoryItem(it, card) }
            categoriesSelectionHelper.getCachedUserSelectedCategories()
        } else {
            categoriesSelectionHelper.getDefaultNCategories(
                categoryData.categories,
                5
            ).forEach { addCategoryItem(it, card) }
            categoriesSelectionHelper.getDefaultNCategories(
                categoryData.categories,
                5
            )
        }
        // The reported flag is set right after reporting, so later binds skip the report while the
        // helper says it was already sent.
        if (!categoriesSelectionHelper.defaultCategoriesReported()) {
            cardView.redesignAnalyticsReporter.reportCurrSelectedCategories(
                currentSelectedCategories,
                Config.APP_ID
            )
            categoriesSelectionHelper.setDefaultCategoriesReported(true)
        }
        // Inflated without attaching and added at the very end, so the edit row always follows the
        // category rows.
        val itemEdit = inflater.inflate(R.layout.card_top_categories_edit_menu_item, container, false) as ConstraintLayout

        val editItemText = itemEdit.findViewById<FontTextView>(R.id.card_top_5_edit_item_text)
        val editItemTitle = itemEdit.findViewById<FontTextView>(R.id.card_top_5_edit_item_title)
        val editItemContainer = itemEdit.findViewById<ViewGroup>(R.id.card_top_5_edit_item_container)
        // Pill shape: secondary tint fill, border colour, 1dp border and 50dp corner radius.
        editItemContainer.background = GradientDrawable().getStyledRectangleDrawable(
            fillColor = card.style.getCardSecondaryTintColor(context),
            borderColor = card.style.getCardBorderColor(context),
            borderWidthInDp = 1,
            cornerRadiusInDp = 50
        )
        editItemText.setTextColor(card.style.getCardTertiaryTextColor(context))
        editItemTitle.setTextColor(card.style.getCardPrimaryTextColor(context))
        editItemContainer.setOnClickListener {
            cardView.redesignAnalyticsReporter.reportCardClickEvent(
                cardView.major, cardView.minor,
                cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinorForTopCategoryCardClick(card.analyticsId, "EDIT"),
                Config.APP_ID
            )
            // Editing requires login for SSO features; the popup is shown once login completes
            if (BelravelAccountManager.isSSOFeature(card.parameters.authFeatureID) && !BelravelAccountManager.isFeatureAuthenticated(
                    card.parameters.authFeatureID
                )
            ) {
                // Clearing first keeps at most one pending login listener, so repeated taps before
                // login do not stack several popups.
                subscription.clear()
                handleUserSSOLoginEvent(categoryData.categories, currentSelectedCategories, card)
                // The landing-page intent may be null; an activity is only started when one is
                // returned.
                BelravelAccountManager.initLandingPage(context, card.parameters.authFeatureID, null, false)
                    ?.let { context.startActivity(it) }
                BelravelAccountManager.getYinzId()
            } else {
                // Already authenticated, or not an SSO feature: the popup opens at once with the
                // holder's position at click time and the F6 type.
                editPopup?.showEditCategoriesPopup(categoryData.categories,
                    currentSelectedCategories, card.style, this@TopCategoriesCardF6ViewHolder.adapterPosition,
                    RedesignCardsListPopupType.F6, card.additionalCardData, card.internalName)
            }
        }
        container?.addView(itemEdit)
    }

    /**
     * Inflates one row and adds it to the container; callers decide the order by the order they
     * call it in.
     */
    private fun addCategoryItem(category: TopCategoriesCardItem, card: ShadowCard) {
        val item = inflater.inflate(R.layout.card_f6_category_item, container, false) as ConstraintLayout
        val itemIcon = item.findViewById<ImageView>(R.id.card_top_5_menu_item_icon)
        val itemName = item.findViewById<FontTextView>(R.id.card_top_5_menu_item_name)

        itemName.text = category.title
        itemName.setTextColor(card.style.getCardPrimaryTextColor(context))
        // Icon loading, optional tint and the round background apply only when the image URL has
        // non-whitespace text; the URL is trimmed before loading.
        if (!category.imageURL.isNullOrBlank()) {
            Picasso.get().load(category.imageURL.trim()).into(itemIcon)
            if (card.style.imageMaskEnabled) {
                ImageViewCompat.setImageTintList(itemIcon, ColorStateList.valueOf(card.style.getCardTertiaryTextColor(context)))
            }
            itemIcon.background = GradientDrawable().getStyledRectangleDrawable(
                fillColor = card.style.getCardSecondaryTintColor(context),
                borderColor = card.style.getCardBorderColor(context),
                borderWidthInDp = 1,
                cornerRadiusInDp = 50
            )
        }

        item.setOnClickListener {
            // Rows with an empty URL stay clickable but do nothing: no analytics event and no
            // navigation.
            if (!TextUtils.isEmpty(category.url)) {
                cardView.redesignAnalyticsReporter.reportCardClickEvent(
                    cardView.major, cardView.minor,
                    cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinorForTopCategoryCardClick(card.analyticsId, category.title),
                    Config.APP_ID
                )
                YCUrlResolver.get()?.resolveUrl(category.url, context)
            }
        }

        container?.addView(item)
    }


    /**
     * The category lists and card are captured when the listener registers, so the popup shows the
     * selection as it was at tap time.
     */
    private fun handleUserSSOLoginEvent(
        allCategories: ArrayList<TopCategoriesCardItem>,
        selectedCategories: ArrayList<TopCategoriesCardItem>,
        card: ShadowCard
    ) {
        subscription.add(
            RxBus.getInstance().register(YCLoginCompleteEvent::class.java)
            { ycLoginCompleteEvent: YCLoginCompleteEvent? ->
                try {
                    editPopup?.showEditCategoriesPopup(allCategories,
                        selectedCategories, card.style, this.adapterPosition,
                        RedesignCardsListPopupType.F6, card.additionalCardData, card.internalName)
                    // Clearing after the popup is shown makes the listener fire once per login
                    // attempt.
                    subscription.clear()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        )
    }

    /**
     * Holds only the login-complete listener; clearing on detach keeps a detached holder from
     * opening a popup.
     */
    private val subscription = CompositeSubscription()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscription.clear()
    }
}
