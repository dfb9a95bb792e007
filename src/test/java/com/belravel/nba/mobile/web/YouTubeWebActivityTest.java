/*
 * Launches the YouTube screen under Robolectric with a video id extra and checks that the HTML
 * last loaded into its web view embeds the player URL built from that id, followed by the
 * modestbranding and autoplay parameters in that order.
 */
package com.belravel.nba.mobile.web;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The YouTube screen embeds the player of the given video id. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeWebActivityTest {

    @Test
    public void embedsThePlayerOfTheGivenVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubeWebActivity.class)
                .putExtra(YouTubeWebActivity.EXTRA_ID, "dQ9x-1");
        YouTubeWebActivity screen = Robolectric.buildActivity(YouTubeWebActivity.class, intent).setup().get();

        WebView web = screen.findViewById(R.id.rtmp_activity_web);
        // Robolectric's WebView shadow records the last loadData call, so the generated HTML can
        // be read without rendering it.
        String html = Shadows.shadowOf(web).getLastLoadData().data;
        assertTrue(html, html.contains("src=\"https://www.youtube.com/v/dQ9x-1?modestbranding=1&autoplay=1"));
    }
}
