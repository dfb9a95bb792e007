/*
 * Shows a list of game highlights and routes taps to player, camera, rewind and drive screens,
 * hiding the list behind an "unavailable" overlay for some apps when the user is outside the
 * venue. onCreate copies the launch extras into fields before the base class runs. The base class
 * then loads from getLoadingUrl, and loadWithNode parses the response into a HighlightData.
 * populate flattens that data into HighlightRow entries for the ListView, so it relies on
 * loadWithNode having run first. For the apps named in showOverlayOnHighlights, a venue location
 * check runs in its own path and, once a location arrives, updates the overlay and ads and
 * refreshes.
 */
package com.belravel.nba.mobile.live.highlights;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.location.LocationCache;
import com.belravel.common.android.ui.Titlebar;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.live.cameras.CustomFencedCameraSelectionActivity;
import com.belravel.nba.mobile.live.cameras.FencedCameraSelectionActivity;
import com.belravel.nba.mobile.live.cameras.HighlightPlayerActivity;
import com.belravel.nba.mobile.live.cameras.drive.VideoDriveActivity;
import com.belravel.nba.mobile.live.highlights.data.Highlight;
import com.belravel.nba.mobile.live.highlights.data.HighlightData;
import com.belravel.nba.mobile.live.highlights.data.HighlightSection;
import com.belravel.nba.mobile.live.highlights.list.HighlightAdapter;
import com.belravel.nba.mobile.live.highlights.list.HighlightRow;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * Acts as both the row click listener for the highlight list and the base class's View click
 * handler for the titlebar buttons, refresh button and overlay.
 */
public class HighlightActivity extends GeoFencedVenueActivity implements AdapterView.OnItemClickListener, ImageCache.ImageCacheListener {

    /**
     * Fallback title used by populateTitlebar when no title extra was supplied and neither
     * segmented mode is active.
     */
    public static String LIVE_TITLE = "";

    /**
     * Static flags like this are shared by every instance; this one drives the titlebar tabs,
     * drops the cameras row in populate and switches onClick to tab handling.
     */
    public static boolean SEGMENTED_FEATURE = false;
    /**
     * Defaults to false, in which case populate may add a cameras row unless the rewind row or
     * segmented mode takes its place.
     */
    public static boolean LIVE_CAMERAS_DISABLED;
    static public ArrayList<Integer> canned_resources;
    /**
     * Takes priority over SEGMENTED_FEATURE in populateTitlebar, showing the segmented titlebar
     * with the left tab preselected.
     */
    public static boolean LIVE_MEDIA_COMBO = false;
    /**
     * Chooses HighlightPlayerActivity over the camera selection screens in openHighlight.
     */
    public static boolean USE_NEW_PLAYER = false;
    public static final String EXTRA_GAME_ID = "Highlight activity extra game id";
    /**
     * Its value is compared with "yes" in populateViews to decide whether the instruction overlay
     * image is shown.
     */
    public static final String EXTRA_SHOW_OVERLAY = "EXTRA_SHOW_OVERLAY";
    public static final String EXTRA_HIDE_TABS = "EXTRA_HIDE_TABS";
    /**
     * Set from EXTRA_HIDE_TABS; when true, it suppresses the segmented tabs even when
     * SEGMENTED_FEATURE is on.
     */
    private boolean hideTabs = false;
    /**
     * Stays null until loadWithNode runs, which is why handleOverlay checks it before reading the
     * unavailable text.
     */
    private HighlightData data;
    private ImageView instruction_overlay_image_view;
    private ListView list;
    private HighlightAdapter listAdapter;
    /**
     * Copied from idParam and reused as the loading id, the analytics minor string and the camera
     * selection extra.
     */
    private String gameId;

    private TextView titlebarButtonLeft;
    private TextView titlebarButtonCenter;
    private TextView titlebarButtonRight;
    /**
     * Remains null when the launch intent had no EXTRA_SHOW_OVERLAY, because getIntent only adds
     * that extra for non-empty values.
     */
    private String showOverlay;

    //stuff for geofence
    private static final int REQUEST_LOC_SETTINGS = 1;
    /**
     * Request code that onActivityResult matches to finish this screen after a location settings
     * result.
     */
    private boolean alreadyPromptedLBS = false;
    private boolean alreadyPromptedGPS = false;

    /**
     * appId must be non-null, since equals is called on it; the other app-id predicates below have
     * the same requirement.
     */
    public static boolean alwaysShowDrivesItem(String appId) {
        return appId.equals("NFL_NE");
    }

    public static boolean showRewindListItem(String appId) {
        return appId.equals("NRL_VODWAR");
    }

    public static boolean showListItemDescriptions(String appId) {
        return appId.equals("NFL_NE");
    }

    /**
     * Selects the apps for which onCreate starts a venue check and handleOverlay may cover the
     * list.
     */
    public static boolean showOverlayOnHighlights(String appId) {
        return appId.equals("NBA_NYK") || appId.equals("NHL_NYR") || appId.equals("WNBA_NYL");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent.hasExtra("YinzMenuActivity title param")) {
            mTitle = intent.getStringExtra("YinzMenuActivity title param");
        }
        if (intent.hasExtra("YinzMenuActivity major res param")) {
            analyticsMajorRes = intent.getStringExtra("YinzMenuActivity major res param");
        }
        if (intent.hasExtra("YinzMenuActivity minor res param")) {
            analyticsMinorRes = intent.getStringExtra("YinzMenuActivity minor res param");
        }
        if (intent.hasExtra("YinzMenuActivity path param")) {
            path = intent.getStringExtra("YinzMenuActivity path param");
        }
        if (intent.hasExtra("YinzMenuActivity id param")) {
            idParam = intent.getStringExtra("YinzMenuActivity id param");
        }
        if (intent.hasExtra("YinzMenuActivity url param")) {
            url = intent.getStringExtra("YinzMenuActivity url param");
        }

        // gameId takes whatever idParam holds after the extras above are read.
        gameId = idParam;

        // Only the two extras defined by this class are read here; the others fill fields owned by
        // the base class.
        if (intent.hasExtra(EXTRA_SHOW_OVERLAY)) {
            showOverlay = intent.getStringExtra(EXTRA_SHOW_OVERLAY);
        }

        if (intent.hasExtra(EXTRA_HIDE_TABS)) {
            hideTabs = intent.getBooleanExtra(EXTRA_HIDE_TABS, false);
        }

        // Intent extras are read before super.onCreate so that mTitle, path, idParam and url are
        // already set when the base class builds the titlebar and starts loading from
        // getLoadingUrl.
        super.onCreate(savedInstanceState);


        //Overlay functionality. initiateVenueCheck handles the various cases
        if(showOverlayOnHighlights(Config.APP_ID)) {
            // The venue check is started only after super.onCreate, so that the views it may
            // touch, such as the overlay, have already been built.
            initiateVenueCheck();
        }

    }


    private void initiateVenueCheck() {

        // Being in the venue disables ad actions, so ads are allowed only while the user is
        // outside.
        boolean inVenue = userIsInVenue();
        boolean allowAdActions = !inVenue;


        // Only one case skips the check: a venue with 4G, an unexpired cached location and a user
        // already in the venue. For example, with 4G, a fresh cache and inVenue false, control
        // reaches the last branch and the check still runs.
        if(!BaseConfig.VENUE_HAS_4G) {
            //In the this case we always perform the venue check because the venue does not have 4g
            performVenueCheck(true,true,allowAdActions);
        }
        else {
            //Venue has 4G
            if(LocationCache.isExpired(this,CACHE_EXPIRATION_MILLIS)) {

                performVenueCheck(true,true,allowAdActions); //Cached location has expired, so we always perform the venue ceck
            }
            else{
                //The cached location has not expired
                if(inVenue){
                    //Simply do nothing, we dont want to perform a venue check because we dont want to
                    //ask for the user location if we have cached location
                    return;
                }
                else{
                    performVenueCheck(true,true,allowAdActions);
                }
            }
        }
    }

    protected boolean useHttpCachePolicy(){
        return false;
    }

    /**
     * Both prompt flags are passed as true by every caller shown; the listener fires with the
     * outcome of the location lookup.
     */
    private void performVenueCheck(boolean promptGPS, boolean promptLBS, boolean allowAdAction){

        super.venueCheck(promptGPS, promptLBS,new LocationUpdateListener() {


            @Override
            public void onLocationUpdated(boolean inVenue, boolean lbsEnabled) {
                // The result is handed to the UI thread before views are touched, because it is
                // delivered through a listener rather than directly from a UI event.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        handleOverlay();

                        if (AdService.LOCATION_ADS_ENABLED) {
                            updateAd(true);
                        }
                        // The list is reloaded after the overlay state changes, so the rows and
                        // overlay text reflect the new location result.
                        refresh(false, false);

                    }
                });

            }
        },allowAdAction);

    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    protected void onPause(){
        super.onPause();
    }

    @Override
    protected String getLoadingUrl() {
        // Example: with path "/Live/Highlights", the loader fetches Config.getBaseUrl() followed
        // by that path; an empty or null path gives null.
        if (! TextUtils.isEmpty(path)) {
            return Config.getBaseUrl() + path;
        } else {
            return null;
        }
    }

    @Override
    protected String getLoadingId() {
        return gameId;
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_HIGHLIGHTS;
    }

    @Override
    protected boolean usesRefreshButton() {
        return true;
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        // Returning false means resuming the activity does not reload the list; refreshing is left
        // to the refresh button and the venue check callback.
        return false;
    }

    @Override
    protected void loadWithNode(Node node) {
        // Each load replaces the whole HighlightData; populate then rebuilds every row from it.
        data = new HighlightData(node);
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();

        if (LIVE_MEDIA_COMBO) {
            // In combo mode the same segmented layout is used, but only the right button gets a
            // click listener, and the left tab starts selected.
            View titlebarView = inflate.inflate(R.layout.live_video_titlebar_segmented_combo, null);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            titlebar.setCenterView(titlebarView);

            titlebarButtonLeft = (TextView) titlebarView.findViewById(R.id.button_segmented_left);
            titlebarButtonLeft.setText(resources.getString(R.string.live_combo_seg_left_text));

            titlebarButtonRight = (TextView) titlebarView.findViewById(R.id.button_segmented_right);
            titlebarButtonRight.setText(resources.getString(R.string.live_combo_seg_right_text));
            titlebarButtonRight.setOnClickListener(this);
            setSegButtons(Titlebar.Position.LEFT);

        } else if (SEGMENTED_FEATURE && !hideTabs) {

            // In segmented mode the left tab gets the click listener and leads to camera selection
            // in onClick, while the right tab, this screen, starts selected.
            View titlebarView = inflate.inflate(R.layout.live_video_titlebar_segmented_combo, null);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            titlebar.setCenterView(titlebarView);

            titlebarButtonLeft = (TextView) titlebarView.findViewById(R.id.button_segmented_left);
            titlebarButtonLeft.setText(getResources().getString(R.string.live_video));
            titlebarButtonLeft.setOnClickListener(this);

            titlebarButtonRight = (TextView) titlebarView.findViewById(R.id.button_segmented_right);
            titlebarButtonRight.setText(getResources().getString(R.string.highlights));

            setSegButtons(Titlebar.Position.RIGHT);
        } else {
            // This branch is entered only when mTitle is empty, so the title resolves to
            // LIVE_TITLE if that is set, otherwise to the live_video string.
            if (TextUtils.isEmpty(mTitle)) {
                setTitle(!TextUtils.isEmpty(mTitle) ? mTitle : (!TextUtils.isEmpty(LIVE_TITLE) ? LIVE_TITLE : getResources().getString(R.string.live_video)));
            }
        }
    }

    /**
     * Leaves exactly one tab selected; the center button is optional and is skipped while it is
     * null.
     */
    private void setSegButtons(Titlebar.Position position) {
        switch (position) {
            case LEFT:
                titlebarButtonLeft.setSelected(true);
                if (titlebarButtonCenter != null) {
                    titlebarButtonCenter.setSelected(false);
                }
                titlebarButtonRight.setSelected(false);
                break;
            case CENTER:
                titlebarButtonLeft.setSelected(false);
                if (titlebarButtonCenter != null) {
                    titlebarButtonCenter.setSelected(true);
                }
                titlebarButtonRight.setSelected(false);
                break;
            case RIGHT:
                titlebarButtonLeft.setSelected(false);
                if (titlebarButtonCenter != null) {
                    titlebarButtonCenter.setSelected(false);
                }
                titlebarButtonRight.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void populateViews() {

        // The layout is inflated here, so list, listAdapter and the overlay image exist before
        // populate or handleOverlay use them.
        setContentView(R.layout.list_loading_activity);
        instruction_overlay_image_view = (ImageView) findViewById(R.id.instruction_overlay_image_view);
        list = (ListView) findViewById(R.id.list);
        listAdapter = new HighlightAdapter(this);
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(this);

        // The check is written as showOverlay.equals("yes") behind a null test, because
        // showOverlay is null when the extra is absent.
        if (showOverlay != null && showOverlay.equals("yes")) {

            instruction_overlay_image_view.setVisibility(View.VISIBLE);
            instruction_overlay_image_view.setImageResource(R.drawable.replay_overlay_mob);
            instruction_overlay_image_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            instruction_overlay_image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the instruction image hides it for the rest of this view's life;
                    // nothing here shows it again.
                    instruction_overlay_image_view.setVisibility(View.GONE);
                }
            });
        }

    }

    @Override
    protected void populate() {
        // This local list shadows the field named data, which is why the field is reached through
        // this.data below.
        ArrayList<HighlightRow> data = new ArrayList<HighlightRow>();

        // Row order: an optional rewind or cameras row, then placeholder rows if there are no
        // sections, then each section header followed by its highlights and an optional drives
        // link. Example: sections of 3 and 2 highlights, the first with show_all_plays_link,
        // cameras enabled and no segmentation give CAMERAS, header, 3 highlights, DRIVES, header
        // and 2 highlights, which is 9 rows.
        if (showRewindListItem(Config.APP_ID) && !Config.isNRLApp()) {
            data.add(new HighlightRow(HighlightRow.Type.REWIND));
        } else if (!LIVE_CAMERAS_DISABLED) {
            // In segmented mode the cameras row is left out, since the left titlebar tab already
            // leads to cameras.
            if (!SEGMENTED_FEATURE)
                data.add(new HighlightRow(HighlightRow.Type.CAMERAS, showListItemDescriptions(Config.APP_ID)));
        }

        // An empty result gets a non-clickable NO_HIGHLIGHTS row carrying the feed's unavailable
        // text and image instead of an empty list.
        if (this.data.size() == 0) {
            if (alwaysShowDrivesItem(Config.APP_ID)) {
                data.add(new HighlightRow(HighlightRow.Type.DRIVES, showListItemDescriptions(Config.APP_ID)));
            }
            data.add(new HighlightRow(HighlightRow.Type.NO_HIGHLIGHTS, true, this.data.unavailable_text, this.data.unavailableImageUrl));
        }

        for (HighlightSection section : this.data) {
            data.add(new HighlightRow(section));

            for (Highlight highlight : section) {
                data.add(new HighlightRow(highlight));
            }

            if (section.show_all_plays_link) {
                data.add(new HighlightRow(HighlightRow.Type.DRIVES));
            }
        }

        listAdapter.setItems(data);
        // Forces the visible rows to be redrawn with the new items.
        list.invalidateViews();

        // The overlay text is refreshed on every populate, so it is current whenever handleOverlay
        // makes the overlay visible.
        setOverlayText(this.data.unavailable_text);

    }

    /**
     * text must be non-null. When it contains no newline, only the label is set, and the header
     * keeps whatever it showed before.
     */
    private void setOverlayText(String text) {
        //handle case only text is to be set and overlayHeader is empty
        int index = text.indexOf('\n');
        // Splits at the first newline, for example "Not available\nVisit the arena" gives the
        // header "Not available" and the label "Visit the arena".
        if (index == -1) {
            overlayLabel.setText(text);
        } else {
            overlayHeader.setText(text.substring(0, index));
            overlayLabel.setText(text.substring(index + 1));
        }
    }

    private void handleOverlay() {
        if (showOverlayOnHighlights(Config.APP_ID) && !userIsInVenue()) {


            overlayView.setVisibility(View.VISIBLE);
            // The location result can arrive before the first load has finished, so a generic
            // string stands in until the feed's text exists.
            if(data != null){
                setOverlayText(data.unavailable_text);
            }
            else{
                overlayLabel.setText(getResources().getString(R.string.feature_unavailable));
            }
            overlayView.setOnClickListener(this);

            //Set the overlay logo
            int resource_id = ResourceCache.retrieveDrawableResourceId(this, "unavailable_overlay_background");
            // A resource id above zero means a drawable with that name was found; the list is
            // hidden only when the overlay's logo view exists as well.
            if (resource_id > 0) {
                ImageView logoView =  (ImageView) overlayView.findViewById(RESOURCE_ID_OVERLAY_LOGO);
                if(logoView != null) {
                    logoView.setImageResource(resource_id);
                    logoView.setVisibility(View.VISIBLE);
                    list.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Being inside the venue, or using an app outside the overlay set, restores the list
            // even if an earlier check had hidden it.
            overlayView.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (SEGMENTED_FEATURE) {
            // Going to the cameras tab replaces this activity rather than stacking on it, carrying
            // gameId to the camera selection screen.
            if (v.equals(titlebarButtonLeft)) {
                setSegButtons(Titlebar.Position.LEFT);
                Intent intent;
                if(BaseConfig.VENUE_CHECK_VERSION > 0){
                 intent = new Intent(this, FencedCameraSelectionActivity.class);
                 intent.putExtra("Camera selection activity extra game id", gameId);
                }
                else{
                    intent = new Intent(this, FencedCameraSelectionActivity.class);
                    intent.putExtra("Camera selection activity extra game id", gameId);
                }

                NavigationManager.replaceTopActivity(this, intent);
            } else if (v.equals(titlebarButtonRight)) {
                setSegButtons(Titlebar.Position.RIGHT);
            }
        } else if (v.equals(refreshButton)) {
            // Refresh reruns the venue check as well as forcing a reload, so a user who has
            // entered the venue can get the list back.
            initiateVenueCheck();
            refresh(true, false);
        }
        // The base class receives every click, including the ones handled above.
        super.onClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HighlightRow item = listAdapter.itemAtIndex(position);

        // Section headers and NO_HIGHLIGHTS rows fall through to default, so tapping them does
        // nothing.
        switch (item.type) {
            case HIGHLIGHT:
                openHighlight(this, item.highlight);
                break;
            case CAMERAS:
                Intent cameras;
                if(BaseConfig.VENUE_CHECK_VERSION > 0) {
                    cameras = new Intent(this, FencedCameraSelectionActivity.class);
                }
                else{
                    cameras = new Intent(this, FencedCameraSelectionActivity.class);
                }
                // Only for the app where Config.isNCAAApp() is true is the loading group id
                // forwarded to camera selection.
                if (Config.isNCAAApp() && getLoadingGroup() != null) {
                    cameras.putExtra("Extra string group id parameter value", getLoadingGroup());
                }
                startActivity(cameras);
                break;
            case REWIND:
                YCUrl replayUrl = new YCUrl("yc://feature/CAMS_LIVE?path=/Live/Cameras/Rewind&title=REWIND");
                YCUrlResolver.get().resolveUrl(replayUrl, this);
                break;
            case DRIVES:
                Intent intent = new Intent(this, VideoDriveActivity.class);
                startActivity(intent);
                break;
            default:
                return;
        }
    }

    public static void openHighlight(Context context, Highlight highlight) {
        openHighlight(context, highlight, null);
    }

    /**
     * A static method, so other screens can open a highlight; leagueOverride is added as an extra
     * only when it is non-null.
     */
    public static void openHighlight(Context context, Highlight highlight, String leagueOverride) {
        Intent intent;

        if (USE_NEW_PLAYER) {
            intent = new Intent(context, HighlightPlayerActivity.class);
            intent.putExtra("Highlight Player extra replay id", highlight.id);
        } else if(!Config.isAllBlacksApp()){
            intent = new Intent(context, FencedCameraSelectionActivity.class);
            intent.putExtra("YinzMenuActivity id param", highlight.id);
            intent.putExtra("YinzMenuActivity title param", highlight.title);
        } else{
            // On the app where Config.isAllBlacksApp() is true, the intent is built by the custom
            // camera selection class instead of by hand.
            intent = CustomFencedCameraSelectionActivity.buildIntent(context, highlight.id, highlight.title);
        }


        if (leagueOverride != null) {
            intent.putExtra("YinzMenuActiivty override league param", leagueOverride);
        }
        context.startActivity(intent);
    }

    @Override
    public String getAnalyticsMinorString() {
        return gameId;
    }

    @Override
    public void onImageRetreived(String url, Bitmap image, Object tag) {
    }


    //showOverlay can be null
    public static Intent getIntent(Context context, boolean hide_tabs) {
        return getIntent(context, hide_tabs, null);
    }

    /**
     * hide_tabs is always stored; showOverlay is stored only when non-empty, so onCreate then
     * leaves the showOverlay field null.
     */
    public static Intent getIntent(Context context, boolean hide_tabs, String showOverlay) {
        Intent intent = new Intent(context, HighlightActivity.class);
        intent.putExtra(EXTRA_HIDE_TABS, hide_tabs);
        if (!TextUtils.isEmpty(showOverlay)) {
            intent.putExtra(EXTRA_SHOW_OVERLAY, showOverlay);
        }
        return intent;
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_highlights;
    }


    @Override
    protected boolean requestPositionFixWithLoad() {
        return false;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A RESULT_OK from the location settings request closes this screen; other request codes
        // and result codes are ignored here.
        if(requestCode == REQUEST_LOC_SETTINGS)
        {
            if (resultCode == RESULT_OK)
            {
                DLog.v("Calling on ACtivty for result");
                this.finish();
            }
        }
    }

    @Override
    protected boolean reportLocationParameters(){
        return true;
    }

}
