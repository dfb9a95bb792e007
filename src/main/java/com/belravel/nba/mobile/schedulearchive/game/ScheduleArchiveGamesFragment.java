package com.belravel.nba.mobile.schedulearchive.game;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.home.fragment.InlineAdConsumer;
import com.belravel.nba.mobile.home.fragment.InlineAdsProvider;
import com.belravel.nba.mobile.schedulearchive.ScheduleArchiveGamesAdapter;
import com.belravel.nba.mobile.schedulearchive.model.GamesData;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Lists games and interleaves inline ads that arrive separately from a parent fragment or activity
 * acting as an InlineAdsProvider. Either games or ads may arrive first.
 */
public class ScheduleArchiveGamesFragment extends RxLoadingFragment<GamesData> implements InlineAdConsumer {

    private ScheduleArchiveGamesAdapter mGamesAdapter;

    private ArrayList<GamesData.Game> games;
    private AdsData.InlineAds inlineAds;

    /**
     * true if the ads have already been added to the data set
     */
    private boolean populatedAds;

    public static ScheduleArchiveGamesFragment newInstance() {
        return new ScheduleArchiveGamesFragment();
    }

    public ScheduleArchiveGamesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_schedulearchive_games, container, false);
        ((YinzMenuActivity)getActivity()).showSpinner();
        RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGamesAdapter = new ScheduleArchiveGamesAdapter();
        recyclerView.setAdapter(mGamesAdapter);
        return layout;
    }

    @Override
    protected void onDataAvailable(GamesData gamesData) {
        ((YinzMenuActivity)getActivity()).hideSpinner();

        mGamesAdapter.setHomeTeam(gamesData.homeTeam);
        // A new game list has no ads yet, so the flag is reset before any merge.
        populatedAds = false;
        games = new ArrayList<>();
        games.addAll(gamesData.gamesList);

        // The adapter is given the list here. If the ads came before the games, merge now.
        // Otherwise setAdData merges when they arrive. populateInlineAds then gives the merged
        // list to the adapter again.
        mGamesAdapter.setGamesList(games);
        if(inlineAds != null){
            populateInlineAds();
        }
    }

    @Override
    protected Class<GamesData> getClazz() {
        return GamesData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_CUSTOM_SCHEDULE);
            }
        });
    }

    @Override
    public String getAnalyticsMajorString() {
        return "SCHED_T";
    }

    /**
     * Registers with both the parent fragment and the activity if each is a provider, so either
     * can deliver ads.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(getParentFragment() != null && getParentFragment() instanceof InlineAdsProvider)
            ((InlineAdsProvider)getParentFragment()).registerInlineAdsConsumer(this);
        if(getActivity() != null && getActivity() instanceof InlineAdsProvider)
            ((InlineAdsProvider)getActivity()).registerInlineAdsConsumer(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(getParentFragment() != null && getParentFragment() instanceof InlineAdsProvider)
            ((InlineAdsProvider)getParentFragment()).unregisterInlineAdsConsumer(this);
        if(getActivity() != null && getActivity() instanceof InlineAdsProvider)
            ((InlineAdsProvider)getActivity()).unregisterInlineAdsConsumer(this);
    }

    @Override
    public void setAdData(AdsData.InlineAds inlineAds) {
        this.inlineAds = inlineAds;

        // The merge runs only once per game list, so repeated ad deliveries do not insert
        // duplicates.
        if(games != null && !populatedAds){
            populateInlineAds();
        }
    }

    /**
     * Gives the adapter games with ads before the item at starting_index and before every later index
     * divisible by frequency. For example, with start 2 and frequency 5, ads go before games 2, 5,
     * 10 and so on. The ad list is cycled by modulo.
     */
    private void populateInlineAds(){
        populatedAds = true;
        final ArrayList<GamesData.Game> newGamesData = new ArrayList<>();
        int adsInsertedCount = 0;

        for(int i = 0; i < games.size(); i++) {

            // The starting ad also advances the count. An
            // empty ads array gives a divide-by-zero.
            if(i == inlineAds.starting_index) {
                newGamesData.add(new GamesData.Game(inlineAds.ads[adsInsertedCount % inlineAds.ads.length]));
                adsInsertedCount++;
            }
            else if(i > inlineAds.starting_index && inlineAds.frequency!= 0 && i % inlineAds.frequency == 0) {
                newGamesData.add(new GamesData.Game(inlineAds.ads[adsInsertedCount % inlineAds.ads.length]));
                adsInsertedCount++;
            }
            newGamesData.add(games.get(i));
        }

        // The adapter keeps its own copy, so the merged list is given to it again.
        if(getActivity() != null) {
            // setAdData may be called off the main thread, so the adapter is updated on the UI
            // thread.
            getActivity().runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                             mGamesAdapter.setGamesList(newGamesData);
                         }
                     });
        }
    }
}
