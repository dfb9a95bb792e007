package com.belravel.nba.mobile.util;

import android.Manifest;
import android.content.pm.PackageManager;

import com.belravel.android.integrations.rover.RoverIntegration;

/** Hands the answers of permission prompts on to the integrations that need them. */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    /** Tells Rover when the user has just granted the precise location permission. */
    public static void propagateLocationPermsToRover(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                RoverIntegration.INSTANCE.setLocationPermissionGranted();
            }
        }
    }
}
