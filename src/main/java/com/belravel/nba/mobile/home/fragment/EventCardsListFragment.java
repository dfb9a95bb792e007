package com.belravel.nba.mobile.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.events.VenueEvent;
import com.belravel.nba.mobile.calendar.events.db.EventDataHelper;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * This class is a fragment-based screen that displays a list of event cards from the server with an optional filter path.
 * It extends {@link RxLoadingFragment} and implements {@link InlineAdConsumer} to facilitate loading and displaying event data.
 */
public class EventCardsListFragment extends RxLoadingFragment<Node> implements InlineAdConsumer {

    private static final String LOADING_PATH = "card fragment loading path";
    private static final String ANALYTICS_MAJOR = "card fragment analytics major";

    String relativeLoadingPath;
    String analyticsMajor;

    private CardsRecyclerViewAdapter cardsAdapter;

    private RecyclerView recyclerView;

    private AdsData.InlineAds inlineAds;
    private boolean populatedInlineAds;
    private Card[] eventData;

    /**
     * Creates a new instance of {@link EventCardsListFragment}.
     *
     * @param loadingPath The relative path used to load the list of event cards.
     * This path determines the endpoint to fetch the event data from the server.
     *
     * @return A new instance of {@link EventCardsListFragment} with the provided loading path.
     */
    public static EventCardsListFragment newInstance(String loadingPath) {
        EventCardsListFragment fragment = new EventCardsListFragment();

        Bundle bundle = new Bundle();
        // An empty path is not stored, so onCreate reads "" and the default event list endpoint is
        // used.
        if(!TextUtils.isEmpty(loadingPath)) {
            bundle.putString(LOADING_PATH, loadingPath);
        }

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Called when the fragment is first created. Loads the relative loading path and analytics major label from the arguments.
     *
     * @param savedInstanceState Saved instance state for recreating the fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        DLog.v("HOME_EVENTS", "onCreate");

        // Read before super.onCreate, which starts the load that builds its URL from the path.
        if (getArguments() != null) {
            relativeLoadingPath = getArguments().getString(LOADING_PATH, "");
            // Nothing in newInstance stores this key, so the "CARDS" default applies unless the
            // caller adds it to the arguments.
            analyticsMajor = getArguments().getString(ANALYTICS_MAJOR, "CARDS");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Called to create the view for this fragment. Sets up the RecyclerView and its adapter.
     *
     * @param inflater           The LayoutInflater object to inflate views.
     * @param container          The parent view that this fragment's UI will be attached to.
     * @param savedInstanceState Saved instance state for recreating the fragment.
     * @return The root view for this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DLog.v("HOME_EVENTS", "in populateViews");

        View rootView = inflater.inflate(R.layout.card_list_fragment,container,false);

        recyclerView = rootView.findViewById(R.id.card_activity_recycler_view);

        cardsAdapter = new CardsRecyclerViewAdapter(getContext(), getActivity(), getAnalyticsMajorString(), leagueParam);
        recyclerView.setAdapter(cardsAdapter);

        // Configure the RecyclerView Layout Manager
        int spanCount = getResources().getInteger(R.integer.home_screen_span_count);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));

        return rootView;
    }

    /**
     * Called when the fragment is visible to the user. Displays a preview toast if preview mode is enabled.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (HiddenSettingsActivity.isInPreviewMode){
            Toast.makeText(getActivity(),"Preview mode enabled!",Toast.LENGTH_SHORT).show();
        }

        // Registration is paired with the unregister calls in onPause, so the fragment only takes
        // ad data while resumed; it registers with both parent and activity when both provide ads.
        if(getParentFragment() != null && getParentFragment() instanceof InlineAdsProvider){
            ((InlineAdsProvider) getParentFragment()).registerInlineAdsConsumer(this);
        }

        if(getActivity() != null && getActivity() instanceof InlineAdsProvider){
            ((InlineAdsProvider)getActivity()).registerInlineAdsConsumer(this);
        }

    }

    /**
     * Called when the fragment is no longer in the foreground. Unregisters this fragment from inline ads providers.
     */
    @Override
    public void onPause() {
        super.onPause();

        if(getParentFragment() != null && getParentFragment() instanceof InlineAdsProvider){
            ((InlineAdsProvider) getParentFragment()).unregisterInlineAdsConsumer(this);
        }

        if(getActivity() != null && getActivity() instanceof InlineAdsProvider){
            ((InlineAdsProvider)getActivity()).unregisterInlineAdsConsumer(this);
        }
    }

    /**
     * Called when event data is available. Processes the event data, updates the database if needed, and populates inline ads if available.
     *
     * @param node The {@link Node} containing the event data.
     */
    @Override
    protected void onDataAvailable(Node node) {
        // Reset for every load so a fresh data set gets ads inserted again.
        populatedInlineAds = false;
        ArrayList<Card> cardsList = new ArrayList<>();
        ArrayList<VenueEvent> eventList = new ArrayList<>();
        List<Node> eventsNode = node.getChildWithName("Events").getChildrenWithName("Event");
        for (Node item : eventsNode) {
            try {
                VenueEvent event = new VenueEvent(item);
                eventList.add(event);
                cardsList.add(new Card(event));

            } catch (ParseException e) {
                DLog.v("ParseException parsing event");
            }


        }

        if(getContext() != null) {
            // The local event store is refreshed only when the helper says it is stale; the result
            // only logs, and the cards are shown regardless.
            boolean eventsNeedUpdated = EventDataHelper.eventsNeedUpdated(getContext());
            if(eventsNeedUpdated) {
                Observable<Boolean> observable = EventDataHelper.getUpdateEventListObservable(getContext(), eventList);

                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                DLog.v("EventData", "even data updated");
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                DLog.v("EventData", "event data update failed");
                            }
                        });
            }
        }

        eventData =  cardsList.toArray(new Card[cardsList.size()]);

        // When ads arrived first they are placed now; otherwise setAdData places them later, as
        // eventData is already set.
        if(inlineAds != null){
            populateEventsInlineAds();
        }
        else {
            cardsAdapter.setCards(eventData);
            // Unlike the ad path, this does not check for a detached activity.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cardsAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Processes and populates event data with inline ads if available.
     * Adds inline ads at designated positions based on the frequency and starting index.
     * Updates the RecyclerView adapter and refreshes the layout to reflect the changes.
     */
    private void populateEventsInlineAds() {
        DLog.v("HOMECARDS", "In populateCardsInlineAds");
        ArrayList<Card> cardsList = new ArrayList<>();

        int adIndex = 0;

        // Ads go before the event at starting_index and before every later index that is a
        // multiple of frequency; a frequency of 0 means only the first ad. Example: starting_index
        // 2, frequency 5, ten events gives ads before events 2 and 5; ads cycle through the array
        // via adIndex.
        for(int index = 0; index < eventData.length; index++){

            if(index == inlineAds.starting_index){
                // Assumes the ads array is not empty, as the modulo would divide by zero.
                Card adCard = new Card(inlineAds.ads[adIndex % inlineAds.ads.length], true);
                cardsList.add(adCard);
                adIndex++;
            }
            else if(index > inlineAds.starting_index){
                if(inlineAds.frequency != 0 && index % inlineAds.frequency == 0){
                    Card adCard = new Card(inlineAds.ads[adIndex % inlineAds.ads.length], true);
                    cardsList.add(adCard);
                    adIndex++;
                }
            }

            cardsList.add(eventData[index]);
        }

        // eventData now holds ads too, which is why populatedInlineAds must stop a second pass
        // from inserting ads among ads.
        eventData = cardsList.toArray(new Card[cardsList.size()]);

        cardsAdapter.setCards(eventData);

        if (getActivity() != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cardsAdapter.notifyDataSetChanged();

                    // Configure the RecyclerView Layout Manager
                    int spanCount = getResources().getInteger(R.integer.home_screen_span_count);
                    // Swapped to a staggered grid once ads are present, so ad cards and event
                    // cards need not share row heights.
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
                }
            });
        }

        populatedInlineAds = true;
    }

    /**
     * Provides the class type for the expected data format.
     *
     * @return The {@link Node} class type.
     */
    @Override
    protected Class<Node> getClazz() {
        return Node.class;
    }

    /**
     * Returns the URL for loading event card data. Appends "/preview" if preview mode is enabled.
     *
     * @return An {@link Observable} emitting the loading URL as a string.
     */
    @Override
    protected Observable<String> getLoadingUrlObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {

                if (!TextUtils.isEmpty(relativeLoadingPath)) {
                    // Preview mode appends "/preview" to either the configured path or the default
                    // event list path.
                    String endPath = (HiddenSettingsActivity.isInPreviewMode!=true?"":"/preview");
                    return Config.getBaseUrl()+relativeLoadingPath + endPath;
                }
                else{
                    return Config.getBaseUrl() + "/Event/List" + ((HiddenSettingsActivity.isInPreviewMode != true)?"":"/preview");
                }
            }
        });
    }

    /**
     * Sets the {@link AdsData} assigned to the list.
     *
     * @param inlineAds The inline ads data to be set.
     */
    @Override
    public void setAdData(AdsData.InlineAds inlineAds) {

        this.inlineAds = inlineAds;
        // Only fills ads when events are loaded and not already mixed with ads; otherwise the ads
        // wait for onDataAvailable.
        if(eventData != null && !populatedInlineAds){
            populateEventsInlineAds();
        }
    }
}
