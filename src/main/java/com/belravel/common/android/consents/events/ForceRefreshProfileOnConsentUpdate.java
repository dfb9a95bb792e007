package com.belravel.common.android.consents.events;

/** Posted on the RxBus so the account profile is fetched again after a consent change. */
public class ForceRefreshProfileOnConsentUpdate {
}
