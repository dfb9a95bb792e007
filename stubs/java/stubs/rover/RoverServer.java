/*
 * Stand-in for the Rover API: a small HTTP server on localhost that keeps what the Rover SDK posts
 * (device registration: push token, tags, location access; notifications read) per account token,
 * and serves the communication hub's subscriptions and posts that it is given (posts read are kept).
 * The SDK's endpoint (string resource rover_base_url) points at http://localhost:8092/.
 */
package stubs.rover;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RoverServer implements AutoCloseable {
    public static final int DEFAULT_PORT = 8092;

    private final HttpServer server;
    /** device identifier -> last posted device (with the account token it came with) */
    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** notification ids marked read */
    public final Set<String> readNotifications = ConcurrentHashMap.newKeySet();
    /** communication hub subscriptions and posts served, in the API's JSON form */
    public final List<JsonObject> subscriptions = new CopyOnWriteArrayList<>();
    public final List<JsonObject> posts = new CopyOnWriteArrayList<>();
    /** post ids marked read */
    public final Set<String> readPosts = ConcurrentHashMap.newKeySet();

    public RoverServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 404;
        String answer = null;
        if (ex.getRequestMethod().equals("POST") && path.equals("/device")) {
            JsonObject device = JsonParser.parseString(body).getAsJsonObject();
            device.addProperty("accountToken", ex.getRequestHeaders().getFirst("x-rover-account-token"));
            devices.put(device.get("deviceIdentifier").getAsString(), device);
            status = 200;
        } else if (ex.getRequestMethod().equals("POST") && path.matches("/notifications/[^/]+/read")) {
            readNotifications.add(path.split("/")[2]);
            status = 200;
        } else if (ex.getRequestMethod().equals("POST") && path.matches("/posts/[^/]+/read")) {
            readPosts.add(path.split("/")[2]);
            status = 200;
        } else if (ex.getRequestMethod().equals("GET") && path.equals("/subscriptions")) {
            JsonArray array = new JsonArray();
            subscriptions.forEach(array::add);
            answer = array.toString();
        } else if (ex.getRequestMethod().equals("GET") && path.equals("/posts")) {
            JsonArray array = new JsonArray();
            posts.forEach(array::add);
            JsonObject page = new JsonObject();
            page.add("posts", array);
            page.add("nextCursor", JsonNull.INSTANCE);
            page.addProperty("hasMore", false);
            answer = page.toString();
        }
        if (answer == null) {
            ex.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
