package com.belravel.common.android.integrations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * Hands the activity lifecycle to the app's proximity (beacon) integrations and collects their status
 * indicator views for the title bar. This program ships no proximity integration, so there is nothing to
 * hand on and no indicator.
 */
public class ProximityIntegrationManager {

    public static void onActivityCreate(Bundle savedInstanceState, Activity activity) {
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityResume(Activity activity) {
    }

    public static void onActivityPause(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    public static void onActivityDestroy(Activity activity) {
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
    }

    public static ArrayList<View> getIndicatorViews(Activity activity) {
        return new ArrayList<>();
    }
}
