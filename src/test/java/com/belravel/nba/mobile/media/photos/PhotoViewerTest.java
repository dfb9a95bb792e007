/*
 * Opens the photo viewer on an image address served by the content server and checks that its
 * image view gets a drawable, running up to three settle rounds while the image loads.
 */
package com.belravel.nba.mobile.media.photos;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The photo viewer shows the image of the given address, fetched from the server. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest extends ContentServerTest {

    @Test
    public void showsTheServedImage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewer.class)
                .putExtra(PhotoViewer.IMAGE_URL, "http://localhost:8089/images/titlebar_logo.png");
        // setup() creates, starts and resumes the viewer, which begins fetching the image from the
        // intent's address.
        PhotoViewer screen = Robolectric.buildActivity(PhotoViewer.class, intent).setup().get();
        ImageView image = screen.findViewById(R.id.image);
        for (int i = 0; i < 3 && image.getDrawable() == null; i++) {
            AppStart.settle();
        }
        assertNotNull(image.getDrawable());
    }
}
