/*
 * Stand-in for the Lava backend (the Lava SDK's REST API): a small HTTP server on localhost that keeps
 * what the SDK posts (tokens it hands out, devices, profiles, tracking events, inbox read state and
 * deletions) and answers from it. The SDK's base URL (string resource lava_base_url) points at
 * http://localhost:8091/.
 */
package stubs.lava;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LavaServer implements AutoCloseable {
    public static final int DEFAULT_PORT = 8091;

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** user token -> user id */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** device id (Lava-Device header) -> last posted device info */
    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** user id -> profile */
    public final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
    /** user id -> inbox messages (message_id, payload, created_at, expires_at, read) */
    public final Map<String, List<JsonObject>> inboxes = new ConcurrentHashMap<>();
    public final List<JsonObject> trackedEvents = new CopyOnWriteArrayList<>();
    /** notification id -> dynamic notification metadata */
    private final Map<String, JsonObject> metadata = new ConcurrentHashMap<>();
    /** device id -> log level name */
    private final Map<String, String> logLevels = new ConcurrentHashMap<>();

    public LavaServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Puts a message in the inbox of the user that the device's token belongs to (or any later user). */
    public void addInboxMessage(String userId, String messageId, String payload) {
        JsonObject m = new JsonObject();
        Instant now = Instant.now();
        m.addProperty("message_id", messageId);
        m.addProperty("payload", payload);
        m.addProperty("created_at", now.toString());
        m.addProperty("expires_at", now.plus(7, ChronoUnit.DAYS).toString());
        m.addProperty("read", false);
        inboxes.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(m);
    }

    public void putMetadata(String id, String json) {
        metadata.put(id, JsonParser.parseString(json).getAsJsonObject());
    }

    public void setLogLevel(String deviceId, String level) {
        logLevels.put(deviceId, level);
    }

    /** The user a device signed in as, or null. */
    public String userOf(String deviceId) {
        JsonObject d = devices.get(deviceId);
        return d == null || !d.has("user_id") ? null : d.get("user_id").getAsString();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String device = ex.getRequestHeaders().getFirst("Lava-Device");
        String token = ex.getRequestHeaders().getFirst("Lava-User-Token");
        String bearer = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null && bearer != null && bearer.startsWith("Bearer ")) token = bearer.substring(7);
        String user = token == null ? null : tokens.get(token);
        try {
            if (path.equals("/api/v2/token") && method.equals("POST")) {
                if (ex.getRequestHeaders().getFirst("Lava-Authorization") == null) {
                    send(ex, 401, "");
                    return;
                }
                JsonObject req = JsonParser.parseString(body).getAsJsonObject();
                String externalId = req.has("external_id") && !req.get("external_id").isJsonNull()
                        ? req.get("external_id").getAsString() : null;
                String userId = externalId != null ? "user-" + externalId : "anon-" + req.get("device_id").getAsString();
                // The SDK reads claims from its token, so it is JWT-shaped (unsigned).
                java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
                String newToken = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                        + b64.encodeToString(("{\"sub\":\"" + userId + "\",\"jti\":\"" + UUID.randomUUID() + "\"}")
                                .getBytes(StandardCharsets.UTF_8)) + ".";
                tokens.put(newToken, userId);
                JsonObject res = new JsonObject();
                res.addProperty("token", newToken);
                res.addProperty("user_id", userId);
                res.addProperty("expires_at", Instant.now().plus(1, ChronoUnit.DAYS).toString());
                send(ex, 200, res.toString());
                return;
            }
            if (path.equals("/api/v1/pushnotification/metadata") && method.equals("GET")) {
                JsonObject res = new JsonObject();
                JsonArray list = new JsonArray();
                metadata.values().forEach(list::add);
                res.add("list", list);
                send(ex, 200, res.toString());
                return;
            }
            if (path.startsWith("/api/v1/pushnotification/metadata/") && method.equals("GET")) {
                JsonObject m = metadata.get(path.substring(path.lastIndexOf('/') + 1));
                send(ex, m == null ? 404 : 200, m == null ? "" : m.toString());
                return;
            }
            if (path.startsWith("/api/v2/loglevel/devices/")) {
                String level = logLevels.get(path.substring(path.lastIndexOf('/') + 1));
                send(ex, level == null ? 404 : 200, level == null ? "" : "{\"level\":\"" + level + "\"}");
                return;
            }
            if (user == null) {
                send(ex, 401, "");
                return;
            }
            List<JsonObject> inbox = inboxes.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>());
            switch (method + " " + path) {
                case "POST /api/v2/device": {
                    JsonObject d = JsonParser.parseString(body).getAsJsonObject();
                    d.addProperty("user_id", user);
                    devices.put(device == null ? "" : device, d);
                    send(ex, 200, "");
                    return;
                }
                case "GET /api/v2/messages": {
                    JsonObject res = new JsonObject();
                    JsonArray list = new JsonArray();
                    inbox.forEach(list::add);
                    res.add("messages", list);
                    send(ex, 200, res.toString());
                    return;
                }
                case "POST /api/v2/messages:read": {
                    JsonObject req = JsonParser.parseString(body).getAsJsonObject();
                    boolean read = req.get("read").getAsBoolean();
                    for (JsonElement id : req.getAsJsonArray("ids")) {
                        inbox.stream().filter(m -> m.get("message_id").getAsString().equals(id.getAsString()))
                                .forEach(m -> m.addProperty("read", read));
                    }
                    send(ex, 200, "");
                    return;
                }
                case "POST /api/v2/messages:batchDelete": {
                    JsonObject req = JsonParser.parseString(body).getAsJsonObject();
                    for (JsonElement id : req.getAsJsonArray("ids")) {
                        inbox.removeIf(m -> m.get("message_id").getAsString().equals(id.getAsString()));
                    }
                    send(ex, 200, "");
                    return;
                }
                case "POST /api/v2/track": {
                    JsonObject req = JsonParser.parseString(body).getAsJsonObject();
                    req.getAsJsonArray("events").forEach(e -> trackedEvents.add(e.getAsJsonObject()));
                    send(ex, 200, "");
                    return;
                }
                case "GET /api/v2/profile": {
                    JsonObject p = profiles.get(user);
                    send(ex, 200, p == null ? "{}" : p.toString());
                    return;
                }
                case "POST /api/v2/profile": {
                    profiles.put(user, JsonParser.parseString(body).getAsJsonObject());
                    send(ex, 200, "");
                    return;
                }
                default:
                    if (method.equals("GET") && path.startsWith("/api/v1/inapppass/")) {
                        String passUser = path.substring(path.lastIndexOf('/') + 1);
                        if (!passUser.equals(user)) {
                            send(ex, 403, "");
                        } else {
                            send(ex, 200, "<html><body><h1>Pass of " + user + "</h1></body></html>");
                        }
                        return;
                    }
                    send(ex, 404, "");
            }
        } catch (RuntimeException e) {
            send(ex, 400, gson.toJson(e.toString()));
        }
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body.startsWith("<") ? "text/html" : "application/json");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
