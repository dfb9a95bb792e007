package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Implemented by an application that wants to follow the main screens' lifecycle; the screens
 * call it when their application implements it.
 */
public interface YinzLifecycleCallbacks {

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /** Returns true when it handled the back press. */
    boolean onBackPressed(Activity activity);

    void onConfigurationChanged(Configuration newConfig);
}
