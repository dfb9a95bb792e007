/*
 * Shows a list of scheduled games for one major resource, optionally with inline ads mixed in.
 * Loaded schedule data arrives in onDataAvailable, which copies the client team's details onto
 * each game and keeps the games as an item array. Ads arrive separately through setAdData, from a
 * parent fragment or activity that provides them and that this fragment registers with while
 * attached. Whichever of the two arrives second triggers populateInlineAds, and the populatedAds
 * flag stops a later ad delivery from inserting ads into a list that already has them.
 */
package com.belravel.nba.mobile.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.schedule.data.GameSection;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleData;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.home.recycler.ScoresRecyclerViewAdapter;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import rx.Observable;

public class HomeGamesFragment extends RxLoadingFragment<Node> implements InlineAdConsumer{
    private static final String MAJOR = "games fragment major resource";
    private static final String INLINE_DISABLED = "games fragment inline ads disabled";

    private String major;

    RecyclerView list;
    ScoresRecyclerViewAdapter adapter;

    //This will be populated on data available. If no inline ads have arrived it is used to populate the adapter directly.
    //If there are inline ads incoming this will be used to populate the inline ad data.
    private ScoresRecyclerViewAdapter.Item[] gamesData;
    private AdsData.InlineAds inlineAds;
    private boolean inlineAdsDisabled;
    /**
     * True once ads have been merged into gamesData; onDataAvailable resets it because it rebuilds
     * gamesData without ads.
     */
    private boolean populatedAds;


    public static HomeGamesFragment newInstance(String major, boolean inlineAdsDisabled){
        HomeGamesFragment fragment = new HomeGamesFragment();
        Bundle args = new Bundle();
        args.putString(MAJOR, major);
        args.putBoolean(INLINE_DISABLED, inlineAdsDisabled);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        major = getArguments().getString(MAJOR);
        inlineAdsDisabled = getArguments().getBoolean(INLINE_DISABLED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adapter != null){
            adapter.removeSubscriptions();
        }
    }

    @Override
    public View onCreateView(LayoutInflater li, ViewGroup root, Bundle bundle) {
        View view = li.inflate(R.layout.home_recycler_fragment, root, false);
        list = (RecyclerView) view.findViewById(R.id.home_screen_recycler);

        // A recreated view gets a fresh adapter, so the previous adapter's subscriptions are
        // dropped first.
        if(adapter != null){
            adapter.removeSubscriptions();
        }
        adapter = new ScoresRecyclerViewAdapter(getContext(), getActivity(), major, leagueParam);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

        return view;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment and the activity are checked separately, so the fragment registers
        // with each one that provides ads; onDetach undoes the same pairs.
        if(getParentFragment() != null && getParentFragment() instanceof  InlineAdsProvider){
            ((InlineAdsProvider)getParentFragment()).registerInlineAdsConsumer(this);
        }
        if(getActivity() != null && getActivity() instanceof InlineAdsProvider){
            ((InlineAdsProvider) getActivity()).registerInlineAdsConsumer(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if(getParentFragment() != null && getParentFragment() instanceof  InlineAdsProvider){
            ((InlineAdsProvider)getParentFragment()).unregisterInlineAdsConsumer(this);
        }
        if(getActivity() != null && getActivity() instanceof InlineAdsProvider){
            ((InlineAdsProvider) getActivity()).unregisterInlineAdsConsumer(this);
        }
    }

    @Override
    protected void onDataAvailable(Node node) {
        // Two passes over the sections: the first sets the client team fields on each game and
        // counts the games so the array can be sized, and the second wraps each game in a GameItem
        // in order.
        ScheduleData data = new ScheduleData(node);
        int gameCount = 0;
        for (GameSection section : data) {
            for(ScheduleGameStats game: section){
                if (game.team != null) {
                    game.team.triCode = data.client.triCode;
                    game.team.name = data.client.name;
                    game.team.fullName = data.client.fullName;
                    game.team.record = data.client.record;
                    game.team.ladder = data.client.ladder;
                }
                gameCount++;
            }
        }

        int index = 0;

        populatedAds = false;

        gamesData = new ScoresRecyclerViewAdapter.Item[gameCount];

        for(GameSection section: data){
            for(ScheduleGameStats game: section){
                gamesData[index] = new ScoresRecyclerViewAdapter.GameItem(game);
                index++;
            }
        }

        // If ads are already known they are merged now; otherwise the plain list is shown and a
        // later setAdData does the merge.
        if(inlineAds != null){
            populateInlineAds();
        }
        else{
            adapter.setGames(gamesData);
            if(getActivity() != null) {
                // The notification is posted to the main thread through the activity, and skipped
                // when the fragment has no activity.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    protected Class<Node> getClazz() {
        return Node.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // fromCallable defers this call until subscription, so getString runs when loading
                // starts, not when the observable is built.
                return getString(R.string.LOADING_PATH_GAME_HOME_LIST);
            }
        });
    }

    @Override
    public void setAdData(AdsData.InlineAds inlineAds) {
        this.inlineAds = inlineAds;

        if(gamesData != null && !populatedAds){
            populateInlineAds();
        }
    }

    /**
     * Ads are placed by game index: one before the game at starting_index and one before every
     * later game whose index is a multiple of frequency, cycling through the ads. With 7 games,
     * starting_index 1 and frequency 3, ads go before games 1, 3 and 6, using ads 0, 1 and 2
     * modulo the ad count. A frequency of 0 gives only the first ad, and a starting_index at or
     * past the game count gives none.
     */
    private void populateInlineAds(){
        if(!inlineAdsDisabled && inlineAds.ads.length > 0) {
            DLog.v("INLINE", "In populateInlineAds");

            ArrayList<ScoresRecyclerViewAdapter.Item> listWithAds = new ArrayList<>();
            int index = 0;
            int adIndex = 0;
            while (index < gamesData.length) {
                if (index == inlineAds.starting_index) {
                    listWithAds.add(new ScoresRecyclerViewAdapter.AdItem(inlineAds.ads[adIndex % inlineAds.ads.length]));
                    adIndex++;
                } else if (index > inlineAds.starting_index && inlineAds.frequency != 0 && index % inlineAds.frequency == 0) {
                    listWithAds.add(new ScoresRecyclerViewAdapter.AdItem(inlineAds.ads[adIndex % inlineAds.ads.length]));
                    adIndex++;
                }

                listWithAds.add(gamesData[index]);

                index++;
            }

            // gamesData now holds the mixed list, so a second merge would add ads twice;
            // populatedAds guards against that.
            gamesData = listWithAds.toArray(new ScoresRecyclerViewAdapter.Item[listWithAds.size()]);

            adapter.setGames(gamesData);
            populatedAds = true;
        } else {
            // Ads are disabled or there are none, so show the games without them
            adapter.setGames(gamesData);
        }
        if(getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
