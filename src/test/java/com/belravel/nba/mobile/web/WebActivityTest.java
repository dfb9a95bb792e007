/*
 * Checks how the web screen uses its launch extras and how it reacts to page events. The screen is
 * opened either by an intent built here, keyed by literal extra names for URL and title, or
 * through the app's URL resolver. The tests then read what Robolectric's WebView shadow recorded:
 * the last loaded URL and its extra headers, and the activities started from the WebViewClient's
 * URL override or from the WebChromeClient's file chooser.
 */
package com.belravel.nba.mobile.web;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A web page opens in the web screen with the headers it is given; its PDF links open the web screen on their document. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends ContentServerTest {

    @Test
    public void loadsThePageItIsOpenedWith() {
        AppStart.startApp();
        // Headers given as a HashMap extra are expected to reach the page load's additional
        // headers unchanged.
        java.util.HashMap<String, String> headers = new java.util.HashMap<>();
        headers.put("X-Team", "blazers");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("YinzMenuActivity url param", "http://localhost:8089/web/tickets.html")
                .putExtra("YinzMenuActivity title param", "Season tickets")
                .putExtra(WebActivity.EXTRA_HEADERS, headers);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.web_activity_web);
        // The page loads exactly the URL given in the extra.
        assertEquals("http://localhost:8089/web/tickets.html", Shadows.shadowOf(web).getLastLoadedUrl());
        // The X-Team value from the extra arrives with the load.
        assertEquals("blazers", Shadows.shadowOf(web).getLastAdditionalHttpHeaders().get("X-Team"));
    }

    /** An SSO page opened while signed out still loads, with no ticket. */
    @Test
    public void ssoPageLoadsWhenSignedOut() {
        AppStart.startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("YinzMenuActivity url param", "http://localhost:8089/web/tickets.html")
                .putExtra(WebActivity.EXTRA_IS_SSO, true);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.web_activity_web);
        assertEquals("http://localhost:8089/web/tickets.html", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /** A tap on either PDF link of a page opens the web screen on that document (DOC_VIEWER). */
    @Test
    public void eachPdfLinkOpensTheWebScreenOnItsDocument() {
        // Two PDF addresses make the check run for each link, not only the first.
        String[] pdfs = {"http://localhost:8089/web/bag-policy.pdf", "http://localhost:8089/web/seating-chart.pdf"};
        // The served page links to both documents. Only its address is used to open the screen.
        server.put("/web/guides.html", "<html><body><a href=\"" + pdfs[0] + "\">Bag policy</a><a href=\"" + pdfs[1]
                + "\">Seating chart</a></body></html>");
        Activity home = AppStart.start(null);
        // resolveUrl yields the intent for the page, and AppStart.open starts the web screen with
        // it.
        WebActivity page = AppStart.open(WebActivity.class, YCUrlResolver.get().resolveUrl("http://localhost:8089/web/guides.html",
                home, URLResolver.LaunchType.DO_NOT_LAUNCH));
        WebView web = page.findViewById(R.id.web_activity_web);
        for (String pdf : pdfs) {
            // The URL override is called directly with each PDF address, as a tap on that link
            // would.
            Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pdf);
            Intent document = Shadows.shadowOf(page).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), document.getComponent().getClassName());
            // The expected URL puts the Uri-encoded PDF address in the url parameter of an
            // embedded viewer, so ":" and "/" become %3A and %2F.
            assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdf), document.getStringExtra("YinzMenuActivity url param"));
        }
    }

    /** A page's photo capture starts the camera on a content Uri of the app's file provider, which the camera may write to. */
    @Test
    public void photoCaptureGivesTheCameraAContentUri() {
        AppStart.startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("YinzMenuActivity url param", "http://localhost:8089/web/tickets.html")
                .putExtra(WebActivity.EXTRA_ENABLE_CAMERA_CAPTURE, true);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web_activity_web);
        // The file chooser is triggered directly. Its callback ignores the chosen Uris because
        // only the started intent is checked.
        Shadows.shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return true; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });

        Intent camera = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's output Uri must use the content scheme: from API 24 the platform refuses
        // file Uris handed to other apps.
        assertEquals("content", camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getScheme());
    }
}
