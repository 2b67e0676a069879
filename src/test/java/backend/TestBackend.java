package backend;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import java.io.IOException;

import org.junit.rules.ExternalResource;

/**
 * Test helper: the backend stand-in on a free loopback port, one port for the whole test run and a
 * fresh server (with nothing stored) for each test; and a context whose string resources point at
 * that port instead of the default 8089.
 */
public final class TestBackend extends ExternalResource {

    private static final String DEFAULT_BASE = "http://localhost:" + Backend.DEFAULT_PORT + "/";

    private static Backend backend;
    private static int port;

    @Override
    protected void before() throws IOException {
        restart();
    }

    private static synchronized void restart() throws IOException {
        if (backend != null) {
            backend.stop();
        }
        backend = Backend.start(port);
        port = backend.port();
    }

    /** The running server; started on first use. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                restart();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /** Takes the server down, so that calls fail as without a connection. */
    public void stop() {
        backend().stop();
    }

    public Store store() {
        return backend().store();
    }

    /** The url with the default host and port replaced by the test server's. */
    public static String rebase(String url) {
        return url == null ? null : url.replace(DEFAULT_BASE, backend().baseUrl());
    }

    /** Resources like the given ones whose strings are rebased onto the test server. */
    @SuppressWarnings("deprecation")
    public static Resources resources(Resources base) {
        return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) throws NotFoundException {
                return rebase(super.getString(id));
            }
        };
    }

    /** A context like the given one whose string resources are rebased onto the test server. */
    public static Context context(final Context base) {
        final Resources rebased = resources(base.getResources());
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return rebased;
            }

            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
    }

    /**
     * The server on the port that the app's own URLs name, for tests that run the real application;
     * waits while another run on this machine holds the port.
     */
    public static Backend onDefaultPort() throws IOException, InterruptedException {
        for (int attempt = 0; ; attempt++) {
            try {
                return Backend.start(Backend.DEFAULT_PORT);
            } catch (java.net.BindException busy) {
                if (attempt == 600) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
    }
}
