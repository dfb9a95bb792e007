package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belravel.nba.mobile.analytics.cardsredesign.RedesignAnalyticsManager;

/** The frame of an inline ad in a list: reports the ad's impression, with its list position, when it comes on screen. */
public class AnalyticsReportingInlineAdView extends FrameLayout {
    public String major;
    public String minor;
    public String typeMinor;
    public String position;
    public boolean isDFPAd;

    public AnalyticsReportingInlineAdView(Context context) {
        super(context);
    }

    public AnalyticsReportingInlineAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnalyticsReportingInlineAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (typeMinor != null) {
            RedesignAnalyticsManager.INSTANCE.reportInlineAdCardImpressionEvent(major, minor, typeMinor, null, position, isDFPAd);
        }
    }
}
