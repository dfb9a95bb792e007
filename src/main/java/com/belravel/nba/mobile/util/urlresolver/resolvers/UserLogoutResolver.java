/*
 * Asks the user to confirm logging out. On OK, it logs out synchronously through
 * BelravelAccountManager and then resolves the optional ycURL follow-up. Cancel does nothing. The
 * popup appears only when the context is an Activity; otherwise nothing happens. Null is always
 * returned.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelrero.ads.R;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

public class UserLogoutResolver extends AbstractYcUrlResolver {

    /**
     * Read when OK is tapped, not when resolve runs, so a later resolve on this instance changes
     * the follow-up target.
     */
    private String featureUrl;

    @Override
    public Intent resolve(YCUrl url, final Context context) {
        featureUrl = url.getQueryParameter("ycURL");

        if (context instanceof Activity) {
            // The OK label comes from the ads library's resources and the Cancel label from the
            // concessions library's resources.
            Popup.actionPopup((Activity) context, "Log Out", "Are you sure you want to log out?",
                    new Runnable() {
                        @Override
                        public void run() {
                            // Log out the BelravelAccountManager
                            BelravelAccountManager.logoutSync(context);
                            // redirect to feature url
                            if (!TextUtils.isEmpty(featureUrl))
                                YCUrlResolver.get().resolveUrl(featureUrl, context);
                        }
                    }, context.getString(R.string.ok), new Runnable() {
                        // Cancel closes the popup without logging out or redirecting.
                        @Override
                        public void run() {
                        }
                    }, context.getString(com.belravel.concessions.R.string.cancel));
        }
        return null;
    }

    @Override
    public String[] getFeatures() {
        return new String[]{"LOGOUT_USER"};
    }
}
