package com.belravel.nba.mobile.home;

import android.app.Activity;

/**
 * An Application that wants to add to the home screen once its splash is gone; NBAHomeActivity
 * calls it with the id of the frame it may fill.
 */
public interface OnSplashGoneInterface {
    void onSplashGone(Activity activity, int containerId);
}
