package com.belravel.nba.mobile.social.facebook;

import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

/** The Facebook sign-in of this device, through the Facebook SDK. */
public final class FacebookManager {

    private FacebookManager() {
    }

    /** Signs out of Facebook on this device only (the app's own account is left as it is). */
    public static void logoutLocal(Context context) {
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
    }
}
