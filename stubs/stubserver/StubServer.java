// Stand-in for the app's backend API server and the breach (HIBP-style) API: a small working HTTP server, state in memory.
package stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.Headers;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the API on http://127.0.0.1:PORT/ (start(port), stop(); main() for a standalone run).
 * Every answer is computed by {@link ApiState} from the request and the state it keeps.
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 8710;

    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final HttpServer http;
    private final ExecutorService pool;
    private final ApiState state = new ApiState();

    private StubServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
    }

    /** Starts serving on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        StubServer server = new StubServer(http, pool);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's "api.base.url" setting should hold for this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("API server listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = Request.read(ex);
            synchronized (state) {
                reply = state.handle(req);
            }
        } catch (RuntimeException e) {
            reply = Reply.json(500, ApiState.envelope(500, "server error: " + e, null));
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        Headers headers = ex.getResponseHeaders();
        headers.set("Content-Type", reply.contentType);
        for (String cookie : reply.cookies) {
            headers.add("Set-Cookie", cookie);
        }
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One HTTP request, with its query, form or JSON body, cookies and caller address. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final Map<String, Object> body;
        final Headers headers;
        final String remoteAddress;
        final String host;

        private Request(HttpExchange ex, Map<String, String> query, Map<String, Object> body) {
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getRawPath();
            this.query = query;
            this.body = body;
            this.headers = ex.getRequestHeaders();
            this.remoteAddress = ex.getRemoteAddress().getAddress().getHostAddress();
            String hostHeader = headers.getFirst("Host");
            this.host = hostHeader != null ? hostHeader : "127.0.0.1:" + ex.getLocalAddress().getPort();
        }

        @SuppressWarnings("unchecked")
        static Request read(HttpExchange ex) throws IOException {
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, Object> body = new LinkedHashMap<>();
            if (!raw.isBlank()) {
                if (type != null && type.contains("json")) {
                    Object parsed = JSON.fromJson(raw);
                    if (parsed instanceof Map) {
                        body.putAll((Map<String, Object>) parsed);
                    }
                } else {
                    body.putAll(parseForm(raw));
                }
            }
            return new Request(ex, parseForm(ex.getRequestURI().getRawQuery()), body);
        }

        static Map<String, String> parseForm(String raw) {
            Map<String, String> out = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return out;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return out;
        }

        /** A body field (form or JSON) as text; null when absent. */
        String field(String name) {
            Object value = body.get(name);
            return value == null ? null : String.valueOf(value);
        }

        String param(String name) {
            return query.get(name);
        }

        String cookie(String name) {
            List<String> all = headers.get("Cookie");
            if (all == null) {
                return null;
            }
            for (String line : all) {
                for (String part : line.split(";")) {
                    String p = part.trim();
                    if (p.startsWith(name + "=")) {
                        return p.substring(name.length() + 1);
                    }
                }
            }
            return null;
        }
    }

    /** What goes back: status, content type, body and cookies to set. */
    static final class Reply {
        final int status;
        final String contentType;
        final String body;
        final List<String> cookies;

        Reply(int status, String contentType, String body, List<String> cookies) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.cookies = cookies;
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", JSON.toJson(value), List.of());
        }

        Reply withCookie(String cookie) {
            return new Reply(status, contentType, body, List.of(cookie));
        }
    }
}
