package com.belravel.nba.mobile.application;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import com.dranotix.discoveryapi.enums.MarketDomain;
import com.dranotix.tickets.TmxGlobalConstants;

import stubs.discovery.DiscoveryStubServer;
import stubs.server.ContentServer;
import stubs.signon.SignOnServer;
import stubs.tickets.TicketsStubServer;

/**
 * Base of the tests that run a job from the program's start (AppStart.start): the content server stand-in serves
 * stubs/content on its port, and the sign-on stand-in answers on its own (its SSO config is stubs/content/sso/config), before the Application is created (Robolectric
 * makes it per test), so its start already reaches them; the ticketing SDK's and the discovery stand-ins run beside them.
 * A subclass's own @BeforeClass may add to what it serves.
 */
public abstract class ContentServerTest {

    protected static ContentServer server;
    protected static SignOnServer signOn;
    /** The ticketing SDK's server stand-in, which the SDK is pointed at (tickets.server.url). */
    protected static TicketsStubServer tickets;
    /** The discovery API and web shop stand-in, which the discovery and purchase SDKs use (discovery.server.url). */
    protected static DiscoveryStubServer discovery;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new ContentServer(new File("stubs/content"), ContentServer.DEFAULT_PORT);
        signOn = new SignOnServer(SignOnServer.DEFAULT_PORT);
        serveSSOConfig();
        tickets = new TicketsStubServer().start();
        System.setProperty(TmxGlobalConstants.SERVER_OVERRIDE, tickets.getBaseUrl());
        discovery = new DiscoveryStubServer().start();
        System.setProperty(MarketDomain.SERVER_SETTING, "http://" + discovery.getHost());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
        signOn.close();
        tickets.stop();
        System.clearProperty(TmxGlobalConstants.SERVER_OVERRIDE);
        discovery.stop();
        System.clearProperty(MarketDomain.SERVER_SETTING);
    }

    /** The sign-on stand-in's SSO config, as the start serves it: stubs/content/sso/config. */
    protected static void serveSSOConfig() throws IOException {
        signOn.answer("/sso/config", new String(Files.readAllBytes(new File("stubs/content/sso/config").toPath())));
    }

    /** What the server answers a GET of the path with, e.g. what the app last posted there. */
    protected static String get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.port() + path).openConnection();
        return new String(c.getInputStream().readAllBytes());
    }
}
