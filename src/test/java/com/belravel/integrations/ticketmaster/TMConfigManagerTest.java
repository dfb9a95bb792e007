/*
 * Runs TMConfigManager against a local ContentServer serving stubs/content and checks where its
 * ticketing configurations come from. Loading is asynchronous, so the tests poll for up to about
 * five seconds (200 rounds of 25 ms), idling the main looper each round so results posted there
 * get delivered. One test then reinitialises against a port the tests do not serve, to show that
 * saved configurations are available at once. Another shows that an empty server list is saved
 * too. The last shows a fallback to string resources and the passed colour.
 */
package com.belravel.integrations.ticketmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.belravel.integrations.ticketmaster.data.TMConfiguration;
import com.dranotix.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import stubs.server.ContentServer;

/** The ticketing configurations come from the content server, are kept, and fall back to the resources. */
@RunWith(RobolectricTestRunner.class)
public class TMConfigManagerTest {

    /**
     * Returns once count configurations are loaded or after 200 rounds, without failing itself;
     * the asserts that follow report a timeout.
     */
    private static void awaitConfigs(int count) throws InterruptedException {
        for (int i = 0; i < 200 && TMConfigManager.getInstance().getConfig().getConfigurations().size() < count; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void configsLoadFromTheServerAndAreKeptForTheNextStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (ContentServer server = new ContentServer(new File("stubs/content"), 0)) {
            // Port 0 lets the server pick a free port, read back with port(). The colour argument
            // is what a configuration gets when it names none, as the arena assert shows.
            TMConfigManager.init(context, "http://localhost:" + server.port(), "/tm/config", Color.BLUE, null);
            awaitConfigs(2);
        }
        TMConfigManager manager = TMConfigManager.getInstance();
        // The server's team configuration is the default, and its own branding colour wins over
        // the BLUE passed in.
        assertEquals("team", manager.getDefaultConfiguration().getId());
        assertEquals(Color.parseColor("#E03A3E"), manager.getDefaultConfiguration().getBrandingColorInt());
        // getConfigForID returns an RxJava Observable; toBlocking().single() waits for exactly one
        // value and fails on none or several.
        TMConfiguration arena = manager.getConfigForID("ARENA").toBlocking().single();
        assertEquals("arena-host-key", arena.getHostKeys().getAndroidHostKey());
        assertEquals(TMConfiguration.TMDeploymentRegion.UK, arena.getDeploymentRegion());
        assertEquals(Color.BLUE, arena.getBrandingColorInt());

        // Next start, server gone: the kept configurations are there at once.
        TMConfigManager.init(context, "http://localhost:9", "/tm/config", Color.BLUE, null);
        // The server closed with the try block, so these two must come from what the first init
        // saved.
        assertEquals(2, manager.getConfig().getConfigurations().size());
    }

    /** A server that lists no configurations: the empty list is kept, and the next start still starts. */
    @Test
    public void anEmptyListFromTheServerIsKeptAndTheNextStartStillStarts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manager's saved file; the loop waits for KEY TM CONFIG to appear there, because an
        // empty list gives no count to wait for.
        SharedPreferences kept = context.getSharedPreferences("PREF TM CONFIG FILE", Context.MODE_PRIVATE);
        try (ContentServer server = new ContentServer(new File("stubs/content"), 0)) {
            server.put("/tm/empty", "{\"configurations\":[]}");
            TMConfigManager.init(context, "http://localhost:" + server.port(), "/tm/empty", Color.BLUE, null);
            for (int i = 0; i < 200 && kept.getString("KEY TM CONFIG", null) == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
        }
        // Restarting from a saved empty list must not throw, and it yields an empty list.
        TMConfigManager.init(context, "http://localhost:9", "/tm/empty", Color.BLUE, null);
        assertTrue(TMConfigManager.getInstance().getConfig().getConfigurations().isEmpty());
    }

    @Test
    public void withoutServerConfigsTheResourcesGiveTheConfiguration() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (ContentServer server = new ContentServer(new File("stubs/content"), 0)) {
            // No configurations load from /tm/none, so getConfigForID is expected to build one
            // from the library's string resources and the colour passed here.
            TMConfigManager.init(context, "http://localhost:" + server.port(), "/tm/none", Color.RED, null);
            TMConfiguration config = TMConfigManager.getInstance().getConfigForID("unknown").toBlocking().single();
            assertEquals(context.getString(R.string.yc_tm_team_display_name), config.getTeamDisplayName());
            assertEquals(context.getString(R.string.yc_tm_host_keys), config.getHostKeys().getAndroidHostKey());
            assertEquals(Color.RED, config.getBrandingColorInt());
            // The resource fallback is not added to the manager's list.
            assertTrue(TMConfigManager.getInstance().getConfig().getConfigurations().isEmpty());
        }
    }
}
