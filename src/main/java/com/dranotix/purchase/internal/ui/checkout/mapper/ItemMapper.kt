/*
 * Converts discovery products and checkout order data items into the SDK's Item type, leaving null
 * whatever the source lacks.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.purchase.entity.Item
import com.dranotix.purchase.internal.ui.checkout.entity.OrderDataItem

/**
 * Internal mapper used to map items og sdk
 */
class ItemMapper {
    /**
     * Fees and tax stay null; product class is read from the attributes map and is null if that
     * key is absent.
     */
    fun createOrderItem(products: List<Product>):List<Item>{
        return products.map {
            Item(it.id,
                it.name,
                it.price,
                null,
                null,
                null,
                it.quantity,
                it.variant,
                it.attributes["productInfo.productClass"])
        }
    }

    /**
     * Null input gives null; a missing base price becomes 0.0.
     */
    fun createItem(items: List<OrderDataItem>?):List<Item>? {
        return items?.map {
            Item(
                it.ticketTypeID,
                it.ticketTypeName,
                it.basePrice ?: 0.0,
                it.convenienceFee,
                it.facilityFee,
                it.tax,
                it.quantity,
                null,
                null
                )
        }

    }
}
