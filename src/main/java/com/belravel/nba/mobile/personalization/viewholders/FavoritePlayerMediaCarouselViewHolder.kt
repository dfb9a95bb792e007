/*
 * Shows media items in a horizontal RecyclerView inside a card. bind hides the pager container,
 * gives the items to HorizontalAdapter and styles the card with resource colors. HorizontalAdapter
 * keeps its own copy of the list and redraws every row when the list is replaced. Each row is a
 * MediaB7ViewHolder set to 60% of the screen width, and each item is wrapped in its own Card for
 * binding.
 */
package com.belravel.nba.mobile.personalization.viewholders

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.xml.Node
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.pager.PageControl
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB7ViewHolder
import com.belravel.nba.mobileapp.R

class FavoritePlayerMediaCarouselViewHolder(itemView: View) : BaseViewHolder(itemView){
    private val rv: RecyclerView
    private val adapter = HorizontalAdapter()
    private val viewPagerContainer: ViewGroup
    private val pageControl: PageControl
    private val scrollViewContainer: ViewGroup

    init {
        // The layout manager and adapter are set once here, so later binds only replace the
        // adapter's list.
        rv = itemView.findViewById<RecyclerView>(R.id.scroll_recycler_view).also {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            it.adapter = adapter
        }
        viewPagerContainer = itemView.findViewById(R.id.card_new_carousel_viewpager_container)
        pageControl = itemView.findViewById(R.id.card_media_carousel_viewpager_page_control)
        scrollViewContainer = itemView.findViewById(R.id.card_new_carousel_scroll_view_container)
    }

    fun bind(mediaItems: List<MediaItem>){
        // The pager container is hidden on every bind, so the card shows only the horizontal list.
        viewPagerContainer.hide()
        populateItemsInHorizontalSV(mediaItems, itemView.context)
    }

    private fun populateItemsInHorizontalSV(mediaItems: List<MediaItem>, context: Context) {
        adapter.mediaItems = mediaItems
        // Passes an empty image argument, the cards_BG_color and cards_border_color resources, and
        // four zeros as they stand.
        updateCardBackgroundImage("",
                ContextCompat.getColor(context, R.color.cards_BG_color),
                ContextCompat.getColor(context, R.color.cards_border_color), 0, 0, 0, 0)
    }

    // Index of the first child fully inside the parent scroll view's visible area, or -1
    private fun getVisibleView(layout: ViewGroup): Int {
        val drawingRect = Rect()
        val scrollView = layout.parent as HorizontalScrollView
        scrollView.getDrawingRect(drawingRect)
        for (i in 0 until layout.childCount) {
            val currentView = layout.getChildAt(i)
            val currentX = currentView.x
            val currentW = currentView.width
            if (drawingRect.right >= currentX + currentW && drawingRect.left <= currentX) {
                return i
            }
        }
        return -1
    }

    override fun bind(card: ShadowCard) {

    }


    class HorizontalAdapter() : RecyclerView.Adapter<MediaB7ViewHolder>() {
        var mediaItems: List<MediaItem> = mutableListOf()
            set(value) {
                // The list is copied, so later changes to the caller's list show up only after a
                // new assignment.
                field = ArrayList(value)
                // Every row is rebound on each assignment, with no item-level diffing.
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = mediaItems.size

        override fun onCreateViewHolder(scrollViewContainer: ViewGroup, viewType: Int):
                MediaB7ViewHolder {
            // Inflating without attaching gives the view the parent's LayoutParams, which the
            // MarginLayoutParams casts below depend on.
            val itemView = LayoutInflater.from(scrollViewContainer.context).inflate(R.layout.card_media_b7, scrollViewContainer, false)
            val holder = MediaB7ViewHolder(itemView, null)

            val displaymetrics = DisplayMetrics()
            (scrollViewContainer.context as Activity).windowManager.defaultDisplay.getMetrics(displaymetrics)
            val width = displaymetrics.widthPixels
            holder.itemView.layoutParams = (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // For example, a 1080 px wide display gives rows 648 px wide, which leaves 432 px
                // of the screen for the next row.
                this.width = (width * 0.6f).toInt()
            }

            return holder
        }

        override fun onBindViewHolder(holder: MediaB7ViewHolder, index: Int) {
            val item = mediaItems[index]
            // MediaB7ViewHolder binds a Card, so each item is wrapped in a new Card built from an
            // empty Node, with data set to a single-item list.
            holder.bind(Card(Node()).apply { this.data = listOf(item) })
            holder.itemView.layoutParams = (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Every row except the last gets a 10 dp end gap. The last is reset to 0 because
                // recycled views may still carry an earlier margin. For example, with 3 items,
                // indexes 0 and 1 get 10 dp and index 2 gets 0.
                if (index != mediaItems.size - 1) this.marginEnd = UiUtils.dpToPixels(10)
                else this.marginEnd = 0
            }
        }
    }
}
