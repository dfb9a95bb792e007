/*
 * Shows a media feed in a staggered grid, flattening every group of the loaded MediaData into one
 * list and optionally inserting inline ads. It loads the path given to newInstance, or falls back
 * to a string resource when none or an empty one was given. Ad data comes through setAdData from a
 * parent fragment or activity that provides it, registered only while the fragment is resumed.
 * Whichever of the data and the ads arrives second triggers populateInlineAds, and
 * inlineAdsPopulated stops one list from being merged twice. shouldAutoUpdate reports true, and
 * each new load resets that flag and rebuilds the list.
 */
package com.belravel.nba.mobile.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.home.recycler.MediaRecyclerViewAdapter;
import com.belravel.nba.mobile.media.data.MediaData;
import com.belravel.nba.mobile.media.data.MediaGroup;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import rx.Observable;

public class HomeMediaListFragment extends RxLoadingFragment<MediaData> implements InlineAdConsumer {
    private static final String PATH_ARG = "home media list fragment path argument";
    RecyclerView list;
    MediaRecyclerViewAdapter adapter;
    /**
     * Empty means no path was given, in which case getLoadingPathObservable uses the default
     * resource path.
     */
    private String mediaPath = "";

    //This will be populated on data available. If no inline ads have arrived it is used to populate the adapter directly.
    //If there are inline ads incoming this will be used to populate the inline ad data.
    private MediaItem[] mediaData;

    private AdsData.InlineAds ads;
    private boolean inlineAdsPopulated;


    /**
     * A null path leaves the fragment with no arguments at all, and onCreate then keeps the empty
     * default.
     */
    public static HomeMediaListFragment newInstance(String path){
        HomeMediaListFragment f = new HomeMediaListFragment();
        if(path != null) {
            Bundle args = new Bundle();
            args.putString(PATH_ARG, path);
            f.setArguments(args);
        }

        return f;
    }

    private void bind(View view){
        list = (RecyclerView) view.findViewById(R.id.home_media_fragment_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DLog.v("HOMEMEDIA", "onCreate");
        if(getArguments() != null && getArguments().containsKey(PATH_ARG)){
            mediaPath = getArguments().getString(PATH_ARG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        DLog.v("HOMEMEDIA", "onCreateView");
        View view = inflater.inflate(R.layout.home_media_fragment, container, false);
        bind(view);

        adapter = new MediaRecyclerViewAdapter(leagueParam);

        // The column count comes from an integer resource, so it can differ by device
        // configuration.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(getResources().getInteger(R.integer.home_screen_media_span_count), StaggeredGridLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);

        return view;
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();


        // Registration happens on every resume and is undone on every pause, so ads are only
        // delivered while the page is in the foreground.
        if(getParentFragment() != null && getParentFragment() instanceof  InlineAdsProvider){
            ((InlineAdsProvider)getParentFragment()).registerInlineAdsConsumer(this);
        }
        if(getActivity() != null && getActivity() instanceof InlineAdsProvider){
            ((InlineAdsProvider) getActivity()).registerInlineAdsConsumer(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if(getParentFragment() != null && getParentFragment() instanceof  InlineAdsProvider){
            ((InlineAdsProvider)getParentFragment()).unregisterInlineAdsConsumer(this);
        }
        if(getActivity() != null && getActivity() instanceof InlineAdsProvider){
            ((InlineAdsProvider) getActivity()).unregisterInlineAdsConsumer(this);
        }
    }

    @Override
    protected void onDataAvailable(MediaData mediaData) {
        DLog.v("HOMEMEDIA", "data available");


        inlineAdsPopulated = false;

        ArrayList<MediaItem> homeList = new ArrayList<>();
        // t numbers items across all groups, so resource minors run "0", "1", "2" in feed order,
        // while the major is fixed to "Home".
        int t = 0;
        for (MediaGroup group : mediaData) {
            for(MediaItem item: group) {
                item.setResourceMajor("Home");
                item.setResourceMinor(Integer.toString(t));

                homeList.add(item);
                t++;
            }
        }
        this.mediaData = homeList.toArray(new MediaItem[homeList.size()]);

        if(ads != null){
            populateInlineAds();
        }
        else {

            adapter.setItems(this.mediaData);
            // As in the ad path, this call only runs while the fragment is still attached to its
            // activity.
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

    @Override
    protected Class getClazz() {
        return MediaData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String path;
                // Runs on subscription, after onCreate has set mediaPath; an empty or missing path
                // uses LOADING_PATH_MEDIA_SHORT.
                if(TextUtils.isEmpty(mediaPath)){
                    path = getString(R.string.LOADING_PATH_MEDIA_SHORT);
                }
                else{
                    path = mediaPath;
                }

                return path;
            }
        });
    }

    @Override
    public boolean shouldAutoUpdate(){
        return true;
    }

    @Override
    public void setAdData(AdsData.InlineAds inlineAds) {
        this.ads = inlineAds;

        if(mediaData != null && !inlineAdsPopulated){
            populateInlineAds();
        }
    }

    /**
     * Places the first ad after starting_index items, then one ad after every frequency items
     * counted from the previous ad, cycling through the ads and marking each as an ad with
     * resource major "HOME". With 7 items, starting_index 2 and frequency 2, the result is i0 i1
     * A0 i2 i3 A1 i4 i5 A2 i6.
     */
    private void populateInlineAds(){
        DLog.v("INLINE", "In populateMediaInlineAds");
        ArrayList<MediaItem> listWithAds = new ArrayList<>();

        int currIndex = 0;
        int adIndex = 0;
        int index = 0;

        // A starting_index equal to the item count puts one ad at the very end. A larger
        // starting_index gives no first ad, and the counter below starts from the first item, so
        // ads fall after every frequency items from the top.
        if(ads.starting_index <= mediaData.length) {
            for (int i = 1; i <= ads.starting_index; i++) {
                listWithAds.add(mediaData[currIndex]);
                currIndex++;
            }
            MediaItem ad = new MediaItem(ads.ads[adIndex % ads.ads.length], true);
            ad.setResourceMajor("HOME");
            listWithAds.add(ad);
            adIndex++;
        }

        while(currIndex != mediaData.length){
            // index counts items since the last ad and starts at 0, so no ad goes before the first
            // remaining item; a frequency of 0 turns off these repeat ads.
            if(index != 0 && ads.frequency != 0 && index % ads.frequency == 0){
                MediaItem ad = new MediaItem(ads.ads[adIndex % ads.ads.length], true);
                ad.setResourceMajor("HOME");
                listWithAds.add(ad);
                adIndex++;
                index = 0;
            }

            listWithAds.add(mediaData[currIndex]);
            index++;
            currIndex++;

        }

        // mediaData now includes the ads, which is why inlineAdsPopulated is set afterwards to
        // block another merge.
        mediaData = listWithAds.toArray(new MediaItem[listWithAds.size()]);
        adapter.setItems(mediaData);
        if(getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }

        inlineAdsPopulated = true;
    }
}
