/*
 * Turns a card whose data is a list into either a sideways-scrolling row of item views or a
 * ViewPager, with one child holder per item, each bound to a wrapper card that holds just that
 * item. Every bind first stops the page turner and clears the old child holders, views and dots,
 * so a recycled holder starts clean. The dots follow the scroll offset in the row, or the selected
 * page in the pager. A main-thread handler moves timed pagers forward; it is stopped on each
 * rebind and on detach, and detach is also passed on to every child holder.
 */
package com.belravel.nba.mobile.home.recycler

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.belravel.common.android.ui.UiUtils
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.Layout
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.cards.carousel.ReactiveHorizontalScrollView
import com.belravel.nba.mobile.home.cards.pager.CustomViewPagerAdapter
import com.belravel.nba.mobile.home.cards.pager.PageControl
import com.belravel.nba.mobile.home.cards.pager.StackedPageTransformer
import com.belravel.nba.mobileapp.R

/**
 * A card that shows several items: Carousel cards scroll their item cards sideways, Pager and
 * TimedPager cards page through them (TimedPager turns the page after the style's pager duration) and Stack cards
 * page through a stacked deck. Each item card is built by CardsViewHolderFactory for the card's
 * preset and bound to a one-item view of this card.
 */
class NewCarouselViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    private val cacheProvider: ViewHolderCacheProvider?,
    private val provider: MiscDataProvider?,
) : BaseViewHolder(itemView) {

    private val scrollView: ReactiveHorizontalScrollView = itemView.findViewById(R.id.card_new_carousel_scroll_view)
    private val scrollContainer: LinearLayout = itemView.findViewById(R.id.card_new_carousel_scroll_view_container)
    private val pagerContainer: RelativeLayout = itemView.findViewById(R.id.card_new_carousel_viewpager_container)
    private val pageControl: PageControl = itemView.findViewById(R.id.card_media_carousel_viewpager_page_control)
    /**
     * Every child holder made by itemHolder, kept so that onDetachedFromWindow can reach them;
     * emptied at the start of each bind that has data.
     */
    private val items = ArrayList<BaseViewHolder>()
    /**
     * Bound to the main looper, so the page turner's posts change the pager on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Non-null only while a TimedPager card with more than one item is bound.
     */
    private var pageTurner: Runnable? = null

    override fun bind(card: ShadowCard) {
        // Without data the loader is asked for it with this row's position, and the views are left
        // as they are.
        if (card.data == null) {
            loader?.loadDataFor(card, bindingAdapterPosition)
            return
        }
        // Data that is not a List, or an empty list, hides the whole card; a one-item list is
        // still shown, but its dots stay hidden because of the size check below.
        val data = (card.data as? List<*>)?.takeIf { it.isNotEmpty() }
        if (data == null) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        // The old timer must be cancelled before its pager is removed, or it would keep reposting
        // itself against a pager that is no longer shown.
        stopPageTurner()
        items.clear()
        scrollContainer.removeAllViews()
        pagerContainer.removeAllViews()
        pageControl.updateStyling(
            card.style.getPageControlSelectedColor(context), card.style.getPageControlUnSelectedColor(context),
            card.style.cardCarousalPaginationStyles
        )
        pageControl.setNumberOfDots(data.size)
        pageControl.visibility = if (card.style.showPageControl && data.size > 1) View.VISIBLE else View.GONE
        // Each rebind starts the dots at the first item, matching the new row or pager, which
        // starts at item 0.
        pageControl.setSelected(0)

        if (card.cardType == Card.CardType.Carousel) {
            scrollView.visibility = View.VISIBLE
            pagerContainer.visibility = View.GONE
            data.forEachIndexed { i, item ->
                val holder = itemHolder(card, scrollContainer)
                // Each item is 80% of the screen width, with a 10dp gap before every item but the
                // first; on a 1080 px wide screen each item is 864 px.
                holder.itemView.layoutParams = LinearLayout.LayoutParams(
                    (itemView.resources.displayMetrics.widthPixels * ITEM_WIDTH_FRACTION).toInt(),
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { if (i > 0) leftMargin = UiUtils.dpToPixels(10) }
                holder.bind(ItemCard(card, item, i))
                scrollContainer.addView(holder.itemView)
            }
            scrollView.setOnScrollListener { left, _, _, _ ->
                val width = scrollContainer.getChildAt(0)?.width ?: 0
                // Rounds the scroll offset to the nearest item: with 864 px items and a scroll
                // offset of 500, (500 + 432) / 864 gives dot 1.
                if (width > 0) pageControl.setSelected((left + width / 2) / width)
            }
        } else {
            scrollView.visibility = View.GONE
            pagerContainer.visibility = View.VISIBLE
            // A new pager is built on every bind and given a freshly generated view id.
            val pager = ViewPager(context).apply {
                id = View.generateViewId()
                layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val adapter = CustomViewPagerAdapter(if (card.cardType == Card.CardType.Stack) 1f else PAGE_WIDTH, card)
            // A stack keeps a page either side of the one shown and may add the next before it
            // lets the farthest go, so it gets a holder for each of four pages at least.
            repeat(if (card.cardType == Card.CardType.Stack) maxOf(data.size, 4) else data.size) { adapter.addView(itemHolder(card, pager)) }
            pager.adapter = adapter
            if (card.cardType == Card.CardType.Stack) pager.setPageTransformer(true, StackedPageTransformer())
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // The dot shown is whatever the adapter's getCurrentPosition returns for the
                    // selected page.
                    pageControl.setSelected(adapter.getCurrentPosition(position))
                }
            })
            pagerContainer.addView(pager)
            // Only a TimedPager with at least two items gets a turner; every other type pages only
            // by hand.
            if (card.cardType == Card.CardType.TimedPager && data.size > 1) {
                pageTurner = object : Runnable {
                    override fun run() {
                        // Wraps around modulo adapter.count: with a count of 3, page 2 moves to
                        // page 0.
                        pager.currentItem = (pager.currentItem + 1) % adapter.count
                        // Reposts itself, so it runs once per timedPagerDuration until
                        // stopPageTurner removes it.
                        handler.postDelayed(this, card.style.timedPagerDuration)
                    }
                }.also { handler.postDelayed(it, card.style.timedPagerDuration) }
            }
        }
        updateStyling(card.style)
    }

    /**
     * Asks the factory for the view type the list adapter would give the whole card, so each item
     * gets the same kind of holder as a standalone card of this preset; the holder is recorded in
     * items.
     */
    private fun itemHolder(card: ShadowCard, parent: ViewGroup): BaseViewHolder =
        CardsViewHolderFactory.getCardViewHolder(
            parent, CardsRecyclerViewAdapter.itemViewTypeFor(card), cardView.major, loader, null,
            cacheProvider, provider, null
        ).also { items.add(it) }

    private fun stopPageTurner() {
        // Drops any pending post, so no page turn happens after this point.
        pageTurner?.let { handler.removeCallbacks(it) }
        pageTurner = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPageTurner()
        // Child holders are not attached to the list themselves, so they learn of the detach only
        // through this loop.
        items.forEach { it.onDetachedFromWindow() }
    }

    /** One item of a multi-item card, seen by its item card as a card of its own. */
    private class ItemCard(private val card: ShadowCard, private val item: Any?, private val position: Int) : ShadowCard {
        /**
         * Wraps the one item in a one-item list, so an item holder that reads its data as a list
         * sees exactly this item; every other property is taken from the parent card, except
         * getCarouselPosition, which is the item's index.
         */
        override fun getData(): Any = listOf(item)
        override fun getStyle(): Style = card.style
        override fun getCardType(): Card.CardType = card.cardType
        override fun getContentType(): Card.ContentType = card.contentType
        override fun getParameters(): Card.Parameters = card.parameters
        override fun getLayout(): Layout = card.layout
        override fun getResolvedPreset(): String = card.resolvedPreset
        override fun hasCardHeader(): Boolean? = card.hasCardHeader()
        override fun getStartingColumnIndex(): Int = card.startingColumnIndex
        override fun getAnalyticsId(): String = card.analyticsId
        override fun getInternalName(): String = card.internalName
        override fun getCarouselPosition(): Int = position
        override fun getAdditionalCardData(): HashMap<String, String> = card.additionalCardData
        override fun getTimeFormat(): String = card.timeFormat
        override fun getDateFormat(): String = card.dateFormat
        override fun getPersistOnRefresh(): Boolean? = card.persistOnRefresh
    }

    companion object {
        /**
         * Share of the screen width given to each item in the scrolling row.
         */
        private const val ITEM_WIDTH_FRACTION = 0.8
        private const val PAGE_WIDTH = 1f
    }
}
