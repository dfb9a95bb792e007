package com.belravel.common.android.consents.events;

import android.content.Context;

/** Posted on the RxBus after the consent choices were re-read. */
public class YCConsentUpdate {
    public final Context context;

    public YCConsentUpdate(Context context) {
        this.context = context;
    }
}
