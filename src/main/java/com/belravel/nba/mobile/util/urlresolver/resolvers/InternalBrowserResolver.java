/*
 * Opens an INTERNAL_BROWSER or CHROME link's url in a Chrome Custom Tab whose toolbar uses the
 * team primary color. It always returns null because it launches the tab itself. A tab opens only
 * when the url is set and at least one of majorResource or minorResource is set, and that launch
 * also records an analytics event with those resources. When ACP is enabled, visitor info is
 * appended to the url asynchronously and the tab opens from the callback.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.adobe.marketing.mobile.AdobeCallbackWithError;
import com.adobe.marketing.mobile.AdobeError;
import com.adobe.marketing.mobile.Identity;
import com.example.verticalvideo.R;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsAction;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

public class InternalBrowserResolver extends AbstractYcUrlResolver {


    @Override
    public String[] getFeatures()
    {
        return new String[]{"INTERNAL_BROWSER", "CHROME"};
    }

    @Override
    public Intent resolve(final YCUrl url, final Context context)
    {
        parseYCUrl(url);
        // Open chrome tabs for android
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.team_primary));
        builder.setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.team_primary));

        final CustomTabsIntent customTabsIntent = builder.build();
        // If the url is empty, or both resources are empty, nothing is logged and nothing opens.
        if(!TextUtils.isEmpty(this.url) && (!TextUtils.isEmpty(majorResource) || !TextUtils.isEmpty(minorResource))) {
            // The action type is the EVENT constant's string form, with null for the second
            // argument and the two resources after it.
            AnalyticsManager.registerAction(AnalyticsAction.ActionType.EVENT.toString(), null, majorResource, minorResource);

            //Check if ACP is enabled to append visitor ID to the url.

            if (AdobeManager.acpEnabled()) {
                Identity.appendVisitorInfoForURL(this.url,  new AdobeCallbackWithError<String>() {
                    @Override
                    public void call(String url) {
                        // The tab opens only once this callback runs, using the url with visitor
                        // info added. The context and the built intent are final so the callback
                        // can use them.
                        customTabsIntent.launchUrl(context, Uri.parse(url));
                    }

                    @Override
                    public void fail(AdobeError adobeError) {
                        // If appending fails, the bare url still opens. The qualified field is
                        // needed because plain url here would mean the method's YCUrl parameter.
                        customTabsIntent.launchUrl(context, Uri.parse(InternalBrowserResolver.this.url));
                    }
                });
            } else {
                customTabsIntent.launchUrl(context, Uri.parse(this.url));
            }
        }
        return null;
    }

}
