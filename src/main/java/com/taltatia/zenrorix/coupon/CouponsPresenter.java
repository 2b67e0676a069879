/*
 * Answers the external-offer question by passing it to CouponsInteractor. setView, init and
 * destroy are empty, so the presenter keeps no view and does nothing over its lifecycle.
 */
package com.taltatia.zenrorix.coupon;

import javax.inject.Inject;

public class CouponsPresenter implements CouponsContract.Presenter {

    private final CouponsInteractor couponsInteractor;

    @Inject
    CouponsPresenter(CouponsInteractor couponsInteractor) {
        this.couponsInteractor = couponsInteractor;
    }

    @Override
    public void setView(CouponsContract.View view) {
    }

    @Override
    public void init() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isExternalOfferEnabled() {
        return couponsInteractor.isExternalOfferEnabled();
    }
}
