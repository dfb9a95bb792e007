/*
 * Turns each onboarding page's action type into an OnboardingPageAction that the flow calls with a
 * callback to continue. create checks PUSH, then LOCATION, and otherwise returns an action that
 * just continues. LocationPageAction also implements LocationPermissionRequestor: during call it
 * records whether it showed the dialog, and the host reads that flag afterwards.
 */
package com.belravel.nba.mobile.onboarding;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.belravel.common.android.onboarding.Action0;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.OnboardingPageAction;
import com.belravel.common.android.onboarding.OnboardingPageActionFactory;

/**
 * The page actions used when the onboarding config's factory gives none: PUSH registers for
 * notifications, LOCATION asks for the location permission (request code 2), any other page just
 * goes on.
 */
public class DefaultOnboardingPageActionFactory implements OnboardingPageActionFactory {

    @Override
    public OnboardingPageAction create(OnboardingPage page, Activity activity) {
        if (page.action == OnboardingPage.PageActionType.PUSH) {
            return new PushOnboardingPageAction(activity);
        }
        if (page.action == OnboardingPage.PageActionType.LOCATION) {
            return new LocationPageAction(activity);
        }
        // No action, or any other action type, lands here and continues at once by calling the
        // callback on the same thread.
        return new OnboardingPageAction() {
            @Override
            public void call(Action0 callback) {
                callback.call();
            }
        };
    }

    static class LocationPageAction implements OnboardingPageAction, LocationPermissionRequestor {
        private final Activity activity;
        private boolean requested;

        LocationPageAction(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void call(Action0 callback) {
            // The flag is set again on every call, so it reflects only the latest call: true
            // exactly when fine location was not yet granted.
            requested = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED;
            if (requested) {
                // Coarse location is asked along with fine, and the user's answer reaches the
                // activity's onRequestPermissionsResult under code 2.
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
            }
            // Called whether or not the dialog was shown, without waiting for the user's answer.
            callback.call();
        }

        @Override
        public boolean locationPermissionRequested() {
            return requested;
        }
    }
}
