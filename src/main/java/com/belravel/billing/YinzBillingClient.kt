/*
 * Wraps the Play Billing library in a process-wide singleton that turns a product id and type into
 * a purchase flow and reports outcomes as events on RxBus. A launch stores the activity, the
 * product id and the mapped type in fields. Control then moves through asynchronous callbacks on
 * this same object: the purchase query fills existingPurchase, then either the stored-purchase
 * shortcut or the product details query runs, then the billing flow, then onPurchasesUpdated. A
 * purchase leaves as a YCInAppPurchaseEvent carrying a JSON request body, and a failure leaves as
 * a YCWebInAppPurchaseReceiptEvent with success false and a reason. initialize must run before any
 * launch, and the connection started at construction must be ready before a launch queries
 * anything.
 */
package com.belravel.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belravel.billing.data.PurchaseUpdate
import com.belravel.billing.data.ReceiptInfo
import com.belravel.billing.data.ServiceType
import com.belravel.billing.data.YCWebPurchaseProductData
import com.belravel.common.android.bus.events.YCInAppPurchaseEvent
import com.belravel.common.android.bus.events.YCWebInAppPurchaseReceiptEvent
import com.belravel.common.android.bus.events.YCWebPurchaseObject
import com.belravel.common.android.util.RxBus
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.Type

/**
 * The class is its own listener for every Billing callback it uses, so the fields below carry one
 * purchase attempt across those callbacks.
 */
class YinzBillingClient private constructor(private val applicationContext: Context) :
    PurchasesUpdatedListener, BillingClientStateListener,
    ProductDetailsResponseListener, AcknowledgePurchaseResponseListener,
    PurchasesResponseListener {


    companion object {
        private const val TAG = "YinzBillingClient"
        /**
         * Volatile so that a thread skipping the lock in initialize sees a fully published
         * instance.
         */
        @Volatile
        private var INSTANCE: YinzBillingClient? = null

        /**
         * Initializes the YinzBillingClient.
         *
         * @param applicationContext The application context
         * @return The YinzBillingClient
         */
        fun initialize(applicationContext: Context) =
            INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a client. Later calls return the first instance and ignore their
                // context argument.
                INSTANCE?: YinzBillingClient(applicationContext).also { INSTANCE = it }
            }

        /**
         * Launches the In-App Purchase flow.
         *
         * @param productId The product id
         * @param type The product type
         * @param activity The activity
         */
        fun launchInAppPurchaseFlow(productId: String, type: String, activity: Activity) {
            // Without initialize there is no client to talk to, so the request is only logged and
            // dropped, and no event is posted.
            if (INSTANCE == null) {
                Log.d(TAG, "launchInAppPurchaseFlow() failed, not initialized")
                return
            }
            INSTANCE?.launchInAppProductPurchase(productId, type, activity)
        }

        /**
         * Launches the In-App Purchase flow.
         *
         * @param data The product data
         * @param activity The activity
         *
         * @see YCWebPurchaseProductData
         */
        fun launchInAppPurchaseFlow(data: YCWebPurchaseProductData, activity: Activity) {
            if (INSTANCE == null) {
                Log.d(TAG, "launchInAppPurchaseFlow() failed, not initialized")
                return
            }
            // Same path as the other overload; only the id and type are taken from the web product
            // data.
            INSTANCE?.launchInAppProductPurchase(data.productId, data.productType, activity)
        }


    }

    /**
     * Built in init, so it is set before any other member can use it.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Held only from a launch until launchBillingFlow uses it.
     */
    private var hostActivity: Activity? = null
    private var mProductId: String = ""
    /**
     * Holds the Play value "subs" or "inapp" after getProductType, not the caller's text.
     */
    private var mProductType: String = ""
    /**
     * Set from the first result of the latest purchase query and read by queryProductDetails to
     * decide whether to skip the billing flow.
     */
    private var existingPurchase: Purchase? = null
    /**
     * Budget of reconnect attempts used by onBillingServiceDisconnected.
     */
    private var retries = 3

    init {
        initializeBillingClient()
    }

    // Initializes the Billing Client
    private fun initializeBillingClient() {
        Log.d(TAG, "init billing client")

        // The listener set here routes purchase results to onPurchasesUpdated. Pending purchases
        // are enabled at build time.
        billingClient = BillingClient.newBuilder(applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        // Connecting is asynchronous; readiness is reported later through onBillingSetupFinished.
        if (!billingClient.isReady) {
            Log.d(TAG, "BillingClient: Start connection...")
            billingClient.startConnection(this)
        }
    }

    // Disconnects the Billing Client
    fun disConnectBillingClient() {
        Log.d(TAG, "ON_DESTROY")
        // The connection is ended only if it is ready; otherwise the call does nothing beyond the
        // log.
        if (billingClient.isReady) {
            Log.d(TAG, "BillingClient can only be used once -- closing connection")
            billingClient.endConnection()
        }
    }

    private fun launchInAppProductPurchase(productId: String, productType: String, activity: Activity) {
        Log.d(TAG, "querySubscriptionProductDetails")
        hostActivity = activity
        mProductId = productId
        // Callers may pass "RECURRING"/"ONE_TIME" or the Play values directly; both are normalized
        // here before any query.
        mProductType = getProductType(productType)
        // The flow starts with a purchase query and not a product query, so an owned product can
        // be reported without opening the purchase screen.
        queryPurchases()
    }

    // Queries the purchases
    private fun queryPurchases() {
        if (billingClient.isReady) {
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(mProductType)
                .build()

            // The result arrives in onQueryPurchasesResponse because this object is passed as the
            // listener.
            billingClient.queryPurchasesAsync(params, this)
        }
    }


    // Queries SKU Detail for the purchase
    private fun queryProductDetails() {
        val purchaseJson = existingPurchase?.originalJson
        // This is a substring test on the raw purchase JSON, so any occurrence of the product id
        // text in the stored record counts as already purchased.
        if (purchaseJson != null && purchaseJson.contains(mProductId)) {
            Log.d(TAG, "product already purchased = $mProductId, type = $mProductType")
            Log.d(TAG, "queryProductDetails() called = ${existingPurchase!!.originalJson}")
            // Reports the stored purchase as if it had just completed, using the same request body
            // as processPurchases.
            val requestBody = getReceiptInfoRequestBody(purchaseJson)
            RxBus.getInstance().post(YCInAppPurchaseEvent(requestBody))
            return
        }
        val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        // Mapping again is harmless because getProductType returns "subs" and "inapp" unchanged;
        // for example "RECURRING" becomes "subs" at launch and stays "subs" here.
        productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(mProductId).setProductType(getProductType(mProductType)).build())
        val queryProductDetailsParams: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        billingClient.queryProductDetailsAsync(queryProductDetailsParams,this)
    }

    // Maps a product type to its Play Billing value
    // Subscription - "subs" // Anything else - "inapp"
    private fun getProductType(productType: String): String {
        // Any unknown text, including an empty string, falls to "inapp".
        return when (productType) {
            "RECURRING" -> "subs"
            "ONE_TIME" -> "inapp"
            "inapp" -> "inapp"
            "subs" -> "subs"
            else -> "inapp"
        }
    }



    // Callback for the purchase
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

        val responseCode = billingResult.responseCode
        val errorMessage = billingResult.debugMessage
        // Starts as a failure and is posted only by the branches below. Response codes not listed
        // in the when post no event at all.
        val purchaseObject = YCWebPurchaseObject()
        purchaseObject.setSuccess(false)
        Log.d(TAG, "onPurchasesUpdated: $responseCode $errorMessage")

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Both branches end in processPurchases, which turns a null list into the generic
                // failure event.
                if(purchases == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list")
                    processPurchases(null)
                } else {
                    processPurchases(purchases)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase")
                purchaseObject.setReason("Purchase was cancelled")
                RxBus.getInstance().post(YCWebInAppPurchaseReceiptEvent(purchaseObject))
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // Handle an error caused by a user trying to subscribe to a product
                // they already own.
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item")
                purchaseObject.setReason("Product already owned")
                RxBus.getInstance().post(YCWebInAppPurchaseReceiptEvent(purchaseObject))
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                // Handle an error caused by a developer error. The form of the error
                // can be identified by inspecting the errorMessage.
                purchaseObject.setReason("Oops something went wrong")
                RxBus.getInstance().post(YCWebInAppPurchaseReceiptEvent(purchaseObject))
                Log.e(
                    TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
            }
        }
    }

    /**
     * Converts the purchase result into either a receipt request event or a generic failure event.
     */
    private fun processPurchases(purchases: MutableList<Purchase>?) {
        if(purchases == null || purchases.isEmpty()) {
            val purchaseObject = YCWebPurchaseObject()
            purchaseObject.setSuccess(false)
            purchaseObject.setReason("Oops something went wrong")
            RxBus.getInstance().post(YCWebInAppPurchaseReceiptEvent(purchaseObject))
            Log.d(TAG, "processPurchases() called with: something went wrong")
            return
        }

        // Only the first purchase in the list is reported; any others are not read.
        val purchase = purchases[0]
        Log.d(TAG, "processPurchases() called with: purchases = ${purchase.originalJson}")
        val requestBody = getReceiptInfoRequestBody(purchase.originalJson)
        RxBus.getInstance().post(YCInAppPurchaseEvent(requestBody))
    }

    /**
     * Each disconnect reconnects immediately while retries is above zero. retries is never
     * restored, so there are at most three reconnects over the object's lifetime.
     */
    override fun onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected")
        // Reconnect right away while retry attempts remain
        if(retries > 0) {
            retries--
            Log.d(TAG, "onBillingServiceDisconnected() called attempt left $retries")
            billingClient.startConnection(this)
        }

    }

    /**
     * The setup result is only logged; launches check isReady themselves instead of waiting on
     * this callback.
     */
    override fun onBillingSetupFinished(p0: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished() called with: p0 = ${p0.responseCode}")
    }


    // Callback for the SKU Detail
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>
    ) {
        // Wraps the code in the value class so the grouping helpers below can classify it.
        val response: BillingResponse = BillingResponse(billingResult.responseCode)
        val debugMessage = billingResult.debugMessage
        val purchaseObject = YCWebPurchaseObject()
        when {
            response.isOk() -> {
                processProductDetails(productDetailsList)
            }
            // Matches ITEM_UNAVAILABLE, -2, ITEM_NOT_OWNED and USER_CANCELED; every other non-OK
            // code falls to the "Service not available" branch.
            response.isTerribleFailure() -> {
                // These response codes are not expected.
                purchaseObject.setSuccess(false)
                purchaseObject.setReason("Product not available")
                RxBus.getInstance().post(YCWebInAppPurchaseReceiptEvent(purchaseObject))
                Log.w(TAG, "onProductDetailsResponse - " + "Unexpected error: ${response.code} $debugMessage")
            }
            else -> {
                purchaseObject.setSuccess(false)
                purchaseObject.setReason("Service not available")
                RxBus.getInstance().post(YCWebInAppPurchaseReceiptEvent(purchaseObject))
                Log.e(TAG, "onProductDetailsResponse: ${response.code} $debugMessage")
            }
        }
    }

    // Processes the SKU Details
    private fun processProductDetails(productDetailsList: MutableList<ProductDetails>) {
        Log.d(TAG, "processProductDetails() called with: productDetailsList = ${productDetailsList.size}")
        // queryProductDetails asks for a single product, so the first entry is the one requested.
        val productDetails = productDetailsList[0]
        val billingFlowParams: BillingFlowParams = when(productDetails.productType) {
            "subs" -> {
                // A subscription needs an offer token, so the cheapest offer is chosen by
                // leastPricedOfferToken.
                BillingFlowParams.newBuilder().setProductDetailsParamsList(
                    listOf(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(leastPricedOfferToken(productDetails.subscriptionOfferDetails))
                        .build())
                ).build()
            }
            "inapp" -> {
                // One-time products need no offer token, and the else branch builds the same
                // parameters for any other type.
                BillingFlowParams.newBuilder().setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
                    )
                ).build()
            }
            else -> {
                BillingFlowParams.newBuilder().setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
                    )
                ).build()
            }

        }
        launchBillingFlow(billingFlowParams)
    }

    // Returns the least priced offer token
    // If there are no subscription offers, incorrect data, simply return empty string
    private fun leastPricedOfferToken(subscriptionOfferDetails: MutableList<ProductDetails.SubscriptionOfferDetails>?): String {
        // Ties keep the first offer found because the comparison is strict.
        var offerToken = ""
        var leastPricedOfferDetails: ProductDetails.SubscriptionOfferDetails?
        if(subscriptionOfferDetails.isNullOrEmpty()) {
            return offerToken
        }
        if (subscriptionOfferDetails != null) {
            var currentMinPriceMicros = Long.MAX_VALUE
            // Every pricing phase of every offer is compared. For offer A with phases 0 and
            // 9,990,000 micros and offer B with one phase of 4,990,000, A's free phase is lowest,
            // so A's token is returned.
            for (offerDetails in subscriptionOfferDetails) {
                for (price in offerDetails.pricingPhases.pricingPhaseList) {
                    // Keep the offer that has the lowest priced phase
                    if (price.priceAmountMicros < currentMinPriceMicros) {
                        currentMinPriceMicros = price.priceAmountMicros
                        leastPricedOfferDetails = offerDetails
                        offerToken = leastPricedOfferDetails.offerToken
                    }
                }
            }
        }
        return offerToken
    }


    // Launches the Google Purchase Flow
    private fun launchBillingFlow(billingFlowParams: BillingFlowParams): Int {
        // Needs both a ready connection and the activity stored by launchInAppProductPurchase.
        if(billingClient.isReady && hostActivity != null) {
            val response: BillingResult = billingClient.launchBillingFlow(hostActivity!!, billingFlowParams)
            val code = response.responseCode
            val errorMessage = response.debugMessage
            Log.d(TAG, "launchBillingFlow: BillingResponse $code $errorMessage")
            // Clearing the activity means each launch must supply a new one.
            hostActivity = null
            return code
        }
        // Both a client that is not ready and a missing activity end here with the same "not
        // available" event.
        Log.e(TAG, "launchBillingFlow: BillingClient is not ready")
        val purchaseObject = YCWebPurchaseObject()
        purchaseObject.setSuccess(false)
        purchaseObject.setReason("Billing Service is not available")
        RxBus.getInstance().post(YCWebInAppPurchaseReceiptEvent(purchaseObject))

        // The code returned here is the library's BILLING_UNAVAILABLE constant, whichever of the
        // two conditions failed.
        return BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
    }

    // Callback for the acknowledge purchase
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Log.d(TAG, "onAcknowledgePurchaseResponse() called with: billingResult = $billingResult")
    }

    // Callback for the query purchases
    override fun onQueryPurchasesResponse(p0: BillingResult, purchases: MutableList<Purchase>) {
        // The billing result is not checked; an empty list leaves existingPurchase as it was
        // before.
        if(purchases.isNotEmpty()) {
            Log.d(TAG, "onQueryPurchasesResponse() called with: p0 = $p0, purchases = ${purchases.size}")
            existingPurchase = purchases[0]
        }
        // Always continues to the already-owned check or the product query.
        queryProductDetails()
    }

    /**
     * Builds the request body posted in YCInAppPurchaseEvent from a purchase record's JSON.
     */
    private fun getReceiptInfoRequestBody(jsonString: String): RequestBody {
        Log.d(TAG, "getReceiptInfo() called with: jsonString = $jsonString")
        return try {
            val gSon = Gson()
            val type: Type = object : TypeToken<ServiceType>() {}.type
            // Gson fills ServiceType from the purchase JSON by field name; a null result makes the
            // !! below throw, and the catch handles it.
            val serviceType: ServiceType? = gSon.fromJson(jsonString, type)
            Log.d(TAG, "getReceiptInfo() called with service type: jsonString = ${gSon.toJson(serviceType)}")
            serviceType!!.let {
                val receiptInfo = ReceiptInfo("GOOGLE_PLAY", it)
                val purchaseUpdate = PurchaseUpdate(receiptInfo)
                Log.d(TAG, "getReceiptInfo() called with receipt info: jsonString = ${gSon.toJson(purchaseUpdate)}")
                // The body is the JSON of PurchaseUpdate wrapping ReceiptInfo("GOOGLE_PLAY",
                // serviceType), sent as UTF-8 JSON.
                gSon.toJson(purchaseUpdate).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any parsing or serialization failure still produces an event, with an empty body
            // instead of an exception.
            ByteArray(0).toRequestBody()
        }
    }

    /**
     * Inline wrapper around a raw response code; onProductDetailsResponse uses only isOk and
     * isTerribleFailure.
     */
    @JvmInline
    private value class BillingResponse(val code: Int) {

        /**
         * True for ERROR and for -1.
         */
        fun isRecoverableError(): Boolean {
            return setOf(
                BillingClient.BillingResponseCode.ERROR,
                -1
            ).contains(code)
        }

        /**
         * True for SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE and DEVELOPER_ERROR.
         */
        fun isNonrecoverableError(): Boolean {
            return setOf(
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                BillingClient.BillingResponseCode.DEVELOPER_ERROR
            ).contains(code)
        }

        fun isTerribleFailure(): Boolean {
            return setOf(
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                -2, // feature not supported
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED,
                BillingClient.BillingResponseCode.USER_CANCELED
            ).contains(code)
        }

        fun isOk() = code == BillingClient.BillingResponseCode.OK

        /**
         * True only for ITEM_ALREADY_OWNED.
         */
        val canFailGracefully: Boolean
            get() = code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
    }


}
