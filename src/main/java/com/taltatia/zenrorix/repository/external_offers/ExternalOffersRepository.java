package com.taltatia.zenrorix.repository.external_offers;

import com.taltatia.zenrorix.api.external_offers.response.ExternalOfferDetails;

import java.util.List;

import rx.Single;

/**
 * Repository for external_offers
 */

public interface ExternalOffersRepository {

    /**
     * Returns list of external_offers from cache or load them from API.
     *
     * Call {@link #clearCache()} to force a clean data refresh.
     */
    Single<List<ExternalOfferBrief>> getOffers();

    /**
     * Get coupons by retailer id.
     *
     * Call {@link #clearCache()} to force a clean data refresh.
     *
     * @param retailerId of the retailer
     * @return A list of external_offers for retailer id.
     */
    Single<List<ExternalOfferBrief>> getOffersByRetailerId(long retailerId);

    /**
     * Returns external_offers from cache or loads it from API.
     *
     * @param offerId the id of the external_offer
     * @return an ExternalOfferBrief
     * @throws ExternalOfferBriefNotFoundException if the offer was not found by given id in cache or api
     */
    Single<ExternalOfferBrief> getOffer(long offerId);

    /**
     * Returns external_offerDetail from cache or loads it from API.
     *
     * @param offerId the id of the external_offer
     * @return an ExternalOfferDetails
     */
    Single<ExternalOfferDetails> getOfferDetail(long offerId);

    /**
     * This will clear all cached results
     */
    void clearCache();

    /**
     * Tells whether the external offers feature is switched on. The implementation in this package
     * always returns true, so callers gated on it always reach the repository.
     */
    boolean isFeatureEnabled();
}
