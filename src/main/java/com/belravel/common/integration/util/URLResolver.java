package com.belravel.common.integration.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Turns a link (yc://feature/..., yc://action/..., a web address) into the Intent that opens it
 * and, unless told not to, starts that Intent.
 */
public abstract class URLResolver {

    public enum LaunchType {
        /** Start the screen on top of the current one. */
        PUSH_TOP,
        /** Start the screen and close the current one. */
        REPLACE_TOP,
        /** Only build the Intent; the caller starts it. */
        DO_NOT_LAUNCH
    }

    /** The Intent for the url, started as launchType says; null when nothing handles the url. */
    public abstract Intent intentForUrl(String url, Context context, LaunchType launchType);

    /** Starts the intent as launchType says. */
    protected void launch(Intent intent, Context context, LaunchType launchType) {
        if (intent == null || launchType == LaunchType.DO_NOT_LAUNCH) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (launchType == LaunchType.REPLACE_TOP && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
