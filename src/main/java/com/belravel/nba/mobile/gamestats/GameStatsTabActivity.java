/*
 * Shows one game's details as a row of tabs, using box-score data loaded for the game id passed in
 * the launching intent. loadWithNode parses the response into data. populate or populateTablet
 * then reads data, building one Tab per button in its "GT_BOX" resource, and
 * GameStatsFragmentPagerAdapter switches on each Tab's type to create the matching fragment. On
 * tablets the first button fills a fixed left frame instead and the rest go to the pager. A
 * title-bar star saves or removes the game id in a shared-preferences string set, and it is shown
 * only when one team matches the app's configured id.
 */
package com.belravel.nba.mobile.gamestats;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.fragment.LoadingSupportFragment;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventGameDetail;
import com.belravel.nba.mobile.application.YinzLifecycleCallbacks;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.drive.DriveFragment;
import com.belravel.nba.mobile.gamestats.fragment.BoxScoreFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.BoxScoreTabFragment;
import com.belravel.nba.mobile.gamestats.fragment.InjuriesFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.MediaFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.NewsFragment;
import com.belravel.nba.mobile.gamestats.fragment.OverviewFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.PlayByPlayFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.ShotTrackerFragment;
import com.belravel.nba.mobile.gamestats.fragment.TeamsFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.WebGameTabsFragment;
import com.belravel.nba.mobile.gamestats.icetracker.IceTrackerFragment;
import com.belravel.nba.mobile.gamestats.plays.MLSPlayByPlayFragment;
import com.belravel.nba.mobile.gamestats.plays.TabletPlayByPlayFragment;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.TabSegmentedLoadingActivity;
import com.belravel.nba.mobile.util.config.Config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Displays tabs with information about the game: overview, play by play, box score, etc.
 */

public class GameStatsTabActivity extends TabSegmentedLoadingActivity implements View.OnClickListener, AdobeManager.LoadingAdobeTracker {
    /**
     * Intent extra key that carries a Type value; onCreate reads it into selectedType, and
     * populate opens the pager on the tab of that type.
     */
    public static final String EXTRA_SELECTED_TYPE = "Game stats tab activity extra selected type";

    /**
     * Lint-only constraint on the int tab kinds: with SOURCE retention the annotation is dropped
     * at compile time and the values stay plain ints.
     */
    @IntDef({
            Type.OVERVIEW,
            Type.PLAYER,
            Type.SCORE,
            Type.BOX_SCORE,
            Type.PLAYBYPLAY,
            Type.SHOT_TRACKER,
            Type.TRACKER,
            Type.TEAM_STATS,
            Type.DRIVES,
            Type.TEAMS,
            Type.NEWS,
            Type.INJURIES,
            Type.ICE_TRACKER,
            Type.GAME_BLOG,
            Type.GAME_HIGHLIGHTS,
            Type.WEBSITE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int OVERVIEW = 0;
        int PLAYER = 1;
        int SCORE = 2;
        int BOX_SCORE = 3;
        int PLAYBYPLAY = 4;
        int SHOT_TRACKER = 5;
        int TRACKER = 6;
        int TEAM_STATS = 7;
        int DRIVES = 8;
        int TEAMS = 9;
        int NEWS = 10;
        int INJURIES = 11;
        int ICE_TRACKER = 12;
        int GAME_BLOG = 13;
        int GAME_HIGHLIGHTS = 14;
        int WEBSITE = 15;
    }


    /**
     * Log tag used by the favorite-star logging in populateFavoriteStar.
     */
    public String TAG = " GameStatsTabActivity";
    String mTitle = "";
    /**
     * Type requested by the intent; it stays 0 (OVERVIEW) when the extra is absent.
     */
    private int selectedType;
    private Bundle savedInstanceState;

    /**
     * One tab in the game view. It holds its kind, the title shown on the pager strip and, for
     * server-defined tabs, the button URL, which the NEWS and WEBSITE cases parse for query
     * parameters.
     */
    public static class Tab {
        @Type
        public final int mType;
        public final String mTitle;
        public final String ycUrl;

        /**
         * Builds a tab with no URL, so ycUrl is null and the URL-based cases cannot use it.
         */
        public Tab(@Type int type, String title) {
            mType = type;
            mTitle = title;
            ycUrl = null;
        }

        /**
         * Builds a tab from a box-score button, mapping the button's type string to a Type and
         * keeping its URL.
         */
        public Tab(BoxScoreData.Resource.Button button) {
            mTitle = button.Title;
            mType = getTypeForString(button.Type);
            ycUrl = button.URL;
        }

        @Type
        int getTypeForString(String type) {
            if ("GT_BOX".equals(type)) {
                return Type.OVERVIEW;
            } else if ("AFL_TEAMS".equals(type)) {
                return Type.TEAMS;
            } else if ("MEDIA".equals(type)) {
                return Type.NEWS;
            } else if ("GT_PBP".equals(type)) {
                return Type.PLAYBYPLAY;
            } else if ("INJ".equals(type)) {
                return Type.INJURIES;
            } else if ("GT_DRIVE".equals(type)) {
                return Type.DRIVES;
            } else if ("GT_PLAYER".equals(type)) {
                return Type.PLAYER;
            } else if ("GT_ICE".equals(type)) {
                return Type.ICE_TRACKER;
            } else if ("GT_SHOT".equals(type)) {
                if (Config.isNHLApp()) return Type.ICE_TRACKER;
                else return Type.SHOT_TRACKER;
            } else if ("WEBSITE".equals(type)) {
                return Type.WEBSITE;
            }
            return Type.OVERVIEW;
        }
    }

    // Favorite star views
    ImageView emptyStarIcon, fullStarIcon;
    /**
     * In-memory copy of the saved game ids; the star handlers edit it and addToMyEventsList writes
     * it back in full.
     */
    ArrayList<String> idsList;
    /**
     * Preferences file "listofgameids" that holds the saved ids under the key "GAMES_LIST".
     */
    SharedPreferences shared;

    @Override
    protected void populateTitlebar() {
        // Makes sure mTitle is at least an empty string before the superclass title bar runs.
        if (TextUtils.isEmpty(mTitle))
            mTitle = "";
        super.populateTitlebar();
        // Inflates the star button and attaches it to the right of the title bar; both icons stay
        // hidden here until populateFavoriteStar decides which one to show.
        View starView = inflate.inflate(com.belravel.nba.mobileapp.R.layout.filter_schedule_star_button, titlebar, false);
        titlebar.setAdditionalRightView(this, starView, false);
        emptyStarIcon = (ImageView) starView.findViewById(com.belravel.nba.mobileapp.R.id.star_button_empty);
        fullStarIcon = (ImageView) starView.findViewById(com.belravel.nba.mobileapp.R.id.star_button_full);

        if (idsList == null)
            idsList = new ArrayList<String>();

        // Seeds idsList from the stored string set; when nothing has been saved yet, the set is
        // null and the list keeps what it already had.
        shared = getSharedPreferences("listofgameids", MODE_PRIVATE);
        // Retrieve SharedPreferences as a Set
        Set<String> set = shared.getStringSet("GAMES_LIST", null);
        if(set!=null)
        {
            idsList.addAll(set);
        }
        else
        {
            Log.d("saved event list", " set is null");
        }

        // Empty star tapped: swaps to the full icon, adds data.gameId once and persists the whole
        // list. It reads data, so it relies on the box score having been loaded.
        emptyStarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // make button invisible and update shared pref list of events
                emptyStarIcon.setVisibility(View.GONE);
                fullStarIcon.setVisibility(View.VISIBLE);


                // if list doesnt contain this event add to list
                if (!idsList.contains(data.gameId)) {
                    idsList.add(data.gameId);
                }
                // put full array list to shared pref as string set
                addToMyEventsList();
                Toast.makeText(getApplicationContext()," You've added "+ mTitle + " to your list!", Toast.LENGTH_SHORT).show();


            }
        });
        // Full star tapped: swaps back to the empty icon, removes the game id if present and
        // persists the list.
        fullStarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // make button invisible and update shared pref list of events
                fullStarIcon.setVisibility(View.GONE);
                emptyStarIcon.setVisibility(View.VISIBLE);
                // if list contains this event remove it from the list
                if (idsList.contains(data.gameId)) {
                    idsList.remove(data.gameId);
                }
                // put full array list to shared pref as string set
                addToMyEventsList();
                Toast.makeText(getApplicationContext()," You've removed "+ mTitle + " from your list.", Toast.LENGTH_SHORT).show();

            }
        });

    }






    @SuppressLint("Override")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copies the launching intent's title, analytics, path, id and url extras into fields
        // before super.onCreate, so they are already set when the superclass setup runs.
        Intent intent = getIntent();
        this.savedInstanceState = savedInstanceState;

        if (intent.hasExtra("YinzMenuActivity title param"))
            mTitle = intent.getStringExtra("YinzMenuActivity title param");
        if (intent.hasExtra("YinzMenuActivity major res param"))
            analyticsMajorRes = intent.getStringExtra("YinzMenuActivity major res param");
        if (intent.hasExtra("YinzMenuActivity minor res param"))
            analyticsMinorRes = intent.getStringExtra("YinzMenuActivity minor res param");
        if (intent.hasExtra("YinzMenuActivity path param"))
            path = intent.getStringExtra("YinzMenuActivity path param");

        /*
         * Includes event id
         */
        if (intent.hasExtra("YinzMenuActivity id param"))
            idParam = intent.getStringExtra("YinzMenuActivity id param");

        if (intent.hasExtra("YinzMenuActivity url param"))
            url = intent.getStringExtra("YinzMenuActivity url param");


        // The id extra doubles as the game id, which getLoadingId and the analytics methods
        // return.
        this.gameId = idParam;
        if (intent.hasExtra(EXTRA_SELECTED_TYPE))
            selectedType = intent.getIntExtra(EXTRA_SELECTED_TYPE, 0);

        DLog.v("Game id passed into game stats activity: " + gameId);
        super.onCreate(savedInstanceState);

        // Lets an application that implements YinzLifecycleCallbacks observe activity creation;
        // other applications are skipped.
        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onCreate(this, savedInstanceState);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts a game-detail analytics event with the loaded data on the RxBus once the activity
        // is torn down.
        RxBus.getInstance().post(new AnalyticsEventGameDetail(data));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pager's current position under BUNDLE_SELECTED_TYPE.
        outState.putInt(BUNDLE_SELECTED_TYPE, currentPosition);
    }

    private static final String BUNDLE_SELECTED_TYPE = "BUNDLE_SELECTED_TYPE";

    protected String gameId;

    @Override
    protected String getLoadingId() {
        return gameId;
    }


    public BoxScoreData data;
    private String homeTeam;
    private String awayTeam;

    @Override
    protected void loadWithNode(Node resp_node) {
        // Parses the response into data, which populate, the adapter and the star handlers all
        // read later.
        data = new BoxScoreData(resp_node);

        // Team keys take the form league + "_" + triCode, for example "X" and "ABC" give "X_ABC".
        // The star is only set up when both teams have a non-empty league.
        if (!TextUtils.isEmpty(data.homeTeam.league)) {
            homeTeam = data.homeTeam.league + "_" + data.homeTeam.triCode;
            if (!TextUtils.isEmpty(data.awayTeam.league)) {
                awayTeam = data.awayTeam.league + "_" + data.awayTeam.triCode;

                /**
                 * Populate the favorite star in titlebar if event is saved
                 */
                populateFavoriteStar();
            }
        }
    }

    @Override
    protected void populate() {
        // Tablets use a split layout, so they take a separate path and skip the phone tab building
        // below.
        if (BaseConfig.isTabletApp) {
            populateTablet();
            return;
        }


        mTabs = new ArrayList<>();
        // Every button of the "GT_BOX" resource becomes a pager tab. If several buttons match
        // selectedType, the last one sets startingPosition because each match overwrites it.
        BoxScoreData.Resource boxTabResource = data.resources.get("GT_BOX");
        for (int i = 0; i < boxTabResource.buttons.size(); i++) {
            Tab tab = new Tab(boxTabResource.buttons.get(i));
            if (!hasPlayerTab && tab.mType == Type.PLAYER) {
                hasPlayerTab = true;
            }
            if (tab.mType == selectedType) {
                startingPosition = i;
            }
            mTabs.add(tab);
        }

        super.populate();

        // Reports the box-score view to LoyaltyManager at most once per activity instance, even if
        // populate runs again after a refresh.
        if (!reported_box_score_view) {
            reported_box_score_view = true;
            LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.VIEW_BOX_SCORE));
        }
    }


    /**
     * When a box score data is successfully fetched we populate the favorite star if the event is saved
     */
    private void populateFavoriteStar() {

        // The star is only offered when the home or away key equals Config.APP_ID. Otherwise both
        // icons stay hidden and the stored list is not read.
        if (homeTeam.equals(Config.APP_ID) || awayTeam.equals(Config.APP_ID)) {
            // View changes go through runOnUiThread, so this method works whatever thread
            // loadWithNode is called on.
            runOnUiThread(new Runnable() {
                public void run() {
                    emptyStarIcon.setVisibility(View.VISIBLE);
                }
            });

            SharedPreferences pref = getSharedPreferences("listofgameids", MODE_PRIVATE);
            Set<String> prefset = pref.getStringSet("GAMES_LIST", null);


            // The full star is shown only when data is loaded, a saved set exists and it contains
            // this game id. In every other case the empty star is shown.
            if (data != null && prefset != null && prefset.contains(data.gameId)) {/* event is saved in shared pref*/
                Log.d(TAG," event is favorited");
                if(prefset!=null)
                {
                    Log.d(TAG," .. " + prefset.size());
                    for(String name:prefset)
                    {
                        Log.d(TAG,name);
                    }
                }
                else
                {
                    Log.d(TAG," pref set is null");
                }
                runOnUiThread(new Runnable() {

                    public void run() {
                        emptyStarIcon.setVisibility(View.GONE);
                        fullStarIcon.setVisibility(View.VISIBLE);
                    }
                });

            } else {
                Log.d(TAG," -------------------------------------------");
                Log.d(TAG," event is not favorited");

                if (data == null) {
                    Log.d(TAG, "data is null");
                }
                if (prefset == null) {
                    Log.d(TAG, "prefset is null");
                }
                runOnUiThread(new Runnable() {

                    public void run() {
                        emptyStarIcon.setVisibility(View.VISIBLE);
                        fullStarIcon.setVisibility(View.GONE);
                    }
                });
            }

        }
    }


    /**
     * Puts full idsList into shared pref as string set
     */
    private void addToMyEventsList() {
        // Replaces the stored "GAMES_LIST" with a fresh HashSet copy of idsList, so any duplicate
        // ids collapse. commit() writes synchronously before returning.
        SharedPreferences.Editor editor = shared.edit();
        Set<String> set = new HashSet<String>();
        set.addAll(idsList);
        // override the same "GAMES_LIST" key/value that is in the shared pref
        editor.putStringSet("GAMES_LIST", set); //always removes the key if its there and adds this in
        editor.commit();

    }

    /**
     * Tabs currently backing the pager. It is rebuilt on each populate, and getItem and
     * getPageTitle index into it.
     */
    private List<Tab> mTabs;


    private void populateTablet() {

        // Tablet variant: button 0 is shown in the left frame and buttons 1..n go to the pager.
        // That is why the pager positions are shifted down by one, for example a selected type at
        // button 3 gives startingPosition 2, and a match at button 0 is clamped to 0.
        mTabs = new ArrayList<>();
        BoxScoreData.Resource boxTabResource = data.resources.get("GT_BOX");
        for (int i = 0; i < boxTabResource.buttons.size(); i++) {
            Tab tab = new Tab(boxTabResource.buttons.get(i));
            if (tab.mType == selectedType) {
                startingPosition = Math.max(i - 1, 0);
            }

            if (!hasPlayerTab && tab.mType == Type.PLAYER) {
                hasPlayerTab = true;
            }

            if (i > 0) {
                mTabs.add(tab);
            } else {
                populateLeftFrameForTab(tab);
            }
        }

        super.populate();
        if (!reported_box_score_view) {
            reported_box_score_view = true;
            LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.VIEW_BOX_SCORE));
        }

    }


    /**
     * Fills the left frame only when no fragment is in it yet, so repeated populate calls keep the
     * existing fragment instead of replacing it.
     */
    private void populateLeftFrameForTab(Tab tab) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = null;

        if (fragmentManager.findFragmentById(com.belravel.nba.mobileapp.R.id.tab_segmented_left_frame) == null) {
            fragment = getFragmentForTab(tab);

            fragmentManager
                    .beginTransaction()
                    .replace(
                            com.belravel.nba.mobileapp.R.id.tab_segmented_left_frame,
                            fragment                                        )
                    .commit();
        } else {
            Log.d(TAG, "View with ID R.id.tab_segmented_left_frame not found.");
        }


    }

    /**
     * Picks the left-frame fragment for a tab. It mirrors the adapter's getItem except for NEWS,
     * which here builds a NewsFragment directly, using the "path" query parameter of the tab URL
     * when one is present.
     */
    private Fragment getFragmentForTab(Tab tab) {
        switch (tab.mType) {
            case Type.OVERVIEW: {
                // The overview shows its own favorite star only when there is no player tab and
                // the game is not in the PREVIEW state.
                boolean isDisplayingFavStar = !hasPlayerTab && (data.box_state != BoxScoreData.BoxState.PREVIEW);
                return OverviewFragmentFactory.createFragment(gameId, isDisplayingFavStar);
            }

            case Type.BOX_SCORE:
            case Type.PLAYER: {
                return BoxScoreFragmentFactory.createFragment(gameId);
            }
            case Type.PLAYBYPLAY: {
                if (Config.isMLSApp()) {
                    return MLSPlayByPlayFragment.newInstance(gameId);
                }
                else {
                    // Tablets outside the AFL app get the tablet play-by-play fragment, and others
                    // use the factory with the full data.
                    if (Config.isTABLET && !Config.isAFLApp()) {
                        return TabletPlayByPlayFragment.newInstance(gameId);
                    }
                    return PlayByPlayFragmentFactory.createFragment(data);
                }
            }
            case Type.SHOT_TRACKER: {
                return ShotTrackerFragment.newInstance(gameId);
            }

            case Type.TEAM_STATS: {
                return BoxScoreTabFragment.newInstance(gameId);
            }

            case Type.DRIVES: {
                return DriveFragment.newInstance(gameId);
            }
            case Type.TEAMS: {
                return TeamsFragmentFactory.createFragment(gameId, data.box_state);
            }
            case Type.NEWS: {
                if (!TextUtils.isEmpty(tab.ycUrl)) {
                    YCUrl ycUrl = new YCUrl(tab.ycUrl);
                    String path = ycUrl.getQueryParameter("path");
                    if (!TextUtils.isEmpty(path)) {
                        return NewsFragment.newInstance(gameId, data.box_state, path);
                    }
                }
                return NewsFragment.newInstance(gameId, data.box_state);
            }
            case Type.INJURIES: {
                return InjuriesFragmentFactory.createFragment(gameId);
            }
            case Type.ICE_TRACKER: {
                return IceTrackerFragment.newInstance(gameId);
            }
            case Type.WEBSITE: {
                // WEBSITE tabs show the page named by the "url" query parameter of the button URL.
                YCUrl ycUrl = new YCUrl(tab.ycUrl);
                return WebGameTabsFragment.newInstance(ycUrl.getQueryParameter("url"));

            }
            // GAME_BLOG and GAME_HIGHLIGHTS, and types with no case such as SCORE and TRACKER,
            // yield no fragment.
            case Type.GAME_BLOG:
            case Type.GAME_HIGHLIGHTS: {
                return null;
            }
        }
        return null;
    }

    @Override
    protected boolean createsTabsFromWebCall() {
        // Tells the superclass that the tabs come from the loaded response rather than a fixed
        // list.
        return true;
    }

    /**
     * Guards the once-per-instance loyalty report in populate and populateTablet.
     */
    private boolean reported_box_score_view = false;

    /**
     * True if the box score has a tab for player statistics
     */
    boolean hasPlayerTab = false;

    @Override
    protected int getAnalyticsMajorResource() {
        return com.belravel.nba.mobileapp.R.string.analytics_res_major_gs_container;
    }

    @Override
    protected int getLoadingPath() {
        return com.belravel.nba.mobileapp.R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
    }

    @Override
    @SuppressLint("Override")
    protected boolean usesSimpleAnalytics() {
        return true;
    }

    @Override
    protected boolean loadRequired() {
        return true;
    }

    @Override
    @SuppressLint("Override")
    protected boolean usesRefreshButton() {
        return true;
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        return false;
    }

    @Override
    public boolean shouldAutoupdate() {
        return false;
    }

    /**
     * Adapter that builds the pager's fragments on demand from mTabs. FragmentStatePagerAdapter
     * keeps only saved state for off-screen pages.
     */
    protected class GameStatsFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public GameStatsFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Before data has loaded the count is a fixed 3. After loading it equals the number of
            // "GT_BOX" buttons, minus one on tablets where button 0 sits in the left frame.
            if (data == null || data.resources == null)
                return 3;

            if (Config.isTabletApp)
                return data.resources.get("GT_BOX").buttons.size() - 1;

            return data.resources.get("GT_BOX").buttons.size();
        }

        @Override
        public Fragment getItem(int itemPos) {

            // Positions past mTabs, for example while the count is the placeholder 3 and no tabs
            // exist yet, produce a null fragment.
            if (itemPos >= mTabs.size()) {
                return null;
            }

            Tab tab = mTabs.get(itemPos);
            switch (tab.mType) {
                case Type.OVERVIEW: {
                    boolean isDisplayingFavStar = !hasPlayerTab && (data.box_state != BoxScoreData.BoxState.PREVIEW);
                    return OverviewFragmentFactory.createFragment(gameId, isDisplayingFavStar);
                }

                case Type.BOX_SCORE:
                case Type.PLAYER: {
                    return BoxScoreFragmentFactory.createFragment(gameId);
                }
                case Type.PLAYBYPLAY: {
                    if (Config.isMLSApp()) {
                        return MLSPlayByPlayFragment.newInstance(gameId);
                    }
                    else {
                        if (Config.isTABLET && !Config.isAFLApp()) {
                            return TabletPlayByPlayFragment.newInstance(gameId);
                        }
                        return PlayByPlayFragmentFactory.createFragment(data);
                    }
                }
                case Type.SHOT_TRACKER: {
                    return ShotTrackerFragment.newInstance(gameId);
                }

                case Type.TEAM_STATS: {
                    return BoxScoreTabFragment.newInstance(gameId);
                }

                case Type.DRIVES: {
                    return DriveFragment.newInstance(gameId);
                }
                case Type.TEAMS: {
                    return TeamsFragmentFactory.createFragment(gameId, data.box_state);
                }
                case Type.NEWS: {
                    // Unlike the left frame, pager NEWS tabs are built by MediaFragmentFactory
                    // from the whole tab.
                    return MediaFragmentFactory.createFragment(tab, gameId, data.box_state);
                }
                case Type.INJURIES: {
                    return InjuriesFragmentFactory.createFragment(gameId);
                }
                case Type.ICE_TRACKER: {
                    return IceTrackerFragment.newInstance(gameId);
                }
                case Type.WEBSITE: {
                    YCUrl ycUrl = new YCUrl(tab.ycUrl);
                    return WebGameTabsFragment.newInstance(ycUrl.getQueryParameter("url"));
                }
                case Type.GAME_BLOG:
                case Type.GAME_HIGHLIGHTS: {
                    return null;
                }
            }

            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Out-of-range positions get an empty title instead of an exception.
            if (mTabs.size() > position) {
                return mTabs.get(position).mTitle;

            }
            return "";
        }
    }


    @Override
    protected FragmentStatePagerAdapter getFragmentPagerAdapter() {
        return new GameStatsFragmentPagerAdapter(getSupportFragmentManager());
    }


    @Override
    public void onClick(View v) {
        // The refresh button reloads only the visible fragment; every other click goes to the
        // superclass handler.
        if (v.equals(refreshButton)) {
            // Skips the refresh when no adapter exists or currentPosition is outside 0..count-1.
            if (adapter == null || currentPosition < 0 || currentPosition > adapter.getCount() - 1) {
                return;
            }

            // instantiateItem returns the page at the current pager index, creating it if needed,
            // so the refresh reaches the fragment on screen.
            Object o = adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            if (o == null) {
                DLog.v("Couldn't call refresh because current fragment is null");
                return;
            } else if (o instanceof LoadingSupportFragment) {
                LoadingSupportFragment fragment = (LoadingSupportFragment) o;
                animateRefreshButton();
                fragment.refresh();
            } else if (o instanceof RxLoadingFragment) {
                RxLoadingFragment fragment = (RxLoadingFragment) o;
                animateRefreshButton();
                fragment.showSpinner();
                fragment.loadData();
            }
            return;
        }

        super.onClick(v);
    }

    @Override
    public boolean getLockToPortrait() {
        // Every app except AFL locks this screen to portrait.
        if (Config.isAFLApp()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public HashMap<String, String> getLoadedAdobeExtraVars() {
        // Adds the game id as "gameID" to the Adobe data sent once loading finishes.
        HashMap<String, String> extra_vars = new HashMap<>();
        extra_vars.put("gameID", this.gameId);
        return extra_vars;
    }

    @Override
    public void handleBackPress() {
        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            // An application implementing YinzLifecycleCallbacks may consume the back press. Only
            // when it returns false, or when there are no callbacks, does the default handling
            // run.
            if (((YinzLifecycleCallbacks) getApplicationContext()).onBackPressed(this) == false)
                super.handleBackPress();
        } else
            super.handleBackPress();
    }

    @SuppressLint("Override")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to the application callbacks after the activity has
        // handled them.
        if (getApplicationContext() instanceof YinzLifecycleCallbacks)
            ((YinzLifecycleCallbacks) getApplicationContext()).onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the application callbacks, if any, after the superclass.
        if (getApplicationContext() instanceof YinzLifecycleCallbacks)
            ((YinzLifecycleCallbacks) getApplicationContext()).onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public String getAnalyticsMinorString() {
        // The game id serves as the analytics minor string.
        return gameId;
    }

}
