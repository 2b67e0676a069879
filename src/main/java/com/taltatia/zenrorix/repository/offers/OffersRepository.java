package com.taltatia.zenrorix.repository.offers;

import com.taltatia.zenrorix.sio.model.SingleItemOffer;

import java.util.List;

import rx.Single;

/**
 * Repository for offers.
 */
public interface OffersRepository {

    /**
     * Loads offers for a specific brochure.
     *
     * @param brochureId The brochure id.
     */
    Single<List<SingleItemOffer>> loadBrochureOffers(long brochureId);

    /**
     * Performs an offer search.
     *
     * @param term      The search term.
     * @param latitude  The device latitude.
     * @param longitude The device longitude.
     * @param sortBy    The sort filter.
     * @param radius    The radius.
     */
    Single<List<SingleItemOffer>> performOfferSearch(String term, double latitude, double longitude, String sortBy, Integer radius);

    /**
     * Loads a single offer.
     *
     * @param offerId            The id of the offer.
     * @param brochureId         The id of the brochure containing the given offer.
     * @param brochureViewNumber The page number of the given item.
     */
    Single<SingleItemOffer> loadOffer(String offerId, long brochureId, int brochureViewNumber);
}
