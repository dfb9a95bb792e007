/*
 * Opens the stream URL held in the inherited url field in a Custom Tab tinted with the team
 * primary color. Before launching, Adobe visitor identifiers may be appended to the URL. After
 * launching, an analytics action is recorded from typeMajor and typeMinor plus the inherited
 * majorResource and minorResource. Null is returned because the tab is launched here rather than
 * by the caller.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import com.example.verticalvideo.R;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;

public class StreamGateResolver extends AbstractYcUrlResolver {

    /**
     * Overwritten by each resolve call before reportAnalytics reads them.
     */
    String typeMajor = "", typeMinor = "";

    @Override
    public Intent resolve(YCUrl url, Context context) {
        parseYCUrl(url);
        typeMajor = url.getQueryParameter("typeMajor");
        typeMinor = url.getQueryParameter("typeMinor");
        DLog.v("StreamResolver", "Found web url: " + this.url);

        // Stitching happens before launch so the page receives the identifiers in its query.
        String streamUrl = stitchCookies(this.url);

        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(context.getResources().getColor(R.color.team_primary));
        builder.setShowTitle(true);
        final CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(context, Uri.parse(streamUrl));

        reportAnalytics();

        return null;
    }

    @Override
    public String[] getFeatures() {
        return new String[]{"STREAM"};
    }

    private String stitchCookies(String streamUrl) {
        // The URL is left unchanged when Adobe ACP is disabled or when both identifiers are empty.
        // If only one is empty, all three parameters are still appended.
        if (!AdobeManager.acpEnabled() ||
            (TextUtils.isEmpty(AdobeManager.retrieveVisitorIdentification()) &&
            TextUtils.isEmpty(AdobeManager.retrieveMCID()))) {
            return streamUrl;
        }

        Uri.Builder builder = Uri.parse(streamUrl).buildUpon();
        // Uri.Builder URL-encodes each value, and any query already on the stream URL is kept
        // ahead of aid, mcid and reportSuite.
        builder.appendQueryParameter("aid", AdobeManager.retrieveVisitorIdentification())
            .appendQueryParameter("mcid", AdobeManager.retrieveMCID())
            .appendQueryParameter("reportSuite", AdobeManager.getReportSuite());

        String updatedStreamUrl = builder.build().toString();
        DLog.v("StreamResolver", "Stitched url: " + updatedStreamUrl);
        DLog.v("StreamResolver", "VisitorID: " + AdobeManager.retrieveVisitorIdentification());
        DLog.v("StreamResolver", "MCID: " + AdobeManager.retrieveMCID());
        DLog.v("StreamResolver", "Report Suite: " + AdobeManager.getReportSuite());

        return updatedStreamUrl;
    }

    /**
     * Called only after the tab has been launched. The log line has no space before "typeMinor",
     * which affects only the log text.
     */
    private void reportAnalytics() {
        DLog.v("StreamResolver", "resourceMajor " + majorResource + " resourceMinor " + minorResource +
            " typeMajor " + typeMajor + "typeMinor " + typeMinor);
        AnalyticsManager.registerAction(
            typeMajor, typeMinor,
            majorResource, minorResource
        );
    }
}
