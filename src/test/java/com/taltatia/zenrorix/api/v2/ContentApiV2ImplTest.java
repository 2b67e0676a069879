/*
 * Runs the content API against the test backend for brochure 2001. It covers the brochure with its
 * publisher and pages, offers paged by HAL links, token refresh after the server refuses a token,
 * and an unknown id that ends as an HTTP error. Every Single is made blocking, so a failure throws
 * inside the test.
 */
package com.taltatia.zenrorix.api.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taltatia.api.content.model.BaseBrochure;
import com.taltatia.api.content.model.hal.Page;
import com.taltatia.zenrorix.api.v2.model.BaseBrochurePage;
import com.taltatia.zenrorix.api.v2.model.Offer;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Errors;
import backend.FromApp;
import backend.TestBackend;
import retrofit2.adapter.rxjava.HttpException;

@RunWith(RobolectricTestRunner.class)
public class ContentApiV2ImplTest {

    @Rule
    public final TestBackend server = new TestBackend();

    private ContentApiV2 api;

    @Before
    public void setUp() {
        FromApp.at(52.52, 13.405);
        api = FromApp.get(ContentApiV2.class);
    }

    @Test
    public void loadsABrochureWithItsPublisherAndPages() {
        // Brochure 2001 is the backend's three-page brochure that the other tests also use.
        BaseBrochure brochure = api.getBrochure(2001).toBlocking().value();
        List<BaseBrochurePage> pages = api.getBrochurePages(2001).toBlocking().value();

        assertEquals("Weekly Deals", brochure.getTitle());
        assertEquals("FreshMart", brochure.getPublisher().getDisplayName());
        assertEquals(BaseBrochure.Type.BROCHURE, brochure.getType());
        // The check is against the current time, so the fixture's end date must lie after the test
        // run.
        assertTrue(brochure.getValidUntil().after(new Date()));
        assertEquals(3, pages.size());
        assertEquals(2, pages.get(0).getProducts().size());
        assertEquals(1, pages.get(1).getLinkOuts().size());
        assertTrue(pages.get(2).getProducts().isEmpty());
    }

    @Test
    public void offersComePageByPageUntilTheLastHasNoNextLink() {
        // With 3 offers and a page size of 2, the first page holds 2 offers and the second holds
        // 1.
        Page<Offer> first = api.getBrochureOffers(2001, 2).toBlocking().value();
        // The "next" link's href is followed exactly as given, not rebuilt from a page number.
        Page<Offer> second = api.followBrochureOffers(first.getLinks().get("next").getHref()).toBlocking().value();

        assertEquals(3, first.getTotalElements());
        assertEquals(2, first.getElements().size());
        assertEquals(1, second.getElements().size());
        assertEquals("Espresso Beans 500 g", second.getElements().get(0).getProducts().get(0).getName());
        assertEquals(2, second.getElements().get(0).getContainers().get(0).getPosition().getPage());
        // The last page has no "next" link, which is how a reader knows paging is over.
        assertNull(second.getLinks().get("next"));
        // The third offer, "o-2001-3", can also be fetched on its own and comes with an image URL.
        assertNotNull(api.getOffer("o-2001-3").toBlocking().value().getImage().getUrl());
    }

    @Test
    public void anExpiredTokenIsRefreshedOnTheServersRefusal() {
        api.getBrochure(2001).toBlocking().value();
        // One token has been issued by the first call. Expiring it makes the server refuse the
        // next request.
        server.store().expireTokens();

        assertEquals("Weekly Deals", api.getBrochure(2001).toBlocking().value().getTitle());
        // Two tokens in total: the first one, and the one fetched after the refusal before the
        // request was sent again.
        assertEquals(2, server.store().issuedTokens());
    }

    @Test
    public void anUnknownBrochureIsAnHttpError() {
        // Errors.of returns the Throwable, which is cast to retrofit's HttpException to read the
        // status code.
        assertEquals(404, ((HttpException) Errors.of(api.getBrochure(9999))).code());
    }
}
