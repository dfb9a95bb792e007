/*
 * Turns on push notifications as an onboarding page action. On Android 13 and above without
 * POST_NOTIFICATIONS, it requests the permission with code 6 and returns without calling back, so
 * OnboardingActivity's permission result registers and advances. Otherwise it registers directly
 * and calls the callback once registration succeeds or fails.
 */
package com.belravel.nba.mobile.onboarding;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.belravel.common.android.onboarding.Action0;
import com.belravel.common.android.onboarding.OnboardingPageAction;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.NotificationTag;
import com.belravel.nba.mobile.c2dm.NotificationTags;
import com.belravel.nba.mobile.ticketmaster.TicketmasterManager;

import java.lang.ref.WeakReference;

/**
 * Encapsulates registering for push notifications in the Onboarding flow.
 */
class PushOnboardingPageAction implements OnboardingPageAction {

    /**
     * Weakly held so a pending action does not keep the activity alive; get() returns null once
     * the activity has been collected.
     */
    protected WeakReference<Activity> activity;

    public PushOnboardingPageAction(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }

    @Override
    public void call(final Action0 callback) {
        // Request the system permission if on Tiramisu:
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            final String[] REQUIRED_PERMISSION = new String[]{
                    Manifest.permission.POST_NOTIFICATIONS
            };
            // Without the permission it is requested, and the activity's result for request code 6
            // registers and goes on; when it is already granted, registration starts below.
            if (ActivityCompat.checkSelfPermission(activity.get(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity.get(), REQUIRED_PERMISSION, 6);
                return;
            }
        }

        // The callback fires on both success and error, so the onboarding flow moves on even when
        // registration fails.
        BetterC2DMManager.optIn(true, new BetterC2DMManager.RegistrationListener() {
            @Override
            public void onRegistrationSuccess(BetterC2DMManager.C2DMCode code) {
                DLog.v("Onboarding Notification registrion success.");

                NotificationTags tags = BetterC2DMManager.getTagData();
                String[] tagNames = new String[tags.size()];
                boolean[] states = new boolean[tags.size()];
                for (int i = 0; i < tags.size(); i++) {
                    NotificationTag tag = tags.get(i);
                    tagNames[i] = tag.tag_id;
                    // STH is enabled only when its default is on and Ticketmaster is authorized;
                    // every other tag follows its default.
                    if (tag.tag_id.equalsIgnoreCase("STH")) {
                        states[i] = tag.enabled_by_default && TicketmasterManager.isAuthorized();
                    } else {
                        states[i] = tag.enabled_by_default;
                    }
                    DLog.v(tagNames[i] + ":" + states[i]);
                }

                // The settings-update callbacks are empty, so the callback below runs without
                // waiting for the update to finish.
                BetterC2DMManager.updateSetting(tagNames, states, this);
                callback.call();
            }

            @Override
            public void onRegistrationError(BetterC2DMManager.C2DMCode code) {
                DLog.v("Onbaording Failed to register for notifications. Code: " + code);
                callback.call();
            }

            @Override
            public void onSettingsUpdateError() {

            }

            @Override
            public void onSettingsUpdateSuccess() {

            }
        });
    }




}
