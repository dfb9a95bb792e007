/*
 * Wraps a non-null YCWebPurchaseObject, whose jsonObject gives success and reason.
 */
package com.belravel.common.android.bus.events

class YCWebInAppPurchaseReceiptEvent(val purchaseObject: YCWebPurchaseObject)
