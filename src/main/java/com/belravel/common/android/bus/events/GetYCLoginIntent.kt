/*
 * Bundles a Context and the isEmbedded flag with a nullable featureId and url.
 */
package com.belravel.common.android.bus.events

import android.content.Context
import com.belravel.common.android.util.YCUrl

class GetYCLoginIntent(val context: Context, val featureId: String?, val url: YCUrl?, val isEmbedded: Boolean)
