/*
 * Stand-in for the sign-in SDK's servers (client configuration "keys", modern accounts token/refresh/sign-out,
 * member details, MFA client token and device-token check, SportXR connect/token and end-session, the device-binding
 * start (a fresh challenge for an ES256 key), complete (a key whose attestation, signed by the key's certificate,
 * wraps an integrity token for a challenge it issued) and the list of the member's device keys): a small HTTP
 * server on localhost. It answers from what it is given (the client configuration for one API key, the member
 * details) and what it keeps: authorization codes handed out by issueCode() (what the web sign-in page would
 * return through the redirect), the access and refresh tokens it issued, revoked on sign-out and replaced on
 * refresh, and the device tokens a completed MFA verification registered. The SDK is pointed at it with the
 * system property authsdk.server.url (OkHttpSingleton keeps each request's path and swaps scheme, host, port).
 */
package stubs.authsdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;

public final class SignInServer implements AutoCloseable {
    public static final String SERVER_SETTING = "authsdk.server.url";

    private static final String[] TOKEN_HEADERS = {
        "Access-Token-Host", "Access-Token-Archtics", "Access-Token-MFX", "access-token-sportxr"
    };

    /** What a token endpoint answers (with 400) to a code or refresh token it does not take. */
    private static final String INVALID_GRANT = "{\"error\":\"invalid_grant\"}";

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Set<String> codes = ConcurrentHashMap.newKeySet();
    private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Set<String> deviceTokens = ConcurrentHashMap.newKeySet();
    private volatile String apiKey;
    private volatile String configuration;
    private volatile String memberDetails = "{}";
    private volatile long tokenLifetimeSeconds = 3600;
    private final Set<String> challenges = ConcurrentHashMap.newKeySet();
    private final java.util.List<String> deviceKeyIds = new CopyOnWriteArrayList<>();
    private final java.util.concurrent.atomic.AtomicInteger bindingsStarted = new java.util.concurrent.atomic.AtomicInteger();

    public SignInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** http://localhost:port, the value for the authsdk.server.url setting. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The client configuration answered to requests that carry this API key. */
    public void setConfiguration(String apiKey, String configurationJson) {
        this.apiKey = apiKey;
        this.configuration = configurationJson;
    }

    /** The member details answered to a request with a valid access token. */
    public void setMemberDetails(String memberDetailsJson) {
        this.memberDetails = memberDetailsJson;
    }

    /** A key the member bound on another device (base64url id). */
    public void addDeviceKey(String deviceKeyId) {
        deviceKeyIds.add(deviceKeyId);
    }

    /** The member's device keys (base64url ids), the most recently bound first. */
    public java.util.List<String> deviceKeys() {
        return deviceKeyIds;
    }

    /** How many device bindings a signed-in member has started. */
    public int deviceBindingsStarted() {
        return bindingsStarted.get();
    }

    /** Lifetime, in seconds, of the tokens issued from now on. */
    public void setTokenLifetimeSeconds(long seconds) {
        this.tokenLifetimeSeconds = seconds;
    }

    /** A one-time authorization code, as the web sign-in page returns it after a sign-in. */
    public String issueCode() {
        String code = newValue();
        codes.add(code);
        return code;
    }

    /** A device token, as a completed MFA verification registers it. */
    public void registerDeviceToken(String deviceToken) {
        deviceTokens.add(deviceToken);
    }

    public boolean isValidAccessToken(String accessToken) {
        return accessToken != null && accessTokens.contains(accessToken);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        int status = 200;
        String answer;
        if (path.endsWith("/keys") && !path.endsWith("/device-binding/keys")) {
            boolean known = configuration != null && apiKey != null
                && apiKey.equals(exchange.getRequestHeaders().getFirst("X-API-Key"));
            status = known ? 200 : 401;
            answer = known ? configuration : "{}";
        } else if (path.endsWith("/accounts/token")) {
            String code = jsonValue(body, "code");
            status = code != null && codes.remove(code) ? 200 : 400;
            answer = status == 200 ? modernAccountsToken() : INVALID_GRANT;
        } else if (path.endsWith("/accounts/refresh")) {
            String refreshed = refresh(jsonValue(body, "refreshToken"));
            status = refreshed != null ? 200 : 400;
            answer = refreshed != null ? modernAccountsTokenFor(refreshed) : INVALID_GRANT;
        } else if (path.endsWith("/accounts/signout")) {
            boolean revoked = revoke(jsonValue(body, "accessToken"));
            answer = "{\"statusCodeValue\":" + (revoked ? 202 : 401) + "}";
        } else if (path.endsWith("/accounts/login")) {
            answer = "{\"statusCodeValue\":" + (isValidAccessToken(jsonValue(body, "accessToken")) ? 202 : 401) + "}";
        } else if (path.endsWith("/member/account/details.json")) {
            status = hasValidTokenHeader(exchange) ? 200 : 401;
            answer = status == 200 ? memberDetails : "{}";
        } else if (path.endsWith("/mfa/client/token")) {
            status = hasValidTokenHeader(exchange) ? 200 : 401;
            answer = status == 200 ? "{\"clientToken\":\"" + newValue() + "\"}" : "{}";
        } else if (path.endsWith("/mfa/device/validation")) {
            boolean valid = hasValidTokenHeader(exchange)
                && deviceTokens.contains(exchange.getRequestHeaders().getFirst("x-tmx-dvt"));
            status = valid ? 200 : 401;
            answer = "{}";
        } else if (path.endsWith("/device-binding/start")) {
            status = hasValidTokenHeader(exchange) ? 200 : 401;
            String challenge = newValue();
            if (status == 200) {
                bindingsStarted.incrementAndGet();
                challenges.add(challenge);
            }
            answer = status == 200 ? "{\"options\":{\"challenge\":\"" + challenge
                + "\",\"attestationFormats\":[],\"pubKeyCredParams\":[{\"type\":\"public-key\",\"alg\":-7}]}}"
                : serverError(401, "Unauthorized");
        } else if (path.endsWith("/device-binding/complete")) {
            String deviceKeyId = jsonValue(body, "deviceKeyId");
            status = !hasValidTokenHeader(exchange) ? 401
                : deviceKeyId != null && isAttestedForIssuedChallenge(jsonValue(body, "attestation")) ? 200 : 400;
            if (status == 200) {
                deviceKeyIds.add(0, deviceKeyId);
            }
            answer = status == 200 ? "{}" : serverError(status, status == 401 ? "Unauthorized" : "Bad Request");
        } else if (path.endsWith("/device-binding/keys")) {
            status = hasValidTokenHeader(exchange) ? 200 : 401;
            StringBuilder keys = new StringBuilder();
            for (String id : deviceKeyIds) {
                keys.append(keys.length() == 0 ? "" : ",").append("{\"deviceKeyId\":\"").append(id)
                    .append("\",\"attestationFormat\":\"android-key\",\"pubKeyCredParams\":{\"type\":\"public-key\",\"alg\":-7}}");
            }
            answer = status == 200 ? "{\"keys\":[" + keys + "]}" : serverError(401, "Unauthorized");
        } else if (path.endsWith("/connect/token")) {
            Map<String, String> form = form(body);
            String accessToken = null;
            if ("authorization_code".equals(form.get("grant_type")) && form.get("code_verifier") != null
                && codes.remove(form.get("code"))) {
                accessToken = newAccessToken();
            } else if ("refresh_token".equals(form.get("grant_type"))) {
                accessToken = refresh(form.get("refresh_token"));
            }
            status = accessToken != null ? 200 : 400;
            answer = accessToken != null ? sportXRToken(accessToken) : INVALID_GRANT;
        } else if (path.endsWith("/connect/endsession")) {
            String hint = form(String.valueOf(exchange.getRequestURI().getRawQuery())).get("id_token_hint");
            status = hint != null && hint.startsWith("i-") && revoke(hint.substring(2)) ? 200 : 400;
            answer = "{}";
        } else {
            status = 404;
            answer = "{}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The attestation: CMS signed data over an integrity token whose nonce is a challenge this server issued. */
    private boolean isAttestedForIssuedChallenge(String attestation) {
        try {
            CMSSignedData cms = new CMSSignedData(Base64.getUrlDecoder().decode(attestation));
            SignerInformation signer = cms.getSignerInfos().getSigners().iterator().next();
            X509CertificateHolder certificate = (X509CertificateHolder) cms.getCertificates().getMatches(signer.getSID()).iterator().next();
            String token = new String((byte[]) cms.getSignedContent().getContent(), StandardCharsets.UTF_8);
            return signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(certificate))
                && challenges.remove(String.valueOf(jsonValue(token, "nonce")));
        } catch (Exception e) {
            return false;
        }
    }

    private static String serverError(int status, String error) {
        return "{\"status\":" + status + ",\"error\":\"" + error + "\",\"message\":\"device binding refused\"}";
    }

    private boolean hasValidTokenHeader(HttpExchange exchange) {
        for (String header : TOKEN_HEADERS) {
            if (isValidAccessToken(exchange.getRequestHeaders().getFirst(header))) {
                return true;
            }
        }
        return false;
    }

    private String newValue() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    private String newAccessToken() {
        String accessToken = newValue();
        accessTokens.add(accessToken);
        refreshTokens.put("r-" + accessToken, accessToken);
        return accessToken;
    }

    /** The new access token for a known refresh token; the old pair stops working. */
    private String refresh(String refreshToken) {
        String old = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (old == null) {
            return null;
        }
        accessTokens.remove(old);
        return newAccessToken();
    }

    private boolean revoke(String accessToken) {
        boolean known = accessToken != null && accessTokens.remove(accessToken);
        if (known) {
            refreshTokens.remove("r-" + accessToken);
        }
        return known;
    }

    private String modernAccountsToken() {
        return modernAccountsTokenFor(newAccessToken());
    }

    private String modernAccountsTokenFor(String accessToken) {
        return "{\"accessToken\":\"" + accessToken + "\",\"refreshToken\":\"r-" + accessToken
            + "\",\"hmacUserId\":\"h-" + accessToken.substring(0, 8) + "\",\"expiresAt\":" + tokenLifetimeSeconds + "}";
    }

    private String sportXRToken(String accessToken) {
        return "{\"id_token\":\"i-" + accessToken + "\",\"access_token\":\"" + accessToken
            + "\",\"expires_in\":" + tokenLifetimeSeconds + ",\"refresh_token\":\"r-" + accessToken + "\"}";
    }

    private static String jsonValue(String json, String key) {
        Matcher matcher = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> values = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
