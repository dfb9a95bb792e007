/*
 * Supplies the pages of a tabbed pager from a WaistbandData: each FilterBarTab in its cardTabs
 * list becomes one page, and the tab's list_type picks that page's fragment. The tab title, the
 * waistband style node and the tab node feed the tab strip. getItem stamps each fragment it builds
 * with the tab's position, list type, path and action URL. getItemPosition compares those stamps
 * with whatever tab now sits at that position, so after resetData swaps in new tabs, only pages
 * whose tab changed are rebuilt. Two static factories, when set, take over building MEDIA and
 * AGGREGATE pages for every adapter instance.
 */
package com.belravel.nba.mobile.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.xml.Node;
import com.belravel.customtabs.customtabtypes.CustomTabsAdapter;
import com.belravel.nba.mobile.depth.RedesignDepthChartFragment;
import com.belravel.nba.mobile.gamestats.drive.DriveFragment;
import com.belravel.nba.mobile.gamestats.plays.RedesignPlayByPlayFragment;
import com.belravel.nba.mobile.home.data.FilterBarTab;
import com.belravel.nba.mobile.home.data.WaistbandData;
import com.belravel.nba.mobile.injury.InjuryFragment;
import com.belravel.nba.mobile.media.news.RedesignNewsArticleFragment;
import com.belravel.nba.mobile.roster.RedesignCoachRosterFragment;
import com.belravel.nba.mobile.roster.RedesignSortRosterFragment;
import com.belravel.nba.mobile.roster.RedesignedRosterFragment;
import com.belravel.nba.mobile.standings.fragment.RedesignStandingsFragment;
import com.belravel.nba.mobile.statistics.RedesignTeamStatisticsFragment;
import com.belravel.nba.mobileapp.R;

import java.util.List;

public class HomeFragmentPagerAdapter extends CustomTabsAdapter {
    //Factory for project specific media list fragments
    //If no factory has been set it will default to a HomeMediaListFragment
    private static HomeMediaFragmentFactory sHomeMediaFragmentFactory;

    //Factory for project specific aggregate list fragments
    //If no factory has been set it will default to a MixedMediaListFragment
    private static HomeAggregateFragmentFactory sHomeAggregateFragmentFactory;

    /**
     * Kept for its styleNode, which getStyleNode returns; the constructor and resetData set tabs
     * from this waistband's cardTabs.
     */
    private WaistbandData waistband;
    private List<FilterBarTab> tabs;
    Context context;

    /**
     * The waistband must be non-null because its cardTabs is read at once; a null cardTabs list
     * just gives a page count of zero.
     */
    public HomeFragmentPagerAdapter(FragmentManager fm, WaistbandData waistband) {
        super(fm);
        this.waistband = waistband;
        this.tabs = waistband.cardTabs;
    }

    /**
     * Replaces the waistband and its tabs together, then notifies the pager so it re-checks
     * existing pages through getItemPosition, which is where changed tabs are detected.
     */
    public void resetData(WaistbandData waistbandData){
        waistband = waistbandData;
        this.tabs = waistbandData.cardTabs;
        notifyDataSetChanged();
    }

    /**
     * Builds a new fragment for the tab at position; most cases pass the tab's path or query
     * parameters read from the tab's action URL.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        FilterBarTab tab = tabs.get(position);

        switch(tab.list_type){
            case WEBSITE:
                fragment =  HomeWebsiteFragment.newInstance(tab.path);
                break;
            case MEDIA:
                // A registered project factory takes precedence over the default list fragment;
                // AGGREGATE below follows the same rule.
                if(sHomeMediaFragmentFactory != null){
                    fragment = sHomeMediaFragmentFactory.instantiateFragment(tab.path);
                } else {
                    fragment =  HomeMediaListFragment.newInstance(tab.path);
                }
                break;
            case CARDS:
                fragment = CardListFragment.newInstance(tab.path, tab.getAction(),
                        tab.getAction().getQueryParameter("majorResource"),
                        tab.getAction().getQueryParameter("minorResource"));
                break;
            case HIGHLIGHTS:
                fragment = HomeHighlightsFragment.newInstance();
                break;
            case SCHEDULE:
                // Schedule and scores pages ignore the tab's path and pass the fixed "HOME" major
                // with inline ads disabled.
                fragment = HomeGamesFragment.newInstance("HOME", NBAHomeFragment.GAMES_INLINE_ADS_DISABLED);
                break;
            case SCORES:
                fragment = HomeScoreFragment.newInstance("HOME", NBAHomeFragment.GAMES_INLINE_ADS_DISABLED);
                break;
            case LIVE:
            case CAMS_LIVE:
                fragment = LiveCamerasFragment.newInstance(tab.path);
                break;
            case EVENTS:
                fragment = EventCardsListFragment.newInstance(tab.path);
                break;
            case DRIVES:
                fragment = DriveFragment.newInstance(tab.getAction().getQueryParameter("gameId"));
                break;
            case AGGREGATE:
                if(sHomeAggregateFragmentFactory != null){
                    fragment = sHomeAggregateFragmentFactory.instantiateFragment(tab.mediaPath,tab.card_path);
                } else {
                    fragment = MixedMediaListFragment.newInstance(tab.mediaPath, tab.card_path);
                }
                break;
            case INJURY:
                fragment = InjuryFragment.createFragment(2,tab.getAction().getQueryParameter("teamID"),true);
                break;
            case STANDINGS:
                fragment = RedesignStandingsFragment.newInstance();
                break;
            case COACHES:
                fragment = RedesignCoachRosterFragment.getInstance(tab.getAction().getQueryParameter("query_string"));
                break;
            case TEAM_STATS:
                fragment = RedesignTeamStatisticsFragment.getInstance();
                break;
            case DEPTH:
                fragment = RedesignDepthChartFragment.getInstance(tab.getAction().getQueryParameter("teamID"), tab.getAction().getQueryParameter("preset"));
                break;
            case PLAYER_CARDS:
                // Missing or empty showSortButtons defaults to true; otherwise
                // Boolean.parseBoolean applies, so "TRUE" gives true and any other text, such as
                // "yes", gives false.
                boolean showSortButtons = !TextUtils.isEmpty(tab.getAction().getQueryParameter("showSortButtons")) ?
                                Boolean.parseBoolean(tab.getAction().getQueryParameter("showSortButtons")) : true;                fragment = RedesignSortRosterFragment.getInstance(tab.getAction().getQueryParameter("teamID"), tab.getAction().getQueryParameter("preset"), showSortButtons);
                break;
            case NEWS:
                fragment = RedesignNewsArticleFragment.getInstance(tab.getAction().getQueryParameter("GameBoxUrl"));
                break;
            case PLAY_BY_PLAY:
                fragment = RedesignPlayByPlayFragment.newInstance(tab.getAction().getQueryParameter("GamePlaysUrl"));
                break;
            case ROSTER_CAROUSEL:
                fragment = RedesignedRosterFragment.newInstance(tab.getAction().getQueryParameter("majorResource"), tab.getAction().getQueryParameter("minorResource"));
                break;
            // Any list type not handled above falls back to the placeholder, which only shows the
            // tab title.
            default:
                fragment = DefaultFragment.newInstance(tab);
                break;
        }

        // The league goes into the fragment's existing arguments when it has some, so values set
        // by newInstance are kept, and into a new bundle otherwise.
        if (tab.league != null) {
            if (fragment.getArguments() != null)
                fragment.getArguments().putString("loading fragment league param", tab.league);
            else {
                Bundle args = new Bundle();
                args.putString("loading fragment league param", tab.league);
                fragment.setArguments(args);
            }
        }

        //set adapter position so tab can be identified on update (a factory may give no arguments bundle)
        if (fragment.getArguments() == null) fragment.setArguments(new Bundle());
        // getItemPosition reads these four values back; the action URL is stored as null when the
        // tab has no action.
        fragment.getArguments().putInt("ADAPTER_POSITION", position);
        fragment.getArguments().putString("ADAPTER_LIST_TYPE", tab.list_type.name());
        fragment.getArguments().putString("ADAPTER_PATH", tab.path);
        fragment.getArguments().putString("ADAPTER_YCURL", tab.getAction() != null ? tab.getAction().toStringUrl() : null);

        return fragment;
    }

    /**
     * Returns POSITION_UNCHANGED to keep a page or POSITION_NONE to make the pager drop it and
     * rebuild it through getItem. For example, a page built at position 2 for path "a" is rebuilt
     * if the tab now at 2 has path "b". A page stamped with position 5 is rebuilt when only 3 tabs
     * remain. An object that is not a fragment is always kept.
     */
    @Override
    public int getItemPosition(Object object) {
        if(object instanceof Fragment){
            Bundle args = ((Fragment)object).getArguments();
            int initialPosition = args.getInt("ADAPTER_POSITION", -1);
            if(initialPosition != -1 && initialPosition < tabs.size() && !tabs.isEmpty()){
                // Each check below is skipped when the new tab's own value is null, so a null list
                // type, path or action never forces a rebuild.
                FilterBarTab tab = tabs.get(initialPosition);

                //If there is a mismatch between list types change the fragment
                if(tab.list_type != null && !tab.list_type.name().equals(args.getString("ADAPTER_LIST_TYPE"))){
                    return POSITION_NONE;
                }

                //If there is a mismatch between paths change the fragment
                if(tab.path != null && !tab.path.equals(args.getString("ADAPTER_PATH"))){
                    return POSITION_NONE;
                }

                //If there is a mismatch between YCUrl paths change the fragment
                if(tab.getAction() != null && !tab.getAction().toStringUrl().equals(args.getString("ADAPTER_YCURL"))){
                    return POSITION_NONE;
                }
            }
            else{
                return POSITION_NONE;
            }
        }

        return POSITION_UNCHANGED;
    }


    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    @Override
    public Node getStyleNode() {
        return waistband.styleNode;
    }

    @Override
    public Node getTabNode(int position) {
        return tabs.get(position).node;
    }

    /**
     * Sets the home media fragment factory for instantiating projects specific fragments
     * for home page media lists.
     */
    public static void setHomeMediaFragmentFactoryMap(HomeMediaFragmentFactory factory){
        // Static, so every adapter uses it for pages built after the call; existing pages keep
        // their fragment, and null restores the default.
        sHomeMediaFragmentFactory = factory;
    }

    /**
     * Sets the home aggregate fragment factory for instantiating projects specific fragments
     * for home page media lists that are a result of multiple endpoints being
     * called.
     */
    public static void setHomeAggregateFragmentFactoryFragmentFactory(HomeAggregateFragmentFactory fragmentFactory){
        sHomeAggregateFragmentFactory = fragmentFactory;
    }

    //This is just the test fragment
    public static class DefaultFragment extends YinzSupportFragment {
        TextView textView;


        /**
         * Stores only the tab's title under "tab", which onCreateView shows in test_text_view.
         */
        public static DefaultFragment newInstance(FilterBarTab tab){
            DefaultFragment f = new DefaultFragment();

            Bundle args = new Bundle();
            args.putString("tab", tab.title);
            f.setArguments(args);

            return f;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.aahome_test_frag;
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);

        }

        @Override
        public View onCreateView(LayoutInflater li, ViewGroup root, Bundle bundle) {

            // The view comes from the superclass; if it is null, no text is set and null is
            // returned.
            View view =  super.onCreateView(li, root, bundle);

            if (view != null) {
                textView = (TextView) view.findViewById(R.id.test_text_view);
                if (getArguments() != null) {
                    textView.setText(getArguments().getString("tab"));
                }
            }

            return view;
        }
    }
}
