/*
 * Drives a home-screen widget that shows either a game card (preview, live or final) or an
 * offseason media card. onUpdate starts a WidgetUpdateTask, which reads the widget XML from the
 * network or a bundled resource, parses it into WidgetData, and loads team or media logos into
 * static bitmaps on a background thread. Its onPostExecute then calls populate on the main thread.
 * populate picks setGameView or setMediaView by state, starts or stops autoupdating and schedules
 * the next ACTION_UPDATE alarm. The autoupdate flag is a static field mirrored in
 * SharedPreferences, and onReceive reloads it from there before it handles ACTION_UPDATE or the
 * ACTION_AUTOUPDATE_SET toggle.
 */
package com.belravel.nba.mobile.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

/**
 * AppWidgetProvider whose static fields carry the autoupdate flag and the decoded logos across the
 * separate provider instances created for each broadcast in the same process.
 */
public class NBAAppWidget extends AppWidgetProvider {

    /**
     * onReceive acts on ACTION_UPDATE and ACTION_AUTOUPDATE_SET; any other action only reaches
     * super.onReceive.
     */
    public static final String ACTION_UPDATE = "belravel nhl app widget action setData";
    public static final String ACTION_AUTOUPDATE_ON = "belravel nhl app widget action autoupdate on";
    public static final String ACTION_AUTOUPDATE_OFF = "belravel nhl app widget action autoupdate off";
    public static final String ACTION_AUTOUPDATE_SET = "belravel nhl app widget action autoupdate set";

    /**
     * Private preferences file that holds only the autoupdate flag under PREF_AUTOUPDATE_ENABLED.
     */
    private static final String PREFS_FILE_NAME = "belravel nhl app widget preferences file name";

    private static final String PREF_AUTOUPDATE_ENABLED = "belravel nhl app widget preference autoupdate enabled";

    /** Is autoupdating currently enabled? */
    private static boolean autoupdating = false;

    /**
     * getLogoBitmapForUrl compares a requested URL against these before downloading; a null field
     * never matches, so the lookup falls through to a fresh download.
     */
    private static String homeLogoUrl, awayLogoUrl, mediaLogoUrl;

    /**
     * Written by WidgetUpdateTask.doInBackground and read by setGameView/setMediaView after
     * onPostExecute, so each render shows whatever the most recent fetch left here.
     */
    private static Bitmap awayLogo, homeLogo, mediaLogo;

    /**
     * Target for the longest bitmap edge in getOpts; a 1000 px wide logo gets sample size
     * ceil(1000/320) = 4 and decodes to 250 px.
     */
    private static final int IMAGE_MAX_SIZE = 320;

    // read and restore autoupdate preference
    @Override
    public void onEnabled(Context context) {
        // load the last saved state of the autoupdate preference
        SharedPreferences app_widget_prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        // With no saved value, autoupdating defaults to on.
        autoupdating = app_widget_prefs.getBoolean(PREF_AUTOUPDATE_ENABLED, true);
    }

    // Fetch widget data in the background, then populate all widgets
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A new task per call keeps the network fetch and logo decoding off the main thread; the
        // widgets are only redrawn once the task's onPostExecute runs.
        WidgetUpdateTask widgetUpdateTask = new WidgetUpdateTask(context, appWidgetManager, appWidgetIds);
        widgetUpdateTask.execute((Void) null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reloaded on every broadcast because the static field starts as false in a fresh process;
        // the stored value, or true when none is saved, is the source of truth.
        autoupdating = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).getBoolean(PREF_AUTOUPDATE_ENABLED, true);
        // check action
        String action = intent.getAction();
        if (action != null) {

            // This action comes from the alarm set in scheduleUpdate as well as from any explicit
            // refresh request.
            if(action.equals(ACTION_UPDATE)) {
                // Manual update requested. Fetch data and refresh views.
                dispatchUpdate(context);
            }
            else if (action.equals(ACTION_AUTOUPDATE_SET)) {

                // Toggle autoupdate and refresh views
                autoupdating = !autoupdating;

                // The toggled value is persisted so the next broadcast, which reloads the flag
                // from here, sees the same state.
                SharedPreferences.Editor app_widget_prefs_editor =
                        context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).edit();

                app_widget_prefs_editor.putBoolean(PREF_AUTOUPDATE_ENABLED, autoupdating);
                // commit writes synchronously, so the new value is stored before dispatchUpdate
                // starts a task whose populate reads the static flag.
                app_widget_prefs_editor.commit();

                // Refreshes the views first; populate later starts or stops autoupdating again,
                // based on whether the fetched state is GAME.
                dispatchUpdate(context);

                if (autoupdating) {
                    startAutoupdating(context);
                } else {
                    stopAutoupdating(context);
                }
            }
        }

        // Lets the base class route the standard widget broadcasts to onUpdate, onEnabled and the
        // other callbacks, after the flag has already been reloaded above.
        super.onReceive(context, intent);
    }

    /**
     * Dispatches an update request to the {@link NBAAppWidget} {@link AppWidgetProvider}
     * Fetch latest data and refresh the list of views.
     * @param context A {@link Context} instance
     */
    private void dispatchUpdate(Context context) {

        AppWidgetManager thisWidget = AppWidgetManager.getInstance(context);

        // Collects the ids of every placed instance of this provider, so one fetch refreshes all
        // of them.
        int[] widgetIds = thisWidget.getAppWidgetIds(new ComponentName(context, NBAAppWidget.class));

        // Update all widgets of this provider
        onUpdate(context, thisWidget, widgetIds);

    }

    // Set game view as the current view for all widgets
    // The current view is the view that's initially shown;
    // touching the widget opens the widget launch intent.
    private void setGameView(Context context,
                             Handler handler,
                             AppWidgetManager  appWidgetManager,
                             int[] appWidgetIds,
                             WidgetData data) {

        // Each text element is drawn through getFontBitmap and set as an image, so the widget's
        // typefaces come from FontService rather than from the layout.
        DLog.v("Widget", "Widget setGameView");

        // With null data no RemoteViews are pushed, so every widget keeps whatever it last showed.
        if (data == null) {
            return;
        }

        for (int appWidgetId : appWidgetIds) {

            final String packageName = context.getPackageName();
            // A fresh RemoteViews per widget means any view not set below shows its layout
            // default.
            RemoteViews widgetView = new RemoteViews(packageName, R.layout.widget_game);

            // Apps other than NHL and AHL read scoreData, while NHL and AHL read gameData; a
            // payload missing the matching object draws nothing but the touch target.
            if (!Config.isNHLApp() && !Config.isAHLApp()) {
                if (data != null && data.scoreData != null) {

                    // Before a game, the score slots hold the team records at 20 dp, and the date
                    // and time lines appear only when they have text.
                    if (data.state == WidgetData.State.PREVIEW) {
                        // away & home records
                        widgetView.setImageViewBitmap(R.id.widget_game_away_score, getFontBitmap(context, data.scoreData.awayTeam.record, R.color.text_white, FONTS.LEAGUE, 20.f));

                        widgetView.setImageViewBitmap(R.id.widget_game_home_score, getFontBitmap(context, data.scoreData.homeTeam.record, R.color.text_white, FONTS.LEAGUE, 20.f));

                        // date
                        if (data.scoreData.date != null && !"".equals(data.scoreData.date)) {
                            widgetView.setImageViewBitmap(R.id.widget_game_date, getFontBitmap(context, data.scoreData.date, R.color.text_light_gray, FONTS.MAVEN_BOLD, 10.f));

                            widgetView.setViewVisibility(R.id.widget_game_date, View.VISIBLE);
                        } else {

                            widgetView.setViewVisibility(R.id.widget_game_date, View.GONE);
                        }

                        // time
                        if (data.scoreData.isTBA) {

                            // TBA text takes priority over any time value, so a TBA game never
                            // shows its time string.
                            widgetView.setImageViewBitmap(R.id.widget_game_time, getFontBitmap(context, data.scoreData.tBAText, R.color.text_light_gray, FONTS.MAVEN_BOLD, 10.f));

                            widgetView.setViewVisibility(R.id.widget_game_time, View.VISIBLE);
                        } else if (data.scoreData.time != null && !"".equals(data.scoreData.time)) {

                            widgetView.setImageViewBitmap(R.id.widget_game_time, getFontBitmap(context, data.scoreData.time, R.color.text_light_gray, FONTS.MAVEN_BOLD, 10.f));

                            widgetView.setViewVisibility(R.id.widget_game_time, View.VISIBLE);
                        } else {
                            widgetView.setViewVisibility(R.id.widget_game_time, View.GONE);
                        }
                    } else {// GAME || FINAL

                        // away & home scores
                        if (data.state == WidgetData.State.GAME) {

                            // A live game shows scores at 36 dp and hides the date; the status
                            // line joins quarter and clock with a space, e.g. "3rd" and "5:12"
                            // give "3rd 5:12".
                            widgetView.setImageViewBitmap(R.id.widget_game_away_score, getFontBitmap(context, data.scoreData.awayTeam.score, R.color.text_white, FONTS.LEAGUE, 36.f));


                            widgetView.setImageViewBitmap(R.id.widget_game_home_score, getFontBitmap(context, data.scoreData.homeTeam.score, R.color.text_white, FONTS.LEAGUE, 36.f));


                            widgetView.setViewVisibility(R.id.widget_game_date, View.GONE);

                            // status
                            widgetView.setImageViewBitmap(R.id.widget_game_time, getFontBitmap(context, data.scoreData.quarter + " " + data.scoreData.clock, R.color.text_light_gray, FONTS.MAVEN_BOLD, 12.f));

                        } else {
                            // Any state other than PREVIEW or GAME shows the scores with
                            // scoreData.line as the status text.
                            widgetView.setImageViewBitmap(R.id.widget_game_away_score, getFontBitmap(context, data.scoreData.awayTeam.score, R.color.text_white, FONTS.LEAGUE, 36.f));

                            widgetView.setImageViewBitmap(R.id.widget_game_home_score, getFontBitmap(context, data.scoreData.homeTeam.score, R.color.text_white, FONTS.LEAGUE, 36.f));

                            widgetView.setViewVisibility(R.id.widget_game_date, View.GONE);

                            widgetView.setImageViewBitmap(R.id.widget_game_time, getFontBitmap(context, data.scoreData.line, R.color.text_light_gray, FONTS.MAVEN_BOLD, 12.f));

                        }
                    }

                    // logos
                    if (awayLogo != null) {
                        // A missing logo is made INVISIBLE rather than GONE, so it keeps its space
                        // and the rest of the layout stays in place.
                        widgetView.setImageViewBitmap(R.id.widget_game_away_logo, awayLogo);
                    } else {
                        widgetView.setViewVisibility(R.id.widget_game_away_logo, View.INVISIBLE);
                    }

                    if (homeLogo != null) {

                        widgetView.setImageViewBitmap(R.id.widget_game_home_logo, homeLogo);
                    } else {

                        widgetView.setViewVisibility(R.id.widget_game_home_logo, View.INVISIBLE);
                    }

                    // game name
                    widgetView.setImageViewBitmap(R.id.widget_game_matchup, getFontBitmap(context, data.scoreData.awayTeam.triCode + " @ " + data.scoreData.homeTeam.triCode, R.color.text_white, FONTS.LEAGUE, 20.f));
                }
            } else {// NHL or AHL

                // The NHL/AHL branch mirrors the one above but uses gameData.
                if (data != null && data.gameData != null) {

                    // Preview layout: records at 20 dp, with the optional date and either the TBA
                    // text or the time.
                    if (data.state == WidgetData.State.PREVIEW) {

                        // away & home records
                        widgetView.setImageViewBitmap(R.id.widget_game_away_score, getFontBitmap(context, data.gameData.awayTeam.record, R.color.text_white, FONTS.LEAGUE, 20.f));


                        widgetView.setImageViewBitmap(R.id.widget_game_home_score, getFontBitmap(context, data.gameData.homeTeam.record, R.color.text_white, FONTS.LEAGUE, 20.f));

                        // date
                        if (data.gameData.date != null && !"".equals(data.gameData.date)) {

                            widgetView.setImageViewBitmap(R.id.widget_game_date, getFontBitmap(context, data.gameData.date, R.color.text_light_gray, FONTS.MAVEN_BOLD, 10.f));

                            widgetView.setViewVisibility(R.id.widget_game_date, View.VISIBLE);
                        } else {

                            widgetView.setViewVisibility(R.id.widget_game_date, View.GONE);
                        }

                        // time
                        if (data.gameData.isTBA) {

                            widgetView.setImageViewBitmap(R.id.widget_game_time, getFontBitmap(context, data.gameData.tBAText, R.color.text_light_gray, FONTS.MAVEN_BOLD, 10.f));

                            widgetView.setViewVisibility(R.id.widget_game_time, View.VISIBLE);
                        } else if (data.gameData.time != null && !"".equals(data.gameData.time)) {

                            widgetView.setImageViewBitmap(R.id.widget_game_time, getFontBitmap(context, data.gameData.time, R.color.text_light_gray, FONTS.MAVEN_BOLD, 10.f));

                            widgetView.setViewVisibility(R.id.widget_game_time, View.VISIBLE);
                        } else {

                            widgetView.setViewVisibility(R.id.widget_game_time, View.GONE);
                        }
                    } else {// GAME || FINAL

                        // away & home scores

                        widgetView.setImageViewBitmap(R.id.widget_game_away_score, getFontBitmap(context, data.gameData.awayTeam.score, R.color.text_white, FONTS.LEAGUE, 36.f));


                        widgetView.setImageViewBitmap(R.id.widget_game_home_score, getFontBitmap(context, data.gameData.homeTeam.score, R.color.text_white, FONTS.LEAGUE, 36.f));

                        // Unlike the other branch, live and final games share one path here, and
                        // the status line always comes from gameData.state1.
                        widgetView.setViewVisibility(R.id.widget_game_date, View.GONE);

                        // status
                        widgetView.setImageViewBitmap(R.id.widget_game_time, getFontBitmap(context, data.gameData.state1, R.color.text_light_gray, FONTS.MAVEN_BOLD, 12.f));

                    }

                    // logos
                    if (awayLogo != null) {

                        widgetView.setImageViewBitmap(R.id.widget_game_away_logo, awayLogo);
                    } else {

                        widgetView.setViewVisibility(R.id.widget_game_away_logo, View.INVISIBLE);
                    }

                    if (homeLogo != null) {

                        widgetView.setImageViewBitmap(R.id.widget_game_home_logo, homeLogo);
                    } else {

                        widgetView.setViewVisibility(R.id.widget_game_home_logo, View.INVISIBLE);
                    }

                    // game name
                    widgetView.setImageViewBitmap(R.id.widget_game_matchup, getFontBitmap(context, data.gameData.awayTeam.triCode + " @ " + data.gameData.homeTeam.triCode, R.color.text_white, FONTS.LEAGUE, 20.f));
                }

            }

            // When a user touches the widget, open the widget launch intent
            PendingIntent userTouched = PendingIntent.getActivity(context, appWidgetId, getWidgetLaunchIntent(context, appWidgetId), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // Using appWidgetId as the request code in the PendingIntent above keeps one distinct
            // intent per widget, and FLAG_UPDATE_CURRENT refreshes its extras on each render.
            widgetView.setOnClickPendingIntent(R.id.widget_root, userTouched);
            // Replaces the widget's whole view tree with this RemoteViews.
            appWidgetManager.updateAppWidget(appWidgetId, widgetView);
        }
    }

    /**
     * Set offseason view for all widgets
     */
    private void setMediaView(Context context, Handler handler, AppWidgetManager  appWidgetManager, int[] appWidgetIds, WidgetData data) {

        // Offseason card: an optional logo plus a headline and description, with the same launch
        // target as the game card.
        DLog.v("Widget", "Widget setMediaView");

        for (int appWidgetId : appWidgetIds) {
            DLog.v("Widget", "setData widget: " + appWidgetId);

            // Built from widget_media rather than widget_game, so switching states swaps the whole
            // layout.
            RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.widget_media);

            // Here a missing logo is GONE, collapsing its space, unlike the game card.
            if (mediaLogo != null) {

                widgetView.setImageViewBitmap(R.id.widget_media_logo, mediaLogo);
            } else {
                widgetView.setViewVisibility(R.id.widget_media_logo, View.GONE);
            }

            if (!Config.isNHLApp() && !Config.isAHLApp()) {

                // An OFFSEASON payload may come without media data. Only the first headline is
                // shown.
                if (data.mediaData != null && !data.mediaData.headlines.isEmpty()) {

                    // Only the first headline is shown, and its triCode is also the one
                    // WidgetUpdateTask used to load mediaLogo.
                    WidgetData.Headline headline = data.mediaData.headlines.get(0);

                    // A headline with a null or empty description hides the description view and
                    // shows the headline alone.
                    if (headline.description == null || headline.description.isEmpty()) {

                        widgetView.setImageViewBitmap(R.id.widget_media_headline, getFontBitmap(context, headline.headline, R.color.text_white, FONTS.LEAGUE, 20.f));

                        widgetView.setViewVisibility(R.id.widget_media_description, View.GONE);
                    } else {

                        widgetView.setImageViewBitmap(R.id.widget_media_headline, getFontBitmap(context, headline.headline, R.color.text_white, FONTS.LEAGUE, 20.f));

                        widgetView.setImageViewBitmap(R.id.widget_media_description, getFontBitmap(context, headline.description, R.color.text_light_gray, FONTS.MAVEN, 12.f));

                    }
                }
            } else {

                // NHL/AHL payloads carry a single headline and description directly on mediaData
                // instead of a headline list.
                widgetView.setImageViewBitmap(R.id.widget_media_headline, getFontBitmap(context, data.mediaData.headline, R.color.text_white, FONTS.LEAGUE, 20.f));

                widgetView.setImageViewBitmap(R.id.widget_media_description, getFontBitmap(context, data.mediaData.description, R.color.text_light_gray, FONTS.MAVEN, 12.f));
            }

            // app launch intent
            PendingIntent pendingLaunchIntent = PendingIntent.getActivity(context, appWidgetId,
                    getWidgetLaunchIntent(context, appWidgetId), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            widgetView.setOnClickPendingIntent(R.id.widget_root, pendingLaunchIntent);

            appWidgetManager.updateAppWidget(appWidgetId, widgetView);
        }
    }

    /**
     * The NHL app opens the game stats tab, passing the widget id and a selected type of 0; every
     * other app opens the home screen.
     */
    private Intent getWidgetLaunchIntent(Context context, int appWidgetId) {

        if (Config.isNHLApp()) {
            Intent launchIntent = new Intent(context, GameStatsTabActivity.class);
            launchIntent.putExtra("YinzMenuActivity id param", appWidgetId);
            launchIntent.putExtra("Game stats tab activity extra selected type", 0);
            return launchIntent;
        }
        return getHomeIntent(context);
    }

    private Intent getHomeIntent(Context context) {

        // Cards-style apps use NBAHomeActivity and all others use HomeActivity.
        return new Intent(context, Config.isCardsStyleApp() ? NBAHomeActivity.class : HomeActivity.class);
    }

    // populate widget information based on widget state
    private void populate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, WidgetData data) {

        Handler handler = new Handler();

        // If no data, default to game view
        if (data == null) {
            // With null data, setGameView returns at once, and this return skips the autoupdate
            // and alarm handling, so no new alarm is set from this update.
            setGameView(context, handler, appWidgetManager, appWidgetIds, data);
            return;
        }

        // Update based on state
        WidgetData.State state = data.state;
        // Only OFFSEASON gets the media card; every other state, including unknown ones via
        // default, gets the game card.
        switch (state) {

            case PREVIEW:
            case GAME:
            case FINAL:
                setGameView(context, handler, appWidgetManager, appWidgetIds, data);
                break;
            case OFFSEASON:
                setMediaView(context, handler, appWidgetManager, appWidgetIds, data);
                break;
            default:
                setGameView(context, handler, appWidgetManager, appWidgetIds, data);
                break;
        }

        // Handle autoupdating
        if (data.state == WidgetData.State.GAME && autoupdating) {
            // Autoupdating runs only during a live game with the flag on; any other state or a
            // disabled flag stops it.
            startAutoupdating(context);
        } else {
            stopAutoupdating(context);
        }

        // Schedule the next update
        if (data.updatePeriod > 0) {
            // updatePeriod is in milliseconds; zero or a negative value leaves any earlier alarm
            // in place, and no new one is set.
            scheduleUpdate(context, data.updatePeriod);
        }
    }

    // Fetch a bitmap for a URL to a logo
    private Bitmap getLogoBitmapForUrl(String urlString) {

        // check if we've already loaded the bitmap, if so return it
        if (homeLogoUrl != null && homeLogoUrl.equals(urlString)) {
            // The URL is checked against the home, away and media URLs in that order, returning
            // the matching stored bitmap without a download.
            return homeLogo;
        } else if (awayLogoUrl != null && awayLogoUrl.equals(urlString)) {
            return awayLogo;
        } else if (mediaLogoUrl != null && mediaLogoUrl.equals(urlString)) {
            return mediaLogo;
        }

        // This is a new URL, load in bitmap and return it
        try {
            // The request runs synchronously, so this method must only be called off the main
            // thread, as doInBackground does.
            Connection connection = ConnectionFactory.getConnection(urlString, ConnectionFactory.RequestMethod.GET, null, null, null, false, false, true, 30000, 30000);
            // A response without data is logged and ends in the null return below.
            if (connection.data != null) {

                // Decode the bitmap with a reduced sample size
                BitmapFactory.Options opts = getOpts(connection.data);
                try {
                    // First decode at the sample size computed from the image bounds.
                    return BitmapFactory.decodeByteArray(connection.data, 0, connection.data.length, opts);
                } catch (OutOfMemoryError oom) {
                    // Catch the error, shrink the sample size, and try again!
                    DLog.e("Widget: Out of memory decoding (" + urlString + ")", oom);
                    try {
                        // Each retry halves the image through getNextOpts, e.g. a sample size of 4
                        // becomes 8 and then 16 before giving up.
                        opts = getNextOpts(opts);
                        return BitmapFactory.decodeByteArray(connection.data, 0, connection.data.length, opts);
                    } catch (OutOfMemoryError oom2) {
                        // Still not working? Shrink sample size again and try again.
                        DLog.e("Widget: Double Out of memory decoding (" + urlString + ")", oom2);
                        try {
                            opts = getNextOpts(opts);
                            return BitmapFactory.decodeByteArray(connection.data, 0, connection.data.length, opts);
                        } catch (OutOfMemoryError oom3) {
                            // Give up and return null.
                            DLog.e("Widget: Triple Out of memory decoding (" + urlString + ")", oom3);
                        }

                    }
                }
            } else {
                DLog.v("Widget", "Connection data is null loading widget logo from url: " + urlString);
            }
        } catch (Exception e) {
            DLog.e("Error fetching widget logo from url: " + urlString, e);
        }
        // Every failure path returns null, and setGameView/setMediaView then hide the logo view.
        return null;
    }

    /**
     * First step of the OOM hack, set the sample size properly
     *
     * @return new options
     */
    private static BitmapFactory.Options getOpts(byte[] data) {
        // First pass with inJustDecodeBounds only reads the width and height into options; no
        // pixels are allocated.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        options.inInputShareable = true;

        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        final int maxSize = options.outWidth > options.outHeight ? options.outWidth : options.outHeight;
        // The longest edge divided by IMAGE_MAX_SIZE, rounded up, gives the sample size, e.g.
        // 500x200 gives ceil(500/320) = 2, and a 100 px image gives 1, so it is not scaled.
        int sampleSize = (int) Math.ceil(maxSize / (double) IMAGE_MAX_SIZE);

        // If the bounds decode fails, outWidth and outHeight are -1, and ceil(-1/320) gives 0;
        // forcing 1 makes the real decode use full size.
        if (sampleSize == 0) {
            sampleSize = 1;
        }

        // Build the final options to be used to decode the bitmap
        BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
        // New options without inJustDecodeBounds, so the decode in getLogoBitmapForUrl returns
        // actual pixels.
        scaleOptions.inSampleSize = sampleSize;
        scaleOptions.inPurgeable = true;
        scaleOptions.inInputShareable = true;

        return scaleOptions;
    }

    /**
     * We got an OOM at the sample size level, set the sample size bigger and try again
     *
     * @return new options
     */
    private static BitmapFactory.Options getNextOpts(BitmapFactory.Options oldOptions) {

        // Build the final options to be used to decode the bitmap
        BitmapFactory.Options scaleOptions = new BitmapFactory.Options();

        // The step up is 0 to 1, 1 to 2 and 2 to 4, and everything else doubles, so each retry
        // decodes a smaller bitmap than the previous attempt.
        switch (oldOptions.inSampleSize) {
            case 0:
                scaleOptions.inSampleSize = 1;
                break;
            case 1:
                scaleOptions.inSampleSize = 2;
                break;
            case 2:
                scaleOptions.inSampleSize = 4;
                break;
            default:
                scaleOptions.inSampleSize = oldOptions.inSampleSize * 2;
                break;

        }

        // Carries over the same purgeable and shareable flags that getOpts sets.
        scaleOptions.inPurgeable = true;
        scaleOptions.inInputShareable = true;

        return scaleOptions;
    }

    /**
     * Selects the FontService typeface in getFontBitmap: LEAGUE is the title face and is also the
     * default, MAVEN the regular face and MAVEN_BOLD the bold face.
     */
    private static enum FONTS {
        LEAGUE,
        MAVEN,
        MAVEN_BOLD
    }

    /**
     * Renders one line of text into a bitmap, so the chosen typeface shows through an ImageView in
     * the RemoteViews.
     */
    public static Bitmap getFontBitmap(Context context, String str, int color_resource, FONTS font, float cssSize) {
        // cssSize is in dp; for example 20 dp at a display density of 2 gives a 40 px text size.
        int font_size = convertDiptoPix(context, cssSize);
        // Text is limited to three quarters of widget_min_width, so long headlines end in an
        // ellipsis instead of overflowing.
        int max_width = (int) Math.round(context.getResources().getDimension(R.dimen.widget_min_width) * 0.75);
        // Horizontal padding on each side, e.g. 40 / 9 = 4 px, so the first and last glyphs are
        // not clipped.
        int border = font_size / 9;
        Typeface typeface;
        switch(font) {
            case MAVEN_BOLD:
                typeface = FontService.primaryBold();
                break;
            case MAVEN:
                typeface = FontService.primaryRegular();
                break;
            case LEAGUE:
            default:
                typeface = FontService.titleRegular();
                break;
        }

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(typeface);
        textPaint.setColor(ContextCompat.getColor(context, color_resource));
        textPaint.setTextSize(font_size);

        // The measured width below uses the ellipsized string, so the bitmap is no wider than the
        // max width plus the border.
        String ellipsizedString = TextUtils.ellipsize(str, textPaint, max_width, TextUtils.TruncateAt.END).toString();

        float len = textPaint.measureText(ellipsizedString);

        // Height is font_size / 0.75, e.g. 40 px text gives a 53 px tall bitmap, leaving room
        // below the baseline for descenders.
        Bitmap myBitmap = Bitmap.createBitmap((int) (len + (border * 2)), (int) (font_size / 0.75f), Bitmap.Config.ARGB_8888);
        Canvas myCanvas = new Canvas(myBitmap);
        // Drawing at y = font_size puts the baseline at the text size, so ascenders fit above it.
        myCanvas.drawText(ellipsizedString, border, font_size, textPaint);
        return myBitmap;
    }

    public static int convertDiptoPix(Context context, float dip) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The cast truncates, so fractional pixel results round down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
    }

    // start autoupdating via the update worker
    private void startAutoupdating(Context context) {
        // Starting autoupdate is handed off to WidgetUpdateWorker through its companion's
        // sendUpdate.
        WidgetUpdateWorker.Companion.sendUpdate(context);
    }

    // stop the service from autoupdating
    private void stopAutoupdating(Context context) {
        // Stopping means stopping WidgetUpdateService by its explicit intent.
        Intent serviceIntent = new Intent(context, WidgetUpdateService.class);
        context.stopService(serviceIntent);
    }

    // schedule the next update of the widget via an alarm manager
    private void scheduleUpdate(Context context, long millis) {

        // Explicit intent to this provider, so the alarm reaches onReceive, which calls
        // dispatchUpdate.
        Intent updateIntent = new Intent(context, NBAAppWidget.class);
        updateIntent.setAction(ACTION_UPDATE);

        // The same request code and action give the same PendingIntent each time, so a new alarm
        // replaces any pending one.
        PendingIntent updatePI = PendingIntent.getBroadcast(context, 0, updateIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device; an alarm that falls due while asleep fires the next time
        // the device wakes.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + millis, updatePI);
    }

    /**
     * Class to load data for widget updates
     */
    private class WidgetUpdateTask extends AsyncTask<Void, Void, WidgetData> {

        /**
         * Captured from onUpdate so onPostExecute can pass them to populate after the fetch.
         */
        private Context context;
        private AppWidgetManager manager;
        private int[] ids;

        public WidgetUpdateTask(Context context, AppWidgetManager manager, int[] ids) {
            this.context = context;
            this.manager = manager;
            this.ids = ids;
        }

        @Override
        protected WidgetData doInBackground(Void... params) {

            Connection connection;
            // With CANNED set, the bundled raw widget resource is read instead of the network.
            if (Config.CANNED) {
                connection = ConnectionFactory.openResource(context, R.raw.widget);
            }
            else {
                connection = ConnectionFactory.getConnection(
                        Config.urlWithPath(context, R.string.LOADING_PATH_WIDGET)
                        , ConnectionFactory.RequestMethod.GET
                        , null
                        , null
                        , null
                        , true
                        , true
                        , false
                );
            }

            // Invalid data makes the task return null, and populate then leaves the widgets
            // unchanged.
            if (connection.dataValid) {
                Node rootNode = NodeFactory.nodeFromBytes(connection.data);

                WidgetData widgetData = new WidgetData(rootNode);

                // Get logos if this is a game
                if(widgetData.state != WidgetData.State.OFFSEASON) {

                    // Logo downloads happen here because getLogoBitmapForUrl does network I/O; the
                    // results land in the static fields that setGameView reads.
                    if (!Config.isNHLApp() && !Config.isAHLApp()) {

                        awayLogo = getLogoBitmapForUrl(LogoFactory.logoUrl(widgetData.scoreData.awayTeam.triCode, LogoFactory.BackgroundType.DARK));
                        homeLogo = getLogoBitmapForUrl(LogoFactory.logoUrl(widgetData.scoreData.homeTeam.triCode, LogoFactory.BackgroundType.DARK));
                    } else {

                        awayLogo = getLogoBitmapForUrl(LogoFactory.logoUrl(widgetData.gameData.awayTeam.triCode, LogoFactory.BackgroundType.DARK));
                        homeLogo = getLogoBitmapForUrl(LogoFactory.logoUrl(widgetData.gameData.homeTeam.triCode, LogoFactory.BackgroundType.DARK));
                    }
                }
                else if(widgetData.mediaData != null && !widgetData.mediaData.headlines.isEmpty()) { // Load secondary image for Offseason media

                    DLog.v("Widget", "Loading offseason widget logo for tricode: " + widgetData.mediaData.headlines.get(0).triCode);
                    // Uses the first headline's triCode, the same headline that setMediaView
                    // renders.
                    mediaLogo = getLogoBitmapForUrl(LogoFactory.logoUrl(widgetData.mediaData.headlines.get(0).triCode, LogoFactory.BackgroundType.DARK));
                } else {
                    // Cleared so a previous media logo is not shown with a payload that has no
                    // headlines.
                    mediaLogo = null;
                }

                return widgetData;

            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(WidgetData data) {
            // Runs on the main thread, where populate builds RemoteViews and sets alarms.
            populate(context, manager, ids, data);
        }
    }
}
