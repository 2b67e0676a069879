/*
 * Declares the Interactor, View and Presenter for the card detail view. The view loads a card by
 * record id or by card number plus loyalty program id, draws its code as an image in a given ZXing
 * BarcodeFormat and size, and links to brochures and external offers. The Presenter receives the
 * View in onViewCreated and is told of teardown through onDestroyView.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.detail;

import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.google.zxing.BarcodeFormat;

import rx.Observable;

public interface MyCardDetailContract {

    interface Interactor {
        Observable<MyCardViewModel> getMyCard(String myCardId);

        /**
         * Looks up a card by number and program id rather than by record id.
         */
        Observable<MyCardViewModel> getMyNonCustomCard(String cardNumber, String loyaltyProgramId);

        boolean isExternalOffersEnabled();
    }

    interface View {

        /**
         * Takes the code's content, its barcode format and the target width and height.
         */
        void generateCodeImage(String data, BarcodeFormat format, int width, int height);

        void setBrandColor(String brandColor);

        void setImageUrl(String imageUrl);

        void showCardBrochures(String cardBrochuresUrl);

        void showOffers(MyCardViewModel myCard);

        void showOffersLink();

        void showBrochuresLink();

        void hideProgress();

        void showError(String errorMessage);

    }

    interface Presenter {
        /**
         * This overload also takes a card number; the other takes the record id alone.
         */
        void onViewCreated(View view, String recordId, String cardNumber);
        void onViewCreated(View view, String recordId);

        void onDestroyView();

        void onShowBrochuresClicked();

        void onShowOffersClicked();
    }
}
