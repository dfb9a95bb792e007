/*
 * Renders a home card that shows a row per category followed by an edit button, or asks the loader
 * to fetch the card's data when none is attached yet. On bind, the selection helper supplies
 * either the user's cached picks or a default set, and that list is kept in
 * currentSelectedCategories for analytics and the edit popup. The edit button opens the popup
 * directly or, for an unauthenticated SSO feature, first launches login and registers a login
 * listener in the shared CompositeSubscription. That listener opens the popup once login completes
 * and is cleared on success or when the view detaches.
 */
package com.belravel.nba.mobile.home.recycler

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat

import com.squareup.picasso.Picasso
import com.belravel.common.android.bus.events.YCLoginCompleteEvent
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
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

import java.util.ArrayList

import rx.subscriptions.CompositeSubscription

/**
 * loader and editPopup are nullable; when null, the safe calls mean no data is loaded and no popup
 * is shown.
 */
class TopCategoriesCardF6BViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    private val editPopup: RedesignCardsListPopup?,
) :
    BaseViewHolder(itemView) {

    /**
     * Replaced on every bind with the list just rendered; the edit button and login listener pass
     * it to the popup as the current selection.
     */
    private var currentSelectedCategories = arrayListOf<TopCategoriesCardItem>()

    private val categoriesSelectionHelper = TopCategoriesCardOperationsHelper(context)

    /**
     * Holds at most the login listener registered from this holder's edit click, since the click
     * path clears it before adding a new one.
     */
    private val subscription = CompositeSubscription()

    override fun bind(card: ShadowCard) {
        val cardItem = card
        val style = cardItem.style
        updateStyling(style)
        // With no items attached, only a load is requested and nothing is drawn; when the loader
        // is null nothing happens.
        if (Card.getTopCategoriesCardItems(cardItem) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getTopCategoriesCardItems(cardItem)?.let {
                bindTopCategoriesCardData(it, card)
            }
        }
    }

    fun bindTopCategoriesCardData(categoryData: TopCategoriesCardItems, card: ShadowCard) {
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinorForTopCategoryCardImp(card.analyticsId))
        // Cleared first so that rebinding a recycled holder does not stack rows from an earlier
        // card.
        container?.removeAllViews()

        // The name is passed to the helper before its cache is read below; a null or empty name
        // leaves the helper unchanged.
        card.internalName?.let {
            if (it.isNotEmpty()) {
                categoriesSelectionHelper.setInternalName(it)
            }
        }

        // Cached user picks take precedence over defaults whenever the cache holds at least one
        // item.
        if (categoriesSelectionHelper.getCachedUserSelectedCategories().size > 0) {
            categoriesSelectionHelper.getCachedUserSelectedCategories().forEach {
                addCategoryItem(it, card)
            }
            currentSelectedCategories = categoriesSelectionHelper.getCachedUserSelectedCategories()
        } else {
            // The helper is called twice, once for the rows and once for the stored list, so both
            // reflect the same inputs only if the call gives the same result each time.
            categoriesSelectionHelper.getDefaultNCategories(categoryData.categories, 5).forEach {
                addCategoryItem(it, card)
            }

            currentSelectedCategories = categoriesSelectionHelper.getDefaultNCategories(categoryData.categories, 5)
        }

        // The helper keeps the reported flag, so the initial selection is reported once, not on
        // every bind.
        if (!categoriesSelectionHelper.defaultCategoriesReported()) {
            cardView.redesignAnalyticsReporter.reportCurrSelectedCategories(currentSelectedCategories, Config.APP_ID)
            categoriesSelectionHelper.setDefaultCategoriesReported(true)
        }


        // The edit button is inflated and appended after all category rows, so it always sits last
        // in the container.
        val addButtonItem = inflater.inflate(R.layout.card_top_categories_edit_menu_item, container, false)
        val cell = addButtonItem as ConstraintLayout
        val itemText = cell.findViewById<FontTextView>(R.id.card_top_5_edit_item_text)
        val itemTitle = cell.findViewById<FontTextView>(R.id.card_top_5_edit_item_title)
        val itemBackground = cell.findViewById<ViewGroup>(R.id.card_top_5_edit_item_container)

        itemBackground.background = GradientDrawable().getStyledRectangleDrawable(
            card.style.getCardSecondaryTintColor(context),
            card.style.getCardBorderColor(context),
            1,
            50
        )

        itemText.setTextColor(card.style.getCardTertiaryTextColor(context))
        itemTitle.setTextColor(card.style.getCardPrimaryTextColor(context))

        itemBackground.setOnClickListener {
            cardView.redesignAnalyticsReporter.reportCardClickEvent(
                cardView.major,
                cardView.minor,
                cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinorForTopCategoryCardClick(card.analyticsId, "EDIT"),
                Config.APP_ID
            )

            // Any earlier listener is dropped, a new one is registered with the lists captured at
            // this click, and the landing page starts only if an intent comes back.
            if (BelravelAccountManager.isSSOFeature(card.parameters.authFeatureID) && !BelravelAccountManager.isFeatureAuthenticated(card.parameters.authFeatureID)) {
                // the editor is opened once the login completes
                subscription.clear()
                handleUserSSOLoginEvent(allCategories = categoryData.categories, selectedCategories = currentSelectedCategories, card)
                val intent = BelravelAccountManager.initLandingPage(context, card.parameters.authFeatureID, null, false)
                intent?.let { context.startActivity(intent) }
                BelravelAccountManager.getYinzId()
            } else {
                editPopup?.showEditCategoriesPopup(
                    categoryData.categories,
                    currentSelectedCategories,
                    card.style,
                    adapterPosition,
                    RedesignCardsListPopupType.F6B,
                    card.additionalCardData,
                    card.internalName,
                )
            }
        }

        container?.addView(addButtonItem as View)
    }

    /**
     * Builds one row per category; the icon is loaded only for a non-blank URL, which is trimmed
     * first, and is tinted only when the style enables image masking.
     */
    private fun addCategoryItem(category: TopCategoriesCardItem, data: ShadowCard) {
        val homeMenuItem = inflater.inflate(R.layout.card_f6_category_item, container, false)
        val cell = homeMenuItem as ConstraintLayout
        val icon = cell.findViewById<ImageView>(R.id.card_top_5_menu_item_icon)
        val name = cell.findViewById<FontTextView>(R.id.card_top_5_menu_item_name)

        name.text = category.title
        name.setTextColor(data.style.getCardSecondaryTintColor(context))

        category.imageURL?.let { imageURL ->
            if (imageURL.isNotBlank()){
                Picasso.get().load(imageURL.trim()).into(icon)

                if (data.style.imageMaskEnabled) {
                    ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(data.style.getCardPrimaryTextColor(context)))
                }

                icon.background = GradientDrawable().getStyledRectangleDrawable(
                    data.style.getCardSecondaryTintColor(context),
                    data.style.getCardBorderColor(context),
                    1,
                    50
                )
            }
        }

        // Rows whose category has a null or empty url ignore taps; otherwise the tap is reported
        // with the category title before the URL is resolved.
        homeMenuItem.setOnClickListener {
            if (!category.url.isNullOrEmpty()) {
                cardView.redesignAnalyticsReporter.reportCardClickEvent(
                    cardView.major,
                    cardView.minor,
                    cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinorForTopCategoryCardClick(data.analyticsId, category.title),
                    Config.APP_ID
                )
                YCUrlResolver.get()?.resolveUrl(category.url, context)
            }
        }
        container?.addView(homeMenuItem as View)
    }

    /**
     * The popup uses the lists captured at click time but reads adapterPosition when the event
     * arrives. Clearing after a shown popup makes the listener fire once; if showing throws, the
     * exception is printed and the listener stays registered.
     */
    private fun handleUserSSOLoginEvent(allCategories : ArrayList<TopCategoriesCardItem>, selectedCategories : ArrayList<TopCategoriesCardItem>, data: ShadowCard) {
        subscription.add(
            RxBus.getInstance().register(YCLoginCompleteEvent::class.java) {
                try {
                    editPopup?.showEditCategoriesPopup(
                        allCategories,
                        selectedCategories,
                        data.style,
                        adapterPosition,
                        RedesignCardsListPopupType.F6B,
                        data.additionalCardData,
                        data.internalName,
                    )
                    subscription.clear()
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
        )
    }

    /**
     * Drops any pending login listener so that a login finishing after detach opens no popup from
     * this holder.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscription.clear()
    }

    /**
     * The CardView corner radius uses only the top-left value converted from dp, while the
     * container background applies all four radii and uses the background color for both fill and
     * border.
     */
    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int,
    ) {
        (itemView as CardView).radius = UiUtils.dpToPixels(topLeftBorderRadius).toFloat()
        container?.background = GradientDrawable().getStyledRectangleDrawable(
            cardBGColor,
            cardBGColor,
            1,
            topLeftBorderRadius,
            topRightBorderRadius,
            bottomRightBorderRadius,
            bottomLeftBorderRadius
        )
    }

}
