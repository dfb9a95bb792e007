package com.belravel.common.android.media;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The small player docked at the bottom of the screens while audio or video keeps playing. This base shows
 * none; the app's docked media player extends it and is set as YinzMenuActivity.dockedPlayerManager.
 */
public class DockedPlayerManager {

    public boolean showAudioDockedPlayer() {
        return false;
    }

    public boolean showVideoDockedPlayer() {
        return false;
    }

    public View getAudioDockedView(Activity activity, ViewGroup container) {
        return null;
    }

    public View getVideoDockedView(Activity activity, ViewGroup container) {
        return null;
    }

    /** Stops updating the docked views of the activity that is leaving. */
    public void clearObservers(Activity activity) {
    }

    public void saveVideoLastKnownPosition(Activity activity) {
    }
}
