package com.belravel.nba.mobile.rewards;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobileapp.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The rewards program: reports what the signed-in user does in the app (videos watched, articles
 * read, shares...) to the loyalty server, which gives points for them.
 */
public class LoyaltyManager {

    private static final String TAG = "LoyaltyManager";
    private static final String PREFS = "loyalty_prefs";
    private static final String PREF_TICKET = "loyalty_ticket";

    /** Rewards are reported only when the app's config turns the program on. */
    public static boolean YC_LOYALTY_ENABLED = false;

    private static boolean gameIsActive;
    private static boolean gameday;

    public enum UserActionType {
        OPEN_APP,
        PLAY_VIDEO,
        LIVE_MEDIA,
        LIVE_ANGLE,
        WATCH_REPLAY,
        LISTEN_POD,
        VIEW_ARTICLE,
        VIEW_BOX_SCORE,
        SHARE_CONTENT,
        TWEET
    }

    /** One thing the user did, with the title and id of the content when there is one. */
    public static class UserAction {
        public final UserActionType type;
        public final String title;
        public final String id;

        public UserAction(UserActionType type) {
            this(type, null, null);
        }

        public UserAction(UserActionType type, String title, String id) {
            this.type = type;
            this.title = title;
            this.id = id;
        }
    }

    public static void setGameIsActive(boolean active) {
        gameIsActive = active;
    }

    public static void setGameday(boolean isGameday) {
        gameday = isGameday;
    }

    public static String getLoyaltyCachedAccessTicket() {
        Context context = com.belravel.common.android.application.BaseApplication.getInstance();
        return context == null ? null : prefs(context).getString(PREF_TICKET, null);
    }

    /** Posts the action to the loyalty server in the background; nothing is sent without a ticket. */
    public static void reportAction(Context context, UserAction action) {
        if (!YC_LOYALTY_ENABLED || context == null || action == null) {
            return;
        }
        final String ticket = prefs(context).getString(PREF_TICKET, null);
        if (ticket == null) {
            return;
        }
        final String url = context.getString(R.string.loyalty_base_url) + "/action";
        final String body = "type=" + action.type.name()
                + "&title=" + encode(action.title) + "&id=" + encode(action.id)
                + "&gameActive=" + gameIsActive + "&gameday=" + gameday;
        new Thread(() -> {
            HttpURLConnection c = null;
            try {
                c = (HttpURLConnection) new URL(url).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.setRequestProperty("X-BelraVel-Ticket", ticket);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                DLog.v(TAG, "reported " + action.type + ": " + c.getResponseCode());
            } catch (Exception e) {
                DLog.v(TAG, "report failed: " + e);
            } finally {
                if (c != null) {
                    c.disconnect();
                }
            }
        }).start();
    }

    /** Forgets the loyalty ticket when the user signs out. */
    public static void logoutSync(Context context) {
        prefs(context).edit().remove(PREF_TICKET).commit();
    }

    /** The screen where the user signs in to the rewards program. */
    public static Class initLandingPage(Context context, boolean fromOnboarding) {
        return landingActivity();
    }

    /** The rewards hub: the signed-in landing screen, which opens ycUrl when given. */
    public static Class initUserHub(Context context, boolean fromOnboarding, boolean clearTop, String ycUrl) {
        return landingActivity();
    }

    /**
     * The sign-in landing screen, looked up by name: the rewards code is used by the video and
     * media screens, which do not otherwise depend on the sign-in screens.
     */
    private static Class landingActivity() {
        try {
            return Class.forName("com.belravel.nba.mobile.accounts.SSOLandingActivity");
        } catch (ClassNotFoundException e) {
            DLog.v(TAG, "no sign-in landing screen: " + e);
            return null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String encode(String s) {
        try {
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
