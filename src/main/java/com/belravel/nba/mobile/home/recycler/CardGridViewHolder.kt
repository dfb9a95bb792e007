/*
 * Shows a card's list data as a grid of nested card views inside one recycler row. bind either
 * asks the loader for data that is still missing, hides the row when the payload is not a
 * non-empty list, or calls setUpGridCard. setUpGridCard rebuilds horizontal LinearLayout rows in
 * container, creates one child holder per item through CardsViewHolderFactory, and binds each one
 * to a one-item ShadowCard that borrows the parent card's settings. The child holders are kept in
 * mGridItems so that window detach reaches them, both when the grid is rebuilt and when this row
 * detaches.
 */
package com.belravel.nba.mobile.home.recycler

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.belravel.common.android.model.CardData
import com.belravel.common.android.ui.UiUtils
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.Layout
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style

/**
 * loader is used only while the card has no data yet; provider is passed on to every child holder
 * created for the grid cells.
 */
class CardGridViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?, private val provider: MiscDataProvider?) :
    BaseViewHolder(itemView) {


    /**
     * Keeps the cell holders of the last setUpGridCard so detach can be forwarded to them.
     */
    private val mGridItems = ArrayList<BaseViewHolder>()

    override fun bind(card: ShadowCard) {
        val resolvedPreset = card.resolvedPreset
        // Presets limited to a single item end binding here, before any data load or background
        // update runs.
        if (PresetItemViewResolver.hidePresetsLimitedToSingle(resolvedPreset)) {
            return
        }

        if (card.data == null) {
            // While data is missing, the loader is asked for it using the current adapter
            // position; the grid is built on a later bind, once data is set.
            loader?.loadDataFor(card, adapterPosition)
        } else {
            (card.data as? List<*>)?.takeIf { it.isNotEmpty() }?.let {
                setUpGridCard(card)
            } ?: kotlin.run {
                // The row is hidden when data is an empty list or is not a list at all.
                itemView.visibility = View.GONE
            }
        }

        // These background calls come after the data branch, so they run on every bind that passes
        // the preset check, even while data is still loading.
        updateCardOuterBackground(
            card.style.cardCarouselBackgroundImageUrl,
            Style.CardCornerRadius.NONE.radiusInDp
        )

        updateBackgroundAndBorderColorAndWidth(
            0,
            0,
            0,
            Style.CardCornerRadius.NONE.radiusInDp,
            Style.CardCornerRadius.NONE.radiusInDp,
            Style.CardCornerRadius.NONE.radiusInDp,
            Style.CardCornerRadius.NONE.radiusInDp
        )
    }

    private fun setUpGridCard(card: ShadowCard) {
        // Old rows are removed first, so repeated binds of a recycled holder do not stack one grid
        // on top of another.
        container?.removeAllViews()
        // The old cells leave the window with their rows, so they are told so before being dropped.
        mGridItems.forEach { it.onDetachedFromWindow() }
        mGridItems.clear()

        (card.data as? List<*>)?.takeIf { it.isNotEmpty() }?.let {
            // This is the index of the last row, the only row without a bottom margin. For
            // example, 7 items in 3 columns give (7-1)/3 = 2, so rows 0 and 1 get the 10dp gap.
            val botTop = (it.size - 1) / card.parameters.gridNumColumns
            var horizontalContainer: LinearLayout? = null
            it.forEachIndexed { i, data ->
                if (i % card.parameters.gridNumColumns == 0) {
                    // Each index that is a multiple of gridNumColumns opens a new full-width row,
                    // which stays horizontalContainer for the following items until the next such
                    // index.
                    horizontalContainer = LinearLayout(context).apply {
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        if (botTop != i / card.parameters.gridNumColumns) {
                            params.bottomMargin = UiUtils.dpToPixels(10)
                        }
                        layoutParams = params
                        orientation = LinearLayout.HORIZONTAL
                        container?.addView(this)
                    }
                }
                // The child holder's view type comes from the parent card's content type and
                // preset, resolved as a nested item; provider is the only collaborator handed
                // over.
                val cardViewHolder = CardsViewHolderFactory.getCardViewHolder(
                    horizontalContainer!!,
                    PresetItemViewResolver.getResolvedItemViewType(
                        card.contentType,
                        card.resolvedPreset,
                        true
                    ),
                    null,
                    null,
                    null,
                    null, provider, null
                )
                cardViewHolder.itemView.apply {
                    // Zero width with weight 1 splits each row evenly between its columns, and
                    // every column except the first gets a 10dp left gap.
                    layoutParams =
                        LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                            if (i % card.parameters.gridNumColumns != 0) {
                                leftMargin = UiUtils.dpToPixels(10)
                            }
                        }
                }

                mGridItems.add(cardViewHolder)


                if (card.style.viewShadowVisible){
                    // A visible shadow on the grid card becomes a 4dp elevation on each cell,
                    // while the cell's own style has shadowVisible turned off below.
                    cardViewHolder.updateInnerViewElevation(UiUtils.dpToPixels(4).toFloat(),card.style)
                }


                // Each cell sees a card that wraps only its own item. Every other property comes
                // from the parent, except carousel position, which is the item's index in the
                // whole list.
                cardViewHolder.bind(object : ShadowCard {


                    override fun getData(): Any? {
                        return cardDataToList(data)
                    }

                    override fun getStyle(): Style {
                        var card_style = card.style
                        // When the item is a CardData.CardDataProvider, its override conditions
                        // select a style from the parent's styleOverrides.
                        val firstItem = (getData() as? List<*>)?.firstOrNull()
                        if (firstItem is CardData.CardDataProvider) {
                            card_style = card_style.styleOverrides.getStyle(
                                firstItem.cardData.overrideConditions
                            )
                        }
                        // The returned style has its background image cleared and its shadow off,
                        // which leaves those to the grid row and to the elevation set above.
                        card_style.cardBackgroundImageUrl = ""
                        card_style.shadowVisible = false
                        return card_style
                    }

                    override fun getCardType(): Card.CardType {
                        return card.cardType
                    }

                    override fun getContentType(): Card.ContentType {
                        return card.contentType
                    }

                    override fun getParameters(): Card.Parameters {
                        return card.parameters
                    }

                    override fun getLayout(): Layout {
                        return card.layout
                    }

                    override fun getResolvedPreset(): String {
                        return card.resolvedPreset
                    }

                    override fun hasCardHeader(): Boolean? {
                        return card.hasCardHeader()
                    }

                    override fun getStartingColumnIndex(): Int {
                        return card.startingColumnIndex
                    }

                    override fun getAnalyticsId(): String {
                        return card.analyticsId
                    }

                    override fun getInternalName(): String {
                        return card.internalName
                    }

                    override fun getCarouselPosition(): Int {
                        return i
                    }

                    override fun getAdditionalCardData(): HashMap<String, String> {
                        return card.additionalCardData
                    }

                    override fun getTimeFormat(): String {
                        return card.timeFormat
                    }

                    override fun getDateFormat(): String {
                        return card.dateFormat
                    }

                    override fun getPersistOnRefresh(): Boolean {
                        return card.persistOnRefresh
                    }
                })
                horizontalContainer!!.addView(cardViewHolder.itemView)
            }
            // A short last row is padded with empty weighted layouts so its cells keep the width
            // of full rows. For example, 7 items in 3 columns leave 7 % 3 = 1, so 2 fillers are
            // added.
            if (it.size % card.parameters.gridNumColumns > 0) {
                // Add empty layout for any remaining columns that are needed
                val remainingColumns =
                    card.parameters.gridNumColumns - it.size % card.parameters.gridNumColumns
                for (i in 0 until remainingColumns) {
                    val emptyLinearLayout = LinearLayout(context).apply {
                        layoutParams =
                            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    }
                    horizontalContainer!!.addView(emptyLinearLayout)
                }
            }
        }
        // Visibility is set back to visible because an earlier bind with an empty payload may have
        // hidden this recycled view.
        itemView.visibility = View.VISIBLE
    }

    /**
     * Wraps a single grid item in a one-element list, the shape from which getStyle above reads
     * the first item.
     */
    private fun <T> cardDataToList(data: T): List<T> {
        return ArrayList<T>().apply {
            add(data)
        }
    }

    /**
     * After the row's own handling, detach is forwarded to every cell currently held in the grid.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mGridItems.forEach {
            it.onDetachedFromWindow()
        }
    }

}
