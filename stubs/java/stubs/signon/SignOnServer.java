/*
 * Stand-in for the app's sign-on server (signon_server_url: /sso/ticket, /available, /register,
 * /password/reset/begin|validate|finish, and the SSO config at sso_config_url): a small HTTP server on
 * localhost. It keeps the accounts registered through it or given to addAccount (email, password, yinz id) and the tickets it
 * issued; a password reset keeps a six-digit pin per email, which a real server would mail and pinFor()
 * reads. GET of any other path answers the text given with answer(path, text) or kept there by a PUT (a profile
 * segment, user's or device's; a device with none yet gets an empty profile), else 404. A PUT, as a profile server
 * does, sets the entries it sends in the profile kept at its path, keeps the others, and answers that profile.
 * The app's start runs it on DEFAULT_PORT, where signon_server_url and sso_config_url point.
 * As the segmentation server (segmentation_server_url), it gives a segmentation ticket for an access ticket it issued
 * (/rest-common/signon/ticket) and a new segmentation token for that ticket, or for none when signed out
 * (/rest-common/segmentation/token).
 */
package stubs.signon;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SignOnServer implements AutoCloseable {
    public static final int DEFAULT_PORT = 8093;
    private static final long TICKET_LIFETIME_MILLIS = 3600_000L;

    private static final Pattern ENTRY = Pattern.compile("<Entry>\\s*<Key>([^<]*)</Key>\\s*<Value>([^<]*)</Value>\\s*</Entry>");

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> accounts = new ConcurrentHashMap<>(); // email -> {password, yinzId}
    private final Map<String, String> pins = new ConcurrentHashMap<>();
    private final Set<String> tickets = ConcurrentHashMap.newKeySet();
    private final Set<String> segmentationTickets = ConcurrentHashMap.newKeySet();
    private final Set<String> segmentationTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    public SignOnServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** http://localhost:port, the value for signon_server_url. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The text answered to GET of this path (the SSO config, a profile …). */
    public void answer(String path, String text) {
        answers.put(path, text);
    }

    /** An account that exists before the test, as one registered earlier would. */
    public void addAccount(String email, String password) {
        accounts.put(email, new String[]{password, UUID.randomUUID().toString()});
    }

    /** What GET of the path answers: the text given or kept there by a PUT. */
    public String answered(String path) {
        return answers.get(path);
    }

    public boolean hasAccount(String email) {
        return accounts.containsKey(email);
    }

    public boolean issued(String ticket) {
        return ticket != null && tickets.contains(ticket);
    }

    public boolean issuedSegmentationToken(String token) {
        return token != null && segmentationTokens.contains(token);
    }

    /** The recovery pin of the password reset begun for this email, as the mail would carry it. */
    public String pinFor(String email) {
        return pins.get(email);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                String text = answers.getOrDefault(path, path.startsWith("/profile2/device/") ? "<Profile/>" : null);
                send(exchange, text == null ? 404 : 200, text == null ? "" : text);
                return;
            }
            if ("PUT".equals(exchange.getRequestMethod())) {
                String profile = merge(answers.getOrDefault(path, ""), body);
                answers.put(path, profile);
                send(exchange, 200, profile);
                return;
            }
            switch (path) {
                case "/sso/ticket": ticket(exchange, body); break;
                case "/available": available(exchange, body); break;
                case "/register": register(exchange, body); break;
                case "/password/reset/begin": beginReset(exchange, body); break;
                case "/password/reset/validate": validateReset(exchange, body); break;
                case "/password/reset/finish": finishReset(exchange, body); break;
                case "/rest-common/signon/ticket": segmentationTicket(exchange, body); break;
                case "/rest-common/segmentation/token": segmentationToken(exchange, body); break;
                default: send(exchange, 404, "");
            }
        } finally {
            exchange.close();
        }
    }

    private void ticket(HttpExchange exchange, String body) throws IOException {
        String email = text(body, "Identity");
        String[] account = email == null ? null : accounts.get(email);
        if (account == null) {
            error(exchange, 403, "ACCOUNT_NOT_FOUND", "Sign in", "No account uses this email address.");
        } else if (!account[0].equals(unescape(text(body, "Passphrase")))) {
            error(exchange, 403, "INVALID_CREDENTIALS", "Sign in", "The email address or password is not right.");
        } else {
            send(exchange, 200, "<TicketResponse><Ticket>" + issue() + "</Ticket><Valid>" + TICKET_LIFETIME_MILLIS
                    + "</Valid><Creation>false</Creation><YinzId>" + account[1] + "</YinzId></TicketResponse>");
        }
    }

    private void segmentationTicket(HttpExchange exchange, String body) throws IOException {
        if (!tickets.contains(String.valueOf(json(body, "Ticket")))) {
            error(exchange, 403, "INVALID_TICKET", "Segmentation", "The access ticket is not valid.");
            return;
        }
        String ticket = UUID.randomUUID().toString();
        segmentationTickets.add(ticket);
        send(exchange, 200, "<SegmentationTicket><Ticket>" + ticket + "</Ticket></SegmentationTicket>");
    }

    private void segmentationToken(HttpExchange exchange, String body) throws IOException {
        String ticket = json(body, "Ticket");
        if (ticket == null || !ticket.isEmpty() && !segmentationTickets.contains(ticket)) {
            error(exchange, 403, "INVALID_TICKET", "Segmentation", "The segmentation ticket is not valid.");
            return;
        }
        String token = UUID.randomUUID().toString();
        segmentationTokens.add(token);
        send(exchange, 200, "<SegmentationToken><Token>" + token + "</Token><RefreshInterval>" + TICKET_LIFETIME_MILLIS
                + "</RefreshInterval></SegmentationToken>");
    }

    private void available(HttpExchange exchange, String body) throws IOException {
        String email = body.trim();
        send(exchange, 200, "<AvailabilityResponse><Available>" + !accounts.containsKey(email) + "</Available></AvailabilityResponse>");
    }

    private void register(HttpExchange exchange, String body) throws IOException {
        String email = text(body, "Identity");
        String password = unescape(text(body, "Passphrase"));
        if (email == null || password == null || password.isEmpty()) {
            error(exchange, 400, "LOOKUP_FAILED", "Register", "An email address and a password are needed.");
        } else if (accounts.putIfAbsent(email, new String[]{password, UUID.randomUUID().toString()}) != null) {
            error(exchange, 409, "LOOKUP_FAILED", "Register", "An account already uses this email address.");
        } else {
            send(exchange, 200, "<RegisterResponse><Ticket>" + issue() + "</Ticket><ValidSpan>" + TICKET_LIFETIME_MILLIS
                    + "</ValidSpan><YinzId>" + accounts.get(email)[1] + "</YinzId></RegisterResponse>");
        }
    }

    private void beginReset(HttpExchange exchange, String body) throws IOException {
        String email = text(body, "Email");
        if (email == null || !accounts.containsKey(email)) {
            error(exchange, 404, "ACCOUNT_NOT_FOUND", "Recover password", "No account uses this email address.");
            return;
        }
        pins.put(email, String.format("%06d", random.nextInt(1_000_000)));
        send(exchange, 200, "<PasswordResetBeginResponse/>");
    }

    private void validateReset(HttpExchange exchange, String body) throws IOException {
        if (pinMatches(body)) {
            send(exchange, 200, "<PasswordResetValidateResponse/>");
        } else {
            error(exchange, 403, "INVALID_CREDENTIALS", "Recover password", "The pin is not right.");
        }
    }

    private void finishReset(HttpExchange exchange, String body) throws IOException {
        String password = unescape(text(body, "Password"));
        if (!pinMatches(body) || password == null || password.isEmpty()) {
            error(exchange, 403, "INVALID_CREDENTIALS", "Recover password", "The password could not be reset.");
            return;
        }
        String email = text(body, "Email");
        accounts.get(email)[0] = password;
        pins.remove(email);
        send(exchange, 200, "<PasswordResetFinishResponse/>");
    }

    private boolean pinMatches(String body) {
        String email = text(body, "Email");
        String pin = text(body, "Pin");
        return email != null && pin != null && pin.equals(pins.get(email));
    }

    private String issue() {
        String ticket = UUID.randomUUID().toString();
        tickets.add(ticket);
        return ticket;
    }

    private static void error(HttpExchange exchange, int code, String errorCode, String title, String message) throws IOException {
        send(exchange, code, "<Error><ErrorCode>" + errorCode + "</ErrorCode><UserMessage><Title>" + title
                + "</Title><Content>" + message + "</Content></UserMessage></Error>");
    }

    private static String text(String xml, String element) {
        Matcher m = Pattern.compile("<" + element + ">([^<]*)</" + element + ">").matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    /** The kept profile's entries with the sent ones set (each Key's Value replaced or added), as a Profile. */
    private static String merge(String kept, String sent) {
        Map<String, String> entries = new LinkedHashMap<>();
        for (String xml : new String[]{kept, sent}) {
            Matcher m = ENTRY.matcher(xml);
            while (m.find()) entries.put(m.group(1), m.group(2));
        }
        StringBuilder profile = new StringBuilder("<Profile>");
        entries.forEach((key, value) -> profile.append("<Entry><Key>").append(key).append("</Key><Value>").append(value)
                .append("</Value></Entry>"));
        return profile.append("</Profile>").toString();
    }

    private static String json(String body, String field) {
        Matcher m = Pattern.compile("\"" + field + "\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    private static String unescape(String text) {
        return text == null ? null : text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
