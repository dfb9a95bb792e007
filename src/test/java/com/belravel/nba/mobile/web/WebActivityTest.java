package com.belravel.nba.mobile.web;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;
import com.facebook.FacebookSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 16: a web page opens in the web screen with the headers it is given. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void startApp() {
        // As the app's start does (TrailBlazersApplication.onCreate), which is not in the build yet.
        Config.loadContextConfig(RuntimeEnvironment.getApplication());
        FacebookSdk.setApplicationId("0");
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        }
        YinzMenuActivity.GET_YCURL = Intent::getDataString;
    }

    @Test
    public void loadsThePageItIsOpenedWith() {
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
