/*
 * Turns checkout-page JSON into SDK entities. Gson parses order payloads and
 * international-transaction payloads, building a new Gson instance on each call. The page-view
 * mapper flattens JSON into dot-path keys and reads the page name from them. TMPurchaseOrderMapper
 * builds the TMPurchaseOrder handed to the host, either from parsed order data or from a
 * transaction with its products.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.google.gson.Gson
import com.github.wnameless.json.flattener.JsonFlattener
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.entity.ICCPTransaction
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.internal.ui.checkout.entity.OrderData
import org.json.JSONObject
import java.util.Date

/** Parses the order JSON the checkout page sends when an order completes. */
class OrderDataMapper {
    /**
     * The nullable result matches the first createOrder overload, which accepts a null orderData;
     * malformed JSON throws instead of returning null.
     */
    fun parseOrder(json: String): OrderData? = Gson().fromJson(json, OrderData::class.java)
}

/** Parses the transaction JSON of the international checkout. */
class ICCPTransactionMapper {
    fun mapFromJson(json: String): ICCPTransaction = Gson().fromJson(json, ICCPTransaction::class.java)
}

/** The page view a checkout page reported. */
class UALPageViewMapper {
    /**
     * A flattened map without the page-name path gives an empty name; the whole map is still kept
     * on the page view.
     */
    fun fromMap(pageView: Map<String, String>): UALPageView =
        UALPageView(pageView["digitalData.page.pageInfo.pageName"] ?: "", pageView)

    /**
     * Parsing into JSONObject first makes a non-object string throw JSONException. Arrays flatten
     * to indexed keys such as items[0].name.
     */
    fun jsonStringToMap(jsonString: String): Map<String, Any> =
        JsonFlattener.flattenAsMap(JSONObject(jsonString).toString())
}

/** The purchase order the host receives, from the checkout page's order or transaction. */
class TMPurchaseOrderMapper(private val itemMapper: ItemMapper) {

    /**
     * Every order field is read with a safe call. A null orderData therefore still yields an order
     * with the event's id and name, the build time as its date and the raw JSON, with the other
     * fields null. Event id and name fall back to discoveryEvent only when the order lacks them.
     */
    fun createOrder(orderData: OrderData?, discoveryEvent: DiscoveryEvent, json: String) = TMPurchaseOrder(
        identifier = orderData?.orderID,
        date = Date(),
        discoveryEvent = discoveryEvent,
        eventIdentifier = orderData?.eventID ?: discoveryEvent.id,
        eventName = orderData?.eventName ?: discoveryEvent.name,
        attractionIdentifier = orderData?.artistID,
        attractionName = orderData?.artistName,
        venueIdentifier = orderData?.venueID,
        venueName = orderData?.venueName,
        majorCategoryName = orderData?.majorCategoryName,
        minorCategoryName = orderData?.minorCategoryName,
        promoterIdentifier = orderData?.promoterIdentifier,
        edpType = orderData?.edpType,
        isResale = orderData?.isResale,
        ticketQuantity = orderData?.ticketQuantity,
        currencyCode = orderData?.currencyCode,
        basePriceTotal = orderData?.baseTotal,
        shippingTotal = orderData?.shippingTotal,
        orderProcessingFeeTotal = orderData?.orderProcessingFee,
        taxTotal = orderData?.taxTotal,
        grandTotal = orderData?.grandTotal,
        items = itemMapper.createItem(orderData?.orderDataItems),
        billingCountry = orderData?.billingCountry,
        billingPostalCode = orderData?.billingPostalCode,
        billingStateProvince = orderData?.billingStateProvince,
        paymentMethod = orderData?.paymentMethod,
        shippingMethod = orderData?.shippingMethod,
        ticketType = orderData?.ticketType,
        jsonResponse = json
    )

    /**
     * Event id and name always come from discoveryEvent here. ticketQuantity sums the product
     * quantities: two products with 2 and 3 tickets give 5, and an empty list gives 0. ticketType
     * is null when the attributes have no productVariant key. Fields a Transaction lacks, such as
     * venue and billing, stay at TMPurchaseOrder's defaults.
     */
    fun createOrder(
        transaction: Transaction,
        products: List<Product>,
        customAttributes: Map<String, String>,
        discoveryEvent: DiscoveryEvent,
        json: String
    ) = TMPurchaseOrder(
        identifier = transaction.transactionId,
        date = Date(),
        discoveryEvent = discoveryEvent,
        eventIdentifier = discoveryEvent.id,
        eventName = discoveryEvent.name,
        ticketQuantity = products.sumOf { it.quantity },
        currencyCode = transaction.currency,
        shippingTotal = transaction.shipping,
        taxTotal = transaction.tax,
        grandTotal = transaction.totalAmount,
        items = itemMapper.createOrderItem(products),
        ticketType = customAttributes["productVariant"],
        jsonResponse = json
    )
}
