/*
 * Parses the content server's home stub straight from its file into HomeData. It checks the
 * headline items, the card tabs, the events map keyed by headline id, and the draft data list. The
 * counts asserted hold for that stub only.
 */
package com.belravel.nba.mobile.home.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.calendar.events.VenueEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The home feed the content server serves gives the headline pages, the card tabs and the headline event. */
@RunWith(RobolectricTestRunner.class)
public class HomeDataTest {

    @Test
    public void homeFeedGivesHeadlinesTabsAndEvents() throws Exception {
        // The path is relative to the test run's working directory.
        String xml = new String(Files.readAllBytes(Paths.get("stubs/content/home/index.xml")), StandardCharsets.UTF_8);

        HomeData home = new HomeData(NodeFactory.nodeFromString(xml));

        assertEquals(3, home.headlineItems.size());
        assertEquals(HeadlineItemType.WEBSITE, home.headlineItems.get(1).type);
        assertEquals(1, home.cardTabs.size());
        assertEquals("For You", home.cardTabs.get(0).title);
        assertEquals("http://localhost:8089/cards/home/feed", home.cardTabs.get(0).path);
        // Events are keyed by id, so the third headline item's id finds its event.
        VenueEvent event = home.events.get(home.headlineItems.get(2).id);
        assertNotNull(event);
        assertEquals("Fan Fest", event.title);
        assertEquals(VenueEvent.DetailType.WEB, event.detail_type);
        assertEquals(VenueEvent.State.FUTURE, event.state);
        // The stub has no draft data, and the list comes back empty and not null, since size() is
        // called on it.
        assertEquals(0, home.draftData.size());
    }
}
