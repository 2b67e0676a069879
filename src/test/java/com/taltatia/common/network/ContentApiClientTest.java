/*
 * Exercises the HTTP stack that the app component assembles, against a local test backend started
 * before each test on its default port. It covers the authenticator that fetches a
 * client-credential token, the headers interceptor, the online and offline client builders that
 * share one cache, and the image loader. Tests use the app's own objects from FromApp or the
 * component and count issued tokens through the backend's store. get() sends a plain GET to the
 * default port through a freshly built client, and settings() supplies an auth configuration aimed
 * at any URL. tearDown stops the backend unless a test has already stopped it and nulled the
 * field.
 */
package com.taltatia.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.taltatia.common.AppStarts;
import com.taltatia.api.content.authenticator.AuthenticationSettingsProvider;
import com.taltatia.api.content.authenticator.OkHttpAuthService;
import com.taltatia.api.content.authenticator.TaltatiaAuthenticator;
import com.taltatia.zenrorix.api.publisher.PublisherApi;
import com.taltatia.zenrorix.dependency_injection.AppComponent;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.FromApp;
import backend.TestBackend;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The API client as the app builds it: a client-credential token fetched on a 401 and fetched
 * again when it has expired, app headers, the HTTP cache of the offline client, the image loader.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentApiClientTest {

    /**
     * Set once for the class because the AppStarts switch is global; the AfterClass counterpart
     * restores threaded io for later classes.
     */
    @BeforeClass
    public static void startWorkRunsAtOnce() {
        AppStarts.ioWorkRunsAtOnce();
    }

    @AfterClass
    public static void startWorkOnItsThreads() {
        AppStarts.ioWorkOnItsThreads();
    }

    private final Context application = RuntimeEnvironment.getApplication();
    /**
     * Taken once per test instance from that test's Robolectric application.
     */
    private final AppComponent component = AppDependencyInjection.getComponent(application);
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The app's token service (content_api_v2_auth_url) is the backend stand-in on its port.
        backend = TestBackend.onDefaultPort();
    }

    @After
    public void tearDown() {
        // A test may stop the backend itself and null the field, so tearDown checks for null and
        // never stops it twice.
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void contentCallsGetATokenOnA401AndANewOneWhenItExpired() {
        // The content server wants a live token from the app's token service.
        PublisherApi publishers = FromApp.get(PublisherApi.class);

        // The first call is answered 401, the authenticator fetches a token and the call is
        // retried, so exactly one token has been issued.
        assertEquals("FreshMart", publishers.getPublisherInfo(101).toBlocking().single().getDisplayName());
        assertEquals(1, backend.store().issuedTokens());

        // Once the tokens expire, the held token no longer works, so the next call fetches a
        // second token instead of reusing the first.
        backend.store().expireTokens();
        assertEquals("Kornfeld Markt", publishers.getPublisherInfo(102).toBlocking().single().getDisplayName());
        assertEquals(2, backend.store().issuedTokens());
    }

    @Test
    public void offlineClientAnswersFromTheCacheThatTheOnlineClientFilled() throws Exception {
        // The offline client as the app's component makes it; an online one on the same cache.
        HttpClientBuilder offline = FromApp.get(TaltatiaCachedHttpClientBuilder.class);
        // Built by hand from the component's header params, authenticator and cache manager, so it
        // fills the same cache that the offline builder reads.
        HttpClientBuilder online = new TaltatiaHttpClientBuilder(new HeadersInterceptor(component.headerParams()),
                FromApp.get(TaltatiaAuthenticator.class), component.cacheManagerProvider());
        Response response = get(online, "content/v1/publishers/101");
        String fetched = response.body().string();
        // The interceptor sends the same id that the installation manager returns, in
        // X-Installation-ID.
        assertEquals(component.installationManager().getInstallationOrSessionId(), response.request().header("X-Installation-ID"));
        // Stopping the backend guarantees that the offline answers below cannot come from the
        // network; nulling the field keeps tearDown from stopping it again.
        backend.stop();
        backend = null;

        // Served from the cache the online call filled: status 200 and the very same body.
        Response cached = get(offline, "content/v1/publishers/101");
        assertEquals(200, cached.code());
        assertEquals(fetched, cached.body().string());
        // Nothing was fetched for this one, and the offline client never asks the network.
        assertEquals(504, get(offline, "content/v1/publishers/102").code());
    }

    @Test
    public void tokenServiceRefusesAnAuthUrlWithoutTrailingSlashAndGivesNoTokenWhenRefused() {
        try {
            // The constructor checks the URL, rejecting one without a trailing slash with an
            // IllegalArgumentException whose message mentions the trailing slash.
            new OkHttpAuthService(settings(backend.baseUrl() + "auth"));
            throw new AssertionError("an auth URL without trailing slash must be refused");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("trailing slash"));
        }
        // The content path answers the token request with 404: no token, and no exception.
        assertNull(new OkHttpAuthService(settings(backend.baseUrl() + "content/")).getToken());
    }

    @Test
    public void aContentCallEndsWithThe401WhenTheTokenServiceGivesNoToken() throws Exception {
        // The content path answers the token request with 404, so no token comes.
        HttpClientBuilder client = new TaltatiaHttpClientBuilder(new HeadersInterceptor(component.headerParams()),
                new TaltatiaAuthenticator(new OkHttpAuthService(settings(backend.baseUrl() + "content/"))), null);
        // With no token the authenticator cannot retry, so the caller gets the 401 response rather
        // than an exception.
        assertEquals(401, get(client, "content/v1/publishers/101").code());
    }

    @Test
    public void imageLoaderFetchesPicturesAndReportsMissingOnes() throws Exception {
        Pikasso pikasso = FromApp.get(Pikasso.class);
        // Single-element arrays carry the bitmap and the exception out of the loader thread, since
        // a lambda may capture only effectively final locals.
        Bitmap[] loaded = new Bitmap[1];
        Exception[] failed = new Exception[1];
        // Picasso loads synchronously only off the main thread.
        Thread loader = new Thread(() -> {
            try {
                // The path asks the backend for a 120x80 picture; the assertions below check
                // exactly those dimensions.
                loaded[0] = pikasso.with().load(backend.baseUrl() + "img/2E7D32/120x80.png").get();
                // Loading a missing picture makes get() throw, and the exception lands in
                // failed[0].
                pikasso.withShortTimeout().load(backend.baseUrl() + "img/2E7D32/none.png").get();
            } catch (Exception e) {
                failed[0] = e;
            }
        });
        loader.start();
        // join waits until both loads finish, so the arrays are filled before the assertions read
        // them.
        loader.join();

        assertEquals(120, loaded[0].getWidth());
        assertEquals(80, loaded[0].getHeight());
        assertNotNull(failed[0]);
    }

    private Response get(HttpClientBuilder client, String path) throws Exception {
        // Builds a new OkHttp client from the builder on every call and executes synchronously;
        // the URL always targets Backend.DEFAULT_PORT, where the default-port backend listens.
        return client.build().newCall(new Request.Builder().url("http://localhost:" + Backend.DEFAULT_PORT + "/" + path).build()).execute();
    }

    /**
     * An auth configuration for the given URL with the fixed client id android-app, used to aim
     * the token service at paths other than the app's own.
     */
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
