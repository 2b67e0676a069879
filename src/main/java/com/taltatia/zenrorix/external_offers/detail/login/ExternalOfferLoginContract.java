/*
 * Defines the three roles of the loyalty-program login screen. The View shows the selected program
 * and reacts to the Google login result. The Presenter is initialised with that program and starts
 * sign-in. The Interactor performs sign-in as a Completable that either completes or errors.
 */
package com.taltatia.zenrorix.external_offers.detail.login;

import com.taltatia.zenrorix.api.images.ImagesContainer;
import com.taltatia.zenrorix.architecture.BasePresenter;
import com.taltatia.zenrorix.architecture.BaseView;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.LoyaltyProgramViewModel;

import rx.Completable;

public interface ExternalOfferLoginContract {

    interface View extends BaseView<ExternalOfferLoginContract.Presenter> {

        void showLoyaltyProgramImage(ImagesContainer imagesContainer);

        void showLoyaltyProgramName(String name);

        void googleLoginSucceed(LoyaltyProgramViewModel selectedLoyaltyProgramViewModel);

        void googleLoginFailed();
    }

    interface Presenter extends BasePresenter<View> {

        void init(LoyaltyProgramViewModel selectedLoyaltyProgramViewModel);

        void googleSignIn();
    }

    interface Interactor {

        Completable googleSignIn();
    }
}
