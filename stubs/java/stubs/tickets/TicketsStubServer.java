// Stand-in for the ticketing SDK maker's server: a small local HTTP server that keeps the signed-in
// member's events (refused without the member's token), the CMS modules, the events' tickets and
// the member's resale postings a run or test gives it, per event, answers the SDK's requests with
// them, and drops a posting the SDK cancels. It also serves the terms of use and keeps the version
// the member accepts, keeps the analytics packets posted to it, keeps the transfers the SDK starts
// until it cancels them, the assigns it makes, changes and cancels, the transfer invites a test
// gives it (listed, with their details, until the member answers them) with the status the member
// answers them with (an accepted invite's event becomes one of the member's events), and the
// assigns sent to the member, pending until accepted. The tickets follow
// what is done to them: a cancelled posting or transfer leaves its tickets available again, a
// started transfer leaves them pending.
package stubs.tickets;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TicketsStubServer {
    private static final String EVENTS = "/events.json";
    private static final String MODULES = "/modules/cms/modules.json";
    private static final String ALL_EVENTS = "";
    private static final Pattern SECURE_TICKETS = Pattern.compile("/events/securetickets/([^/]+)\\.json$");
    private static final Pattern POSTINGS = Pattern.compile("/events/([^/]+)/postings\\.json$");
    private static final Pattern POSTING = Pattern.compile("/postings/([^/]+)\\.json$");
    /** The headers that carry a signed-in member's token, one per member type. */
    private static final String[] MEMBER_TOKENS = {"Access-Token-Host", "Access-Token-Archtics", "Access-Token-Mfx"};
    private static final String TERMS = "/member/account/termsOfUse.json";
    private static final String ANALYTICS = "/analytics";
    private static final Pattern TRANSFERS = Pattern.compile("/(mfa/)?transfers\\.json$");
    private static final Pattern INVITE = Pattern.compile("/member/invites/([^/]+)\\.json$");
    private static final String INVITES = "/member/invites.json";
    private static final Pattern INVITE_DETAILS = Pattern.compile("/member/invites/([^/]+)/events/[^/]+\\.json$");
    private static final String PENDING_ASSIGNS = "/assigns/pending.json";
    private static final Pattern ASSIGN_DETAILS = Pattern.compile("/v1/member/assigns/([^/]+)/events/[^/]+\\.json$");
    private static final String NEW_ASSIGN = "/v1/assigns.json";
    private static final Pattern ASSIGN = Pattern.compile("/v1/assign/([^/]+)\\.json$");
    private static final Pattern TRANSFER = Pattern.compile("/transfers/([^/]+)\\.json$");

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final JsonArray events = new JsonArray();
    private final Map<String, JsonArray> modulesByEvent = new LinkedHashMap<>();
    private final Map<String, JsonArray> ticketsByEvent = new LinkedHashMap<>();
    private final Map<String, JsonArray> postingsByEvent = new LinkedHashMap<>();
    /** The transfers started and not cancelled, by transfer id: the posted body with the request's order id. */
    public final Map<String, JsonObject> transfers = new LinkedHashMap<>();
    /** The assigns made and not cancelled, by assign id: the last body posted or put for it. */
    public final Map<String, JsonObject> assigns = new LinkedHashMap<>();
    /** The transfer invites to the member (in the invites list's form), by invite id; answering one sets its "status". */
    public final Map<String, JsonObject> invites = new LinkedHashMap<>();
    /** The assigns sent to the member, by assign id: the pending list's entry and the details. */
    public final Map<String, JsonObject[]> received = new LinkedHashMap<>();
    /** The analytics packets posted, oldest first. */
    public final List<String> analytics = new CopyOnWriteArrayList<>();
    private JsonObject terms;
    /** The terms of use version the member accepted last, or null. */
    public volatile String acceptedTermsVersion;
    /** Paths and queries of every request, oldest first. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public TicketsStubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Adds events (a JSON object or array in the events list's form) of the signed-in member. */
    public TicketsStubServer addEvents(String json) {
        JsonElement element = gson.fromJson(json, JsonElement.class);
        if (element.isJsonArray()) events.addAll(element.getAsJsonArray()); else events.add(element);
        return this;
    }

    /** Adds CMS modules (a JSON object or array) shown for one event, or for every event when eventId is null. */
    public TicketsStubServer addModules(String eventId, String json) {
        JsonElement element = gson.fromJson(json, JsonElement.class);
        JsonArray list = modulesByEvent.computeIfAbsent(eventId == null ? ALL_EVENTS : eventId, k -> new JsonArray());
        if (element.isJsonArray()) list.addAll(element.getAsJsonArray()); else list.add(element);
        return this;
    }

    /** Adds tickets (a JSON object or array in the secure tickets response's form) to an event. */
    public TicketsStubServer addTickets(String eventId, String json) {
        addTo(ticketsByEvent, eventId, json);
        return this;
    }

    /** Adds the member's resale postings (a JSON object or array) of an event. */
    public TicketsStubServer addPostings(String eventId, String json) {
        addTo(postingsByEvent, eventId, json);
        return this;
    }

    private void addTo(Map<String, JsonArray> byEvent, String eventId, String json) {
        JsonElement element = gson.fromJson(json, JsonElement.class);
        JsonArray list = byEvent.computeIfAbsent(eventId, k -> new JsonArray());
        if (element.isJsonArray()) list.addAll(element.getAsJsonArray()); else list.add(element);
    }

    /** Sets the terms of use the member is asked to accept. */
    public TicketsStubServer setTermsOfUse(String version, String html) {
        terms = new JsonObject();
        terms.addProperty("version", version);
        terms.addProperty("text", html);
        return this;
    }

    /** Adds an assign sent to the member: its pending list entry (with "assign_id") and its details. */
    public TicketsStubServer addReceivedAssign(String pendingJson, String detailsJson) {
        JsonObject pending = gson.fromJson(pendingJson, JsonObject.class);
        received.put(pending.get("assign_id").getAsString(), new JsonObject[] {pending, gson.fromJson(detailsJson, JsonObject.class)});
        return this;
    }

    public TicketsStubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL (scheme, host and port) the SDK's server setting takes. */
    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (path.endsWith(EVENTS)) {
            JsonObject body = new JsonObject();
            body.add("events", events);
            boolean signedIn = false;
            for (String token : MEMBER_TOKENS) signedIn |= exchange.getRequestHeaders().getFirst(token) != null;
            send(exchange, signedIn ? 200 : 401, signedIn ? body.toString() : "{}");
            return;
        }
        if (path.endsWith(TERMS)) {
            if ("POST".equals(method)) {
                acceptedTermsVersion = gson.fromJson(body(exchange), JsonObject.class).get("version").getAsString();
                send(exchange, 200, "{}");
            } else {
                send(exchange, terms == null ? 404 : 200, terms == null ? "{}" : terms.toString());
            }
            return;
        }
        if (path.endsWith(ANALYTICS) && "POST".equals(method)) {
            analytics.add(body(exchange));
            send(exchange, 200, "{}");
            return;
        }
        if (TRANSFERS.matcher(path).find() && "POST".equals(method)) {
            JsonObject transfer = gson.fromJson(body(exchange), JsonObject.class);
            transfer.addProperty("orderId", query(exchange).get("orderId"));
            String id = "T" + (transfers.size() + 1);
            transfers.put(id, transfer);
            for (JsonObject ticket : tickets()) {
                if (transfer.has("ticket_ids") && transfer.getAsJsonArray("ticket_ids").contains(ticket.get("ticket_id"))) {
                    ticket.addProperty("transfer_status", "TRANSFER PENDING");
                    ticket.addProperty("transfer_id", id);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("transferReference", id);
            send(exchange, 200, answer.toString());
            return;
        }
        if (path.endsWith(INVITES)) {
            JsonArray pending = new JsonArray();
            for (JsonObject kept : invites.values()) {
                if (!kept.has("status") || "PENDING".equalsIgnoreCase(kept.get("status").getAsString())) pending.add(kept);
            }
            send(exchange, 200, pending.toString());
            return;
        }
        Matcher inviteDetails = INVITE_DETAILS.matcher(path);
        if (inviteDetails.find()) {
            JsonObject kept = invites.get(inviteDetails.group(1));
            send(exchange, kept == null ? 404 : 200, kept == null ? "{}" : inviteDetails(kept).toString());
            return;
        }
        Matcher invite = INVITE.matcher(path);
        if (invite.find() && "PATCH".equals(method)) {
            JsonObject kept = invites.get(invite.group(1));
            if (kept != null) kept.add("status", gson.fromJson(body(exchange), JsonObject.class).get("status"));
            // An accepted invite's tickets are the member's: its event joins the member's events.
            if (kept != null && "accepted".equals(kept.get("status").getAsString()) && kept.has("event")) events.add(kept.get("event"));
            send(exchange, kept == null ? 404 : 200, "{}");
            return;
        }
        if (path.endsWith(PENDING_ASSIGNS)) {
            JsonArray pending = new JsonArray();
            for (JsonObject[] kept : received.values()) {
                if ("PENDING".equals(kept[0].get("status").getAsString())) pending.add(kept[0]);
            }
            send(exchange, 200, pending.toString());
            return;
        }
        Matcher details = ASSIGN_DETAILS.matcher(path);
        if (details.find()) {
            JsonObject[] kept = received.get(details.group(1));
            send(exchange, kept == null ? 404 : 200, kept == null ? "{}" : kept[1].toString());
            return;
        }
        Matcher answered = ASSIGN.matcher(path);
        if ("PATCH".equals(method) && answered.find() && received.containsKey(answered.group(1))) {
            received.get(answered.group(1))[0].addProperty("status", "ACCEPTED");
            send(exchange, 200, "{}");
            return;
        }
        if (path.endsWith(NEW_ASSIGN) && "POST".equals(method)) {
            String id = "A" + (assigns.size() + 1);
            assigns.put(id, gson.fromJson(body(exchange), JsonObject.class));
            send(exchange, 200, "{\"assignId\":\"" + id + "\"}");
            return;
        }
        Matcher assign = ASSIGN.matcher(path);
        if (assign.find() && assigns.containsKey(assign.group(1))) {
            String id = assign.group(1);
            if ("DELETE".equals(method)) assigns.remove(id); else assigns.put(id, gson.fromJson(body(exchange), JsonObject.class));
            send(exchange, 200, "{\"assignId\":\"" + id + "\"}");
            return;
        }
        Matcher transfer = TRANSFER.matcher(path);
        if ("DELETE".equals(method) && transfer.find()) {
            boolean cancelled = transfers.remove(transfer.group(1)) != null;
            for (JsonObject ticket : tickets()) {
                if (ticket.has("transfer_id") && ticket.get("transfer_id").getAsString().equals(transfer.group(1))) {
                    ticket.remove("transfer_id");
                    ticket.addProperty("transfer_status", "AVAILABLE");
                    cancelled = true;
                }
            }
            send(exchange, cancelled ? 200 : 404, "{}");
            return;
        }
        if (path.endsWith(MODULES)) {
            String event = query(exchange).get("event");
            JsonArray found = new JsonArray();
            if (modulesByEvent.containsKey(ALL_EVENTS)) found.addAll(modulesByEvent.get(ALL_EVENTS));
            if (event != null && modulesByEvent.containsKey(event)) found.addAll(modulesByEvent.get(event));
            JsonObject body = new JsonObject();
            body.add("modules", found);
            send(exchange, 200, body.toString());
            return;
        }
        Matcher tickets = SECURE_TICKETS.matcher(path);
        if (tickets.find()) {
            JsonObject body = new JsonObject();
            body.add("tickets", ticketsByEvent.getOrDefault(tickets.group(1), new JsonArray()));
            send(exchange, 200, body.toString());
            return;
        }
        Matcher postings = POSTINGS.matcher(path);
        if (postings.find()) {
            send(exchange, 200, postingsByEvent.getOrDefault(postings.group(1), new JsonArray()).toString());
            return;
        }
        Matcher posting = POSTING.matcher(path);
        if ("DELETE".equals(exchange.getRequestMethod()) && posting.find()) {
            boolean removed = false;
            for (JsonArray list : postingsByEvent.values()) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    JsonElement id = list.get(i).getAsJsonObject().get("posting_id");
                    if (id != null && id.getAsString().equals(posting.group(1))) {
                        list.remove(i);
                        removed = true;
                    }
                }
            }
            for (JsonObject ticket : tickets()) {
                if (ticket.has("posting_id") && ticket.get("posting_id").getAsString().equals(posting.group(1))) {
                    ticket.remove("posting_id");
                    ticket.remove("posting");
                    ticket.addProperty("posting_status", "AVAILABLE");
                }
            }
            send(exchange, removed ? 200 : 404, "{}");
            return;
        }
        JsonObject error = new JsonObject();
        error.addProperty("message", "Unknown resource " + path);
        send(exchange, 404, error.toString());
    }

    /** Every ticket of every event, as kept (changing one changes what the events' tickets answer). */
    private List<JsonObject> tickets() {
        List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonArray list : ticketsByEvent.values()) {
            for (JsonElement ticket : list) all.add(ticket.getAsJsonObject());
        }
        return all;
    }

    /** An invite's details, as the invite's event gives them (and the invite's tickets, when it holds any). */
    private static JsonObject inviteDetails(JsonObject invite) {
        JsonObject event = invite.has("event") ? invite.getAsJsonObject("event") : new JsonObject();
        JsonObject venue = event.has("venue") ? event.getAsJsonObject("venue") : new JsonObject();
        JsonObject details = new JsonObject();
        details.add("eventName", event.get("name"));
        details.add("ticketCount", event.get("ticket_count"));
        details.add("eventVenue", venue.get("name"));
        if (venue.has("address")) details.add("eventCity", venue.getAsJsonObject("address").get("city"));
        if (event.has("event_image")) details.add("eventImageLink", event.getAsJsonObject("event_image").get("url"));
        details.add("date", event.get("event_date"));
        details.add("tickets", invite.get("tickets"));
        return details;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> result = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return result;
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
