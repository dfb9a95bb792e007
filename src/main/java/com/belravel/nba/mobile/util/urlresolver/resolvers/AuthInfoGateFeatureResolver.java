/*
 * Builds an info-gate Intent for an AUTH_INFO_GATE link from its featureID, infoWorkflowUuid,
 * ycURL and alwaysLaunchForm parameters. When the user is signed in and either no feature is named
 * or that feature is authenticated, the values go as extras to InfoGateActivity. Otherwise the
 * same values are handed to BelravelAccountManager.initLandingPage, whose Intent is returned
 * instead.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.InfoGateActivity;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;

public class AuthInfoGateFeatureResolver extends AbstractYcUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"AUTH_INFO_GATE"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        parseYCUrl(url);
        String featureId = url.getQueryParameter("featureID");
        String infoGateId = url.getQueryParameter("infoWorkflowUuid");
        String ycUrl = url.getQueryParameter("ycURL");
        String alwaysShowForm = url.getQueryParameter("alwaysLaunchForm");
        // Only "true", ignoring case, gives true. Any other value, or no parameter at all, gives
        // false.
        boolean alwaysLaunchForm = Boolean.parseBoolean(alwaysShowForm);
        if (TextUtils.isEmpty(ycUrl)) {
            return null;
        }
        YCUrl actionYcUrl = new YCUrl(ycUrl);
        Intent intent = null;
        // An empty featureID needs only a signed-in user. For example, featureID=abc also requires
        // isFeatureAuthenticated("abc").
        if (BelravelAccountManager.isUserAuthenticated() && (TextUtils.isEmpty(featureId) || BelravelAccountManager.isFeatureAuthenticated(featureId))) {
            intent = new Intent(context, InfoGateActivity.class);
            intent.putExtra("auth info gate feature id", featureId);
            intent.putExtra("info gate id", infoGateId);
            intent.putExtra("auth info gate feature ycurl", actionYcUrl);
            intent.putExtra("auth info gate always launch form", alwaysLaunchForm);
            return intent;
        } else {
            // Both this call and the direct path return without adding default extras from the
            // outer link.
            intent = BelravelAccountManager.initLandingPage(context, featureId, actionYcUrl, false, infoGateId, alwaysLaunchForm);
        }
        return intent;
    }
}
