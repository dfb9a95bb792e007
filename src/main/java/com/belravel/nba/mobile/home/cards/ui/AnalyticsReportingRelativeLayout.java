/*
 * A layout container that sends impression and click events to the shared analytics manager.
 * Callers fill in major, minor and typeMinor, and leaving typeMinor null turns off both reports.
 */
package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.belravel.nba.mobile.analytics.cardsredesign.RedesignAnalyticsManager;

/** A RelativeLayout that reports its impression when it comes on screen and a click when it is tapped. */
public class AnalyticsReportingRelativeLayout extends RelativeLayout {
    public String major;
    public String minor;
    public String typeMinor;

    public AnalyticsReportingRelativeLayout(Context context) {
        super(context);
    }

    public AnalyticsReportingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnalyticsReportingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fires on every attach, including each time a reused row comes back on screen. The
        // leading false and the trailing nulls are fixed arguments to the manager.
        if (typeMinor != null) {
            RedesignAnalyticsManager.INSTANCE.reportCardImpressionEvent(false, major, minor, typeMinor, null, null);
        }
    }

    @Override
    public boolean performClick() {
        if (typeMinor != null) {
            RedesignAnalyticsManager.INSTANCE.reportCardClickEvent(major, minor, typeMinor, null);
        }
        // The click is logged before super runs the listener.
        return super.performClick();
    }
}
