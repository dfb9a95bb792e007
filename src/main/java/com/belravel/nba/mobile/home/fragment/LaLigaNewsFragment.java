/*
 * Shows a loaded media feed in a two-column grid, optionally with inline ad items mixed in.
 * getLoadingPathObservable and getAdditionalHeadersObservable supply the path and extra headers
 * that the loading base class works from. onDataAvailable flattens every group into mediaData,
 * tags each item and installs a fresh adapter. Ad settings come through setAdData, from a parent
 * fragment or activity that this fragment registers with only while resumed. Whichever of data and
 * ads arrives last calls populateInlineAds to insert ads into mediaData.
 */
package com.belravel.nba.mobile.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.home.recycler.LaLigaMediaAdapter;
import com.belravel.nba.mobile.media.data.MediaData;
import com.belravel.nba.mobile.media.data.MediaGroup;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LaLigaNewsFragment extends RxLoadingFragment<MediaData> implements InlineAdConsumer {
    private static final String PATH_ARG = "path_argument";

    private LaLigaMediaAdapter adapter;
    RecyclerView mRecyclerView;

    private MediaItem[] mediaData;
    private AdsData.InlineAds ads;

    /**
     * Set once ads have been inserted; setAdData skips inserting while it is true, and nothing in
     * this class clears it.
     */
    private boolean inlineAdsPopulated;

    public static LaLigaNewsFragment newInstance(String path) {
        LaLigaNewsFragment mediaFragment = new LaLigaNewsFragment();
        // With a null path no arguments are set, and getLoadingPathObservable then falls back to
        // the default media path.
        if (path != null) {
            Bundle args = new Bundle();
            args.putString(PATH_ARG, path);
            mediaFragment.setArguments(args);
        }
        return mediaFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.laliga_fragment_media, container, false);
        bind(rootView);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // Spans are looked up by adapter position, so once ads are inserted, the half-width pair
        // is whichever items land at positions 1 and 2.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (position) {
                    case 1:
                    case 2:
                        return 1;     //positions 1 and 2 share one row
                    default:
                        return 2;     //every other item takes the full width
                }
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);

        return rootView;
    }

    private void bind(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.home_media_fragment_list);
    }

    @Override
    protected void onDataAvailable(MediaData data) {

        ArrayList<MediaItem> items = new ArrayList<MediaItem>();

        // item_number keeps counting across all groups, so each item's minor tag is unique within
        // the load; e.g. groups of 3 and 2 items get "0" through "4".
        int item_number = 0;
        for (MediaGroup group : data) {
            for (MediaItem item : group) {
                item.setResourceMajor("Home");
                item.setResourceMinor(Integer.toString(item_number));
                items.add(item);
                item_number++;
            }
        }

        // A new adapter is built for each load and attached at the end of this method, replacing
        // any earlier one.
        adapter = new LaLigaMediaAdapter();

        mediaData = items.toArray(new MediaItem[items.size()]);

        // If ad settings arrived before the data, they are applied right away; otherwise the plain
        // items are shown and setAdData can add ads later.
        if (ads != null) {
            populateInlineAds();
        } else {

            adapter.setItems(mediaData);
            if (getActivity() != null) getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected Class<MediaData> getClazz() {
        return MediaData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable defers reading the arguments and resources until subscription. A missing or
        // empty path argument falls back to the short media path resource.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                if (getArguments() != null) {
                    return TextUtils.isEmpty(getArguments().getString(PATH_ARG)) ? getString(R.string.LOADING_PATH_MEDIA_SHORT) : getArguments().getString(PATH_ARG);
                } else {
                    return getString(R.string.LOADING_PATH_MEDIA_SHORT);
                }
            }
        });
    }

    @Override
    public String getAnalyticsMajorString() {
        String major = super.getAnalyticsMajorString();

        // When the base class gives no analytics name, the hosting activity's name is used if that
        // activity is a YinzActivity; otherwise null is returned. The minor string below follows
        // the same rule.
        if (major == null && getActivity() != null && getActivity() instanceof YinzActivity) {
            major = ((YinzActivity)getActivity()).getAnalyticsMajorString();
        }

        return major;
    }

    @Override
    public String getAnalyticsMinorString() {
        String minor = super.getAnalyticsMinorString();

        if (minor == null && getActivity() != null && getActivity() instanceof YinzActivity) {
            minor = ((YinzActivity)getActivity()).getAnalyticsMinorString();
        }

        return minor;
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalHeadersObservable() {
        // Each segmentation token emitted becomes a single-entry header map under
        // X-BelraVel-Segmentation-Token, and the token lookup is subscribed on the IO scheduler.
        return BelravelAccountManager.getSegmentationTokenStringObservable()
                .map(new Func1<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> call(String segmentationToken) {
                        HashMap<String, String> headers = new HashMap<>(1);
                        headers.put("X-BelraVel-Segmentation-Token", segmentationToken);

                        return headers;
                    }
                }).subscribeOn(Schedulers.io());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The provider link exists only between onResume and onPause, so ad settings delivered
        // while the fragment is paused are not received.
        if (getParentFragment() != null && getParentFragment() instanceof InlineAdsProvider) {
            ((InlineAdsProvider)getParentFragment()).registerInlineAdsConsumer(this);
        }
        if (getActivity() != null && getActivity() instanceof InlineAdsProvider) {
            ((InlineAdsProvider)getActivity()).registerInlineAdsConsumer(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getParentFragment() != null && getParentFragment() instanceof InlineAdsProvider) {
            ((InlineAdsProvider)getParentFragment()).unregisterInlineAdsConsumer(this);
        }
        if (getActivity() != null && getActivity() instanceof InlineAdsProvider) {
            ((InlineAdsProvider)getActivity()).unregisterInlineAdsConsumer(this);
        }
    }

    @Override
    public void setAdData(AdsData.InlineAds inlineAds) {
        this.ads = inlineAds;

        if (mediaData != null && !inlineAdsPopulated) {
            populateInlineAds();
        }
    }

    /**
     * Inserts an ad item before the item at starting_index and before each later item whose
     * original index is a multiple of frequency, cycling through the ads array. With an empty ads
     * array nothing is inserted. E.g. starting_index 0, frequency 4 and 9 items put ads before
     * items 0, 4 and 8, giving 12 items.
     */
    private void populateInlineAds() {
        DLog.v("INLINE", "In populateMediaInlineAds");

        ArrayList<MediaItem> items = new ArrayList<MediaItem>();
        int ads_index = 0;
        for (int i = 0; i < mediaData.length; i++) {
            if (i == ads.starting_index && ads.ads.length > 0) {
                items.add(new MediaItem(ads.ads[ads_index % ads.ads.length], true));
                ads_index++;
            } else if (i > ads.starting_index && ads.ads.length > 0) {
                if (ads.frequency != 0 && i % ads.frequency == 0) {
                    items.add(new MediaItem(ads.ads[ads_index % ads.ads.length], true));
                    ads_index++;
                }
            }
            items.add(mediaData[i]);
        }
        MediaItem[] tempItems = new MediaItem[items.size()];
        mediaData = items.toArray(tempItems);

        adapter.setItems(mediaData);
        // This adapter is the one built by the latest onDataAvailable. The notification is posted
        // to the UI thread and is skipped when there is no activity.
        if (getActivity() != null) getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

        inlineAdsPopulated = true;
    }
}
