/*
 * Handles LAVA links by calling LavaIntegration directly rather than building an intent, so
 * resolve always returns null.
 */
package com.belravel.lava;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * Resolves yc://action/LAVA links: shows the Lava pass, after login when onLogin=true.
 */
public class LavaResolver extends AbstractYcUrlResolver {

    public static final String FEATURE = "LAVA";

    @Override
    public Intent resolve(YCUrl url, Context context) {
        // Boolean.parseBoolean is true only for "true" in any letter case; a missing value or one
        // such as "1" takes the else path.
        if (Boolean.parseBoolean(url.getQueryParameter("onLogin"))) {
            LavaIntegration.getInstance().showLavaPassOnLogin(context);
        } else {
            // Each query value, null when absent, is passed on unchanged.
            LavaIntegration.getInstance().showLavaPass(context, url.getQueryParameter("provider"),
                    url.getQueryParameter("userType"), url.getQueryParameter("configId"),
                    url.getQueryParameter("fallbackFlow"), url.getQueryParameter("fallbackUserType"),
                    url.getQueryParameter("fallbackConfigId"), url.getQueryParameter("errorUrl"));
        }
        return null;
    }

    @Override
    public String[] getFeatures() {
        return new String[]{FEATURE};
    }
}
