/*
 * Declares the roles of the saved-card edit screen: a View the presenter fills and updates, a
 * Presenter that receives the card, scanner results and button events, and an Interactor that
 * reads the program's instruction text and updates or deletes the stored card. Program cards and
 * custom cards share the contract; the two onUpdateClick overloads carry the difference, and
 * deleteMyCard takes a custom-card flag as well as the record and retailer ids.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.edit;

import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;

import rx.Completable;
import rx.Observable;

/**
 * Contract for editing or deleting one saved card, of a loyalty program or a custom one.
 */
public interface EditMyCardContract {

    interface View {

        void setTitle(String authenticationText);

        void setCardNumber(String cardNumber);

        void setCardName(String name);

        void setImageUrl(String imageUrl);

        void setBrandColor(String color);

        void setColorOfImage(String hexCode);

        /**
         * This form takes the old colour as well as the new one, unlike the single hex code above.
         */
        void setColorOfImage(String oldColor, String newColor);

        void generateColorPickers(String[] colors);

        void setSelectedColor(String color);

        void showCardNameError();

        void showCardNumberError();

        void showProgress();

        void hideProgress();

        void disableControls();

        void showError(String errorMessage);

        void openBarcodeScanner(String title);

        void onCardUpdated();

        /**
         * The card was deleted and the screen can go.
         */
        void close();
    }

    interface Presenter {

        void onViewCreated(View view, MyCardViewModel myCardViewModel);

        void onBarcodeClick();

        void onScanned(String scannedCode, String barcodeFormat);

        void permissionDenied();

        /**
         * Updates a loyalty program's card with a new number.
         */
        void onUpdateClick(String cardNumber);

        /**
         * Updates a custom card with its number, name and colour.
         */
        void onUpdateClick(String cardNumber, String cardName, String cardColor);

        void onDeleteConfirmed();

        /**
         * Supplies the card view model that the screen keeps across recreation.
         */
        MyCardViewModel getMyCardViewModelToSaveInstanceState();

        void destroy();
    }

    interface Interactor {

        /**
         * The text that tells which number of the program's card to enter.
         */
        Observable<String> getAuthenticationMethodText(String loyaltyProgramId);

        Completable updateMyCard(MyCardViewModel myCardViewModel);

        Completable deleteMyCard(String cardRecordId, long retailerId, boolean isCustomCard);
    }
}
