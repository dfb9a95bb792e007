/*
 * Shows a tabbed schedule screen whose tabs come from a server response. loadWithNode reads the
 * Filters/Filter node into filterInfo and filterItemsList, and the inner pager adapter turns each
 * FilterItem into a FilterScheduleFragment. The launching intent decides which filter selections
 * survive in the static fields. An optional encoded query string picks the first tab to show
 * through filterMap and getDefaultIndex. Title bar buttons open a game or event filter overlay,
 * depending on the current tab text, or a calendar screen.
 */
package com.belravel.nba.mobile.filterschedule.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.CalendarActivity;
import com.belravel.nba.mobile.calendar.RedesignCalendarActivity;
import com.belravel.nba.mobile.calendar.events.GameEventCombinedData;
import com.belravel.nba.mobile.data.Filter;
import com.belravel.nba.mobile.data.FilterItem;
import com.belravel.nba.mobile.util.TabSegmentedLoadingActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own tab click listener, so tab taps update the selected tab and rebuild the title
 * bar.
 */
public class FilterScheduleActivity extends TabSegmentedLoadingActivity implements TabSegmentedLoadingActivity.CustomOnclickListener {

    public String calendarButtonLink;

    public static boolean ARG_IS_FILTER_CLICKED_GAME = false; // Tracks if the game filter button is tapped
    public static boolean ARG_IS_FILTER_CLICKED_EVENT = false; // Tracks if the event filter button is tapped
    /**
     * These lists are public and static, so their contents outlive any single activity instance
     * and are reachable without one.
     */
    public static List<FilterScheduleFragment> listoffrags = new ArrayList<FilterScheduleFragment>();
    public static List<GameEventCombinedData> gamesList = new ArrayList<GameEventCombinedData>();
    public static List<GameEventCombinedData> eventsList = new ArrayList<GameEventCombinedData>();
    public static List<String> opponentListForFilter = new ArrayList<String>();
    public static List<String> seasonListForFilter = new ArrayList<String>();
    public static List<String> dateListForFilter = new ArrayList<String>();
    public static List<String> eventTypeListForFilter = new ArrayList<String>();
    public static List<String> gamesListForFilter = new ArrayList<String>();
    public static List<String> eventsListForFilter = new ArrayList<String>();
    public static List<String> monthsListForFilter = new ArrayList<String>();
    public static ArrayList<GameEventCombinedData> gamesListFiltered = new ArrayList<GameEventCombinedData>();
    public static ArrayList<GameEventCombinedData> eventsListFiltered = new ArrayList<GameEventCombinedData>();

    public int selectedTabPosition;
    public String selectedTabText;
    /**
     * Selected filter values are static and kept between launches; onCreate clears each one unless
     * the intent flags it as selected, and selectedMonthValue is not among those cleared.
     */
    public static String selectedOpponentSpinnerValue = "";
    public static String selectedSeasonValue = "";
    public static String selectedHomeAwayValue = "";
    public static String selectedDateWhenValue = "";
    public static String selectedEventTypeValue = "";
    public static String selectedMonthValue = "";
    public static boolean IS_EVENT_FILTER_ACTIVATED = false;

    View filterButton;
    /**
     * Holds the decoded filter param as query key to value; it stays null when the intent carries
     * no non-empty param, which makes getDefaultIndex return 0.
     */
    private Map<String,String> filterMap;
    private String  filterParam;
    public Filter filterInfo;
    public ArrayList<FilterItem> filterItemsList;

    /**
     * Registers this activity with the base class as its CustomOnclickListener. The tab list
     * starts empty, so the adapter reports zero pages until loadWithNode fills it.
     */
    public FilterScheduleActivity() {
        super();
        super.setOnMoreButtonClickedListener(this);
        filterItemsList = new ArrayList<>();
    }

    @Override
    protected void populateTitlebar() {
        // Runs on initial setup and again from customOnClick, each time inflating fresh filter and
        // calendar buttons that replace the title bar's right views.
        super.populateTitlebar();
        setTitle(getString(R.string.schedule));
        filterButton = inflate.inflate(R.layout.schedule_filter_button, titlebar, false);
        titlebar.setRightView(filterButton);

        View view = inflate.inflate(R.layout.filter_schedule_calendar_button, titlebar, false);
        titlebar.setAdditionalRightView(this, view, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A server-provided calendar link takes precedence; without one, the Config flag
                // chooses which calendar activity starts.
                if(!TextUtils.isEmpty(calendarButtonLink)){
                    YCUrl url = new YCUrl(calendarButtonLink);
                    YCUrlResolver.get().resolveUrl(url, FilterScheduleActivity.this);
                } else {
                    if (Config.USE_REDESIGN_CALENDAR) {
                        startActivity(new Intent(FilterScheduleActivity.this, RedesignCalendarActivity.class));
                    } else {
                        startActivity(new Intent(FilterScheduleActivity.this, CalendarActivity.class));
                    }
                }
            }
        });
        // Don't show the filter button if the tab is "MY EVENTS"

        if (selectedTabText != null &&
                selectedTabText.equalsIgnoreCase("MY EVENTS")) {
            // The comparison ignores case, so a tab named "My Events" also hides the button.
            filterButton.setVisibility(View.GONE);
        } else {
            Log.d("FilterScheduleActivity", "selelctedtabtext is null");
        }

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any tab whose text contains "game" in any case shows the game filter overlay;
                // every other tab shows the event overlay, and the two are never shown together.
                // selectedTabText is set only in customOnClick.
                if (selectedTabText.toLowerCase().contains("Game".toLowerCase())) {
                    // Show filter screen for games
                    findViewById(R.id.filter_screen).setVisibility(View.VISIBLE);
                    findViewById(R.id.event_filter_screen).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.event_filter_screen).setVisibility(View.VISIBLE);
                    findViewById(R.id.filter_screen).setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected String getLoadingUrl() {
        return Config.getBaseUrl() + getString(R.string.LOADING_PATH_VENUE_CALENDAR);
    }

    @Override
    protected void loadWithNode(Node serverData) {
        // Expects a Filters child that holds a Filter child. The tab list is cleared and refilled
        // in place rather than reassigned, so the adapter keeps reading the same list object.
        calendarButtonLink = serverData.getTextForChild("CalendarYCUrl");
        filterInfo = new Filter(serverData.getChildWithName("Filters").getChildWithName("Filter"));
        filterItemsList.clear();
        filterItemsList.addAll(filterInfo.filterItems);
        // runOnUiThread puts the notify on the main thread whatever thread calls this method.
        if (adapter != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                   adapter.notifyDataSetChanged();
                }
            });

        }
    }


    @Override
    protected void populate(){
        super.populate();
        // Runs after super.populate, so the tab chosen from the filter param is applied to the
        // existing pager; with no param it stays on tab 0.
        selectedTabPosition = getDefaultIndex();
        viewPager.setCurrentItem(selectedTabPosition);
    }

    @Override
    protected FragmentStatePagerAdapter getFragmentPagerAdapter() {
        return new FilterScheduleFragmentPagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both flags default to false when the extra is absent, and onDestroy resets them again.
        ARG_IS_FILTER_CLICKED_GAME = intent.getBooleanExtra("game", false);
        ARG_IS_FILTER_CLICKED_EVENT = intent.getBooleanExtra("event", false);
        // Keep a selected filter value only if the intent marks it as selected,
        // otherwise reset it to "" so that the default value is used

        if (intent.getBooleanExtra("opponentSelected",
                false) == false) {
            selectedOpponentSpinnerValue = "";
        }

        if (intent.getBooleanExtra("homeAwaySelected",
                false) == false) {
            selectedHomeAwayValue = "";
        }

        if (intent.getBooleanExtra("seasonSelected",
                false) == false) {
            selectedSeasonValue = "";
        }

        if (intent.getBooleanExtra("eventTypeSelected",
                false) == false) {
            selectedEventTypeValue = "";
        }

        if (intent.getBooleanExtra("dateWhenSelected",
                false) == false) {
            selectedDateWhenValue = "";
        }
        // Example: an extra of "team%3D12%26x%3D3" decodes to "team=12&x=3" and becomes the map
        // {team=12, x=3}. Failures are only printed, leaving filterMap null or partly filled.
        if(intent.hasExtra(EXTRA_FILTER_PARAM)) {
            filterParam = intent.getStringExtra(EXTRA_FILTER_PARAM);
            if(!TextUtils.isEmpty(filterParam)) {

                try {
                    filterParam = URLDecoder.decode(filterParam, StandardCharsets.UTF_8.name());
                    DLog.v("Northwind events", "Decoded query parameter: " + filterParam);
                    filterMap = new HashMap<>();
                    convertStringToMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * custom onclick listener to capture the selected tab and text
     * @param tabSelectedPosition
     * @param selectedTabText
     */
    @Override
    public void customOnClick(int tabSelectedPosition, String selectedTabText) {
        // Also copies the position into FilterScheduleFragment's static field, then rebuilds the
        // title bar so the filter button's visibility matches the new tab.
        this.selectedTabText = selectedTabText;
        this.selectedTabPosition = tabSelectedPosition;
        FilterScheduleFragment.selectedTabPosition = tabSelectedPosition;
        populateTitlebar();
    }

    @Override
    public String getAnalyticsMajorString() {
        return "SCHEDULE" ;
    }

    @Override
    public String getAnalyticsMinorString() {
        return "" ;
    }

    @Override
    public void onResume(){
        super.onResume();
        // The close buttons are looked up again on each resume and may be absent, hence the null
        // checks; each one hides only its own overlay.
        View closeButton = findViewById(R.id.close_button);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (findViewById(R.id.filter_screen) != null) {
                        findViewById(R.id.filter_screen).setVisibility(View.GONE);
                    }
                }
            });
        }
        View eventCloseButton = findViewById(R.id.event_close_button);
        if (eventCloseButton != null) {
            eventCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (findViewById(R.id.event_filter_screen) != null) {
                        findViewById(R.id.event_filter_screen).setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen after it was stopped always relaunches it with the same
        // intent, so the data reloads and the intent's filter flags are applied again.
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

    public ViewPager getPager() {
        return viewPager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the launch flags so that a later instance sees them as unset unless its own
        // intent sets them.
        ARG_IS_FILTER_CLICKED_GAME = false;
        ARG_IS_FILTER_CLICKED_EVENT = false;
    }

    /**
     * Builds one page per FilterItem, and each fragment receives that item together with the
     * shared Filter.
     */
    private class FilterScheduleFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public FilterScheduleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment retFragment = null;
            // With no items loaded there are no pages, and null is returned.
            if (filterItemsList == null || filterItemsList.size() < position || filterItemsList.size() == 0)
                return retFragment;

            FilterItem data = filterItemsList.get(position);
            retFragment = FilterScheduleFragment.newInstance(data, filterInfo);
            return retFragment;
        }

        @Override
        public int getCount() {
            if (filterItemsList == null || filterItemsList.size() == 0)
                return 0;
            else
                return filterItemsList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An out-of-range position gets an empty title instead of an exception.
            if (filterItemsList.size() > position)
                return filterItemsList.get(position).name;
            else
                return "";
        }

        @Override
        public int getItemPosition(Object item) {
            // POSITION_NONE makes every notifyDataSetChanged discard and recreate all pages, so
            // tabs from a new server response replace the old fragments.
            return POSITION_NONE;
        }
    }

    /**
     * Splits on '&' and then on '='. For "a=1&b=2" it puts a→1 and b→2, and a repeated key keeps
     * its last value.
     */
    private void convertStringToMap() {
        if(!TextUtils.isEmpty(filterParam)) {
            // Building a hash map with key as query param key and value as id
            String[] queryParams = filterParam.split("&");
            for(String param : queryParams) {
                String[] keyValue = param.split("=");
                filterMap.put(keyValue[0],keyValue[1]);
            }
        }
    }

    /**
     * Intent extra key for the URL-encoded query string that onCreate reads.
     */
    public static String EXTRA_FILTER_PARAM = "FilterScheduleActivity Extra filter param";

    /**
     * Returns the position in filterItemsList whose id matches, ignoring case, the map value
     * stored under filterInfo.queryParam. Example: with queryParam "team", the map {TEAM=12} and
     * items with ids 5 and 12, the result is index 1. When several items match, the last one wins,
     * and no match gives 0. It returns 0 before loadWithNode has set filterInfo.
     */
    private int getDefaultIndex() {
        if (filterMap == null || filterMap.isEmpty() || filterInfo == null)
            return 0;

        String filterId = "";
        for(String key : filterMap.keySet()) {
            if(key.equalsIgnoreCase(filterInfo.queryParam)) {
                filterId = filterMap.get(key);
            }
        }
        int index = 0;
        if (filterItemsList != null && !filterItemsList.isEmpty()) {
            for (FilterItem item : filterItemsList) {
                if (item.id.equalsIgnoreCase(filterId)) {
                    index = filterItemsList.indexOf(item);
                }
            }
        }
        return index;
    }

    @Override
    protected boolean createsTabsFromWebCall() {
        return true;
    }
}
