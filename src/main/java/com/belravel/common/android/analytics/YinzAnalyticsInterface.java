package com.belravel.common.android.analytics;

/** A screen that loads data with DataLoader/DataSupportLoader and reports its analytics. */
public interface YinzAnalyticsInterface {
}
