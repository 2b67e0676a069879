package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend servers (portal API, content API v1 and v2, REST API, content
 * search, user and view tracking, event tracking, static web files): one small HTTP server on
 * the loopback address. Every answer is computed from the data file (backend/data.json) and from
 * the request; what the app sends (favourites, tracking events, loyalty cards, clipped and redeemed
 * coupons) is kept in memory, so later reads see it.
 *
 * <p>Start: {@code mvn -o -q compile exec:java -Dexec.mainClass=backend.Backend} (port 8089, or
 * {@code -Dbackend.port=N}, or the first argument; {@code -Dbackend.data=file} reads another data
 * file; {@code -Dbackend.tokenSeconds=N} sets how long a content API token lives).
 */
public final class Backend {

    public static final int DEFAULT_PORT = 8089;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    final Catalog catalog;
    final Store store = new Store();

    public Backend(int port, Catalog catalog) throws IOException {
        this.catalog = catalog;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        new PortalApi(this).register();
        new ContentApi(this).register();
        new TrackingApi(this).register();
        new StaticFiles(this).register();
        new SdkBackends(this).register();
    }

    /** Starts a server with the shipped data on the given port (0: a free one). */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port, Catalog.load(readData(System.getProperty("backend.data"))));
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://localhost:PORT/" */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /** What the app has sent so far (tracking events, favourites, cards...). */
    public Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("backend.port", DEFAULT_PORT);
        Backend backend = start(port);
        System.out.println("Backend stand-in listening on " + backend.baseUrl());
    }

    static JsonObject readData(String file) throws IOException {
        InputStream in = file != null ? new FileInputStream(new File(file))
                : Backend.class.getResourceAsStream("data.json");
        if (in == null) {
            // run from the source tree without the resource on the class path
            in = new FileInputStream(new File("stubs/backend/data.json"));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    // ------------------------------------------------------------------ routing

    interface Handler {
        Object handle(Request request) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /**
     * Registers a handler for a method ("GET", "POST", "*"...) and a path pattern, in which
     * {name} stands for one path segment; the segments are read with {@link Request#path(String)}.
     */
    void route(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{([a-zA-Z]+)\\}").matcher(path);
        StringBuffer regex = new StringBuffer();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start())));
            regex.append("(?<").append(m.group(1)).append(">[^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex + "/?"), handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            Object result = null;
            boolean pathFound = false;
            for (Route route : routes) {
                Matcher matcher = route.pattern.matcher(request.path);
                if (!matcher.matches()) {
                    continue;
                }
                pathFound = true;
                if (route.method.equals("*") || route.method.equals(request.method)) {
                    request.matcher = matcher;
                    result = route.handler.handle(request);
                    send(exchange, 200, result);
                    return;
                }
            }
            System.err.println("backend stand-in: no such endpoint: " + request.method + " " + request.path);
            throw new HttpError(pathFound ? 405 : 404, "no such endpoint: " + request.method + " " + request.path);
        } catch (HttpError e) {
            send(exchange, e.status, e.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, error(500, 500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, Object result) throws IOException {
        byte[] body;
        String type;
        if (result == null) {
            body = new byte[0];
            type = null;
            if (status == 200) {
                status = 204;
            }
        } else if (result instanceof Response) {
            Response response = (Response) result;
            body = response.body;
            type = response.contentType;
        } else if (result instanceof JsonElement) {
            body = GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else {
            body = String.valueOf(result).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        // Answers to reads may be kept, but are stale at once: the app's cache-only client can show
        // them later, every other read asks again.
        exchange.getResponseHeaders().set("Cache-Control",
                status == 200 && "GET".equals(exchange.getRequestMethod()) ? "private, max-age=0" : "no-store");
        boolean noBody = body.length == 0 || "HEAD".equals(exchange.getRequestMethod()) || status == 304;
        exchange.sendResponseHeaders(status, noBody ? -1 : body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The error body that the app's clients read: errorCode, detail and status. */
    static JsonObject error(int status, int errorCode, String detail) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("errorCode", errorCode);
        o.addProperty("detail", detail);
        return o;
    }

    /** A non-JSON answer (an image, a page). */
    static final class Response {
        final String contentType;
        final byte[] body;

        Response(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** Ends a request with an HTTP error status and a JSON error body. */
    static final class HttpError extends RuntimeException {
        final int status;
        final JsonObject body;

        HttpError(int status, String detail) {
            this(status, status, detail);
        }

        HttpError(int status, int errorCode, String detail) {
            super(detail);
            this.status = status;
            this.body = error(status, errorCode, detail);
        }
    }

    // ------------------------------------------------------------------ requests

    /** One request: method, path (repeated slashes collapsed), query, headers and body. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final HttpExchange exchange;
        final String body;
        Matcher matcher;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            // a second "?" (a url template with its own query, then "?device=...") starts one more parameter
            String rawQuery = exchange.getRequestURI().getRawQuery();
            parseQuery(rawQuery == null ? null : rawQuery.replace('?', '&'), query);
            this.body = readBody(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(body, query);
            }
        }

        private static String readBody(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        private static void parseQuery(String raw, Map<String, List<String>> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                List<String> values = into.get(key);
                if (values == null) {
                    values = new ArrayList<>();
                    into.put(key, values);
                }
                values.add(value);
            }
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        /** A path segment named in the route. */
        String path(String name) {
            return decode(matcher.group(name));
        }

        long pathLong(String name) {
            try {
                return Long.parseLong(path(name));
            } catch (NumberFormatException e) {
                throw new HttpError(400, name + " is not a number: " + path(name));
            }
        }

        /** The first value of a query parameter, or null. */
        String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> params(String name) {
            List<String> values = query.get(name);
            return values == null ? Collections.<String>emptyList() : values;
        }

        String param(String name, String fallback) {
            String value = param(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        /** A required query parameter: 400 when missing. */
        String required(String name) {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                throw new HttpError(400, "missing parameter: " + name);
            }
            return value;
        }

        double number(String name) {
            try {
                return Double.parseDouble(required(name));
            } catch (NumberFormatException e) {
                throw new HttpError(400, name + " is not a number: " + param(name));
            }
        }

        double number(String name, double fallback) {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new HttpError(400, name + " is not a number: " + value);
            }
        }

        int integer(String name, int fallback) {
            return (int) number(name, fallback);
        }

        /** Comma-separated ids from one or more parameter values; blanks are skipped. */
        List<Long> ids(String name) {
            List<Long> ids = new ArrayList<>();
            for (String value : params(name)) {
                for (String part : value.split(",")) {
                    part = part.trim();
                    if (part.isEmpty()) {
                        continue;
                    }
                    try {
                        ids.add(Long.parseLong(part));
                    } catch (NumberFormatException e) {
                        throw new HttpError(400, name + " holds a non-numeric id: " + part);
                    }
                }
            }
            return ids;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The scheme and host the app used, so that links point back at this server. */
        String host() {
            String host = header("Host");
            return "http://" + (host != null ? host : "localhost:" + exchange.getLocalAddress().getPort());
        }

        JsonObject jsonBody() {
            try {
                JsonElement element = new JsonParser().parse(body);
                if (element == null || !element.isJsonObject()) {
                    throw new HttpError(400, "a JSON object is expected as body");
                }
                return element.getAsJsonObject();
            } catch (com.google.gson.JsonParseException e) {
                throw new HttpError(400, "malformed JSON body: " + e.getMessage());
            }
        }

        /** Who sends: the Cognito id, else the installation id, else the device id parameter. */
        String user() {
            String[] candidates = {header("X-Cognito-ID"), header("X-Installation-ID"), param("deviceId"),
                    param("udid"), param("userId")};
            for (String c : candidates) {
                if (c != null && !c.isEmpty()) {
                    return c;
                }
            }
            return "anonymous";
        }
    }
}
