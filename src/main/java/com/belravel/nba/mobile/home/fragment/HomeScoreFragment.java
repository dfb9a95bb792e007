/*
 * Shows a vertical list of games parsed from a loaded XML tree, optionally with inline ads mixed
 * in. The loading base class hands the tree to onDataAvailable, which flattens every Game under
 * every Day into scoresData. Inline ad settings arrive separately through setAdData, from a parent
 * fragment or activity that this fragment registers with while attached. Whichever of the two
 * arrives second triggers populateInlineAds, which rebuilds scoresData with ads inserted and
 * passes it to the adapter, so data and ads can arrive in either order. The adapter is created
 * with the view and must exist before data arrives.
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
import com.belravel.nba.mobile.gamestats.scores.ScoresGame;
import com.belravel.nba.mobile.home.recycler.ScoresRecyclerViewAdapter;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import rx.Observable;

public class HomeScoreFragment extends RxLoadingFragment<Node> implements InlineAdConsumer {
    /**
     * Bundle keys shared by newInstance and onCreate; values stored in the arguments survive
     * fragment recreation, unlike plain fields.
     */
    private static final String MAJOR = "score fragment major resource";
    private static final String INLINE_DISABLED = "score fragment inline ads disabled";

    ScoresRecyclerViewAdapter adapter;
    RecyclerView list;

    /**
     * Current list contents: plain games after onDataAvailable, and games plus AdItems after
     * populateInlineAds. It stays null until the first load, which lets setAdData tell whether
     * there is anything to add ads to yet.
     */
    private ScoresRecyclerViewAdapter.Item[] scoresData;
    private String major;
    private AdsData.InlineAds inlineAds;
    private boolean inlineAdsDisabled;
    /**
     * True once ads have been inserted into the current scoresData. onDataAvailable clears it so a
     * fresh load can take ads again, and setAdData checks it so the same list does not get ads
     * twice.
     */
    private boolean populatedAds;

    public static HomeScoreFragment newInstance(String major, boolean inlineAdsDisabled) {
        HomeScoreFragment scoresFragment = new HomeScoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MAJOR, major);
        bundle.putBoolean(INLINE_DISABLED, inlineAdsDisabled);
        scoresFragment.setArguments(bundle);
        return scoresFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        major = getArguments().getString(MAJOR);
        inlineAdsDisabled = getArguments().getBoolean(INLINE_DISABLED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adapter != null) adapter.removeSubscriptions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.home_recycler_fragment, container, false);

        list = (RecyclerView) root.findViewById(R.id.home_screen_recycler);
        // The view can be recreated while the fragment lives on, so the previous adapter's
        // subscriptions are removed before that adapter is replaced.
        if (adapter != null) adapter.removeSubscriptions();
        adapter = new ScoresRecyclerViewAdapter(getContext(), getActivity(), major, leagueParam);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);

        return root;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_SCORES);
            }
        });
    }

    @Override
    protected void onDataAvailable(Node data) {

        ArrayList<Node> scoreNodes = data.getChildrenWithName("Day");

        // The first pass counts Game children across all Day nodes so the array is sized exactly;
        // e.g. Days holding 3 and 4 games give 7 slots, which the second pass fills in document
        // order.
        int numScores = 0;
        for (Node node : scoreNodes) {
            numScores += node.countChildrenWithName("Game");
        }

        scoresData = new ScoresGame[numScores];
        populatedAds = false;

        int i = 0;
        for (Node node : scoreNodes) {
            ArrayList<Node> nodeScores = node.getChildrenWithName("Game");
            for (Node score : nodeScores) {
                scoresData[i] = new ScoresGame(score);
                i++;
            }
        }

        if (scoresData.length > 1) {
            ScoresGame[] games = new ScoresGame[scoresData.length];
            System.arraycopy(scoresData, 0, games, 0, games.length);
            scoresData = games;
        }

        // Ads are inserted only if their settings have already arrived and are not disabled;
        // otherwise the plain games are shown now and setAdData can add ads later.
        if (inlineAds != null && !inlineAdsDisabled) {
            populateInlineAds();
        } else {
            adapter.setGames(scoresData);
            // The change notification is posted to the UI thread; without an activity the data is
            // still set but no notification is sent.
            if (getActivity() != null) getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected Class<Node> getClazz() {
        return Node.class;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registers with the parent fragment and with the activity, whichever implement
        // InlineAdsProvider, possibly both; onDetach unregisters from the same ones.
        if (getParentFragment() != null && getParentFragment() instanceof InlineAdsProvider) {
            ((InlineAdsProvider)getParentFragment()).registerInlineAdsConsumer(this);
        }
        if (getActivity() != null && getActivity() instanceof InlineAdsProvider) {
            ((InlineAdsProvider)getActivity()).registerInlineAdsConsumer(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (getParentFragment() != null && getParentFragment() instanceof InlineAdsProvider) {
            ((InlineAdsProvider)getParentFragment()).unregisterInlineAdsConsumer(this);
        }
        if (getActivity() != null && getActivity() instanceof InlineAdsProvider) {
            ((InlineAdsProvider)getActivity()).unregisterInlineAdsConsumer(this);
        }
    }

    @Override
    public void setAdData(AdsData.InlineAds inlineAds) {
        this.inlineAds = inlineAds;

        // Ads are applied at once only if games are already loaded and have no ads yet; otherwise
        // the settings are stored for onDataAvailable to use.
        if (scoresData != null && !populatedAds) {
            populateInlineAds();
        }
    }

    /**
     * Builds a new list with an ad placed before the game at starting_index and before each later
     * game whose original index is a multiple of frequency, taking ads from the array in turn and
     * wrapping around. E.g. starting_index 2, frequency 5, 12 games and two ads: ad0 goes before
     * game 2, ad1 before game 5 and ad0 before game 10, giving 15 items.
     */
    private void populateInlineAds() {
        if (!inlineAdsDisabled) {
            DLog.v("INLINE", "In populateScoresInlineAds");

            ArrayList<ScoresRecyclerViewAdapter.Item> items = new ArrayList<ScoresRecyclerViewAdapter.Item>();

            int numAdsAdded = 0;

            for (int i = 0; i < scoresData.length; i++) {
                if (i == inlineAds.starting_index) {
                    ScoresRecyclerViewAdapter.AdItem ad = new ScoresRecyclerViewAdapter.AdItem(inlineAds.ads[numAdsAdded % inlineAds.ads.length]);
                    items.add(ad);
                    numAdsAdded++;
                } else if (i > inlineAds.starting_index) {
                    // With a frequency of 0, only the ad at starting_index is inserted, and the
                    // modulo is never evaluated with a zero divisor.
                    if (inlineAds.frequency != 0 && i % inlineAds.frequency == 0) {
                        ScoresRecyclerViewAdapter.AdItem ad = new ScoresRecyclerViewAdapter.AdItem(inlineAds.ads[numAdsAdded % inlineAds.ads.length]);
                        items.add(ad);
                        numAdsAdded++;
                    }
                }
                items.add(scoresData[i]);
            }

            ScoresRecyclerViewAdapter.Item[] games = new ScoresRecyclerViewAdapter.Item[items.size()];
            scoresData = items.toArray(games);

            adapter.setGames(scoresData);

            populatedAds = true;
        }

        // This runs even when inline ads are disabled, so the adapter is still refreshed.
        if (getActivity() != null) getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
