/*
 * Checks that tracking and login calls reach the test backend and are recorded as events in its
 * store. Each test fixes the app's location, takes a repository or API from FromApp and makes its
 * calls. It then reads the server's store by event kind and checks the fields. A brochure view
 * comes first because it returns the click id that the later page, extra URL and coupon reports
 * must carry.
 */
package com.taltatia.zenrorix.api.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.taltatia.zenrorix.api.login.LoginApi;
import com.taltatia.zenrorix.api.v2.KrakenApi;
import com.taltatia.zenrorix.repository.tracking.ViewTrackingRepository;
import com.taltatia.zenrorix.tracking.internal.BrochureViewTrackingInfoResponse;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Errors;
import backend.FromApp;
import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class ViewTrackingApiImplTest {

    /**
     * As a JUnit rule on an instance field, a new backend is made for each test, so each test
     * starts with an empty store.
     */
    @Rule
    public final TestBackend server = new TestBackend();

    private ViewTrackingRepository tracking;

    @Before
    public void setUp() {
        // These coordinates match the latitude and longitude strings passed in the calls below.
        FromApp.at(52.52, 13.405);
        tracking = FromApp.get(ViewTrackingRepository.class);
    }

    @Test
    public void aBrochureViewGetsAClickIdUnderWhichItsPagesAndExtraUrlsAreReported() {
        // toBlocking().value() waits for the single result and throws if the call fails, so a
        // refused view fails the test here.
        BrochureViewTrackingInfoResponse view = tracking.initTrackView("android", "2001", "shelf", "HomeScreen", "1",
                "install-1", "52.52", "13.405", null, null, "push").toBlocking().value();
        String clickId = view.getBrochureClickUuid();

        // Errors.of gives null when the call finished without an error.
        assertNull(Errors.of(tracking.track("pageView", clickId, "2001", "single", "1500000000000-7")));
        // Reports the first extra URL given for entering the brochure; an empty list would throw
        // here rather than fail an assertion.
        assertNull(Errors.of(tracking.callExternal(view.getAdditionalTrackingUrlOnEnter().get(0))));
        assertNull(Errors.of(tracking.trackCoupon("install-1", "3001,3002", "52.52", "13.405", clickId)));

        // get(0) is the first event of that kind recorded since the store was fresh.
        JsonObject opened = server.store().events("brochure-view").get(0);
        assertEquals("2001", opened.get("brochureId").getAsString());
        assertEquals("push", opened.get("campaignChannelType").getAsString());
        JsonObject page = server.store().events("view-tracking").get(0);
        assertEquals(clickId, page.get("brochureClickId").getAsString());
        assertEquals("pageView", page.get("action").getAsString());
        // The extra URL was called as returned, yet it is recorded with the click id, so the
        // returned URL already carries it.
        assertEquals(clickId, server.store().events("additional-tracking").get(0).get("brochureClickId").getAsString());
        assertEquals("3001,3002", server.store().events("coupon-view").get(0).get("couponIds").getAsString());
    }

    @Test
    public void aViewOfAnUnknownBrochureOrCouponIsRefused() {
        // Brochure "4711" and coupon "9999" are unknown to the backend; a non-null error is all
        // that is checked.
        assertTrue(Errors.of(tracking.initTrackView("android", "4711", "shelf", "HomeScreen", "1", "install-1",
                null, null, null, null, null)) != null);
        assertTrue(Errors.of(tracking.trackCoupon("install-1", "9999", "52.52", "13.405", null)) != null);
        // Refused calls must leave no event of any kind behind.
        assertTrue(server.store().events().isEmpty());
    }

    @Test
    public void eventsAndSocialLoginsReachTheServer() {
        // The event is sent as a raw JSON string and shows up under "body" in the stored event.
        assertNull(Errors.of(FromApp.get(KrakenApi.class).sendEvent("{\"event\":\"app_start\"}")));
        assertNull(Errors.of(FromApp.get(LoginApi.class)
                .loginSocial("google", "open-id-token", "google-token", "install-1")));

        List<JsonObject> events = server.store().events("kraken");
        assertEquals("app_start", events.get(0).getAsJsonObject("body").get("event").getAsString());
        // The stored login is looked up by the installation id that was passed to loginSocial.
        assertEquals("google", server.store().login("install-1").get("social").getAsString());
    }
}
