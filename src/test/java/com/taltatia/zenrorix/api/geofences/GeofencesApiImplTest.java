/*
 * Fetches geofences through the app's GeofencesApi against a fresh backend per test, once for the
 * favourite publisher 103 and once for an empty list of favourites.
 */
package com.taltatia.zenrorix.api.geofences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltatia.zenrorix.api.geofences.response.ApiGeofence;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.FromApp;
import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class GeofencesApiImplTest {

    @Rule
    public final TestBackend server = new TestBackend();

    @Test
    public void theStoresOfTheFavouriteRetailersNearTheUserAreFenced() {
        FromApp.at(52.52, 13.405);
        GeofencesApi api = FromApp.get(GeofencesApi.class);

        // first() blocks on the Observable's first response.
        List<ApiGeofence> fences = api.getGeofencingData(52.52, 13.405, Arrays.asList(103L), 25).toBlocking().first().getGeoFences();
        List<ApiGeofence> none = api.getGeofencingData(52.52, 13.405, Arrays.<Long>asList(), 25).toBlocking().first().getGeoFences();

        assertTrue(fences.size() > 0);
        for (ApiGeofence fence : fences) {
            // Every fence belongs to publisher 103, has an entity id above 1000 and a positive
            // radius.
            assertTrue(fence.getEntity().getId() > 1000);
            assertEquals(Long.valueOf(103), fence.getTypes().get(0).getPublisherId());
            assertTrue(fence.getLocation().getRadius() > 0);
        }
        // With no favourites there is nothing to fence.
        assertTrue(none.isEmpty());
    }
}
