/*
 * Ties the offer header screen together: the presenter gets an offer id, the interactor loads that
 * offer's brief as a Single, and the view shows one of four states: loading, no offer, error or
 * the offer itself.
 */
package com.taltatia.zenrorix.external_offers.detail.header;

import com.taltatia.zenrorix.architecture.BasePresenter;
import com.taltatia.zenrorix.architecture.BaseView;
import com.taltatia.zenrorix.repository.external_offers.ExternalOfferBrief;

import rx.Single;

public interface ExternalOfferHeaderContract {

    interface Presenter extends BasePresenter<View> {

        void setOfferId(long offerId);
    }

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showNoOffer();

        void showErrorLoadingOffer();

        void showOffer(ExternalOfferHeaderViewModel offer);
    }

    interface Interactor {

        /**
         * A Single delivers either exactly one brief or an error.
         */
        Single<ExternalOfferBrief> getOffer(long ExternalOfferId);
    }
}
