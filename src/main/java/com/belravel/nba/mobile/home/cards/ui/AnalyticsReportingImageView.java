/*
 * An image view that reports to the shared analytics manager using its major, minor and typeMinor
 * fields. Callers set these before the view is attached or clicked, and nothing is reported while
 * typeMinor is null.
 */
package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

import com.belravel.nba.mobile.analytics.cardsredesign.RedesignAnalyticsManager;

/** A AppCompatImageView that reports its impression when it comes on screen and a click when it is tapped. */
public class AnalyticsReportingImageView extends AppCompatImageView {
    public String major;
    public String minor;
    public String typeMinor;

    public AnalyticsReportingImageView(Context context) {
        super(context);
    }

    public AnalyticsReportingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnalyticsReportingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a view that returns to the screen reports another impression.
        if (typeMinor != null) {
            RedesignAnalyticsManager.INSTANCE.reportCardImpressionEvent(false, major, minor, typeMinor, null, null);
        }
    }

    @Override
    public boolean performClick() {
        if (typeMinor != null) {
            RedesignAnalyticsManager.INSTANCE.reportCardClickEvent(major, minor, typeMinor, null);
        }
        // Because the report comes before super, the click event is sent ahead of whatever the
        // click listener does.
        return super.performClick();
    }
}
