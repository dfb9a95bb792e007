/*
 * Turns an AUTH_GATE link into an Intent for the nested link carried in its ycURL parameter. A
 * signed-in user who holds the featureID feature, or any signed-in user when no feature is named,
 * gets that nested link resolved directly, with stored profile strings attached. Everyone else
 * gets BelravelAccountManager's landing page, which carries the nested link. In both cases default
 * extras from the outer link are added last.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

public class AuthGateActionResolver extends AbstractYcUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"AUTH_GATE"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        parseYCUrl(url);
        String featureId = url.getQueryParameter("featureID");
        String ycUrl = url.getQueryParameter("ycURL");
        // With no nested link there is nothing to gate, so a missing or empty ycURL returns null
        // before any account check.
        if (TextUtils.isEmpty(ycUrl)) {
            return null;
        }
        YCUrl actionYcUrl = new YCUrl(ycUrl);
        Intent intent = null;
        // In case the user is already authenticated for the specific feature then resolve the url directly.
        if (BelravelAccountManager.isUserAuthenticated() && (TextUtils.isEmpty(featureId) || BelravelAccountManager.isFeatureAuthenticated(featureId))) {
            // The shared resolver is called with DO_NOT_LAUNCH so that an Intent comes back and
            // extras can still be added to it here. A null result skips the profile extra.
            intent = YCUrlResolver.get().resolveUrl(actionYcUrl, context, URLResolver.LaunchType.DO_NOT_LAUNCH);
            if (intent != null) {
                intent.putExtra("YC stored profile data", BelravelAccountManager.getStoredUserProfileStrings());
            }
        } else {
            intent = BelravelAccountManager.initLandingPage(context, featureId, actionYcUrl, false);
        }
        addDefaultIntentExtras(intent, url);
        return intent;
    }
}
