/*
 * Wraps an OkHttp RequestBody, which may be null, for its receivers.
 */
package com.belravel.common.android.bus.events

import okhttp3.RequestBody

class YCInAppPurchaseEvent(val body: RequestBody?)
