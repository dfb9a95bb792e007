/*
 * Starts a local HTTP server that answers the mode-list path with two modes, the second marked
 * default, then starts ModeManager against it with a fallback mode. The fallback must become the
 * "mode" default parameter at once. After polling until the load listener fires, the server's
 * default mode and dropdown style must have taken over. Switching to the other mode must then
 * update the parameter and post an event on the named mode-update bus.
 */
package com.belravel.common.android.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belravel.common.android.bus.events.ModeUpdateRxEvent;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.RxBus;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;

/** The mode list comes from the server, its default mode becomes current, and switching mode updates the requests. */
@RunWith(RobolectricTestRunner.class)
public class ModeManagerTest {
    /**
     * Stays null until the test creates the server, which is why stop() checks it before stopping.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
        // DEFAULT_PARAMETERS is a static map shared by every test in the run; clearing it keeps
        // the "mode" value set here from leaking into them.
        ConnectionFactory.DEFAULT_PARAMETERS.clear();
    }

    @Test
    public void modesLoadFromTheServerAndSwitchingUpdatesTheModeParameter() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back when the URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Config/AppModes", exchange -> {
            // West is listed first but east carries IsDefault="true", so the later assertions show
            // the default flag, not list order, picks the current mode.
            byte[] body = ("<AppModes Style=\"DROPDOWN\" PersistMode=\"false\" Prompt=\"Pick\">"
                    + "<Mode Id=\"west\" Name=\"West\"/><Mode Id=\"east\" Name=\"East\" IsDefault=\"true\"/></AppModes>")
                    .getBytes(StandardCharsets.UTF_8);
            // The length passed is the UTF-8 byte count, which is what the response stream
            // receives.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/Config/AppModes";

        final AtomicBoolean loaded = new AtomicBoolean();
        ModeManager.setOnModeLoadListener(() -> loaded.set(true));
        ModeManager.init(url, RuntimeEnvironment.getApplication(),
                new Mode("static", "Static", null, null, null, null, true, false));
        // Checked before the network answer can have arrived, so the fallback mode must be applied
        // synchronously inside init.
        assertEquals("static", ConnectionFactory.DEFAULT_PARAMETERS.get("mode"));

        // Polls up to 200 times 25 ms, about 5 s; idling the main looper runs tasks queued on it,
        // which do not run on their own while the test thread sleeps.
        for (int i = 0; i < 200 && !loaded.get(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(loaded.get());
        assertEquals(2, ModeManager.getModes().size());
        assertEquals("east", ModeManager.getCurrentMode().getId());
        assertEquals("east", ConnectionFactory.DEFAULT_PARAMETERS.get("mode"));
        assertEquals(ModeType.DROPDOWN, ModeManager.getModeType());

        final AtomicBoolean updated = new AtomicBoolean();
        // Subscribing before the switch is what lets the event be seen; unsubscribing right after
        // keeps the handler from outliving the test.
        Subscription sub = RxBus.getNamedInstance("MODE_UPDATE_BUS").register(ModeUpdateRxEvent.class, e -> updated.set(true));
        ModeManager.setCurrentMode(ModeManager.getModeWithId("west"), false);
        sub.unsubscribe();

        assertEquals("west", ModeManager.getCurrentMode().getId());
        assertEquals("west", ConnectionFactory.DEFAULT_PARAMETERS.get("mode"));
        // Passing after the unsubscribe means the event was delivered during the setCurrentMode
        // call.
        assertTrue(updated.get());
    }
}
