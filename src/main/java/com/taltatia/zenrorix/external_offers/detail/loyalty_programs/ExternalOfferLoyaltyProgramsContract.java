/*
 * Defines the contract for an offer's loyalty-program list. The presenter takes an offer id and
 * requests for more items, and sends the view either program view models or an empty state. The
 * interactor supplies the offer details as a Single.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs;

import com.taltatia.zenrorix.api.external_offers.response.ExternalOfferDetails;
import com.taltatia.zenrorix.architecture.BasePresenter;
import com.taltatia.zenrorix.architecture.BaseView;

import java.util.List;

import rx.Single;

public interface ExternalOfferLoyaltyProgramsContract {

    interface View extends BaseView<Presenter> {
        /**
         * hasMoreItems is passed on to the adapter along with the items.
         */
        void displayLoyaltyPrograms(List<LoyaltyProgramViewModel> liverOfferLoyaltyProgramViewModels, boolean hasMoreItems);

        void showEmptyView();
    }

    interface Presenter extends BasePresenter<View> {
        void moreItemRequested();

        void setOfferId(long offerId);
    }

    interface Interactor {
        Single<ExternalOfferDetails> getOfferDetail(long offerId);
    }
}
