package com.belravel.common.android.analytics.events;

import com.belravel.common.android.util.config.BaseConfig;

/** Posted on the RxBus when the home market check ends, for the app's third-party analytics. */
public class AnalyticsInMarketStatus {
    public final BaseConfig.MarketMode marketMode;

    public AnalyticsInMarketStatus(BaseConfig.MarketMode marketMode) {
        this.marketMode = marketMode;
    }
}
