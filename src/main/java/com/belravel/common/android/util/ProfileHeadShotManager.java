/*
 * Keeps the profile picture URL in a static field mirrored to a private SharedPreferences file.
 * init must run before getProfileHeadShotUrl returns the stored value. The setters update the
 * field at once and the file asynchronously through apply().
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/** The signed-in user's profile picture URL, kept in preferences and shown on the profile menu entry and tab. */
public class ProfileHeadShotManager {

    private static final String PREFS = "Profile headshot prefs";
    private static final String KEY_URL = "Profile headshot url";

    private static String profileHeadShotUrl;

    public static void init(Context context) {
        profileHeadShotUrl = prefs(context).getString(KEY_URL, null);
    }

    public static void setProfileHeadShotUrl(Context context, String url) {
        profileHeadShotUrl = url;
        prefs(context).edit().putString(KEY_URL, url).apply();
    }

    public static void deleteProfileHeadShotUrl(Context context) {
        profileHeadShotUrl = null;
        prefs(context).edit().remove(KEY_URL).apply();
    }

    public static String getProfileHeadShotUrl() {
        return profileHeadShotUrl;
    }

    public static boolean profileHeadshotIsEmpty() {
        return TextUtils.isEmpty(profileHeadShotUrl);
    }

    private static SharedPreferences prefs(Context context) {
        // Uses the application context, so no activity is held, and the same file is written
        // whichever context is passed.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
