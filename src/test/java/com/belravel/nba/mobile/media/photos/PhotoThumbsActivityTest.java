package com.belravel.nba.mobile.media.photos;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.media.photos.slideshow.PhotoSlideshowActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;

import stubs.server.ContentServer;

/** A photo gallery from the content server: its thumbnails, and the slideshow opened at the tapped photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotoThumbsActivityTest {

    @Test
    public void tappingAThumbnailOpensTheSlideshowAtThatPhoto() throws Exception {
        try (ContentServer server = new ContentServer(new File("stubs/content"), ContentServer.DEFAULT_PORT)) {
            Config.setBaseUrl("http://localhost:" + server.port());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoThumbsActivity.class)
                    .putExtra(PhotoThumbsActivity.EXTRA_GALLERY_TYPE, "MEDIA")
                    .putExtra("YinzMenuActivity id param", "g1");
            PhotoThumbsActivity gallery = Robolectric.buildActivity(PhotoThumbsActivity.class, intent).setup().get();
            AppStart.settle();

            gallery.findViewById(R.id.photo_thumbs_row_thumb_1).performClick();
            Intent slideshow = Shadows.shadowOf(gallery).getNextStartedActivity();
            assertEquals(PhotoSlideshowActivity.class.getName(), slideshow.getComponent().getClassName());
            assertEquals(1, slideshow.getIntExtra(PhotoSlideshowActivity.EXTRA_START_INDEX, -1));

            PhotoSlideshowActivity shown = Robolectric.buildActivity(PhotoSlideshowActivity.class, slideshow).setup().get();
            assertEquals("2 / 2  Warm-up", ((TextView) shown.findViewById(R.id.photo_slideshow_caption)).getText().toString());
        }
    }
}
