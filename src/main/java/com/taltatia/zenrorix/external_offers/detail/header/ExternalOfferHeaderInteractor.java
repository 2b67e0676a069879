/*
 * Provides the header's offer data by passing the id straight to the repository, with no caching,
 * threading or mapping; the presenter chooses which schedulers the returned Single runs on.
 */
package com.taltatia.zenrorix.external_offers.detail.header;

import com.taltatia.zenrorix.repository.external_offers.ExternalOfferBrief;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;

import javax.inject.Inject;

import rx.Single;

public class ExternalOfferHeaderInteractor implements ExternalOfferHeaderContract.Interactor {

    private final ExternalOffersRepository externalOffersRepository;

    @Inject
    ExternalOfferHeaderInteractor(ExternalOffersRepository externalOffersRepository) {
        this.externalOffersRepository = externalOffersRepository;
    }

    @Override
    public Single<ExternalOfferBrief> getOffer(long externalOfferId) {
        return externalOffersRepository.getOffer(externalOfferId);
    }

}
