/*
 * Connects a web page to the app's native account, sign-in, analytics, billing, cookie and device
 * features through a JavaScript bridge object. The page calls the annotated methods. Answers go
 * back to the page by running a named JavaScript function through WebView.loadUrl on the
 * activity's UI thread. Long-running sign-in and purchase flows are handed to other components.
 * Their results come back as RxBus events, which short-lived subscriptions turn into page
 * callbacks. One long-lived bus subscription pushes ticket changes to the page until release() is
 * called.
 */
package com.belravel.nba.mobile.accounts

import android.app.Activity
import android.app.AlertDialog
import android.content.Context.VIBRATOR_SERVICE
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.belravel.billing.YinzBillingClient
import com.belravel.billing.data.YCWebPurchaseProductData
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.bus.events.AuthFlowCompleteEvent
import com.belravel.common.android.bus.events.RefreshProfileAndAccountEvent
import com.belravel.common.android.bus.events.ThirdPartyWebLoginEvent
import com.belravel.common.android.bus.events.YCWebInAppPurchaseReceiptEvent
import com.belravel.common.android.interfaces.SSOGateListener
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.RxBus
import com.belravel.common.android.util.Tokenizer
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.accounts.data.AuthTicketInfo
import com.belravel.nba.mobile.accounts.data.ProfileValue
import com.belravel.nba.mobile.accounts.data.YCThirdPartyWebAuthData
import com.belravel.nba.mobile.accounts.events.UserSSOEvent
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver

import rx.Subscription

/**
 * Both the activity and the web view are nullable. Every callback quietly does nothing while
 * either one is null.
 */
open class YCNativeWebInterface(
    activity: Activity?,
    var webView: WebView?
) {

    /**
     * Created with no listener. The third-party and SSO workflows below learn their results from
     * bus events instead.
     */
    private val ssoManager: SSOManager = SSOManager(activity, null)
    /**
     * Used as the context for dialogs, navigation and system services, and as the thread target
     * for all page callbacks.
     */
    var activityRef: Activity? = activity

    /**
     * Captures the generic type so Gson can parse the page's JSON arguments into these data
     * classes.
     */
    private class ThirdPartyAuthType: TypeToken<YCThirdPartyWebAuthData>()
    private class InAppPurchaseType: TypeToken<YCWebPurchaseProductData>()

    /**
     * Lives for the whole life of this object and is only cancelled by release().
     */
    private val ssoSubscription: Subscription

    init {
        // On every UserSSOEvent the current ticket (or empty values) is sent to the page. When the
        // event reports a logout and no user is authenticated, the page is also reloaded on the UI
        // thread so it can show its signed-out state.
        ssoSubscription = RxBus.getInstance().register(UserSSOEvent::class.java) {
            getAppValidTicket()
            if (!it.loggedIn && !BelravelAccountManager.isUserAuthenticated()) {
                activityRef?.runOnUiThread {
                    webView?.reload()
                }
            }
        }
    }

    /**
     * Lets go of the bus when the screen showing the page ends, so the interface no longer holds
     * the screen and its web view.
     */
    fun release() {
        ssoSubscription.unsubscribe()
    }

    /**
     * Has no return value. The page gets the answer later through its setHubValidTicket function.
     */
    @JavascriptInterface
    fun getAppValidTicket() {
        DLog.v("Web|SSO", "Calling getAppValidTicket()")
        if (BelravelAccountManager.isUserAuthenticated()) {
            // if the user is authed, get the ticket and token and pass it into the js
            val ticket = BelravelAccountManager.getCachedAccessTicket()
            val expiration = BelravelAccountManager.getAccessTicketExpiration()
            setValidTicket(ticket, expiration)
        } else {
            // If we can't get user auth info, then we're not logged in, just make the ticket empty
            setValidTicket("", "")
        }
    }

    /**
     * Turns any value into a quoted, escaped JavaScript string literal so it can be pasted into a
     * javascript: URL. For example, ab"c becomes "ab\"c". A null becomes the literal "null", and a
     * JsonObject arrives as a string of JSON text that the page must parse itself.
     */
    private fun jsString(value: Any?): String = Gson().toJson(value.toString())

    /**
     * Sends the ticket and absolute expiry from an AuthTicketInfo to the page's setHubValidTicket
     * function.
     */
    private fun setValidTicket(authTicket: AuthTicketInfo) {
        activityRef?.runOnUiThread {
            webView?.loadUrl("javascript:setHubValidTicket(${jsString(authTicket.ticket)},${jsString(authTicket.expiration_abs_millis)})")
        }
    }

    /**
     * WebView.loadUrl must run on the UI thread, while bridge calls arrive on a background thread,
     * so every callback hops through runOnUiThread.
     */
    private fun setValidTicket(authTicket: String, expiration: String) {
        DLog.v("Web|SSO", "Passing SSO ticket to Web  via setValidTicket(): \nExpires: $expiration")
        activityRef?.runOnUiThread {
            webView?.loadUrl("javascript:setHubValidTicket(${jsString(authTicket)},${jsString(expiration)})")
        }
    }

    /**
     * Logs the user out synchronously on the calling bridge thread. Any page update then relies on
     * the UserSSOEvent subscription.
     */
    @JavascriptInterface
    fun logoutUser() {
        DLog.v("Web|SSO", "Calling logoutUser()")
        BelravelAccountManager.logoutSync(activityRef)
    }

    /**
     * Takes a comma-separated list of profile keys and answers with a JSON object of those keys.
     * Repeated keys collapse into one entry.
     */
    @JavascriptInterface
    fun getProfileFields(csv: String) {
        DLog.v("Web|SSO", "Calling getBasicUserProfile in Web with fields $csv")
        val existingProfileValues = BelravelAccountManager.getStoredUserProfile()

        var profileDataToSend = HashMap<String, String>()
        for (key in Tokenizer.tokenizeString(csv, ",")) {
            DLog.v("Web|SSO", "looking fro profile value $key")
            // Keys with no stored value are still answered, with an empty string. For example,
            // "firstName,foo" yields {"firstName":"Ann","foo":""}.
            val profileValue = existingProfileValues.get(key) ?: ProfileValue("", "")
            profileDataToSend.put(key, profileValue.value)
        }

        // pass the requested keys back to the web SSO
        val keyValuePairs: String = Gson().toJson(profileDataToSend)
        DLog.v("Web|SSO", "Passing in profile data to Web: $keyValuePairs")
        // The JSON is wrapped once more as a string literal, so setProfileFields receives text,
        // not an object.
        setProfileFields(keyValuePairs)
    }

    private fun setProfileFields(profileFields:String) {
        DLog.v("Web|SSO", "Setting user profile name: $profileFields")
        activityRef?.runOnUiThread {
            webView?.loadUrl("javascript:setProfileFields(${jsString(profileFields)})")
        }
    }

    /**
     * An empty uri is ignored. Otherwise the uri is resolved into an app screen on the UI thread,
     * with the activity as context.
     */
    @JavascriptInterface
    fun launchFeature(uri: String) {
        if (uri.isNotEmpty()) {
            DLog.v("Web|SSO", "Calling launchFeature() in Web for uri: $uri")
            val ycUrl = YCUrl(uri)
            activityRef?.runOnUiThread {
                YCUrlResolver.get().resolveUrl(ycUrl, activityRef)
            }
        }
    }

    /**
     * The dialog is built on the bridge thread but shown on the UI thread. Nothing happens when no
     * activity is attached.
     */
    @JavascriptInterface
    fun nativeAlert(title: String, message: String) {
        if (activityRef != null) {
            DLog.v("Web|SSO", "Calling nativeAlert() in SSO: $title : $message")
            val builder = AlertDialog.Builder(activityRef)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton("OK", null)
            activityRef?.runOnUiThread {
                // Showing a dialog after the activity's window is gone throws BadTokenException.
                // The alert is then dropped.
                try {
                    builder.create().show()
                } catch (e: WindowManager.BadTokenException) { }
            }
        }
    }

    /**
     * Passes the page's four strings to the app's analytics unchanged.
     */
    @JavascriptInterface
    fun ycAnalyticsTrackCustomWithResource(typeMajor: String, typeMinor: String, resourceMajor: String, resourceMinor: String) {
        DLog.v("Web|SSO", "Tracking analytics in SSO Web: Type Major: $typeMajor Type Minor: $typeMinor Resource Major: $resourceMajor Resource Minor: $resourceMinor")
        AnalyticsManager.registerAction(typeMajor, typeMinor, resourceMajor, resourceMinor)
    }

    /**
     * Sends nothing when there is no segmentation token, so the page gets no callback in that
     * case.
     */
    @JavascriptInterface
    fun getAppSegmentationToken() {
        if (BelravelAccountManager.getSegmentationToken() != null) {
            DLog.v("Web|SSO", "Sending segmentation token to Web")
            val segmentationToken = BelravelAccountManager.getSegmentationToken()
            // The expiry is the sum of issue time and refresh interval, sent as text. For example,
            // 1000 + 500 gives "1500".
            val ticketExpiration = "${segmentationToken.issueTime + segmentationToken.refreshInterval}"
            val ticket: String = segmentationToken.token
            setSegmentationToken(ticket, ticketExpiration)
        }
    }

    /**
     * Open so subclasses can change the behaviour. It runs a single 6000 ms vibration at default
     * strength. VibrationEffect needs API 26 or later.
     */
    @JavascriptInterface
    open fun ycVibrate() {
        activityRef?.let {
            val v = it.getSystemService(VIBRATOR_SERVICE) as Vibrator
            v.vibrate(VibrationEffect.createOneShot(6000, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    /**
     * Delivers the token and expiry to the page's setSegmentationToken function.
     */
    private fun setSegmentationToken(authTicket: String, expiration:String) {
        DLog.v("Web|SSO", "Passing segmentation token to Web  via setSegmentationToken(): \nExpires: $expiration")
        activityRef?.runOnUiThread {
            webView?.loadUrl("javascript:setSegmentationToken(${jsString(authTicket)},${jsString(expiration)})")
        }
    }

    /**
     * Answers through the page's ycSetDeviceID function with the analytics ID.
     */
    @JavascriptInterface
    fun ycGetDeviceID() {
        DLog.v("Web|SSO", "Sending device id to Web")
        val deviceID = AnalyticsManager.getAnalyticsId()
        ycSetDeviceID(deviceID)
    }

    private fun ycSetDeviceID(deviceID:String) {
        DLog.v("Web|SSO", "Passing device id to Web  via ycSetDeviceID(): $deviceID")

        activityRef?.runOnUiThread {
            webView?.loadUrl("javascript:ycSetDeviceID(${jsString(deviceID)})")
        }

    }

    /**
     * Storing runs in a separate task that holds this interface. The task's argument order differs
     * from this method's parameter order: the Y ticket and its span come before the ID.
     */
    @JavascriptInterface
    fun YL_STORE_TICKET(yinzID: String, accountCreated: Boolean, yticket: String, yvalidSpan: String, lticket: String, lvalidSpan: String) {
        DLog.v("Web|SSO", "Calling YL_STORE_TICKET() in SSO Web")

        YlStoreTicketTask(yticket, yvalidSpan, yinzID, accountCreated, lticket, lvalidSpan, this).start()
    }

    /**
     * Same hand-off as YL_STORE_TICKET, but it accepts nulls and uses a different task class.
     */
    @JavascriptInterface
    fun ycSSOStoreTicket(yinzID: String?, accountCreated: Boolean, yticket: String?, yvalidSpan: String?, lticket: String?, lvalidSpan: String?) {
        DLog.v("Web|SSO", "Calling ycSSOStoreTicket() in SSO Web")

        SsoStoreTicketTask(yticket, yvalidSpan, yinzID, accountCreated, lticket, lvalidSpan, this).start()
    }

    /**
     * Starts the third-party login named by type and later answers through ycSSOThirdPartyCallback
     * with the same type.
     */
    @JavascriptInterface
    fun ycSSOThirdParty(type: String) {
        DLog.v("Web|SSO", "Launch third party SSO Flow")

        if (ssoManager != null && activityRef != null) {
            // on response from third party login, fill in the js
            var loginCompleteSubscription: Subscription? = null
            // Registered before the workflow starts, so a completion event posted during or after
            // the launch is caught.
            loginCompleteSubscription = RxBus.getInstance().register(AuthFlowCompleteEvent::class.java) { event ->
                if (event.success) {
                    // if the login was a success, return the successful JSON object
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("ticket", BelravelAccountManager.getCachedAccessTicket())
                    jsonObject.addProperty("expireTime", BelravelAccountManager.getAccessTicketExpiration())
                    jsonObject.addProperty("yinzId", BelravelAccountManager.getYinzId())
                    setWebAuthInfo(type, jsonObject)
                } else {
                    // return empty JSON object
                    setWebAuthInfo(type, null)
                }
                // The subscription removes itself after the first event, so each call answers at
                // most once.
                loginCompleteSubscription?.let {
                    if (!it.isUnsubscribed) {
                        it.unsubscribe()
                    }
                }
            }

            // On success the page receives ticket, expireTime and yinzId. On failure jsString
            // turns the null object into the string "null".
            ssoManager.launchSSOWorkflow(type, null)
        }
    }

    /**
     * Sends the JSON as a string to ycSSOThirdPartyCallback.
     */
    private fun setWebAuthInfo(providerID: String, ssoObject:JsonObject?) {
        DLog.v("Web|SSO", "Set third party SSO ticket in web for type: $providerID")

        activityRef?.runOnUiThread {
            webView?.loadUrl("javascript:ycSSOThirdPartyCallback(${jsString(providerID)},${jsString(ssoObject)})")
        }
    }

    /**
     * The posted event also ends any pending ycSSOThirdParty subscription, which then answers the
     * page.
     */
    @JavascriptInterface
    fun ycSSOAuthFinished(success: Boolean) {
        DLog.v("Web|SSO", "Finish auth flow")
        RxBus.getInstance().post(AuthFlowCompleteEvent("", success))
    }

    /**
     * Hands the state to a background task that holds this interface. Its argument order also
     * differs from the parameter order.
     */
    @JavascriptInterface
    fun ycSSOSetState(accountCreated: Boolean, yinzId: String?, validSpan: String?, ticket: String?) {
        DLog.v("Web|SSO", "Calling ycSSOSetState() in SSO Web")

        SsoSetStateTask(validSpan, ticket, yinzId, accountCreated, this).start()
    }

    /**
     * Listens for ThirdPartyWebLoginEvent instead of AuthFlowCompleteEvent. It answers through
     * ycSSOThirdPartyAuthCallback using the type passed in here, not the one in the event.
     */
    @JavascriptInterface
    @Deprecated(message = "Use new Json method")
    fun ycSSOThirdPartyAuth(type: String, androidHostKey: String?, hostKey: String?, teamDisplayName: String?, isAutoLogin: Boolean?){
        DLog.v("Web|SSO", "Launch third party SSO Flow")

        if (ssoManager != null && activityRef != null) {
            // on response from third party login, fill in the js
            var loginCompleteSubscription: Subscription? = null
            loginCompleteSubscription = RxBus.getInstance().register(ThirdPartyWebLoginEvent::class.java) { event ->
                setThirdPartyWebAuthInfo(type, event.webSSOObject.jsonObject)
                loginCompleteSubscription?.let {
                    if (!it.isUnsubscribed) {
                        it.unsubscribe()
                    }
                }
            }

            ssoManager.launchThirdPartySSOWorkflow(type, androidHostKey, teamDisplayName, hostKey, isAutoLogin)
        }
    }

    /**
     * The two-argument form puts screenSet into the androidHostKey slot and leaves the other
     * options null.
     */
    @JavascriptInterface
    @Deprecated(message = "Use new Json method")
    fun ycSSOThirdPartyAuth(type: String, screenSet: String?){
        DLog.v("Web|SSO", "Launch third party SSO Flow")
        ycSSOThirdPartyAuth(type, screenSet, null, null, null)
    }

    /**
     * The page sends one JSON object. This form is the one advertised by ycSSOGetCapabilities.
     */
    @JavascriptInterface
    fun ycSSOThirdPartyAuth(response: String) {
        DLog.v("Web|SSO", "Launch third party SSO Flow")

        val webSSOObject = Gson().fromJson(response, ThirdPartyAuthType().type) as YCThirdPartyWebAuthData
        // Applies the parsed config block back onto the same object before the workflow reads it.
        webSSOObject.setConfigValues(webSSOObject.config)

        if (ssoManager != null && activityRef != null) {
            // on response from third party login, fill in the js
            var loginCompleteSubscription: Subscription? = null
            // Unlike the older forms, the callback's type comes from the event's own data.
            loginCompleteSubscription = RxBus.getInstance().register(ThirdPartyWebLoginEvent::class.java) { event ->
                setThirdPartyWebAuthInfo(event.webSSOObject.type.toString(), event.webSSOObject.jsonObject)
                loginCompleteSubscription?.let {
                    if (!it.isUnsubscribed) {
                        it.unsubscribe()
                    }
                }
            }
            ssoManager.launchThirdPartySSOWorkflow(webSSOObject)
        }
    }

    /**
     * When dataChanged is set, the segmentation token is refreshed and a profile and account
     * refresh is posted before the gate is closed or retried.
     */
    @JavascriptInterface
    fun ycSSOEndDialog(retry: Boolean, dataChanged: Boolean) {
        DLog.v("Web|SSO", "Closing SSO gate dialog")
        if (dataChanged) {
            BelravelAccountManager.forceRefreshSegmentationToken()
            RxBus.getInstance().post(RefreshProfileAndAccountEvent())
        }

        activityRef?.let {
            // Only an activity that implements SSOGateListener reacts. Otherwise the dialog
            // request is ignored.
            if (it is SSOGateListener) {
                if (retry) {
                    (it as SSOGateListener).retryGate()
                } else {
                    (it as SSOGateListener).closeGate()
                }
            }
        }
    }

    /**
     * The preload web view is cleared on the UI thread.
     */
    @JavascriptInterface
    fun ycPreloadComplete() {
        DLog.v("Web|SSO", "SSO gate preload complete")
        activityRef?.runOnUiThread {
            BelravelAccountManager.clearPreloadWebview()
        }
    }

    /**
     * Returns its answer directly to the page as JSON text:
     * {"ycSSOThirdPartyAuthAcceptsJSONArgument":true}.
     */
    @JavascriptInterface
    fun ycSSOGetCapabilities(): String {
        DLog.v("Web|SSO", "SSO gate requesting JS method capabilities")
        val jsonObject = JsonObject()
        jsonObject.addProperty("ycSSOThirdPartyAuthAcceptsJSONArgument", true)
        return jsonObject.toString()
    }

    /**
     * Shared by all three ycSSOThirdPartyAuth forms. It uses a different page callback than
     * setWebAuthInfo.
     */
    private fun setThirdPartyWebAuthInfo(providerID: String, ssoObject: JsonObject?) {
        DLog.v("Web|SSO", "Set third party SSO ticket in web for type: $providerID")

        activityRef?.runOnUiThread {
            webView?.loadUrl("javascript:ycSSOThirdPartyAuthCallback(${jsString(providerID)},${jsString(ssoObject)})")
        }
    }

    /**
     * The height is given in dp and converted to pixels. Nothing changes when the view has no
     * layout params yet.
     */
    @JavascriptInterface
    fun ycResize(height: Int) {
        activityRef?.runOnUiThread {
            webView?.getLayoutParams()?.let {
                it.height = UiUtils.dpToPixels(height)
                webView?.requestLayout()
            }
        }
    }

    /**
     * Parses the product, starts billing, and answers through ycSSOInAppPurchaseCallback with the
     * receipt.
     */
    @JavascriptInterface
    fun ycSSOInAppPurchase(productData: String) {
        DLog.v("Web|SSO", "Launch third party SSO Flow")

        val webProductData = Gson().fromJson(productData, InAppPurchaseType().type) as YCWebPurchaseProductData
        if (ssoManager != null && activityRef != null) {
            // on response from purchase, fill in the js
            var purchaseCompleteSubscription: Subscription? = null
            // It unsubscribes first, then sends the receipt, then removes the last sticky event so
            // the same receipt is not replayed to later subscribers.
            purchaseCompleteSubscription = RxBus.getInstance().register(YCWebInAppPurchaseReceiptEvent::class.java) { event ->
                purchaseCompleteSubscription?.let {
                    if (!it.isUnsubscribed) {
                        it.unsubscribe()
                    }
                }
                Log.d("YinzBillingClient", "ycSSOInAppPurchase() called with: event = $event")
                sendPurchaseReceipt(event.purchaseObject.method, event.purchaseObject.jsonObject)
                // clear out the event
                RxBus.getInstance().removeLastStickyEvent()
            }

            // The double-bang is reached only after the null check above.
            YinzBillingClient.launchInAppPurchaseFlow(webProductData, activityRef!!)
        }
    }

    /**
     * Sends the method name and the receipt JSON as two string literals.
     */
    private fun sendPurchaseReceipt(method: String?, responseData: JsonObject?) {
        DLog.v("Web|SSO", "Purchase receipt to web for method: $method")

        activityRef?.runOnUiThread {
            webView?.loadUrl("javascript:ycSSOInAppPurchaseCallback(${jsString(method)},${jsString(responseData)})")
        }
    }

    /*
     * Android's WebView keeps cookies globally, by domain, through CookieManager.getInstance(), so the
     * cookie domain has to be given explicitly. If the passed values carry no domain, it is taken from
     * the URL loaded in the webview.
     */

    private class CookieMapType: TypeToken<Map<String, String>>()

    /**
     * Expects a flat JSON map with "name" and "value" and an optional "domain". Every other entry
     * becomes a cookie attribute.
     */
    @JavascriptInterface
    fun ycSetCookie(jsonString: String) {
        DLog.v("Web|SSO", "ycSetCookie() called with $jsonString")
        try {
            val values = Gson().fromJson<Map<String, String>>(
                jsonString,
                CookieMapType().type
            )
            activityRef?.runOnUiThread {
                webView?.apply {
                    // The current page URL supplies the host when no domain is given.
                    val uri = Uri.parse(url)

                    CookieManager.getInstance().setAcceptCookie(true)
                    CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

                    val key = values["name"]
                    val value = values["value"]
                    var domain = values["domain"]
                    // Both null and empty count as missing.
                    if (domain.isNullOrEmpty()) {
                        domain = uri.host;
                    }

                    val existingCookies = CookieManager.getInstance().getCookie(domain)
                    Log.d("Web|SSO", "ycSetCookie() called with: existing cookie = ${CookieManager.getInstance().getCookie(domain)}")

                    // first re-add the existing cookies
                    existingCookies?.split(";")?.forEach {
                        // Each piece of the stored cookie string is set again for the same domain
                        // before the new cookie is written.
                        CookieManager.getInstance().setCookie(domain, it)
                    }

                    // the "name" field in the cookie dictionary is the actual cookie name whereas the
                    // "value" field has the cookie value.
                    val cookie = StringBuilder("${key}=${value}")
                    // after, add the other values as attributes of the new cookie
                    values.forEach { (attrKey, attrValue) ->
                        Log.d("Web|SSO", "ycSetCookie() called with: key = $attrKey , value - $attrValue")
                        // For example, {"name":"sid","value":"42","path":"/"} builds "sid=42;
                        // path=/". The domain entry, when present, is also appended as an
                        // attribute.
                        if (attrKey != "value" && attrKey != "name") {
                            cookie.append("; ${attrKey}=${attrValue}")
                        }
                    }
                    // The page is then called back with the cookie name through
                    // ycSetCookieCallback.
                    CookieManager.getInstance().setCookie(domain, cookie.toString())
                    Log.d("Web|SSO", "ycSetCookie() called with: new cookie = ${CookieManager.getInstance().getCookie(domain)}")

                    // execute the callback
                    loadUrl("javascript:ycSetCookieCallback(${jsString(key)})")
                }
            }
        } catch (e: Exception) {
            // The try covers only parsing and posting. The UI-thread block runs later, outside it.
            e.printStackTrace()
        }
    }

    /**
     * Gives Gson the generic map type used for the header values.
     */
    private class HeadersMapType: TypeToken<Map<String, String>>()

    /**
     * Expects {"url": "...", "headers": {"Name": "value"}} and loads that URL with those request
     * headers.
     */
    @JavascriptInterface
    fun ycRedirectWithHeaders(jsonString: String) {
        DLog.v("Web|SSO", "ycRedirectWithHeaders() called with $jsonString")
        try {
            // A missing "url" or "headers" entry makes the next lines throw, and the catch below
            // then logs it.
            val obj: JsonObject = Gson().fromJson(jsonString, JsonObject::class.java)

            val url = obj.get("url").asString
            // The headers object is turned back into text and parsed again into a string-to-string
            // map.
            val headers = obj.get("headers").toString()

            val values = Gson().fromJson<Map<String, String>>(
                headers,
                HeadersMapType().type
            )

            activityRef?.runOnUiThread {
                Log.d("Web|SSO", "ycRedirectWithHeaders() called - url = $url, headers - $values")
                webView?.apply {
                    // The load happens on the UI thread with the parsed headers.
                    loadUrl(url, values)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
