/*
 * Shows a team's game schedule as a list of section header rows and game rows, and lets the user
 * subscribe to the schedule as a device calendar. The team id comes from the launching intent and
 * is returned by getLoadingId. loadWithNode keeps the parsed ScheduleData, and populate turns it
 * into rows, scrolls once to the default game and may reveal the calendar button that
 * populateTitlebar creates hidden. Tapping a game row opens its stats screen, and image callbacks
 * place logos into the visible row tagged with that game's id. The calendar subscription re-enters
 * addToCalendar after each permission grant, asking for account access, then calendar read, then
 * calendar write, before confirming and starting a sync.
 */
package com.belravel.nba.mobile.gamestats.schedule;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.belravel.common.android.loading.ListLoadingActivity;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.sync.CalendarSyncListener;
import com.belravel.nba.mobile.calendar.sync.CalendarUpdateSyncAdapter;
import com.belravel.nba.mobile.calendar.sync.CalendarUpdateSyncReceiver;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.NCAABoxScoreActivity;
import com.belravel.nba.mobile.gamestats.schedule.data.GameSection;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleData;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.gamestats.schedule.list.ScheduleListAdapter;
import com.belravel.nba.mobile.gamestats.schedule.list.ScheduleRow;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.Calendar;

public class GamestatsScheduleActivity extends ListLoadingActivity<ScheduleRow> implements ImageCache.ImageCacheListener, ActivityCompat.OnRequestPermissionsResultCallback
{

    /**
     * Distinct request codes for the three permissions the calendar flow asks for;
     * onRequestPermissionsResult accepts only these three and treats them alike.
     */
    private static final int REQUEST_GET_ACCOUNTS = 1;
    private static final int REQUEST_WRITE_CALENDAR = 2;
    private static final int REQUEST_READ_CALENDAR = 3;

    /**
     * Intent extra key holding the team id that onCreate reads.
     */
    public static final String EXTRA_TEAMID = "gametracker teamid";

    /**
     * Parsed schedule; null until loadWithNode runs, which addToCalendar checks before building
     * the calendar name.
     */
    private ScheduleData data;
    private String teamId;
    /**
     * Set after the first automatic scroll, so later populate calls keep the user's own scroll
     * position.
     */
    private boolean hasScrolledPreviously = false;

    /**
     * Title bar subscribe button, assigned in populateTitlebar; populate and the sync callbacks
     * rely on it already being set.
     */
    private View calDownloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The team id is read before super.onCreate so that it is already set should the base
        // class call getLoadingId while creating.
        teamId = getIntent().getStringExtra(EXTRA_TEAMID);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getLoadingId()
    {
        return teamId;
    }

    @Override
    protected void loadWithNode(Node node)
    {
        data = new ScheduleData(node);
    }

    @Override
    protected int getLoadingPath()
    {
        return R.string.LOADING_PATH_GAME_LIST;
    }

    @Override
    protected void populate()
    {
        // Builds a flat row list: one header row per section, followed by one row per game in that
        // section. For example, two sections of three games give eight rows, and a default game
        // that is second in the second section lands at index 6.
        ArrayList<ScheduleRow> rows = new ArrayList<>();

        int rowNum = 1;
        int defaultGameRow = -1;
        for (GameSection section : data)
        {
            rows.add(new ScheduleRow(section));
            for (ScheduleGameStats game : section)
            {
                // The row index of the default game is recorded here, taken from the rows added so
                // far so that section header rows are counted.
                if (game.id != null && data.defaultGameId.equalsIgnoreCase(game.id))
                {
                    defaultGameRow = rows.size();
                }
                else
                {
                    rowNum++;
                }
                rows.add(new ScheduleRow(game, data.client));
            }
        }

        // The adapter gets the new rows before the list is redrawn, so the scroll below targets a
        // valid index.
        Log.d("defaultgameid", data.defaultGameId);
        listAdapter.setItems(rows);

        list.invalidateViews();

        if (defaultGameRow > -1 && !hasScrolledPreviously)
        {
            list.smoothScrollToPosition(defaultGameRow);
            hasScrolledPreviously = true;
        }

        // Only a non-empty unavailable message is formatted into its text view.
        if (!"".equals(data.unavailableText))
        {
            format.formatTextView((TextView) findViewById(R.id.list_view_unavailable_text), data.unavailableText, true);
        }

        // The button stays hidden unless this customization is on, and even then NRL builds keep
        // it hidden.
        if (getAppCustomizations().includeScheduelDownloadOnScheduleActivity())
        {
            if(!Config.isNRLApp())
            {
                calDownloadButton.setVisibility(View.VISIBLE);
            }
            else
            {
                calDownloadButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected ArrayListAdapter<ScheduleRow> getAdapter()
    {
        // Starts empty; populate fills it through setItems. The activity is passed in as well,
        // which lets it receive onImageRetreived callbacks.
        return new ScheduleListAdapter(GamestatsScheduleActivity.this, new ArrayList<ScheduleRow>(), mainHandler, this);
    }

    @Override
    protected void populateTitlebar()
    {
        // A title that is already set is kept; otherwise AFL builds get their own default title
        // string.
        if (Config.isAFLApp())
        {
            if (TextUtils.isEmpty(mTitle))
            {
                mTitle = getResources().getString(R.string.game_stats_afl_activity);
            }
        }
        else
        {
            if (TextUtils.isEmpty(mTitle))
            {
                mTitle = getResources().getString(R.string.game_stats_activity);
            }
        }


        super.populateTitlebar();

        // The activity is the button's click listener, so taps arrive in onClick. The button
        // starts hidden until populate decides whether to show it.
        calDownloadButton = titlebar.setRightIconButton(R.drawable.icon_cal_subscribe, this, BaseConfig.RESOURCE_VERSION);
        calDownloadButton.setVisibility(View.GONE);
        View icon = calDownloadButton.findViewById(R.id.view_button_titlebar_icon);
        icon.setContentDescription(getString(R.string.acc_titlebar_button_subscribe));
    }

    @Override
    protected int getAnalyticsMajorResource()
    {
        return R.string.analytics_res_major_gs_sched;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Only final or scheduled game rows open a screen; header rows and any other row type are
        // ignored.
        ScheduleRow sr = listAdapter.itemAtIndex(position);
        switch (sr.type)
        {
            case GAME_FINAL:
            case GAME_SCHEDULED:
                Intent intent;
                // NCAA builds open the box score directly. Other builds open the stats tab screen
                // with tab type 0 preselected, and both pass the game id under the same extra key.
                if (Config.isNCAAApp())
                {
                    intent = new Intent(this, NCAABoxScoreActivity.class);
                    intent.putExtra("YinzMenuActivity id param", sr.game.id);
                }
                else
                {
                    intent = new Intent(this, GameStatsTabActivity.class);
                    intent.putExtra("YinzMenuActivity id param", sr.game.id);
                    intent.putExtra("Game stats tab activity extra selected type", 0);
                }
                super.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public synchronized void onImageRetreived(String url, Bitmap image, Object o)
    {
        // Only images requested for a game are handled. The row is found by the tag equal to the
        // game id, so a row scrolled off screen gives null and the image is dropped.
        if (o instanceof ScheduleGameStats)
        {
            ScheduleGameStats data = (ScheduleGameStats) o;
            View cell = list.findViewWithTag(data.id);
            // NCAA rows show a single logo slot. Other builds show two slots and must work out
            // which side this image belongs on.
            if (cell != null && image != null && Config.isNCAAApp())
            {
                format.formatImageView(cell, R.id.ncaa_schedule_item_logo, image);
                format.setViewVisibility(cell, R.id.ncaa_schedule_item_logo, View.VISIBLE);
            }
            else if (cell != null && image != null)
            {
                boolean isLeft = false;
                // Any URL other than the opponent's light logo is taken to be the team's own logo.
                // For example, with home true the opponent logo goes left and the own logo goes
                // right.
                if (url.equals(LogoFactory.logoUrl(data.opponentTriCode, LogoFactory.BackgroundType.LIGHT)))
                {
                    // opponent's logo goes on the left when we are the home team
                    isLeft = data.home;
                }
                else
                {
                    // own logo goes on the left when we are the away team
                    isLeft = !(data.home);
                }

                int resId = isLeft ? R.id.schedule_item_logo_left : R.id.schedule_item_logo_right;
                format.formatImageView(cell, resId, image);
                format.setViewVisibility(cell, resId, View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        if (calDownloadButton != null && view.equals(calDownloadButton))
        {
            addToCalendar();
        }
        else
        {
            super.onClick(view);
        }
    }

    /**
     * Each permission request returns early, and onRequestPermissionsResult calls this method
     * again once the permission is granted, so a full run may take up to three passes: account
     * access, then calendar read, then calendar write.
     */
    private void addToCalendar()
    {
        Account syncAccount;
        String calName;
        long nextEventTime;
        try
        {
            syncAccount = getSyncAccount();
            // The account is null when GET_ACCOUNTS was just requested or no sync account exists.
            // While the permission is being requested, no error popup is shown.
            if (syncAccount == null && ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED)
            {
                return;
            }
            if (syncAccount == null || data == null)
            {
                DLog.v("ERROR ADDING GAMES TO CALENDAR.  ACCOUNT IS NULL? " + (syncAccount == null) + ", DATA IS NULL " + (data == null));
                Popup.popup(this, "Error", "There was an error adding games to your calendar");
                return;
            }
            // The name shown in the prompts is the client's full name followed by " Schedule".
            calName = data.client.fullName + " Schedule";
            ScheduleGameStats game = data.gameForId(data.defaultGameId);
            // The View Events action later opens the calendar at the default game's time, or at
            // the current time when that game or its date is missing.
            nextEventTime = (game == null || game.date_cal == null ? Calendar.getInstance() : game.date_cal).getTimeInMillis();

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_CALENDAR},REQUEST_READ_CALENDAR);
                return;
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_CALENDAR},REQUEST_WRITE_CALENDAR);
                return;
            }
        }
        catch (Exception e)
        {
            DLog.e("Error adding games to calendar", e);
            Popup.popup(this, "Error", "There was an error adding games to your calendar");
            return;
        }


        // The catch above always returns, so the account, name and time are definitely assigned
        // here and can be captured by the callbacks below.
        String popupLabel = "Subscribe to the calendar \"" + calName + "\"?";
        Runnable okRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // The button is disabled while the sync runs, so it cannot start a second sync;
                // the completion callback re-enables it on the UI thread.
                postShowSpinner();
                calDownloadButton.setEnabled(false);

                CalendarUpdateSyncAdapter.updateCalendar(GamestatsScheduleActivity.this, syncAccount, new CalendarSyncListener()
                {
                    @Override
                    public void onCalendarSyncComplete(boolean success)
                    {
                        postHideSpinner();

                        GamestatsScheduleActivity.this.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                calDownloadButton.setEnabled(true);
                            }
                        });
                        if (success)
                        {
                            Popup.actionPopup(GamestatsScheduleActivity.this, "", "The calendar " + calName + " has been added", new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // Builds a calendar content URI ending in time/<millis> so the
                                    // calendar view opens at nextEventTime.
                                    Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
                                    builder.appendPath("time");
                                    ContentUris.appendId(builder, nextEventTime);
                                    Intent intent = new Intent(Intent.ACTION_VIEW)
                                            .setData(builder.build());
                                    startActivity(intent);
                                }
                            }, "View Events", new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                }
                            }, "OK");

                            // Enable the update receiver and automatic calendar sync
                            ComponentName calupdateReceiver = new ComponentName(GamestatsScheduleActivity.this, CalendarUpdateSyncReceiver.class);
                            // After a successful subscription, the update receiver is enabled and
                            // automatic sync is turned on for the account, using the package name
                            // plus ".provider" as the authority; calendar updates are then
                            // scheduled so the events keep being refreshed.
                            GamestatsScheduleActivity.this.getPackageManager().setComponentEnabledSetting(calupdateReceiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                            ContentResolver.setSyncAutomatically(syncAccount, GamestatsScheduleActivity.this.getPackageName() + ".provider", true);
                            CalendarUpdateSyncReceiver.scheduleCalendarUpdates(GamestatsScheduleActivity.this);
                        }
                        else
                        {
                            Popup.popup(GamestatsScheduleActivity.this, "Error", "There was an error adding games to your calendar");
                        }
                    }
                }, 0L, true);
            }
        };

        Runnable cancelRunnable = new Runnable()
        {
            @Override
            public void run()
            {
            }
        };

        try
        {
            Popup.actionPopup(this, "", popupLabel, okRunnable, "Subscribe", cancelRunnable, "Cancel");
        }
        catch (Exception e)
        {
            DLog.e("Error adding games to calendar", e);
            Popup.popup(GamestatsScheduleActivity.this, "Error", "There was an error adding games to your calendar");
        }

    }

    public Account getSyncAccount()
    {
        // The sync account is built from string resources. addAccountExplicitly returns true only
        // when it creates the account, so the first call returns the new account.
        Account newAccount = new Account(getString(R.string.CALENDAR_SYNC_ACCOUNT), getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE));

        AccountManager accountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);

        if (accountManager.addAccountExplicitly(newAccount, null, null))
        {
            return newAccount;
        }

        // When the account already exists, looking it up needs account permission; without it a
        // request is started and null is returned, which addToCalendar treats as waiting.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED)
        {
            //ask for permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS}, REQUEST_GET_ACCOUNTS);
        }
        else
        {
            Account[] accounts;
            accounts = accountManager.getAccountsByType(getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE));

            // The first account of the sync type is used; null is returned when there are none.
            if (accounts.length > 0)
            {
                return accounts[0];
            }
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if(requestCode == REQUEST_GET_ACCOUNTS || requestCode == REQUEST_WRITE_CALENDAR || requestCode == REQUEST_READ_CALENDAR)
        {
            // Only a granted result starts addToCalendar again; a denial or an empty result ends
            // the flow with no message.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                addToCalendar();
            }
        }
    }

    /**
     * Target activity for opening web content from this screen; the four methods below give the
     * extra keys for its title, URL and the major and minor resource values.
     */
    protected Intent getIntentForWebActivity()
    {
        return new Intent(this, WebActivity.class);
    }

    protected String getIntentExtraTitleKeyForWebActivity()
    {
        return "YinzMenuActivity title param";
    }

    protected String getIntentExtraUrlKeyForWebActivity()
    {
        return "YinzMenuActivity url param";
    }

    protected String getIntentExtraResourceMajorKeyForWebActivity()
    {
        return "YinzMenuActivity major res param";
    }

    protected String getIntentExtraResourceMinorKeyForWebActivity()
    {
        return "YinzMenuActivity minor res param";
    }
}
