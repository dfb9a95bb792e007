/*
 * Exercises the cheerleader gallery, media and roster screens with content from the server. Each
 * screen is opened with a plain intent after the app starts, its view tree is counted, and taps
 * are made on thumbnails, segmented buttons or list rows. The intent each tap starts is read back
 * from the activity's shadow and its extras are checked.
 */
package com.belravel.nba.mobile.cheerleaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.cheerleaders.gallery.CheerleaderGalleryActivity;
import com.belravel.nba.mobile.cheerleaders.media.CheerleaderMediaActivity;
import com.belravel.nba.mobile.cheerleaders.roster.CheerleaderRosterActivity;
import com.belravel.nba.mobile.media.photos.slideshow.PhotoSlideshowActivity;
import com.belravel.nba.mobile.video.ima.ImaVideoPlayerActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** The cheerleaders' gallery and media tabs, each opened from an intent, and the roster tab that the gallery opens, show what the content server serves. */
@RunWith(RobolectricTestRunner.class)
public class CheerleaderTabsTest extends ContentServerTest {

    @Test
    public void galleryShowsThePhotosOpensTheSlideshowAndHandsThemToTheMediaTab() throws Exception {
        AppStart.startApp();
        CheerleaderGalleryActivity gallery = AppStart.open(CheerleaderGalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheerleaderGalleryActivity.class));
        // All four gallery photos sit in one row of the thumbnail container.
        ViewGroup thumbs = gallery.findViewById(R.id.cheerleader_gallery_thumbs_view);
        ViewGroup row = (ViewGroup) thumbs.getChildAt(0);
        assertEquals(1, thumbs.getChildCount());
        assertEquals(4, row.getChildCount());

        // Tapping the third thumbnail starts the slideshow at index 2 with all four photos.
        row.getChildAt(2).performClick();
        Intent slideshow = Shadows.shadowOf(gallery).getNextStartedActivity();
        assertEquals(PhotoSlideshowActivity.class.getName(), slideshow.getComponent().getClassName());
        // The extra keys must be spelled exactly as the app writes them. The default of -1 marks a
        // missing extra.
        assertEquals(2, slideshow.getIntExtra("phto slidehow activity extra start index", -1));
        assertEquals(4, ((ArrayList<?>) slideshow.getSerializableExtra("Photo slideshow activity extra photos")).size());

        // The right segment opens the media tab and hands it the gallery's photos.
        gallery.findViewById(R.id.button_segmented_right).performClick();
        Intent media = Shadows.shadowOf(gallery).getNextStartedActivity();
        assertEquals(CheerleaderMediaActivity.class.getName(), media.getComponent().getClassName());
        assertEquals(4, ((ArrayList<?>) media.getSerializableExtra(CheerleaderMediaActivity.EXTRA_GALLERY_DATA)).size());
    }

    @Test
    public void mediaListsTheVideosAndPlaysATappedOne() throws Exception {
        AppStart.startApp();
        CheerleaderMediaActivity media = AppStart.open(CheerleaderMediaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheerleaderMediaActivity.class));
        ListView list = media.findViewById(R.id.list);
        // The list holds five entries from the served media feed.
        assertEquals(5, list.getAdapter().getCount());
        assertTrue(AppStart.visibleText(media).toString(), AppStart.visibleText(media).contains("Calendar shoot 1"));

        // Clicks the list row at position 2 with id 2, which carries the video whose id is cv2.
        list.performItemClick(null, 2, 2);
        Intent play = Shadows.shadowOf(media).getNextStartedActivity();
        assertEquals(ImaVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("cv2", ((MediaItem) play.getSerializableExtra(ImaVideoPlayerActivity.EXTRA_ITEM)).id);
    }

    @Test
    public void galleryOpensTheRosterTabWhichShowsTheRosterPhotos() throws Exception {
        AppStart.startApp();
        CheerleaderGalleryActivity gallery = AppStart.open(CheerleaderGalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheerleaderGalleryActivity.class));
        // The left segment opens the roster tab.
        gallery.findViewById(R.id.button_segmented_left).performClick();
        Intent tab = Shadows.shadowOf(gallery).getNextStartedActivity();
        assertEquals(CheerleaderRosterActivity.class.getName(), tab.getComponent().getClassName());

        CheerleaderRosterActivity roster = AppStart.open(CheerleaderRosterActivity.class, tab);
        ViewGroup thumbs = roster.findViewById(R.id.cheerleader_roster_thumbs_view);
        // The six roster photos fill two rows.
        assertEquals(2, thumbs.getChildCount());
        ((ViewGroup) thumbs.getChildAt(1)).getChildAt(1).performClick();
        Intent slideshow = Shadows.shadowOf(roster).getNextStartedActivity();
        // The roster photos are four to a row, so the second row's second thumbnail is photo 4 + 1
        // = 5 of the six passed to the slideshow.
        assertEquals(5, slideshow.getIntExtra("phto slidehow activity extra start index", -1));
        assertEquals(6, ((ArrayList<?>) slideshow.getSerializableExtra("Photo slideshow activity extra photos")).size());
    }
}
