/*
 * Shows a home list of media items mixed with server-defined cards and inline ad cards in a
 * two-column grid. The base loading fragment fetches MediaData from the media path, sending
 * preview and segmentation-token extras. onDataAvailable flattens that data into mObjectsList and
 * then fetches the cards XML, whose cards are inserted at their inline positions. Ad data pushed
 * through setAdData by a parent fragment or the activity is merged into the same list, either when
 * the cards arrive or later. rebuildAdapters turns the final list into per-item adapters inside
 * one merge adapter, and mediaPos, shared by the card, ad and adapter steps and by the span
 * lookup, marks where the first media block goes.
 */
package com.belravel.nba.mobile.home.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter;
import com.belravel.nba.mobile.home.recycler.MediaRecyclerViewAdapter;
import com.belravel.nba.mobile.home.recycler.customadapter.RecyclerViewMergeAdapter;
import com.belravel.nba.mobile.media.data.MediaData;
import com.belravel.nba.mobile.media.data.MediaGroup;
import com.belravel.nba.mobile.media.list.TriplicateMediaRecyclerViewAdapter;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobileapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TriplicateMixedMediaListFragment extends RxLoadingFragment<MediaData> implements InlineAdConsumer {

    /**
     * Bundle keys under which newInstance stores the two paths and onCreate reads them back.
     */
    private static final String MEDIA_PATH_ARG = "home media list media path argument";
    private static final String CARDS_PATH_ARG = "home media list cards path argument";

    /**
     * Both paths default to empty, so a missing argument keeps the empty value; an empty media
     * path makes getLoadingPathObservable fall back to the default media path resource.
     */
    private String mMediaPath = "";
    private String mCardsPath = "";

    private RecyclerViewMergeAdapter mMergeAdapter;
    RecyclerView mRecyclerView;

    /**
     * Latest ad data from setAdData; it is null until a provider pushes some, and
     * populateCardsInlineAds does nothing while it is null.
     */
    private AdsData.InlineAds mInlineAds;
    /**
     * True once the current list has had ads merged in; it blocks a second merge into the same
     * list and is reset when new cards arrive.
     */
    private boolean mPopulatedCardsAds;
    /**
     * Ordered MediaItem and Card objects that rebuildAdapters turns into adapters; it starts
     * empty, is replaced by onDataAvailable and replaced again whenever ads are merged.
     */
    private List<Object> mObjectsList = new ArrayList<>();

    /**
     * Index among the merge adapter's adapters at which the adapter for the first up to three
     * media items is inserted, which equals the number of card adapters placed before it.
     */
    private int mediaPos;
    /**
     * Set by rebuildAdapters and cleared when new media arrives, so setAdData rebuilds only when
     * adapters have already been built for the current list.
     */
    private boolean mAdaptersBuilt;

    /**
     * Null paths are left out of the bundle, so onCreate keeps the empty defaults for them.
     */
    public static TriplicateMixedMediaListFragment newInstance(String mediaPath, String cardsPath) {
        TriplicateMixedMediaListFragment fragment = new TriplicateMixedMediaListFragment();
        Bundle arguments = new Bundle();

        if (mediaPath != null) {
            arguments.putString(MEDIA_PATH_ARG, mediaPath);
        }

        if (cardsPath != null) {
            arguments.putString(CARDS_PATH_ARG, cardsPath);
        }

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey(MEDIA_PATH_ARG)) {
            mMediaPath = getArguments().getString(MEDIA_PATH_ARG);
        }

        if (getArguments() != null && getArguments().containsKey(CARDS_PATH_ARG)) {
            mCardsPath = getArguments().getString(CARDS_PATH_ARG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_media_fragment, container, false);
        rootView.setBackground(new ColorDrawable(ContextCompat.getColor(container.getContext(), android.R.color.white)));

        bind(rootView);

        mMergeAdapter = new RecyclerViewMergeAdapter();

        // the two items right after the media block share a row, everything else spans the full width
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With mediaPos 2, positions 3 and 4 take one column each and every other position
                // takes both columns.
                if(position == mediaPos +1 || position == mediaPos +2){
                    return 1;
                }
                return 2;

            }
        });

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mMergeAdapter);

        return rootView;
    }

    private void bind(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.home_media_fragment_list);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering on resume and unregistering on pause means ads are only pushed while the
        // fragment is resumed; if both the parent fragment and the activity provide ads, both
        // register it.
        if (getParentFragment() != null && getParentFragment() instanceof InlineAdsProvider) {
            ((InlineAdsProvider) getParentFragment()).registerInlineAdsConsumer(this);
        }

        // Also register this fragment as a consumer with the host activity
        if (getActivity() != null && getActivity() instanceof InlineAdsProvider) {
            ((InlineAdsProvider) getActivity()).registerInlineAdsConsumer(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getParentFragment() != null && getParentFragment() instanceof InlineAdsProvider) {
            ((InlineAdsProvider) getParentFragment()).unregisterInlineAdsConsumer(this);
        }

        // Also unregister this fragment as a consumer from the host activity
        if (getActivity() != null && getActivity() instanceof InlineAdsProvider) {
            ((InlineAdsProvider) getActivity()).unregisterInlineAdsConsumer(this);
        }
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                Map<String, String> additionalParametersMap = new HashMap<>();

                // Preview mode adds preview=true to the media request; loadInlineCards applies the
                // same flag to the cards URL as a path segment.
                if (HiddenSettingsActivity.isInPreviewMode) {
                    additionalParametersMap.put("preview", "true");
                }

                return additionalParametersMap;
            }
        });
    }

    @Override
    protected Observable<Boolean> getShouldAddGeoParametersObservable() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return true;
            }
        });
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalHeadersObservable() {
        // Sends the segmentation token as a header on the media request, the same header
        // loadInlineCards sends for cards; the token lookup runs on the io scheduler.
        return BelravelAccountManager.getSegmentationTokenStringObservable().map(new Func1<String, Map<String, String>>() {
            @Override
            public Map<String, String> call(String s) {
                Map<String, String> map = new HashMap<>(1);
                map.put("X-BelraVel-Segmentation-Token", s);

                return map;
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    protected void onDataAvailable(MediaData data) {
        // Items from all groups are flattened in group order, each tagged with resource major
        // "Home" and a minor equal to its running index across all groups, so the third item
        // overall gets "2".
        List<MediaItem> mediaItems = new ArrayList<>();

        int i = 0;
        for (MediaGroup mediaGroup : data) {
            for (MediaItem mediaItem : mediaGroup) {
                mediaItem.setResourceMajor("Home");
                mediaItem.setResourceMinor(Integer.toString(i++));

                mediaItems.add(mediaItem);
            }
        }

        final MediaItem[] mediaItemArray = mediaItems.toArray(new MediaItem[mediaItems.size()]);

        // A fresh list drops cards and ads from any earlier load; clearing mAdaptersBuilt means
        // ads arriving before the cards only change the list and trigger no rebuild.
        mObjectsList = new ArrayList<>();
        mObjectsList.addAll(Arrays.asList(mediaItemArray));
        mAdaptersBuilt = false;


        // Nothing is shown yet; adapters are built only once the cards request succeeds or fails.
        loadInlineCards();
    }

    @Override
    protected Class<MediaData> getClazz() {
        return MediaData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // TextUtils.isEmpty treats null and "" alike, so either one selects the default
                // path resource.
                return TextUtils.isEmpty(mMediaPath) ? getString(R.string.LOADING_PATH_MEDIA_SHORT) : mMediaPath;
            }
        });
    }


    private void loadInlineCards() {
        // The cards URL is the cards base resource plus the cards path, then a "preview" segment
        // in preview mode or an empty one otherwise, then every default connection parameter as a
        // query parameter.
        final Uri.Builder builder = Uri.parse(getString(R.string.cards_url) + mCardsPath).buildUpon();
        builder.appendPath(HiddenSettingsActivity.isInPreviewMode ? "preview" : "");

        for (String key : ConnectionFactory.DEFAULT_PARAMETERS.keySet()) {
            builder.appendQueryParameter(key, ConnectionFactory.DEFAULT_PARAMETERS.get(key));
        }


        // The token becomes a request, the request is executed and its body parsed into an XML
        // Node on the io scheduler, and the result is handled on the main thread.
        BelravelAccountManager.getSegmentationTokenStringObservable()
                .map(new Func1<String, Request>() {
                    @Override
                    public Request call(String segToken) {
                        return new Request.Builder()
                                .url(builder.build().toString())
                                .addHeader("X-BelraVel-Segmentation-Token", segToken).build();
                    }
                })
                .map(new Func1<Request, Response>() {
                    @Override
                    public Response call(Request request) {
                        try {
                            // execute() blocks, which is why the chain subscribes on
                            // Schedulers.io(); an IOException yields a null response, which the
                            // next step treats as unsuccessful.
                            final Response response = OkConnectionFactory.getCachedClient().newCall(request).execute();

                            return response;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .map(new Func1<Response, Node>() {
                    @Override
                    public Node call(Response response) {
                        if (response != null && response.isSuccessful()) {
                            try {
                                // string() reads the whole body; if reading fails, null is passed
                                // on and onNext skips it, so no adapters are rebuilt for that
                                // load.
                                return NodeFactory.nodeFromString(response.body().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                                return null;
                            }
                        } else {
                            if (response != null) {
                                response.close();
                            }
                            // Any unsuccessful response ends the stream through onError, which
                            // shows the media items without cards.
                            throw new RuntimeException();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Node>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // With no cards in the list, the media adapter goes first.
                        mediaPos = 0;
                        rebuildAdapters();
                    }

                    @Override
                    public void onNext(Node cardRootNode) {
                        if (cardRootNode != null) {
                            populateInlineCards(cardRootNode);
                        }
                    }
                });
    }

    private void populateInlineCards(Node cardRootNode) {
        // Cleared so the ads are merged again into this list, which now includes the cards.
        mPopulatedCardsAds = false;
        final LinkedList<Card> cardsList = new LinkedList<>();

        List<String> events = null;

        // Only Card children of the root's Cards child are read; hidden cards are kept out of the
        // list.
        for (Node cardNode : cardRootNode.getChildWithName("Cards").getChildrenWithName("Card")) {
            Card card = new Card(cardNode);

            if (card.isEvent) {
                if (events == null) {
                    events = new ArrayList<>();
                }

                events.add(card.event);
            }
            if (!card.hideCard) {
                cardsList.add(card);
            }
        }


        // Cards go in XML order, each at its inlinePosition in the list as it stands, which
        // already holds earlier cards; a position at or past the end appends. Three media items
        // with cards at 0 and 5 give [card, m, m, m, card].
        final Card[] cardsArray = cardsList.toArray(new Card[cardsList.size()]);
        Card card;

        // Holds each card's inlinePosition in card order; the block after the loop uses them to
        // work out how many card adapters precede the first media adapter.
        int[] inlinePosIndex = new int[cardsArray.length];
        int i = 0;
        for (int index = 0; index < cardsArray.length; index++) {
            card = cardsArray[index];
            if (card.inlinePosition < mObjectsList.size()) {
                mObjectsList.add(card.inlinePosition, card);
            } else {
                mObjectsList.add(card);
            }

            inlinePosIndex[i++] = card.inlinePosition;
        }

            //determining list position of media
        if(inlinePosIndex.length==1){
            // A single card at 0 sits before the media, so the media adapter is second; a single
            // card anywhere else leaves it first.
            if(inlinePosIndex[0]==0){
                mediaPos =1;
            }else{
                mediaPos =0;
            }
        }else if(inlinePosIndex.length > 1 && inlinePosIndex[0] != 0){
            mediaPos =0;
        }else{
            // The leading run of consecutive positions counts the cards before the media: [0, 1,
            // 4] stops at the gap and gives 2, while [0, 1, 2] gives 3. With no cards this loop
            // does not run and mediaPos keeps its earlier value.
            for(int j = 0;j<inlinePosIndex.length;j++){
                if(j+1 < inlinePosIndex.length && inlinePosIndex[j]+1 != inlinePosIndex[j+1]){
                    mediaPos =inlinePosIndex[j]+1;
                    break;
                }
                if(j == inlinePosIndex.length-1){
                    mediaPos =inlinePosIndex[inlinePosIndex.length-1]+1;
                }
            }

        }

        Log.d("here", "populateInlineCards() called with: media pos = ["+ mediaPos +"]");

        // Ad data that arrived earlier is merged here, after the cards, so ad positions count the
        // cards too.
        if (mObjectsList != null && !mPopulatedCardsAds) {
            populateCardsInlineAds();
        }

        rebuildAdapters();
    }

    private void rebuildAdapters() {
        // Set first so that a later setAdData knows adapters exist and must be rebuilt.
        mAdaptersBuilt = true;

        // Clearing and notifying empties the visible list; on the main thread runOnUiThread runs
        // the notify at once, before the adapters are re-added.
        mMergeAdapter.clearAdapters();

        final Activity activity = getActivity();

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mMergeAdapter.notifyDataSetChanged();
                }
            });
        }

        // mediaPosition counts the media items seen so far, and mediaArray holds the first three
        // of them.
        int mediaPosition = 0;
        MediaItem[] mediaArray = new MediaItem[3];

        // The first three media items are gathered into one MediaRecyclerViewAdapter, which is
        // added only when a fourth item is reached. Each media item after that gets its own
        // single-item adapter, and each card gets its own adapter in list order. With three or
        // fewer media items, that first adapter is added after the loop instead.
        for(int k = 0; k< mObjectsList.size();k++){
            if(mObjectsList.get(k)instanceof MediaItem){
                if(mediaPosition<3){
                    mediaArray[mediaPosition] = (MediaItem) mObjectsList.get(k);

                }else if(mediaPosition == 3){
                    MediaRecyclerViewAdapter mediaRecyclerViewAdapter1 = new MediaRecyclerViewAdapter();
                    mediaRecyclerViewAdapter1.setItems(mediaArray);
                    // Inserted at index mediaPos among the adapters added so far, which are the
                    // card adapters met earlier; for [card, card, m, m, m, m, card] with mediaPos
                    // 2 it lands after both leading cards.
                    mMergeAdapter.addAdapter(mediaPos, mediaRecyclerViewAdapter1);
                    mMergeAdapter.notifyItemRangeChanged(mediaPos,mObjectsList.size());

                    TriplicateMediaRecyclerViewAdapter triplicateMediaRecyclerViewAdapter = new TriplicateMediaRecyclerViewAdapter();
                    triplicateMediaRecyclerViewAdapter.setItems(new MediaItem[] {(MediaItem) mObjectsList.get(k)});
                    mMergeAdapter.addAdapter(triplicateMediaRecyclerViewAdapter);
                    mMergeAdapter.notifyItemRangeChanged(k,mObjectsList.size());

                }else{
                    TriplicateMediaRecyclerViewAdapter triplicateMediaRecyclerViewAdapter = new TriplicateMediaRecyclerViewAdapter();
                    triplicateMediaRecyclerViewAdapter.setItems(new MediaItem[] {(MediaItem) mObjectsList.get(k)});
                    mMergeAdapter.addAdapter(triplicateMediaRecyclerViewAdapter);
                    mMergeAdapter.notifyItemRangeChanged(k,mObjectsList.size());

                }
                mediaPosition++;
            }else if(mObjectsList.get(k) instanceof Card){
                CardsRecyclerViewAdapter cardsRecyclerViewAdapterAd = new CardsRecyclerViewAdapter(getActivity(), getActivity(), getAnalyticsMajorString());
                cardsRecyclerViewAdapterAd.setCards(new Card[] {(Card) mObjectsList.get(k)});
                mMergeAdapter.addAdapter(cardsRecyclerViewAdapterAd);
                mMergeAdapter.notifyItemRangeChanged(k,mObjectsList.size());
            }
        }

        if (mediaPosition > 0 && mediaPosition <= 3) {
            MediaRecyclerViewAdapter mediaRecyclerViewAdapter1 = new MediaRecyclerViewAdapter();
            // copyOf trims the unused slots, so two media items give a two-item adapter; with no
            // media items no media adapter is added at all.
            mediaRecyclerViewAdapter1.setItems(Arrays.copyOf(mediaArray, mediaPosition));
            mMergeAdapter.addAdapter(mediaPos, mediaRecyclerViewAdapter1);
        }

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This second notify shows the rebuilt adapters.
                    mMergeAdapter.notifyDataSetChanged();
                }
            });
        }

    }





    /**
     * Builds a new list with ad cards inserted before chosen entries: one before the old index
     * starting_index and one before each later old index divisible by frequency, taking ads in
     * turn and wrapping. With starting_index 2, frequency 4 and 10 entries, ads go before old
     * indexes 2, 4 and 8.
     */
    private void populateCardsInlineAds() {
        List<Object> objects = new ArrayList<>();
        Log.d("here", "populateCardsInlineAds() called, media pos ["+ mediaPos +"]");

        //if the current ad data has not yet been populated into the list and we have both the ads and the cards
        if (!mPopulatedCardsAds && mObjectsList != null && mInlineAds != null) {
            // The flag is set even when the list is empty and no ad is added; populateInlineCards
            // resets it when the cards arrive.
            mPopulatedCardsAds = true;
            for (int index = 0, i = 0; index < mObjectsList.size(); index++) {
                // Only the first ad can shift the media adapter: when it lands at or before
                // mediaPos, one more adapter precedes the media block, while later ads do not
                // change mediaPos.
                if (index == mInlineAds.starting_index) {

                    //update media position
                    if(mInlineAds.starting_index<= mediaPos){
                        mediaPos++;
                    }
                    // The modulo cycles through the ads, and since ads.length and frequency are
                    // both used as divisors, each must be non-zero.
                    objects.add(new Card(mInlineAds.ads[i++ % mInlineAds.ads.length], true));


                } else {
                    if (index > mInlineAds.starting_index && index % mInlineAds.frequency == 0) {
                        objects.add(new Card(mInlineAds.ads[i++ % mInlineAds.ads.length], true));
                    }
                }
                objects.add(mObjectsList.get(index));
            }
            // Replacing the list makes rebuildAdapters treat ads as ordinary cards.
            mObjectsList = objects;

        }
    }

    //Receives the inline ad data pushed by the ads provider
    @Override
    public void setAdData(AdsData.InlineAds adData) {
        // Ads are merged at once if the list has not had them yet; a rebuild follows only when
        // adapters already exist, otherwise the pending cards load builds them.
        mInlineAds = adData;
        if (mObjectsList != null && !mPopulatedCardsAds) {
            populateCardsInlineAds();
            if (mAdaptersBuilt && mPopulatedCardsAds) {
                rebuildAdapters();
            }
        }
    }

    @Override
    public String getAnalyticsMajorString() {
        // Falls back to the host YinzActivity's value when the base class returns null.
        String majorString = super.getAnalyticsMajorString();
        if(majorString == null && getActivity() != null && getActivity() instanceof YinzActivity){
            return ((YinzActivity)getActivity()).getAnalyticsMajorString();
        }else{
            return majorString;
        }
    }

    @Override
    public String getAnalyticsMinorString() {
        // Uses the same YinzActivity fallback as getAnalyticsMajorString.
        String minorString = super.getAnalyticsMinorString();
        if(minorString == null && getActivity() != null && getActivity() instanceof YinzActivity){
            return ((YinzActivity)getActivity()).getAnalyticsMinorString();
        }else{
            return minorString;
        }
    }

    @Override
    public boolean shouldAutoUpdate() {
        return true;
    }
}
