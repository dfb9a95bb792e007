// Stand-in for the maker's Discovery API and web shop: a small local HTTP server that answers the
// discovery calls (events, venues, attractions, classifications, categories, id conversions) from
// the entities it is given, and serves a plain page for every other path the web views load.
package stubs.discovery;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the given entities per kind in memory, answers each API request by filtering or looking
 * them up, and records every request URI so a test can check what was asked.
 */
public final class DiscoveryStubServer {
    private static final String API = "/discovery/v2/";

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, JsonArray> entities = new LinkedHashMap<>();
    private JsonElement categories = new JsonObject();
    /** Paths and queries of every request, oldest first. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public DiscoveryStubServer() throws IOException {
        for (String kind : Arrays.asList("events", "venues", "attractions", "classifications")) {
            entities.put(kind, new JsonArray());
        }
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Adds entities of one kind (events, venues, attractions or classifications), as JSON objects. */
    public DiscoveryStubServer add(String kind, String json) {
        JsonElement element = gson.fromJson(json, JsonElement.class);
        JsonArray list = entities.get(kind);
        if (element.isJsonArray()) list.addAll(element.getAsJsonArray()); else list.add(element);
        return this;
    }

    /** The category list the web shop's category endpoint answers with. */
    public DiscoveryStubServer setCategories(String json) {
        categories = gson.fromJson(json, JsonElement.class);
        return this;
    }

    public DiscoveryStubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** host:port, the form the SDKs' host settings take. */
    public String getHost() {
        return "localhost:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        requests.add(exchange.getRequestURI().toString());
        // No apikey query parameter is checked here, while the public Discovery API refuses
        // requests that lack one.
        if (path.startsWith(API)) {
            String[] parts = path.substring(API.length()).split("/");
            String kind = parts[0];
            if (kind.equals("ids") && parts.length == 2) {
                JsonArray ids = new JsonArray();
                for (String hostId : query.getOrDefault("id", "").split(",")) {
                    for (String k : entities.keySet()) {
                        JsonObject found = findByReference(k, parts[1], hostId);
                        if (found != null) ids.add(found.get("id"));
                    }
                }
                send(exchange, 200, "application/json", ids.toString());
                return;
            }
            JsonArray list = entities.get(kind);
            if (list == null) {
                send(exchange, 404, "application/json", error("Unknown resource " + kind));
                return;
            }
            if (parts.length == 1 || (parts.length == 2 && parts[1].equals("legacy"))) {
                sendList(exchange, kind, filter(kind, list, query));
                return;
            }
            JsonObject found = parts.length == 2
                    ? findById(list, parts[1])
                    : findByReference(kind, parts[1], parts[2]);
            if (found == null) {
                send(exchange, 404, "application/json", error("Resource not found with provided criteria"));
            } else {
                send(exchange, 200, "application/json", found.toString());
            }
            return;
        }
        if (path.equals("/api/categories")) {
            send(exchange, 200, "application/json", categories.toString());
            return;
        }
        send(exchange, 200, "text/html", "<html><head><title>" + path + "</title></head><body><h1>"
                + path + "</h1></body></html>");
    }

    private List<JsonObject> filter(String kind, JsonArray list, Map<String, String> query) {
        List<String> ids = query.containsKey("id") ? Arrays.asList(query.get("id").split(",")) : null;
        String keyword = query.get("keyword");
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : list) {
            JsonObject entity = element.getAsJsonObject();
            if (ids != null && !ids.contains(string(entity, "id")) && !hasReference(entity, ids)) continue;
            if (keyword != null && !string(entity, "name").toLowerCase().contains(keyword.toLowerCase())) continue;
            if (query.containsKey("attractionId") && !embeds(entity, "attractions", query.get("attractionId"))) continue;
            if (query.containsKey("venueId") && !embeds(entity, "venues", query.get("venueId"))) continue;
            result.add(entity);
        }
        int size = query.containsKey("size") ? Integer.parseInt(query.get("size")) : 20;
        return result.size() > size ? result.subList(0, size) : result;
    }

    /**
     * The answer holds only _embedded, without the page and _links objects that the public API's
     * list responses carry.
     */
    private void sendList(HttpExchange exchange, String kind, List<JsonObject> found) throws IOException {
        JsonArray items = new JsonArray();
        found.forEach(items::add);
        JsonObject embedded = new JsonObject();
        embedded.add(kind, items);
        JsonObject body = new JsonObject();
        body.add("_embedded", embedded);
        send(exchange, 200, "application/json", body.toString());
    }

    private static JsonObject findById(JsonArray list, String id) {
        for (JsonElement element : list) {
            if (id.equals(string(element.getAsJsonObject(), "id"))) return element.getAsJsonObject();
        }
        return null;
    }

    /** An entity whose references hold [hostId] under [key] (e.g. "ticketmaster-us"). */
    private JsonObject findByReference(String kind, String key, String hostId) {
        for (JsonElement element : entities.get(kind)) {
            JsonObject references = element.getAsJsonObject().getAsJsonObject("references");
            if (references != null && hostId.equals(string(references, key))) return element.getAsJsonObject();
        }
        return null;
    }

    private static boolean hasReference(JsonObject entity, List<String> ids) {
        JsonObject references = entity.getAsJsonObject("references");
        if (references == null) return false;
        for (Map.Entry<String, JsonElement> e : references.entrySet()) {
            if (ids.contains(e.getValue().getAsString())) return true;
        }
        return false;
    }

    private static boolean embeds(JsonObject entity, String kind, String id) {
        JsonObject embedded = entity.getAsJsonObject("_embedded");
        if (embedded == null || !embedded.has(kind)) return false;
        for (JsonElement element : embedded.getAsJsonArray(kind)) {
            if (id.equals(string(element.getAsJsonObject(), "id"))) return true;
        }
        return false;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String error(String detail) {
        return "{\"errors\":[{\"code\":\"DIS1004\",\"detail\":\"" + detail + "\",\"status\":\"404\"}]}";
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) out.write(bytes);
        }
    }
}
