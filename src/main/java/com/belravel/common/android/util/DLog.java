/*
 * Thin wrapper over Android's Log. Each level has an untagged form that logs under TAG and a
 * tagged form. Messages are Objects turned into text with String.valueOf, so a null message logs
 * as "null" instead of throwing.
 */
package com.belravel.common.android.util;

import android.util.Log;

/** The app's log: one tag for untagged messages, Throwables logged with their stack traces. */
public final class DLog {
    public static final String TAG = "Yinz";

    private DLog() {}

    public static void v(Object msg) { Log.v(TAG, String.valueOf(msg)); }

    public static void v(String tag, Object msg) { Log.v(tag, String.valueOf(msg)); }

    public static void d(Object msg) { Log.d(TAG, String.valueOf(msg)); }

    public static void d(String tag, Object msg) { Log.d(tag, String.valueOf(msg)); }

    public static void w(Object msg) { Log.w(TAG, String.valueOf(msg)); }

    public static void w(String tag, Object msg) { Log.w(tag, String.valueOf(msg)); }

    public static void e(Object msg) { Log.e(TAG, String.valueOf(msg)); }

    /**
     * Passing the Throwable to Log.e prints its stack trace after the message.
     */
    public static void e(String msg, Throwable t) { Log.e(TAG, msg, t); }

    public static void e(String tag, Object msg) { Log.e(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
}
