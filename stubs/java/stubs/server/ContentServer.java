/*
 * Stand-in for the app's content servers (config, feeds, cards, push): a small HTTP server
 * on localhost. GET answers the file at the request path under the folder it is given (a folder answers its
 * index.json or index.xml, or for a query parameter k=v of the request its index.k=v.json or .xml if it has
 * one); POST, PUT and DELETE change what it keeps for that path, in memory, so later GETs see posted state (a POST
 * answers with its body, or with the answer a test set for its path). The app's server settings (string
 * resources) point at http://localhost:8089/.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ContentServer implements AutoCloseable {
    public static final int DEFAULT_PORT = 8089;

    private final File root;
    private final HttpServer server;
    private final Map<String, byte[]> kept = new ConcurrentHashMap<>();
    private final Map<String, byte[]> answers = new ConcurrentHashMap<>();

    public ContentServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Keeps a body for a path, as if it had been posted there. */
    public void put(String path, String body) {
        put(path, body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Keeps bytes (an image) for a path, as if they had been posted there. */
    public void put(String path, byte[] body) {
        kept.put(path, body);
    }

    /** Makes POSTs to a path answer with this body (as the chatbot server answers a question); the post is kept. */
    public void answer(String path, String body) {
        answers.put(path, body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        byte[] body;
        int status = 200;
        if ("POST".equals(method) || "PUT".equals(method)) {
            body = readAll(exchange.getRequestBody());
            kept.put(path, body);
            body = answers.getOrDefault(path, body);
        } else if ("DELETE".equals(method)) {
            kept.remove(path);
            body = new byte[0];
        } else {
            body = kept.get(path);
            if (body == null) {
                File file = find(path, exchange.getRequestURI().getRawQuery());
                if (file == null) {
                    status = 404;
                    body = new byte[0];
                } else {
                    body = Files.readAllBytes(file.toPath());
                    exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
                }
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private File find(String path, String query) throws IOException {
        File file = new File(root, path).getCanonicalFile();
        if (!file.getPath().startsWith(root.getCanonicalPath())) {
            return null;
        }
        if (file.isDirectory()) {
            List<String> names = new ArrayList<>();
            for (String parameter : query == null ? new String[0] : query.split("&")) {
                names.add("index." + parameter + ".json");
                names.add("index." + parameter + ".xml");
            }
            names.add("index.json");
            names.add("index.xml");
            for (String index : names) {
                File candidate = new File(file, index);
                if (candidate.isFile()) {
                    return candidate;
                }
            }
            return null;
        }
        return file.isFile() ? file : null;
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".xml")) return "text/xml";
        if (name.endsWith(".html")) return "text/html";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
