package com.taltatia.zenrorix.repository.shoppinglocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApi;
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
    public void theVisibleAreaShowsItsMallsAndStoresOrOnlyTheRetailersStores() {
        ShoppingLocationRepository repository = FromApp.get(ShoppingLocationRepository.class);

        List<ShoppingLocation> all = repository.fetchShoppingLocations(52.52, 13.405, 52.45, 13.30, 52.60, 13.50,
                new MallsAndStoresApi.Filter(MallsAndStoresApi.FilterMode.NONE, null)).toList().toBlocking().first();
        List<ShoppingLocation> freshMart = repository.fetchShoppingLocations(52.52, 13.405, 52.45, 13.30, 52.60, 13.50,
                new MallsAndStoresApi.Filter(MallsAndStoresApi.FilterMode.RETAILER, "101")).toList().toBlocking().first();

        List<ShoppingLocation.Type> types = new ArrayList<>();
        for (ShoppingLocation location : all) {
            assertTrue(location.getLat() >= 52.45 && location.getLat() <= 52.60);
            types.add(location.getType());
        }
        assertTrue(types.contains(ShoppingLocation.Type.MALL) && types.contains(ShoppingLocation.Type.STORE));
        assertTrue(freshMart.size() > 1 && freshMart.size() < all.size());
        for (ShoppingLocation store : freshMart) {
            assertEquals(ShoppingLocation.Type.STORE, store.getType());
            assertEquals("FreshMart", store.getPublisherName());
        }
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
    public void aMallListsItsStoresAlsoWhereTheUserIsUnknown() {
        List<ShoppingLocation> stores = FromApp.get(ShoppingLocationRepository.class).getMallShoppingLocations(501, null, null).toList().toBlocking().first();

        assertEquals(2, stores.size());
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
