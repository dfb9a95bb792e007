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

/** A YouTube video opens in the web player page built around its id. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeWebActivityTest {

    @Test
    public void theVideoIdIsEmbeddedInThePlayerPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubeWebActivity.class)
                .putExtra(YouTubeWebActivity.EXTRA_ID, "a b")
                .putExtra(YouTubeWebActivity.EXTRA_TITLE, "Highlights");
        YouTubeWebActivity screen = Robolectric.buildActivity(YouTubeWebActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.rtmp_activity_web);
        String page = Shadows.shadowOf(web).getLastLoadData().data;
        assertTrue(page, page.contains("https://www.youtube.com/v/a%20b?modestbranding=1"));
    }
}
