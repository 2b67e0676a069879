package com.taltatia.common.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.taltatia.common.AppStarts;
import com.taltatia.api.content.authenticator.AuthenticationSettingsProvider;
import com.taltatia.api.content.authenticator.OkHttpAuthService;
import com.taltatia.common.restapi.PublisherRestResult;
import com.taltatia.zenrorix.dependency_injection.AppComponent;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.Backend;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The API client as the app builds it: app headers, a client-credential token fetched on a 401
 * and fetched again when the server rejects it, the HTTP cache of the offline client, the image
 * loader.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentApiClientTest {

    private final Context application = RuntimeEnvironment.getApplication();
    private final AppComponent component = AppDependencyInjection.getComponent(application);
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The app's token service (content_api_v2_auth_url) is the backend stand-in on its port.
        backend = AppStarts.backend();
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void restCallsGetATokenOnA401AndANewOneWhenItIsRejected() throws Exception {
        // A REST server (the debug screen's "restapi_url") that wants a bearer token it has not
        // revoked, and serves the backend's data.
        List<String> seen = new ArrayList<>();
        Set<String> revoked = new HashSet<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            seen.add(authorization + " " + exchange.getRequestHeaders().getFirst("X-Installation-ID"));
            byte[] body = "token expected".getBytes(StandardCharsets.UTF_8);
            int code = 401;
            if (authorization != null && authorization.startsWith("Bearer token-") && !revoked.contains(authorization)) {
                try (InputStream in = new URL(backend.baseUrl() + exchange.getRequestURI().toString().substring(1)).openStream()) {
                    body = in.readAllBytes();
                }
                code = 200;
            }
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            component.settingsStorage().saveStringValue("restapi_url", "http://localhost:" + server.getAddress().getPort() + "/restapi/");
            String installationId = component.installationManager().getInstallationOrSessionId();

            List<PublisherRestResult> publishers = component.restApiManager().getPublishersById(101L).toBlocking().single();

            assertEquals("FreshMart", publishers.get(0).getName());
            assertEquals(2, seen.size());
            assertEquals("null " + installationId, seen.get(0));
            String token = seen.get(1).split(" ")[1];

            revoked.add("Bearer " + token);
            seen.clear();
            publishers = component.restApiManager().getPublishersById(102L).toBlocking().single();

            assertEquals(1, publishers.size());
            assertEquals(3, seen.size());
            assertEquals("Bearer " + token + " " + installationId, seen.get(1));
            assertNotEquals(token, seen.get(2).split(" ")[1]);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void offlineClientAnswersFromTheCacheThatTheOnlineClientFilled() throws Exception {
        HeadersInterceptor headers = new HeadersInterceptor(component.headerParams());
        CacheManager cacheManager = component.cacheManagerProvider();
        HttpClientBuilder online = new TaltatiaHttpClientBuilder(headers, null, cacheManager);
        HttpClientBuilder offline = new TaltatiaCachedHttpClientBuilder(headers, null, cacheManager);
        // Pictures need no token: the cache is what is tested here.
        byte[] fetched = get(online, "img/2E7D32/120x80.png").body().bytes();
        backend.stop();
        backend = null;

        Response cached = get(offline, "img/2E7D32/120x80.png");
        assertEquals(200, cached.code());
        assertArrayEquals(fetched, cached.body().bytes());
        // Nothing was fetched for this one, and the offline client never asks the network.
        assertEquals(504, get(offline, "img/2E7D32/60x40.png").code());
    }

    @Test
    public void tokenServiceRefusesAnAuthUrlWithoutTrailingSlashAndGivesNoTokenWhenRefused() {
        try {
            new OkHttpAuthService(settings(backend.baseUrl() + "auth"));
            throw new AssertionError("an auth URL without trailing slash must be refused");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("trailing slash"));
        }
        // The content path answers the token request with 404: no token, and no exception.
        assertNull(new OkHttpAuthService(settings(backend.baseUrl() + "content/")).getToken());
    }

    @Test
    public void imageLoaderFetchesPicturesAndReportsMissingOnes() throws Exception {
        Pikasso pikasso = Pikasso_Factory.create(() -> application, component::installationManager).get();
        Bitmap[] loaded = new Bitmap[1];
        Exception[] failed = new Exception[1];
        // Picasso loads synchronously only off the main thread.
        Thread loader = new Thread(() -> {
            try {
                loaded[0] = pikasso.with().load(backend.baseUrl() + "img/2E7D32/120x80.png").get();
                pikasso.withShortTimeout().load(backend.baseUrl() + "img/2E7D32/none.png").get();
            } catch (Exception e) {
                failed[0] = e;
            }
        });
        loader.start();
        loader.join();

        assertEquals(120, loaded[0].getWidth());
        assertEquals(80, loaded[0].getHeight());
        assertNotNull(failed[0]);
    }

    private Response get(HttpClientBuilder client, String path) throws Exception {
        return client.build().newCall(new Request.Builder().url("http://localhost:" + Backend.DEFAULT_PORT + "/" + path).build()).execute();
    }

    private static AuthenticationSettingsProvider settings(String url) {
        return new AuthenticationSettingsProvider() {
            @Override
            public String getAuthenticationApiUrl() {
                return url;
            }

            @Override
            public String getClientId() {
                return "android-app";
            }

            @Override
            public String getSecret() {
                return "";
            }
        };
    }
}
