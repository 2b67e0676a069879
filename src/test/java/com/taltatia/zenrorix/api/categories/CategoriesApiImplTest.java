package com.taltatia.zenrorix.api.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltatia.zenrorix.api.categories.response.BrochureApiResponse;
import com.taltatia.zenrorix.api.categories.response.CategoriesApiResponse;
import com.taltatia.zenrorix.api.categories.response.SectorApiResponse;
import com.taltatia.zenrorix.api.publisher.PublisherApi;
import com.taltatia.zenrorix.api.sio.SioFeatureApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.FromApp;
import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class CategoriesApiImplTest {

    @Rule
    public final TestBackend server = new TestBackend();

    @Test
    public void groupsTheBrochuresNearTheUserBySector() {
        FromApp.at(52.52, 13.405);
        CategoriesApiResponse response = FromApp.get(CategoriesApi.class)
                .getCategories("android", "device-1", 52.52, 13.405, 25).toBlocking().value();

        assertEquals(6, response.getSectors().size());
        SectorApiResponse groceries = response.getSectors().get(0);
        assertEquals("Groceries", groceries.getName());
        assertEquals(4, groceries.getBrochures().size());
        assertEquals(2001, groceries.getBrochures().get(0).getId());
        assertEquals(BrochureApiResponse.REGULAR, groceries.getBrochures().get(0).getType());
        for (BrochureApiResponse brochure : groceries.getBrochures()) {
            assertTrue(brochure.getMinDistance() <= 25);
        }
    }

    @Test
    public void aPublisherComesByItsIdAndOfferSearchIsOfferedWhereBrochuresAreNear() {
        SioFeatureApi feature = FromApp.get(SioFeatureApi.class);

        assertEquals("Crunchy Oats", FromApp.get(PublisherApi.class).getPublisherInfo(108).toBlocking().first().getDisplayName());
        assertTrue(feature.getFeatureFlag(52.52, 13.405).toBlocking().value().getEligible());
        assertFalse(feature.getFeatureFlag(48.14, 11.58).toBlocking().value().getEligible());
    }
}
