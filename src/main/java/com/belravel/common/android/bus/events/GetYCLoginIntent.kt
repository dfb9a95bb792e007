package com.belravel.common.android.bus.events

import android.content.Context

class GetYCLoginIntent(val context: Context, val featureId: String?, val url: String?, val isEmbedded: Boolean)
