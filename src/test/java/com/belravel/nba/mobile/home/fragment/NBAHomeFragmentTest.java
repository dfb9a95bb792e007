/*
 * Robolectric tests of home's headline area, its title bar and its preview tabs, each starting the
 * app through AppStart against the content server. Several tests read a stub file from disk, serve
 * an edited copy with server.put, and serve the original again in a finally block so later tests
 * get the stub even if an assertion fails. The preview test also puts back a static flag of
 * HiddenSettingsActivity in the same way.
 */
package com.belravel.nba.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.ui.menu.YinzToolbar;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.chatbot.ChatbotActivity;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobile.ui.RedesignHeadlineScrollView;
import com.belravel.nba.mobileapp.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The home screen's headline area: the carousel of headline pages (stubs/content/home/index.xml) and the home alert. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class NBAHomeFragmentTest extends ContentServerTest {

    /**
     * The headline stub gives three pages, and each must be exactly as wide as the headline area.
     * A fling must then land exactly one page width to the right, not partway and not two pages
     * on.
     */
    @Test
    public void eachHeadlinePageIsTheHeadlineAreasWidthAndAFlingMovesOnePage() {
        Activity screen = AppStart.start(null);
        RedesignHeadlineScrollView carousel = screen.findViewById(R.id.redesign_headline_headline_scroll);
        ViewGroup pages = (ViewGroup) carousel.getChildAt(0);
        int width = screen.findViewById(R.id.headline_area_parent).getWidth();
        assertEquals(3, pages.getChildCount());
        for (int i = 0; i < pages.getChildCount(); i++) {
            assertEquals("page " + i, width, pages.getChildAt(i).getWidth());
        }
        AppStart.settle(); // past the carousel's second build (500 ms after the first), which returns it to its page
        // A positive velocity scrolls toward larger scrollX, which is the next page.
        carousel.fling(1000);
        // Its scroll animates frame by frame, as a device's drawing drives it.
        for (int i = 0; i < 40; i++) {
            // Each step advances the main looper by 16 ms, about one frame, and then asks the
            // carousel for its next offset, so 40 steps cover 640 ms of animation.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            carousel.computeScroll();
        }
        AppStart.settle();
        // With a page width of W, scrollX must be exactly W, which is page 1; 0 would mean the
        // fling did nothing and 2W that it skipped a page.
        assertEquals(width, carousel.getScrollX());
    }

    /** The carousel opens on the default headline (the media page); the website page loads the address its item names. */
    @Test
    public void theCarouselOpensOnTheDefaultHeadlineAndTheWebsitePageLoadsItsAddress() {
        Activity screen = AppStart.start(null);
        RedesignHeadlineScrollView carousel = screen.findViewById(R.id.redesign_headline_headline_scroll);
        // A scrollX of 0 means the first page, the media headline, is showing.
        assertEquals(0, carousel.getScrollX());
        // The website page is the second child of the page row, and loadedUrl finds its WebView
        // inside it.
        assertEquals("http://localhost:8089/web/tickets.html", HomeFragmentPagerAdapterTest.loadedUrl(
                ((ViewGroup) carousel.getChildAt(0)).getChildAt(1)));
    }

    /** Two media pages: each draws its own item's media, and a tap on the first follows the first's link. */
    @Test
    public void eachMediaPageDrawsItsOwnItemAndFollowsItsOwnLink() throws IOException {
        String home = new String(Files.readAllBytes(Paths.get("stubs/content/home/index.xml")), StandardCharsets.UTF_8);
        // The media feed is served at a path that ends in the Id of the item added below, and the
        // second page is expected to show its one title.
        server.put("/home/media/headline-2", "<Media><Section><Item Type=\"V\" Subtype=\"N\"><Id>pre-1</Id>"
                + "<Title>Preseason opener</Title><LiveNow>true</LiveNow><Video Type=\"N\" /></Item></Section></Media>");
        // Two edits: the CARDS_POPUP link is swapped for a CHATBOT link, so a tap on the first
        // page starts ChatbotActivity, and a MEDIA item is inserted ahead of the item whose Id
        // starts with "http".
        server.put("/home/", home.replace("yc://feature/CARDS_POPUP?path=http://localhost:8089/cards/home/feed&amp;title=For%20You", "yc://feature/CHATBOT")
                .replace("<Item Id=\"http", "<Item Id=\"headline-2\" Type=\"MEDIA\"><Title>Preseason</Title>"
                        + "<FeatureUrl>http://localhost:8089/web/fanfest.html</FeatureUrl></Item><Item Id=\"http"));
        try {
            Activity screen = AppStart.start(null);
            ViewGroup pages = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.redesign_headline_headline_scroll)).getChildAt(0);
            assertTrue(AppStart.visibleText(pages.getChildAt(0)).contains("Training camp opens"));
            assertFalse(AppStart.visibleText(pages.getChildAt(0)).contains("Preseason opener"));
            // The list is compared whole, so the second page must show its own title and no other
            // text.
            assertEquals(Arrays.asList("Preseason opener"), AppStart.visibleText(pages.getChildAt(1)));

            // performClick only records the started activity, and getNextStartedActivity reads
            // that recorded intent.
            pages.getChildAt(0).performClick();
            assertEquals(ChatbotActivity.class.getName(),
                    Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.put("/home/", home);
        }
    }

    /** The title bar shows its whole title beside the mode's logo, in the waistband's title colour (white on the mode colour). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the title's text as a device does
    public void theTitleBarShowsItsWholeTitleInTheWaistbandsColour() {
        // The title bar's text view is not reached directly, so the loop below picks the child
        // TextView whose text equals the toolbar's title.
        YinzToolbar titlebar = ((YinzMenuActivity) AppStart.start(null)).titlebar;
        TextView title = null;
        for (int i = 0; i < titlebar.getChildCount(); i++) {
            View child = titlebar.getChildAt(i);
            if (child instanceof TextView && titlebar.getTitle().toString().equals(((TextView) child).getText().toString())) {
                title = (TextView) child;
            }
        }
        // If no child matched, title is still null and this line throws. An ellipsis count of 0 on
        // the first line means the title was not cut short.
        assertEquals(0, title.getLayout().getEllipsisCount(0));
        assertEquals(Color.WHITE, title.getCurrentTextColor());
    }

    /** The hidden settings' preview switch shows home's preview tabs at once. */
    @Test
    public void thePreviewSwitchShowsThePreviewTabsAtOnce() throws IOException {
        String waistband = new String(Files.readAllBytes(Paths.get("stubs/content/cards/home/waistband/index.xml")), StandardCharsets.UTF_8);
        // The copy is served under the waistband path plus "/preview" with a "Preview" tab placed
        // before "For You", so it comes first once preview mode is on.
        server.put("/cards/home/waistband//preview", waistband.replace("<Tab Title=\"For You\"", "<Tab Title=\"Preview\">"
                + "<Action>yc://feature/CARDS?Path=http://localhost:8089/cards/home/feed</Action></Tab><Tab Title=\"For You\""));
        TabLayout tabs = AppStart.start(null).findViewById(R.id.home_screen_tabs);
        // Before the switch, home shows only the stub waistband's one tab.
        assertEquals(1, tabs.getTabCount());
        try {
            ((Switch) AppStart.open(HiddenSettingsActivity.class).findViewById(R.id.hidden_settings_preview_switch)).setChecked(true);
            AppStart.settle();
            // Home is not restarted, so the tab row must already hold the preview waistband's two
            // tabs.
            assertEquals("Preview", tabs.getTabAt(0).getText().toString());
            assertEquals(2, tabs.getTabCount());
        } finally {
            // isInPreviewMode is static and outlives this test, so it is reset even when an
            // assertion fails.
            HiddenSettingsActivity.isInPreviewMode = false;
        }
    }

    /**
     * An alert appended to the home feed hides the carousel and shows its text with Close and Open
     * buttons. The dismiss button removes the alert and shows the carousel again.
     */
    @Test
    public void aHomeAlertShowsInPlaceOfTheCarouselUntilClosed() throws IOException {
        String home = new String(Files.readAllBytes(Paths.get("stubs/content/home/index.xml")), StandardCharsets.UTF_8);
        server.put("/home/", home.replace("</Home>", "<Alerts><Alert Id=\"alert-1\"><Text>Doors open at 6 PM</Text>"
                + "<Url>http://localhost:8089/web/fanfest.html</Url></Alert></Alerts></Home>"));
        try {
            Activity screen = AppStart.start(null);
            List<String> text = AppStart.visibleText(screen);
            assertTrue(text.toString(), text.containsAll(Arrays.asList("Doors open at 6 PM", "Close", "Open")));
            View carousel = screen.findViewById(R.id.redesign_headline_headline_scroll);
            // GONE rather than INVISIBLE, so the hidden carousel takes no space while the alert
            // shows.
            assertEquals(View.GONE, carousel.getVisibility());

            screen.findViewById(R.id.nba_home_alert_dismiss_button).performClick();
            assertFalse(AppStart.visibleText(screen).contains("Doors open at 6 PM"));
            assertEquals(View.VISIBLE, carousel.getVisibility());
        } finally {
            server.put("/home/", home);
        }
    }
}
