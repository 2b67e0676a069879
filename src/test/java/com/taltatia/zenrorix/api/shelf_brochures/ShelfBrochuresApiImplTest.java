/*
 * Tests the app's ShelfBrochuresApi and LastPageBrochuresApi against a backend that the @Rule
 * starts anew for each test; setUp then fixes the user's point and takes the API from FromApp.
 * getBrochures takes a sort order, a platform, coordinates, a radius and a sector filter ("" for
 * all, "2" for one sector). ids() reduces results to brochure ids in their order, so results can
 * be compared. The offline test stops the backend partway, so the later calls can only be answered
 * from memory or from the HTTP cache.
 */
package com.taltatia.zenrorix.api.shelf_brochures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltatia.zenrorix.api.last_page.LastPageBrochuresApi;
import com.taltatia.zenrorix.api.last_page.response.LastPageBrochure;
import com.taltatia.zenrorix.api.last_page.response.LastPageBrochureResponse;

import java.io.IOException;
import java.util.ArrayList;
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
public class ShelfBrochuresApiImplTest {

    @Rule
    public final TestBackend server = new TestBackend();

    /**
     * A new instance per test, set in setUp.
     */
    private ShelfBrochuresApi shelf;

    @Before
    public void setUp() {
        FromApp.at(52.52, 13.405);
        shelf = FromApp.get(ShelfBrochuresApi.class);
    }

    /**
     * Keeps the order of the results, which the comparisons rely on.
     */
    private static List<Long> ids(List<ShelfBrochureResponse> brochures) {
        List<Long> ids = new ArrayList<>();
        for (ShelfBrochureResponse b : brochures) {
            ids.add(b.getBrochureId());
        }
        return ids;
    }

    @Test
    public void theShelfShowsTheValidBrochuresNearTheUserMostPopularFirst() {
        List<ShelfBrochureResponse> brochures = shelf.getBrochures("popularity", "android", 52.52, 13.405, 25, "")
                .toBlocking().value();

        // Nine brochures, led by 2001, with 2010 absent.
        assertEquals(9, brochures.size());
        assertEquals(2001L, brochures.get(0).getBrochureId());
        assertTrue(!ids(brochures).contains(2010L));
        assertEquals("FreshMart", brochures.get(0).getPublisherName());
        assertTrue(brochures.get(0).hasCoupons());
        // Preview URLs point at the same backend the test started, found under the key
        // "ipadPreview".
        assertTrue(brochures.get(0).getPreviewUrls().get("ipadPreview").startsWith(server.backend().baseUrl()));
    }

    @Test
    public void sectorFiltersAndDistanceNarrowTheShelf() {
        // The sector filter "2" leaves a single brochure, 2004.
        List<ShelfBrochureResponse> electronics = shelf.getBrochures("popularity", "android", 52.52, 13.405, 25, "2")
                .toBlocking().value();
        // Other coordinates give their own shelf of 4, including 2009.
        List<ShelfBrochureResponse> hamburg = shelf.getBrochures("popularity", "android", 53.55, 9.99, 25, "")
                .toBlocking().value();

        assertEquals(2004L, (long) ids(electronics).get(0));
        assertEquals(1, electronics.size());
        assertEquals(4, hamburg.size());
        assertTrue(ids(hamburg).contains(2009L));
    }

    @Test
    public void aWiderRadiusReachesTheStoresFartherAway() {
        // Only the radius differs: 1 leaves out 2008, 25 reaches it.
        List<ShelfBrochureResponse> nearby = shelf.getBrochures("popularity", "android", 52.52, 13.405, 1, "")
                .toBlocking().value();
        List<ShelfBrochureResponse> wider = shelf.getBrochures("popularity", "android", 52.52, 13.405, 25, "")
                .toBlocking().value();

        assertTrue(!ids(nearby).contains(2008L));
        assertTrue(ids(wider).contains(2008L));
    }

    @Test
    public void aLoadedShelfIsServedFromMemoryAndFromTheHttpCacheWhenOffline() {
        List<ShelfBrochureResponse> online = shelf.getBrochures("popularity", "android", 52.52, 13.405, 25, "")
                .toBlocking().value();
        // Stopped after one online load; every call below runs with no backend.
        server.stop();

        // The same arguments as the online call, answered from memory.
        List<ShelfBrochureResponse> fromMemory = shelf.getBrochures("popularity", "android", 52.52, 13.405, 25, "")
                .toBlocking().value();
        List<ShelfBrochureResponse> fromCache = shelf.getBrochuresFromCache("popularity", "android", 52.52, 13.405, 25, "")
                .toBlocking().value();
        // Coordinates that were never loaded have nothing stored, so the call fails; Errors.of
        // returns the error it ended with.
        Throwable elsewhere = Errors.of(shelf.getBrochures("popularity", "android", 48.14, 11.58, 25, ""));

        assertEquals(ids(online), ids(fromMemory));
        assertEquals(ids(online), ids(fromCache));
        // On failure the message shows the error that was returned.
        assertTrue(String.valueOf(elsewhere), elsewhere instanceof IOException);
    }

    @Test
    public void theLastPageSuggestsMoreOfThePublisherAndOfItsSector() {
        // The last page of brochure 2001.
        LastPageBrochureResponse response = FromApp.get(LastPageBrochuresApi.class)
                .getBrochures(2001, 52.52, 13.405).toBlocking().first();

        // The first of the publisher's other brochures is 2002.
        assertEquals(2002L, response.getPublisherBrochures().get(0).getId());
        List<Long> sector = new ArrayList<>();
        for (LastPageBrochure b : response.getSectorBrochures()) {
            sector.add(b.getId());
        }
        // The sector list holds 2003 but never 2001, the brochure whose last page this is.
        assertTrue(sector.contains(2003L) && !sector.contains(2001L));
    }
}
