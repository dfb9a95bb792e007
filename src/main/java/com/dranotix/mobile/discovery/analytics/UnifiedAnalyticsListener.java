/*
 * Analytics callbacks a discovery screen receives: page views and actions as string maps, and
 * sales and cart additions as typed totals plus product lists.
 */
package com.dranotix.mobile.discovery.analytics;

import com.dranotix.mobile.discovery.data.cart.Cart;
import com.dranotix.mobile.discovery.data.transaction.Product;
import com.dranotix.mobile.discovery.data.transaction.Transaction;

import java.util.List;
import java.util.Map;

/** Receives what a discovery page reported through the unified analytics layer. */
public interface UnifiedAnalyticsListener {
    void didViewPage(Map<String, String> pageView);

    void didPerformActionWith(Map<String, String> action);

    /**
     * Unlike didAddToCart, this also takes a json string alongside the typed values.
     */
    void didTransaction(Transaction transaction, List<Product> products, Map<String, String> customAttributes, String json);

    void didAddToCart(Cart cart, List<Product> products, Map<String, String> customAttributes);
}
