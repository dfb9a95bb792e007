/*
 * Shows a team's game schedule as a month grid with a detail card for the selected day, and can
 * subscribe the device calendar to that schedule. The base loading activity fetches a feed node
 * using getLoadingPath and getLoadingId; loadWithNode wraps it in GameCalendarData and populate
 * then picks the month and the initial day. CalendarView asks getDay for each cell and calls
 * selectDay on selection, which rebuilds the card; onClick sends card, button and title-bar taps
 * to other screens or links. addToCalendar runs a permission and confirmation sequence, re-entered
 * from onRequestPermissionsResult, before handing the work to the sync adapter.
 */
package com.belravel.nba.mobile.calendar;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.calendar.CalendarAdapter;
import com.belravel.common.android.ui.calendar.CalendarView;
import com.belravel.common.android.ui.calendar.OnCalendarChangeListener;
import com.belravel.common.android.ui.calendar.OnCalendarClickListener;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.application.YinzLifecycleCallbacks;
import com.belravel.nba.mobile.calendar.data.CalendarData;
import com.belravel.nba.mobile.calendar.data.Event;
import com.belravel.nba.mobile.calendar.data.GameCalendarData;
import com.belravel.nba.mobile.calendar.sync.CalendarSyncListener;
import com.belravel.nba.mobile.calendar.sync.CalendarUpdateSyncAdapter;
import com.belravel.nba.mobile.calendar.sync.CalendarUpdateSyncReceiver;
import com.belravel.nba.mobile.filterschedule.schedule.FilterScheduleActivity;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.gamestats.boxscore.NCAABoxScoreActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.gamestats.scores.ScoresTeam;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Acts as the calendar's cell adapter and as its month and click listener, receives logo images
 * from ThumbnailCache, and takes permission results for the calendar subscription.
 */
public class CalendarActivity extends LoadingActivity implements View.OnClickListener, CalendarAdapter, OnCalendarChangeListener, OnCalendarClickListener, ImageCache.ImageCacheListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Found in populateViews; populate, onClick and selectNextMonthWithGame call it directly, so
     * they depend on the layout providing it.
     */
    protected CalendarView calendar;

    /**
     * Intent extra holding an int color for the backgrounds of away-game cells; without it the
     * mode color or a resource color is used.
     */
    public static final String SECONDARY_OPTIONAL = "CalendarActivity optional secondary color";
    /**
     * Intent extra holding an int color for the backgrounds of home-game cells, resolved with the
     * same precedence as the secondary color.
     */
    public static final String PRIMARY_OPTIONAL = "CalendarActivity optional primary color";
    /**
     * Intent extra carrying a serializable ScoresTeam; it supplies the loading id and, for one app
     * type, the analytics minor string.
     */
    public static final String EXTRA_TEAM = "CalendarActivity team data";

    /**
     * Resolved once in onCreate; getDay paints in-month home-game cells with primaryColor and
     * in-month away-game cells with secondaryColor.
     */
    int primaryColor;
    int secondaryColor;

    //data
    protected CalendarData data;
    /**
     * Read from the intent and may be null, which getLoadingId and getAnalyticsMinorString both
     * allow for.
     */
    private ScoresTeam scoresTeam;

    /**
     * Holds at most one detail card: selectDay empties it before adding a new one and hides it on
     * days without a game.
     */
    protected FrameLayout detail_frame;
    protected ImageView imageButton;
    /**
     * Ticket or result button of the card now shown; selectDay replaces it on every selection, and
     * onClick compares the clicked view against it and reads the game from its tag.
     */
    protected FontButton button;
    /**
     * Only assigned when the upcoming-game card is built for one app type, so onClick checks it
     * for null before comparing.
     */
    protected View watchButton;

    /**
     * Cell size in pixels, computed in onCreate; phones use a square cell of CAL_CELL_WIDTH on
     * each side, so CAL_CELL_HEIGHT only matters on tablets.
     */
    protected int CAL_CELL_WIDTH = 0;
    protected int CAL_CELL_HEIGHT = 0;

    //date managers
    protected SimpleDateFormat detailDateFormat;
    /**
     * Turns the shown month into the title-bar text in onMonthChanged, using the device's default
     * locale.
     */
    protected SimpleDateFormat monthNameFormat;

    //title bar
    protected View buttonDecrementMonth, buttonIncrementMonth, calDownloadButton, listViewSwitchButton;

    /**
     * Ensures populate picks an initial day only once; it stays true if the data has neither a
     * future nor a latest event, so a later populate can still try.
     */
    protected boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Null when the extra is missing; nothing here dereferences it without a check.
        scoresTeam = (ScoresTeam) getIntent().getSerializableExtra(EXTRA_TEAM);
        // Each color comes from the intent extra, then from the current mode's color string, then
        // from a resource. Color.parseColor throws IllegalArgumentException if the mode string
        // cannot be parsed.
        if (getIntent().hasExtra(PRIMARY_OPTIONAL)) {
            primaryColor = getIntent().getIntExtra(PRIMARY_OPTIONAL, Color.BLACK);
        } else if (ModeManager.getCurrentMode() != null && !TextUtils.isEmpty(ModeManager.getCurrentMode().calendarHomeCellColor)) {
            primaryColor = Color.parseColor(ModeManager.getCurrentMode().calendarHomeCellColor);
        } else {
            primaryColor = ContextCompat.getColor(this, R.color.cal_primary);
        }
        if (getIntent().hasExtra(SECONDARY_OPTIONAL)) {
            secondaryColor = getIntent().getIntExtra(SECONDARY_OPTIONAL, Color.WHITE);
        } else if (ModeManager.getCurrentMode() != null && !TextUtils.isEmpty(ModeManager.getCurrentMode().calendarAwayCellColor)) {
            secondaryColor = Color.parseColor(ModeManager.getCurrentMode().calendarAwayCellColor);
        } else {
            secondaryColor = ContextCompat.getColor(this, R.color.cal_secondary);
        }

        // Gives a full month name followed by a four-digit year; detailDateFormat adds the
        // two-digit day between them.
        monthNameFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        detailDateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());

        // In tablet landscape both sizes come from the display height, so seven columns fit the
        // shorter side. With a height of 1600 px the width is 1600/7 = 228 px after truncation and
        // the height is 1600/8 = 200 px. Otherwise a 1080 px wide display gives 154 px cells.
        if (Config.isTABLET && isLandscapeOrientation()) {
            CAL_CELL_WIDTH = (int) ((float) Config.DISPLAY_HEIGHT / 7);
            CAL_CELL_HEIGHT = (int) ((float) Config.DISPLAY_HEIGHT / 8);
        } else {
            CAL_CELL_WIDTH = (int) ((float) Config.DISPLAY_WIDTH / 7);
            CAL_CELL_HEIGHT = (int) ((float) Config.DISPLAY_HEIGHT / 7);
        }

        // The colors, formats and cell sizes are set before this call, so they are already in
        // place for anything the base class's onCreate triggers.
        super.onCreate(savedInstanceState);
        // Hands the lifecycle event to the application object only when it implements the callback
        // interface; the same check appears in the other forwarding overrides below.
        if(getApplicationContext() instanceof YinzLifecycleCallbacks){
            ((YinzLifecycleCallbacks)getApplicationContext()).onCreate(this, savedInstanceState);
        }
    }

    @Override
    protected void populateViews() {
        // Builds the content view and connects this activity to the calendar as its change
        // listener, click listener and cell adapter.
        setContentView(R.layout.calendar_activity);

        calendar = (CalendarView) findViewById(R.id.calendar_calendar);

        // Without the calendar view no listener or adapter is attached, so the grid never calls
        // back into this activity.
        if (calendar != null) {
            calendar.setOnCalendarChangeListener(this);
            calendar.setOnCalendarClickListener(this);
            calendar.setCalendarAdapter(this);
        }

        // Container that selectDay fills with a detail card.
        detail_frame = (FrameLayout) findViewById(R.id.calendar_detail_frame);
    }

    /**
     * Adds the month arrows, download button and list-view button to the right of the title bar,
     * all inactive until populate has data.
     */
    @Override
    protected void populateTitlebar() {

        super.populateTitlebar();

        // Inflated with no parent, then handed to the title bar as its right-hand view.
        View buttons = inflate.inflate(R.layout.titlebar_split_arrows, null);
        titlebar.setRightView(buttons);

        this.buttonDecrementMonth = buttons.findViewById(R.id.titlebar_arrows_left);
        this.buttonDecrementMonth.setOnClickListener(this);
        // The arrows stay disabled until populate runs, because onClick reads data when an arrow
        // is pressed.
        this.buttonDecrementMonth.setEnabled(false);

        this.buttonIncrementMonth = buttons.findViewById(R.id.titlebar_arrows_right);
        this.buttonIncrementMonth.setOnClickListener(this);
        this.buttonIncrementMonth.setEnabled(false);

        this.calDownloadButton = buttons.findViewById(R.id.titlebar_download_button);
        this.calDownloadButton.setOnClickListener(this);
        // Both optional buttons stay hidden here; populate shows exactly one of them once the data
        // is loaded.
        this.calDownloadButton.setVisibility(View.GONE);

        this.listViewSwitchButton = buttons.findViewById(R.id.titlebar_listview_button);
        this.listViewSwitchButton.setOnClickListener(this);
        this.listViewSwitchButton.setVisibility(View.GONE);
    }


    @Override
    protected String getLoadingId() {
        // The team id selects which schedule the loader fetches; without a team extra an empty
        // string is passed on.
        return scoresTeam == null ? "" : scoresTeam.id;
    }

    @Override
    protected void loadWithNode(Node n) {
        // getDay and selectDay cast data to GameCalendarData, so any other CalendarData type here
        // would make those casts fail.
        data = new GameCalendarData(n);
    }

    @Override
    protected void populate() {
        // The month is chosen before invalidateDays, so redrawn cells already belong to the month
        // with a game.
        selectNextMonthWithGame();

        // Forces the grid to request fresh cells; getDay returned null before data existed, so
        // this is the first time real cells are built.
        calendar.invalidateDays();

        // From here on onClick can read data, so the month arrows become usable.
        buttonIncrementMonth.setEnabled(true);
        buttonDecrementMonth.setEnabled(true);

        DLog.v("In populate of CalendarActivity");

        // On the first load the next upcoming game is selected, and failing that the latest game,
        // which moves the calendar to that day and fills the detail card.
        if (firstLoad && data.getNextFutureEvent() != null) {
            calendar.selectDay(data.getNextFutureEvent().date_cal);
            firstLoad = false;
        } else if (firstLoad && data.getLatestEvent() != null) {
            calendar.selectDay(data.getLatestEvent().date_cal);
            firstLoad = false;
        }

        // Either the schedule download button or the list-view button is shown, never both,
        // depending on the app's customization flag.
        if (calDownloadButton != null && getAppCustomizations().includeScheduleDownloadOnCalendarActivity()) {
            calDownloadButton.setVisibility(View.VISIBLE);
            listViewSwitchButton.setVisibility(View.GONE);
        } else {
            if (calDownloadButton != null) {
                calDownloadButton.setVisibility(View.GONE);
            }
            listViewSwitchButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one cell for the grid. Base visibility is set first, then mode text colors, then the
     * background, and finally game details that override the base visibility. Returns null until
     * data is loaded.
     */
    @Override
    public View getDay(GregorianCalendar date, boolean isCurrentMonth, boolean selected, boolean isToday) {
        if (data == null) {
            return null;
        }


        // A new view is inflated for every cell, with no parent and no reuse of earlier views.
        View view = inflate.inflate(R.layout.calendar_day, null);

        // Tablets use the computed width and height; phones use CAL_CELL_WIDTH for both, making
        // square cells.
        if (Config.isTABLET) {
            view.setLayoutParams(new RelativeLayout.LayoutParams(CAL_CELL_WIDTH, CAL_CELL_HEIGHT));
        } else {
            view.setLayoutParams(new RelativeLayout.LayoutParams(CAL_CELL_WIDTH, CAL_CELL_WIDTH));
        }

        GameCalendarData caldata = (GameCalendarData) data;
        // Games are keyed by calendar day, so the lookup matches on the date and not the time of
        // day.
        Event.EventDate dateId = new Event.EventDate(date);
        boolean is_game = caldata.containsKey(dateId);
        // item is read only when is_game is true.
        ScheduleGameStats item = caldata.get(dateId);

        // Days of the shown month and days from the neighbouring months use different drawables
        // and different date text views.
        if (isCurrentMonth) {
            view.setBackgroundResource(R.drawable.cal_cell_in_mob);
            format.formatTextView(view, R.id.calendar_day_date_in, "" + date.get(GregorianCalendar.DAY_OF_MONTH));

            format.setViewVisibility(view, R.id.calendar_day_date_in, View.VISIBLE);
            format.setViewVisibility(view, R.id.calendar_day_date_out, View.GONE);
            format.setViewVisibility(view, R.id.calendar_day_date_event, View.GONE);
            format.setViewVisibility(view, R.id.calendar_day_date_home, View.GONE);
            format.setViewVisibility(view, R.id.calendar_day_date_away, View.GONE);
        } else {
            view.setBackgroundResource(R.drawable.cal_cell_out_mob);
            format.formatTextView(view, R.id.calendar_day_date_out, "" + date.get(GregorianCalendar.DAY_OF_MONTH));

            format.setViewVisibility(view, R.id.calendar_day_date_in, View.GONE);
            format.setViewVisibility(view, R.id.calendar_day_date_out, View.VISIBLE);
            format.setViewVisibility(view, R.id.calendar_day_date_event, View.GONE);
            format.setViewVisibility(view, R.id.calendar_day_date_home, View.GONE);
            format.setViewVisibility(view, R.id.calendar_day_date_away, View.GONE);
        }

        // INVISIBLE rather than GONE keeps the overlays' space in the layout, so a cell keeps its
        // shape whether or not it is selected or today.
        format.setViewVisibility(view, R.id.calendar_day_selected, selected ? View.VISIBLE : View.INVISIBLE);
        format.setViewVisibility(view, R.id.calendar_day_today, isToday ? View.VISIBLE : View.INVISIBLE);

        //hide the placeholder views that would normally be shown
        format.setViewVisibility(view, R.id.calendar_day_result_home, View.INVISIBLE);
        // These calls hide the views before any game data is known; the game branch below shows
        // the ones that apply.
        format.setViewVisibility(view, R.id.calendar_day_opponent_home, View.INVISIBLE);
        format.setViewVisibility(view, R.id.calendar_day_result_away, View.INVISIBLE);
        format.setViewVisibility(view, R.id.calendar_day_opponent_away, View.INVISIBLE);
        format.setViewVisibility(view, R.id.calendar_day_result_out, View.INVISIBLE);
        format.setViewVisibility(view, R.id.calendar_day_opponent_out, View.INVISIBLE);
        format.setViewVisibility(view, R.id.calendar_day_date_away, View.INVISIBLE);
        format.setViewVisibility(view, R.id.calendar_day_date_home, View.INVISIBLE);

        // The mode's home and away text colors are applied to every cell, whether or not it has a
        // game, because the views exist in every cell.
        if (ModeManager.getCurrentMode() != null) {
            if (!TextUtils.isEmpty(ModeManager.getCurrentMode().calendarHomeTextColor)) {
                // parseColor throws on a malformed color string, which would break building the
                // cell.
                int textColor = Color.parseColor(ModeManager.getCurrentMode().calendarHomeTextColor);
                ((TextView) view.findViewById(R.id.calendar_day_date_home)).setTextColor(textColor);
                ((TextView) view.findViewById(R.id.calendar_day_result_home)).setTextColor(textColor);
                ((TextView) view.findViewById(R.id.calendar_day_opponent_home)).setTextColor(textColor);
            }

            if (!TextUtils.isEmpty(ModeManager.getCurrentMode().calendarAwayTextColor)) {
                int textColor = Color.parseColor(ModeManager.getCurrentMode().calendarAwayTextColor);
                ((TextView) view.findViewById(R.id.calendar_day_date_away)).setTextColor(textColor);
                ((TextView) view.findViewById(R.id.calendar_day_result_away)).setTextColor(textColor);
                ((TextView) view.findViewById(R.id.calendar_day_opponent_away)).setTextColor(textColor);
            }
        }

        // Out-of-month days always use the out-of-month drawable, even when a game falls on them;
        // only in-month game days get the flat home or away color.
        if (!isCurrentMonth) {
            view.setBackgroundResource(R.drawable.cal_cell_out_mob);
        } else if (!is_game) {
            view.setBackgroundResource(R.drawable.cal_cell_in_mob);
        } else if (item.home) {
            view.setBackgroundColor(primaryColor);
        } else {
            view.setBackgroundColor(secondaryColor);
        }

        // The game is stored as the tag so click handling that reads a ScheduleGameStats tag can
        // identify it; days without a game get a string tag instead.
        if (is_game) {
            view.setTag(item);

            // The opponent's code goes to the out, home or away text view; away games get an "@"
            // prefix, so an away game against "ABC" shows "@ABC".
            if (!isCurrentMonth) {
                format.formatTextView(view, R.id.calendar_day_opponent_out, item.opponentTriCode);
                format.formatTextView(view, R.id.calendar_day_date_out, "" + date.get(GregorianCalendar.DAY_OF_MONTH));
            } else if (item.home) {
                format.formatTextView(view, R.id.calendar_day_opponent_home, item.opponentTriCode);
                format.formatTextView(view, R.id.calendar_day_date_home, "" + date.get(GregorianCalendar.DAY_OF_MONTH));
            } else {
                format.formatTextView(view, R.id.calendar_day_opponent_away, "@" + item.opponentTriCode);
                format.formatTextView(view, R.id.calendar_day_date_away, "" + date.get(GregorianCalendar.DAY_OF_MONTH));
            } //end else

            // Finished games show the result text; all others show the formatted start time in the
            // same slot.
            if (item.type == ScheduleGameStats.Type.FINAL) {
                String score = item.result;

                // drop the "/OT" suffix from overtime results
                if (item.result.endsWith("/OT")) {
                    // Removes the last three characters, so "110-104/OT" becomes "110-104".
                    score = item.result.substring(0, item.result.length() - 3);
                }

                if (!isCurrentMonth) {
                    format.formatTextView(view, R.id.calendar_day_result_out, score);
                } else if (item.home) {
                    format.formatTextView(view, R.id.calendar_day_result_home, score);
                } else {
                    format.formatTextView(view, R.id.calendar_day_result_away, score);
                }
            } else {
                String time = item.time_formatted;

                if (!isCurrentMonth) {
                    format.formatTextView(view, R.id.calendar_day_result_out, time);
                } else if (item.home) {
                    format.formatTextView(view, R.id.calendar_day_result_home, time);
                } else {
                    format.formatTextView(view, R.id.calendar_day_result_away, time);
                }
            }

            // These calls override the earlier defaults once a game is known; where two calls set
            // the same view, the later one wins.
            format.setViewVisibility(view, R.id.calendar_day_date_in, View.GONE);
            format.setViewVisibility(view, R.id.calendar_day_date_out, isCurrentMonth ? View.GONE : View.VISIBLE);

            format.setViewVisibility(view, R.id.calendar_day_date_home, (isCurrentMonth && item.home ? View.VISIBLE : View.GONE));
            format.setViewVisibility(view, R.id.calendar_day_date_away, (isCurrentMonth && item.home ? View.GONE : View.VISIBLE));
            format.setViewVisibility(view, R.id.calendar_day_date_out, (!isCurrentMonth ? View.VISIBLE : View.GONE));

            // The home and away result and opponent views follow only item.home, while the out
            // views follow only the month, so an out-of-month game can have views of both sets
            // visible.
            format.setViewVisibility(view, R.id.calendar_day_result_home, item.home ? View.VISIBLE : View.INVISIBLE);
            format.setViewVisibility(view, R.id.calendar_day_opponent_home, item.home ? View.VISIBLE : View.INVISIBLE);
            format.setViewVisibility(view, R.id.calendar_day_result_away, item.home ? View.INVISIBLE : View.VISIBLE);
            format.setViewVisibility(view, R.id.calendar_day_opponent_away, item.home ? View.INVISIBLE : View.VISIBLE);
            format.setViewVisibility(view, R.id.calendar_day_result_out, isCurrentMonth ? View.INVISIBLE : View.VISIBLE);
            format.setViewVisibility(view, R.id.calendar_day_opponent_out, isCurrentMonth ? View.INVISIBLE : View.VISIBLE);
        } else {
            // Marks a day without a game; such cells carry no ScheduleGameStats tag.
            view.setTag("BYE");
        }

        return view;
    }

    /**
     * Replaces the detail card with one for the given day. Finished games get a result layout with
     * scores; other games get a layout with records, broadcasts and start time. Both lay out teams
     * and logos, add feed buttons or a ticket button, and wire the card's taps to onClick.
     */
    @Override
    public void selectDay(GregorianCalendar date) {
        if (data == null) {
            return;
        }

        // Clearing first keeps the frame to a single card, even when the new day has no game.
        detail_frame.removeAllViews();

        GameCalendarData calData = (GameCalendarData) data;
        Event.EventDate dateId = new Event.EventDate(date);
        boolean hasGame = calData.containsKey(dateId);
        ScheduleGameStats item = calData.get(dateId);

        if (!hasGame) {
            detail_frame.setVisibility(View.GONE);
        } else {
            View view;
            View game_group;
            // The layout and the way the team columns are filled both depend on whether the game
            // is final.
            if (item.type == ScheduleGameStats.Type.FINAL) {
                view = inflate.inflate(R.layout.calendar_detail_view_final, null);
                button = (FontButton) view.findViewById(R.id.tickets_button);
                game_group = view.findViewById(R.id.calendar_item_view);

                parseGameResults(item.result);

                // Columns are filled from the opponent fields, the data's own team and the app
                // type. In the default case the home team is on the right, so the left column
                // always shows the visiting side, matching awayScore on the left below.
                String leftTeam = null, rightTeam = null,
                        leftLogo = null, rightLogo = null;
                if (item.home) {
                    leftTeam = item.opponent.toUpperCase();

                    // One app type takes both logos from URLs in the feed and its own name from a
                    // string resource instead of the team data.
                    if (Config.isNCAAApp()) {
                        leftLogo = item.opponentLogoUrl;
                    } else if (Config.isNBLApp()) {
                        // For this app type the sides are swapped: on a home game its own team is
                        // on the left and the opponent on the right.
                        leftLogo = LogoFactory.logoUrl(calData.team.triCode, LogoFactory.BackgroundType.LIGHT);
                        leftTeam = calData.team.name.toUpperCase();
                    } else {
                        leftLogo = LogoFactory.logoUrl(item.opponentTriCode, LogoFactory.BackgroundType.LIGHT);
                    }

                    if (Config.isNCAAApp()) {
                        rightTeam = getResources().getString(R.string.team_name);
                        rightLogo = item.homeLogoUrl;
                    } else if (Config.isNBLApp()) {
                        rightTeam = item.opponent.toUpperCase();
                        rightLogo = LogoFactory.logoUrl(item.opponentTriCode, LogoFactory.BackgroundType.LIGHT);
                    } else {
                        rightTeam = calData.team.name.toUpperCase();
                        rightLogo = LogoFactory.logoUrl(calData.team.triCode, LogoFactory.BackgroundType.LIGHT);
                    }

                } else {

                    // Away games mirror the home case; in the default case the club's own team
                    // moves to the left.
                    rightTeam = item.opponent.toUpperCase();
                    if (Config.isNCAAApp()) {
                        leftTeam = getResources().getString(R.string.team_name);
                        leftLogo = item.homeLogoUrl;
                        rightLogo = item.opponentLogoUrl;
                    } else if (Config.isNBLApp()) {
                        rightTeam = calData.team.name.toUpperCase();
                        rightLogo = LogoFactory.logoUrl(calData.team.triCode, LogoFactory.BackgroundType.LIGHT);
                        leftLogo = LogoFactory.logoUrl(item.opponentTriCode, LogoFactory.BackgroundType.LIGHT);
                        leftTeam = item.opponent.toUpperCase();
                    } else {
                        leftTeam = calData.team.name.toUpperCase();
                        leftLogo = LogoFactory.logoUrl(calData.team.triCode, LogoFactory.BackgroundType.LIGHT);
                        rightLogo = LogoFactory.logoUrl(item.opponentTriCode, LogoFactory.BackgroundType.LIGHT);
                    }
                }

                format.formatTextView(game_group, R.id.schedule_item_left_team, leftTeam);
                format.formatTextView(game_group, R.id.schedule_item_right_team, rightTeam);
                // The left column shows awayScore and the right homeScore, matching the default
                // placement of the visiting team on the left.
                format.formatTextView(game_group, R.id.schedule_item_left_team_record, item.awayScore);
                format.formatTextView(game_group, R.id.schedule_item_right_team_record, item.homeScore);
                format.formatTextView(game_group, R.id.schedule_item_left_time, item.date_formatted);
                format.formatTextView(game_group, R.id.schedule_item_right_time, item.gameStateString);

                // A cached logo is shown at once; otherwise the view is hidden and a fetch is
                // started with the game as its tag, and onImageRetreived later fills it if the
                // same card is still showing.
                if (ThumbnailCache.containsImageForUrl(leftLogo)) {
                    format.formatImageView(game_group, R.id.schedule_item_logo_left, ThumbnailCache.cachedImageForUrl(leftLogo));
                } else {
                    format.setViewVisibility(game_group, R.id.schedule_item_logo_left, View.INVISIBLE);
                    ThumbnailCache.retreiveImage(mainHandler, leftLogo, this, item);
                }

                if (ThumbnailCache.containsImageForUrl(rightLogo)) {
                    format.formatImageView(game_group, R.id.schedule_item_logo_right, ThumbnailCache.cachedImageForUrl(rightLogo));
                } else {
                    format.setViewVisibility(game_group, R.id.schedule_item_logo_right, View.INVISIBLE);
                    ThumbnailCache.retreiveImage(mainHandler, rightLogo, this, item);
                }

                LinearLayout l = (LinearLayout) view.findViewById(R.id.calendar_detail_button_layout);

                // Feed-supplied buttons replace the layout's default children. Image and text
                // buttons open their own link. With no feed buttons, the single ticket button is
                // used instead.
                if (!item.itemButton.isEmpty()) {
                    // Feed buttons replace everything the layout placed in this row.
                    l.removeAllViews();

                    // The loop variable shadows the button field only inside the loop; field
                    // references after the loop still mean the card's ticket button.
                    for (final BoxScoreData.HeadlineButton button : item.itemButton) {
                        switch (button.type) {
                            case IMAGE:
                                ImageView imageButton = new ImageView(this);
                                imageButton.setVisibility(View.VISIBLE);
                                // fit() waits until the view has been measured, so the fixed size
                                // set below decides how large the image is decoded.
                                Picasso.get().load(button.ImageURL).fit().into(imageButton);

                                // An image button passes its link to the URL resolver, which
                                // decides whether it opens in the app or elsewhere.
                                imageButton.setOnClickListener((view1) -> {
                                    YCUrlResolver.get().resolveUrl(button.ycUrl, CalendarActivity.this);
                                });

                                // Image buttons are a fixed 239 by 40 dp, converted to pixels for
                                // the current screen density.
                                LinearLayout.LayoutParams imageButtonParam = new LinearLayout.LayoutParams(UiUtils.dpToPixels(239), UiUtils.dpToPixels(40));
                                imageButtonParam.gravity = Gravity.CENTER_VERTICAL;
                                imageButton.setLayoutParams(imageButtonParam);
                                l.addView(imageButton);
                                break;
                            default:
                                // The ContextThemeWrapper applies the centered text-button style
                                // to a button created in code.
                                FontButton textButton = new FontButton(new ContextThemeWrapper(this, R.style.text_page_button_center), null, 0);
                                textButton.setVisibility(View.VISIBLE);
                                textButton.setText(button.title);
                                textButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                textButton.setTag(item);
                                textButton.setOnClickListener((view1) -> YCUrlResolver.get().resolveUrl(button.ycUrl, CalendarActivity.this));
                                LinearLayout.LayoutParams textButtonParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                textButtonParam.gravity = Gravity.CENTER_HORIZONTAL;
                                textButton.setLayoutParams(textButtonParam);
                                l.addView(textButton);
                        }
                    }
                } else {
                    if (imageButton != null) {
                        imageButton.setVisibility(View.GONE);
                    }
                    // Without feed buttons the ticket button is shown only when the game has a
                    // tickets link; its click goes to onClick, which finds the game in the tag.
                    button.setVisibility((item.has_tickets_link) ? View.VISIBLE : View.GONE);
                    button.setText(item.tickets_label);
                    button.setTag(item);
                    button.setOnClickListener(this);
                }


            } else {
                // Upcoming games use the layout with team records, broadcasts and start time
                // instead of scores.
                view = inflate.inflate(R.layout.calendar_detail_view, null);
                button = (FontButton) view.findViewById(R.id.tickets_button);
                game_group = view.findViewById(R.id.calendar_item_view);

                // Records follow the team columns: on a home game the opponent's record is on the
                // left and the club's own record on the right.
                String leftTeam, rightTeam, leftLogo, rightLogo, leftRecord, rightRecord;
                if (item.home) {
                    leftTeam = item.opponent.toUpperCase();
                    leftRecord = item.opponentRecord;
                    rightRecord = calData.team.record;

                    if (Config.isNCAAApp()) {
                        leftLogo = item.opponentLogoUrl;
                        rightTeam = getResources().getString(R.string.team_name);
                        rightLogo = item.homeLogoUrl;
                    } else {
                        leftLogo = LogoFactory.logoUrl(item.opponentTriCode, LogoFactory.BackgroundType.LIGHT);
                        rightTeam = calData.team.name.toUpperCase();
                        rightLogo = LogoFactory.logoUrl(calData.team.triCode, LogoFactory.BackgroundType.LIGHT);
                    }
                } else {
                    rightTeam = item.opponent.toUpperCase();
                    rightRecord = item.opponentRecord;
                    leftRecord = calData.team.record;
                    if (Config.isNCAAApp()) {
                        rightLogo = item.opponentLogoUrl;
                        leftTeam = getResources().getString(R.string.team_name);
                        leftLogo = item.homeLogoUrl;
                    } else {
                        rightLogo = LogoFactory.logoUrl(item.opponentTriCode, LogoFactory.BackgroundType.LIGHT);
                        leftTeam = calData.team.name.toUpperCase();
                        leftLogo = LogoFactory.logoUrl(calData.team.triCode, LogoFactory.BackgroundType.LIGHT);
                    }
                }

                // One app type puts the record pairs in the opposite columns, so on a home game
                // its own record appears on the left, under the opponent's name.
                if (Config.isNBLApp()) {
                    format.formatTextView(game_group, R.id.schedule_item_left_team_record, rightRecord);
                    format.formatTextView(game_group, R.id.schedule_item_right_team_record, leftRecord);
                } else {
                    format.formatTextView(game_group, R.id.schedule_item_right_team_record, rightRecord, true);
                    format.formatTextView(game_group, R.id.schedule_item_left_team_record, leftRecord, true);
                }
                format.formatTextView(game_group, R.id.schedule_item_left_team, leftTeam);
                format.formatTextView(game_group, R.id.schedule_item_left_time, item.date_formatted);
                format.formatTextView(game_group, R.id.schedule_item_left_tv, item.broadcasts, true);
                format.formatTextView(game_group, R.id.schedule_item_right_team, rightTeam);
                format.formatTextView(game_group, R.id.schedule_item_right_time, item.time_formatted);

                // Only these two app types replace the divider between the logos.
                if (Config.isNRLApp() || Config.isNBLApp()) {
                    //NRL and NBL use "v" as the logo divider
                    format.formatTextView(game_group, R.id.schedule_item_logo_divider, "v");
                }

                // Logos are handled the same way as on the final card.
                if (ThumbnailCache.containsImageForUrl(leftLogo)) {
                    format.formatImageView(game_group, R.id.schedule_item_logo_left, ThumbnailCache.cachedImageForUrl(leftLogo));
                } else {
                    format.setViewVisibility(game_group, R.id.schedule_item_logo_left, View.INVISIBLE);
                    ThumbnailCache.retreiveImage(mainHandler, leftLogo, this, item);
                }

                if (ThumbnailCache.containsImageForUrl(rightLogo)) {
                    format.formatImageView(game_group, R.id.schedule_item_logo_right, ThumbnailCache.cachedImageForUrl(rightLogo));
                } else {
                    format.setViewVisibility(game_group, R.id.schedule_item_logo_right, View.INVISIBLE);
                    ThumbnailCache.retreiveImage(mainHandler, rightLogo, this, item);
                }

                LinearLayout l = (LinearLayout) view.findViewById(R.id.game_buttons_frame);
                // Both the default image and ticket buttons start hidden; the ticket button is
                // shown again below if there are no feed buttons and the game has a tickets link.
                if (imageButton != null) {
                    imageButton.setVisibility(View.GONE);
                }
                if (button != null) {
                    button.setVisibility(View.GONE);
                }

                // Same feed-button handling as the final card, except that image buttons linking
                // to tickets also send a "TICKETS" analytics event.
                if (!item.itemButton.isEmpty()) {
                    l.removeAllViews();

                    for (final BoxScoreData.HeadlineButton button : item.itemButton) {
                        switch (button.type) {
                            case IMAGE:
                                ImageView imageButton = new ImageView(this);
                                imageButton.setVisibility(View.VISIBLE);
                                Picasso.get().load(button.ImageURL).fit().into(imageButton);
                                imageButton.setOnClickListener((view1) -> {
                                    YCUrlResolver.get().resolveUrl(button.ycUrl, CalendarActivity.this);
                                    if (button.linkType.equals(BoxScoreData.LinkType.TICKET)) {
                                        //this is for analytics
                                        YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(getAnalyticsMajorString(), getAnalyticsMinorString(), "TICKETS");
                                    }
                                });
                                LinearLayout.LayoutParams imageButtonParam = new LinearLayout.LayoutParams(UiUtils.dpToPixels(239), UiUtils.dpToPixels(40));
                                imageButtonParam.gravity = Gravity.CENTER_VERTICAL;
                                imageButton.setLayoutParams(imageButtonParam);
                                l.addView(imageButton);
                                break;
                            default:
                                FontButton textButton = new FontButton(new ContextThemeWrapper(this, R.style.text_page_button_center), null, 0);
                                textButton.setVisibility(View.VISIBLE);
                                textButton.setText(button.title);
                                textButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                textButton.setTag(item);
                                textButton.setOnClickListener((view1) -> YCUrlResolver.get().resolveUrl(button.ycUrl, CalendarActivity.this));
                                LinearLayout.LayoutParams textButtonParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                textButtonParam.gravity = Gravity.CENTER_HORIZONTAL;
                                textButton.setLayoutParams(textButtonParam);
                                l.addView(textButton);
                        }
                    }
                } else {
                    if (imageButton != null) {
                        imageButton.setVisibility(View.GONE);
                    }
                    button.setVisibility((item.has_tickets_link) ? View.VISIBLE : View.GONE);
                    button.setText(item.tickets_label);
                    button.setTag(item);
                    button.setOnClickListener(this);
                }

                // Only one app type gets a watch button, and only for games with media; it plays
                // the first media item.
                if (Config.isNBADLeagueApp()) {
                    //add watch game button on nba dleague
                    watchButton = view.findViewById(R.id.watch_button);

                    if (item.mediaList == null || item.mediaList.isEmpty()) {
                        watchButton.setVisibility(View.GONE);
                    } else {
                        watchButton.setOnClickListener(this);
                        watchButton.setTag(item);
                        watchButton.setVisibility(View.VISIBLE);

                        MediaItem mediaItem = item.mediaList.get(0);

                        format.formatTextView(view, R.id.watch_button_label, mediaItem.title);
                        // The logo resource is looked up by name; a positive id is needed to show
                        // it, and otherwise the right-hand logo is hidden.
                        int id = ResourceCache.retrieveDrawableResourceId(this, "youtube");

                        ImageView rightIm = (ImageView) view.findViewById(R.id.watch_button_logo_right);

                        if (rightIm != null) {
                            if (id > 0 && item.itemButton != null) {
                                rightIm.setImageDrawable(getResources().getDrawable(id));
                                rightIm.setVisibility(View.VISIBLE);
                            } else {
                                rightIm.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }
            // Whichever layout was built, the ticket button and the game row both send taps to
            // onClick with the game as their tag, so tapping the row opens that game's details.
            button.setTag(item);
            button.setOnClickListener(this);
            game_group.setTag(item);
            game_group.setOnClickListener(this);
            game_group.setVisibility(View.VISIBLE);

            // The frame is shown only after it holds a card, so it never appears empty.
            detail_frame.addView(view);
            detail_frame.setVisibility(View.VISIBLE);
        } //end if
    } //end selectDay

    /**
     * Splits the first word of a result string on "-" into two parts.
     *
     * @param result result string, may be null
     * @return the two parts, or two empty strings if the result does not have exactly two parts
     */
    private String[] parseGameResults(String result) {
        // Only the text before the first space is split. For "102-98 OT" that gives "102" and
        // "98"; a leading space, or no "-" or more than one, leaves two empty strings.
        String[] results = {"", ""};
        if (result != null) {
            String[] resultTemp = result.split(" ");
            String resultTemp1[] = resultTemp[0].split("-");
            if (resultTemp1.length == 2) {
                results[0] = resultTemp1[0];
                results[1] = resultTemp1[1];
            }
        }
        return results;

    }

    /**
     * Keeps the title bar showing the month the grid currently displays, whether it was changed by
     * the arrows or by setMonth.
     */
    @Override
    public void onMonthChanged(CalendarView calendar, GregorianCalendar month) {
        String titleString = monthNameFormat.format(month.getTime());
        titlebar.setCenterTitle(titleString);
    } //end onMonthChanged

    /**
     * Does nothing; the detail card follows selectDay instead of raw day taps.
     */
    @Override
    public void onCalendarClick(CalendarView calendar, GregorianCalendar date) {

    }

    /**
     * Dispatches taps in a fixed order and the first matching branch wins. After any branch
     * super.onClick runs, except where the download link or a card clickthrough URL returns early.
     */
    @Override
    public void onClick(View v) {
        Intent intent;

        // An arrow moves the month only when the data has an event beyond it; otherwise the tap
        // falls through to the remaining checks.
        if (v.equals(buttonDecrementMonth) && data.hasEventBeforeMonth(calendar.getCurrentMonth())) {
            calendar.decrementMonth();
        } else if (v.equals(buttonIncrementMonth) && data.hasEventAfterMonth(calendar.getCurrentMonth())) {
            calendar.incrementMonth();
        } else if (calDownloadButton != null && v.equals(calDownloadButton)) {
            if (data instanceof GameCalendarData) {
                GameCalendarData gameCalData = (GameCalendarData) data;
                if (!TextUtils.isEmpty(gameCalData.scheduleDownloadUrl)) {
                    YCUrlResolver.get().resolveUrl(gameCalData.scheduleDownloadUrl, v.getContext());
                    return;
                }
            }
            addToCalendar();
        } else if (listViewSwitchButton != null && v.equals(listViewSwitchButton)) {
            startActivity(new Intent(this, FilterScheduleActivity.class));
        } else if (watchButton != null && v.equals(watchButton)) {
            // Plays the first media item of the game stored on the watch button, with the video
            // analytics resource.
            ScheduleGameStats item = (ScheduleGameStats) watchButton.getTag();
            if (item.mediaList != null && !item.mediaList.isEmpty()) {
                MediaActivity.playMediaItem(this, item.mediaList.get(0), getResources().getString(R.string.analytics_res_major_video_vod));
            }
        } else if ((button != null && v.equals(button))) {
            ScheduleGameStats item = (ScheduleGameStats) button.getTag();

            if (item.type == ScheduleGameStats.Type.FINAL) {

                // The first matching app-type check picks the stats screen. A game with
                // disable_boxscore set skips the second check and goes on to the later ones, where
                // it may land on the plain box score screen.
                if (Config.isNHLApp() || Config.isAHLApp()) {
                    intent = new Intent(this, GameStatsTabActivity.class);
                    intent.putExtra("Game stats tab activity extra selected type", 0);
                    intent.putExtra("YinzMenuActivity id param", item.id);

                } else if (Config.isNCAAApp() && !item.disable_boxscore) {
                    intent = new Intent(this, NCAABoxScoreActivity.class);
                    intent.putExtra("YinzMenuActivity id param", item.id);

                } else if (Config.isNBAFeature() || Config.isMLSApp() || Config.isWNBAApp() || Config.isNBLApp() || Config.isNHLApp()) {
                    intent = new Intent(this, GameStatsTabActivity.class);
                    intent.putExtra("Game stats tab activity extra selected type", 0);
                    intent.putExtra("YinzMenuActivity id param", item.id);

                } else {
                    intent = new Intent(this, BoxScoreActivity.class);
                    intent.putExtra("YinzMenuActivity id param", item.id);
                }

                super.startActivity(intent);
            } else {
                // Links the app recognises are resolved internally; anything else opens in
                // WebActivity with the ticket label as title and the game id as the analytics
                // minor value.
                YCUrl ycUrl = new YCUrl(item.tickets_url);
                if (ycUrl.isYCLink()) {
                    YCUrlResolver.get().resolveUrl(ycUrl, this);
                } else {
                    intent = new Intent(this, WebActivity.class);
                    intent.putExtra("YinzMenuActivity url param", item.tickets_url);
                    // Locale.US keeps the uppercasing independent of the device language, where
                    // rules for letters such as "i" can differ.
                    intent.putExtra("YinzMenuActivity title param", item.tickets_label.toUpperCase(Locale.US));
                    intent.putExtra("YinzMenuActivity major res param", getResources().getString(R.string.analytics_res_major_tickets));
                    intent.putExtra("YinzMenuActivity minor res param", item.id);
                    super.startActivity(intent);
                }
            }
        } else if ((v.getTag() instanceof ScheduleGameStats)) {
            ScheduleGameStats item = (ScheduleGameStats) v.getTag();
            if (!TextUtils.isEmpty(item.getCardData().getClickthroughURL())) {
                YCUrlResolver.get().resolveUrl(item.getCardData().getClickthroughURL(), this);
                return;
            }

            if (Config.isNHLApp() || Config.isAHLApp()) {
                intent = new Intent(this, GameStatsTabActivity.class);
                intent.putExtra("Game stats tab activity extra selected type", 0);
                intent.putExtra("YinzMenuActivity id param", item.id);
            } else if (Config.isNCAAApp()) {
                intent = new Intent(this, NCAABoxScoreActivity.class);
                intent.putExtra("YinzMenuActivity id param", item.id);
            } else if (Config.isNBAFeature() || Config.isMLSApp() || Config.isWNBAApp() || Config.isNBLApp() || Config.isNHLApp()) {
                intent = new Intent(this, GameStatsTabActivity.class);
                intent.putExtra("Game stats tab activity extra selected type", 0);
                intent.putExtra("YinzMenuActivity id param", item.id);
            } else {
                intent = new Intent(this, BoxScoreActivity.class);
                intent.putExtra("YinzMenuActivity id param", item.id);
            }

            super.startActivity(intent);
        } else {
            // This branch repeats the app-type routing for a game tag, but only views whose tag is
            // not a ScheduleGameStats reach it.
            Object tag = v.getTag();
            if (tag instanceof ScheduleGameStats) {
                ScheduleGameStats item = (ScheduleGameStats) tag;

                if (Config.isNHLApp() || Config.isAHLApp()) {
                    intent = new Intent(this, GameStatsTabActivity.class);
                    intent.putExtra("Game stats tab activity extra selected type", 0);
                    intent.putExtra("YinzMenuActivity id param", item.id);
                } else if (Config.isNCAAApp()) {
                    intent = new Intent(this, NCAABoxScoreActivity.class);
                    intent.putExtra("YinzMenuActivity id param", item.id);
                } else if (Config.isNBAFeature() || Config.isMLSApp() || Config.isWNBAApp() || Config.isNBLApp() || Config.isNHLApp()) {
                    intent = new Intent(this, GameStatsTabActivity.class);
                    intent.putExtra("Game stats tab activity extra selected type", 0);
                    intent.putExtra("YinzMenuActivity id param", item.id);
                } else {
                    intent = new Intent(this, BoxScoreActivity.class);
                    intent.putExtra("YinzMenuActivity id param", item.id);
                }

                super.startActivity(intent);
            }
        } //end else
        // Lets the base activity handle the same tap after this activity's own handling.
        super.onClick(v);
    } //end onClick

    /**
     * Subscribes the device calendar to the team schedule. It needs a sync account, READ_CALENDAR
     * and WRITE_CALENDAR, and returns after each permission request; onRequestPermissionsResult
     * calls it again when permission is granted. Once permissions are in place it asks the user to
     * confirm before starting the sync.
     */
    private void addToCalendar() {
        Account account;
        String teamName, message;
        long anchorTime;
        CalendarSyncListener listener;
        Runnable subscribe;

        try {

            // getSyncAccount can return null while it waits for a GET_ACCOUNTS grant, in which
            // case this run stops and the grant callback starts a new one.
            if ((account = getSyncAccount()) == null || data == null || !(data instanceof GameCalendarData)) {
                DLog.v("ERROR ADDING GAMES TO CALENDAR.  ACCOUNT IS NULL? " + (account == null) + ", DATA IS NULL " + (data == null));
                return;
            }

            teamName = ((GameCalendarData) data).team.fullName + " Schedule";
            // Taken before any permission prompt, so the "view events" action opens the calendar
            // app at the time of this attempt.
            anchorTime = System.currentTimeMillis();

            // Read and write are requested separately, so a first subscription can take two
            // permission round trips before the confirmation appears.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR}, REQUEST_READ_CALENDAR);
                return;
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR}, REQUEST_WRITE_CALENDAR);
                return;
            }

            message = getResources().getString(R.string.calendar_sub_message, teamName);
            // Runs when the sync adapter finishes. The button is re-enabled through runOnUiThread,
            // so this callback may arrive off the main thread.
            listener = new CalendarSyncListener() {

                @Override
                public void onCalendarSyncComplete(boolean success) {

                    postHideSpinner();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            calDownloadButton.setEnabled(true);
                        }
                    });

                    if (success) {
                        Popup.actionPopup(CalendarActivity.this, "", getResources().getString(R.string.calendar_sub_success_message, teamName),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // The calendar provider's CONTENT_URI with a "time"
                                        // segment and a millisecond value opens the calendar app
                                        // at that moment.
                                        Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
                                        builder.appendPath("time");
                                        ContentUris.appendId(builder, anchorTime);
                                        Intent intent = new Intent(Intent.ACTION_VIEW).setData(builder.build());
                                        startActivity(intent);
                                    }
                                }, getResources().getString(R.string.calendar_view_events_button),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, getResources().getString(com.pelrero.ads.R.string.ok));

                        // Enabling the receiver component and keeping automatic sync on lets the
                        // schedule keep updating after this screen closes; DONT_KILL_APP keeps the
                        // process alive while the component state changes.
                        ComponentName receiver = new ComponentName(CalendarActivity.this, CalendarUpdateSyncReceiver.class);
                        PackageManager pm = getPackageManager();
                        pm.setComponentEnabledSetting(
                                receiver,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP);

                        // The sync authority is the package name followed by ".provider", and it
                        // has to match the one the sync adapter is registered under.
                        ContentResolver.setSyncAutomatically(account, getPackageName() + ".provider", true);

                        CalendarUpdateSyncReceiver.scheduleCalendarUpdates(CalendarActivity.this);
                    } else {
                        Popup.popup(CalendarActivity.this, getResources().getString(R.string.generic_error_title),
                                getResources().getString(R.string.calendar_sub_failure_message));
                    }

                }
            };

            // Runs only if the user confirms; the download button stays disabled until the
            // listener reports back, which prevents a second subscription while one is running.
            subscribe = new Runnable() {
                @Override
                public void run() {
                    postShowSpinner();
                    calDownloadButton.setEnabled(false);
                    CalendarUpdateSyncAdapter.updateCalendar(CalendarActivity.this, account, listener, 0L, true);
                }
            };

            Popup.actionPopup(this, "", message, subscribe, getResources().getString(R.string.calendar_subscribe_button),
                    new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, getResources().getString(com.belravel.concessions.R.string.cancel));

        } catch (Exception e) {
            DLog.e("Error adding games to calendar", e);
            Popup.popup(CalendarActivity.this, getResources().getString(R.string.generic_error_title),
                    getResources().getString(R.string.calendar_sub_failure_message));
        }

    }

    /**
     * Gets the account used for calendar sync. addAccountExplicitly returns true only when it
     * creates the account; otherwise the existing account of that type is looked up, which needs
     * GET_ACCOUNTS. Returns null while that permission is being requested or when no account of
     * the type is found.
     */
    public Account getSyncAccount() {

        // Create the account type and default account
        Account newAccount = new Account(
                getString(R.string.CALENDAR_SYNC_ACCOUNT), getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE));


        AccountManager mAccountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);

        if (mAccountManager.addAccountExplicitly(newAccount, null, null)) {
            return newAccount;
        } else {

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.GET_ACCOUNTS},
                        REQUEST_GET_ACCOUNTS);
            } else {
                // When several accounts of the type exist, the first one returned is used.
                Account[] accounts = mAccountManager.getAccountsByType(getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE));

                if (accounts.length > 0) {
                    return accounts[0];
                }
            }
            return null;
        }
    }

    /**
     * Distinct request codes for the three permissions; onRequestPermissionsResult treats all of
     * them the same way.
     */
    private static final int REQUEST_GET_ACCOUNTS = 1;
    private static final int REQUEST_WRITE_CALENDAR = 2;
    private static final int REQUEST_READ_CALENDAR = 3;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked; a grant restarts addToCalendar, which checks every
        // permission again and asks for any still missing. A denial ends the flow silently.
        if ((requestCode == REQUEST_GET_ACCOUNTS || requestCode == REQUEST_WRITE_CALENDAR || requestCode == REQUEST_READ_CALENDAR) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addToCalendar();
        }
    }

    /**
     * Hooks that let subclasses supply the WebActivity intent and its extra keys; they return the
     * same key strings onClick writes directly.
     */
    protected Intent getIntentForWebActivity() {
        return new Intent(this, WebActivity.class);
    }

    protected String getIntentExtraTitleKeyForWebActivity() {
        return "YinzMenuActivity title param";
    }

    protected String getIntentExtraUrlKeyForWebActivity() {
        return "YinzMenuActivity url param";
    }

    protected String getIntentExtraResourceMajorKeyForWebActivity() {
        return "YinzMenuActivity major res param";
    }

    protected String getIntentExtraResourceMinorKeyForWebActivity() {
        return "YinzMenuActivity minor res param";
    }

    /**
     * Moves the grid to the month of the next future event only when the current month has no
     * event; returns whether it moved.
     */
    protected boolean selectNextMonthWithGame() {
        boolean shouldUpdate = false;
        if (!data.hasEventInCurrentMonth() && data.getNextFutureEvent() != null) {
            calendar.setMonth(data.getNextFutureEvent().date_cal);
            shouldUpdate = true;
        } //end if

        return shouldUpdate;
    } //end selectNextMonthWithGame

    //ImageCache
    @Override
    public void onImageRetreived(String url, Bitmap theImage, Object tag) {
        // Applies a fetched logo only if the card showing now still belongs to the game the fetch
        // was tagged with; images for an earlier selection are dropped by the tag identity check.
        if (tag instanceof ScheduleGameStats) {
            ScheduleGameStats item = (ScheduleGameStats) tag;

            View detailGroup = findViewById(R.id.calendar_detail_frame);
            if (detailGroup != null) {
                View game_group = detailGroup.findViewById(R.id.calendar_item_view);
                if (game_group != null && theImage != null && game_group.getTag() == item) {
                    int viewId;
                    // A URL matching the opponent's logo goes to the opponent's side, left on home
                    // games and right on away games; any other URL is treated as the club's own
                    // logo on the opposite side.
                    if (url.equals(LogoFactory.logoUrl(item.opponentTriCode, LogoFactory.BackgroundType.LIGHT)) ||
                            url.equals(item.opponentLogoUrl)) {
                        viewId = item.home ? R.id.schedule_item_logo_left : R.id.schedule_item_logo_right;
                    } else {
                        viewId = item.home ? R.id.schedule_item_logo_right : R.id.schedule_item_logo_left;
                    }

                    format.formatImageView(game_group, viewId, theImage);
                    format.setViewVisibility(game_group, viewId, View.VISIBLE);

                } else {
                    DLog.v("row or image is null!");
                }
            } else {
                DLog.v("detailGroup is null!");
            }

        }
    } //end onImageRetreived

    @Override
    public String getAnalyticsMinorString() {
        // For one app type analytics uses the team id as the minor string; otherwise the base
        // class's value is used.
        if (Config.isNBADLeagueApp() && scoresTeam != null && scoresTeam.id != null) {
            return scoresTeam.id;
        } else {
            return super.getAnalyticsMinorString();
        }
    }

    /**
     * The application's callback may consume the back press; the base handling runs only when it
     * returns false or the application has no such callback.
     */
    @Override
    public void handleBackPress() {
        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            boolean onBackPressedResult = ((YinzLifecycleCallbacks) getApplicationContext()).onBackPressed(this);
            if (!onBackPressedResult) {
                super.handleBackPress();
            }
        } else {
            super.handleBackPress();
        }
    }

    /**
     * Forwards configuration changes to the application callback after the base class has handled
     * them.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(getApplicationContext() instanceof YinzLifecycleCallbacks){
            ((YinzLifecycleCallbacks)getApplicationContext()).onConfigurationChanged(newConfig);
        }
    }

    /**
     * Forwards activity results to the application callback after the base class has handled them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(getApplicationContext() instanceof YinzLifecycleCallbacks){
            ((YinzLifecycleCallbacks)getApplicationContext()).onActivityResult(this, requestCode, resultCode, data);
        }
    }


    /**
     * String resource used as the analytics major value for this screen.
     */
    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_calendar;
    }

    @Override
    protected int getLoadingPath() {
        // String resource naming the feed path the base loading activity fetches; getLoadingId
        // supplies the team.
        return R.string.LOADING_PATH_CALENDAR;
    }
}
