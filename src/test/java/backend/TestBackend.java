package backend;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import org.junit.rules.ExternalResource;

/**
 * Test helper: starts the backend stand-in on a free loopback port for one test, and gives the
 * app's classes a context whose string resources point at that port instead of the default 8089.
 */
public final class TestBackend extends ExternalResource {

    private static final String DEFAULT_BASE = "http://localhost:" + Backend.DEFAULT_PORT + "/";

    private Backend backend;

    @Override
    protected void before() throws Throwable {
        backend = Backend.start(0);
    }

    @Override
    protected void after() {
        stop();
    }

    /** Stops the server, e.g. to see how the app takes a lost connection. */
    public void stop() {
        if (backend != null) {
            backend.stop();
        }
    }

    public Backend backend() {
        return backend;
    }

    public Store store() {
        return backend.store();
    }

    /** The url with the default host and port replaced by the test server's. */
    public String rebase(String url) {
        return url == null ? null : url.replace(DEFAULT_BASE, backend.baseUrl());
    }

    /** A context like the given one whose string resources are rebased onto the test server. */
    public Context context(final Context base) {
        final Resources resources = base.getResources();
        @SuppressWarnings("deprecation")
        final Resources rebased = new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
            @Override
            public String getString(int id) throws NotFoundException {
                return rebase(super.getString(id));
            }
        };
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
}
