package com.taltatia.zenrorix.api.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltatia.zenrorix.api.categories.response.BrochureApiResponse;
import com.taltatia.zenrorix.api.categories.response.CategoriesApiResponse;
import com.taltatia.zenrorix.api.categories.response.SectorApiResponse;
import com.taltatia.zenrorix.api.publisher.PublisherApiImpl;
import com.taltatia.zenrorix.api.sio.SioFeatureApiImpl_Factory;
import com.taltatia.zenrorix.api.suggested_publishers.SuggestedPublisherResponse;
import com.taltatia.zenrorix.api.suggested_publishers.SuggestedPusblishersApiImpl_Factory;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.AppNetwork;
import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CategoriesApiImplTest {

    @Rule
    public final TestBackend server = new TestBackend();

    private AppNetwork network;

    @Before
    public void setUp() {
        network = new AppNetwork(RuntimeEnvironment.getApplication(), 52.52, 13.405);
    }

    @Test
    public void groupsTheBrochuresNearTheUserBySector() {
        CategoriesApiResponse response = new CategoriesApiImpl(network.http, network.baseUrls)
                .getCategories("android", "device-1", 52.52, 13.405, 25).toBlocking().value();

        assertEquals(6, response.getSectors().size());
        SectorApiResponse groceries = response.getSectors().get(0);
        assertEquals("Groceries", groceries.getName());
        assertEquals(4, groceries.getBrochures().size());
        assertEquals(2001, groceries.getBrochures().get(0).getId());
        for (BrochureApiResponse brochure : groceries.getBrochures()) {
            assertTrue(brochure.getMinDistance() <= 25);
        }
    }

    @Test
    public void suggestsTheRetailersNearTheUserBestFirst() {
        List<SuggestedPublisherResponse> near = SuggestedPusblishersApiImpl_Factory
                .newSuggestedPusblishersApiImpl(network.http, network.baseUrls)
                .getSuggestedPublishers(52.52, 13.405, "android").toBlocking().first();

        assertEquals(101, near.get(0).publisherId);
        assertEquals("RETAILER", near.get(0).publisherType);
        assertTrue(near.get(0).mobileOnboardingFactor >= near.get(1).mobileOnboardingFactor);
        assertEquals("Crunchy Oats", new PublisherApiImpl(network.http, network.baseUrls)
                .getPublisherInfo(108).toBlocking().first().getDisplayName());
    }

    @Test
    public void offerSearchIsOfferedWhereBrochuresAreNear() {
        assertTrue(SioFeatureApiImpl_Factory.newSioFeatureApiImpl(network.http, network.baseUrls)
                .getFeatureFlag(52.52, 13.405).toBlocking().value().getEligible());
        assertFalse(SioFeatureApiImpl_Factory.newSioFeatureApiImpl(network.http, network.baseUrls)
                .getFeatureFlag(48.14, 11.58).toBlocking().value().getEligible());
    }
}
