/*
 * Passes the presenter's offer requests straight to the repository: all offers, offers for one
 * retailer id, or a cache clear. It adds no mapping, threading or error handling, so each returned
 * Single behaves exactly like the repository's own.
 */
package com.taltatia.zenrorix.external_offers.list;

import com.taltatia.zenrorix.repository.external_offers.ExternalOfferBrief;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

public class ExternalOffersListInteractor implements ExternalOffersListContract.Interactor {

    private final ExternalOffersRepository externalOffersRepository;

    @Inject
    public ExternalOffersListInteractor(ExternalOffersRepository externalOffersRepository) {
        this.externalOffersRepository = externalOffersRepository;
    }

    @Override
    public Single<List<ExternalOfferBrief>> getExternalOffersForRetailer(long retailerId) {
        return externalOffersRepository.getOffersByRetailerId(retailerId);
    }

    @Override
    public Single<List<ExternalOfferBrief>> getAllExternalOffers() {
        return externalOffersRepository.getOffers();
    }

    @Override
    public void clearCache() {
        externalOffersRepository.clearCache();
    }
}
