/*
 * Declares the roles of the external offers list screen. The view shows loading, empty, error and
 * offer states, and the presenter reacts to filter and selection actions. The interactor loads
 * offer briefs as RxJava Singles, and the strings provider formats the savings text.
 */
package com.taltatia.zenrorix.external_offers.list;

import com.taltatia.zenrorix.architecture.BasePresenter;
import com.taltatia.zenrorix.architecture.BaseView;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.repository.external_offers.ExternalOfferBrief;

import java.util.List;

import rx.Single;

public interface ExternalOffersListContract {

    interface View extends BaseView<Presenter> {

        void showLoading();
        void hideLoading();

        void showNoOffers();
        /**
         * clippedCount is passed along with the models, matching the value the adapter uses to
         * decide whether to show its header.
         */
        void showOffers(List<ExternalOffersListViewModel> viewModels, int clippedCount);
        void showErrorLoadingOffers();
        void showOffer(long offerId);

    }

    interface StringsProvider {

        String getOfferSavingsString(float offerSavings);
        
    }

    interface Presenter extends BasePresenter<View> {
        void onDestroy();

        void setRetailerIdFilter(MyCardViewModel card);
        void openExternalOfferDetails(ExternalOffersListViewModel externalOfferViewModel);
        void showAllOffers();
        void showClippedOffers();
    }

    interface Interactor {

        Single<List<ExternalOfferBrief>> getAllExternalOffers();
        Single<List<ExternalOfferBrief>> getExternalOffersForRetailer(long retailerId);

        void clearCache();
    }
}
