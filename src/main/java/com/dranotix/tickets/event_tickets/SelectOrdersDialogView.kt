/*
 * Shows a bottom sheet listing orders, one row per distinct seat summary, and reports the tapped
 * order to a listener. newInstance stores the orders with saveOrders on a SelectOrdersDeps
 * repository and returns a fresh fragment. onViewCreated then reads orders from a repository built
 * the same way, flattens them with prepareAdapterList, and maps a tapped row back to its OrderData
 * by legacy order id. setListener must be called before any row is tapped.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseBottomSheetFragment

internal class SelectOrdersDialogView : TmxBaseBottomSheetFragment() {
    private val upsellSectionValue = "upsellTicketType"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHeight(510f)

        return inflater.inflate(R.layout.tickets_select_orders_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        view.findViewById<RecyclerView>(R.id.tickets_rv_select_orders).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            val orders = SelectOrdersDeps(requireContext()).repository.orders

            val adapter = prepareAdapterList(orders)

            // A tap looks up the first order whose legacyOrderId equals the row's orderId. Rows
            // whose legacy id was null carry an empty id, which a null legacyOrderId never equals,
            // so such taps do nothing.
            this.adapter = OrderSelectorAdapter(adapter) { position ->
                val selectedOrderData = adapter[position]
                val orderData = orders.firstOrNull { order ->
                    order.order?.legacyOrderId == selectedOrderData.orderId
                }
                orderData?.let {
                    orderSelectorListener.select(it)
                }

            }
        }
    }

    /**
     * Read without a check on tap, so a tap before setListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderSelectorListener: OrderSelectorListener

    fun setListener(orderSelectorListener: OrderSelectorListener) {
        this.orderSelectorListener = orderSelectorListener
    }

    interface OrderSelectorListener {
        fun select(orderData: OrderData)
    }

    private fun prepareAdapterList(orders: Collection<OrderData>): List<DisplayableOrder> {
        val adaptersList = mutableListOf<DisplayableOrder>()
        orders.forEach { orderData ->
            orderData.tickets.forEach { ticket ->
                val seatInfoList = mutableMapOf<String, String>()
                // Each ticket becomes one DisplayableOrder with a single pair. Upsells use the
                // fixed upsell key with their type description; other tickets use a
                // section_row_isGA key with the seat label. For example, section 101, row B, not
                // GA, seat 5 gives ("101_B_false", "5").
                if (ticket.mTicketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell) {
                    seatInfoList.put(upsellSectionValue, ticket.mTicketTypeDescription.toString())
                } else {
                    val seatseatsText = StringBuilder().run {
                        append(ticket.mSectionLabel)
                        append("_")
                        append(ticket.mRowLabel)
                        append("_")
                        append(ticket.seatType == TmxEventTicketsResponseBody.EventTicket.SeatType.GeneralAdmission)
                        toString()
                    }
                    seatInfoList.put(seatseatsText, ticket.mSeatLabel
                            ?: "")
                }
                adaptersList.add(DisplayableOrder(orderData.order?.legacyOrderId
                        ?: "", seatInfoList.toList()))
            }
        }
        // Within an order showing more than one value, upsell entries are labelled "Extras"
        val orderSelectorItemData = adaptersList
                .groupBy { it.orderId }
                .flatMap { (_, value) ->
                    val uniqueSections = value.flatMap { order -> order.sections.map { it.second } }.distinct()
                    // uniqueSections counts distinct values across the order's entries. An order
                    // holding seats 5 and 6 plus one upsell has three, so the upsell value becomes
                    // Extras, while an order with only one upsell keeps its description.
                    val listOfDisplayableOrders = if (uniqueSections.size > 1) value.map { order ->
                        order.copy(sections = order.sections.map { (label, sectionValue) ->
                            val displayValue = if (label == upsellSectionValue) {
                                "Extras"
                            } else sectionValue
                            label to displayValue
                        })
                    } else value
                    listOfDisplayableOrders
                }
        // The key joins the order id with all its pairs, so a repeated ticket in the same order
        // with the same section, row, type and seat keeps only its first row. sortedBy is stable
        // and puts false first, so non-upsell rows come before upsell rows and otherwise keep
        // their order.
        val set = HashSet<String>()
        return orderSelectorItemData
                .mapNotNull { order ->
                    val key = order.orderId + "_" + order.sections.joinToString { "${it.first}_${it.second}" }
                    if (set.add(key)) {
                        order
                    } else {
                        null
                    }
                }.sortedBy { order ->
                    order.sections.any { (label, _) ->
                        label == upsellSectionValue
                    }
                }

    }

    companion object {
        const val TAG = "SelectOrdersDialogView"
        fun newInstance(
                context: Context,
                orders: List<OrderData>
        ): SelectOrdersDialogView =
                SelectOrdersDeps(context).repository.run {
                    saveOrders(orders)
                    SelectOrdersDialogView()
                }
    }
}
