/*
 * Answers whether external offers are enabled by reading the feature flag from
 * ExternalOffersRepository. It keeps no state of its own.
 */
package com.taltatia.zenrorix.coupon;

import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;

import javax.inject.Inject;

public class CouponsInteractor implements CouponsContract.Interactor {

    private final ExternalOffersRepository externalOffersRepository;

    /**
     * Package-private, so code outside this package gets instances through injection.
     */
    @Inject
    CouponsInteractor(ExternalOffersRepository externalOffersRepository) {
        this.externalOffersRepository = externalOffersRepository;
    }

    @Override
    public boolean isExternalOfferEnabled() {
        return externalOffersRepository.isFeatureEnabled();
    }
}
