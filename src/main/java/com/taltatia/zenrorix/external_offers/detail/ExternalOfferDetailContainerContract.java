/*
 * Declares the three roles of the offer detail container screen. The Interactor answers data
 * questions about loyalty cards and login and clips coupons. The Presenter receives the screen's
 * events, keyed by offer id or by a LoyaltyProgramViewModel. The View takes display commands back
 * from it.
 */
package com.taltatia.zenrorix.external_offers.detail;

import com.taltatia.zenrorix.architecture.BasePresenter;
import com.taltatia.zenrorix.architecture.BaseView;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.LoyaltyProgramViewModel;

import rx.Completable;
import rx.Observable;

public interface ExternalOfferDetailContainerContract {

    interface Interactor {
        /**
         * Emits a Boolean for a retailer id rather than returning it directly, so the answer can
         * wait on stored card data.
         */
        Observable<Boolean> hasLoyaltyCard(long retailerId);

        boolean isLoggedIn();

        /**
         * Completable reports only completion or error, so a clip result carries no payload.
         */
        Completable clipCoupon(long offerId);

    }

    /**
     * Most events pass the LoyaltyProgramViewModel the user acted on, so the presenter does not
     * have to keep the selection itself.
     */
    interface Presenter extends BasePresenter<View> {

        void init(long offerId);

        void onHelpClicked();

        void retailerViewModelSelected(LoyaltyProgramViewModel programViewModel);

        void loyaltyCardAdded(LoyaltyProgramViewModel programViewModel);

        void googleLoginSucceed(LoyaltyProgramViewModel programViewModel);

        void googleLoginCancelled();

        boolean onNavigateBack();
    }

    /**
     * Every method here returns void, so the view only carries out commands and reports nothing
     * back through this interface.
     */
    interface View extends BaseView<Presenter> {

        void showLoyaltyPrograms(long offerId);

        void showOfferDetails(long offerId);

        void showHelp();

        void showClipFailed(String programName);

        void showAlreadyClippedWarning();

        void showLoginView(LoyaltyProgramViewModel programViewModel);

        void showClipToNewCardScreen(LoyaltyProgramViewModel programViewModel);

        void close();

        void showProgress();

        void hideProgress();

        void showGenericClipFailedMessage();

        void showClipSuccess();
    }


}
