/*
 * Starts the thumbnails screen for a media gallery by id and polls its frame, counting the views
 * that have click listeners as thumbnails. The first test taps the second thumb and checks the
 * slideshow intent's start index and photo list. The second serves a generated 40-photo gallery,
 * pages forward twice, then serves 20 photos and posts a forced refresh on the mode-update bus.
 * Loading is asynchronous, so each check sleeps and idles the main looper in a loop until the
 * expected views appear or 100 rounds have passed.
 */
package com.belravel.nba.mobile.media.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belravel.common.android.bus.events.ForceRefreshDataEvent;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.media.photos.slideshow.PhotoSlideshowActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** A photo gallery loads from the content server and a tapped thumbnail opens the slideshow. */
@RunWith(RobolectricTestRunner.class)
public class PhotoThumbsActivityTest extends ContentServerTest {

    @Test
    public void galleryShowsItsThumbsAndOpensTheSlideshow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoThumbsActivity.class)
                .putExtra(PhotoThumbsActivity.EXTRA_GALLERY_TYPE, PhotoThumbsActivity.GalleryType.MEDIA.name())
                .putExtra("YinzMenuActivity id param", "g1");
        // setup() creates, starts and resumes the activity, which begins loading gallery g1 from
        // the content server.
        PhotoThumbsActivity activity = Robolectric.buildActivity(PhotoThumbsActivity.class, intent).setup().get();

        ArrayList<View> thumbs = new ArrayList<>();
        // Polls up to 100 times, 100 ms apart, until the frame exists and holds at least one
        // clickable view.
        for (int i = 0; i < 100 && thumbs.isEmpty(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            ViewGroup rows = activity.findViewById(R.id.photo_thumbs_frame);
            if (rows != null) {
                collectClickable(rows, thumbs);
            }
        }
        // Gallery g1 holds two photos, so there are two thumbs.
        assertEquals(2, thumbs.size());

        // Tapping the second thumb must start the slideshow at index 1, carrying both photos.
        thumbs.get(1).performClick();
        Intent slideshow = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(slideshow);
        assertEquals(PhotoSlideshowActivity.class.getName(), slideshow.getComponent().getClassName());
        // The extra keys are spelled as the activity uses them; the -1 default would expose a
        // missing extra.
        assertEquals(1, slideshow.getIntExtra("phto slidehow activity extra start index", -1));
        assertEquals(2, ((ArrayList<?>) slideshow.getSerializableExtra("Photo slideshow activity extra photos")).size());
    }

    /** On page 3 of a 40-photo gallery, a refresh that leaves 20 photos shows their last page. */
    @Test
    public void aRefreshThatShrinksTheGalleryShowsItsNewLastPage() throws Exception {
        server.put("/photos/big", gallery(40));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoThumbsActivity.class)
                .putExtra(PhotoThumbsActivity.EXTRA_GALLERY_TYPE, PhotoThumbsActivity.GalleryType.MEDIA.name())
                .putExtra("YinzMenuActivity id param", "big");
        PhotoThumbsActivity activity = Robolectric.buildActivity(PhotoThumbsActivity.class, intent).setup().get();
        // The first page shows 16 of the 40 photos.
        assertEquals(16, thumbsAfterLoad(activity, 16));
        // Two taps of the right arrow move to page 3, which holds the last 40 - 2 x 16 = 8 photos.
        activity.findViewById(R.id.titlebar_arrows_right).performClick();
        activity.findViewById(R.id.titlebar_arrows_right).performClick();
        assertEquals(8, thumbsAfterLoad(activity, 8));

        // With 20 photos there is no page 3; the new last page is page 2, with 20 - 16 = 4 thumbs.
        server.put("/photos/big", gallery(20));
        RxBus.getNamedInstance("MODE_UPDATE_BUS").post(new ForceRefreshDataEvent());
        assertEquals(4, thumbsAfterLoad(activity, 4));
    }

    /**
     * Rebuilds the list on each round rather than adding to it, and returns the last count seen,
     * so a timeout reports the count actually shown.
     */
    private static int thumbsAfterLoad(PhotoThumbsActivity activity, int expected) throws Exception {
        ArrayList<View> thumbs = new ArrayList<>();
        for (int i = 0; i < 100 && thumbs.size() != expected; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            thumbs.clear();
            collectClickable(activity.findViewById(R.id.photo_thumbs_frame), thumbs);
        }
        return thumbs.size();
    }

    private static String gallery(int photos) {
        // Builds the gallery XML from a header node, a title and photos with ids b0, b1 and so on,
        // each pointing at the same thumbnail image.
        StringBuilder xml = new StringBuilder("<Gallery><YinzNode Carrier=\"NC\" InHomeMarket=\"U\" InVenue=\"false\" Ads=\"NONE\"/><Title>Big</Title>");
        for (int i = 0; i < photos; i++) {
            xml.append("<Photo><Id>b").append(i).append("</Id><ThumbUrl>http://localhost:8089/images/titlebar_logo.png</ThumbUrl></Photo>");
        }
        return xml.append("</Gallery>").toString();
    }

    /**
     * Depth-first walk: a view with click listeners counts as one thumb and its children are not
     * searched; any other view group is searched recursively.
     */
    private static void collectClickable(ViewGroup group, ArrayList<View> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.hasOnClickListeners()) {
                out.add(child);
            } else if (child instanceof ViewGroup) {
                collectClickable((ViewGroup) child, out);
            }
        }
    }
}
