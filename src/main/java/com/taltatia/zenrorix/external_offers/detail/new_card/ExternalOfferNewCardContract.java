/*
 * Declares the contract for adding a new loyalty card from an external offer. The presenter is
 * initialized with a loyalty program view model. It handles barcode clicks, scan results, card
 * submission and denied permission, and it drives the view. The view shows the program's name,
 * image and authentication method, along with progress and errors. The interactor supplies the
 * authentication text for a program id as an rx Observable.
 */
package com.taltatia.zenrorix.external_offers.detail.new_card;

import com.taltatia.zenrorix.api.images.ImagesContainer;
import com.taltatia.zenrorix.architecture.BasePresenter;
import com.taltatia.zenrorix.architecture.BaseView;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.LoyaltyProgramViewModel;

import rx.Observable;

public interface ExternalOfferNewCardContract {

    interface Presenter extends BasePresenter<View> {

        void init(LoyaltyProgramViewModel loyaltyProgramViewModel);

        void onBarcodeClick();

        /**
         * Takes the card number before the program name, the reverse of onAddCard.
         */
        void onScanned(String cardNumber, String loyaltyProgramName);

        void onAddCard(String loyaltyProgramName, String cardNumber);

        void permissionDenied();
    }

    interface View extends BaseView<Presenter> {

        void openScanner(String loyaltyProgramName);

        void setCardNumber(String cardNumber);

        void showLoyaltyProgramName(String loyaltyProgramName);

        void setAuthenticationMethod(String authenticationMethod);

        void showLoyaltyProgramImage(ImagesContainer imagesContainer);

        void onLoyaltyCardCreated(LoyaltyProgramViewModel loyaltyProgramViewModel);

        void showCardNumberError();

        void showError();

        void showError(String message);

        void showProgress();

        void hideProgress();

        void enableControls();

        void showDeniedPermissionInfo();
    }

    interface Interactor {
        Observable<String> getAuthenticationText(long loyaltyProgramId);
    }
}
