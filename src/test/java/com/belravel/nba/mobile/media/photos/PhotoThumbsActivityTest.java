package com.belravel.nba.mobile.media.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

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

/** Job 6: a photo gallery loads from the content server and a tapped thumbnail opens the slideshow. */
@RunWith(RobolectricTestRunner.class)
public class PhotoThumbsActivityTest extends ContentServerTest {

    @Test
    public void galleryShowsItsThumbsAndOpensTheSlideshow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoThumbsActivity.class)
                .putExtra(PhotoThumbsActivity.EXTRA_GALLERY_TYPE, PhotoThumbsActivity.GalleryType.MEDIA.name())
                .putExtra("YinzMenuActivity id param", "g1");
        PhotoThumbsActivity activity = Robolectric.buildActivity(PhotoThumbsActivity.class, intent).setup().get();

        ArrayList<View> thumbs = new ArrayList<>();
        for (int i = 0; i < 100 && thumbs.isEmpty(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            ViewGroup rows = activity.findViewById(R.id.photo_thumbs_frame);
            if (rows != null) {
                collectClickable(rows, thumbs);
            }
        }
        assertEquals(2, thumbs.size());

        thumbs.get(1).performClick();
        Intent slideshow = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(slideshow);
        assertEquals(PhotoSlideshowActivity.class.getName(), slideshow.getComponent().getClassName());
        assertEquals(1, slideshow.getIntExtra("phto slidehow activity extra start index", -1));
        assertEquals(2, ((ArrayList<?>) slideshow.getSerializableExtra("Photo slideshow activity extra photos")).size());
    }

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
