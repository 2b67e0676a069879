/*
 * Declares the three roles of the add-card details screen: a View the presenter drives, a
 * Presenter that receives the user's events, and an Interactor that stores the card. One contract
 * serves both program cards and custom cards; the two onAddCardClicked overloads and the
 * isCustomCard flag of addCard carry the difference.
 */
package com.taltatia.zenrorix.loyaltycards.add.enter_details;

import com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardEntity;

import rx.Observable;

/**
 * Contract for entering the details of a new card, of a chosen loyalty program or a custom one.
 */
public interface NewCardContract {

    interface View {

        void setColorOfImage(String hexColor);

        void setImageUrl(String imageUrl);

        void setCardNumber(String number);

        void setAuthenticationMethod(String authenticationMethod);

        /**
         * Takes the colour choices as an array of strings; setSelectedColor then marks one of
         * them.
         */
        void generateColorPickers(String[] colors);

        void setSelectedColor(String color);

        void showProgress();

        void hideProgress();

        void showCardNameError();

        void showCardNumberError();

        void showError(String text);

        void openScanner(String title);

        /**
         * Takes an id for the card just added, unlike showMyCardsScreen, which takes none.
         */
        void showCardDetailsScreen(String generatedId);

        void showMyCardsScreen();
    }

    interface Presenter {

        /**
         * loyaltyProgramViewModel is null for a custom card.
         */
        void onViewCreated(View view, LoyaltyProgramViewModel loyaltyProgramViewModel);

        /**
         * Adds a card of the chosen loyalty program.
         */
        void onAddCardClicked(String cardNumber);

        /**
         * Adds a custom card with its own name and colour.
         */
        void onAddCardClicked(String cardNumber, String name, String colorCode);

        void onBarcodeClick();

        /**
         * Follows onBarcodeClick and delivers the scanned number together with its barcode format.
         */
        void onScanned(String cardNumber, String barcodeFormat);

        void permissionDenied();

        void destroy();
    }

    /**
     * addCard receives the whole view model plus a flag, so both kinds of card share one storage
     * path.
     */
    interface Interactor {

        /**
         * Stores the new card and emits it once stored.
         */
        Observable<LoyaltyCardEntity> addCard(LoyaltyProgramViewModel loyaltyProgramViewModel, boolean isCustomCard);
    }
}
