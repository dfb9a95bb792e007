/*
 * Each test runs against a fresh local HTTP server with two paths: /Data records the query and one
 * header of the request and answers an XML body, while /Broken answers 503 with an error document.
 * The first test puts a value into ConnectionFactory's static default parameters and headers and
 * checks both reached the server and the body parses; the second checks the status, failure flag
 * and error title and message. After each test the server stops and both static maps are cleared.
 */
package com.belravel.common.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Requests through ConnectionFactory carry the default parameters and headers; server errors give their texts. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionFactoryTest {
    private HttpServer server;
    private String url;
    /**
     * Volatile because the handler thread writes these and the test thread reads them after the
     * call returns.
     */
    private volatile String seenQuery;
    private volatile String seenHeader;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Data", exchange -> {
            // getQuery() gives the raw query string, null when the request has none.
            seenQuery = exchange.getRequestURI().getQuery();
            seenHeader = exchange.getRequestHeaders().getFirst("X-Yinz-Test");
            reply(exchange, 200, "<Root><YinzNode/><Item>ok</Item></Root>");
        });
        server.createContext("/Broken", exchange ->
                reply(exchange, 503, "<Error><Title>Down</Title><Message>Back soon</Message></Error>"));
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Sends the status with the UTF-8 byte length; closing the body stream in try-with-resources
     * ends the exchange.
     */
    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Both maps are static and outlive the test, so they are emptied to keep the values set
        // below out of other tests.
        ConnectionFactory.DEFAULT_PARAMETERS.clear();
        ConnectionFactory.DEFAULT_HEADERS.clear();
    }

    @Test
    public void getConnectionSendsDefaultsAndReturnsTheBody() {
        ConnectionFactory.DEFAULT_PARAMETERS.put("app_version", "9.1");
        ConnectionFactory.DEFAULT_HEADERS.put("X-Yinz-Test", "yes");

        Connection connection = ConnectionFactory.getConnection(url + "/Data", ConnectionFactory.RequestMethod.GET,
                null, null, null, true, false);

        assertTrue(connection.successfulResponse());
        // contains rather than equals, so the check still holds if more parameters share the
        // query.
        assertTrue(seenQuery.contains("app_version=9.1"));
        assertEquals("yes", seenHeader);
        // connection.data holds the raw response bytes, parsed here into a node tree to read the
        // text of the Item child.
        assertEquals("ok", com.belravel.common.android.xml.NodeFactory.nodeFromBytes(connection.data).getTextForChild("Item"));
    }

    @Test
    public void serverErrorGivesTheServersTitleAndMessage() {
        Connection connection = ConnectionFactory.getConnection(url + "/Broken", ConnectionFactory.RequestMethod.GET,
                null, null, null, false, false);

        // The server's status passes through unchanged as the connection's code.
        assertEquals(503, connection.code);
        assertFalse(connection.successfulResponse());
        // Title and message are read from the Title and Message elements of the 503 body.
        assertEquals("Down", Connection.errorPopupTitle(connection));
        assertEquals("Back soon", Connection.errorPopupMessage(connection));
    }
}
