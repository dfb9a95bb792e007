package com.belravel.nba.mobile.web;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 16: a web page opens in the web screen with the headers it is given. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsThePageItIsOpenedWith() {
        AppStart.startApp();
        java.util.HashMap<String, String> headers = new java.util.HashMap<>();
        headers.put("X-Team", "blazers");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("YinzMenuActivity url param", "http://localhost:8089/web/tickets.html")
                .putExtra("YinzMenuActivity title param", "Season tickets")
                .putExtra(WebActivity.EXTRA_HEADERS, headers);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.web_activity_web);
        assertEquals("http://localhost:8089/web/tickets.html", Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals("blazers", Shadows.shadowOf(web).getLastAdditionalHttpHeaders().get("X-Team"));
    }
}
