/*
 * Runs an in-process HTTP server from the JDK's com.sun.net.httpserver package on a loopback port
 * chosen by the system. Every path goes to one handler, which records the method, path, headers
 * and body, then answers from a per-path queue of code and body pairs. Tests point the SDK at
 * url(), queue answers with respond(), and read what arrived through requests or requests(path).
 */
package co.cydaza.sdk.internal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/**
 * Test double of the SDK's backend on a free loopback port: answers each path with the response
 * set for it (200 and an empty body by default) and records the requests.
 */
final class CydazaBackend implements AutoCloseable {
    static final class Request {
        final String method;
        final String path;
        final Map<String, List<String>> headers;
        final byte[] body;

        Request(String method, String path, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /**
         * Used for the gzip-compressed upload bodies that the tests decode as journal feeds.
         */
        byte[] gunzipped() throws IOException {
            return readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
        }
    }

    /**
     * Copy-on-write because the server's threads add to the list while the test thread iterates
     * it.
     */
    final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, List<Object[]>> responses = new ConcurrentHashMap<>();
    private final HttpServer server;

    CydazaBackend() throws IOException {
        // Port 0 lets the system pick a free port, so parallel runs do not collide; url() reads
        // the chosen port back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v7/";
    }

    /**
     * Queues a response for a path under /v7/; the last one queued repeats.
     */
    CydazaBackend respond(String path, int code, String body) {
        // Each entry is {code, body}; keys carry the /v7/ prefix so they match the request path
        // the handler sees.
        responses.computeIfAbsent("/v7/" + path, k -> new CopyOnWriteArrayList<>()).add(new Object[]{code, body});
        return this;
    }

    /**
     * Forgets the recorded requests and the queued responses.
     */
    CydazaBackend reset() {
        requests.clear();
        responses.clear();
        return this;
    }

    List<Request> requests(String path) {
        List<Request> found = new java.util.ArrayList<>();
        for (Request request : requests) {
            if (request.path.equals("/v7/" + path)) {
                found.add(request);
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        // Only the path is matched, so a query string makes no difference to which queue answers.
        String path = exchange.getRequestURI().getPath();
        requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestHeaders(), body));
        List<Object[]> queued = responses.get(path);
        // A missing or empty queue gives 200 with no body. With two or more queued, the head is
        // taken and dropped; the last one stays and repeats. Queuing 400 then 200 for data answers
        // 400 once, then 200 to every later call.
        Object[] response = queued == null || queued.isEmpty() ? new Object[]{200, ""}
                : queued.size() > 1 ? queued.remove(0) : queued.get(0);
        byte[] bytes = ((String) response[1]).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        // A length of -1 tells HttpServer there is no body, so an empty answer goes out without
        // one instead of as a chunked stream, which 0 would mean.
        exchange.sendResponseHeaders((Integer) response[0], bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
