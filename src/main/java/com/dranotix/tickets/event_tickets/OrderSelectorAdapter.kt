/*
 * Lists DisplayableOrder rows in a RecyclerView and reports the tapped row's adapter position to
 * the callback. Each row shows the order id and its first section/seat pair, and inflates any
 * further pairs into a nested container. The first value of each pair is either the
 * "upsellTicketType" marker or a "section_row_isGA" string, and the second value is the seat or
 * upsell text. That first value decides the icon and wording.
 */
package com.dranotix.tickets.event_tickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R

internal class OrderSelectorAdapter(private val orders: List<DisplayableOrder>,
                                    private val clickListener: (Int) -> Unit) :
    RecyclerView.Adapter<OrderSelectorAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.tickets_select_order_item, parent, false)
        // The inflater is handed to the holder so it can inflate the extra section rows during
        // bind.
        return ViewHolder(view, clickListener, layoutInflater)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(orders[position])
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    internal class ViewHolder(private val view: View,
                              private val clickListener: (Int) -> Unit,
                              private val layoutInflater: LayoutInflater) : RecyclerView.ViewHolder(view) {

        fun bind(orderData: DisplayableOrder) {
            view.findViewById<TextView>(R.id.tickets_order_id).text = orderData.orderId

            // With no sections an empty pair is bound. Splitting "" gives one blank part, so the
            // section text ends up hidden.
            val firstSectionSeat = if (orderData.sections.isEmpty()) {
                Pair("", "")
            } else {
                orderData.sections.first()
            }
            setSectionAndSeat(view, firstSectionSeat)
            view.findViewById<LinearLayout>(R.id.tickets_other_sections).apply {
                // Recycled holders keep the rows from their previous order, so without this the
                // extra rows would pile up.
                removeAllViews()
                if (orderData.hasAdditionalSections()) {
                    // Starts at 1 because index 0 is already shown in the main row.
                    for (i in 1 until orderData.sections.size) {
                        val secRowSeatView = layoutInflater.inflate(R.layout.tickets_select_order_section_seat, this, false)
                        setSectionAndSeat(secRowSeatView, orderData.sections[i])
                        addView(secRowSeatView)
                    }
                }

            }

            // The position is read when the click happens, not captured at bind time, so later
            // moves in the list are reflected.
            view.setOnClickListener { clickListener.invoke(adapterPosition) }
        }

        private fun setSectionAndSeat(view: View, sectionRowAndSeats: Pair<String, String>) {
            val logoImageView = view.findViewById<ImageView>(R.id.tickets_ticket_image).apply {
                setImageDrawable(null)
            }
            // Upsell pairs show the second value as-is with the upsell icon and no seat wording.
            if (sectionRowAndSeats.first == "upsellTicketType") {
                view.findViewById<TextView>(R.id.tickets_section).apply {
                    isVisible = true
                    text = sectionRowAndSeats.second
                }
                logoImageView.setImageResource(R.drawable.upsell)
            } else {
                // The first value is encoded as "section_row_isGA"
                val splitSec = sectionRowAndSeats.first.split("_")
                // Missing parts default to "" or false, and only "true" (any case) turns on GA.
                // For example, "101_F_false" gives the section placeholder with 101 followed by
                // the row placeholder with F, while "GA_Floor_true" gives "GA Floor".
                val secRowText = getSecRowText(splitSec.let { if (it.isNotEmpty()) it.first() else "" },
                    splitSec.let { if (it.size > 1) it[1] else "" },
                    splitSec.let { if (it.size > 2) it[2].toBoolean() else false })
                val seatText = view.context.getString(R.string.precense_sdk_seat_holder, sectionRowAndSeats.second)
                val allText = "$secRowText $seatText"
                logoImageView.setImageResource(R.drawable.single)
                view.findViewById<TextView>(R.id.tickets_section).apply {
                    // Visibility depends only on the section/row text, so a seat with a blank
                    // section and row is not shown.
                    if (secRowText.isNotBlank()) {
                        isVisible = true
                        text = allText
                    } else {
                        isVisible = false
                    }
                }
            }
        }

        /**
         * GA values are appended raw, other values go through the localized placeholders, and any
         * row part is always prefixed with a space.
         */
        private fun getSecRowText(section: String, row: String, isGA: Boolean): String {
            return buildString {
                if (section.isNotBlank()) {
                    if (isGA) {
                        append(section)
                    } else {
                        append(view.context.getString(R.string.tickets_sec_placeholder, section))
                    }
                }
                if (row.isNotBlank()) {
                    if (isGA) {
                        append(" $row")
                    } else {
                        append(" ${view.context.getString(R.string.tickets_row_placeholder, row)}")
                    }
                }
            }
        }
    }
}
