package com.belravel.common.android.consents.listeners;

import android.content.Context;

/** Told when the user's consent choices change. */
public interface YCOnConsentUpdate {
    void onConsentUpdate(Context context, boolean hidePopups);
}
