package backend;

import android.content.Context;

import java.io.IOException;
import java.net.BindException;

import org.junit.rules.ExternalResource;

/**
 * Test helper: a fresh backend stand-in (with nothing stored) for each test, on the port that the
 * app's URLs name (8089), so that the app's own component reaches it; stopped after the test. A
 * port still held (by another test run on this machine) is waited for.
 */
public final class TestBackend extends ExternalResource {

    private Backend backend;
    private boolean stopped;

    @Override
    protected void before() throws IOException, InterruptedException {
        backend = onDefaultPort();
    }

    @Override
    protected void after() {
        stop();
    }

    /** Takes the server down, so that calls fail as without a connection. */
    public void stop() {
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

    /** The url as it is: the server runs on the port that the app's urls name. */
    public static String rebase(String url) {
        return url;
    }

    /** The context as it is: its urls already name the server's port. */
    public static Context context(Context base) {
        return base;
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
