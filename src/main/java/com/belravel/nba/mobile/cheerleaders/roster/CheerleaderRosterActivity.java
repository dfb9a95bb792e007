/*
 * Runs the roster tab on the LoadingActivity lifecycle. onCreate takes any roster and gallery
 * lists handed on by another tab, and loadRequired skips the network load when a roster came in.
 * Otherwise loadWithNode parses the fetched roster, and populate passes the thumbnail URLs to the
 * PhotoThumbsView. The activity serves as both the thumbs view's adapter and its tap listener, and
 * a tap opens every roster photo in the slideshow at the tapped index. The title bar tabs open the
 * gallery or media screen through NavigationManager, passing on whichever lists this activity
 * holds.
 */
package com.belravel.nba.mobile.cheerleaders.roster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.cheerleaders.PhotoThumbsView;
import com.belravel.nba.mobile.cheerleaders.gallery.CheerleaderGalleryActivity;
import com.belravel.nba.mobile.cheerleaders.media.CheerleaderMediaActivity;
import com.belravel.nba.mobile.media.photos.PhotoThumbsActivity;
import com.belravel.nba.mobile.media.photos.slideshow.PhotoSlideshowActivity;
import com.belravel.nba.mobile.media.photos.slideshow.SlideshowPhoto;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * The cheerleaders' roster tab: the roster's photos as thumbnails (a tapped one opens them in the slideshow),
 * under the tab bar that switches to the gallery and media tabs. It keeps the roster and gallery data that the
 * tabs hand on to each other (so a tab need not load them again), and the gallery tab builds on it.
 */
public class CheerleaderRosterActivity extends LoadingActivity implements PhotoThumbsView.PhotoThumbsListener,
                                                                          PhotoThumbsView.PhotoThumbsViewAdapter {

    /** The same extra keys as the media tab's. */
    public static final String EXTRA_ROSTER_DATA = "Cheerleader roster activity extra roster data";
    public static final String EXTRA_GALLERY_DATA = "Cheerleader roster activity extra gallery data";

    /**
     * Null until it is handed on through the intent or set by loadWithNode; populate and
     * clickedThumbForIndex iterate it, so it must be set by then.
     */
    protected CheerleaderRosterData rosterData;
    /**
     * Set here only from the intent; this tab never loads it and only passes it on to the next
     * tab.
     */
    protected CheerleaderRosterData galleryData;
    protected PhotoThumbsView thumbsView;

    /**
     * buttonGallery stays null with the two-segment bar; onClick compares the clicked view with
     * equals, which never matches a null button.
     */
    private View buttonRoster;
    private View buttonMedia;
    private View buttonGallery;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which decides from them whether to load.
        Intent intent = getIntent();
        // Each extra is cast unchecked to a list of roster photos and copied into a new
        // CheerleaderRosterData.
        if (intent.getSerializableExtra(EXTRA_GALLERY_DATA) != null) {
            galleryData = new CheerleaderRosterData((ArrayList<CheerleaderRosterPhoto>) intent.getSerializableExtra(EXTRA_GALLERY_DATA));
        }
        if (intent.getSerializableExtra(EXTRA_ROSTER_DATA) != null) {
            rosterData = new CheerleaderRosterData((ArrayList<CheerleaderRosterPhoto>) intent.getSerializableExtra(EXTRA_ROSTER_DATA));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        // setThumbUrls asks the adapter for its row size and thumb views, so the adapter must be
        // set before populate runs.
        setContentView(R.layout.cheerleader_roster_activity);
        thumbsView = (PhotoThumbsView) findViewById(R.id.cheerleader_roster_thumbs_view);
        thumbsView.setPhotoThumbsAdapter(this);
        thumbsView.setPhotoThumbsListener(this);
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();

        // The segmented tab control set below replaces the title text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The same tabs as the media tab's: with CombinedMedia only the roster and media tabs, under their labels.
        Node config = NodeFactory.nodeFromRawXmlResource(this, R.raw.cheerleader_roster_config);
        if (config.getBooleanChildWithName("CombinedMedia")) {
            View centerView = inflate.inflate(R.layout.cheerleader_activity_titlebar_2_segmented, null);
            titlebar.setCenterView(centerView);
            buttonRoster = centerView.findViewById(R.id.button_segmented_left);
            buttonMedia = centerView.findViewById(R.id.button_segmented_right);
            ((TextView) buttonRoster).setText(config.getTextForChild("LeftTab"));
            ((TextView) buttonMedia).setText(config.getTextForChild("RightTab"));
        } else {
            // The three-segment layout keeps its own labels, and only here does a gallery button
            // exist and get the click listener.
            View centerView = inflate.inflate(R.layout.cheerleader_activity_titlebar_segmented, null);
            titlebar.setCenterView(centerView);
            buttonRoster = centerView.findViewById(R.id.button_segmented_left);
            buttonGallery = centerView.findViewById(R.id.button_segmented_center);
            buttonMedia = centerView.findViewById(R.id.button_segmented_right);
            buttonGallery.setOnClickListener(this);
        }
        // The activity handles every tab's clicks; the roster tab is marked selected because this
        // is the roster screen.
        buttonRoster.setOnClickListener(this);
        buttonMedia.setOnClickListener(this);
        buttonRoster.setSelected(true);
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_CHEERLEADER_ROSTER;
    }

    @Override
    protected boolean loadRequired() {
        // Loads only when no tab handed the roster on.
        return rosterData == null;
    }

    @Override
    protected void loadWithNode(Node node) {
        // Parses the fetched document; a node without Photo children gives an empty roster.
        rosterData = new CheerleaderRosterData(node);
    }

    @Override
    protected void populate() {
        // The URLs keep roster order, so a thumb's index is its photo's index. For example,
        // tapping the third thumb starts the slideshow at rosterData's index 2.
        ArrayList<String> thumbs = new ArrayList<String>();
        for (CheerleaderRosterPhoto photo : rosterData) {
            thumbs.add(photo.thumbUrl);
        }
        thumbsView.setThumbUrls(thumbs);
    }

    @Override
    public void clickedThumbForIndex(int thumb_index) {
        ImageCache.clearCache();

        // The whole roster goes to the slideshow, not just the tapped photo; thumb_index only
        // chooses where it starts.
        ArrayList<SlideshowPhoto> photos = new ArrayList<SlideshowPhoto>();
        for (CheerleaderRosterPhoto photo : rosterData) {
            photos.add(new SlideshowPhoto(photo));
        }
        Intent i = new Intent(this, PhotoSlideshowActivity.class);
        // These literal keys must match the ones PhotoSlideshowActivity reads; none of the EXTRA_
        // constants are used here.
        i.putExtra("Photo slideshow activity extra photos", photos);
        i.putExtra("YinzMenuActivity title param", "Cheerleaders");
        i.putExtra("phto slidehow activity extra start index", thumb_index);
        i.putExtra("photo slideshow activity extra slideshow type", PhotoThumbsActivity.GalleryType.CHEER_ROSTER.toString());
        super.startActivity(i);
    }

    @Override
    public int thumbsPerRow() {
        // With four per row, 10 photos give three rows, and the last row holds two thumbs plus two
        // empty spacers that keep the thumbs at the same width.
        return 4;
    }

    @Override
    public PhotoThumbsView.PhotoThumbViewWrapper viewForIndex(int index, View convertView) {
        PhotoThumbsView.PhotoThumbViewWrapper wrapper = new PhotoThumbsView.PhotoThumbViewWrapper();
        // The view this index had before is reused when the thumbs view offers it; otherwise a new
        // one is inflated without a parent, and PhotoThumbsView adds it to a row.
        if (convertView == null) {
            convertView = inflate.inflate(R.layout.cheerleader_roster_thumb_view, null);
        }
        wrapper.view = convertView;
        // The whole thumb takes the taps; the image and spinner are found by id in both the reused
        // and the new view.
        wrapper.buttonView = convertView;
        wrapper.photoView = (ImageView) convertView.findViewById(R.id.cheerleader_roster_thumb_view_thumb);
        wrapper.spinnerView = convertView.findViewById(R.id.cheerleader_roster_thumb_view_spinner);
        return wrapper;
    }

    @Override
    public void onClick(View view) {
        if (view.equals(buttonRoster)) {
            // Already on the roster.
        } else if (view.equals(buttonGallery) || view.equals(buttonMedia)) {
            Intent intent = new Intent(this, view.equals(buttonGallery) ? CheerleaderGalleryActivity.class : CheerleaderMediaActivity.class);
            // Hands the loaded data on, as the other tabs do.
            if (galleryData != null) {
                intent.putExtra(EXTRA_GALLERY_DATA, galleryData);
            }
            if (rosterData != null) {
                intent.putExtra(EXTRA_ROSTER_DATA, rosterData);
            }
            NavigationManager.replaceTopActivity(this, intent);
        } else {
            // Clicks from views other than the tabs go to the base class.
            super.onClick(view);
        }
    }
}
