package com.dranotix.mobile.discovery.analytics

/** The unified analytics calls a discovery page makes through the bridge. */
interface IUnifiedAnalyticsJsInterface {
    fun appviewLogPageView(json: String)
    fun appviewLogAction(json: String)
    fun appviewTransactionEvent(json: String)
    fun appviewAddToCartEvent(json: String)
}
