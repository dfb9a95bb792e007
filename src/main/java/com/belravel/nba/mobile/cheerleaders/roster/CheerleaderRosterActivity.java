package com.belravel.nba.mobile.cheerleaders.roster;

import android.content.Intent;
import android.os.Bundle;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.nba.mobile.cheerleaders.PhotoThumbsView;

import java.util.ArrayList;

/**
 * The base of the cheerleader tab screens: the roster and gallery data that the tabs hand on to each other
 * (so a tab need not load them again), and the thumbnail view that a screen fills.
 */
public abstract class CheerleaderRosterActivity extends LoadingActivity {

    /** The same extra keys as the media tab's. */
    public static final String EXTRA_ROSTER_DATA = "Cheerleader roster activity extra roster data";
    public static final String EXTRA_GALLERY_DATA = "Cheerleader roster activity extra gallery data";

    protected CheerleaderRosterData rosterData;
    protected CheerleaderRosterData galleryData;
    protected PhotoThumbsView thumbsView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which decides from them whether to load.
        Intent intent = getIntent();
        if (intent.getSerializableExtra(EXTRA_GALLERY_DATA) != null) {
            galleryData = new CheerleaderRosterData((ArrayList<CheerleaderRosterPhoto>) intent.getSerializableExtra(EXTRA_GALLERY_DATA));
        }
        if (intent.getSerializableExtra(EXTRA_ROSTER_DATA) != null) {
            rosterData = new CheerleaderRosterData((ArrayList<CheerleaderRosterPhoto>) intent.getSerializableExtra(EXTRA_ROSTER_DATA));
        }
        super.onCreate(savedInstanceState);
    }
}
