package com.belravel.nba.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.home.CardsTabsActivity;
import com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.DigitalCollectiblesH49ViewHolder;
import com.belravel.nba.mobile.injury.InjuryFragment;
import com.belravel.nba.mobile.media.news.RedesignNewsArticleFragment;
import com.belravel.nba.mobile.roster.RedesignedRosterFragment;
import com.belravel.nba.mobile.standings.fragment.RedesignStandingsFragment;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A card tabs screen (CardsTabsActivity, its waistband stubs/content/cards/tabs) gives each tab the fragment
 * HomeFragmentPagerAdapter picks for its type, which loads and shows its feed from the content server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class HomeFragmentPagerAdapterTest extends ContentServerTest {

    /** Each tab: its fragment, and a line of its feed (for a web page, the address it loads). */
    private static final Object[][] TABS = {
            {HomeWebsiteFragment.class, "http://localhost:8089/web/tickets.html"},
            {LaLigaNewsFragment.class, "Practice highlights"},
            {CardListFragment.class, "Fan Fest"},
            {HomeGamesFragment.class, "Jazz"},
            {HomeScoreFragment.class, "Visitors"},
            {EventCardsListFragment.class, "Fan Fest"},
            {InjuryFragment.class, "Zed Adams"},
            {RedesignStandingsFragment.class, "Coast"},
            {RedesignedRosterFragment.class, "Cy Cole"},
            {RedesignNewsArticleFragment.class, "http://localhost:8089/gamestats/boxscore/1001"},
            {TriplicateMixedMediaListFragment.class, "Morning shootaround"},
    };

    @Test
    public void eachTabGetsItsFragmentWhichShowsItsFeed() {
        CardsTabsActivity screen = openTabs("http://localhost:8089/cards/tabs");
        ViewPager pager = screen.findViewById(R.id.view_pager);
        assertEquals(TABS.length, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        Fragment shown = null;
        for (int i = 0; i < TABS.length; i++) {
            pager.setCurrentItem(i);
            AppStart.settle();
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f.getArguments() != null && f.getArguments().getInt("ADAPTER_POSITION", -1) == i) shown = f;
            }
            assertEquals(TABS[i][0], shown.getClass());
            String line = (String) TABS[i][1];
            assertTrue(line, line.startsWith("http") ? line.equals(loadedUrl(shown.getView()))
                    : AppStart.visibleText(shown.getView()).contains(line));
        }
        // The mixed tab (last) shows the collectibles card of its card feed (stubs/content/cards/mixed) above its media,
        // with the content of the ticket its Path gives.
        RecyclerView mixed = shown.getView().findViewById(R.id.home_media_fragment_list);
        assertTrue(mixed.findViewHolderForAdapterPosition(0) instanceof DigitalCollectiblesH49ViewHolder);
        ViewPager content = mixed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.carousel_scroll_view);
        assertEquals(1, content.getAdapter().getCount());
    }

    /** A mixed tab whose media feed is empty shows its collectibles card across the tab. */
    @Test
    public void mixedTabWithNoMediaShowsItsCardAcrossTheTab() {
        server.put("/cards/alone", "<Waistband><YinzNode Carrier=\"U\" InHomeMarket=\"U\" Ads=\"NONE\" /><Tab Title=\"Mixed\"><Action>"
                + "yc://feature/AGGREGATE?MediaPath=/media/none/&amp;CardPath=/mixed</Action><Style/></Tab></Waistband>");
        server.put("/media/none/", "<Media></Media>");
        CardsTabsActivity screen = openTabs("http://localhost:8089/cards/alone");
        RecyclerView mixed = screen.findViewById(R.id.home_media_fragment_list);
        assertTrue(mixed.findViewHolderForAdapterPosition(0) instanceof DigitalCollectiblesH49ViewHolder);
        assertEquals(screen.findViewById(R.id.view_pager).getWidth(), mixed.findViewHolderForAdapterPosition(0).itemView.getWidth());
    }

    /** A mixed tab with two media items and its cards placed after them (3 and 4) shows the media first, then the cards. */
    @Test
    public void mixedTabWithFewMediaShowsThemAboveItsCards() throws IOException {
        server.put("/cards/few", "<Waistband><YinzNode Carrier=\"U\" InHomeMarket=\"U\" Ads=\"NONE\" /><Tab Title=\"Mixed\"><Action>"
                + "yc://feature/AGGREGATE?MediaPath=&amp;CardPath=/late</Action><Style/></Tab></Waistband>");
        String card = "<Card CardType=\"Single\" ContentType=\"CollectiblesTicket\"><InlinePosition>%d</InlinePosition><Parameters>"
                + "<Path>http://localhost:8089/collectibles</Path></Parameters><Style><Presets><Preset>H49</Preset></Presets></Style></Card>";
        server.put("/cards/late/", "<CardsList><Cards>" + String.format(card, 3) + String.format(card, 4) + "</Cards></CardsList>");
        // The media feed a tab naming none loads holds two items for this test.
        String item = "<Item Type=\"V\" Subtype=\"N\"><Id>%s</Id><Title>%s</Title><Video Type=\"N\"/><Social Shareable=\"true\"/></Item>";
        server.put("/media/short/", "<Media>" + String.format(item, "t1", "Tip-off") + String.format(item, "t2", "Final buzzer") + "</Media>");
        try {
            RecyclerView mixed = openTabs("http://localhost:8089/cards/few").findViewById(R.id.home_media_fragment_list);
            assertEquals(4, mixed.getAdapter().getItemCount());
            assertTrue(AppStart.visibleText(mixed.findViewHolderForAdapterPosition(0).itemView).contains("Tip-off"));
            assertTrue(mixed.findViewHolderForAdapterPosition(2) instanceof DigitalCollectiblesH49ViewHolder);
        } finally {
            server.put("/media/short/", Files.readAllBytes(Paths.get("stubs/content/media/short/index.xml")));
        }
    }

    /** A path whose query is a bare name (no "=") still opens its tabs. */
    @Test
    public void aPathWhoseQueryHasNoValueStillOpensItsTabs() {
        CardsTabsActivity screen = openTabs("http://localhost:8089/cards/tabs?refresh");
        assertEquals(TABS.length, ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    /** A tab whose action has no path is left out; the waistband's other tabs still show. */
    @Test
    public void aTabWhoseActionHasNoPathIsLeftOut() {
        server.put("/cards/nopath", "<Waistband><YinzNode Carrier=\"U\" InHomeMarket=\"U\" Ads=\"NONE\" />"
                + "<Tab Title=\"None\"><Action>yc://feature</Action><Style/></Tab><Tab Title=\"Mixed\"><Action>"
                + "yc://feature/AGGREGATE?MediaPath=/media/none/&amp;CardPath=/mixed</Action><Style/></Tab></Waistband>");
        server.put("/media/none/", "<Media></Media>");
        CardsTabsActivity screen = openTabs("http://localhost:8089/cards/nopath");
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    /** The app started, then the card tabs screen of the waistband at the path, once its tabs have loaded. */
    private static CardsTabsActivity openTabs(String path) {
        AppStart.start(null);
        CardsTabsActivity screen = Robolectric.buildActivity(CardsTabsActivity.class, CardsTabsActivity.buildIntent(
                RuntimeEnvironment.getApplication(), new YCUrl("yc://feature/CARDS?path=" + path), false)).setup().get();
        AppStart.settle();
        return screen;
    }

    static String loadedUrl(View view) {
        if (view instanceof WebView) return Shadows.shadowOf((WebView) view).getLastLoadedUrl();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String url = loadedUrl(((ViewGroup) view).getChildAt(i));
                if (url != null) return url;
            }
        }
        return null;
    }
}
