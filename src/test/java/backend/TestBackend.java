/*
 * Runs as a JUnit rule. Edits registered before the test are applied in order, when the rule
 * starts, to a copy of the bundled data.json, and the result is handed to the backend through a
 * temporary file; without edits the backend starts on its own data. After the test, or earlier
 * through stop(), the server is stopped once. The static onDefaultPort() retries the bind until
 * the port is free.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;

/**
 * Test helper: a fresh backend stand-in (with nothing stored) for each test, on the port that the
 * app's URLs name (8089), so that the app's own component reaches it; stopped after the test. A
 * port still held (by another test run on this machine) is waited for. Edits of its data (in-app
 * messages, feature flags) made before it starts change what it serves.
 */
public final class TestBackend extends ExternalResource {

    /**
     * Applied in registration order, so a later edit sees, and may overwrite, what earlier ones
     * set.
     */
    private final List<Consumer<JsonObject>> edits = new ArrayList<>();
    /**
     * Every message is added to this one array. The edit that puts it into the data is registered
     * only on the first message and adds this same array, so messages added later, before the
     * start, are still served.
     */
    private final JsonArray inAppMessages = new JsonArray();
    private Backend backend;
    private boolean stopped;

    /** Edits the data that the backend serves (its data file, data.json), before it starts. */
    public TestBackend withData(Consumer<JsonObject> edit) {
        edits.add(edit);
        return this;
    }

    /** Adds an in-app message ("NEWS_FLASH" or "BLOCKING") to what the backend serves. */
    public TestBackend withInAppMessage(String kind, int maxViewCount) {
        if (inAppMessages.size() == 0) {
            withData(data -> data.add("inAppMessages", inAppMessages));
        }
        JsonObject message = new JsonObject();
        message.addProperty("kind", kind);
        // Ids count from 1 in the order messages are added: the third message gets id 3.
        message.addProperty("id", inAppMessages.size() + 1);
        message.addProperty("priority", 1);
        message.addProperty("maxViewCount", maxViewCount);
        message.addProperty("content", "/static/message.html");
        inAppMessages.add(message);
        return this;
    }

    /** Sets whether the feature (e.g. "SIO") is offered where the data's flags offer it. */
    public TestBackend withFeature(String feature, boolean eligible) {
        return withData(data -> {
            // Only flags already in the data's features array change; a name that matches none
            // leaves the data as it was and is not added.
            for (JsonElement flag : data.getAsJsonArray("features")) {
                if (feature.equals(flag.getAsJsonObject().get("feature").getAsString())) {
                    flag.getAsJsonObject().addProperty("eligible", eligible);
                }
            }
        });
    }

    @Override
    protected void before() throws IOException {
        if (edits.isEmpty()) {
            backend = onDefaultPort();
            return;
        }
        JsonObject data;
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        for (Consumer<JsonObject> edit : edits) {
            edit.accept(data);
        }
        File file = File.createTempFile("backend", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The path is published through this system property only across the start. The finally
        // block clears it even if the start throws, so a later start without edits does not pick
        // up this file.
        System.setProperty("backend.data", file.getPath());
        try {
            backend = onDefaultPort();
        } finally {
            System.clearProperty("backend.data");
        }
    }

    @Override
    protected void after() {
        stop();
    }

    /** Takes the server down, so that calls fail as without a connection. */
    public void stop() {
        // The flag makes stop idempotent: after a test calls stop(), the rule's after() does
        // nothing more.
        if (backend != null && !stopped) {
            stopped = true;
            backend.stop();
        }
    }

    public Backend backend() {
        return backend;
    }

    public Store store() {
        return backend.store();
    }

    /**
     * The server on the port that the app's own URLs name, for tests that run the real application;
     * waits while another run on this machine holds the port.
     */
    public static Backend onDefaultPort() throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                return Backend.start(Backend.DEFAULT_PORT);
            } catch (BindException busy) {
                // Attempts run from 0 through 600, so up to 601 binds with 600 pauses of 500 ms,
                // about five minutes, before the last BindException is rethrown; any other
                // IOException passes through at once.
                if (attempt == 600) {
                    throw busy;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException interrupted) {
                    throw new IOException(interrupted);
                }
            }
        }
    }
}
