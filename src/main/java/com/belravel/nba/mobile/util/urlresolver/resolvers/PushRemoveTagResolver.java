/*
 * Removes the push tag named by the tag query parameter, then resolves an optional follow-up URL
 * taken from ycURL. A geofence tag is removed through GeofenceManager, and the follow-up is
 * resolved at once. A normal tag is removed through BetterC2DMManager, and the follow-up waits for
 * one of its success callbacks. Nothing happens unless the device is registered with
 * BetterC2DMManager or the tag is a geofence tag. Every path returns null.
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

public class PushRemoveTagResolver extends AbstractYcUrlResolver {
    public final static String GCM_SERVICE_TAG = "PushRemoveTagResolver tag";
    public final static String FEATURE = "PUSH_REMOVE_TAG";

    private String featureUrl;

    @Override
    public Intent resolve(YCUrl url, final Context context) {
        String tag = url.getQueryParameter("tag");
        // Kept in a field read later by the listener callbacks, so a newer resolve call on this
        // instance changes what they resolve.
        featureUrl = url.getQueryParameter("ycURL");
        boolean isGeoTag = Boolean.valueOf(url.getQueryParameter("geoTag")); // geofence parsing

        // Geofence tags skip the registration check. An unregistered device asking to remove a
        // normal tag gets no action and no follow-up.
        if (BetterC2DMManager.isRegistered() || isGeoTag) {
            if (!TextUtils.isEmpty(tag)) {
                if (isGeoTag) { // remove geofence tag
                    GeofenceManager.addEvent(context, "Scheduled remove push tag task for tag: " + tag);
                    // The tag goes in the second list here, where the add resolver passes it in
                    // the first.
                    GeofenceManager.syncTags(Collections.<String>emptyList(), Arrays.asList(tag));
                    // Unlike the GCM branch, this branch does not wait for any confirmation before
                    // resolving the follow-up.
                    if (!TextUtils.isEmpty(featureUrl))
                        YCUrlResolver.get().resolveUrl(featureUrl, context);
                } else { // remove normal GCM tag
                    // Passing false turns the setting off. Either success callback resolves the
                    // follow-up, and the errors are ignored.
                    BetterC2DMManager.updateSetting(tag, false, new BetterC2DMManager.RegistrationListener() {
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
        }

        return null;
    }

    @Override
    public String[] getFeatures() {
        return new String[]{FEATURE};
    }
}
