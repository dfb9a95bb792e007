/*
 * Turns a Request into an HTTP exchange with HttpURLConnection and wraps the outcome. execute
 * builds the URL, sets the method, cache use and headers, writes any body, reads the answer and
 * parses it into a Node, while readAll drains the stream. Each call uses its own connection, which
 * is disconnected in every case.
 */
package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends an SSO request and reads the answer. A status other than 200 gives an SSOErrorResponse;
 * a request that can't be sent gives status -1 and no body.
 */
public class RestClient {

    public SSOResponse execute(Request request, boolean bypassCache) {
        HttpURLConnection connection = null;
        try {
            String url = request.getParameters() == null ? request.getUrl()
                    : ConnectionFactory.addQueryParameters(request.getUrl(), request.getParameters());
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(request.getMethod().name());
            // A true bypassCache turns off cached responses for this connection.
            connection.setUseCaches(!bypassCache);
            if (request.getHeaders() != null) {
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (request.getBody() != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getBody().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Statuses of 400 and up come on the error stream, which may be null; that case is
            // read as an empty body.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = in == null ? new byte[0] : readAll(in);
            // An empty body gives a null node; for example a 204 reply reads the input stream,
            // finds no bytes and, not being 200, becomes an SSOErrorResponse with a null node.
            Node node = data.length == 0 ? null : NodeFactory.nodeFromBytes(data);
            return code == HttpURLConnection.HTTP_OK ? new SSOResponse(node, code) : new SSOErrorResponse(node, code);
        } catch (IOException e) {
            DLog.v("SSO|RestClient", "request failed: " + e);
            return new SSOErrorResponse(null, -1);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at end of stream and, with this nonzero buffer, never 0, so the loop
        // ends only at end of stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
