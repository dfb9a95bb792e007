/*
 * Adds the push tag named by the tag query parameter, then optionally resolves a follow-up URL
 * taken from ycURL. When geoTag is "true", the tag goes to GeofenceManager and no follow-up is
 * resolved. Otherwise BetterC2DMManager updates the setting, and the follow-up runs only from its
 * success callbacks. Every path returns null, since all the work is done as side effects.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.util.Arrays;
import java.util.Collections;

public class PushAddTagResolver extends AbstractYcUrlResolver {

    public static final String FEATURE = "PUSH_ADD_TAG";

    /**
     * Shared with the listener below, which reads this field when a callback fires, so it sees
     * whatever the latest resolve on this instance stored.
     */
    private String featureUrl;

    @Override
    public Intent resolve(YCUrl url, final Context context) {

        String tag = url.getQueryParameter("tag");
        featureUrl = url.getQueryParameter("ycURL");
        // Boolean.valueOf ignores case and yields false for null. So "TRUE" gives true, while
        // "yes" or a missing parameter gives false.
        boolean isGeoTag = Boolean.valueOf(url.getQueryParameter("geoTag")); // geofence parsing

        // An empty or missing tag does nothing at all.
        if (!TextUtils.isEmpty(tag)) {
            if (isGeoTag) { // add geofence tag
                GeofenceManager.addEvent(context, "Scheduled add push tag task for tag: " + tag);
                GeofenceManager.syncTags(Arrays.asList(tag), Collections.<String>emptyList());
            } else { // add normal tag
                // Either success callback resolves the follow-up URL; both error callbacks do
                // nothing, so a failure leaves the user where they are.
                BetterC2DMManager.updateSetting(tag, true, new BetterC2DMManager.RegistrationListener() {
                    @Override
                    public void onRegistrationSuccess(BetterC2DMManager.C2DMCode code) {
                        if (!TextUtils.isEmpty(featureUrl))
                            YCUrlResolver.get().resolveUrl(featureUrl, context);
                    }

                    @Override
                    public void onRegistrationError(BetterC2DMManager.C2DMCode errorCode) {
                    }

                    @Override
                    public void onSettingsUpdateSuccess() {
                        if (!TextUtils.isEmpty(featureUrl))
                            YCUrlResolver.get().resolveUrl(featureUrl, context);
                    }

                    @Override
                    public void onSettingsUpdateError() {

                    }
                });
            }
        }

        return null;
    }

    @Override
    public String[] getFeatures() {
        return new String[]{FEATURE};
    }
}
