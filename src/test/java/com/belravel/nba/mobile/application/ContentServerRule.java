package com.belravel.nba.mobile.application;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import stubs.server.ContentServer;

/** The content server stand-in for a test class: {@code @ClassRule public static final ContentServerRule SERVER = new ContentServerRule();} */
public class ContentServerRule extends ExternalResource {

    private ContentServer server;

    @Override
    protected void before() throws Throwable {
        server = new ContentServer(new File("stubs/content"), ContentServer.DEFAULT_PORT);
    }

    @Override
    protected void after() {
        server.close();
    }

    public ContentServer server() {
        return server;
    }

    /** What the server answers a GET of the path with, e.g. what the app last posted there. */
    public String get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.port() + path).openConnection();
        return new String(c.getInputStream().readAllBytes());
    }
}
