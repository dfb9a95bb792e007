/*
 * Turns one event ticket into a list of rows for a RecyclerView. The rows are label/value pairs
 * from getTicketData. getItemViewType reads the runtime type of each value and maps it to a code.
 * onCreateViewHolder uses that code to inflate the matching layout and holder. onBindViewHolder
 * then checks which holder class it received and casts the value to the type that layout expects.
 * swapData replaces the whole pair list with a new ticket's data and redraws every row.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.PriceBreakdownItemView
import com.dranotix.tickets.event_tickets.TicketDetailsHostUSCAWithGA
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.BreakdownPrice
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsHelper.TermsAndConditions
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsHelper.getTicketData
import com.dranotix.tickets.login.ConfigManager

class TmxTicketDetailsAdapter(
    context: Context,
    ticketData: EventTicket
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val configManager: ConfigManager by lazy { ConfigManager.getInstance() }

    /**
     * Built on first access from the constructor's context and ticket. It is kept as a mutable
     * list so swapData can replace its contents in place. Each entry's first element is the label
     * and its second decides the layout.
     */
    private val values by lazy { getTicketData(configManager, context, ticketData).toMutableList() }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val ticketAttributeKey: AppCompatTextView =
            view.findViewById(R.id.tickets_ticket_detail_attribute_key)
        val ticketAttributeValue: AppCompatTextView =
            view.findViewById(R.id.tickets_ticket_detail_attribute_value)

        override fun toString(): String {
            return super.toString() + "'" + ticketAttributeKey + "' '" + ticketAttributeValue + "'"
        }
    }

    class PriceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ticketAttributeKey: AppCompatTextView =
            view.findViewById(R.id.tickets_ticket_detail_attribute_key)
        val priceLayout: LinearLayout =
            view.findViewById(R.id.tickets_price_layout)
    }

    class TermsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val termsTextView: TextView = view.findViewById(R.id.tickets_ticket_terms_value)
    }

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder. Any other code, such as
     * -1, falls to the standard attribute layout.
     */
    companion object {
        private const val PRICE_SECTION = 1
        private const val TERMS_SECTION = 3
        private const val HOST_USCA_WITH_GA_SECTION = 2
        private const val STANDARD_SECTION = 0
    }

    class HostUSCAWithGAViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val seatTextView: TextView = view.findViewById(R.id.tv_sec_value)
    }

    /**
     * A list counts as a price row only when it is non-empty and its first element is a
     * BreakdownPrice. An empty list, a list of other items, or any unmatched type falls through to
     * -1, so it gets a standard row.
     */
    override fun getItemViewType(position: Int): Int {
        val value = values[position]

        when (value.second) {
            is String -> {
                return STANDARD_SECTION
            }
            is List<*> -> {
                val valueList = value.second as List<*>
                if (valueList.isNotEmpty() && valueList[0] is BreakdownPrice) {
                    return PRICE_SECTION
                }
            }
            is TicketDetailsHostUSCAWithGA -> return HOST_USCA_WITH_GA_SECTION
            is TermsAndConditions -> return TERMS_SECTION
        }
        return -1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            PRICE_SECTION -> {
                val view = inflater.inflate(
                    R.layout.tickets_fragment_ticketdetailsitem_price,
                    parent, false
                )
                PriceViewHolder(view)
            }
            TERMS_SECTION -> {
                val view = inflater.inflate(
                    R.layout.tickets_fragment_tickettermsitem,
                    parent, false
                )
                TermsViewHolder(view)
            }
            HOST_USCA_WITH_GA_SECTION -> {
                val view = inflater.inflate(
                    R.layout.tickets_fragment_ticketdetailsitem_host_usca_ga,
                    parent, false
                )
                HostUSCAWithGAViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(
                    R.layout.tickets_fragment_ticketdetailsitem,
                    parent, false
                )
                ViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val value = values[position]

        when (holder) {
            is ViewHolder -> {
                holder.ticketAttributeKey.text = value.first

                // Non-string values, for example a row that got -1 above, and empty strings hide
                // the value view. Visibility is set in both branches because holders are recycled
                // across positions.
                if (value.second is String && (value.second as String).isNotEmpty()) {
                    holder.ticketAttributeValue.text = value.second as String
                    holder.ticketAttributeValue.visibility = View.VISIBLE
                } else {
                    holder.ticketAttributeValue.visibility = View.GONE
                }
            }
            is PriceViewHolder -> {
                holder.ticketAttributeKey.text = value.first

                // A recycled holder still holds the previous row's breakdown views, so they are
                // cleared before new ones are added.
                if (holder.priceLayout.childCount > 0) {
                    holder.priceLayout.removeAllViews()
                }

                val priceList = value.second as? List<*>

                priceList?.let {
                    // Elements that are not BreakdownPrice are skipped. Each price gets a fresh
                    // item view, added to the layout before it is bound.
                    it.filterIsInstance<BreakdownPrice>().forEachIndexed { index, price ->
                        val priceBreakdownItemView = PriceBreakdownItemView(
                            holder.itemView.context
                        )
                        holder.priceLayout.addView(priceBreakdownItemView)

                        // A Specified description is resolved through string resources, an
                        // Unspecified one is shown as raw text, and a missing one is passed on as
                        // null.
                        priceBreakdownItemView.bind(
                            when (val description = price.description) {
                                is BreakdownPrice.Description.Specified -> holder.itemView.context.resources.getString(description.stringRes)
                                is BreakdownPrice.Description.Unspecified -> description.text
                                null -> null
                            },
                            price.currency,
                            price.amount
                        )

                        // With three prices, only the one at index 2 receives the total styling.
                        if (index == it.lastIndex) {
                            //this is the total price
                            priceBreakdownItemView.setTotalStyle()
                        }
                    }
                }
            }
            is TermsViewHolder ->
                holder.termsTextView.text = (value.second as? TermsAndConditions)?.termsAndConditions
            is HostUSCAWithGAViewHolder ->
                holder.seatTextView.text = (value.second as? TicketDetailsHostUSCAWithGA)?.section
        }
    }

    override fun getItemCount(): Int {
        return values.size
    }

    fun swapData(
        context: Context,
        ticketData: EventTicket
    ) {
        // Touching values here first runs the lazy initializer with the constructor's ticket if it
        // has not run yet. The list is then cleared and refilled from the new ticket, and every
        // row is rebound because no per-item change is reported.
        values.clear()
        values.addAll(getTicketData(ConfigManager.getInstance(), context, ticketData))
        notifyDataSetChanged()
    }
}
