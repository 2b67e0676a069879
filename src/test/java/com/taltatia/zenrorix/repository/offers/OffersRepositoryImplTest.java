/*
 * Checks the offers repository against TestBackend with the user at 52.52, 13.405. It covers the
 * offers of one brochure, a single offer with its place on the page, and offer search by text,
 * position and field query.
 */
package com.taltatia.zenrorix.repository.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltatia.zenrorix.sio.model.SingleItemOffer;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.FromApp;
import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class OffersRepositoryImplTest {

    @Rule
    public final TestBackend server = new TestBackend();

    private OffersRepository repository;

    @Before
    public void setUp() {
        FromApp.at(52.52, 13.405);
        repository = FromApp.get(OffersRepository.class);
    }

    @Test
    public void loadsTheOffersOfABrochureWithTheirPlaceOnThePage() {
        List<SingleItemOffer> offers = repository.loadBrochureOffers(2001).toBlocking().value();

        assertEquals(3, offers.size());
        // An offer is looked up by offer id, brochure id and page. Float positions are compared
        // within 1e-6.
        SingleItemOffer espresso = repository.loadOffer("o-2001-3", 2001, 2).toBlocking().value();
        assertEquals("Espresso Beans 500 g", espresso.getName());
        assertEquals("Caffe Nero", espresso.getPublisherName());
        assertEquals(0.05f, espresso.getX(), 1e-6);
        assertEquals(0.45f, espresso.getHeight(), 1e-6);
        assertEquals(1, espresso.getLinkOuts().size());
    }

    @Test
    public void searchesOffersNearTheUserWithinAFieldQuery() {
        // Arguments are query text, latitude, longitude, field query and a limit of 10. Publisher
        // 101 yields one milk offer on page 1 of brochure 2001, and publisher 103 yields none.
        List<SingleItemOffer> milk = repository.performOfferSearch("milk", 52.52, 13.405,
                "publisherId:101 AND type:offer", 10).toBlocking().value();
        List<SingleItemOffer> elsewhere = repository.performOfferSearch("milk", 52.52, 13.405,
                "publisherId:103 AND type:offer", 10).toBlocking().value();
        // From 48.14, 11.58 nothing matches even without a publisher filter, so search only finds
        // offers near the given position.
        List<SingleItemOffer> farAway = repository.performOfferSearch("milk", 48.14, 11.58,
                "type:offer", 10).toBlocking().value();

        assertEquals(1, milk.size());
        assertEquals(2001, milk.get(0).getBrochureId());
        assertEquals(1, milk.get(0).getPage());
        assertTrue(elsewhere.isEmpty());
        assertTrue(farAway.isEmpty());
    }
}
