package com.belravel.nba.mobile.live.highlights;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.location.LocationCache;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.live.highlights.data.Highlight;
import com.belravel.nba.mobile.live.highlights.data.HighlightData;
import com.belravel.nba.mobile.live.highlights.data.HighlightSection;
import com.belravel.nba.mobile.live.highlights.list.HighlightRecyclerAdapter;
import com.belravel.nba.mobile.live.highlights.list.HighlightRow;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * The main activity of the recyclerview feature.
 */
public class HighlightRecyclerActivity extends GeoFencedVenueActivity {

    private RecyclerView list;
    private HighlightRecyclerAdapter listAdapter;
    private LinearLayoutManager layoutManager;

    private String gameId;
    private HighlightData data;

    /**
     * Extracts extras from the passed-in intent (such as the game id) and initializes other fields.
     */
    @Override
    protected void onCreate(Bundle state) {
        // The game id has to be read before super.onCreate, which may start loading and asks
        // getLoadingId for it; without the extra it stays null.
        Intent intent = super.getIntent();

        if (intent.hasExtra("Highlight activity extra game id")) {
            gameId = intent.getStringExtra("Highlight activity extra game id");
        }

        super.onCreate(state);

        // The venue check starts only when this APP_ID shows the out-of-venue overlay; otherwise
        // the overlay is never raised by this activity.
        if (HighlightActivity.showOverlayOnHighlights(Config.APP_ID)) {
            initiateVenueCheck();
        }

        // A title already set from elsewhere is kept; the All Blacks default only fills an empty
        // one.
        if(Config.isAllBlacksApp() && TextUtils.isEmpty(mTitle)){
            mTitle = getResources().getString(R.string.highlights_recycler_all_blacks);
        }
    }

    /**
     * Initializes the view objects.
     */
    @Override
    protected void populateViews() {
        setContentView(R.layout.list_loading_recycler_activity);

        list = (RecyclerView) findViewById(R.id.list);
        listAdapter = new HighlightRecyclerAdapter(this);

        layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(listAdapter);
    }

    /**
     * Fills the list with highlight data when it responds.
     */
    @Override
    protected void populate() {
        ArrayList<HighlightRow> items = new ArrayList<>();
        // The cameras row is always first when it is enabled, and it is left out for the segmented
        // feature and the All Blacks and NRL apps.
        if (!HighlightActivity.LIVE_CAMERAS_DISABLED &&
                !HighlightActivity.SEGMENTED_FEATURE &&
                !Config.isAllBlacksApp() &&
                !Config.isNRLApp()) {
            items.add(new HighlightRow(HighlightRow.Type.CAMERAS, HighlightActivity.showListItemDescriptions(Config.APP_ID)));
        }

        /* handle empty-data scenario */
        if (data.size() == 0) {
            // add a placeholder item if desired
            if (HighlightActivity.alwaysShowDrivesItem(Config.APP_ID)) {
                items.add(new HighlightRow(HighlightRow.Type.DRIVES, HighlightActivity.showListItemDescriptions(Config.APP_ID)));
            }
            // always display this message when empty
            items.add(new HighlightRow(HighlightRow.Type.NO_HIGHLIGHTS, true, data.unavailable_text, data.unavailableImageUrl));
        }

        // Each section's rows follow its header row in order, with an optional drives row closing
        // the section. When data is empty the loop adds nothing, so the no-highlights row is the
        // last one.
        for (HighlightSection section : data) {
            items.add(new HighlightRow(section));
            for (Highlight highlight : section) {
                items.add(new HighlightRow(highlight));
            }
            if (section.show_all_plays_link) {
                items.add(new HighlightRow(HighlightRow.Type.DRIVES));
            }
        }
        // The adapter gets a fresh list on every populate, so a refresh replaces all rows rather
        // than appending.
        listAdapter.setItems(items);
        listAdapter.notifyDataSetChanged();

        // put the unavailable text on the overlay
        setOverlayText(data.unavailable_text);
    }

    /** The following are related to the "out of venue" screen */

    // "unavailable" text is split at the first line break into header and label
    private void setOverlayText(String unavailable_text) {
        // Only the first line break splits the text: "Closed\nCome back later" gives header
        // "Closed" and label "Come back later". With no break, the header keeps whatever it had
        // before. The text must be non-null.
        int breakIdx = unavailable_text.indexOf('\n');
        if (breakIdx == -1) {
            this.overlayLabel.setText(unavailable_text);
        } else {
            this.overlayHeader.setText(unavailable_text.substring(0, breakIdx));
            this.overlayLabel.setText(unavailable_text.substring(breakIdx+1));
        }
    }
    /**
     * The list is shown when the overlay is off for this app or the user is in the venue;
     * otherwise the overlay covers it.
     */
    private void handleOverlay() {
        if (!HighlightActivity.showOverlayOnHighlights(Config.APP_ID)) {
            handleLocationAllows(true);
        }
        else if (userIsInVenue()) {
            handleLocationAllows(true);
        } else {
            handleLocationAllows(false);
        }
    }

    private void handleLocationAllows(boolean allows) {
        if (allows) {
            overlayView.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }
        else {
            overlayView.setVisibility(View.VISIBLE);
            // Data may not have loaded yet when the location result arrives, so the generic
            // unavailable string is used until it does.
            if (data != null) {
                setOverlayText(data.unavailable_text);
            } else {
                overlayLabel.setText(getResources().getString(R.string.feature_unavailable));
            }
            overlayView.setOnClickListener(this);
            int imageId = ResourceCache.retrieveDrawableResourceId(this, "unavailable_overlay_background");
            // The list is hidden only when a background drawable exists and the logo view is
            // found; otherwise it stays visible under the overlay.
            if (imageId > 0) {
                ImageView overlayLogo = (ImageView) overlayView.findViewById(RESOURCE_ID_OVERLAY_LOGO);

                if (overlayLogo != null){
                    overlayLogo.setImageResource(imageId);
                    overlayLogo.setVisibility(View.VISIBLE);
                    list.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void initiateVenueCheck(){
        // A user not currently in the venue forces a retrying check.
        boolean retry = !userIsInVenue();

        // in the 4G case, the cached location is trusted while it is fresh and the user is in-venue
        if (BaseConfig.VENUE_HAS_4G){
            // don't need to re-check the location if fresh and in-venue
            if(LocationCache.isExpired(this, CACHE_EXPIRATION_MILLIS) || retry){
                performVenueCheck(true, true, retry);
            }
        } else{
            performVenueCheck(true, true, retry);
        }
    }
    /**
     * Checks whether the user is in this APP_ID's venue
     * @param displayLoading whether or not to display a loading screen while the check happens
     * @param displayLocationAds whether or not to update the ads that are being displayed
     */
    private void performVenueCheck(boolean displayLoading, boolean displayLocationAds, boolean retry){
        // The listener may be called off the main thread, so the view work is posted to the UI
        // thread.
        super.venueCheck(displayLoading, displayLocationAds, new LocationUpdateListener() {
            @Override
            public void onLocationUpdated(boolean inVenue, boolean resultOfThisCheck) {


                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        handleOverlay();

                        if (AdService.LOCATION_ADS_ENABLED) {
                            updateAd(true);
                        }

                        /*
                         * refresh the feature data so that a change in venue status
                         * is reflected in the list
                         */

                        refresh(false, false);

                    }
                });
            }
        }, retry);
    }
    /* END the "out of venue" section */


    /* ABSTRACT METHODS */
    @Override
    protected String getLoadingId() {
        return gameId;
    }

    @Override
    protected void loadWithNode(Node node) {
        /* data is retrieved with a constructor rather than a 'loadXML' method */
        data = new HighlightData(node);
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_HIGHLIGHTS;
    }

    @Override
    protected boolean reportLocationParameters() {
        return true;
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        // Data is not reloaded on resume; the venue check and the refresh button are the paths
        // that reload it.
        return false;
    }

    @Override
    protected boolean useHttpCachePolicy() {
        return false;
    }

    @Override
    protected boolean usesRefreshButton() {
        return true;
    }
}
