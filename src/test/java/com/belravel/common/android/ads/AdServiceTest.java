/*
 * Exercises the static AdService against its own local ContentServer, which serves one ads
 * document. Before each test the server is started, AdService's base URL is pointed at its /ads
 * path and the ads map is reset. After each test the server is closed and the URL and data are
 * cleared. One test loads the HOME screen's ads twice and follows the banner rotation, the
 * version, a targeting override, the inline ads and the preroll config. The other shows what each
 * observable emits when no server URL is set.
 */
package com.belravel.common.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

import stubs.server.ContentServer;

/** A screen's ads come from the ad server, the banner rotates on each request, and a screen's own values replace the targeting. */
@RunWith(RobolectricTestRunner.class)
public class AdServiceTest {
    private ContentServer server;

    @Before
    public void start() throws Exception {
        // The server is asked for port 0, and the URL below is built from server.port(), so no
        // fixed port is assumed.
        server = new ContentServer(new File("target/no-content"), 0);
        server.put("/ads", "{\"version\":\"1.5\",\"ads\":[{\"id\":\"a1\",\"type\":\"DOUBLECLICK\",\"doubleclick_id\":\"/1/home\"},"
                + "{\"id\":\"a2\",\"image_url\":\"http://localhost/a2.png\"}],"
                + "\"config\":{\"dfp\":{\"custom_parameters\":{\"team\":[\"any\"],\"slot\":[\"%YCADSLOT%\"]}},"
                + "\"preroll\":{\"ad_unit_id\":\"/1/preroll\",\"default_interval\":3}},"
                + "\"inline_ads\":{\"starting_index\":2,\"frequency\":5,\"ads\":[{\"id\":\"i1\"}]}}");
        AdService.AD_SERVER_BASE_URL = "http://127.0.0.1:" + server.port() + "/ads";
        // AdService keeps static state, so the map is reset here and cleared after each test;
        // otherwise data loaded by an earlier test could carry into the next one.
        AdService.resetAdsMap();
    }

    @After
    public void stop() {
        server.close();
        AdService.AD_SERVER_BASE_URL = "";
        AdService.clearAdsData();
    }

    @Test
    public void adsLoadRotateAndTakeTheScreensTargeting() {
        AdsData first = AdService.getAdsDataObservable("HOME", "").toBlocking().first();
        // The modulo keeps the index within the two served ads. Index 0 picks a1, the DOUBLECLICK
        // ad, and index 1 gives 1 % 2 = 1, which is a2, the ad the second request expects.
        AdsData.Ad banner = first.ads[first.bannerIndex % first.ads.length];
        assertEquals(AdData.Type.DOUBLECLICK, AdData.Type.fromString(banner.type));
        // The served version string "1.5" is compared as a float with a 0.001 tolerance for
        // rounding.
        assertEquals(1.5f, AdService.majorVersionFloat(), 0.001f);

        AdsData second = AdService.getAdsDataObservable("HOME", "").toBlocking().first();
        assertEquals("a2", second.ads[second.bannerIndex % second.ads.length].id);

        // The single screen value replaces the whole served list ["any"], leaving a one-element
        // list.
        second.overrideDFPCustomParameters(Collections.singletonMap("team", "blazers"));
        assertEquals(Collections.singletonList("blazers"), second.config.dfp.custom_parameters.get("team"));

        // The frequency of 5 comes from inline_ads and the preroll ad unit comes from
        // config.preroll, both in the same served document.
        assertEquals(5, AdService.getInlineAdsObservable("HOME", "").toBlocking().first().frequency);
        assertEquals("/1/preroll", AdService.getPrerollConfigObservable().toBlocking().first().ad_unit_id);
    }

    @Test
    public void noAdServerMeansNoAds() {
        // With an empty base URL the ads observable emits null and the inline-ads observable emits
        // an empty result instead of failing.
        AdService.AD_SERVER_BASE_URL = "";
        assertNull(AdService.getAdsDataObservable("SCORES", "").toBlocking().first());
        assertEquals(true, AdService.getInlineAdsObservable("SCORES", "").toBlocking().first().isEmpty());
    }
}
