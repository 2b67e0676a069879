package com.taltatia.zenrorix.repository.shoppinglocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltatia.zenrorix.api.store_brochures.StoreBrochure;
import com.taltatia.zenrorix.api.store_brochures.StoreBrochuresApi;
import com.taltatia.zenrorix.api.store_details.StoreDetailsApi;
import com.taltatia.zenrorix.api.store_details.reponse.StoreDetailsResponse;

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
import retrofit2.adapter.rxjava.HttpException;

@RunWith(RobolectricTestRunner.class)
public class ShoppingLocationRepositoryImplTest {

    @Rule
    public final TestBackend server = new TestBackend();

    @Before
    public void setUp() {
        FromApp.at(52.52, 13.405);
    }

    @Test
    public void aMallListsItsStoresWithTheirOpeningState() {
        ShoppingLocationRepository repository = FromApp.get(ShoppingLocationRepository.class);

        List<ShoppingLocation> stores = repository.getMallShoppingLocations(501, 52.52, 13.405).toList().toBlocking().first();

        assertEquals(2, stores.size());
        List<String> names = new ArrayList<>();
        for (ShoppingLocation store : stores) {
            assertEquals(ShoppingLocation.Type.STORE, store.getType());
            assertTrue(store.getOpenStatus(), store.getOpenStatus().matches("open|closed"));
            names.add(store.getPublisherName());
        }
        assertTrue(names.contains("FreshMart") && names.contains("Voltage Electronics"));
    }

    @Test
    public void aStoreComesWithItsMallDistanceAndTheValidBrochuresOfItsRetailer() {
        StoreDetailsApi details = FromApp.get(StoreDetailsApi.class);
        StoreDetailsResponse store = details.getStoreDetails(1021, true, 52.52, 13.405).toBlocking().first();
        List<StoreBrochure> light = FromApp.get(StoreBrochuresApi.class).getStoreBrochures(1021).toBlocking().first().getBrochures();
        Throwable unknown = Errors.of(details.getStoreDetails(4711, true, 52.52, 13.405));

        assertEquals("Voltage Alexa", store.title);
        assertEquals(0.72, store.distance, 0.05);
        assertEquals(1, store.brochureList.size());
        assertEquals(2004L, store.brochureList.get(0).id);
        assertEquals(1, light.size());
        assertEquals(2004L, light.get(0).getBrochureId());
        assertEquals(404, ((HttpException) unknown).code());
    }
}
