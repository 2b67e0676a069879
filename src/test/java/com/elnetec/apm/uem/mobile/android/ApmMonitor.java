package com.elnetec.apm.uem.mobile.android;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test double of the APM monitor on a loopback port: answers every request under /apm/ with
 * the configuration set, and records the requests (method, path with query, decoded body).
 */
final class ApmMonitor implements AutoCloseable {
    final List<String> requests = new CopyOnWriteArrayList<>();
    volatile String configuration = "uem=true&vv=2&bn=dynaTraceMonitor&st=10&lc=1&cr=1&er=1&id=7&pl=64&vt=9&hp=2";
    private final HttpServer server;

    /**
     * Port 0 takes a free port.
     */
    ApmMonitor(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apm/", this::handle);
        server.start();
    }

    /**
     * A context like the given one whose string resources name this monitor instead of the one on
     * port 8089.
     */
    @SuppressWarnings("deprecation")
    Context context(Context base) {
        final Resources rebased = new Resources(base.getAssets(), base.getResources().getDisplayMetrics(),
                base.getResources().getConfiguration()) {
            @Override
            public String getString(int id) {
                return super.getString(id).replace("http://localhost:8089/apm/", url());
            }
        };
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return rebased;
            }
        };
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/apm/";
    }

    /**
     * Waits up to ten seconds for a request whose text contains the part.
     */
    String await(String part) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (String request : requests) {
                if (request.contains(part)) {
                    return request;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No request with " + part + " in " + requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            body.write(buffer, 0, read);
        }
        requests.add(exchange.getRequestMethod() + " " + URLDecoder.decode(exchange.getRequestURI().getRawPath()
                + "?" + exchange.getRequestURI().getRawQuery(), "UTF-8") + " "
                + URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
        byte[] answer = configuration.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
