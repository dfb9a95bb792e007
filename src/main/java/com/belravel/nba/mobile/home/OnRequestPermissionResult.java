package com.belravel.nba.mobile.home;

import android.app.Activity;

/** An integration initializer that wants the home screen's permission results. */
public interface OnRequestPermissionResult {
    void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
