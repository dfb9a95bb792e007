/*
 * Shows a server-defined set of card-list tabs, parsed as WaistbandData. onCreate reads the intent
 * extras written by buildIntent into fields. The base loading activity then gets its URL, headers
 * and extra query parameters through the Observable hooks and passes the parsed result to
 * onDataAvailable. That method merges the sources URL's query parameters into each tab action and
 * the header-list URL, then builds the pager, picks the default tab, styles the bars and loads an
 * optional card list above the tabs. The class also handles notification and location permission
 * results, and stops the shared inline audio player on pause and destroy.
 */
package com.belravel.nba.mobile.home;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.bus.events.UserActionUpdateEvent;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.util.AppPackageInfoUtil;
import com.belravel.common.android.util.Pair;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.home.data.FilterBarTab;
import com.belravel.nba.mobile.home.data.WaistbandData;
import com.belravel.nba.mobile.home.fragment.CardListFragment;
import com.belravel.nba.mobile.home.fragment.HomeFragmentPagerAdapter;
import com.belravel.nba.mobile.home.recycler.inlineaudioplayer.BackgroundAudioStateHandler;
import com.belravel.nba.mobile.home.recycler.inlineaudioplayer.InlineAudioPlayer;
import com.belravel.nba.mobile.home.sources.GTSourceCreator;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobile.util.PermissionUtil;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Activity that holds a specific list of cards
 */
public class CardsTabsActivity extends RxLoadingActivity<WaistbandData> implements CardListFragment.InjectedParametersProvider, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Bound to mViewPager in onCreate, so its tabs are created from the pager adapter's pages once
     * onDataAvailable sets the adapter.
     */
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Shared player instance, so stopping it here also stops audio started from any card in this
     * screen.
     */
    private BackgroundAudioStateHandler backgroundAudioStateHandler = InlineAudioPlayer.INSTANCE;

    /**
     * Holds the intent path; after extractAdditionalParamFromPath it keeps only the part before
     * "?". Stays null when the extra is missing, and getLoadingUrlObservable then yields "".
     */
    private String relativeLoadingPath;
    /**
     * Null unless the path carried a "?" query; when set, it replaces the base class's extra
     * parameter map.
     */
    private Pair<String, String> additionalPathQueryParam;

    /**
     * Keys shared by buildIntent and the readers in this class; a key changed on one side only
     * leaves that extra unread.
     */
    private final static String KEY_PATH = "key_path";
    private final static String KEY_TITLE = "key_title";
    private final static String KEY_MAJOR = "key_major";
    private final static String KEY_MINOR = "key_minor";
    private final static String KEY_GAME_ID = "key_game_id";
    private final static String KEY_YCURL_SOURCES = "key_ycurl_sources";
    private final static String KEY_LEAGUE = "key_league";
    private final static String KEY_WEEK_ID = "key_week_id";
    private final static String KEY_SHOW_CAL_ICON = "key show cal icon";

    /**
     * Set in onCreate but only acted on by addTitleBarIcons once data has loaded.
     */
    private boolean showCalendarIcon;

    /**
     * The empty defaults turn features off: no game sources are merged without gameId, and no ad
     * override map is built without weekId.
     */
    private String gameId = "";
    private String league = "";
    private String weekId = "";

    /**
     * Query map of the sources URL. It is null when that extra is not a YCUrl, and is handed as is
     * to child fragments through getInjectedParameters.
     */
    private Map<String, String> injectedParameters;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        // The path is read and split before super.onCreate, so the fields are already set if
        // base-class setup reads them.
        if (getIntent().hasExtra(KEY_PATH)) {
            relativeLoadingPath = getIntent().getStringExtra(KEY_PATH);
            extractAdditionalParamFromPath();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cards_tabs);
        // buildIntent always writes this flag; the guard only keeps the false default for intents
        // built elsewhere.
        if(getIntent().hasExtra(KEY_SHOW_CAL_ICON)){
            showCalendarIcon = getIntent().getBooleanExtra(KEY_SHOW_CAL_ICON, false);
        }

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mTabLayout.setupWithViewPager(mViewPager);

        // instanceof also fails for a missing extra, which leaves injectedParameters null.
        if (getIntent().getSerializableExtra(KEY_YCURL_SOURCES) instanceof YCUrl) {
            YCUrl sourcesUrl = (YCUrl) getIntent().getSerializableExtra(KEY_YCURL_SOURCES);
            injectedParameters = sourcesUrl.getQueryParameterToValueMap();
        }

        // buildIntent stores null here when the URL had no gameId, so gameId can end up null; the
        // later TextUtils.isEmpty checks treat that the same as empty.
        if (getIntent().hasExtra(KEY_GAME_ID)) {
            gameId = getIntent().getStringExtra(KEY_GAME_ID);
        }

        if (getIntent().hasExtra(KEY_WEEK_ID)) {
            weekId = getIntent().getStringExtra(KEY_WEEK_ID);
        }

        if (getIntent().hasExtra(KEY_LEAGUE)) {
            league = getIntent().getStringExtra(KEY_LEAGUE);
        }
    }

    @Override
    protected void populateTitlebar() {
        // The intent title is only a fallback when the base class has not already set mTitle.
        if (TextUtils.isEmpty(mTitle) && getIntent().hasExtra(KEY_TITLE)) {
            mTitle = getIntent().getStringExtra(KEY_TITLE);
        }
        super.populateTitlebar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same static flag also adds "/preview" to the loading URL.
        if (HiddenSettingsActivity.isInPreviewMode) {
            Toast.makeText(this, "Preview mode enabled!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parameters are merged before the adapter and header fragment are built from the same result,
     * so they are created from the merged actions.
     */
    @Override
    protected void onDataAvailable(WaistbandData result) {

        //  inject source into child tabs
        injectSourcesIntoChildTabs(result);
        // inject source into header list
        injectSourcesIntoHeaderList(result.getAdditionalCardsListYcurl());

        HomeFragmentPagerAdapter pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), result);
        mViewPager.setAdapter(pagerAdapter);
        setWaistbandContentDescription(result.cardTabs);
        // Only the tab strip is hidden; the pager keeps every page.
        if (result.hideTabs) {
            mTabLayout.setVisibility(View.GONE);
        }

        //set default tab if any
        int defaultTab = 0;
        // The first tab marked default wins, else tab 0. Example: flags [false, true, true] give
        // 1.
        for (int i = 0; i < result.cardTabs.size(); i++) {
            if (result.cardTabs.get(i).isDefault) {
                defaultTab = i;
                break;
            }
        }

        mViewPager.setCurrentItem(defaultTab);

        addTitleBarIcons();
        applyStyling(result);
        setupCardsListAboveWaistband(result.getAdditionalCardsListYcurl());

        // Analytics are reported for the default page only; the two separate checks cover both
        // fragment base types.
        Fragment fragmentToNotify = pagerAdapter.getItem(defaultTab);
        if (fragmentToNotify instanceof YinzSupportFragment) {
            YinzSupportFragment fragment = (YinzSupportFragment) fragmentToNotify;
            YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(fragment.getAnalyticsMajorString(), fragment.getAnalyticsMinorString(), null);
        }
        if (fragmentToNotify instanceof YinzFragment) {
            YinzFragment fragment = (YinzFragment) fragmentToNotify;
            YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(fragment.getAnalyticsMajorString(), fragment.getAnalyticsMinorString(), null);
        }

    }

    /**
     * Sources parameters are merged before game sources, and existing keys are never replaced.
     * Example: tab has league=x, sources league=y, game league=z, so x stays.
     */
    private void injectSourcesIntoChildTabs(WaistbandData waistbandData) {
        // Inject source into child tabs
        if (getIntent().getSerializableExtra(KEY_YCURL_SOURCES) instanceof YCUrl) {
            YCUrl sourcesUrl = (YCUrl) getIntent().getSerializableExtra(KEY_YCURL_SOURCES);
            if (sourcesUrl.getQueryParameterToValueMap() != null) {
                for (FilterBarTab tab : waistbandData.cardTabs) {
                    injectParametersIfMissing(tab, sourcesUrl.getQueryParameterToValueMap());
                    if (!TextUtils.isEmpty(gameId)) {
                        // Game sources are only added when the sources URL itself has a query map,
                        // since this sits inside that check.
                        injectParametersIfMissing(tab, new GTSourceCreator().constructSourcesFor(this, league, gameId));
                    }
                }
            }
        }
    }

    /**
     * Indexes cardTabs by pager position, so it expects at least as many card tabs as adapter
     * pages.
     */
    private void setWaistbandContentDescription(ArrayList<FilterBarTab> cardTabs) {
        for (int i = 0 ; i < mViewPager.getAdapter().getCount() ; i++){
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if(tab != null){
                tab.setContentDescription(cardTabs.get(i).accessibilityText);
            }
        }
    }

    /**
     * Same merge order as for the tabs, applied to the URL of the list above the tabs. A null URL
     * is ignored by injectParametersIfMissing.
     */
    private void injectSourcesIntoHeaderList(YCUrl additonalCardsListYcurl) {
        // Inject source into header list
        if (getIntent().getSerializableExtra(KEY_YCURL_SOURCES) instanceof YCUrl) {
            YCUrl sourcesUrl = (YCUrl) getIntent().getSerializableExtra(KEY_YCURL_SOURCES);
            if (sourcesUrl.getQueryParameterToValueMap() != null) {
                injectParametersIfMissing(additonalCardsListYcurl, sourcesUrl.getQueryParameterToValueMap());
                if (!TextUtils.isEmpty(gameId)) {
                    injectParametersIfMissing(additonalCardsListYcurl, new GTSourceCreator().constructSourcesFor(this, league, gameId));
                }
            }
        }
    }

    /**
     * Adds only the keys the action's query map lacks, so existing values win. Does nothing when
     * the action, params or that map is null.
     */
    private void injectParametersIfMissing(FilterBarTab neededTab, Map<String, String> params) {
        // Inject a parameter if the key doesn't exist already
        YCUrl action = neededTab.getAction();
        if (action != null && params != null) {
            Map<String, String> queryParams = action.getQueryParameterToValueMap();
            if (queryParams != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (!queryParams.containsKey(param.getKey())) {
                        queryParams.put(param.getKey(), param.getValue());
                    }
                }
            }
        }
    }

    /**
     * Same rule as the tab overload, for a bare URL.
     */
    private void injectParametersIfMissing(YCUrl neededUrl, Map<String, String> params) {
        // Inject a parameter if the key doesn't exist already
        if (neededUrl != null && params != null) {
            Map<String, String> queryParams = neededUrl.getQueryParameterToValueMap();
            if (queryParams != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (!queryParams.containsKey(param.getKey())) {
                        queryParams.put(param.getKey(), param.getValue());
                    }
                }
            }
        }
    }

    private void applyStyling(WaistbandData data) {
        applyTitlebarStyling(data);
        applyTabStyling(data);
    }

    /**
     * Colors are resolved against this activity's context before they reach the base title bar.
     */
    private void applyTitlebarStyling(WaistbandData data) {
        super.applyTitlebarStyling(data.getTitlebarBackgroundColor(this),
                data.getTitlebarTextColor(this),
                data.getDynamicTitleBarData(),
                data.showTitlebar(),
                data.getHideTitleBarOnScroll());
    }

    private void applyTabStyling(WaistbandData data) {
        mTabLayout.setBackgroundColor(data.getTabBGColor(this));
        mTabLayout.setSelectedTabIndicatorColor(data.getTabIndicatorColor(this));
        mTabLayout.setTabTextColors(data.getUnselectedTabTextColor(this), data.getSelectedTabTextColor(this));
    }

    /**
     * Pulls in a list of cards to place just above the tabs,
     * in a container that sits between the top of the screen and the tabs
     */
    private void setupCardsListAboveWaistband(YCUrl nearTabListYcurl) {
        // "Path" is matched ignoring case; an empty or missing value hides the container instead
        // of loading a list.
        String path = nearTabListYcurl.getQueryParameterIgnoreCase("Path");
        ViewGroup originViewGroup = (ViewGroup) findViewById(R.id.above_waistband_container);

        if (!TextUtils.isEmpty(path)) {
            originViewGroup.setVisibility(View.VISIBLE);
            // The boolean passed here is true only for this list; the tab pages get their own
            // instances from the pager adapter.
            setFragment(CardListFragment.newInstance(
                    path,
                    nearTabListYcurl,
                    nearTabListYcurl.getQueryParameter("majorResource"),
                    nearTabListYcurl.getQueryParameter("minorResource"),
                    true), originViewGroup);
        } else {
            originViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * commitAllowingStateLoss is used, so a commit that lands after the state is saved does not
     * throw.
     */
    private void setFragment(Fragment fragmentToAdd, ViewGroup containerToHostFragment) {
        //State loss possible if fragment data load takes beyond onStop() lifecycle, this method is only called
        //when data load completes, so we must check for that and avoid state loss exceptions
        if (!isFinishing()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(containerToHostFragment.getId(), fragmentToAdd)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected Observable<String> getLoadingUrlObservable() {
        // The URL is built when subscribed to, so it uses relativeLoadingPath as it is then.
        // Example: "scores" gives cards_url + "scores", plus "/preview" in preview mode. A path
        // starting with "http" is used as is and never gets "/preview".
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                //allow the url to be fully qualified
                if (TextUtils.isEmpty(relativeLoadingPath)){
                    return "";
                } else if (relativeLoadingPath != null && relativeLoadingPath.startsWith("http")) {
                    return relativeLoadingPath;
                } else {
                    return getString(R.string.cards_url) + relativeLoadingPath + (HiddenSettingsActivity.isInPreviewMode ? "/preview" : "");
                }
            }
        });
    }

    @Override
    protected Observable<Boolean> getShouldAddGeoParametersObservable() {
        // Geo parameters are always requested for this screen.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalHeadersObservable() {
        // One header map is built for each emitted segmentation token. The ticket header is added
        // only when a cached ticket is non-empty, and the work is subscribed on the io scheduler.
        return BelravelAccountManager.getSegmentationTokenStringObservable()
                .map(new Func1<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> call(String segmentationToken) {
                        Map<String, String> headerMap = new HashMap<>(1);
                        headerMap.put("X-BelraVel-Segmentation-Token", segmentationToken);
                        if (BelravelAccountManager.getCachedAccessTicket() != null && !TextUtils.isEmpty(BelravelAccountManager.getCachedAccessTicket()))
                            headerMap.put("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket());
                        return headerMap;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        // At most one extra parameter comes from the path, and when present it replaces the base
        // map rather than joining it.
        if (additionalPathQueryParam != null) {
            return Observable.fromCallable(() -> {
                Map<String, String> additionalParamMap = new HashMap<>();
                additionalParamMap.put(additionalPathQueryParam.getKey(), additionalPathQueryParam.getValue());
                return additionalParamMap;
            });
        } else {
            return super.getAdditionalParametersMapObservable();
        }
    }

    /**
     * Only the first key=value pair after "?" is kept, and only its value is URL-decoded. For
     * "scores?team=a%20b" the path becomes "scores" and the pair is ("team", "a b"). A query with
     * no "=" becomes the key with an empty value. A second "&" pair stays inside the
     * value.
     */
    private void extractAdditionalParamFromPath() {
        if (relativeLoadingPath != null && relativeLoadingPath.contains("?")) {
            String queryParams = relativeLoadingPath.substring(relativeLoadingPath.indexOf("?") + 1);
            int equalsIndex = queryParams.indexOf("=");
            String queryParamKey = equalsIndex >= 0 ? queryParams.substring(0, equalsIndex) : queryParams;
            String queryParamValue = equalsIndex >= 0 ? Uri.decode(queryParams.substring(equalsIndex + 1)) : "";
            additionalPathQueryParam = new Pair<>(queryParamKey, queryParamValue);
            // Cutting at "?" keeps the query out of the loading URL, because it is sent as a
            // parameter instead.
            relativeLoadingPath = relativeLoadingPath.substring(0, relativeLoadingPath.indexOf("?"));
        }
    }

    @Override
    protected Class<WaistbandData> getClazz() {
        return WaistbandData.class;
    }

    @Override
    public String getAnalyticsMajorString() {
        // Falls back to "CARD_TABS" when the extra is missing or empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(KEY_MAJOR))) {
            return getIntent().getStringExtra(KEY_MAJOR);
        }

        //default major string: should be overridden always if possible
        return "CARD_TABS";
    }

    @Override
    public String getAnalyticsMinorString() {
        // Falls back to the raw path extra, which still includes any "?" query, since only the
        // field was cut.
        return !TextUtils.isEmpty(getIntent().getStringExtra(KEY_MINOR)) ? getIntent().getStringExtra(KEY_MINOR) :
                getIntent().getStringExtra(KEY_PATH);
    }

    ///////////////// Static Intent Builders //////////////////


    /**
     * Constructs an intent for a given path since the base URL is constant and available to this class.
     *
     * @param sourcesUrl YCUrl that contains title, major, minor and sources queries
     */
    public static Intent buildIntent(Context context, YCUrl sourcesUrl, boolean includeGameData) {
        // "path" is looked up ignoring case while the other keys need exact case. Missing query
        // values are stored as null extras.
        Intent homeIntent = new Intent(context, CardsTabsActivity.class);
        homeIntent.putExtra(KEY_YCURL_SOURCES, sourcesUrl);
        homeIntent.putExtra(KEY_PATH, sourcesUrl.getQueryParameterIgnoreCase("path"));
        homeIntent.putExtra(KEY_TITLE, sourcesUrl.getQueryParameter("title"));
        homeIntent.putExtra(KEY_MAJOR, sourcesUrl.getQueryParameter("majorResource"));
        homeIntent.putExtra(KEY_MINOR, sourcesUrl.getQueryParameter("minorResource"));
        // Game and week extras are only written on request, so otherwise gameId, league and weekId
        // keep their empty defaults.
        if (includeGameData) {
            homeIntent.putExtra(KEY_GAME_ID, sourcesUrl.getQueryParameter("gameId"));
            homeIntent.putExtra(KEY_LEAGUE, sourcesUrl.getQueryParameter("league"));
            homeIntent.putExtra(KEY_WEEK_ID, sourcesUrl.getQueryParameter("week"));
        }
        // Any value other than "true" ignoring case, including a missing one, gives false.
        homeIntent.putExtra(KEY_SHOW_CAL_ICON, Boolean.parseBoolean(sourcesUrl.getQueryParameter("showCalendarIcon")));
        return homeIntent;
    }

    /**
     * Runs from onDataAvailable, so the calendar icon appears only after data has loaded.
     */
    protected void addTitleBarIcons() {
        if(showCalendarIcon){
            titlebar.setAdditionalRightTintedIconButton(this, R.drawable.icon_cal, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty("yc://feature/SCHED_CAL")) {
                        // DO_NOT_LAUNCH makes the resolver return the intent, and this activity
                        // starts it itself.
                        Intent schedulesIntent = BaseApplication.urlResolver.intentForUrl("yc://feature/SCHED_CAL", CardsTabsActivity.this, URLResolver.LaunchType.DO_NOT_LAUNCH);
                        CardsTabsActivity.this.startActivity(schedulesIntent);
                    }
                }
            }, false, Color.BLACK);
        }
    }

    /**
     * Can be null; see injectedParameters.
     */
    @Override
    public Map<String, String> getInjectedParameters() {
        return this.injectedParameters;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping in both onPause and onDestroy also covers a destroy that arrives without a
        // prior pause being handled here.
        backgroundAudioStateHandler.stopAudioPlayBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        backgroundAudioStateHandler.stopAudioPlayBack();
    }

    @Override
    public Map<String, String> getDFPOverrideParameters() {
        // Returns null without a week. Example: weekId "7" gives {"week_%YCWEEK%": "week_7"}.
        Map<String, String> overridesMap = null;
        if (!TextUtils.isEmpty(weekId)) {
            overridesMap = new HashMap<>();
            overridesMap.put("week_%YCWEEK%", "week_" + weekId);
        }
        return overridesMap;
    }

    /**
     * Callback for the result from requesting permissions. This method
     * is invoked for every call on {@link #requestPermissions(String[], int)}.
     * <p>
     * <strong>Note:</strong> It is possible that the permissions request interaction
     * with the user is interrupted. In this case you will receive empty permissions
     * and results arrays which should be treated as a cancellation.
     * </p>
     *
     * @param requestCode  The request code passed in {@link #requestPermissions(String[], int)}.
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
     *                     or {@link android.content.pm.PackageManager#PERMISSION_DENIED}. Never null.
     * @see #requestPermissions(String[], int)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Location results are passed on for every request code before the code-specific handling.
        Log.d("LocationPermission", "onRequestPermissionsResult() called with: requestCode = [" + requestCode + "]");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.propagateLocationPermsToRover(permissions, grantResults);
        switch (requestCode) {
            // The acknowledgement is sent on every result for this code. Opt-in happens only on
            // API 33+ when notification permission is now granted, and the listener is told of
            // success either way.
            case 6:
                BetterC2DMManager.onAcked();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Notification permission granted: register for push notifications
                    BetterC2DMManager.optIn(true, new BetterC2DMManager.RegistrationListener() {
                        @Override
                        public void onRegistrationSuccess(BetterC2DMManager.C2DMCode errorCode) {
                            // Posting the event lets subscribers refresh after push registration
                            // succeeds.
                            RxBus.getInstance().post(new UserActionUpdateEvent());
                        }

                        @Override
                        public void onRegistrationError(BetterC2DMManager.C2DMCode errorCode) {

                        }

                        @Override
                        public void onSettingsUpdateSuccess() {
                        }

                        @Override
                        public void onSettingsUpdateError() {
                        }
                    });
                }
                if (ycResolverStateListener != null) {
                    ycResolverStateListener.onSuccess();
                }

                break;
            // A result for code 2 sets the flag whenever the fine-location rationale is not to be
            // shown. Background location is handled only when the first result is a grant.
            case 2:
                // Remember to ask again when the system no longer shows the fine location rationale
                if(!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    getSharedPreferences("Ask Location Permission", Context.MODE_PRIVATE).edit().putBoolean("Ask Location Permission", true).apply();
                }
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // API 30+ asks for background location separately, and only if the app
                    // declares that permission. Otherwise the listener is told of success right
                    // away.
                    if (Build.VERSION.SDK_INT > 29) {
                        String[] permission = null;
                        if (AppPackageInfoUtil.INSTANCE.hasRequestedPermission(this,Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            List<String> permList = new ArrayList<>();
                            permList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                            // Fine location was granted; ask for background location as well
                            permission = new String[permList.size()];
                            permission = permList.toArray(permission);
                            final String[] finalPermission = permission;

                            // We have to explain to the user what we are going to do with the background location
                            new AlertDialog.Builder(CardsTabsActivity.this)
                                    .setIcon(R.drawable.icon_location)
                                    .setTitle(String.format(getString(R.string.location_permission_popup_title), getString(io.rover.core.R.string.app_name)))
                                    .setMessage(getString(R.string.location_permission_popup_description_android_11))
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() { // Button on click listener
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            // request background location; the result comes back through this callback
                                            requestPermissions(finalPermission, 4);
                                            dialog.dismiss();

                                        }

                                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            // we want to hold the user info so we can ask him again other time
                                            getSharedPreferences("Ask Location Permission",Context.MODE_PRIVATE).edit().putBoolean("Ask Location Permission", true).apply();

                                        }
                                    }).show();

                        } else if (ycResolverStateListener != null) {
                            ycResolverStateListener.onSuccess();
                        }
                    } else if (ycResolverStateListener != null) {
                        ycResolverStateListener.onSuccess();
                    }


                    // Runs after any grant in this case, even while the background dialog is still
                    // open, so geofences and location state start with fine location alone.
                    RxBus.getInstance().post(new UserActionUpdateEvent());
                    GeofenceManager.init(getApplication(), true);
                    Config.initializeLocationState(this);

                }
                break;
            // Geofences are refreshed again only when background location is now granted on API
            // 30+. The listener is told of success in both cases.
            case 4:
                if (Build.VERSION.SDK_INT > 29 && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // we are opted in now we can refresh the geofences
                    GeofenceManager.init(getApplication(), true);
                }
                if (ycResolverStateListener != null) {
                    ycResolverStateListener.onSuccess();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Set by the URL resolver to hear when a permission flow ends; while null, no callback is
     * made.
     */
    private YCUrlResolver.YCResolverStateListener ycResolverStateListener = null;
    public void setYCResolverStateListener(YCUrlResolver.YCResolverStateListener modalActivityResolverStateListener) {
        this.ycResolverStateListener = modalActivityResolverStateListener;
    }

}
