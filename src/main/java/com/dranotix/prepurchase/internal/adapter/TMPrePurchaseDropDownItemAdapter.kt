/*
 * Binds market drop-down entries into RecyclerView rows and forwards row clicks to clickListener.
 * Whether a row is selected is decided from PrePurchaseSDK.currentMarketDomain each time it is
 * bound. The row index of the selected market is recorded during binding. updateSelectedMarket
 * uses that index to redraw only the old and new rows.
 */
package com.dranotix.prepurchase.internal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.data.TMPrePurchaseDropDownItem
import com.dranotix.prepurchase.databinding.PrepurchaseItemDropDownBinding
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK

import timber.log.Timber

class TMPrePurchaseDropDownItemAdapter(
    private val items: List<TMPrePurchaseDropDownItem>,
    val clickListener: (TMPrePurchaseDropDownItem) -> Unit,
) : RecyclerView.Adapter<TMPrePurchaseDropDownItemAdapter.ViewHolder>()
{
    // Position of the item for the currently selected market
    private var selectedItemPosition: Int = 0

    inner class ViewHolder(
        private val binding: PrepurchaseItemDropDownBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TMPrePurchaseDropDownItem) {

            // Selection is read from the SDK-wide market domain, so rows redrawn by
            // updateSelectedMarket show the new choice only if currentMarketDomain already matches
            // it.
            val isSelected = PrePurchaseSDK.currentMarketDomain == item.marketDomain
            if (isSelected) {
                // Recorded so that updateSelectedMarket knows which row to redraw when the
                // selection moves.
                selectedItemPosition = adapterPosition
            }

            binding.apply {
                tv1.text = item.country
                iv1.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
                iv2.setImageDrawable(ContextCompat.getDrawable(root.context, item.flag))
                Timber.i("XXX-TMPrePurchaseDropDownItemAdapter bind() clickListener: $clickListener")
                // Reassigned on each bind so a recycled row reports the item it currently shows.
                itemView.setOnClickListener { clickListener.invoke(item) }
            }
        }
    }

    fun updateSelectedMarket(selectedMarket: TMMarketDomain) {
        val previousPosition = selectedItemPosition
        // indexOfFirst yields -1 when no item has the given market.
        selectedItemPosition = items.indexOfFirst { it.marketDomain == selectedMarket }
        // Both rows are rebound. For example, with the previous selection at 2 and the new one at
        // 5, rows 2 and 5 re-run bind and re-evaluate their selection.
        notifyItemChanged(previousPosition)
        notifyItemChanged(selectedItemPosition)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            PrepurchaseItemDropDownBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onBindViewHolder() items: $items")
        holder.bind(items[position])
    }
}
