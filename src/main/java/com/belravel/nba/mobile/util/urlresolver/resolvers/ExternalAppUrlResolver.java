/*
 * Returns a VIEW intent for an EXTERNAL_APP_URL link. If packageName is installed, the intent
 * points at the url parameter. If not, it points at installUrl, and it is null when installUrl is
 * absent. Unlike the other resolvers, it reads query parameters without calling parseYCUrl first.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * Resolver for EXTERNAL_APP_URL
 */
public class ExternalAppUrlResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[]{"EXTERNAL_APP_URL"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        String packageName = url.getQueryParameter("packageName");
        String appUrl = url.getQueryParameter("url");
        String installUrl = url.getQueryParameter("installUrl");
        try {
            // The returned package info is not used. Only the NameNotFoundException matters, as
            // the not-installed signal.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            // if the app is already installed, open it
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(appUrl));
            return i;
        } catch (PackageManager.NameNotFoundException e) {
            // if the app is not installed, send user to install page
            if (installUrl == null) {
                return null;
            }
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(installUrl));
            return i;
        }
    }
}
